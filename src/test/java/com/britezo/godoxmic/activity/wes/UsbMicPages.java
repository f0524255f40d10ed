/*
 * Shared fixture for the USB page tests: it builds the home screen and USB pages through
 * Robolectric controllers, plugs in StandInUsbMic devices and drives the main looper while the
 * pages' own threads run. Every controller and mic it creates is recorded, so close() can finish
 * the screens, unplug the mics and then destroy the screens, in that order. The constructor has to
 * run before any screen is built, since it pauses Choreographer, resets the permission prompt,
 * marks the first start as done and starts AccountServer.
 */
package com.britezo.godoxmic.activity.wes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.MainActivity;
import com.britezo.godoxmic.activity.wes.receiver.USBDeviceJumpUtil;
import com.britezo.godoxmic.constant.Key;
import com.britezo.godoxmic.databinding.ActivityUsbMicBinding;
import com.britezo.godoxmic.standin.server.AccountServer;
import com.britezo.godoxmic.standin.usb.ShadowUsbPermissionPrompt;
import com.britezo.godoxmic.standin.usb.StandInUsbMic;
import com.britezo.godoxmic.util.Prefs;
import com.zhpan.bannerview.BannerViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the USB page tests share: the home screen and the page it opens, the stand-in mics, waiting
 * for the page's threads, and closing everything at the end. Cube pages fetch firmware info, so
 * the stand-in server runs and the app points at it.
 */
final class UsbMicPages {

    /**
     * About one frame at 60 frames per second: 1000 / 60 is 16.7 ms, rounded up to 17.
     */
    private static final long FRAME_MS = 17;

    /**
     * Home screens as well as pages, so close() reaches every screen a test built.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private final List<StandInUsbMic> mics = new ArrayList<>();

    UsbMicPages() {
        ShadowChoreographer.setPaused(true);
        ShadowUsbPermissionPrompt.resetPrompt();
        // Marks the first start as done, so the home screen opens without the first-start notice.
        Prefs.getInstance().saveBoolean(Key.ISFIRSTSTART, false);
        try {
            AccountServer.startForApp();
        } catch (IOException e) {
            // A server that fails to start fails the test at once.
            throw new AssertionError(e);
        }
    }

    /** The home screen, resumed. */
    ActivityController<MainActivity> home() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(controller);
        return controller;
    }

    /** Taps banner page (0 WES, 1 Cube-S, 2 Alink) on the home screen; the intent it starts. */
    static Intent tapBanner(MainActivity home, int page) {
        BannerViewPager<?> banner = home.findViewById(R.id.banner_view);
        ViewPager2 pager = (ViewPager2) banner.getChildAt(0);
        // Selecting the page without smooth scrolling, then measuring and laying out the decor at
        // 720 by 1280, makes the pager create a view holder for that page.
        pager.setCurrentItem(page, false);
        View decor = home.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        idle();
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // Without that layout pass there is no holder at this position, and
        // findViewHolderForAdapterPosition returns null.
        pages.findViewHolderForAdapterPosition(page).itemView.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    /** A mic with that product name, plugged in; allowed: the app may use it already. */
    StandInUsbMic plugIn(String productName, boolean allowed) {
        StandInUsbMic mic = new StandInUsbMic(productName);
        mics.add(mic);
        // Returns the mic that plugIn hands back, so tests can change its state later.
        return mic.plugIn(allowed);
    }

    /** The USB page, started from intent, resumed. */
    UsbMicActivity open(Intent intent) {
        ActivityController<UsbMicActivity> controller = Robolectric.buildActivity(UsbMicActivity.class, intent).setup();
        controllers.add(controller);
        // One idle lets what setup posted run before the test reads the page.
        idle();
        return controller.get();
    }

    /** The page as the banner page (0 WES, 1 Cube-S, 2 Alink) on the home screen opens it. */
    UsbMicActivity openFromBanner(int page) {
        return open(tapBanner(home().get(), page));
    }

    /** The intent the home screen's check starts for the mic plugged in. */
    Intent intentForPluggedMic() {
        // Runs the home screen's USB check from the application and takes the intent it starts,
        // which must target UsbMicActivity.
        USBDeviceJumpUtil.INSTANCE.onCheckUsbDevice2Page(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UsbMicActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The page for the mic plugged in, as the home screen's check opens it. */
    UsbMicActivity openForPluggedMic() {
        return open(intentForPluggedMic());
    }

    /** The page opened for the mic plugged in (and allowed), its first status shown. */
    UsbMicActivity connected() {
        UsbMicActivity page = openForPluggedMic();
        // isInputDeviceStatus turns true once the page holds the mic's first status.
        waitFor(() -> ReflectionHelpers.<Boolean>getField(page, "isInputDeviceStatus"));
        return page;
    }

    /** The page leaves the front and comes back (as under a system dialog). */
    void pauseAndResume(UsbMicActivity page) {
        // Finds the controller that built this page, since only a controller moves the activity
        // through pause and resume.
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == page) {
                controller.pause().resume();
            }
        }
        idle();
    }

    static ActivityUsbMicBinding binding(UsbMicActivity page) {
        return ReflectionHelpers.getField(page, "binding");
    }

    /**
     * Runs what is due on the main looper, one frame on: Choreographer is paused (the screens
     * animate endlessly), so a layout pass holds the looper's other work until its frame comes.
     */
    static void idle() {
        // Advances one frame, so a layout pass waiting for its frame releases the looper's other
        // work.
        ShadowLooper.idleMainLooper(FRAME_MS, TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper a frame at a time until condition holds, while the page's threads run. */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time because the page's threads run in real time, while the
        // looper moves only one frame per turn.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("waited 15 s in vain", System.currentTimeMillis() < end);
            try {
                // A 10 ms sleep gives the page's threads time to post before the next frame.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Closes the screens (their threads stop) and pulls the mics out. What the page's threads post
     * after that is left unrun: the page has no view binding then.
     */
    void close() {
        // Runs what is already due before anything is finished.
        idle();
        for (ActivityController<?> controller : controllers) {
            // A screen a test already finished is not finished a second time.
            if (!controller.get().isFinishing()) {
                controller.get().finish();
            }
        }
        // No idle follows the unplug, so what it and the pages' threads post stays unrun.
        for (StandInUsbMic mic : mics) {
            mic.unplug();
        }
        for (ActivityController<?> controller : controllers) {
            // Every recorded controller is destroyed, finished or not.
            controller.pause().stop().destroy();
        }
        // With the lists cleared, a second close() only idles once, as when a test closes and then
        // closePages runs.
        controllers.clear();
        mics.clear();
    }
}
