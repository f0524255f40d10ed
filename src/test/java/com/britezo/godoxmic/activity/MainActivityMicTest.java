/*
 * Drives the Bluetooth mic part of the home screen against a StandInMic that is attached and
 * connected through MicHost. Values set on the mic's fields reach the screen through its status
 * replies. Taps, drags and touches on the screen reach the mic as frames, which the tests check
 * through the mic's fields or through the exact bytes written. settle polls until a condition
 * holds, and pass lets a given time go by, so every check follows the asynchronous reply. notify
 * and status inject hand-made FFE1 notifications, which lets the tests probe the length rule and
 * the rule that status is dropped until an action is acknowledged.
 */
package com.britezo.godoxmic.activity;

import static com.britezo.godoxmic.bluetooth.MicHost.connectedHome;
import static com.britezo.godoxmic.bluetooth.MicHost.gatt;
import static com.britezo.godoxmic.bluetooth.MicHost.pass;
import static com.britezo.godoxmic.bluetooth.MicHost.phone;
import static com.britezo.godoxmic.bluetooth.MicHost.settle;
import static com.britezo.godoxmic.bluetooth.MicHost.written;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.standin.bluetooth.StandInMic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityMicTest {

    private static String text(MainActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static int shown(MainActivity home, int id) {
        return home.findViewById(id).getVisibility();
    }

    /**
     * Clicks the item at the given adapter position, then lets one second pass so that the
     * resulting write and the mic's reply can run.
     */
    private static void pick(MainActivity home, int list, int position) {
        RecyclerView picker = home.findViewById(list);
        picker.findViewHolderForAdapterPosition(position).itemView.performClick();
        pass(1000);
    }

    /**
     * Calls the listener around setProgress, as a real drag would, so that the work done in
     * onStopTrackingTouch (where the sliders send their value) runs as well.
     */
    private static void drag(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    /**
     * Sends one touch event at view-local coordinates, with no pointer metadata.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Notifies FFE1 with value, as the stack would. */
    private static void notify(StandInMic mic, byte[] value) {
        // The callback is called directly on the GATT object that MicHost holds for this mic's
        // address, with the FFE1 characteristic taken from StandInMic's service.
        BluetoothGatt gatt = gatt(mic.getAddress());
        BluetoothGattCharacteristic ffe1 = gatt.getService(StandInMic.SERVICE).getCharacteristic(StandInMic.NOTIFY);
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, ffe1, value);
        // Lets 50 ms pass so that the handling of the notification on the main thread has run
        // before the caller asserts.
        pass(50);
    }

    /**
     * Builds a frame of the given length, with the 14 fixed bytes at the front and zeros after
     * them; mode goes to index 3 and brightness to index 5. For example, a length of 16 leaves two
     * trailing zeros and a length of 17 leaves three.
     */
    private static byte[] status(int mode, int brightness, int length) {
        byte[] frame = new byte[length];
        byte[] head = {0x68, 0x0C, (byte) 0xA6, (byte) mode, (byte) 0xF0, (byte) brightness, 0, 30, 50, 70,
                (byte) 0xF0, 80, 60, (byte) 0xF4};
        System.arraycopy(head, 0, frame, 0, head.length);
        return frame;
    }

    /** Job 3: the mic page shows what the mic reports in its status frame. */
    @Test
    public void theMicPageShowsTheStateOfTheMic() {
        Application app = phone(true);
        StandInMic mic = StandInMic.attach(app, "Mic Pro", false);
        mic.mode = 0xA2;
        mic.colour = 0xF3;
        mic.brightness = 60;
        mic.gradientSpeed = 25;
        mic.controlMode = 0xF2;
        mic.sensitivity = 70;
        mic.volume = 40;
        mic.pattern = 0xF6;
        MainActivity home = connectedHome("Mic Pro").get();
        // Waits until the brightness text shows the mic's 60, which proves that the first status
        // reply has been applied before the other fields are read.
        settle(() -> "60".equals(text(home, R.id.tv_progress)));

        assertEquals(View.VISIBLE, shown(home, R.id.old_mic_page));
        assertEquals(View.VISIBLE, shown(home, R.id.ly_mode));
        assertEquals(View.VISIBLE, shown(home, R.id.ly_speed));
        assertEquals("Mic Pro", text(home, R.id.tv_bluetooth_name));
        assertEquals("25%", text(home, R.id.tv_speed));
        assertEquals(70, ((SeekBar) home.findViewById(R.id.seekbar1)).getProgress());
        assertEquals(40, ((SeekBar) home.findViewById(R.id.seekbar2)).getProgress());
        // The selected states are expected to follow the mic's controlMode 0xF2 and pattern 0xF6
        // in the status reply.
        assertTrue(home.findViewById(R.id.ly_control_mode2).isSelected());
        assertTrue(home.findViewById(R.id.ly_mode3).isSelected());
    }

    /** Job 3: mode and colour pickers, brightness ring, speed slider and effects switch reach the mic. */
    @Test
    public void lightControlsDriveTheMic() {
        Application app = phone(true);
        StandInMic mic = StandInMic.attach(app, "Mic Pro", false);
        mic.brightness = 30;
        MainActivity home = connectedHome("Mic Pro").get();
        settle(() -> "30".equals(text(home, R.id.tv_progress)));

        pick(home, R.id.rv_model, 2);
        settle(() -> mic.mode == 0xA1);
        pick(home, R.id.rv_color, 2);
        settle(() -> mic.colour == 0xF1);
        View ring = home.findViewById(R.id.circleseekbar);
        // A press and release at the horizontal centre, 24 px from the top of the ring, is
        // expected to set brightness 50 (the mic starts at 30).
        touch(ring, MotionEvent.ACTION_DOWN, ring.getWidth() / 2f, 24);
        touch(ring, MotionEvent.ACTION_UP, ring.getWidth() / 2f, 24);
        settle(() -> mic.brightness == 50);
        drag(home.findViewById(R.id.seekbar_speed), 80);
        settle(() -> mic.breatheSpeed == 80);
        home.findViewById(R.id.power).performClick();
        // Checks the exact bytes that the power click writes, and then waits for the mic to apply
        // them.
        written(mic.getAddress(), "68 04 A5 01 00 00 73 28");
        settle(() -> mic.effects == 1);
        // The colour that was picked earlier must survive the effects switch.
        assertEquals(0xF1, mic.colour);
    }

    /** Job 3: the sound tab polls the mic; sliders and buttons send the A7 sound settings. */
    @Test
    public void soundControlsDriveTheMic() {
        Application app = phone(true);
        StandInMic mic = StandInMic.attach(app, "Mic Pro", false);
        MainActivity home = connectedHome("Mic Pro").get();
        settle(() -> "50".equals(text(home, R.id.tv_progress)));

        // Opening the sound tab starts the polling; changing the mic's volume afterwards and
        // seeing seekbar2 follow it proves that the poll is running.
        home.findViewById(R.id.tv_sound).performClick();
        assertEquals(View.VISIBLE, shown(home, R.id.fl_sound));
        mic.volume = 35;
        settle(() -> ((SeekBar) home.findViewById(R.id.seekbar2)).getProgress() == 35);

        drag(home.findViewById(R.id.seekbar1), 45);
        settle(() -> mic.sensitivity == 45);
        drag(home.findViewById(R.id.seekbar2), 55);
        settle(() -> mic.volume == 55);
        drag(home.findViewById(R.id.seekbar3), 20);
        settle(() -> mic.extra == 20);
        // The control-mode and pattern buttons are expected to set the mic's controlMode to 0xF1
        // and its pattern to 0xF5.
        home.findViewById(R.id.ly_control_mode3).performClick();
        settle(() -> mic.controlMode == 0xF1);
        home.findViewById(R.id.ly_mode2).performClick();
        settle(() -> mic.pattern == 0xF5);
        // The last A7 frame carries all the sound settings made above together, so every earlier
        // change must still be in it.
        written(mic.getAddress(), "68 06 A7 F1 2D 37 14 F5 13 3C");
        // The sound tab's poll timer would outlive the test.
        home.timer.cancel();
    }

    /** Job 3: the disconnect button asks first, then closes the link and shows the empty panel. */
    @Test
    public void disconnectButtonClosesTheLink() {
        Application app = phone(true);
        // A mic named "Mic 648" is attached with true as the third argument, unlike the "Mic Pro"
        // mics.
        StandInMic mic = StandInMic.attach(app, "Mic 648", true);
        ActivityController<MainActivity> controller = connectedHome("Mic 648");
        MainActivity home = controller.get();
        home.findViewById(R.id.iv_blue_closed).performClick();
        // Confirming in the latest dialog is what closes the link; until then only the question is
        // shown.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(shadowOf(gatt(mic.getAddress())).isClosed());
        assertEquals(View.VISIBLE, shown(home, R.id.ly_not_connect_bluetooth));
        assertEquals(View.GONE, shown(home, R.id.ly_dev_control));
        // Closing the home screen releases the banner before the binding is cleared.
        controller.destroy();
    }

    /** Job 3: a link lost by the mic shows a toast and the not-connected panel. */
    @Test
    public void aLostLinkShowsTheNotConnectedPanel() {
        Application app = phone(true);
        StandInMic mic = StandInMic.attach(app, "Mic 648", true);
        MainActivity home = connectedHome("Mic 648").get();
        assertEquals(View.VISIBLE, shown(home, R.id.ly_dev_control));
        // For this mic the speed row stays hidden, whereas the "Mic Pro" page shows it.
        assertEquals(View.GONE, shown(home, R.id.ly_speed));
        mic.drop();
        // Lets the link-lost callback run on the main thread before the toast and the panels are
        // read.
        pass(50);
        assertEquals(app.getString(R.string.bluetooth_disconnect), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, shown(home, R.id.ly_not_connect_bluetooth));
        assertEquals(View.GONE, shown(home, R.id.ly_dev_control));
    }

    /** Frames of 17 bytes or more are ignored; up to 16 they are applied. */
    @Test
    public void aFrameOfTheWrongLengthIsIgnored() {
        Application app = phone(true);
        StandInMic mic = StandInMic.attach(app, "Mic Pro", false);
        MainActivity home = connectedHome("Mic Pro").get();
        settle(() -> "50".equals(text(home, R.id.tv_progress)));
        // A 17-byte frame leaves the text at 50; the same content in 16 bytes sets it to 90.
        notify(mic, status(0xA3, 90, 17));
        assertEquals("50", text(home, R.id.tv_progress));
        notify(mic, status(0xA3, 90, 16));
        assertEquals("90", text(home, R.id.tv_progress));
    }

    /** After a user action, status replies are dropped until the mic acknowledges the action. */
    @Test
    public void statusIsDroppedUntilTheMicAcknowledgesAnAction() {
        Application app = phone(true);
        StandInMic mic = StandInMic.attach(app, "Mic Pro", false);
        MainActivity home = connectedHome("Mic Pro").get();
        settle(() -> "50".equals(text(home, R.id.tv_progress)));
        // The click on the mode button starts an action, so the status frame sent straight after
        // it must not change the brightness text.
        home.findViewById(R.id.ly_mode4).performClick();
        notify(mic, status(0xA0, 90, 16));
        assertEquals("50", text(home, R.id.tv_progress));
        // The mic's pattern reaching 0xF7 is the acknowledgement; the extra 50 ms let the screen
        // process it before the next frame.
        settle(() -> mic.pattern == 0xF7);
        pass(50);
        notify(mic, status(0xA0, 90, 16));
        assertEquals("90", text(home, R.id.tv_progress));
    }
}
