/*
 * Static helper over an Android BluetoothGatt connection for one GATT service. qppEnable finds the
 * service, caches the characteristics whose UUID text contains the write or read short id, and
 * turns on notifications. The send and read methods then use those cached characteristics. The
 * cache lives in static fields shared by every caller and every connection, so qppEnable must run
 * on the current connection before any send or read, and each of those returns false while its
 * characteristic is null. A true result only means Android accepted the request; the outcome
 * arrives later through BluetoothGattCallback.
 */
package com.britezo.godoxmic.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.britezo.godoxmic.util.ToolUtil;

import java.util.UUID;

public class QppApi {
    //qpp private
    protected static String uuidQppService = "0000FFE0-0000-1000-8000-00805F9B34FB";
    protected static String uuidQppCharWrite = "d44bc439-abfd-45a2-b575-925416129600";
    /**
     * qppEnable sets this to the characteristic matching charWrite; qppSendData1 writes to it and
     * updateReadData with type 1 reads it.
     */
    private static BluetoothGattCharacteristic write2a81;
    private static BluetoothGattCharacteristic write2a82;
    private static BluetoothGattCharacteristic write2a83;

    /**
     * The characteristic matching charRead; qppReadData reads it and qppEnable turns on its
     * notifications.
     */
    private static BluetoothGattCharacteristic readffe1;

    /**
     * Both ids are matched with contains on UUID.toString(), which is lower case, so they must
     * stay lower case. They also match any UUID with that text anywhere in it, not only in the
     * short-id position.
     */
    protected static String charWrite = "ffe2";
    protected static String charRead = "ffe1";

    private static String TAG = "QppApi";

    /**
     * This is the client characteristic configuration descriptor from the Bluetooth standard;
     * writing ENABLE_NOTIFICATION_VALUE to it asks the device to send notifications.
     */
    public static final UUID charactUUID = UUID
            .fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static final String NOTIFY_DESCRIPTOR = "00002902-0000-1000-8000-00805f9b34fb";

    /**
     * @param type 1=A81 2=A82 3=A83
     * @param mBluetoothGatt
     * @return
     */
    public static boolean updateReadData(int type, BluetoothGatt mBluetoothGatt) {
        if (mBluetoothGatt == null) {
            Log.e(TAG, "invalid arguments");
            return false;
        }
        // The result stays false for an unknown type and for a characteristic that is not cached,
        // so false does not tell the caller which of these cases happened.
        boolean result = false;
        if (type == 1) {
            if (write2a81 != null)
                result = mBluetoothGatt.readCharacteristic(write2a81);
        } else if (type == 2) {
            if (write2a82 != null)
                result = mBluetoothGatt.readCharacteristic(write2a82);
        } else if (type == 3) {
            if (write2a83 != null)
                result = mBluetoothGatt.readCharacteristic(write2a83);
        }
        return result;
    }

    private static void resetQppField() {
        write2a81 = null;
        write2a82 = null;
        write2a83 = null;
        readffe1 = null;
    }

    /**
     * @param mBluetoothGatt
     * @return
     */
    public static boolean qppEnable(BluetoothGatt mBluetoothGatt) {
        // Cleared before any check, so a failed enable leaves no characteristic from an earlier
        // connection.
        resetQppField();
        if (mBluetoothGatt == null) {
            Log.e(TAG, "invalid arguments");
            return false;
        }

        // getService returns null until service discovery has finished on this connection, so this
        // method must be called after discovery.
        BluetoothGattService qppService = mBluetoothGatt.getService(UUID.fromString(uuidQppService));

        if (qppService == null) {
            Log.e(TAG, "Qpp service not found");
            return false;
        }

        // write vague attribute
        for (BluetoothGattCharacteristic tempCharacteristic : qppService.getCharacteristics()) {

            // The two checks are independent, so one UUID can match both ids. When several
            // characteristics match, the last one in getCharacteristics order is kept.
            if (tempCharacteristic.getUuid().toString().contains(charWrite)) {
                write2a81 = tempCharacteristic;
            }
            if (tempCharacteristic.getUuid().toString().contains(charRead)) {
                final BluetoothGattCharacteristic characteristic = tempCharacteristic;
                readffe1 = characteristic;
                Log.e(TAG, "Qpp service uuid:" + characteristic.getUuid());
                // The descriptor write is what tells the device to notify; writeResult only says
                // whether Android accepted the request.
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(charactUUID);
                if (descriptor != null) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    boolean writeResult = mBluetoothGatt.writeDescriptor(descriptor);
                    Log.i(TAG, "writeDescriptor back:" + writeResult);
                }
            }
            // This runs for every characteristic in the service, not only the read one, and its
            // result does not change what the method returns.
            boolean setResult = setCharacteristicNotification(mBluetoothGatt, tempCharacteristic, true);
            Log.i(TAG, "setCharacteristicNotification:" + setResult);
        }
        // Returns true once the service is found, even if no characteristic matched or a
        // descriptor write was refused; later sends then return false.
        return true;
    }

    public static boolean qppSendData1(BluetoothGatt mBluetoothGatt, byte[] data) {
        Log.e("trace","qppSendData1...");
        // Before qppEnable has cached a write characteristic, this returns false without logging
        // anything.
        if (mBluetoothGatt == null || write2a81 == null) {
            return false;
        }
        if (data == null) {
            Log.e(TAG, "qppData = null !");
            return false;
        }
        Log.e("trace","qppSendData1..."+write2a81+"data:"+ToolUtil.bytes2HexString(data));
        return writeValue(mBluetoothGatt, write2a81, data);
    }

    public static boolean qppSendData2(BluetoothGatt mBluetoothGatt, byte[] data) {
        if (mBluetoothGatt == null || write2a82 == null) {
            return false;
        }
        if (data == null) {
            Log.e(TAG, "qppData = null !");
            return false;
        }
        return writeValue(mBluetoothGatt, write2a82, data);
    }

    public static boolean qppSendData3(BluetoothGatt mBluetoothGatt, byte[] data) {
        if (mBluetoothGatt == null || write2a83 == null) {
            return false;
        }
        if (data == null) {
            Log.e(TAG, "qppData = null !");
            return false;
        }
        return writeValue(mBluetoothGatt, write2a83, data);
    }

    /**
     * The value read arrives through onCharacteristicRead; the boolean returned here only reports
     * whether the read was started.
     */
    public static boolean qppReadData(BluetoothGatt bluetoothGatt) {
        if (bluetoothGatt == null || readffe1 == null) {
            return false;
        }
        return readValue(bluetoothGatt, readffe1);
    }

    /**
     * 向指定的Characteristic写入数据
     *
     * @param characteristic
     * @param data
     * @return 执行结果
     */
    private static boolean writeValue(BluetoothGatt mBluetoothGatt, BluetoothGattCharacteristic characteristic, byte[] data) {
        // Check mBluetoothGatt is initialized
        if (mBluetoothGatt == null) {
            Log.e(TAG, "BluetoothAdapter not initialized");
            return false;
        }
        // Write the data

        characteristic.setValue(data);
        // A write with response.
        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        return mBluetoothGatt.writeCharacteristic(characteristic);
    }

    /**
     * 读取指定的Characteristic数据
     *
     * @param mBluetoothGatt
     * @param characteristic
     * @return 执行结果
     */
    private static boolean readValue(BluetoothGatt mBluetoothGatt, BluetoothGattCharacteristic characteristic) {
        // Check mBluetoothGatt is initialized
        if (mBluetoothGatt == null) {
            Log.e(TAG, "BluetoothAdapter not initialized");
            return false;
        }
        return mBluetoothGatt.readCharacteristic(characteristic);
    }

    private static boolean setCharacteristicNotification(BluetoothGatt bluetoothGatt,
                                                        BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (bluetoothGatt == null) {
            Log.w(TAG, "BluetoothAdapter not initialized");
            return false;
        }
        // This only changes local delivery of notifications to the callback; the device itself is
        // told through the descriptor write in qppEnable.
        return bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
    }
}
