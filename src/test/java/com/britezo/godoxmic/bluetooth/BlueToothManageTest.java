/*
 * Runs one Bluetooth LE session through BlueModel against a StandInMic attached to the Robolectric
 * phone: scan, connect, send a poll, get a reply, close. Each callback appends a line prefixed by
 * onMain, so the final list shows both the order of events and the thread each came on. MicHost's
 * pass and settle move the main looper forward between steps, because finding, connecting and
 * replies arrive asynchronously.
 */
package com.britezo.godoxmic.bluetooth;

import static com.britezo.godoxmic.bluetooth.MicHost.adapter;
import static com.britezo.godoxmic.bluetooth.MicHost.gatt;
import static com.britezo.godoxmic.bluetooth.MicHost.pass;
import static com.britezo.godoxmic.bluetooth.MicHost.phone;
import static com.britezo.godoxmic.bluetooth.MicHost.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.britezo.godoxmic.bean.LorretoBluetoothDevice;
import com.britezo.godoxmic.standin.bluetooth.StandInMic;
import com.britezo.godoxmic.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlueToothManageTest {

    /** Job 4: scan, connect, send, receive and close on android.bluetooth, every callback on the main thread. */
    @Test
    public void scansConnectsTalksAndClosesOnTheMainThread() {
        Application app = phone(true);
        StandInMic mic = StandInMic.attach(app, "Mic Pro", false);
        BlueModel model = new BlueModel(app);
        List<String> events = new ArrayList<>();
        List<byte[]> frames = new ArrayList<>();
        model.setSearchCallBack(new BlueSearchCallBack() {
            @Override
            public void onFindDev(LorretoBluetoothDevice device) {
                events.add(onMain() + "found " + device.getName() + " " + device.getDevice().getAddress());
            }

            @Override
            public void stopSearch() {
                events.add(onMain() + "stop");
            }
        });
        model.setBlueToothCallBack(new BlueToothCallBack() {
            @Override
            public void onBleConnect() {
                events.add(onMain() + "connect");
            }

            @Override
            public void onBleFailedConnect() {
                events.add(onMain() + "failed");
            }

            @Override
            public void onBleDisConnect() {
                events.add(onMain() + "lost");
            }

            // Left empty, so sent frames never appear in the event list.
            @Override
            public void onSendData(int type, int cmd, int length) {
            }

            @Override
            public void onReceiveData(int type, int cmd, int len, byte[] value) {
                events.add(onMain() + "data");
                frames.add(value);
            }
        });
        assertTrue(model.checkDev());
        assertTrue(model.isOpen());

        model.startScanDev();
        // 50 ms of looper time lets the scan find the mic; the expected list puts stop before
        // connect.
        pass(50);
        assertTrue(model.connectDev(mic.getAddress()));
        settle(model::isConnect);
        assertEquals("Mic Pro", model.getConnectName());
        // The same eight-byte A6 poll that MicFrameTest builds.
        assertTrue(model.sendData(new byte[]{0x68, 0x04, (byte) 0xA6, 0, 0, 0, 0x22, (byte) 0xAC}));
        settle(() -> !frames.isEmpty());
        // substring(0, 41) keeps the first 14 bytes: 14 hex pairs plus 13 spaces is 41 characters,
        // so any later bytes are not compared.
        assertEquals("68 0C A6 A0 F0 32 00 1E 32 46 F0 50 3C F4",
                ToolUtil.bytes2HexString(frames.get(0)).substring(0, 41));

        assertTrue(model.close());
        assertFalse(model.isConnect());
        assertTrue(shadowOf(gatt(mic.getAddress())).isClosed());
        // Closing the model leaves the Bluetooth adapter on.
        assertTrue(adapter().isEnabled());
        // Exactly four events in this order, all on main; the list has no failed or lost entry, so
        // close does not report a loss.
        assertEquals("[main found Mic Pro " + mic.getAddress() + ", main stop, main connect, main data]", events.toString());
    }

    private static String onMain() {
        // "other " marks a callback made off the main looper and would break the expected string.
        return Looper.myLooper() == Looper.getMainLooper() ? "main " : "other ";
    }
}
