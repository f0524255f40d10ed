/*
 * Background sender thread that starts itself in its constructor and drains a queue of
 * BlueDataInfo items. It writes each item's byte chunks through QppApi.qppSendData1, with a pause
 * between chunks. sendData can be called from any thread: it queues the item and wakes the thread,
 * which otherwise waits on mPauseLock while the queue is empty. closeSendThread sets the stop
 * flag, and the loop ends the next time it checks that flag.
 */
package com.britezo.godoxmic.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.util.Log;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ThreadSendData extends Thread {
    private boolean isSendingData=false;
    private boolean stop=false;
    private BluetoothGatt mBluetoothGatt;
    private ConcurrentLinkedQueue<BlueDataInfo> commands = new ConcurrentLinkedQueue<>();
    private final Object mPauseLock;

    public ThreadSendData(BluetoothGatt mBluetoothGatt) {
        this.mBluetoothGatt = mBluetoothGatt;
        mPauseLock=new Object();
        start();
    }
    public static final int bufferSize=20;

    /**
     * Items are sent in the order they are offered, one whole item at a time.
     */
    public void sendData(BlueDataInfo mBlueDataInfo){
        commands.offer(mBlueDataInfo);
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
                // An item offered after the last poll would otherwise wait for the next sendData.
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
        BlueDataInfo data=null;
        // The queue is drained completely before the thread pauses, so a burst of sendData calls
        // is written back to back.
        while ((data = commands.poll()) != null) {
            Log.e("blue","send= "+data.toString());
            sendNextData(data);
        }
        isSendingData = false;
        if (!stop){
            pauseThread();
        }
    }

    private void sendNextData(BlueDataInfo data) {
        sendNextData(data.getBytes());
    }

    /**
     * A null list counts as a failed send. The loop stops at the first chunk QppApi refuses and
     * drops the rest of that item. Chunks that are sent go out at least 40 ms apart; for example,
     * three chunks take about 120 ms.
     */
    private boolean sendNextData(List<byte[]> data) {
        if (data==null){
            return false;
        }
        boolean sendSuc=false;
        for (byte[] sendByte : data) {
            sendSuc = QppApi.qppSendData1(mBluetoothGatt, sendByte);
            if (!sendSuc){
                break;
            }
            try {
                Thread.sleep(20*2);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return sendSuc;
    }
}
