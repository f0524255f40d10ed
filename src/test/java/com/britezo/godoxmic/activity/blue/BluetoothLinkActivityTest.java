/*
 * Tests the BLE scan-and-connect screen opened from the home grid: the location check before
 * opening it, a list without repeats, the result code and name each mic returns, the permission
 * gate, the Bluetooth switch, and devices that never answer or lack the mic's service. Each test
 * sets up the phone with MicHost.phone and attaches StandInMic devices, or plain shadow devices
 * fed to the scanner. It then opens the screen with openScan(home()) and drives it with taps,
 * passes of time and the shadows of the scanner, GATT objects and dialogs.
 */
package com.britezo.godoxmic.activity.blue;

import static com.britezo.godoxmic.bluetooth.MicHost.adapter;
import static com.britezo.godoxmic.bluetooth.MicHost.connect;
import static com.britezo.godoxmic.bluetooth.MicHost.home;
import static com.britezo.godoxmic.bluetooth.MicHost.openScan;
import static com.britezo.godoxmic.bluetooth.MicHost.pass;
import static com.britezo.godoxmic.bluetooth.MicHost.phone;
import static com.britezo.godoxmic.bluetooth.MicHost.settle;
import static com.britezo.godoxmic.bluetooth.MicHost.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.MainActivity;
import com.britezo.godoxmic.standin.bluetooth.StandInMic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BluetoothLinkActivityTest {

    /**
     * Tests count this list's adapter rows to see how many devices the scan shows.
     */
    private static ListView list(BluetoothLinkActivity scan) {
        return scan.findViewById(R.id.rv_bluetooth);
    }

    /** Job 1: the grid entry asks for location services first, then opens the scan screen. */
    @Test
    public void gridEntryChecksLocationThenOpensTheScan() {
        Application app = phone(true);
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With location services off, the grid entry shows the explanation dialog instead of
        // opening the scan.
        shadowOf(location).setLocationEnabled(false);
        ActivityController<MainActivity> home = home();
        tap(home.get().getWindow().getDecorView(), "Bluetooth mic");
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.bluetooth_location), ((TextView) hint.findViewById(R.id.tv_hint)).getText().toString());
        hint.findViewById(R.id.tv_confirm).performClick();
        // Confirming the hint opens the system location settings, not the scan.
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(home.get()).getNextStartedActivity().getAction());

        shadowOf(location).setLocationEnabled(true);
        tap(home.get().getWindow().getDecorView(), "Bluetooth mic");
        // With location on, the scan is started for a result, which is how it hands back its
        // result code and the mic's name.
        Intent started = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothLinkActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Job 2: each mic is listed once with its name; a tap connects and returns the 648 result. */
    @Test
    public void scanListsEachMicOnceAndATapConnectsIt() {
        Application app = phone(true);
        StandInMic mic = StandInMic.attach(app, "Mic 648", true);
        StandInMic.attach(app, "Mic Pro", false);
        ActivityController<BluetoothLinkActivity> scan = openScan(home());
        BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
        // A second result for the first mic's address, handed straight to every registered
        // callback, checks that a repeat adds no row.
        ScanResult again = new ScanResult(adapter().getRemoteDevice(mic.getAddress()), null, -40, 0);
        for (ScanCallback callback : shadowOf(scanner).getScanCallbacks()) {
            callback.onScanResult(1, again);
        }
        pass(100);
        // Two mics were attached and one was reported twice, yet there are two rows: the repeat
        // was dropped.
        assertEquals(2, list(scan.get()).getAdapter().getCount());

        connect(scan, "Mic 648");
        // This mic was attached with true and gives 0x70; the same flow with a mic attached with
        // false gives 0x71 in the next test.
        assertEquals(0x70, shadowOf(scan.get()).getResultCode());
        assertEquals("Mic 648", shadowOf(scan.get()).getResultIntent().getStringExtra("name"));
        assertEquals(app.getString(R.string.tip_blue_connect_success), ShadowToast.getTextOfLatestToast());
    }

    /** The status reply of 10 bytes or more marks any other mic: result 0x71. */
    @Test
    public void aLongStatusReplyIsTheOtherMic() {
        Application app = phone(true);
        StandInMic.attach(app, "Mic Pro", false);
        ActivityController<BluetoothLinkActivity> scan = openScan(home());
        connect(scan, "Mic Pro");
        assertEquals(0x71, shadowOf(scan.get()).getResultCode());
        assertEquals("Mic Pro", shadowOf(scan.get()).getResultIntent().getStringExtra("name"));
    }

    /** Without location the screen explains, asks for location and Bluetooth, then scans; the arrow returns 0x6F. */
    @Test
    public void permissionGateAsksThenScansAndTheArrowGoesBack() {
        // phone(false) leaves the permissions ungranted, so opening the scan shows the explanation
        // dialog first.
        Application app = phone(false);
        StandInMic.attach(app, "Mic 648", true);
        ActivityController<BluetoothLinkActivity> scan = openScan(home());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // All four permissions are asked for in one request, the two location ones first.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT},
                shadowOf(scan.get()).getLastRequestedPermission().requestedPermissions);
        // No rows while the permissions are missing, because no scan has run.
        assertEquals(0, list(scan.get()).getAdapter().getCount());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // Pause and resume, as when the system prompt closes, make the screen check the
        // now-granted permissions again and start scanning.
        scan.pause().resume();
        pass(100);
        assertEquals(1, list(scan.get()).getAdapter().getCount());

        scan.get().findViewById(R.id.iv_activity_back).performClick();
        // The back arrow sets result 0x6F before it finishes the screen.
        assertEquals(0x6F, shadowOf(scan.get()).getResultCode());
        assertTrue(scan.get().isFinishing());
    }

    /** The switch: off stops the scan and hides the list; on shows it and asks to turn Bluetooth on. */
    @Test
    public void bluetoothSwitchClosesAndOpens() {
        Application app = phone(true);
        StandInMic.attach(app, "Mic 648", true);
        ActivityController<BluetoothLinkActivity> scan = openScan(home());
        BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
        // Opening the screen with Bluetooth on leaves exactly one scan running.
        assertEquals(1, shadowOf(scanner).getActiveScans().size());
        View toggle = scan.get().findViewById(R.id.switch_bluetooth);

        // The first click turns the switch off, which stops that scan and hides the list.
        toggle.performClick();
        assertTrue(shadowOf(scanner).getActiveScans().isEmpty());
        assertEquals(View.GONE, list(scan.get()).getVisibility());

        // With the adapter disabled, switching back on shows the list and sends the system request
        // to enable Bluetooth.
        shadowOf(adapter()).setEnabled(false);
        toggle.performClick();
        assertEquals(View.VISIBLE, list(scan.get()).getVisibility());
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE,
                shadowOf(app).getNextStartedActivity().getAction());
    }

    /** A device that never answers: the link is retried every 10 s and given up at 28 s. */
    @Test
    public void aSilentDeviceIsRetriedThenTimesOut() {
        Application app = phone(true);
        // Only the scanner knows this device and nothing answers its GATT connection, so every
        // attempt stays pending.
        BluetoothDevice silent = adapter().getRemoteDevice("00:AA:BB:CC:DD:01");
        shadowOf(silent).setName("Far Mic");
        shadowOf(adapter().getBluetoothLeScanner()).addScanResult(new ScanResult(silent, null, -90, 0));
        ActivityController<BluetoothLinkActivity> scan = openScan(home());
        tap(scan.get().getWindow().getDecorView(), "Far Mic");
        DialogFragment connecting = (DialogFragment) scan.get().getSupportFragmentManager().findFragmentByTag("ProDialog");
        assertTrue(connecting.getDialog().isShowing());
        // Each attempt creates a new BluetoothGatt on the device, so the count tracks attempts: 1
        // at the tap, 2 after 10 s, 3 after 10 s plus 18 s, which is 28 s in total.
        assertEquals(1, shadowOf(silent).getBluetoothGatts().size());
        pass(10000);
        assertEquals(2, shadowOf(silent).getBluetoothGatts().size());
        pass(18000);
        assertEquals(3, shadowOf(silent).getBluetoothGatts().size());
        // At 28 s the screen gives up: a timeout toast, the ProDialog fragment removed and the
        // last GATT closed.
        assertEquals(app.getString(R.string.connect_dev_timeout), ShadowToast.getTextOfLatestToast());
        assertFalse(connecting.isAdded());
        assertTrue(shadowOf(shadowOf(silent).getBluetoothGatts().get(2)).isClosed());
    }

    /** A device without the mic's service: the connection fails with a toast. */
    @Test
    public void aDeviceWithoutTheMicServiceFails() {
        Application app = phone(true);
        BluetoothDevice other = adapter().getRemoteDevice("00:AA:BB:CC:DD:02");
        shadowOf(other).setName("Headset");
        shadowOf(adapter().getBluetoothLeScanner()).addScanResult(new ScanResult(other, null, -60, 0));
        ActivityController<BluetoothLinkActivity> scan = openScan(home());
        tap(scan.get().getWindow().getDecorView(), "Headset");
        // Reporting the connection by hand makes the screen look for the mic's service; this
        // device does not have it, so the link fails.
        shadowOf(shadowOf(other).getBluetoothGatts().get(0)).notifyConnection(other.getAddress());
        pass(100);
        assertEquals(app.getString(R.string.connect_dev_failure), ShadowToast.getTextOfLatestToast());
        // A failed link leaves the scan screen open.
        assertFalse(scan.get().isFinishing());
    }
}
