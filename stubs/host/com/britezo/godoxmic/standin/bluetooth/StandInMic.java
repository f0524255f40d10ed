// Stand-in for the Bluetooth LE mic: a device on Robolectric's Bluetooth shadows that keeps its light and sound state and answers the app's frames.
package com.britezo.godoxmic.standin.bluetooth;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * The mic advertises its name; once connected it offers service FFE0 with notify FFE1 (and its
 * 0x2902 descriptor) and write FFE2. Each frame written to FFE2 is checked (0x68, length byte,
 * CRC-16/MODBUS low byte first over the command and data bytes): A0-A4 set the light mode,
 * colour, brightness and (A1-A3) the mode's speed; A5 sets the effects (0 on, 1 off); A7 sets
 * control mode, sensitivity, monitor volume, extra level and pickup pattern. A6 is answered with
 * the status frame, every other valid frame is echoed back as its acknowledgement.
 */
public class StandInMic {
    public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static int count;

    private final String address;
    private final boolean is648;

    /** Light mode A0-A5, colour F0-F6, brightness 0-100, effects 0 on / 1 off. */
    public volatile int mode = 0xA0, colour = 0xF0, brightness = 50, effects = 0;
    /** Speeds of the breathing, gradient and colour-cycle modes, 0-100. */
    public volatile int breatheSpeed = 30, gradientSpeed = 50, cycleSpeed = 70;
    /** Control mode F0-F3, sensitivity, monitor volume and extra level 0-100, pattern F4-F7. */
    public volatile int controlMode = 0xF0, sensitivity = 80, volume = 60, extra = 0, pattern = 0xF4;

    private BluetoothGatt link;

    private StandInMic(Context context, String name, boolean is648) {
        this.is648 = is648;
        this.address = String.format("00:11:22:33:44:%02X", ++count & 0xFF);
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setGattConnectionInterceptor(this::accept);
        ScanResult advert = new ScanResult(device, ScanRecord.parseFromBytes(advertisement(name)), -50,
                SystemClock.elapsedRealtimeNanos());
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        // Found by every scan started from now on, and by those already running.
        shadowOf(scanner).addScanResult(advert);
        for (ScanCallback scan : shadowOf(scanner).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advert);
        }
    }

    /**
     * Switches on a mic named name near the phone; is648 picks the model that answers with the
     * short status frame.
     */
    public static StandInMic attach(Context context, String name, boolean is648) {
        return new StandInMic(context, name, is648);
    }

    public String getAddress() {
        return address;
    }

    /** The mic is switched off or leaves the range: the link drops. */
    public synchronized void drop() {
        if (link != null) {
            shadowOf(link).notifyDisconnection(address);
            link = null;
        }
    }

    private static byte[] advertisement(String name) {
        byte[] text = name.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        out.write(new byte[]{3, 0x03, (byte) 0xE0, (byte) 0xFF}, 0, 4);
        out.write(text.length + 1);
        out.write(0x09);
        out.write(text, 0, text.length);
        return out.toByteArray();
    }

    /** A phone opens a GATT client to this mic: the mic accepts it and serves it. */
    private synchronized void accept(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notify);
        service.addCharacteristic(write);
        ShadowBluetoothGatt host = shadowOf(gatt);
        host.addDiscoverableService(service);
        host.allowCharacteristicNotification(notify);
        host.setGattCallback(new Serving(gatt, notify, host.getGattCallback()));
        link = gatt;
        host.notifyConnection(address);
    }

    /** Sits between the stack and the app's callback; sees each write the app makes. */
    private class Serving extends BluetoothGattCallback {
        private final BluetoothGatt gatt;
        private final BluetoothGattCharacteristic notify;
        private final BluetoothGattCallback app;

        Serving(BluetoothGatt gatt, BluetoothGattCharacteristic notify, BluetoothGattCallback app) {
            this.gatt = gatt;
            this.notify = notify;
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                synchronized (StandInMic.this) {
                    if (link == g) {
                        link = null;
                    }
                }
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            app.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] frame = characteristic.getValue() == null ? null : characteristic.getValue().clone();
            app.onCharacteristicWrite(g, characteristic, status);
            if (frame != null && WRITE.equals(characteristic.getUuid())) {
                byte[] reply = receive(frame);
                if (reply != null) {
                    send(reply);
                }
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            app.onCharacteristicChanged(g, characteristic);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            app.onCharacteristicChanged(g, characteristic, value);
        }

        /** A notification on FFE1, delivered the way the stack of this API level does it. */
        @SuppressWarnings("deprecation")
        private void send(byte[] value) {
            synchronized (StandInMic.this) {
                if (link != gatt) {
                    return;
                }
            }
            notify.setValue(value);
            if (Build.VERSION.SDK_INT >= 33) {
                app.onCharacteristicChanged(gatt, notify, value.clone());
            } else {
                app.onCharacteristicChanged(gatt, notify);
            }
        }
    }

    /** Applies one frame; returns the answer, or null for a frame the mic does not take. */
    private synchronized byte[] receive(byte[] frame) {
        int length = frame.length;
        if (length < 6 || (frame[0] & 0xFF) != 0x68 || (frame[1] & 0xFF) != length - 4) {
            return null;
        }
        byte[] body = Arrays.copyOfRange(frame, 2, length - 2);
        byte[] crc = crc16(body);
        if (crc[0] != frame[length - 2] || crc[1] != frame[length - 1]) {
            return null;
        }
        int cmd = body[0] & 0xFF;
        int d1 = body.length > 1 ? body[1] & 0xFF : 0;
        int d2 = body.length > 2 ? body[2] & 0xFF : 0;
        int d3 = body.length > 3 ? body[3] & 0xFF : 0;
        switch (cmd) {
            case 0xA0:
            case 0xA1:
            case 0xA2:
            case 0xA3:
            case 0xA4:
                mode = cmd;
                colour = d1;
                brightness = d2;
                if (cmd == 0xA1) {
                    breatheSpeed = d3;
                } else if (cmd == 0xA2) {
                    gradientSpeed = d3;
                } else if (cmd == 0xA3) {
                    cycleSpeed = d3;
                }
                break;
            case 0xA5:
                effects = d1;
                break;
            case 0xA6:
                return status();
            case 0xA7:
                if (body.length < 6) {
                    return null;
                }
                controlMode = d1;
                sensitivity = d2;
                volume = d3;
                extra = body[4] & 0xFF;
                pattern = body[5] & 0xFF;
                break;
            default:
                return null;
        }
        return frame;
    }

    /** 68 05 A6 mode colour brightness effects crc crc for the 648; else the long form with speeds and sound. */
    private byte[] status() {
        byte[] body = is648
                ? new byte[]{(byte) 0xA6, (byte) mode, (byte) colour, (byte) brightness, (byte) effects}
                : new byte[]{(byte) 0xA6, (byte) mode, (byte) colour, (byte) brightness, (byte) effects,
                (byte) breatheSpeed, (byte) gradientSpeed, (byte) cycleSpeed, (byte) controlMode,
                (byte) sensitivity, (byte) volume, (byte) pattern};
        byte[] frame = new byte[body.length + 4];
        frame[0] = 0x68;
        frame[1] = (byte) body.length;
        System.arraycopy(body, 0, frame, 2, body.length);
        byte[] crc = crc16(body);
        frame[frame.length - 2] = crc[0];
        frame[frame.length - 1] = crc[1];
        return frame;
    }

    private static byte[] crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return new byte[]{(byte) crc, (byte) (crc >> 8)};
    }
}
