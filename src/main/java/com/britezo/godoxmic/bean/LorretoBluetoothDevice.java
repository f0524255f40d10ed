/*
 * Pairs a scanned BluetoothDevice with its display name and fixes that name once, at construction.
 */
package com.britezo.godoxmic.bean;

import android.bluetooth.BluetoothDevice;

/**
 * One device found by the LE scan: the remote device and the name shown in the list.
 */
public class LorretoBluetoothDevice {
    private final BluetoothDevice device;
    private final String name;

    /**
     * @param name the advertised name; when empty the MAC address is shown instead
     */
    public LorretoBluetoothDevice(BluetoothDevice device, String name) {
        this.device = device;
        // For a null or empty name the device's address is read, so device must not be null then;
        // with a name given, device is only stored.
        this.name = (name == null || name.isEmpty()) ? device.getAddress() : name;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getName() {
        return name;
    }
}
