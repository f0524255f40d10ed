/*
 * Drives one LE scan and at most one GATT client to the mic. connectDev moves the link from
 * STATE_IDLE to STATE_CONNECTING. handleServicesDiscovered moves it to STATE_CONNECTED once
 * QppApi.qppEnable succeeds, and releaseLink or clearLinkState returns it to STATE_IDLE. Every
 * posted scan result and GATT event carries the ScanCallback or BluetoothGatt it came from. It is
 * dropped unless that object is still currentScan or mBluetoothGatt, so a stopped scan or a
 * replaced client never reports into the current one. Outgoing frames go through ThreadSendData1
 * or ThreadSendData; both are created only while connected and stopped whenever the link is
 * released.
 */
package com.britezo.godoxmic.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.britezo.godoxmic.bean.LorretoBluetoothDevice;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Process-wide owner of the LE scan and of the one GATT link to the mic (service FFE0, see
 * QppApi). GATT and scan events arrive on binder threads; they are handed to the main thread,
 * where all link state changes and every call to BlueToothCallBack / BlueSearchCallBack happen.
 */
public class BlueToothManage implements IBlueTooth {
    private static final String TAG = "BlueToothManage";

    /**
     * isConnect and both sendData methods require STATE_CONNECTED; a value other than these three
     * is never assigned.
     */
    private static final int STATE_IDLE = 0;
    /** connectGatt issued; link or services not ready yet */
    private static final int STATE_CONNECTING = 1;
    /** QPP notifications enabled; frames can be sent */
    private static final int STATE_CONNECTED = 2;

    /**
     * Replaced in getInstance only when the application context differs; the old one is released
     * first.
     */
    private static BlueToothManage instance;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Read inside each posted task, so the listener current at delivery time gets the event, not
     * the one current when it was posted.
     */
    private volatile BlueToothCallBack blueToothCallBack;
    private volatile BlueSearchCallBack searchCallBack;

    /**
     * Identity of the running scan, or null when none is running; posted results are kept only
     * while their ScanCallback is still this one.
     */
    private ScanCallback currentScan;
    /**
     * Cleared at each startScanDev, so each address is reported at most once per scan.
     */
    private final Set<String> foundAddresses = new HashSet<>();
    /**
     * Never cleared here, so names learnt in earlier scans still label a later connectDev to that
     * address.
     */
    private final Map<String, String> foundNames = new HashMap<>();

    /**
     * The current client; every GATT event compares its gatt against this to filter stale clients.
     */
    private volatile BluetoothGatt mBluetoothGatt;
    private volatile int connectState = STATE_IDLE;
    private volatile BluetoothDevice mCurrentDevice;
    private String mCurrentName = "";
    /** Left by disConnectDevOppo; closed once the stack reports the link down. */
    private BluetoothGatt closingGatt;
    /**
     * Created only in handleServicesDiscovered, and read without the lock by sendData(byte[]).
     */
    private volatile ThreadSendData1 sendThread;
    /**
     * Created lazily under the lock on this, which stopSendThreads also takes.
     */
    private ThreadSendData infoSendThread;

    private BlueToothManage(Context context) {
        this.context = context;
    }

    public static synchronized BlueToothManage getInstance(Context context) {
        // The application context is kept, so the singleton never holds an Activity; passing an
        // Activity stores its application context.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The application context only changes with a new application (e.g. between tests); the
        // old manager is released then.
        if (instance == null || instance.context != appContext) {
            if (instance != null) {
                instance.releaseAll();
            }
            instance = new BlueToothManage(appContext);
        }
        return instance;
    }

    /**
     * Looked up on every call rather than cached; null where the Bluetooth service is absent.
     */
    private BluetoothAdapter getAdapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    @Override
    public boolean checkDev() {
        // Both conditions must hold: an adapter exists and the device declares LE support.
        return getAdapter() != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    @Override
    public void setBlueToothCallBack(BlueToothCallBack blueToothCallBack) {
        this.blueToothCallBack = blueToothCallBack;
    }

    @Override
    public void setSearchCallBack(BlueSearchCallBack blueSearchCallBack) {
        this.searchCallBack = blueSearchCallBack;
    }

    @Override
    public boolean isOpen() {
        BluetoothAdapter adapter = getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    @Override
    public void autoOpen() {
        BluetoothAdapter adapter = getAdapter();
        // Nothing to do without an adapter, or when Bluetooth is already on.
        if (adapter == null || adapter.isEnabled()) {
            return;
        }
        boolean started = false;
        // From API 33 enable() is refused for this app's target, so the system prompt is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            try {
                // A false return or a refusal leaves started false, so the system prompt below is
                // tried instead.
                started = adapter.enable();
            } catch (SecurityException e) {
                Log.e(TAG, "enable refused", e);
            }
        }
        if (!started) {
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Needed because context is the application context, not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException | SecurityException e) {
                Log.e(TAG, "cannot ask to enable Bluetooth", e);
            }
        }
    }

    @Override
    public void startScanDev() {
        BluetoothAdapter adapter = getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            Log.w(TAG, "startScanDev: Bluetooth is off");
            return;
        }
        // A running scan is stopped quietly, so the listener gets no stopSearch between two scans.
        stopScanDev(false);
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) {
            return;
        }
        // Only the per-scan duplicate filter is reset; foundNames keeps earlier names.
        foundAddresses.clear();
        ScanCallback scan = new LeScanCallback();
        // Set before startScan: results may be delivered while it runs.
        currentScan = scan;
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build();
        try {
            // A null filter list reports every advertising device; low latency gives the fastest
            // results.
            scanner.startScan(null, settings, scan);
        } catch (SecurityException | IllegalStateException e) {
            Log.e(TAG, "startScan failed", e);
            currentScan = null;
            // A failed start is reported as stopSearch, posted like every other listener call.
            postStopSearch();
        }
    }

    /**
     * @param isCall 是否回调停止扫描结果 (only when a scan was running)
     */
    @Override
    public void stopScanDev(boolean isCall) {
        ScanCallback scan = currentScan;
        // With no scan running, nothing is stopped and stopSearch is not sent, even when isCall is
        // true.
        if (scan == null) {
            return;
        }
        // Cleared before stopScan, so results already posted fail the identity check in
        // onScanFound and are dropped.
        currentScan = null;
        BluetoothAdapter adapter = getAdapter();
        // With the adapter off there is no scanner, and the system has ended the scan already.
        BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner != null) {
            try {
                scanner.stopScan(scan);
            } catch (SecurityException | IllegalStateException e) {
                Log.e(TAG, "stopScan failed", e);
            }
        }
        if (isCall) {
            // For example, connectDev calls stopScanDev(true), so the listener learns that
            // scanning ended when a connection starts.
            postStopSearch();
        }
    }

    private void postStopSearch() {
        mainHandler.post(() -> {
            BlueSearchCallBack callBack = searchCallBack;
            if (callBack != null) {
                callBack.stopSearch();
            }
        });
    }

    /**
     * Runs on the scanner's thread; only the reads of the result happen here, and all bookkeeping
     * is posted.
     */
    private void onScanFound(final ScanCallback scan, ScanResult result) {
        final BluetoothDevice device = result.getDevice();
        if (device == null) {
            return;
        }
        ScanRecord record = result.getScanRecord();
        String advertised = record == null ? null : record.getDeviceName();
        // The name from the advertisement wins. If it is empty, the device's stored name is used.
        // If that is refused, name is null: foundNames is then not updated, and
        // LorretoBluetoothDevice shows the address.
        final String name = TextUtils.isEmpty(advertised) ? readDeviceName(device) : advertised;
        mainHandler.post(() -> {
            // Results of a stopped scan, and repeats within this scan, are dropped.
            if (scan != currentScan || !foundAddresses.add(device.getAddress())) {
                return;
            }
            if (!TextUtils.isEmpty(name)) {
                foundNames.put(device.getAddress(), name);
            }
            BlueSearchCallBack callBack = searchCallBack;
            if (callBack != null) {
                callBack.onFindDev(new LorretoBluetoothDevice(device, name));
            }
        });
    }

    /**
     * Without Bluetooth connect permission getName can throw SecurityException; that case is
     * treated as no name.
     */
    private static String readDeviceName(BluetoothDevice device) {
        try {
            return device.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    private class LeScanCallback extends ScanCallback {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            onScanFound(this, result);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Each batched result goes through the same path, so duplicates are still dropped by
            // address.
            for (ScanResult result : results) {
                onScanFound(this, result);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.e(TAG, "scan failed: " + errorCode);
            // Posted and identity-checked, so the failure of a scan that was already replaced does
            // not end the newer one.
            mainHandler.post(() -> {
                if (currentScan != this) {
                    return;
                }
                currentScan = null;
                BlueSearchCallBack callBack = searchCallBack;
                if (callBack != null) {
                    callBack.stopSearch();
                }
            });
        }
    }

    /**
     * Connects over GATT; the result comes as onBleConnect or onBleFailedConnect. Scanning stops
     * first. A call for the device already connected or being connected keeps that link.
     */
    @Override
    public boolean connectDev(String adress) {
        BluetoothAdapter adapter = getAdapter();
        // checkBluetoothAddress accepts only the upper-case, colon-separated form; a lower-case or
        // null address fails here, and the listener gets onBleFailedConnect.
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(adress)) {
            Log.e(TAG, "connectDev: cannot connect to " + adress);
            postFailedConnect();
            return false;
        }
        BluetoothDevice current = mCurrentDevice;
        // Same address with a client present: nothing is restarted. While still connecting, the
        // pending onBleConnect or onBleFailedConnect still arrives.
        if (mBluetoothGatt != null && current != null && adress.equals(current.getAddress())) {
            return true;
        }
        // Any other link is released without onBleDisConnect, so the listener hears about the old
        // device only through stopSearch and the new attempt's result.
        stopScanDev(true);
        releaseLink();

        BluetoothDevice device = adapter.getRemoteDevice(adress);
        BluetoothGatt gatt;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // TRANSPORT_LE forces LE on dual-mode devices; autoConnect false makes a direct,
                // one-time attempt.
                gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
            } else {
                gatt = device.connectGatt(context, false, gattCallback);
            }
        } catch (SecurityException e) {
            Log.e(TAG, "connectGatt refused", e);
            gatt = null;
        }
        // connectGatt can return null; the listener then gets onBleFailedConnect, and the state
        // stays idle from releaseLink.
        if (gatt == null) {
            postFailedConnect();
            return false;
        }
        String name = foundNames.get(adress);
        // Name preference: the name from a scan, then the device's stored name, then "".
        mCurrentName = TextUtils.isEmpty(name) ? nonNull(readDeviceName(device)) : name;
        mCurrentDevice = device;
        // GATT events reach handleConnectionState only through mainHandler, so when connectDev
        // runs on the main thread these fields are set before the first event is compared with
        // them.
        connectState = STATE_CONNECTING;
        mBluetoothGatt = gatt;
        return true;
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    private void postFailedConnect() {
        mainHandler.post(() -> {
            BlueToothCallBack callBack = blueToothCallBack;
            if (callBack != null) {
                callBack.onBleFailedConnect();
            }
        });
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            // The gatt is captured, so the handler can tell whether this client is still current.
            mainHandler.post(() -> handleConnectionState(gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            mainHandler.post(() -> handleServicesDiscovered(gatt, status));
        }

        // Before API 33 only this overload is called; the value is copied before it can change.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            if (value != null) {
                deliverData(gatt, value.clone());
            }
        }

        // From API 33; does not call the overload above.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            if (value != null) {
                deliverData(gatt, value.clone());
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue();
            // A failed write is only logged; the listener gets no call for it.
            if (status != BluetoothGatt.GATT_SUCCESS || value == null) {
                Log.e(TAG, "write failed: " + status);
                return;
            }
            // Copied before posting, because the characteristic's value can change before the main
            // thread runs the task.
            final byte[] sent = value.clone();
            mainHandler.post(() -> {
                BlueToothCallBack callBack = blueToothCallBack;
                // A write that completes after its client was replaced is not reported.
                if (gatt == mBluetoothGatt && callBack != null) {
                    callBack.onSendData(BlueDataInfo.WRITE, commandOf(sent), sent.length);
                }
            });
        }
    };

    /**
     * The command code of a frame 68 len cmd ..., or -1 for a shorter one.
     */
    private static int commandOf(byte[] frame) {
        // Example: for the frame 0x68, 0x05, 0xA1, … this returns 0xA1 & 0xFF = 161; without the
        // mask a byte of 0x80 or more would turn negative. A two-byte frame gives -1.
        return frame.length > 2 ? frame[2] & 0xFF : -1;
    }

    private void deliverData(final BluetoothGatt gatt, final byte[] value) {
        // Posted, so notifications reach the listener on the main thread in arrival order; those
        // from a replaced client are dropped.
        mainHandler.post(() -> {
            BlueToothCallBack callBack = blueToothCallBack;
            if (gatt == mBluetoothGatt && callBack != null) {
                callBack.onReceiveData(BlueDataInfo.READ, commandOf(value), value.length, value);
            }
        });
    }

    private void handleConnectionState(BluetoothGatt gatt, int status, int newState) {
        Log.i(TAG, "connection state " + newState + ", status " + status);
        // A client already let go of is ignored, apart from closing the one disConnectDevOppo
        // left.
        if (gatt != mBluetoothGatt) {
            // A client already let go of; only the one left by disConnectDevOppo needs closing.
            if (gatt == closingGatt && newState == BluetoothProfile.STATE_DISCONNECTED) {
                closingGatt = null;
                closeGatt(gatt);
            }
            return;
        }
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            // Discovery starts only once per attempt; a repeated CONNECTED report, or one after
            // services were enabled, is ignored.
            if (connectState != STATE_CONNECTING) {
                return;
            }
            boolean started;
            try {
                // The outcome arrives later through onServicesDiscovered and
                // handleServicesDiscovered.
                started = gatt.discoverServices();
            } catch (SecurityException e) {
                started = false;
            }
            if (!started) {
                failConnect();
            }
            return;
        }
        // A non-success status or a disconnect ends the link. A success status with an
        // intermediate state, such as connecting, falls through and changes nothing.
        if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED) {
            // Decides the callback: a link that reached STATE_CONNECTED reports onBleDisConnect;
            // an attempt that had not reports onBleFailedConnect.
            boolean wasConnected = connectState == STATE_CONNECTED;
            releaseLink();
            BlueToothCallBack callBack = blueToothCallBack;
            if (callBack != null) {
                if (wasConnected) {
                    callBack.onBleDisConnect();
                } else {
                    callBack.onBleFailedConnect();
                }
            }
        }
    }

    private void handleServicesDiscovered(BluetoothGatt gatt, int status) {
        // Results for a stale client, or after notifications were already enabled, are ignored.
        if (gatt != mBluetoothGatt || connectState != STATE_CONNECTING) {
            return;
        }
        boolean enabled;
        try {
            // qppEnable is tried only after successful discovery; a false result or a permission
            // refusal fails the attempt.
            enabled = status == BluetoothGatt.GATT_SUCCESS && QppApi.qppEnable(gatt);
        } catch (SecurityException e) {
            enabled = false;
        }
        if (!enabled) {
            failConnect();
            return;
        }
        // Created before the state becomes connected, so sendData(byte[]) never sees
        // STATE_CONNECTED without a thread.
        sendThread = new ThreadSendData1(gatt);
        connectState = STATE_CONNECTED;
        BlueToothCallBack callBack = blueToothCallBack;
        if (callBack != null) {
            // Called after the state changes, so isConnect() is already true inside onBleConnect.
            callBack.onBleConnect();
        }
    }

    /**
     * Releases the client first, so isConnect() is false and getConnectAddress() is "" when
     * onBleFailedConnect runs.
     */
    private void failConnect() {
        releaseLink();
        BlueToothCallBack callBack = blueToothCallBack;
        if (callBack != null) {
            callBack.onBleFailedConnect();
        }
    }

    @Override
    public boolean sendData(BlueDataInfo blueDataInfo) {
        BluetoothGatt gatt = mBluetoothGatt;
        // Nothing is queued before the link is ready; the caller gets false and must resend.
        if (blueDataInfo == null || gatt == null || connectState != STATE_CONNECTED) {
            return false;
        }
        // Shares the lock with stopSendThreads, so a thread cannot be created while the link's
        // threads are being torn down.
        synchronized (this) {
            if (infoSendThread == null) {
                // Created on first use for each link and bound to the client current at that
                // moment.
                infoSendThread = new ThreadSendData(gatt);
            }
            infoSendThread.sendData(blueDataInfo);
        }
        return true;
    }

    /**
     * Queues one frame; it is written about 100 ms later by ThreadSendData1.
     */
    @Override
    public boolean sendData(byte[] blueSendByteInfo) {
        ThreadSendData1 thread = sendThread;
        // Returns false when not connected or when the frame is null; nothing is queued then.
        if (blueSendByteInfo == null || thread == null || connectState != STATE_CONNECTED) {
            return false;
        }
        thread.sendData(blueSendByteInfo);
        return true;
    }

    @Override
    public boolean isConnect() {
        // Both checks are needed, because releasing the link clears the client and the state
        // separately.
        return connectState == STATE_CONNECTED && mBluetoothGatt != null;
    }

    /**
     * Address of the device connected or being connected, "" when there is none.
     */
    @Override
    public String getConnectAddress() {
        BluetoothDevice device = mCurrentDevice;
        return device == null ? "" : device.getAddress();
    }

    @Override
    public String getConnectName() {
        return getName();
    }

    /**
     * Name of the device connected or being connected (the advertised one when it was scanned).
     */
    public String getName() {
        return mCurrentName;
    }

    public BluetoothDevice getmCurrentDevice() {
        return mCurrentDevice;
    }

    @Override
    public BluetoothDevice getLinedDevice() {
        return getmCurrentDevice();
    }

    /**
     * Drops the link at once, without onBleDisConnect.
     */
    @Override
    public boolean disConnectDev() {
        // Returns false when there was no client.
        return releaseLink();
    }

    /**
     * Drops the link without onBleDisConnect, but closes the GATT client of an established link
     * only after the stack has reported the disconnection (for phones that lose the disconnect
     * when close follows at once). A pending attempt is closed at once.
     */
    @Override
    public boolean disConnectDevOppo() {
        BluetoothGatt gatt = mBluetoothGatt;
        if (gatt == null) {
            return false;
        }
        // An attempt that was still pending is released and closed at once, like disConnectDev.
        if (connectState != STATE_CONNECTED) {
            return releaseLink();
        }
        stopSendThreads();
        // The state is cleared first, so this client's later DISCONNECTED event takes the stale
        // branch of handleConnectionState. That branch closes the client and sends no listener
        // call.
        clearLinkState();
        // Only one client waits to be closed; an older one still waiting is closed now.
        if (closingGatt != null) {
            closeGatt(closingGatt);
        }
        closingGatt = gatt;
        try {
            gatt.disconnect();
        } catch (SecurityException e) {
            // If disconnect is refused, no DISCONNECTED event is awaited; the client is closed at
            // once.
            closingGatt = null;
            closeGatt(gatt);
        }
        return true;
    }

    /**
     * Abandons a connection attempt that has not reached onBleConnect.
     */
    @Override
    public boolean cancelConnect() {
        // Returns false once the link is connected, so this never tears down an established link.
        if (mBluetoothGatt == null || connectState != STATE_CONNECTING) {
            return false;
        }
        return releaseLink();
    }

    /**
     * @return whether a scan or a link was stopped
     */
    @Override
    public boolean close() {
        // Read before stopScanDev clears currentScan.
        boolean scanning = currentScan != null;
        stopScanDev(true);
        boolean linked = releaseLink();
        // A client still waiting for its DISCONNECTED event is closed without waiting.
        if (closingGatt != null) {
            closeGatt(closingGatt);
            closingGatt = null;
        }
        return scanning || linked;
    }

    /**
     * close(), then forgets both listeners and every event not yet delivered.
     */
    @Override
    public void releaseAll() {
        close();
        // Drops every posted task, including the stopSearch that close just posted, so no listener
        // call follows releaseAll.
        mainHandler.removeCallbacksAndMessages(null);
        blueToothCallBack = null;
        searchCallBack = null;
    }

    /**
     * Stops the send threads and disconnects and closes the GATT client; no callback.
     *
     * @return whether there was a link
     */
    private boolean releaseLink() {
        // Read before clearLinkState nulls the field.
        BluetoothGatt gatt = mBluetoothGatt;
        stopSendThreads();
        // Cleared before disconnect, so any event from this client is treated as stale and reaches
        // no listener.
        clearLinkState();
        if (gatt == null) {
            return false;
        }
        try {
            gatt.disconnect();
        } catch (SecurityException e) {
            Log.e(TAG, "disconnect refused", e);
        }
        // Closed right after disconnect, unlike disConnectDevOppo, which waits for the stack.
        closeGatt(gatt);
        return true;
    }

    private void clearLinkState() {
        mBluetoothGatt = null;
        connectState = STATE_IDLE;
        mCurrentDevice = null;
        mCurrentName = "";
    }

    private static void closeGatt(BluetoothGatt gatt) {
        try {
            gatt.close();
        } catch (SecurityException e) {
            Log.e(TAG, "close refused", e);
        }
    }

    private void stopSendThreads() {
        // Cleared first, so sendData(byte[]) stops handing frames to this thread.
        ThreadSendData1 thread = sendThread;
        sendThread = null;
        if (thread != null) {
            thread.closeSendThread();
            // Wakes the paused loop so that it sees the stop flag.
            thread.onResume();
        }
        synchronized (this) {
            if (infoSendThread != null) {
                infoSendThread.closeSendThread();
                infoSendThread.onResume();
                infoSendThread = null;
            }
        }
    }
}
