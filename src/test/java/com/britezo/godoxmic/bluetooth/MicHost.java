/*
 * Prepares the Robolectric phone for Bluetooth tests and drives the app from the home screen to a
 * connected mic. phone turns on LE support, the adapter and location, and can grant the scan and
 * connect permissions. The other helpers find the GATT client, advance the paused main looper by
 * hand and tap views by their text. pass moves only looper time, while settle mixes it with real
 * sleeps so work on other threads can finish. connectedHome chains home, openScan and connect in
 * the order a user would, then hands the scan screen's result back to the home screen.
 */
package com.britezo.godoxmic.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britezo.godoxmic.activity.MainActivity;
import com.britezo.godoxmic.activity.blue.BluetoothLinkActivity;
import com.britezo.godoxmic.util.Prefs;
import com.britezo.godoxmic.util.ToolUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** The phone of the Bluetooth tests, with the steps from the home screen to a connected mic. */
public final class MicHost {
    private MicHost() {
    }

    public static Application phone(boolean granted) {
        // With the choreographer paused, frames and layout happen only when looper time is moved,
        // so tests step the UI through pass.
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(adapter()).setEnabled(true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        // Without granted, the four permissions stay ungranted.
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT);
        }
        return app;
    }

    public static BluetoothAdapter adapter() {
        return ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** The GATT client the app opened last to the device at address. */
    public static BluetoothGatt gatt(String address) {
        // Every GATT connection to the device adds a client here, and the last one is the newest;
        // with none yet, get(-1) throws IndexOutOfBoundsException.
        List<BluetoothGatt> gatts = shadowOf(adapter().getRemoteDevice(address)).getBluetoothGatts();
        return gatts.get(gatts.size() - 1);
    }

    /** Runs the main looper in step with real time, letting the send thread and the mic work, until done holds. */
    public static void settle(BooleanSupplier done) {
        // Gives up after 15 s of real time; each round runs 10 ms of looper time, checks done,
        // then sleeps 10 ms.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Looper time is advanced before each check, so done sees the effect of main-thread
            // work already queued.
            pass(10);
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the frame hex to be the last one written to the mic at address. */
    public static void written(String address, String hex) {
        // Polls until the most recent write equals hex exactly.
        settle(() -> hex.equals(ToolUtil.bytes2HexString(shadowOf(gatt(address)).getLatestWrittenBytes())));
    }

    /** Lets clock-driven work (layout, scrolls, delayed posts) run for ms. */
    public static void pass(long ms) {
        // Runs tasks due within ms of simulated time on the main looper; no real time passes.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** The visible view that shows text, or the clickable view around it. */
    public static View tap(View root, String text) {
        // The 50 ms before and after let layout settle and let work posted by the click run.
        pass(50);
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text);
        }
        // Climbs to the nearest clickable ancestor; if there is none, it stops at the top view,
        // whose parent is not a View, and clicks that.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        pass(50);
        return view;
    }

    private static View find(View view, String text) {
        // A view that is INVISIBLE or GONE hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Exact text match, depth first, so the first hit in child order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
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

    /** The home screen of a signed-in user. */
    public static ActivityController<MainActivity> home() {
        // The saved flag makes MainActivity open already signed in.
        Prefs.getInstance().saveBoolean("isloginsuccess", true);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        pass(100);
        return home;
    }

    /** Home → grid entry → the scan screen MainActivity started for its result. */
    public static ActivityController<BluetoothLinkActivity> openScan(ActivityController<MainActivity> home) {
        tap(home.get().getWindow().getDecorView(), "Bluetooth mic");
        // The intent MainActivity started for its result builds the scan screen, while home is
        // paused and stopped as it would be beneath it.
        Intent intent = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        home.pause().stop();
        ActivityController<BluetoothLinkActivity> scan = Robolectric.buildActivity(BluetoothLinkActivity.class, intent).setup();
        pass(100);
        return scan;
    }

    /** Taps the mic named name on the scan screen and waits until the screen closes. */
    public static void connect(ActivityController<BluetoothLinkActivity> scan, String name) {
        tap(scan.get().getWindow().getDecorView(), name);
        // 800 ms of looper time for work delayed after the tap, then settle waits until the scan
        // screen finishes.
        pass(800);
        settle(() -> scan.get().isFinishing());
    }

    /** Home, signed in, with the mic named name connected through the scan screen. */
    public static ActivityController<MainActivity> connectedHome(String name) {
        ActivityController<MainActivity> home = home();
        ActivityController<BluetoothLinkActivity> scan = openScan(home);
        connect(scan, name);
        // Follows a return from a screen: home restarts, receives the scan screen's result code
        // and data, the scan screen is destroyed, and home resumes.
        home.restart();
        shadowOf(home.get()).receiveResult(scan.get().getIntent(),
                shadowOf(scan.get()).getResultCode(), shadowOf(scan.get()).getResultIntent());
        scan.destroy();
        home.resume();
        return home;
    }
}
