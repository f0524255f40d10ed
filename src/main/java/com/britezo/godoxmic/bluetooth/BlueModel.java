/*
 * Implements IBlueTooth by forwarding every call to the BlueToothManage returned by
 * BlueToothManage.getInstance for the application context, returning that manager's results
 * unchanged. It stores nothing but the context and fetches the manager again on each call, so all
 * Bluetooth state lives in whatever getInstance returns.
 */
package com.britezo.godoxmic.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

public class BlueModel implements IBlueTooth {
    private Context context;

    public BlueModel(Context context) {
        // The application context is kept instead of the caller's, so the model does not hold on
        // to an Activity, and it is the context handed to getInstance.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean checkDev() {
        return getBlueToothManage().checkDev();
    }

    /**
     * Public, so callers can reach manager methods that IBlueTooth does not declare.
     */
    public BlueToothManage getBlueToothManage(){
        return BlueToothManage.getInstance(context);
    }

    @Override
    public void setBlueToothCallBack(BlueToothCallBack blueToothCallBack) {
        getBlueToothManage().setBlueToothCallBack(blueToothCallBack);
    }

    @Override
    public void setSearchCallBack(BlueSearchCallBack blueSearchCallBack) {
        getBlueToothManage().setSearchCallBack(blueSearchCallBack);
    }

    @Override
    public boolean isOpen() {
        return  getBlueToothManage().isOpen();
    }

    @Override
    public void autoOpen() {
        getBlueToothManage().autoOpen();
    }

    @Override
    public void startScanDev() {
        getBlueToothManage().startScanDev();
    }

    /**
     * @param isCall 是否回调停止扫描结果
     */
    @Override
    public void stopScanDev(boolean isCall) {
        getBlueToothManage().stopScanDev(isCall);
    }

    @Override
    public boolean connectDev(String adress){
        return getBlueToothManage().connectDev(adress);
    }


    @Override
    public boolean sendData(BlueDataInfo blueDataInfo) {
        // Both overloads go straight to the manager, one with a BlueDataInfo and the other with
        // raw bytes as given.
        return getBlueToothManage().sendData(blueDataInfo);
    }

    @Override
    public boolean sendData(byte[] blueSendByteInfo) {
        return getBlueToothManage().sendData(blueSendByteInfo);
    }

    /**
     * 是否连接了设备
     */
    @Override
    public boolean isConnect(){
        return getBlueToothManage().isConnect();
    }

    /**
     * 当前连接的mac
     */
    @Override
    public String getConnectAddress(){
        return getBlueToothManage().getConnectAddress();
    }

    /**
     * 当前连接的名
     */
    @Override
    public String getConnectName(){
        // Forwards to the manager's getName.
        return getBlueToothManage().getName();
    }

    @Override
    public boolean disConnectDev() {
        return getBlueToothManage().disConnectDev();
    }

    @Override
    public boolean disConnectDevOppo() {
        return getBlueToothManage().disConnectDevOppo();
    }

    @Override
    public boolean cancelConnect() {
        return getBlueToothManage().cancelConnect();
    }

    @Override
    public boolean close() {
        return getBlueToothManage().close();
    }

    /**
     * 手动释放
     */
    @Override
    public void releaseAll() {
        getBlueToothManage().releaseAll();
    }


    /**
     * 当前连接的设备
     */
    @Override
    public BluetoothDevice getLinedDevice() {
        // Forwards to the manager's getmCurrentDevice.
        return getBlueToothManage().getmCurrentDevice();
    }

}
