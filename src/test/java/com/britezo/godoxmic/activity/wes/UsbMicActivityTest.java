/*
 * Tests the USB mic page, one job per test: opening it from the home banner or on plug-in, the USB
 * permission prompt and its three-denial limit, plugging in and unplugging, the status the mic
 * reports, the controls, the level meter once the microphone is allowed, the firmware info a Cube
 * page fetches, and back while connected. The Config puts shadows in place of the USB connection,
 * the permission prompt and AudioRecord, so StandInUsbMic devices answer the page. Each test goes
 * through UsbMicPages, which builds the screens, plugs in the mics and drives the main looper.
 * closePages tears everything down after each test.
 */
package com.britezo.godoxmic.activity.wes;

import static com.britezo.godoxmic.activity.wes.UsbMicPages.binding;
import static com.britezo.godoxmic.activity.wes.UsbMicPages.idle;
import static com.britezo.godoxmic.activity.wes.UsbMicPages.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.MainActivity;
import com.britezo.godoxmic.activity.wes.dialog.VoiceHintDialog;
import com.britezo.godoxmic.activity.wes.dialog.VoiceStereoHintDialog;
import com.britezo.godoxmic.activity.wes.firmware.FirmwareManger;
import com.britezo.godoxmic.bean.FirmwareBean;
import com.britezo.godoxmic.databinding.ActivityUsbMicBinding;
import com.britezo.godoxmic.dialog.PermissionReqExplainTopDialog;
import com.britezo.godoxmic.standin.usb.ShadowStandInAudioRecord;
import com.britezo.godoxmic.standin.usb.ShadowStandInUsbConnection;
import com.britezo.godoxmic.standin.usb.ShadowUsbPermissionPrompt;
import com.britezo.godoxmic.standin.usb.StandInUsbMic;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The jobs of the USB mic page, each from the home screen, with a stand-in mic. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowStandInUsbConnection.class, ShadowUsbPermissionPrompt.class, ShadowStandInAudioRecord.class})
public class UsbMicActivityTest {

    // JUnit makes a new instance for each test, so each test gets a fresh UsbMicPages whose
    // constructor resets the prompt and starts the server.
    private final UsbMicPages pages = new UsbMicPages();

    @After
    public void closePages() {
        // Finishing and destroying the screens and unplugging the mics keeps one test's page
        // threads out of the next test.
        pages.close();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Job 1: each banner page opens the page of its type; a mic plugged in at home opens its own. */
    @Test
    public void bannerPagesAndAPluggedInMicOpenTheUsbPage() {
        ActivityController<MainActivity> home = pages.home();
        String[] names = {"WES", "Cube-S", "Alink"};
        // Each banner page opens a page titled with its type. With nothing plugged in, the page
        // shows the no-device panel naming that type; for page 1 that is the usb_word10 text, a
        // colon and Cube-S.
        for (int page = 0; page < 3; page++) {
            UsbMicActivity usb = pages.open(UsbMicPages.tapBanner(home.get(), page));
            assertEquals(names[page], text(usb.findViewById(R.id.tv_head_title)));
            assertEquals(string(R.string.usb_word10) + ":" + names[page], text(binding(usb).tvNoDeviceTip));
            assertEquals(View.VISIBLE, binding(usb).lyNoDevice.getVisibility());
            // finish only marks the page as finishing; close() still pauses, stops and destroys it
            // at the end.
            usb.finish();
        }

        pages.plugIn("Cube-OP", true);
        home.pause().resume(); // the home screen comes back to the front
        // The home screen's check for a plugged-in mic runs within 800 ms of resuming and starts
        // the page.
        ShadowLooper.idleMainLooper(800, TimeUnit.MILLISECONDS);
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        // The product name Cube-OP opens the page with input type Cube and keeps the full name as
        // the title.
        assertEquals("Cube", intent.getStringExtra("inputType"));
        assertEquals("Cube-OP", intent.getStringExtra("deviceName"));
        UsbMicActivity usb = pages.open(intent);
        assertEquals("Cube-OP", text(usb.findViewById(R.id.tv_head_title)));
        assertEquals(View.VISIBLE, binding(usb).lyAutoOff.getVisibility());
        assertEquals(View.GONE, binding(usb).lyNoDevice.getVisibility());
    }

    /** Job 2: the page asks for the mic; a denial says so and asks again; a grant opens the mic. */
    @Test
    public void usbPermissionDenialAsksAgainAndGrantOpensTheMic() {
        // Plugged in without permission, so the page has to ask for it.
        pages.plugIn("Cube-S", false);
        UsbMicActivity page = pages.openFromBanner(1);
        ActivityUsbMicBinding b = binding(page);
        assertTrue(ShadowUsbPermissionPrompt.isShowing());

        // Answers the prompt with a denial; idle then runs the page's response to it.
        ShadowUsbPermissionPrompt.answer(false);
        idle();
        assertEquals(string(R.string.usb_word18), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, b.lyDeviceDisconnect.getVisibility());
        // After one denial the prompt is showing again.
        assertTrue(ShadowUsbPermissionPrompt.isShowing());

        ShadowUsbPermissionPrompt.answer(true);
        // The first status is read on the page's own threads, so waitFor keeps polling until it
        // reaches the TX1 label.
        waitFor(() -> text(b.tvTx1).equals("TX1:80%"));
        assertEquals(View.GONE, b.lyDeviceDisconnect.getVisibility());
    }

    /** Job 2: the third denial closes the page. */
    @Test
    public void thirdUsbPermissionDenialClosesThePage() {
        pages.plugIn("Alink", false);
        UsbMicActivity page = pages.openFromBanner(2);
        // The page stays open before each of the three denials and finishes only after the third.
        for (int denial = 1; denial <= 3; denial++) {
            assertFalse(page.isFinishing());
            ShadowUsbPermissionPrompt.answer(false);
            idle();
        }
        assertTrue(page.isFinishing());
    }

    /** Job 2: plugging the mic in while the page waits opens it; pulling it out closes the page. */
    @Test
    public void plugInOpensTheMicAndUnplugClosesThePage() throws InterruptedException {
        // Opened with nothing plugged in, so the plug-in arrives while the page waits.
        UsbMicActivity page = pages.openFromBanner(0);
        ActivityUsbMicBinding b = binding(page);
        StandInUsbMic mic = pages.plugIn("WES", false);
        idle();
        // usb_word19 is the page's toast for the plug-in and usb_word20, further down, its toast
        // for the unplug.
        assertEquals(string(R.string.usb_word19), ShadowToast.getTextOfLatestToast());
        ShadowUsbPermissionPrompt.answer(true);
        waitFor(() -> text(b.tvTx1).equals("TX1:80%"));
        assertEquals(View.GONE, b.lyNoDevice.getVisibility());

        Thread.sleep(2000); // the page takes USB events within 2 s of the last one as repeats
        mic.unplug();
        idle();
        assertEquals(string(R.string.usb_word20), ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    /** Job 3: the status the mic reports (asked each second; a WES sends it unasked) drives the page. */
    @Test
    public void theMicsStatusDrivesThePage() {
        // The five kept values are what the assertions below read back: low noise, level 4,
        // amplifier on, stereo and 15-minute auto-off.
        StandInUsbMic mic = pages.plugIn("Cube-OP", true).keep(1, 4, 1, 1, 1);
        // With TX2 off, its label has no percentage and its battery view reads 0.
        mic.setTxOn(2, false);
        UsbMicActivity page = pages.connected();
        ActivityUsbMicBinding b = binding(page);
        assertEquals("TX1:80%", text(b.tvTx1));
        assertEquals(80, (int) ReflectionHelpers.getField(b.bvTx1Power, "batteryLevel"));
        assertEquals("TX2", text(b.tvTx2));
        assertEquals(0, (int) ReflectionHelpers.getField(b.bvTx2Power, "batteryLevel"));
        assertTrue(b.rtNoiseLow.isSelected());
        assertEquals("4", text(b.vcvVoiceControl.findViewById(R.id.tv_level)));
        assertTrue(b.rtAmplifierOn.isSelected());
        assertTrue(b.rtVoiceStereo.isSelected());
        assertTrue(b.rtAuto15Minute.isSelected());

        // The new level shows at the page's next status request, which comes each second.
        mic.setBattery(1, 35);
        waitFor(() -> text(b.tvTx1).equals("TX1:35%"));
        // Closing here unplugs the Cube-OP and destroys its page before the WES goes in;
        // closePages later runs close() again on empty lists.
        pages.close();

        // A WES reaches the same 80% through the status it sends unasked.
        pages.plugIn("WES", true);
        UsbMicActivity wes = pages.connected();
        assertEquals("TX1:80%", text(binding(wes).tvTx1));
    }

    /** Job 4: each control sends its setting to the mic and shows it. */
    @Test
    public void controlsSetTheMicAndShowTheirState() {
        StandInUsbMic mic = pages.plugIn("Cube-OP", true);
        UsbMicActivity page = pages.connected();
        ActivityUsbMicBinding b = binding(page);

        // Each control is checked two ways: the value the mic received and the state the page
        // shows.
        b.rtNoiseHigh.performClick();
        assertEquals(2, mic.noise());
        assertTrue(b.rtNoiseHigh.isSelected());

        b.vcvVoiceControl.findViewById(R.id.iv_add_icon).performClick();
        assertEquals(2, mic.gain());
        assertEquals("2", text(b.vcvVoiceControl.findViewById(R.id.tv_level)));

        // Turning the amplifier on also shows a loading dialog tagged loadingOn with the
        // usb_word28 text, which closes by itself within 20 s of looper time.
        b.rtAmplifierOn.performClick();
        idle();
        assertEquals(1, mic.amplifier());
        assertTrue(b.rtAmplifierOn.isSelected());
        Dialog busy = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("loadingOn")).getDialog();
        assertTrue(busy.isShowing());
        assertEquals(string(R.string.usb_word28), text(busy.findViewById(R.id.tv_show)));
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertFalse(busy.isShowing());

        // Choosing stereo also opens VoiceStereoHintDialog, which its confirm button closes.
        b.rtVoiceStereo.performClick();
        assertEquals(1, mic.voiceMix());
        assertTrue(b.rtVoiceStereo.isSelected());
        Dialog stereo = ShadowDialog.getLatestDialog();
        assertTrue(stereo instanceof VoiceStereoHintDialog && stereo.isShowing());
        stereo.findViewById(R.id.tv_confirm).performClick();
        assertFalse(stereo.isShowing());

        b.rtAutoNever.performClick();
        assertEquals(2, mic.autoOff());
        assertTrue(b.rtAutoNever.isSelected());

        b.ivVoiceTip.performClick();
        Dialog legend = ShadowDialog.getLatestDialog();
        assertTrue(legend instanceof VoiceHintDialog && legend.isShowing());
    }

    /** Job 5: after the microphone permission, the level meter follows the sound the mic hears. */
    @Test
    public void levelMeterFollowsTheSoundOnceTheMicrophoneIsAllowed() {
        StandInUsbMic mic = pages.plugIn("Cube-S", true);
        UsbMicActivity page = pages.connected();
        // Connecting shows an explanation dialog at the top and asks for RECORD_AUDIO at the same
        // time.
        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(explain instanceof PermissionReqExplainTopDialog && explain.isShowing());
        assertEquals(string(R.string.mic_new_word10), text(explain.findViewById(R.id.tv_explain)));
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);

        // Robolectric does not call back on its own, so the test grants the permission and then
        // hands back the result with the recorded request code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertFalse(explain.isShowing());
        View meter = binding(page).audioVoice;
        // At half level the meter's level field must rise above 55, and at silence it must fall
        // back to 0.
        mic.setSoundLevel(0.5);
        waitFor(() -> ReflectionHelpers.<Integer>getField(meter, "level") > 55);
        mic.setSoundLevel(0);
        waitFor(() -> ReflectionHelpers.<Integer>getField(meter, "level") == 0);
    }

    /** Job 6: a Cube page fetches the firmware info from the server and keeps it. */
    @Test
    public void cubePageKeepsTheServersFirmwareInfo() {
        pages.openFromBanner(1);
        // The page fetches from AccountServer, which the UsbMicPages constructor started; waitFor
        // polls until FirmwareManger holds an answer.
        waitFor(() -> FirmwareManger.Companion.getInstance().getLastReqFirmwareVersion() != null);
        FirmwareBean info = FirmwareManger.Companion.getInstance().getLastReqFirmwareVersion();
        assertEquals(2, info.getData().size());
        for (FirmwareBean.DataBean item : info.getData()) {
            // The answer has two entries: RX at version code 24 and the other category at 25.
            assertEquals(item.getCategory().equals("RX") ? 24 : 25, item.getVersionCode());
        }
    }

    /** Job 7: back leaves a page without a mic, and is held while a mic is connected. */
    @Test
    public void backIsHeldWhileAMicIsConnected() {
        UsbMicActivity empty = pages.openFromBanner(2);
        // With no mic, back finishes the page.
        pressBack(empty);
        assertTrue(empty.isFinishing());

        pages.plugIn("Cube-S", true);
        UsbMicActivity page = pages.connected();
        // While a mic is connected, the page holds back and stays open.
        pressBack(page);
        assertFalse(page.isFinishing());
    }

    private static void pressBack(UsbMicActivity page) {
        // Both halves of the press are sent, so the page sees a whole back key before idle runs
        // what it posts.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }
}
