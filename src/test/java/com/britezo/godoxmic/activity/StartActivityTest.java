/*
 * Tests the launch screen's first-start notice. On first start it shows a dialog and starts
 * nothing; confirming stores Key.ISFIRSTSTART as false and opens MainActivity; cancelling finishes
 * without storing the flag. Every test builds the screen through start(), and a later start reads
 * the flag the earlier one stored.
 */
package com.britezo.godoxmic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.constant.Key;
import com.britezo.godoxmic.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    /**
     * setup runs the screen from create through resume, so the notice is already showing when the
     * test looks for it.
     */
    private StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void firstStartShowsTheNoticeAndWaits() {
        StartActivity activity = start();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(notice.findViewById(R.id.tv_hint) != null);
        // Nothing is started and the screen stays open until the user answers the notice.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void confirmRemembersItAndOpensTheHomeScreen() {
        StartActivity activity = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The default true comes back only while the key is unwritten, so false shows that
        // confirming stored it.
        assertFalse(Prefs.getInstance().getBoolean(Key.ISFIRSTSTART, true));

        // A second start in the same test reads the stored false and goes straight to the home
        // screen.
        StartActivity again = start();
        assertEquals(MainActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelClosesTheApp() {
        StartActivity activity = start();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The flag stays unwritten, so the next start still counts as a first start.
        assertTrue(Prefs.getInstance().getBoolean(Key.ISFIRSTSTART, true));
    }
}
