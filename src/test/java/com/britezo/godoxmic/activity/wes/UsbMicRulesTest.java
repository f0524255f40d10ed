/*
 * Checks the USB mic page against the mic's wire rules by driving real activities under
 * Robolectric. Each test plugs in a named mic through UsbMicPages, opens the page, taps or touches
 * its views, then reads back what the mic received or what the views show. The shared pages helper
 * owns the opened pages and mics, so a test that switches mic type closes the first before
 * plugging in the next. Frames are read off the main thread, so screen checks go through waitFor
 * or idle. Private fields are read by reflection only where the screen cannot show the rule.
 */
package com.britezo.godoxmic.activity.wes;

import static com.britezo.godoxmic.activity.wes.UsbMicPages.binding;
import static com.britezo.godoxmic.activity.wes.UsbMicPages.idle;
import static com.britezo.godoxmic.activity.wes.UsbMicPages.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.media.AudioRecord;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.wes.audio.RecordHelperShort;
import com.britezo.godoxmic.bean.MicDataInfo;
import com.britezo.godoxmic.databinding.ActivityUsbMicBinding;
import com.britezo.godoxmic.standin.usb.ShadowStandInAudioRecord;
import com.britezo.godoxmic.standin.usb.ShadowStandInUsbConnection;
import com.britezo.godoxmic.standin.usb.ShadowUsbPermissionPrompt;
import com.britezo.godoxmic.standin.usb.StandInUsbMic;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowUsbManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The rules the USB page's jobs rest on: frames, values per type, the status layout, and its slips. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowStandInUsbConnection.class, ShadowUsbPermissionPrompt.class, ShadowStandInAudioRecord.class})
public class UsbMicRulesTest {

    // Tracks the mics plugged in and pages opened, so closePages and the mid-test close calls can
    // tear them down.
    private final UsbMicPages pages = new UsbMicPages();

    @After
    public void closePages() {
        // Runs after every test, including one that failed midway, so nothing left open reaches
        // the next test.
        pages.close();
    }

    private static String text(View view) {
        // Casts to TextView, so it may only be given label views.
        return ((TextView) view).getText().toString();
    }

    /** A command frame: 68 02 cmd value, CRC-16/MODBUS of cmd and value low byte first, zeros to 64 bytes. */
    @Test
    public void commandFrameLayout() {
        MicDataInfo info = new MicDataInfo();
        info.setCmdCode(0xA3);
        info.setData1(5);
        // Frames are always 64 bytes: the six-byte head, then 58 zeros that new byte[64] already
        // holds.
        byte[] expected = new byte[64];
        // 0xA3 and 5 land at bytes 2 and 3, and the checksum pair follows them.
        byte[] head = {0x68, 0x02, (byte) 0xA3, 0x05, (byte) 0xB9, 0x43};
        System.arraycopy(head, 0, expected, 0, head.length);
        assertArrayEquals(expected, info.getMicData());
    }

    /** The noise buttons send each type's own A2 value; Alink's custom slider sends A8. */
    @Test
    public void noiseLevelsPerType() {
        // WES offers only High and Low, which send 1 and 0.
        StandInUsbMic wes = pages.plugIn("WES", true);
        ActivityUsbMicBinding b = binding(pages.connected());
        assertEquals(View.GONE, b.rtNoiseNone.getVisibility());
        assertEquals(View.GONE, b.rtNoiseMiddle.getVisibility());
        b.rtNoiseHigh.performClick();
        assertEquals(1, wes.noise());
        b.rtNoiseLow.performClick();
        assertEquals(0, wes.noise());
        pages.close();

        StandInUsbMic cube = pages.plugIn("Cube-S", true);
        b = binding(pages.connected());
        assertEquals(View.GONE, b.rtNoiseMiddle.getVisibility());
        // Parallel arrays: clicking cubeButtons[i] must leave cubeValues[i] on the mic, so High,
        // Low and None send 2, 1 and 0.
        int[] cubeValues = {2, 1, 0};
        View[] cubeButtons = {b.rtNoiseHigh, b.rtNoiseLow, b.rtNoiseNone};
        for (int i = 0; i < cubeButtons.length; i++) {
            cubeButtons[i].performClick();
            assertEquals(cubeValues[i], cube.noise());
        }
        pages.close();

        StandInUsbMic alink = pages.plugIn("Alink", true);
        ActivityUsbMicBinding a = binding(pages.connected());
        // Alink offers all five buttons: Low 1, Middle 2, High 3, None 0 and Custom 4.
        int[] alinkValues = {1, 2, 3, 0, 4};
        View[] alinkButtons = {a.rtNoiseLow, a.rtNoiseMiddle, a.rtNoiseHigh, a.rtNoiseNone, a.rtNoiseCustom};
        for (int i = 0; i < alinkButtons.length; i++) {
            alinkButtons[i].performClick();
            assertEquals(alinkValues[i], alink.noise());
        }
        // The slider must be shown and laid out first, because touch places the finger at a
        // fraction of its width, and at width 0 every touch lands at x 0.
        waitFor(() -> a.sbwNoiseCustomLevel.getVisibility() == View.VISIBLE && a.sbwNoiseCustomLevel.getWidth() > 0);
        touch(a.sbwNoiseCustomLevel, MotionEvent.ACTION_DOWN, 0.5f);
        touch(a.sbwNoiseCustomLevel, MotionEvent.ACTION_UP, 0.5f);
        // The progress is read back rather than predicted from 0.5, so the check is that the level
        // the slider settled on is the one sent.
        int level = a.sbwNoiseCustomLevel.getProgress();
        assertEquals(level, alink.customNoise());
        assertTrue(a.rtNoiseCustom.isSelected());
    }

    // Builds a single-pointer event at fraction of the width and half the height; for example, 0.5
    // on a 400 px slider gives x 200.
    private static void touch(View view, int action, float fraction) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                view.getWidth() * fraction, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to MotionEvent's pool once the view has handled it.
        event.recycle();
    }

    /**
     * The status frame: TX1..TX4 battery in bytes 3..6, shown only while that TX is online (flags
     * in bytes 10..13 for a C4; 1 = offline), a charge above 100 ignored.
     */
    @Test
    public void statusFrameLayoutWithOfflineFlags() {
        // A C4 has four TX slots, so llMoreTx is shown; TX1 is never set and reads its starting
        // 80%.
        StandInUsbMic mic = pages.plugIn("Cube-C4", true);
        mic.setTxOn(2, false);
        mic.setTxOn(3, true);
        mic.setBattery(3, 40);
        ActivityUsbMicBinding b = binding(pages.connected());
        assertEquals(View.VISIBLE, b.llMoreTx.getVisibility());
        assertEquals("TX1:80%", text(b.tvTx1));
        // An offline TX shows its bare name, with no charge.
        assertEquals("TX2", text(b.tvTx2));
        assertEquals("TX3:40%", text(b.tvTx3));
        assertEquals("TX4", text(b.tvTx4));

        mic.setTxOn(1, false);
        mic.setBattery(3, 120);
        // Both changes arrive in later status frames, and waiting on TX1's label ensures one was
        // handled before TX3 is checked.
        waitFor(() -> text(b.tvTx1).equals("TX1"));
        // The private battery level of the icon drops to 0 as well, not only the text.
        assertEquals(0, (int) ReflectionHelpers.getField(b.bvTx1Power, "batteryLevel"));
        // 120 is above 100, so the earlier 40% stays.
        assertEquals("TX3:40%", text(b.tvTx3));
    }

    /**
     * Noise, voice mix and auto power-off need a TX online and say so; gain goes without one. A C4
     * counts TX3 and TX4 too.
     */
    @Test
    public void settingsThatNeedATxOnlineSaySo() {
        StandInUsbMic mic = pages.plugIn("Cube-OP", true);
        mic.setTxOn(1, false);
        mic.setTxOn(2, false);
        ActivityUsbMicBinding b = binding(pages.connected());
        String noTx = RuntimeEnvironment.getApplication().getString(R.string.fireware_word30);
        for (View setting : new View[] {b.rtNoiseHigh, b.rtVoiceStereo, b.rtAuto15Minute}) {
            // Clearing toasts makes the latest toast come from this click alone.
            ShadowToast.reset();
            setting.performClick();
            assertEquals(noTx, ShadowToast.getTextOfLatestToast());
            assertFalse(setting.isSelected());
        }
        // None of the refused settings reached the mic.
        assertEquals(Arrays.asList(0, 0, 0), Arrays.asList(mic.noise(), mic.voiceMix(), mic.autoOff()));
        // Gain goes through with no TX online and reaches 2.
        b.vcvVoiceControl.findViewById(R.id.iv_add_icon).performClick();
        assertEquals(2, mic.gain());

        mic.setTxOn(2, true);
        // The 60% label shows that a status frame has told the page TX2 is online before noise is
        // tried again.
        waitFor(() -> text(b.tvTx2).equals("TX2:60%"));
        b.rtNoiseHigh.performClick();
        assertEquals(2, mic.noise());
        pages.close();

        // Only TX4 is online on this C4, and that is enough for noise to go through.
        StandInUsbMic c4 = pages.plugIn("Cube-C4", true);
        c4.setTxOn(1, false);
        c4.setTxOn(2, false);
        c4.setTxOn(4, true);
        ActivityUsbMicBinding four = binding(pages.connected());
        four.rtNoiseHigh.performClick();
        assertEquals(2, c4.noise());
    }

    /** Opening a page while another named USB device is attached closes it, without a crash. */
    @Test
    public void anotherNamedDeviceClosesThePage() {
        pages.plugIn("USB Headset", true);
        Intent cube = UsbMicPages.tapBanner(pages.home().get(), 1);
        // Only create runs, and the page must decide to finish inside it.
        ActivityController<UsbMicActivity> controller = Robolectric.buildActivity(UsbMicActivity.class, cube).create();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
    }

    /** Two frames the mic sends close together are each handled: here a status and a gain echo. */
    @Test
    public void framesCloseTogetherAreEachHandled() throws InterruptedException {
        StandInUsbMic mic = pages.plugIn("Cube-S", true);
        ActivityUsbMicBinding b = binding(pages.connected());
        mic.setBattery(1, 55);
        // The count of frames read so far; each loop below waits for it to move by one frame.
        int read = mic.framesRead();
        while (mic.framesRead() == read) { // the next status, read but not yet shown
            Thread.sleep(5);
        }
        b.vcvVoiceControl.findViewById(R.id.iv_add_icon).performClick();
        while (mic.framesRead() == read + 1) { // the gain echo
            Thread.sleep(5);
        }
        // The main looper runs only now, so both frames are handled back to back and neither may
        // drop the other.
        idle();
        assertEquals("TX1:55%", text(b.tvTx1));
        assertEquals("2", text(b.vcvVoiceControl.findViewById(R.id.tv_level)));
    }

    /** A mic that is allowed but cannot be opened leaves the page showing it disconnected, without a crash. */
    @Test
    @Config(shadows = UnopenableUsbManager.class)
    public void aMicThatCannotBeOpenedShowsAsDisconnected() {
        pages.plugIn("Cube-S", true);
        UsbMicActivity page = pages.openForPluggedMic();
        assertEquals(View.VISIBLE, binding(page).lyDeviceDisconnect.getVisibility());
    }

    /** A USB manager whose devices all refuse to open. */
    @Implements(UsbManager.class)
    public static class UnopenableUsbManager extends ShadowUsbManager {
        @Implementation
        @Override
        protected UsbDeviceConnection openDevice(UsbDevice device) {
            // UsbManager.openDevice returns null when a device cannot be opened, so every open the
            // page tries fails.
            return null;
        }
    }

    /** Back on the page, it opens the mic anew and closes the connection it had; the mic still answers. */
    @Test
    public void backOnThePageTheEarlierConnectionIsClosed() {
        StandInUsbMic mic = pages.plugIn("Cube-S", true);
        UsbMicActivity page = pages.connected();
        UsbDeviceConnection first = ReflectionHelpers.getField(page, "mUsbConnection");
        pages.pauseAndResume(page);
        // The page reopens the mic on its own schedule, so the test waits until the field holds a
        // different connection.
        waitFor(() -> ReflectionHelpers.getField(page, "mUsbConnection") != first);
        // The shadow records whether close was called on the earlier connection.
        assertTrue(ReflectionHelpers.<Boolean>getField(Shadow.extract(first), "closed"));
        mic.setBattery(1, 55);
        waitFor(() -> text(binding(page).tvTx1).equals("TX1:55%"));
    }

    /** A stop right after a start ends the recording, and the recorder is released. */
    @Test
    public void stopRightAfterStartEndsTheRecordingAndReleasesTheRecorder() throws InterruptedException {
        RecordHelperShort recorder = RecordHelperShort.getInstance();
        recorder.setOnAudioRecordShortCallback((buffer, read) -> { });
        recorder.start();
        // This is the thread start launched, taken before stop so the join waits on that very
        // thread.
        Thread thread = ReflectionHelpers.getField(recorder, "audioRecordThread");
        recorder.stop();
        thread.join(5000);
        assertFalse(thread.isAlive());
        assertFalse(recorder.isRecording());
        AudioRecord record = ReflectionHelpers.getField(thread, "audioRecord");
        // AudioRecord.release leaves a recorder in STATE_UNINITIALIZED, so this state shows the
        // thread's recorder was released.
        assertEquals(AudioRecord.STATE_UNINITIALIZED, record.getState());
    }

    /** On Android 12 and 13 too, allowing the mic opens it (the answer's extras reach the page). */
    @Test
    public void usbGrantOpensTheMicOnAndroid13() {
        // Saved so the finally block can put back the real level for later tests.
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.TIRAMISU);
        try {
            // false plugs the mic in without USB permission, so the grant below is what opens it.
            pages.plugIn("Alink", false);
            UsbMicActivity page = pages.openForPluggedMic();
            ShadowUsbPermissionPrompt.answer(true);
            // TX1 at its starting 80% shows that the mic was opened and a status frame arrived.
            waitFor(() -> text(binding(page).tvTx1).equals("TX1:80%"));
            assertNotEquals(RuntimeEnvironment.getApplication().getString(R.string.usb_word18),
                    ShadowToast.getTextOfLatestToast());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
