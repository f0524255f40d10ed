// Stand-in for the system's USB permission prompt: a UsbManager shadow that keeps the app's open permission request until the user (a test) answers it.
package com.britezo.godoxmic.standin.usb;

import android.app.PendingIntent;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowUsbManager;

/**
 * Register with {@code @Config(shadows = ShadowUsbPermissionPrompt.class)}; everything else stays
 * Robolectric's ShadowUsbManager. A request for a device the app may use already is answered at
 * once with "granted", as the system does; any other request shows the prompt, a later request
 * replacing an open one. {@link #answer(boolean)} is the user's tap: the request's PendingIntent is
 * sent with EXTRA_DEVICE and EXTRA_PERMISSION_GRANTED filled in, and "allow" grants the use.
 */
@Implements(UsbManager.class)
public class ShadowUsbPermissionPrompt extends ShadowUsbManager {

    private static UsbDevice askedFor;
    private static PendingIntent answerTo;

    @Implementation
    protected void requestPermission(UsbDevice device, PendingIntent pi) {
        synchronized (ShadowUsbPermissionPrompt.class) {
            askedFor = device;
            answerTo = pi;
        }
        if (hasPermission(device)) {
            answer(true);
        }
    }

    /** Whether the prompt shows. */
    public static synchronized boolean isShowing() {
        return answerTo != null;
    }

    /** The user allows (true) or denies (false) the device the prompt asks for. */
    public static void answer(boolean allow) {
        UsbDevice device;
        PendingIntent pi;
        synchronized (ShadowUsbPermissionPrompt.class) {
            if (answerTo == null) {
                throw new IllegalStateException("no USB permission prompt is showing");
            }
            device = askedFor;
            pi = answerTo;
            askedFor = null;
            answerTo = null;
        }
        UsbManager manager = RuntimeEnvironment.getApplication().getSystemService(UsbManager.class);
        if (allow) {
            manager.grantPermission(device);
        }
        try {
            pi.send(RuntimeEnvironment.getApplication(), 0, new Intent()
                    .putExtra(UsbManager.EXTRA_DEVICE, device)
                    .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, allow));
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
    }

    @Resetter
    public static synchronized void resetPrompt() {
        askedFor = null;
        answerTo = null;
    }
}
