package com.britezo.godoxmic;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.britezo.godoxmic.bluetooth.MicHost;
import com.britezo.godoxmic.standin.bluetooth.StandInMic;
import com.britezo.godoxmic.standin.server.AccountServer;
import com.britezo.godoxmic.standin.usb.ShadowStandInAudioRecord;
import com.britezo.godoxmic.standin.usb.ShadowStandInUsbConnection;
import com.britezo.godoxmic.standin.usb.ShadowUsbPermissionPrompt;
import com.britezo.godoxmic.standin.usb.StandInUsbMic;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The start command (see the README): starts the app from the manifest's launcher entry under
 * Robolectric, with the stand-in server (AccountServer) on 127.0.0.1, prints the texts on each
 * screen and saves a PNG of it. -Dclicks="A,B" taps the view showing each text (or with that id
 * name) in turn; "@restart" starts the app again. -DusbMic=NAME plugs in a stand-in USB mic;
 * -Dmic=NAME (-Dmic648=true) puts a stand-in Bluetooth mic in reach.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowStandInUsbConnection.class, ShadowUsbPermissionPrompt.class, ShadowStandInAudioRecord.class})
public class AppStart {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Activity top;
    private int shots;

    @Test
    public void start() throws Exception {
        ShadowChoreographer.setPaused(true);
        AccountServer.startForApp();
        online();
        String usbMic = System.getProperty("usbMic", "");
        if (!usbMic.isEmpty()) {
            StandInUsbMic.attach(usbMic);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        String mic = System.getProperty("mic", "");
        if (!mic.isEmpty()) {
            // Bluetooth LE on, location on and granted, as MicHost sets the phone up for the tests
            StandInMic.attach(MicHost.phone(true), mic, Boolean.getBoolean("mic648"));
        }
        launch();
        show();
        for (String click : System.getProperty("clicks", "").split(",")) {
            if (click.isEmpty()) {
                continue;
            }
            if (click.equals("@restart")) {
                launch();
            } else {
                View view = find(screen(), click);
                if (view == null) {
                    throw new AssertionError("nothing on the screen shows \"" + click + "\"");
                }
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                System.out.println("== tap \"" + click + "\"");
                view.performClick();
                settle();
                follow();
                back();
            }
            if (top == null) {
                System.out.println("== the app closed");
                return;
            }
            show();
        }
    }

    /** Lets two seconds pass, in real time too, so that replies and timers arrive. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** The device's network is up, as on a phone. */
    private static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    private void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws Exception {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            stack.pop().pause().stop().destroy();
        } else if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        stack.push(Robolectric.buildActivity(type, intent).setup());
        top = stack.peek().get();
        settle();
        follow();
    }

    /** Closes each finished screen, handing its result to the one below, which resumes. */
    private void back() throws Exception {
        while (top != null && top.isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            top = null;
            if (!stack.isEmpty()) {
                ActivityController<? extends Activity> below = stack.peek();
                try {
                    shadowOf(below.get()).receiveResult(done.getIntent(),
                            shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // started without asking for a result
                }
                done.pause().stop().destroy();
                below.restart().resume();
                top = below.get();
                settle();
                follow();
            }
        }
    }

    /** Goes on to each activity the one on top started. */
    private void follow() throws Exception {
        Intent next = shadowOf(top).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next != null && next.getComponent() != null) {
            start(next);
        }
    }

    private View screen() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return top.getWindow().getDecorView();
    }

    private void show() throws Exception {
        View root = screen();
        System.out.println("== " + top.getClass().getSimpleName() + (root == top.getWindow().getDecorView() ? "" : " (dialog)"));
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen-" + (++shots) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (saved " + file + ")");
    }

    private void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() == 0 && view instanceof EditText ? text.getHint() : text.getText();
            if (shown != null && shown.length() > 0) {
                System.out.println("   " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view.getId() != View.NO_ID && view.getResources() != null) {
            try {
                if (text.equals(view.getResources().getResourceEntryName(view.getId()))) {
                    return view;
                }
            } catch (RuntimeException ignored) {
                // ids made at run time have no name
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
