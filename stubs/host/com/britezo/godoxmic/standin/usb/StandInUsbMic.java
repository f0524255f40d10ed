// Stand-in for a USB mic receiver: a UsbDevice on Robolectric's ShadowUsbManager that keeps its state, answers the USB page's 64-byte command frames and gives AudioRecord its sound.
package com.britezo.godoxmic.standin.usb;

import android.app.Application;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * A receiver of up to four transmitters (TX1..TX4), as the USB page sees it:
 * <ul>
 * <li>one UsbDevice with the given product name; interface 0 has endpoint 0 IN and endpoint 1 OUT,
 * 64-byte packets. Transfers reach it through {@link ShadowStandInUsbConnection}.</li>
 * <li>host frames: {@code 68 02 cmd value crcLo crcHi 0...}, CRC-16/MODBUS over cmd and value.
 * Frames with another head or a wrong CRC are dropped. A2 noise level, A3 gain, A4 amplifier,
 * A6 voice mix, A7 auto power-off, A8 custom noise level (also selects the custom level, 4) are
 * kept; A3 and A8 are echoed; A5 is answered with the status frame.</li>
 * <li>status frame: {@code 68 02 A5}, then TX1..TX4 battery (0 while off), noise (custom as
 * custom level + 3), gain, amplifier, TX1 and TX2 offline flags (1 = offline), then for a "C4"
 * receiver the TX3 and TX4 offline flags, for others the voice mix and the auto power-off.</li>
 * <li>a "WES" receiver sends its status every second by itself once the interface is claimed.</li>
 * <li>its sound: a 1 kHz tone at {@link #setSoundLevel(double)} of full scale, 44.1 kHz stereo,
 * read through {@link ShadowStandInAudioRecord} at the pace a real capture gives.</li>
 * </ul>
 * At the start TX1 (80 %) and TX2 (60 %) are on, TX3 and TX4 off; noise 0, gain 1, amplifier off,
 * single voice mix, auto power-off 5 min.
 */
public final class StandInUsbMic {

    private static final int PACKET = 64;
    private static final int NOISE_CUSTOM = 4;
    private static final int MAX_PENDING = 16;
    private static final int SAMPLE_RATE = 44100;
    private static final Map<String, StandInUsbMic> PLUGGED = new ConcurrentHashMap<>();
    private static int nextAddress = 1;
    /** The mic whose sound AudioRecord captures: the last one plugged in. */
    private static volatile StandInUsbMic heard;

    private final String productName;
    private final boolean fourTx;
    private final boolean sendsStatusItself;
    private final UsbDevice device;
    private final LinkedBlockingDeque<byte[]> replies = new LinkedBlockingDeque<>();

    private final int[] battery = {80, 60, 0, 0};
    private final boolean[] txOn = {true, true, false, false};
    private int noise;
    private int gain = 1;
    private int amplifier;
    private int voiceMix;
    private int autoOff;
    private int customNoise = 1;

    private volatile int framesRead;
    private volatile boolean pluggedIn;
    private volatile double soundLevel = 0.5;
    private double phase;
    private ScheduledExecutorService statusSender;

    public StandInUsbMic(String productName) {
        this.productName = productName;
        fourTx = productName.contains("C4");
        sendsStatusItself = productName.startsWith("WES");
        int address;
        synchronized (StandInUsbMic.class) {
            address = nextAddress++;
        }
        String serial = "SI" + address;
        UsbEndpoint in = new UsbEndpoint(UsbConstants.USB_DIR_IN | 1, UsbConstants.USB_ENDPOINT_XFER_INT, PACKET, 1);
        UsbEndpoint out = new UsbEndpoint(UsbConstants.USB_DIR_OUT | 2, UsbConstants.USB_ENDPOINT_XFER_INT, PACKET, 1);
        UsbInterface control = new UsbInterface(0, 0, productName, UsbConstants.USB_CLASS_HID, 0, 0);
        control.setEndpoints(new Parcelable[] {in, out});
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0x80, 50);
        configuration.setInterfaces(new Parcelable[] {control});
        device = new UsbDevice.Builder(String.format("/dev/bus/usb/001/%03d", address), 0x0001, 0x0001,
                0, 0, 0, "Stand-in", productName, "1.0", new UsbConfiguration[] {configuration},
                serial, false, true, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return serial;
                    }
                });
    }

    /** For the start command: a mic plugged in before the app starts, its use already allowed. */
    public static StandInUsbMic attach(String productName) {
        StandInUsbMic mic = new StandInUsbMic(productName);
        mic.plugIn(true);
        return mic;
    }

    /** The stand-in behind a device, or null when that device is not a plugged-in stand-in. */
    static StandInUsbMic of(UsbDevice device) {
        return device == null ? null : PLUGGED.get(device.getDeviceName());
    }

    /**
     * Plugs the mic in; allowed: the app may use it already (allowed at an earlier plug-in). The
     * system tells the app; AudioRecord now captures this mic.
     */
    public StandInUsbMic plugIn(boolean allowed) {
        Application app = RuntimeEnvironment.getApplication();
        PLUGGED.put(device.getDeviceName(), this);
        pluggedIn = true;
        shadowOf((UsbManager) app.getSystemService(UsbManager.class)).addOrUpdateUsbDevice(device, allowed);
        heard = this;
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
        return this;
    }

    /** Pulls the mic out; the system tells the app. */
    public void unplug() {
        Application app = RuntimeEnvironment.getApplication();
        pluggedIn = false;
        stopSendingStatus();
        PLUGGED.remove(device.getDeviceName());
        if (heard == this) {
            heard = null;
        }
        replies.clear();
        shadowOf((UsbManager) app.getSystemService(UsbManager.class)).removeUsbDevice(device);
        app.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    // ------------------------------------------------------------------ what happens to the mic

    /** Loudness of the tone the mic hears, 0 (silence) to 1 (full scale). */
    public void setSoundLevel(double level) {
        soundLevel = level;
    }

    /** Switches transmitter tx (1..4) on or off. */
    public synchronized void setTxOn(int tx, boolean on) {
        txOn[tx - 1] = on;
    }

    /** Charge of transmitter tx (1..4), in percent. */
    public synchronized void setBattery(int tx, int percent) {
        battery[tx - 1] = percent;
    }

    /** The settings the mic kept from an earlier use: the values of A2, A3, A4, A6 and A7. */
    public synchronized StandInUsbMic keep(int noise, int gain, int amplifier, int voiceMix, int autoOff) {
        this.noise = noise;
        this.gain = gain;
        this.amplifier = amplifier;
        this.voiceMix = voiceMix;
        this.autoOff = autoOff;
        return this;
    }

    // ------------------------------------------------------------------ what the mic holds

    public synchronized int noise() {
        return noise;
    }

    public synchronized int customNoise() {
        return customNoise;
    }

    public synchronized int gain() {
        return gain;
    }

    public synchronized int amplifier() {
        return amplifier;
    }

    public synchronized int voiceMix() {
        return voiceMix;
    }

    public synchronized int autoOff() {
        return autoOff;
    }

    /** How many frames the host has read from the mic. */
    public int framesRead() {
        return framesRead;
    }

    // ------------------------------------------------------------------ the USB side

    boolean isPluggedIn() {
        return pluggedIn;
    }

    /** Interface 0 was claimed: a WES starts sending its status. */
    synchronized void claimed() {
        if (sendsStatusItself && pluggedIn && statusSender == null) {
            statusSender = Executors.newSingleThreadScheduledExecutor(runnable -> {
                Thread thread = new Thread(runnable, "stand-in " + productName + " status");
                thread.setDaemon(true);
                return thread;
            });
            statusSender.scheduleAtFixedRate(() -> send(status()), 1000, 1000, TimeUnit.MILLISECONDS);
        }
    }

    /** The host closed its connection. */
    synchronized void released() {
        stopSendingStatus();
        replies.clear();
    }

    private synchronized void stopSendingStatus() {
        if (statusSender != null) {
            statusSender.shutdownNow();
            statusSender = null;
        }
    }

    /** An OUT transfer: one frame from the host. Returns the bytes taken. */
    int write(byte[] buffer, int offset, int length) {
        // Only the first 64 bytes form a frame, zero-padded when shorter, yet the whole length
        // counts as taken; a write to a reachable mic never fails or times out, as a real USB
        // write can.
        byte[] frame = Arrays.copyOf(Arrays.copyOfRange(buffer, offset, offset + Math.min(length, PACKET)), PACKET);
        if (u(frame[0]) != 0x68 || frame[1] != 0x02) {
            return length;
        }
        int crc = crc16(frame[2], frame[3]);
        if (u(frame[4]) != (crc & 0xFF) || u(frame[5]) != (crc >> 8)) {
            return length;
        }
        int value = u(frame[3]);
        synchronized (this) {
            switch (u(frame[2])) {
                case 0xA2:
                    noise = value;
                    break;
                case 0xA3:
                    gain = value;
                    send(frame);
                    break;
                case 0xA4:
                    amplifier = value;
                    break;
                case 0xA5:
                    send(status());
                    break;
                case 0xA6:
                    voiceMix = value;
                    break;
                case 0xA7:
                    autoOff = value;
                    break;
                case 0xA8:
                    customNoise = value;
                    noise = NOISE_CUSTOM;
                    send(frame);
                    break;
                default:
                    break;
            }
        }
        return length;
    }

    /**
     * An IN transfer: the next frame the mic has to send, waited for up to timeoutMs (0: no limit)
     * while the connection stays open. Returns the bytes given, or -1 when nothing came.
     */
    int read(byte[] buffer, int offset, int length, int timeoutMs, BooleanSupplier closed)
            throws InterruptedException {
        long end = timeoutMs > 0 ? System.currentTimeMillis() + timeoutMs : Long.MAX_VALUE;
        while (pluggedIn && !closed.getAsBoolean()) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return -1;
            }
            byte[] frame = replies.poll(Math.min(left, 50), TimeUnit.MILLISECONDS);
            if (frame != null) {
                // One frame ends the transfer even when more than 64 bytes were asked for,
                // returning 64, whereas a real IN transfer goes on until the buffer fills or a
                // short packet comes.
                int count = Math.min(length, PACKET);
                System.arraycopy(frame, 0, buffer, offset, count);
                framesRead++;
                return count;
            }
        }
        return -1;
    }

    private void send(byte[] frame) {
        while (replies.size() >= MAX_PENDING) {
            replies.pollFirst();
        }
        replies.offerLast(frame);
    }

    private synchronized byte[] status() {
        byte[] frame = new byte[PACKET];
        frame[0] = 0x68;
        frame[1] = 0x02;
        frame[2] = (byte) 0xA5;
        for (int tx = 0; tx < 4; tx++) {
            frame[3 + tx] = (byte) (txOn[tx] ? battery[tx] : 0);
        }
        frame[7] = (byte) (noise == NOISE_CUSTOM ? customNoise + 3 : noise);
        frame[8] = (byte) gain;
        frame[9] = (byte) amplifier;
        frame[10] = offline(0);
        frame[11] = offline(1);
        if (fourTx) {
            frame[12] = offline(2);
            frame[13] = offline(3);
        } else {
            frame[12] = (byte) voiceMix;
            frame[13] = (byte) autoOff;
        }
        return frame;
    }

    private byte offline(int tx) {
        return (byte) (txOn[tx] ? 0 : 1);
    }

    /**
     * A capture read: the tone of the mic plugged in last (silence without one), interleaved
     * left/right, taking as long as the samples last.
     */
    static int capture(short[] data, int offset, int size) {
        StandInUsbMic mic = heard;
        return mic != null ? mic.captureSound(data, offset, size) : silence(data, offset, size);
    }

    private static int silence(short[] data, int offset, int size) {
        Arrays.fill(data, offset, offset + size, (short) 0);
        pace(size);
        return size;
    }

    private static void pace(int size) {
        try {
            // Real capture is paced by the audio hardware; here the wait is size / 2 frames in
            // whole milliseconds, at least 1: 1764 shorts are 882 frames, 882 * 1000 / 44100 = 20
            // ms, and 20 shorts wait 1 ms though they last 0.23 ms.
            Thread.sleep(Math.max(1, size / 2 * 1000L / SAMPLE_RATE));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private int captureSound(short[] data, int offset, int size) {
        double level = soundLevel;
        // The tone is always laid out as left/right pairs of the same sample, whatever channel
        // count the record was made with, and advances 2π·1000/44100 per pair, one cycle every
        // 44.1 frames.
        for (int i = 0; i + 1 < size; i += 2) {
            short sample = (short) Math.round(Math.sin(phase) * level * Short.MAX_VALUE);
            data[offset + i] = sample;
            data[offset + i + 1] = sample;
            phase = (phase + 2 * Math.PI * 1000 / SAMPLE_RATE) % (2 * Math.PI);
        }
        pace(size);
        return size;
    }

    private static int u(byte b) {
        return b & 0xFF;
    }

    /** CRC-16/MODBUS: reflected polynomial 0xA001, start 0xFFFF. */
    private static int crc16(byte... data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc;
    }
}
