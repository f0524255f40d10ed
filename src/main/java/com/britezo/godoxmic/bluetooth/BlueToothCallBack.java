package com.britezo.godoxmic.bluetooth;

/**
 * Connection and data listener, set through BlueModel.setBlueToothCallBack; connect, failed
 * connect and disconnect come as separate calls.
 */
public interface BlueToothCallBack {
    /**
     * 蓝牙连接成功
     */
    void onBleConnect();

    void onBleFailedConnect();

    void onBleDisConnect();

    /**
     * @param type 数据类型
     * @param cmd 命令No.
     * @param length 进度 蓝牙下发的
     */
    void onSendData(int type,int cmd, int length);

    /**
     * 接受到数据
     */
    void onReceiveData(int type,int cmd,int len, byte[] value);


}
