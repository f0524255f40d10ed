/*
 * Builds each screen kept from older versions through Robolectric's setup and checks that it has a
 * view under its content root, then destroys the test screen and checks that its repeating level
 * task leaves nothing on the main looper. The first test pauses Choreographer before it builds any
 * screen.
 */
package com.britezo.godoxmic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.britezo.godoxmic.activity.blue.BluetoothActivity;
import com.britezo.godoxmic.activity.blue.BluetoothDevControl;
import com.britezo.godoxmic.activity.blue.DevControlActivity;
import com.britezo.godoxmic.activity.test.MainTestActivity;
import com.britezo.godoxmic.activity.user.SettingUserInfoActivity;
import com.britezo.godoxmic.activity.user.UserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    /** The screens of older versions open when started, with their views bound. */
    @Test
    public void eachOlderScreenOpensWhenStarted() {
        // With frames paused, screens that animate on every frame cannot keep the main looper busy
        // while setup runs.
        ShadowChoreographer.setPaused(true);
        Class<?>[] screens = {TestActivity.class, MainTestActivity.class, DevControlActivity.class,
                BluetoothActivity.class, BluetoothDevControl.class, UserActivity.class,
                SettingUserInfoActivity.class};
        for (Class<?> screen : screens) {
            // The cast is unchecked because the array holds Class<?>, so every entry must name an
            // Activity subclass.
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // A missing first child means no layout was set; the simple class name labels which
            // screen failed.
            assertNotNull(screen.getSimpleName(), content.getChildAt(0));
        }
        // A separate TestActivity is built so its seekbar_voice field can be read, which the
        // loop's Activity reference cannot reach.
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertNotNull(test.seekbar_voice);
    }

    /** The test screen's level loop ends with the screen, so nothing of it stays scheduled. */
    @Test
    public void testScreenStopsItsLevelLoopWhenClosed() {
        Robolectric.buildActivity(TestActivity.class).setup().pause().stop().destroy();
        // A full second of looper time lets any pending step of the loop run and try to post
        // itself again before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Duration.ZERO means nothing is left queued on the main looper after destroy.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
