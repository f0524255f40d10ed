/*
 * Tests the home screen's own controls: the USB banner, the Bluetooth grid card and its location
 * check, the user and about buttons, the double Back to exit, and the floating USB icon. Each test
 * starts StartActivity with the first-start notice marked as done. It builds MainActivity from the
 * intent that StartActivity asked for, and then inspects views and started intents through
 * Robolectric shadows. Animation frames are paused, and time is moved forward in 50 ms steps with
 * pass, so the banner's auto-play and the icon animation advance in steps that can be checked.
 */
package com.britezo.godoxmic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.blue.BluetoothLinkActivity;
import com.britezo.godoxmic.activity.login.LoginActivity;
import com.britezo.godoxmic.activity.user.AboutActivity;
import com.britezo.godoxmic.activity.user.UserControlActivity;
import com.britezo.godoxmic.activity.wes.UsbMicActivity;
import com.britezo.godoxmic.constant.Key;
import com.britezo.godoxmic.util.Prefs;
import com.zhpan.bannerview.BannerViewPager;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The home screen's own controls, on MainActivity as the start screen opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone-sized screen, so the grid has room
public class MainActivityTest {

    /**
     * Kept so that a test can pause and resume the screen; it is set by openHome.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity home;

    @Before
    public void startApp() {
        // With frames paused, animations move only when the looper is idled, which pass does in
        // small steps.
        ShadowChoreographer.setPaused(true);
        // Without this flag the start screen would show the first-start notice instead of asking
        // for the home screen.
        Prefs.getInstance().saveBoolean(Key.ISFIRSTSTART, false);
    }

    /** Starts the app (notice already confirmed) and opens the home screen the start screen asks for. */
    private MainActivity openHome() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent intent = shadowOf(start).getNextStartedActivity();
        // Draining this entry keeps later getNextStartedActivityForResult checks on the home
        // screen from seeing the start screen's own start.
        shadowOf(start).getNextStartedActivityForResult(); // the same start, kept on a second list
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        home = controller.get();
        pass(100); // the first frame lays the screen out
        return home;
    }

    /** Lets time pass frame by frame (one long idle delays Robolectric's animation frames). */
    private void pass(long ms) {
        // Idles in slices of at most 50 ms; for example, pass(120) idles 50, 50 and then 20.
        for (long done = 0; done < ms; done += 50) {
            ShadowLooper.idleMainLooper(Math.min(50, ms - done), TimeUnit.MILLISECONDS);
        }
    }

    private Intent nextStarted() {
        return shadowOf(home).getNextStartedActivity();
    }

    private static int drawableRes(ImageView image) {
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** Goes through the banner's pages as it turns them, tapping each. */
    private void checkBannerPages(int[] images, String[] inputTypes, String[] deviceNames) {
        BannerViewPager<?> banner = home.findViewById(R.id.banner_view);
        // The banner's first child is its ViewPager2, whose first child is the RecyclerView that
        // holds the pages; the second child of the banner is the indicator.
        ViewPager2 pager = (ViewPager2) banner.getChildAt(0);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        assertEquals(3, pages.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, banner.getChildAt(1).getVisibility()); // the indicator
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            View shown = pages.findViewHolderForAdapterPosition(page).itemView;
            assertEquals(images[page], drawableRes(shown.findViewById(R.id.banner_image)));
            // Each tap is expected to start UsbMicActivity, with that page's inputType and
            // deviceName as extras.
            shown.performClick();
            Intent usb = nextStarted();
            assertEquals(UsbMicActivity.class.getName(), usb.getComponent().getClassName());
            assertEquals(inputTypes[page], usb.getStringExtra("inputType"));
            assertEquals(deviceNames[page], usb.getStringExtra("deviceName"));
            // Waits one auto-play interval plus a margin, so the next loop turn finds the next
            // page current without any swipe.
            pass(BannerViewPager.AUTO_PLAY_INTERVAL_MS + 1000); // the banner turns by itself
        }
        assertEquals(0, pager.getCurrentItem()); // after the last page it starts again
    }

    /** Job 1: three USB pages with the Chinese pictures, an indicator, paging; a tap opens that page's USB screen. */
    @Test
    @Config(qualifiers = "+zh")
    public void bannerShowsTheUsbProductsAndOpensTheTappedOne() {
        openHome();
        checkBannerPages(new int[] {R.mipmap.bg_wes_main_cn, R.mipmap.bg_cube_main_cn, R.mipmap.bg_alink_main_cn},
                new String[] {"WES", "Cube", "Alink"}, new String[] {"WES", "Cube-S", "Alink"});
    }

    /** Job 1, other languages: the banner shows the plain pictures. */
    @Test
    public void bannerShowsThePlainPicturesOutsideChinese() {
        openHome();
        BannerViewPager<?> banner = home.findViewById(R.id.banner_view);
        RecyclerView pages = (RecyclerView) ((ViewPager2) banner.getChildAt(0)).getChildAt(0);
        View first = pages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(R.mipmap.bg_wes_main, drawableRes(first.findViewById(R.id.banner_image)));
    }

    private View bluetoothCard() {
        RecyclerView grid = home.findViewById(R.id.rv_other_list);
        // The grid must hold exactly one card, labelled "Bluetooth mic", before a test clicks it.
        assertEquals(1, grid.getAdapter().getItemCount());
        View card = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Bluetooth mic", ((TextView) card.findViewById(R.id.tv_name)).getText().toString());
        return card;
    }

    private void setLocation(boolean on) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(on);
    }

    /** Job 2: the grid's "Bluetooth mic" opens the Bluetooth scan screen while location is on. */
    @Test
    public void bluetoothCardOpensTheScanScreen() {
        setLocation(true);
        openHome();
        bluetoothCard().performClick();
        // Runs the work that the click posted, so that any start or dialog exists before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(BluetoothLinkActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scan is started for a result with request code 0x70.
        assertEquals(0x70, scan.requestCode);
    }

    /** Job 2 with location off: a hint offers the location settings instead of the scan. */
    @Test
    public void bluetoothCardAsksForLocationWhenItIsOff() {
        setLocation(false);
        openHome();
        bluetoothCard().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With location off, nothing is started for a result; only the hint dialog appears.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertEquals(home.getString(R.string.bluetooth_location),
                ((TextView) hint.findViewById(R.id.tv_hint)).getText().toString());
        // Confirming closes the hint and opens the system location settings.
        hint.findViewById(R.id.tv_confirm).performClick();
        assertFalse(hint.isShowing());
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", nextStarted().getAction());
    }

    /** Job 3: the user button follows the sign-in state after each resume; about opens AboutActivity. */
    @Test
    public void userAndAboutButtons() {
        openHome();
        View user = home.findViewById(R.id.iv_user);
        assertEquals(R.mipmap.icon_user_login_not, shadowOf(user.getBackground()).getCreatedFromResId());
        user.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        Prefs.getInstance().saveBoolean("isloginsuccess", true);
        // The icon and the button's target are expected to change only after a pause and resume,
        // even though the pref changed earlier.
        controller.pause().resume();
        assertEquals(R.mipmap.icon_user_login, shadowOf(user.getBackground()).getCreatedFromResId());
        user.performClick();
        assertEquals(UserControlActivity.class.getName(), nextStarted().getComponent().getClassName());

        Prefs.getInstance().saveBoolean("isloginsuccess", false);
        controller.pause().resume();
        assertEquals(R.mipmap.icon_user_login_not, shadowOf(user.getBackground()).getCreatedFromResId());

        home.findViewById(R.id.iv_about).performClick();
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private void pressBack() {
        // Both the down and the up event are sent, as for a real key press.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Job 4: the first Back only warns; a second within two seconds ends the process. */
    @Test
    public void twoBackPressesLeaveTheApp() {
        openHome();
        pressBack();
        assertEquals(home.getString(R.string.exit_system), ShadowToast.getTextOfLatestToast());
        // After the first press the process is still alive and the screen is not finishing; only
        // the toast is shown.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(home.isFinishing());
        pressBack();
        // The second press kills the app's own process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /** Job 4's rule: presses more than two seconds apart only warn again (the home screen reads the wall clock). */
    @Test
    public void backPressesFarApartDoNotLeave() throws InterruptedException {
        openHome();
        pressBack();
        // Real time has to pass here, and 2100 ms goes just past the two-second window.
        Thread.sleep(2100);
        pressBack();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertFalse(home.isFinishing());
    }

    /** Job 5: the floating USB icon rises 82 px and comes back, again and again. */
    @Test
    public void usbIconFloats() {
        openHome();
        View icon = home.findViewById(R.id.iv_usb_icon);
        // Counts full rounds over 60 steps of 50 ms, which is three seconds in all.
        int rounds = 0;
        boolean up = false;
        for (int step = 0; step < 60; step++) {
            pass(50);
            // Below -75 counts as the top of the 82 px rise, and above -5 counts as back down; a
            // round is counted on each return.
            if (!up && icon.getTranslationY() < -75) {
                up = true;
            } else if (up && icon.getTranslationY() > -5) {
                up = false;
                rounds++;
            }
        }
        // Robolectric plays an endless animation through two rounds only.
        assertEquals(2, rounds);
    }
}
