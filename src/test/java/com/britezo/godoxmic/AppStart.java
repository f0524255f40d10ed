/*
 * Drives the app as a user would, under Robolectric and from system properties, keeping its own
 * back stack of activity controllers, with top as the screen in front and null once the app has
 * closed. After every launch, key press, tap or typing it lets time pass with settle, builds
 * whatever activity the front one started (follow) and closes finished ones, handing their results
 * down (back). It then notes any code AccountServer sent to a typed receiver (heard), prints the
 * screen's texts and saves its picture (show). screen() prefers the latest showing dialog to the
 * activity, and find searches it by text or id name.
 */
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
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Process;
import android.os.SystemClock;
import android.text.Editable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
import org.robolectric.shadows.ShadowProcess;

/**
 * The start command (see the README): starts the app from the manifest's launcher entry under
 * Robolectric, on a 720x1280 px screen, with the stand-in server (AccountServer) on 127.0.0.1,
 * prints the texts on each screen and saves a PNG of it. -Dclicks="A,B" touches, in turn, the
 * centre of the view showing each text (or with that id name), scrolled into sight, waiting up to
 * about 30 s for it to show; "id=text" types text into the
 * field with that id name ("id=@code": the code the stand-in server sent last); "@back" presses
 * Back; "@restart" starts the app again. -DusbMic=NAME plugs in a stand-in USB mic; -Dmic=NAME
 * (-Dmic648=true) puts a stand-in Bluetooth mic in reach.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {ShadowStandInUsbConnection.class, ShadowUsbPermissionPrompt.class, ShadowStandInAudioRecord.class})
public class AppStart {
    // The head is the activity in front; entries below it are paused and stopped.
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Activity top;
    // Numbers the saved pictures from 1, one for each show call.
    private int shots;
    /** Where the server's codes may go: each text typed, also after each "+code" on its screen. */
    private final Set<String> receivers = new LinkedHashSet<>();
    // The last code seen for each receiver, so a code counts as new only when it changes.
    private final Map<String, String> codes = new HashMap<>();
    // What "@code" types; null until heard sees a first code.
    private String lastCode;

    @Test
    public void start() throws Exception {
        // With the choreographer paused, frames run only as the looper's clock is moved on, which
        // settle does.
        ShadowChoreographer.setPaused(true);
        AccountServer.startForApp();
        online();
        String usbMic = System.getProperty("usbMic", "");
        if (!usbMic.isEmpty()) {
            StandInUsbMic.attach(usbMic);
            // Granted up front so the app can record from the plugged-in mic with no permission
            // prompt.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        String mic = System.getProperty("mic", "");
        if (!mic.isEmpty()) {
            // Bluetooth LE on, location on and granted, as MicHost sets the phone up for the tests
            StandInMic.attach(MicHost.phone(true), mic, Boolean.getBoolean("mic648"));
        }
        launch();
        show();
        // An empty property splits into one empty string, which is skipped, as are empty entries
        // between two commas.
        for (String click : System.getProperty("clicks", "").split(",")) {
            if (click.isEmpty()) {
                continue;
            }
            if (click.equals("@restart")) {
                launch();
            } else if (click.equals("@back")) {
                System.out.println("== press Back");
                View root = screen();
                long now = SystemClock.uptimeMillis();
                // Sent to screen(), so a showing dialog gets Back before the activity does.
                root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
                root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
                // a short wait, so that a second Back can follow within the home screen's two seconds
                settle(10);
                follow();
                back();
                // The app may end its own process on Back; the loop then stops after heard.
                if (ShadowProcess.wasKilled(Process.myPid())) {
                    top = null;
                }
            } else if (click.contains("=")) {
                // Split at the first '=', so the typed text may itself contain '='.
                type(click.substring(0, click.indexOf('=')), click.substring(click.indexOf('=') + 1));
            } else {
                View view = find(screen(), click);
                // as a user waits out a "please wait" dialog, for up to about 30 seconds
                for (int waited = 0; view == null && waited < 15; waited++) {
                    settle();
                    view = find(screen(), click);
                }
                if (view == null) {
                    throw new AssertionError("nothing on the screen shows \"" + click + "\"");
                }
                System.out.println("== tap \"" + click + "\"");
                touch(view);
                settle();
                follow();
                back();
            }
            // Checked before show, so a code sent in reply to this step is ready for a later
            // "id=@code".
            heard();
            if (top == null) {
                System.out.println("== the app closed");
                return;
            }
            show();
        }
    }

    /** Lets two seconds pass, in real time too, so that replies and timers arrive. */
    private static void settle() throws InterruptedException {
        settle(40);
    }

    private static void settle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            // The real sleep lets the server and background threads move on; the looper's clock
            // then moves the same 50 ms and runs what fell due.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** A finger on the centre of view, brought into sight: down, a tenth of a second, up; the topmost view there takes it. */
    private static void touch(View view) {
        // scrolled into sight first, as a finger does, and the window laid out again
        Rect rect = new Rect();
        view.getDrawingRect(rect); // in the view's own scrolled coordinates, as the request reads it
        // Each scrolling parent scrolls at once; the 100 ms idle that follows lets the new layout
        // run before positions are read.
        view.requestRectangleOnScreen(rect, true);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        int[] at = new int[2];
        // Window coordinates are what the root's dispatchTouchEvent expects, e.g. a 200x80 view at
        // (40, 600) is touched at (140, 640).
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        view.getRootView().dispatchTouchEvent(press);
        // A tenth of a second between down and up keeps it a tap rather than a long press.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        MotionEvent lift = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        view.getRootView().dispatchTouchEvent(lift);
        // Recycled only after both dispatches have returned.
        press.recycle();
        lift.recycle();
    }

    /** Types text into the field with the id name, as a keyboard does at its cursor. */
    private void type(String name, String text) throws InterruptedException {
        View view = find(screen(), name);
        if (!(view instanceof EditText)) {
            throw new AssertionError("no field \"" + name + "\" on the screen");
        }
        if (text.equals("@code")) {
            if (lastCode == null) {
                throw new AssertionError("the stand-in server has sent no code");
            }
            text = lastCode;
        } else {
            // The typed text becomes a receiver, and so does "code-text" for each "+1" to "+9999"
            // label on the screen: typing 5551234 beside "+44" adds both 5551234 and 44-5551234.
            receivers.add(text);
            List<String> shown = new ArrayList<>();
            texts(screen(), shown);
            for (String label : shown) {
                if (label.matches("\\+\\d{1,4}")) {
                    receivers.add(label.substring(1) + "-" + text);
                }
            }
        }
        System.out.println("== type \"" + text + "\" into " + name);
        EditText field = (EditText) view;
        field.requestFocus();
        Editable typed = field.getText();
        // With no cursor the selection is -1, clamped to 0, so the text goes in at the start; any
        // selected text is replaced.
        typed.replace(Math.max(field.getSelectionStart(), 0), Math.max(field.getSelectionEnd(), 0), text);
        settle(10);
    }

    /** Notes the code the stand-in server made last for one of the receivers typed, as the phone would get it. */
    private void heard() {
        // receivers keeps insertion order, so when several have new codes, the one added last
        // wins.
        for (String receiver : receivers) {
            String code = AccountServer.lastCode(receiver);
            // put returns the code seen before, so only a first or changed code sets lastCode.
            if (code != null && !code.equals(codes.put(receiver, code))) {
                lastCode = code;
            }
        }
    }

    /** The device's network is up, as on a phone. */
    private static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Only the active network gets the INTERNET capability, and that is what a connectivity
        // check on it sees.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    private void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher activity, which a home screen would start.
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws Exception {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // A finishing activity in front is destroyed and dropped instead of kept under the new
        // one; otherwise the front one pauses and stops behind it.
        if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            stack.pop().pause().stop().destroy();
        } else if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        // setup runs create, start and resume and makes the activity visible; settle and follow
        // then chain through any screens it starts at once, such as a start screen opening home.
        stack.push(Robolectric.buildActivity(type, intent).setup());
        top = stack.peek().get();
        settle();
        follow();
    }

    /** Closes each finished screen, handing its result to the one below, which resumes. */
    private void back() throws Exception {
        while (top != null && top.isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            // Stays null unless a screen below takes over, so an emptied stack leaves the app
            // closed.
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
                // The screen below restarts only after the finished one is destroyed; the loop
                // closes it too if it finished on getting the result.
                below.restart().resume();
                top = below.get();
                settle();
                follow();
            }
        }
    }

    /** Goes on to each activity the one on top started. */
    private void follow() throws Exception {
        // Activities started through the application context are recorded on the application, so
        // it is asked when the front one started none.
        Intent next = shadowOf(top).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Intents with no component, such as one meant for a browser, are not followed.
        if (next != null && next.getComponent() != null) {
            start(next);
        }
    }

    private View screen() {
        // Only the latest dialog counts; an older one still showing under it is never searched.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return top.getWindow().getDecorView();
    }

    private void show() throws Exception {
        View root = screen();
        View window = top.getWindow().getDecorView();
        System.out.println("== " + top.getClass().getSimpleName() + (root == window ? "" : " (dialog)"));
        List<String> shown = new ArrayList<>();
        texts(root, shown);
        for (String text : shown) {
            System.out.println("   " + text);
        }
        // The picture has the activity window's size even when a dialog is in front.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        window.draw(canvas);
        if (root != window) {
            // the dialog's window where the window manager puts it, over the dimmed screen
            WindowManager.LayoutParams params = ShadowDialog.getLatestDialog().getWindow().getAttributes();
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                // Black at dimAmount of full alpha, e.g. 0.6 gives 153.
                canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
            }
            Rect frame = new Rect();
            // Places the dialog's root by its gravity and x, y offsets within the screen: a
            // centred 600x400 dialog on 720x1280 gets its top left at (60, 440).
            Gravity.apply(params.gravity, root.getWidth(), root.getHeight(),
                    new Rect(0, 0, window.getWidth(), window.getHeight()), params.x, params.y, frame);
            canvas.translate(frame.left, frame.top);
            root.draw(canvas);
        }
        // The path is relative to the working directory, and the target folder must exist for
        // FileOutputStream to open the file.
        File file = new File("target/screen-" + (++shots) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (saved " + file + ")");
    }

    /** The texts the views show (a field's hint while it is empty), in order. */
    private static void texts(View view, List<String> shown) {
        // INVISIBLE and GONE both hide the whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Only an empty EditText falls back to its hint; buttons are TextViews, so their
            // labels are listed too.
            CharSequence words = text.getText().length() == 0 && view instanceof EditText ? text.getHint() : text.getText();
            if (words != null && words.length() > 0) {
                shown.add(words.toString());
            }
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, depth first, so texts come out in the order the
            // tree holds them.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the whole text exactly; a field's hint is never matched.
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
                // The first match in depth-first order wins, so a parent matching by id name comes
                // before its children.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
