/*
 * Scans for Bluetooth microphones, lets the user pick one, links to it and returns a result to the
 * caller. Each onResume runs the permission flow, showing a tip dialog first when coarse location
 * is missing; once permission is granted, the flow either starts a scan with a spinning animation
 * or asks the system to turn Bluetooth on. Found devices are added to mDevices once per MAC
 * address and shown by the adapter. Tapping a row leads to connectBlue, which starts the link and
 * arms a reconnect loop and a timeout. Once connected, it sends a pairing command every second
 * until a matching reply finishes the activity with result 112 or 113. All delayed tasks share one
 * Handler and are cancelled together.
 */
package com.britezo.godoxmic.activity.blue;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.adapter.BluetoothDevAdapter;
import com.britezo.godoxmic.activity.base.BaseActivity;
import com.britezo.godoxmic.bean.LorretoBluetoothDevice;
import com.britezo.godoxmic.bluetooth.BlueModel;
import com.britezo.godoxmic.bluetooth.BlueSearchCallBack;
import com.britezo.godoxmic.bluetooth.BlueToothCallBack;
import com.britezo.godoxmic.bluetooth.MicBlueDataInfo;
import com.britezo.godoxmic.databinding.ActivityBluetoothLinkBinding;
import com.britezo.godoxmic.dialog.HintDialog;
import com.britezo.godoxmic.dialog.ProDialog;
import com.britezo.godoxmic.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

public class BluetoothLinkActivity extends BaseActivity<ActivityBluetoothLinkBinding> implements CompoundButton.OnCheckedChangeListener {
    /**
     * Request code sent with the system enable-Bluetooth screen.
     */
    private int REQUEST_ENABLE_BT = 2;

    /**
     * Loaded only in the permission callback when Bluetooth is already on, so it can still be null
     * when the switch is toggled.
     */
    private Animation circle_anim;

    /**
     * Backing list shared with the adapter; after each change, notifyDataSetChanged must be
     * called.
     */
    private List<LorretoBluetoothDevice> mDevices = new ArrayList<>();
    private BluetoothDevAdapter mBluetoothDevAdapter;
    private BlueModel mBlueModel;
    /**
     * Set from the tapped row, or from the model's linked device in onResume; sendData and
     * onBleConnect do nothing while it is null.
     */
    private BluetoothDevice mCurrentDevice;//当前的设备
    private ProDialog mProDialog;
    /**
     * Incremented before each check, so only the first requestPermission call (times 1) asks the
     * system; later calls just run the callback if the permissions are already held.
     */
    private int times;
    /**
     * Limits the enable-Bluetooth screen to one launch per activity instance, since onResume
     * reruns the permission flow every time the screen returns.
     */
    private boolean isApplyBluetooth = false;

    /**
     * One Handler carries the reconnect, timeout and pairing tasks, so
     * removeCallbacksAndMessages(null) cancels all of them at once.
     */
    private Handler handler = new Handler();
    /**
     * Name of the chosen device, returned to the caller in the "name" extra.
     */
    private String deviceName = "";

    @Override
    protected void initEventAndData() {
        // initEventAndData runs inside onCreate, so the model exists before onResume and the
        // switch listener use it.
        if (mBlueModel == null) {
            mBlueModel = new BlueModel(this);
        }
        TextView tv_head_title = findViewById(R.id.tv_head_title);
        binding.switchBluetooth.setOnCheckedChangeListener(this);
        tv_head_title.setText(getString(R.string.text_bluetooth_dev));

        ImageView iv_activity_back = findViewById(R.id.iv_activity_back);
        iv_activity_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressBack();
            }
        });
    }

    @Override
    protected void initView() {
        mDevices.clear();
        mBluetoothDevAdapter = new BluetoothDevAdapter(BluetoothLinkActivity.this, mDevices);
        binding.rvBluetooth.setAdapter(mBluetoothDevAdapter);


        // Glide loads the mipmap search animation into the image view.
        Glide.with(BluetoothLinkActivity.this).load(R.mipmap.search_anim).into(binding.ivAnim);
    }

    private void showPermissionTipDialog(){
        HintDialog permissionTipDialog = new HintDialog(this, getString(R.string.permission_dialog_tip), false);
        permissionTipDialog.setOnListener(new HintDialog.ClickListener() {
            @Override
            public void cancle() {
                permissionTipDialog.dismiss();
            }

            @Override
            public void confirm() {
                // Confirm dismisses the dialog and starts the permission flow; cancel only
                // dismisses, so nothing is scanned until the next onResume shows the dialog again.
                permissionTipDialog.dismiss();
                requestPermission();
            }
        });
        permissionTipDialog.setCanceledOnTouchOutside(false);
        permissionTipDialog.show();
    }

    private void requestPermission(){
        times++;
        // From Android 12 the runtime BLUETOOTH_SCAN and BLUETOOTH_CONNECT permissions are
        // requested along with the two location permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            checkPermission(new BaseActivity.CheckPermListener() {
                @Override
                public void superPermission() {
                    // If checkDev is false, nothing happens: no scan and no enable request.
                    if (mBlueModel.checkDev()) {
                        if (mBlueModel.isOpen()) {
                            circle_anim = AnimationUtils.loadAnimation(BluetoothLinkActivity.this, R.anim.anim_round_rotate);
                            LinearInterpolator interpolator = new LinearInterpolator();
                            circle_anim.setInterpolator(interpolator);
                            if (circle_anim != null) {
                                binding.ivCycleRotate.startAnimation(circle_anim);
                            }
                            startBlueSearch();
                        } else {
                            if (!isApplyBluetooth) {
                                isApplyBluetooth = true;
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                enableBtIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                            }
                        }
                    }
                }
            }, R.string.permiss_tip, times,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT); // 动态权限申请
        } else {
            // Below Android 12 only the location permissions are asked for; the callback body is
            // the same as above.
            checkPermission(new BaseActivity.CheckPermListener() {
                @Override
                public void superPermission() {
                    if (mBlueModel.checkDev()) {
                        if (mBlueModel.isOpen()) {
                            circle_anim = AnimationUtils.loadAnimation(BluetoothLinkActivity.this, R.anim.anim_round_rotate);
                            LinearInterpolator interpolator = new LinearInterpolator();
                            circle_anim.setInterpolator(interpolator);
                            if (circle_anim != null) {
                                binding.ivCycleRotate.startAnimation(circle_anim);
                            }
                            startBlueSearch();
                        } else {
                            if (!isApplyBluetooth) {
                                isApplyBluetooth = true;
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                enableBtIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                            }
                        }
                    }
                }
            }, R.string.permiss_tip, times,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION); // 动态权限申请
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only coarse location is checked here; if it is already granted, the flow skips the tip
        // dialog.
        if (ContextCompat.checkSelfPermission(BluetoothLinkActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestPermission();
        } else {
            showPermissionTipDialog();
        }

        // Adopts a device the model already reports as linked, unless one was chosen earlier.
        if (mCurrentDevice == null) {
            mCurrentDevice = mBlueModel.getLinedDevice();
        }
    }


    /**
     * 蓝牙搜索
     */
    public void startBlueSearch() {
        // Does nothing while Bluetooth is off; the enable request in the permission flow covers
        // that case.
        if (!mBlueModel.isOpen()) {
            return;
        }
        mBlueModel.setSearchCallBack(new BlueSearchCallBack() {
            @Override
            public void onFindDev(LorretoBluetoothDevice device) {
                onBlueDevice(device);

            }

            @Override
            public void stopSearch() {
                if (BluetoothLinkActivity.this.isFinishing()) {
                    return;
                }
            }
        });
        mBlueModel.startScanDev();
    }

    private void onBlueDevice(LorretoBluetoothDevice device) {
        if (isFinishing()) {
            return;
        }
        // Linear search by MAC address, so a second report from the same device leaves the list
        // and the adapter untouched.
        boolean addable = true;
        for (int i = 0; i < mDevices.size(); i++) {
            LorretoBluetoothDevice device_item = mDevices.get(i);
            if (device.getDevice().getAddress().equals(device_item.getDevice().getAddress())) {
                addable = false;
            }
        }
        if (addable) {
            mDevices.add(device);
            mBluetoothDevAdapter.notifyDataSetChanged();
        }
    }

    /**
     * pos must be a valid index into mDevices; the chosen device and its name are stored before
     * any connection work starts.
     */
    public void onBlueTooth(int pos) {
        LorretoBluetoothDevice bean = mDevices.get(pos);
        mCurrentDevice = bean.getDevice();
        deviceName = bean.getName();
        if (!mBlueModel.isConnect()) {
            connectBlue(bean.getDevice().getAddress());
            return;
        }
        // If connected to a different address, disconnect and connect to the new one; if it is the
        // same address, only show a toast; if no connected address is stored, disconnect and
        // reconnect.
        if (!TextUtils.isEmpty(mBlueModel.getConnectAddress())) {
            if (!TextUtils.isEmpty(bean.getDevice().getAddress())) {
                if (!mBlueModel.getConnectAddress().equals(bean.getDevice().getAddress())) {
                    mBlueModel.disConnectDev();
                    connectBlue(bean.getDevice().getAddress());

                } else {
                    ToolUtil.showShort(BluetoothLinkActivity.this, "蓝牙已连接");
                }
            }
        } else {
            mBlueModel.disConnectDev();
            connectBlue(bean.getDevice().getAddress());
        }
    }

    private void connectBlue(final String address) {
        // The progress dialog is created once and shown again on each connect attempt.
        if (mProDialog == null) {
            mProDialog = new ProDialog(getString(R.string.connecting));
        }
        mProDialog.show(getSupportFragmentManager(), "ProDialog");
        // Every 10 seconds the link is dropped and retried, starting 10 seconds after the first
        // attempt.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBlueModel.disConnectDev();
                mBlueModel.connectDev(address);
                handler.postDelayed(this, 10000L);
            }
        }, 10000L);
        // At 28 seconds all handler tasks are cleared, so the retries at 10 s and 20 s run and the
        // one due at 30 s never does.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacksAndMessages(null);
                if (mProDialog != null) {
                    mProDialog.dismiss();
                }
                mBlueModel.disConnectDev();
                ToolUtil.showShort(BluetoothLinkActivity.this, getString(R.string.connect_dev_timeout));
            }
        }, 28000L);
        // 接收蓝牙传回的数据和连接状态数据
        mBlueModel.setBlueToothCallBack(new BlueToothCallBack() {
            @Override
            public void onBleConnect() { // 蓝牙连接成功
                Log.i("connectblue", "onBleConnect...");
                if (mCurrentDevice != null) {
                    // 取消重连和超时任务，0.8秒后开始每秒发送对频指令
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("carl", "sendData MODEL_RECEIVE:");
                            sendData(0xA6, 0, 0);
                            handler.postDelayed(this, 1000);
                        }
                    }, 800);
                }
            }

            @Override
            public void onBleDisConnect() {
                if (mProDialog != null) {
                    mProDialog.dismiss();
                }
            }

            @Override
            public void onBleFailedConnect() { // 蓝牙连接失败
                if (mProDialog != null) {
                    mProDialog.dismiss();
                }
                mBluetoothDevAdapter.notifyDataSetChanged();
                ToolUtil.showShort(BluetoothLinkActivity.this, getString(R.string.connect_dev_failure));
                handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onReceiveData(int cmd, int type, int state, byte[] data) {
                Log.i("carl", "MODEL_RECEIVE testSend2:" + ToolUtil.bytes2HexString(data));
                // Reads the third byte of the reply as unsigned and matches it against the command
                // sent by the pairing loop.
                if (data != null && ToolUtil.toUnsignedInt(data[2]) == 0xA6) {//0xA6 对频指令
                    if (mProDialog != null) {
                        mProDialog.dismiss();
                    }
                    ToolUtil.showShort(BluetoothLinkActivity.this, getString(R.string.tip_blue_connect_success));
                    Intent intent = new Intent();
                    intent.putExtra("name", deviceName);
                    // Replies shorter than 10 bytes give result 112 and longer ones give 113; for
                    // example, an 8-byte reply returns 112.
                    if (data.length < 10) {
                        setResult(112, intent);
                    } else {
                        setResult(113, intent);
                    }
                    finish();
                }
            }

            @Override
            public void onSendData(int cmd, int type, int state) {
                Log.e("onReceiveData", "send->cmd--" + cmd + ",type--" + type + ",state--" + state);
            }
        });
        Log.i("connectblue", "connectDev...");
        // The callback and both timers are set up before connectDev, so an early connect callback
        // finds them in place.
        mBlueModel.connectDev(address);
    }

    /**
     * Packets are dropped without notice unless a device is chosen and the model reports a live
     * connection.
     */
    public void sendData(int cmdCode, int data1, int data2) {
        if (mCurrentDevice != null && mBlueModel.isConnect()) {
            MicBlueDataInfo micBlueDataInfo = new MicBlueDataInfo();
            micBlueDataInfo.setCmdCode(cmdCode);
            micBlueDataInfo.setData1(data1);
            micBlueDataInfo.setData2(data2);
            // The logged bytes come from getMicBlueData648, while the bytes actually sent come
            // from getMicBlueData.
            Log.i("carl", "testSend1:" + ToolUtil.bytes2HexString(micBlueDataInfo.getMicBlueData648()));
            if (mCurrentDevice != null && mBlueModel.isConnect()) {
                mBlueModel.sendData(micBlueDataInfo.getMicBlueData());
            }
        }

    }

    /**
     * 返回按钮
     */
    public void pressBack() {
        // Result 111 is set only by the on-screen back button; the hardware back key goes through
        // the base onKeyDown, which finishes without setting a result.
        setResult(111);
        finish();
    }

    @Override
    protected ActivityBluetoothLinkBinding inflateBinding(LayoutInflater inflater) {
        return ActivityBluetoothLinkBinding.inflate(inflater);
    }

    protected int getLayoutId() {
        return R.layout.activity_bluetooth_link;
    }
    @Override
    protected void onDestroy() {
        // After super clears the binding, scanning stops and every pending reconnect, timeout or
        // pairing task is cancelled, so none of them runs after the screen is gone.
        super.onDestroy();
        //停止扫描
        if (mBlueModel != null) {
            mBlueModel.stopScanDev(true);
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning the switch on restarts the spinner if it is loaded, asks the model to open
        // Bluetooth and shows the list; turning it off stops the spinner, closes Bluetooth and
        // hides the list.
        if (buttonView.isChecked()) {
            if (circle_anim != null) {
                binding.ivCycleRotate.startAnimation(circle_anim);
            }
            mBlueModel.autoOpen();
            binding.rvBluetooth.setVisibility(View.VISIBLE);
        } else {
            binding.ivCycleRotate.clearAnimation();
            mBlueModel.close();
            binding.rvBluetooth.setVisibility(View.GONE);
        }
    }
}
