// Stand-in for a USB connection to a stand-in mic: a UsbDeviceConnection shadow that hands OUT bulk transfers to the mic and fills IN transfers with its replies.
package com.britezo.godoxmic.standin.usb;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Register with {@code @Config(shadows = ShadowStandInUsbConnection.class)}; it replaces
 * Robolectric's own UsbDeviceConnection shadow, which echoes writes into reads. Transfers follow the
 * endpoint's direction. On a device that is no plugged-in {@link StandInUsbMic}, on a closed
 * connection or after the mic is pulled out, transfers fail with -1 and claims with false.
 */
@Implements(UsbDeviceConnection.class)
public class ShadowStandInUsbConnection {

    @RealObject
    private UsbDeviceConnection realConnection;
    private volatile boolean closed;

    private StandInUsbMic mic() {
        UsbDevice device = ReflectionHelpers.getField(realConnection, "mDevice");
        StandInUsbMic mic = StandInUsbMic.of(device);
        return mic == null || closed || !mic.isPluggedIn() ? null : mic;
    }

    @Implementation
    protected boolean claimInterface(UsbInterface intf, boolean force) {
        StandInUsbMic mic = mic();
        // force is ignored and only interface 0 can be claimed, where a real connection can claim
        // any interface of its device.
        if (mic == null || intf.getId() != 0) {
            return false;
        }
        mic.claimed();
        return true;
    }

    @Implementation
    protected boolean releaseInterface(UsbInterface intf) {
        // Nothing is released here, unlike a real connection: the call only reports whether the
        // mic is still reachable, so a WES goes on sending its status until close.
        return mic() != null;
    }

    @Implementation
    protected void close() {
        StandInUsbMic mic = mic();
        closed = true;
        if (mic != null) {
            mic.released();
        }
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        return bulkTransfer(endpoint, buffer, 0, length, timeout);
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        StandInUsbMic mic = mic();
        if (mic == null) {
            return -1;
        }
        if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
            return mic.write(buffer, offset, length);
        }
        try {
            return mic.read(buffer, offset, length, timeout, () -> closed);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return -1;
        }
    }
}
