/*
 * Shared steps of the account tests, built around one rule: Rx work scheduled off the main thread
 * waits at a latch (gate) until settle opens it. settle then runs the main looper until the counts
 * of unfinished io and main-thread tasks are both zero. Every tap, open, resume and dialog answer
 * ends with settle, so a test sees the screen after its requests were answered. Screens are built
 * straight from the intent the previous one started, and the controllers of those built with open
 * are kept so resume can pause and resume them.
 */
package com.britezo.godoxmic.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.MainActivity;
import com.britezo.godoxmic.activity.StartActivity;
import com.britezo.godoxmic.activity.login.LoginActivity;
import com.britezo.godoxmic.activity.user.UserControlActivity;
import com.britezo.godoxmic.constant.Key;
import com.britezo.godoxmic.standin.server.AccountServer;
import com.britezo.godoxmic.util.Prefs;
import com.sahooz.library.countrypicker.PickActivity;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/**
 * Common steps of the account tests: the stub server with the app pointed at it, the network on,
 * following the screens the app starts, typing, tapping and waiting for requests to come back.
 */
final class AccountKit {

    /** Rx tasks scheduled and not yet run: requests (io) and their answers (main thread). */
    private static final AtomicInteger IO = new AtomicInteger();
    /**
     * Both count up when a task is scheduled and down once it has run or been cut short, in the
     * wrapper's finally.
     */
    private static final AtomicInteger MAIN = new AtomicInteger();

    /**
     * Requests leave only while {@link #settle()} runs, as on a slow network: what a screen does
     * right after a tap comes first.
     */
    private static volatile CountDownLatch gate = new CountDownLatch(1);

    /**
     * Only screens built with open are kept here, so resume works for those alone.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    private static final OkHttpClient HTTP = new OkHttpClient();

    private AccountKit() {
    }

    /** Before each test: server up and empty, app pointed at it, network on, notice accepted. */
    static void setUp() throws IOException {
        // Frames then run only as the looper's clock is moved on, as settle and pass do.
        ShadowChoreographer.setPaused(true);
        AccountServer.startForApp();
        AccountServer.reset();
        IO.set(0);
        MAIN.set(0);
        // Clears any handler left by an earlier test before this one is installed.
        RxJavaPlugins.reset();
        // The test thread runs the main looper; io tasks run there must not wait at the gate,
        // since settle opens it on this same thread.
        Thread mainThread = Thread.currentThread();
        RxJavaPlugins.setScheduleHandler(run -> {
            // who asked: RxAndroid's main-thread scheduler, or another (io)
            StackTraceElement[] stack = new Throwable().getStackTrace();
            int at = 0;
            // The frame after RxJavaPlugins.onSchedule is the scheduler that was asked, and
            // RxAndroid's classes live under io.reactivex.android.
            while (!stack[at].getMethodName().equals("onSchedule")) {
                at++;
            }
            boolean main = stack[at + 1].getClassName().startsWith("io.reactivex.android.");
            AtomicInteger count = main ? MAIN : IO;
            CountDownLatch opened = gate;
            count.incrementAndGet();
            return () -> {
                try {
                    if (!main && Thread.currentThread() != mainThread) {
                        // Waits at most 10 s and then runs the task anyway.
                        opened.await(10, TimeUnit.SECONDS);
                    }
                    run.run();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                } finally {
                    count.decrementAndGet();
                }
            };
        });
        network(true);
        // Saved before any screen is built, so the start screen reads false under ISFIRSTSTART.
        Prefs.getInstance().saveBoolean(Key.ISFIRSTSTART, false);
    }

    static void tearDown() {
        // Dropping the controllers keeps activities from outliving their test, and resetting Rx
        // removes the scheduling handler.
        CONTROLLERS.clear();
        RxJavaPlugins.reset();
    }

    static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        // With the network off, the capabilities stay empty and the active network reports no
        // internet.
        if (on) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /**
     * Lets the requests made since the last call leave, and runs the main looper until every one
     * has been answered and handled. Time moves on by a frame at a time while the main thread has
     * work, so layout passes (which hold back other messages) happen.
     */
    static void settle() {
        // Opens the latch every waiting io task holds. Tasks scheduled while awaitRequests runs
        // pick up this same open latch and go at once, so a reply that sends a further request is
        // waited for as well.
        gate.countDown();
        try {
            awaitRequests();
        } finally {
            // Closed again even when awaitRequests throws, so the next step's requests wait once
            // more.
            gate = new CountDownLatch(1);
        }
    }

    private static void awaitRequests() {
        // Only the 5 ms sleeps count toward the limit, and 2000 of them make the 10 s in the
        // message.
        for (int i = 0; i < 2000; i++) {
            if (IO.get() == 0) {
                // Looper time moves only while no io task is out, so a reply is handled after its
                // request has finished.
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                // Both counts are checked again after idling, because handling a reply may
                // schedule a new request or main-thread task.
                if (IO.get() == 0 && MAIN.get() == 0) {
                    return;
                }
            } else {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("requests still running after 10 s");
    }

    /** Lets time pass on the main thread, a quarter second (and a frame) at a time. */
    static void pass(long seconds) {
        // Runs seconds × 4 steps, e.g. 12 for pass(3). The gate stays shut meanwhile, so any
        // request made waits for the next settle.
        for (int i = 0; i < seconds * 4; i++) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
    }

    /** The app from its start: the start screen opens the home screen. */
    static MainActivity home() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The StartActivity controller is not kept, so resume cannot be used on the start screen.
        return next(start, MainActivity.class);
    }

    /** The intent from started last (for a screen of the given type). */
    static Intent started(Activity from, Class<? extends Activity> type) {
        // Takes the intent off the shadow's record, so a second call sees another intent or none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds the screen that from started last (it must be of the given type). */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(type, started(from, type));
    }

    /** Builds a screen from the intent it is started with. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        // Settles so the requests the new screen makes on opening are answered before the test
        // looks at it.
        settle();
        return controller.get();
    }

    /** The user comes back to screen (it pauses and resumes). */
    static void resume(Activity screen) {
        CONTROLLERS.get(screen).pause().resume();
        settle();
    }

    static void tap(Activity screen, int id) {
        // performClick runs the click listener directly, with no touch events; settle then answers
        // what it asked for.
        screen.findViewById(id).performClick();
        settle();
    }

    /**
     * Sets the text without settling, so any request the field's listeners schedule waits for the
     * next tap.
     */
    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps confirm (or cancel) on the dialog shown last. */
    static void answerDialog(boolean confirm) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the latest dialog has already closed.
        assertTrue(dialog.isShowing());
        dialog.findViewById(confirm ? R.id.tv_confirm : R.id.tv_cancle).performClick();
        settle();
    }

    /** Picks the country with this calling code in the picker that from opened. */
    static void pickCountry(Activity from, int code) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PickActivity.class.getName(), intent.getComponent().getClassName());
        PickActivity picker = Robolectric.buildActivity(PickActivity.class, intent).setup().get();
        ListView list = picker.findViewById(com.sahooz.library.countrypicker.R.id.countrypicker_list);
        for (int i = 0; i < list.getCount(); i++) {
            // Compares the country's calling code as an int, e.g. 44; the first row with that code
            // is clicked, with no view.
            if (((com.sahooz.library.countrypicker.Country) list.getItemAtPosition(i)).code == code) {
                list.performItemClick(null, i, i);
                break;
            }
        }
        // If no row matched, the picker has not finished and this fails.
        assertTrue(picker.isFinishing());
        // The picker is never stacked on from, so its result is handed over by hand.
        shadowOf(from).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    /** Runs steps while the server is down (requests fail), then starts it again on its port, empty. */
    static void serverDown(Runnable steps) throws IOException {
        // The port the app was pointed at, taken from the base URL property, so the restarted
        // server answers at the same address.
        int port = URI.create(System.getProperty(AccountServer.BASE_URL_PROPERTY)).getPort();
        AccountServer.stop();
        try {
            steps.run();
        } finally {
            // Restarted in finally, so a failing step does not leave later tests without a server.
            AccountServer.start(port);
        }
    }

    // ------------------------------------------------------------ the server, as a client

    /** One request to the server; the JSON reply. token may be null. */
    static JSONObject call(String method, String path, String token, String json) throws Exception {
        Request.Builder request = new Request.Builder()
                .url(System.getProperty(AccountServer.BASE_URL_PROPERTY) + "/lorreto/api" + path);
        if (token != null) {
            request.header("token", token);
        }
        RequestBody body = json == null ? null
                : RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // OkHttp refuses a PUT or POST without a body, so these get an empty one with no content
        // type.
        if (body == null && (method.equals("PUT") || method.equals("POST"))) {
            body = RequestBody.create(null, new byte[0]);
        }
        try (Response response = HTTP.newCall(request.method(method, body).build()).execute()) {
            // The reply must be a JSON object, or JSONObject throws.
            return new JSONObject(response.body().string());
        }
    }

    /** An account made through the server's own register endpoint, as another device would. */
    static void registerOnServer(String receiver, String password) throws Exception {
        // The captcha request comes first so that AccountServer.lastCode has a code for receiver
        // to send with the registration.
        call("GET", "/auth/getCaptcha?receiver=" + receiver, null, null);
        JSONObject body = new JSONObject()
                .put(receiver.contains("@") ? "email" : "phone", receiver)
                .put("code", AccountServer.lastCode(receiver))
                .put("password", password);
        assertTrue(call("POST", "/user/register", null, body.toString()).getBoolean("status"));
    }

    // ------------------------------------------------------------ common walks through the app

    /** Home → user button → the login screen. */
    static LoginActivity loginScreen() {
        MainActivity home = home();
        tap(home, R.id.iv_user);
        return next(home, LoginActivity.class);
    }

    /** Signs in on the login screen ("CC-digits" or an email) and returns the home screen. */
    static MainActivity signIn(String account, String password) {
        LoginActivity login = loginScreen();
        if (account.contains("@")) {
            tap(login, R.id.tv_change_login);
            type(login, R.id.et_user, account);
        } else {
            String[] phone = account.split("-");
            // Any calling code but 86 is picked in the country picker first, while 86 needs no
            // pick; "44-5551234" picks 44 and types 5551234.
            if (!phone[0].equals("86")) {
                tap(login, R.id.tv_login_account);
                pickCountry(login, Integer.parseInt(phone[0]));
            }
            type(login, R.id.et_user, phone[1]);
        }
        type(login, R.id.et_password, password);
        // The agreement box is ticked only while its row is shown.
        if (login.findViewById(R.id.ly_protocol).getVisibility() == View.VISIBLE) {
            tap(login, R.id.cb_protocol);
        }
        tap(login, R.id.btn_login);
        // next fails unless signing in started MainActivity.
        return next(login, MainActivity.class);
    }

    /** The user button of a signed-in home screen: the user screen. */
    static UserControlActivity userScreen(MainActivity home) {
        tap(home, R.id.iv_user);
        return next(home, UserControlActivity.class);
    }

    /** An account made on the server, signed in through the app, then the user button. */
    static UserControlActivity signedIn(String account, String password) throws Exception {
        // Registered on the server first, so the app signs in to an account it did not create
        // itself.
        registerOnServer(account, password);
        return userScreen(signIn(account, password));
    }
}
