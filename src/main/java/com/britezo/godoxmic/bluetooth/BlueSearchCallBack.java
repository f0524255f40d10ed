/*
 * Receives devices reported during a Bluetooth search and a notice when the search stops.
 */
package com.britezo.godoxmic.bluetooth;

import com.britezo.godoxmic.bean.LorretoBluetoothDevice;

public interface BlueSearchCallBack {
    /**
     * 发现了设备
     */
    void onFindDev(LorretoBluetoothDevice device);

    /**
     * 停止搜索
     */
    void stopSearch();
}
