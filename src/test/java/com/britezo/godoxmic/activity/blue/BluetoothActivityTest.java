/*
 * Checks the older Bluetooth scan screen against one StandInMic. With Bluetooth on, a tap on the
 * mic's listed name must connect it, fill in its name and show the success toast. MicHost supplies
 * the phone setup, the passing of time, the tap by visible text and the polling wait.
 */
package com.britezo.godoxmic.activity.blue;

import static com.britezo.godoxmic.bluetooth.MicHost.pass;
import static com.britezo.godoxmic.bluetooth.MicHost.phone;
import static com.britezo.godoxmic.bluetooth.MicHost.settle;
import static com.britezo.godoxmic.bluetooth.MicHost.tap;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.standin.bluetooth.StandInMic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BluetoothActivityTest {

    /** The older scan screen: a tap on the listed mic connects to it through the screen's own onBlueTooth. */
    @Test
    public void aTapOnTheListedMicConnectsIt() {
        Application app = phone(true);
        StandInMic.attach(app, "Mic Pro", false);
        BluetoothActivity screen = Robolectric.buildActivity(BluetoothActivity.class).setup().get();
        // 100 ms pass so the scan can list the mic before the tap looks for its name.
        pass(100);
        tap(screen.getWindow().getDecorView(), "Mic Pro");
        TextView name = screen.findViewById(R.id.tv_dev_name);
        // The name view fills in only once the connection completes, so settle waits for it before
        // the toast is checked.
        settle(() -> "Mic Pro".contentEquals(name.getText()));
        assertEquals(app.getString(R.string.tip_blue_connect_success), ShadowToast.getTextOfLatestToast());
    }
}
