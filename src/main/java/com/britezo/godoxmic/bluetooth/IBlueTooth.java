/*
 * Declares the Bluetooth LE operations the screens call: checking support and power, scanning,
 * connecting by address, sending frames, and disconnecting or releasing. Scan results and
 * connection events reach callers through the two listener objects set here, each setter replacing
 * the previous listener.
 */
package com.britezo.godoxmic.bluetooth;

import android.bluetooth.BluetoothDevice;

/**
 * Bluetooth LE operations used by the screens. Callbacks set here are delivered on the main
 * thread.
 */
public interface IBlueTooth {
    /**
     * 设备是否支持蓝牙 LE
     */
    boolean checkDev();

    /**
     * Replaces the connection and data listener.
     */
    void setBlueToothCallBack(BlueToothCallBack blueToothCallBack);

    /**
     * Replaces the scan listener.
     */
    void setSearchCallBack(BlueSearchCallBack blueSearchCallBack);

    /**
     * 蓝牙是否已打开
     */
    boolean isOpen();

    /**
     * 打开蓝牙
     */
    void autoOpen();

    void startScanDev();

    /**
     * @param isCall 是否回调停止扫描结果
     */
    void stopScanDev(boolean isCall);

    /**
     * Takes the device address as a string, the same kind of value getConnectAddress reports for
     * the current link.
     */
    boolean connectDev(String adress);

    /**
     * Two send forms: a BlueDataInfo object, or a frame already built as bytes, such as the one
     * MicSoundData.getMicBlueData returns.
     */
    boolean sendData(BlueDataInfo blueDataInfo);

    boolean sendData(byte[] blueSendByteInfo);

    /**
     * 是否连接了设备
     */
    boolean isConnect();

    /**
     * 当前连接的mac
     */
    String getConnectAddress();

    /**
     * 当前连接的名
     */
    String getConnectName();

    /**
     * disConnectDevOppo below is the variant that closes the GATT client only after the stack
     * reports the link down.
     */
    boolean disConnectDev();

    /**
     * Disconnects and closes the GATT client only once the stack reports the link down.
     */
    boolean disConnectDevOppo();

    boolean cancelConnect();

    /**
     * Stops scanning and drops the link; the adapter stays on.
     */
    boolean close();

    /**
     * 手动释放
     */
    void releaseAll();

    /**
     * 当前连接的设备
     */
    BluetoothDevice getLinedDevice();
}
