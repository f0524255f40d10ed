/*
 * Same queue-and-wake sender as ThreadSendData, except each queued item is one ready-made byte
 * frame sent with a single QppApi.qppSendData1 call. The thread sleeps 100 ms before each frame,
 * so queued frames go out at least 100 ms apart. A frame that QppApi refuses is dropped and not
 * retried.
 */
package com.britezo.godoxmic.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.util.Log;

import java.util.concurrent.ConcurrentLinkedQueue;

public class ThreadSendData1 extends Thread {
    private boolean isSendingData=false;
    private boolean stop=false;
    private BluetoothGatt mBluetoothGatt;
    private ConcurrentLinkedQueue<byte[]> commands = new ConcurrentLinkedQueue<>();
    private final Object mPauseLock;
    private static final String TAG = "ThreadSendData1";

    public ThreadSendData1(BluetoothGatt mBluetoothGatt) {
        this.mBluetoothGatt = mBluetoothGatt;
        mPauseLock=new Object();
        start();
    }

    public static final int bufferSize=20;

    public void sendData(byte[] blueDataMicInfo){
        commands.offer(blueDataMicInfo);
        if (!isSendingData) {
            onResume();
        }
    }

    public void onResume() {
        synchronized (mPauseLock) {
            mPauseLock.notifyAll();
        }
    }

    private void pauseThread() {
        synchronized (mPauseLock) {
            try {
                // A frame offered after the last poll would otherwise wait for the next sendData.
                if (commands.isEmpty() && !stop) {
                    mPauseLock.wait();
                }
            } catch (InterruptedException e) {

            }
        }
    }

    public boolean isStop() {
        return stop;
    }

    public void closeSendThread() {
        stop = true;
    }
    @Override
    public void run() {
        while (!stop) {
            processCommand();
        }
    }
    private void processCommand() {
        byte[] data=null;
        while ((data = commands.poll()) != null) {
            // toString on an array logs its type and identity hash, not its bytes.
            Log.e("blue","send= "+data.toString());
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            sendNextData(data);
        }
        isSendingData = false;
        if (!stop){
            pauseThread();
        }
    }

    /**
     * Returns false for a null frame or when QppApi refuses the write; processCommand ignores this
     * result.
     */
    private boolean sendNextData(byte[] data) {
        Log.i(TAG, "sendNextData");
        if (data==null){
            return false;
        }
        return QppApi.qppSendData1(mBluetoothGatt, data);
    }
}
