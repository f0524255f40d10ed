/*
 * Controls a connected Bluetooth mic light. Mode buttons, color buttons and the brightness SeekBar
 * update currentMode, currentColor and currentLight, and sendData packs them into a
 * MicBlueDataInfo frame that BlueModel writes to the device, so each mode, color or brightness
 * change resends all three values together. onResume picks up the linked device, installs the
 * BlueToothCallBack and sends the 0xa6 status query. A 0xa6 reply in onReceiveData overwrites the
 * same three fields and the status text. startBlueSearchAndConnected scans, gathers one entry per
 * address through onBlueDevice, and connects to a found device whose address is in BluDeviceCache.
 */
package com.britezo.godoxmic.activity.blue;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.base.BaseActivity;
import com.britezo.godoxmic.bean.LorretoBluetoothDevice;
import com.britezo.godoxmic.bluetooth.BluDeviceCache;
import com.britezo.godoxmic.bluetooth.BlueModel;
import com.britezo.godoxmic.bluetooth.BlueSearchCallBack;
import com.britezo.godoxmic.bluetooth.BlueToothCallBack;
import com.britezo.godoxmic.bluetooth.MicBlueDataInfo;
import com.britezo.godoxmic.databinding.ActivityDevControlBinding;
import com.britezo.godoxmic.util.ToolUtil;
import com.britezo.godoxmic.view.CircleBar;
import com.britezo.godoxmic.view.CircleSeekbar;
import com.britezo.godoxmic.view.RoundBreatheView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BluetoothDevControl extends BaseActivity<ActivityDevControlBinding> implements View.OnClickListener {

    private static final String TAG = "BluetoothDevControl";
    /**
     * 单色常亮按钮
     */
    @BindView(R.id.btn_single)
    Button btn_single;
    /**
     * 打开蓝牙设备页面按钮
     */
    @BindView(R.id.tv_bluetooth)
    TextView tv_bluetooth;
    /**
     * 蓝牙信息
     */
    @BindView(R.id.tv_bluetooth_info)
    TextView tv_bluetooth_info;
    /**
     * 呼吸灯按钮
     */
    @BindView(R.id.btn_breathe)
    Button btn_breathe;
    /**
     * 七彩循环灯按钮
     */
    @BindView(R.id.btn_color_cyle)
    Button btn_color_cyle;
    /**
     * 色彩缓变按钮
     */
    @BindView(R.id.btn_gradenti)
    Button btn_gradenti;
    /**
     * 声音效果按钮
     */
    @BindView(R.id.btn_sound_effect)
    Button btn_sound_effect;
    /**
     * 开启按钮
     */
    @BindView(R.id.btn_light_switch_on)
    Button btn_light_switch_on;
    /**
     * 关闭按钮
     */
    @BindView(R.id.btn_light_switch_off)
    Button btn_light_switch_off;

    /**单色红*/
    @BindView(R.id.btn_color_red)
    Button btn_color_red;
    /**单色品红*/
    @BindView(R.id.btn_color_megenta)
    Button btn_color_megenta;
    /**单色蓝*/
    @BindView(R.id.btn_color_blue)
    Button btn_color_blue;
    /**单色青蓝*/
    @BindView(R.id.btn_color_cyan_blue)
    Button btn_color_cyan_blue;
    /**单色绿*/
    @BindView(R.id.btn_color_green)
    Button btn_color_green;
    /**单色黄*/
    @BindView(R.id.btn_color_yellow)
    Button btn_color_yellow;
    /**单色白*/
    @BindView(R.id.btn_color_white)
    Button btn_color_white;

    /**
     * seekbar 亮度进度条
     * tv_light 灯光亮度
     */
    @BindView(R.id.seekbar) SeekBar seekbar;
    @BindView(R.id.tv_light) TextView tv_light;
    /**当前Mic灯状态*/
    @BindView(R.id.tv_micdev_status) TextView tv_micdev_status;
    /**
     * 圆形进度条
     */
    @BindView(R.id.circlebar) CircleBar circlebar;
    @BindView(R.id.circleseekbar) CircleSeekbar circleseekbar;
    @BindView(R.id.tv_progress) TextView tv_progress;

    /**呼吸灯 动画*/
    private Animation animationBreathe;
    @BindView(R.id.roundview) RoundBreatheView roundBreatheView;

    /**
     * Devices seen during a scan, one per address as kept by onBlueDevice; stopSearch reads it to
     * choose which cached device to connect.
     */
    private List<BluetoothDevice> mDevices = new ArrayList<BluetoothDevice>();
    /**
     * Device that commands target; when null it is fetched from blueModel.getLinedDevice() in
     * onResume or onBleConnect, and sendData does nothing while it stays null.
     */
    BluetoothDevice mCurrentDevice;
    BlueModel blueModel;

    /**当前设置状态*/
    int currentMode;
    /**
     * Last color code, 0xf0 to 0xf6, set by a color button or a status reply; until then it holds
     * the int default 0, which is what mode and brightness commands send as the color.
     */
    int currentColor;
    /**
     * Brightness sent with every mode and color command; set from the SeekBar progress or from
     * byte 5 of a status reply.
     */
    int currentLight;

    @Override
    protected ActivityDevControlBinding inflateBinding(LayoutInflater inflater) {
        // The ButterKnife fields are bound against this binding's root, so they stay null until
        // this has run, and initView dereferences them.
        ActivityDevControlBinding devControlBinding = ActivityDevControlBinding.inflate(inflater);
        ButterKnife.bind(this, devControlBinding.getRoot());
        return devControlBinding;
    }

    protected int getLayoutId() {
        return R.layout.activity_dev_control;
    }

    @Override
    protected void initEventAndData() {
        // BlueModel is created only once; onResume, sendData and the search code call it without a
        // null check, so this must run before them.
        if (blueModel == null) {
            blueModel = new BlueModel(this);
        }
    }

    @Override
    protected void initView() {
        tv_bluetooth.setOnClickListener(this);
        btn_single.setOnClickListener(this);
        btn_breathe.setOnClickListener(this);
        btn_color_cyle.setOnClickListener(this);
        btn_gradenti.setOnClickListener(this);
        btn_sound_effect.setOnClickListener(this);
        btn_light_switch_on.setOnClickListener(this);
        btn_light_switch_off.setOnClickListener(this);
        btn_color_red.setOnClickListener(this);
        btn_color_megenta.setOnClickListener(this);
        btn_color_cyan_blue.setOnClickListener(this);
        btn_color_blue.setOnClickListener(this);
        btn_color_green.setOnClickListener(this);
        btn_color_yellow.setOnClickListener(this);
        btn_color_white.setOnClickListener(this);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also fires when onReceiveData calls setProgress with a different value. For
                // example, a reply reporting brightness 50 while the bar shows 30 sets progress to
                // 50 and sends (currentMode, currentColor, 50) back to the device.
                currentLight = progress;
                tv_light.setText(currentLight + "");
                sendData(currentMode, currentColor, currentLight);
            }
        });

        circleseekbar.setOnSeekBarChangeListener(new CircleSeekbar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(CircleSeekbar seekbar, int progress) {
            }

            @Override
            public void onProgressChanged(CircleSeekbar seekbar, int progress, boolean fromUser) {
                // The circular bar only updates its percentage label; nothing is sent to the
                // device from here.
                tv_progress.setText(progress + "%");
            }
        });
        initAnimation();
    }

    private void initAnimation() {
        /**动画加载*/
        animationBreathe = AnimationUtils.loadAnimation(this, R.anim.voice_button_anim);

        // The breathe view animates from the start; btn_single clears the animation and hides the
        // view, and btn_breathe shows it and restarts this same Animation instance.
        roundBreatheView.startAnimation(animationBreathe);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A device is looked up only when none is held, so a device already set is kept across
        // resumes.
        if (mCurrentDevice == null) {
            mCurrentDevice = blueModel.getLinedDevice();
        }
        // The callback is installed again on every resume, before the status query, so the reply
        // reaches this activity's handler.
        setBluetoothCallBack();
        if (mCurrentDevice != null && blueModel.isConnect()) {
            if (!TextUtils.isEmpty(mCurrentDevice.getName())) {
                tv_bluetooth_info.setText(mCurrentDevice.getName());
            }
            // 0xa6: 查询当前灯状态
            sendData(0xa6, 0, 0);
        } else {
            // With no device or no connection, the status line is cleared and the info text shows
            // that no Bluetooth device is connected yet.
            tv_bluetooth_info.setText("暂未连接蓝牙设备");
            tv_micdev_status.setText("");
        }
    }

    private void setBluetoothCallBack() {
        blueModel.setBlueToothCallBack(new BlueToothCallBack() {
            @Override
            public void onBleConnect() {
                // On connect, the linked device is fetched if none is held and its name is shown.
                // The code then waits 1000 ms on the callback's thread and sends the same 0xa6
                // status query that onResume sends.
                Log.i(TAG, "onBleConnect");
                if (mCurrentDevice == null) {
                    mCurrentDevice = blueModel.getLinedDevice();
                }
                tv_bluetooth_info.setText(mCurrentDevice.getName());
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                sendData(0xa6, 0, 0);
            }

            @Override
            public void onBleDisConnect() {

            }

            @Override
            public void onBleFailedConnect() {

            }

            @Override
            public void onReceiveData(int cmdCode, int data1, int data2, byte[] data) {
                Log.i("carl", "testSend2:" + ToolUtil.bytes2HexString(data));
                // A null payload is logged as hex above and otherwise ignored.
                if (data != null) {
                    Log.e("onReceiveData", "data--" + Arrays.toString(data));
                    // 字节2: 命令码, 3: 模式, 4: 颜色, 5: 亮度, 6: 开关状态
                    boolean isMicData = ToolUtil.toUnsignedInt(data[2]) == 0xa6;
                    // Only replies whose command byte is 0xa6 are parsed. Example: bytes 2 to 6
                    // reading 0xa6, 0xa1, 0xf2, 40, 0 set currentMode 0xa1, currentColor 0xf2 and
                    // currentLight 40, and produce the text "单色呼吸 蓝 灯亮度:40 开灯".
                    if (isMicData) {
                        StringBuilder statusInfo = new StringBuilder();

                        // A mode byte outside 0xa0 to 0xa5 leaves currentMode unchanged and adds
                        // no text.
                        switch (ToolUtil.toUnsignedInt(data[3])) {
                            case 0xa0:
                                currentMode = 0xa0;
                                statusInfo.append("单色常亮 ");
                                break;
                            case 0xa1:
                                currentMode = 0xa1;
                                statusInfo.append("单色呼吸 ");
                                break;
                            case 0xa2:
                                currentMode = 0xa2;
                                statusInfo.append("单色渐变 ");
                                break;
                            case 0xa3:
                                currentMode = 0xa3;
                                statusInfo.append("七色循环 ");
                                break;
                            case 0xa4:
                                currentMode = 0xa4;
                                statusInfo.append("声效模式 ");
                                break;
                            case 0xa5:
                                currentMode = 0xa5;
                                statusInfo.append("开关灯模式 ");
                                break;
                        }

                        // A color byte outside 0xf0 to 0xf6 leaves currentColor unchanged and adds
                        // no color name.
                        switch (ToolUtil.toUnsignedInt(data[4])) {
                            case 0xf0:
                                currentColor = 0xf0;
                                statusInfo.append("红");
                                break;
                            case 0xf1:
                                currentColor = 0xf1;
                                statusInfo.append("品红");
                                break;
                            case 0xf2:
                                currentColor = 0xf2;
                                statusInfo.append("蓝");
                                break;
                            case 0xf3:
                                currentColor = 0xf3;
                                statusInfo.append("青");
                                break;
                            case 0xf4:
                                currentColor = 0xf4;
                                statusInfo.append("绿");
                                break;
                            case 0xf5:
                                currentColor = 0xf5;
                                statusInfo.append("黄色");
                                break;
                            case 0xf6:
                                currentColor = 0xf6;
                                statusInfo.append("白");
                                break;
                        }
                        statusInfo.append(" " + "灯亮度:" + data[5]);
                        // Byte 5 is widened as a signed Java byte, unlike bytes 2, 3, 4 and 6,
                        // which pass through toUnsignedInt.
                        currentLight = data[5];
                        // When the value differs from the bar's current progress, this triggers
                        // the SeekBar listener, which calls sendData with the state just parsed.
                        seekbar.setProgress(currentLight);
                        // A switch byte of 0 is shown as lights on and 1 as lights off; any other
                        // value adds nothing.
                        if (ToolUtil.toUnsignedInt(data[6]) == 0) {
                            statusInfo.append(" " + "开灯");
                        }
                        if (ToolUtil.toUnsignedInt(data[6]) == 1) {
                            statusInfo.append(" " + "关灯");
                        }
                        tv_micdev_status.setText(statusInfo);
                    }
                }
            }

            @Override
            public void onSendData(int cmdCode, int data1, int data2) {
                // Sends are only logged; nothing on screen reacts to them.
                Log.e("onReceiveData", "send->cmd--" + cmdCode + ",type--" + data1 + ",state--" + data2);


            }

        });
    }

    /**
     * data0 becomes the command code, data1 the first value and data2 the second. Mode calls pass
     * (mode, color, brightness); on/off calls pass (0xa5, 0 or 1, 0); the status query passes
     * (0xa6, 0, 0). Nothing is built or written while no device is held or BlueModel reports no
     * connection.
     */
    public void sendData(int data0, int data1, int data2) {
        if (mCurrentDevice == null || !blueModel.isConnect()) {
            return;
        }
        MicBlueDataInfo micBlueDataInfo = new MicBlueDataInfo();
        micBlueDataInfo.setCmdCode(data0);
        micBlueDataInfo.setData1(data1);
        micBlueDataInfo.setData2(data2);

        Log.i("carl", "testSend1:" + ToolUtil.bytes2HexString(micBlueDataInfo.getMicBlueData()));
        if (mCurrentDevice != null && blueModel.isConnect()) {
            blueModel.sendData(micBlueDataInfo.getMicBlueData());
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bluetooth:
                Intent intent = new Intent(BluetoothDevControl.this, BluetoothActivity.class);
                // Opens the device list with request code 0x64; onActivityResult only forwards to
                // super, so the result is not used here.
                startActivityForResult(intent, 0x64);
                break;
            case R.id.btn_single:
                // Steady single-color mode puts the circular bar in its non-breathing mode and
                // stops and hides the breathe view before sending.
                currentMode = 0xa0;
                circleseekbar.changeMode(false);
                roundBreatheView.clearAnimation();
                roundBreatheView.setVisibility(View.GONE);
                sendData(currentMode, currentColor, currentLight);
                break;
            case R.id.btn_breathe:
                // Breathe mode switches the circular bar's mode, shows the breathe view and
                // restarts its animation, then sends the stored color and brightness.
                currentMode = 0xa1;
                circleseekbar.changeMode(true);

                roundBreatheView.setVisibility(View.VISIBLE);
                roundBreatheView.startAnimation(animationBreathe);
                sendData(currentMode, currentColor, currentLight);

                break;
            case R.id.btn_color_cyle:
                // The cycle, gradient and sound-effect modes only record the mode and send it; the
                // circle and breathe views keep their current look.
                currentMode = 0xa3;
                sendData(0xa3, currentColor, currentLight);
                break;

            case R.id.btn_gradenti:
                currentMode = 0xa2;
                sendData(0xa2, currentColor, currentLight);
                break;
            case R.id.btn_sound_effect:
                currentMode = 0xa4;
                sendData(0xa4, currentColor, currentLight);
                break;
            case R.id.btn_light_switch_on:
                // On and off send 0xa5 with 0 or 1 and leave currentMode untouched, so the next
                // color or brightness change resends the earlier mode.
                sendData(0xa5, 0, 0);
                break;
            case R.id.btn_light_switch_off:
                sendData(0xa5, 1, 0);
                break;


        // Each color button tints both custom views with its resource color, stores the code in
        // currentColor, and sends it together with the current mode and brightness.
        case R.id.btn_color_red://单色红
                circleseekbar.changeColor(getResources().getColor(R.color.mic_color_red));
                roundBreatheView.changeColor(getResources().getColor(R.color.mic_color_red));
                currentColor = 0xf0;
                sendData(currentMode, 0xf0, currentLight);
                break;
            case R.id.btn_color_megenta://单色品红
                circleseekbar.changeColor(getResources().getColor(R.color.mic_color_megenta));
                roundBreatheView.changeColor(getResources().getColor(R.color.mic_color_megenta));
                currentColor = 0xf1;
                sendData(currentMode, 0xf1, currentLight);
                break;
            case R.id.btn_color_blue://单色蓝
                circleseekbar.changeColor(getResources().getColor(R.color.mic_color_blue));
                roundBreatheView.changeColor(getResources().getColor(R.color.mic_color_blue));
                currentColor = 0xf2;
                sendData(currentMode, 0xf2, currentLight);
                break;
            case R.id.btn_color_cyan_blue://单色青蓝
                circleseekbar.changeColor(getResources().getColor(R.color.mic_color_cyan_blue));
                roundBreatheView.changeColor(getResources().getColor(R.color.mic_color_cyan_blue));
                currentColor = 0xf3;
                sendData(currentMode, 0xf3, currentLight);
                break;
            case R.id.btn_color_green://单色绿
                circleseekbar.changeColor(getResources().getColor(R.color.mic_color_green));
                roundBreatheView.changeColor(getResources().getColor(R.color.mic_color_green));
                currentColor = 0xf4;
                sendData(currentMode, 0xf4, currentLight);
                break;
            case R.id.btn_color_yellow://单色黄
                circleseekbar.changeColor(getResources().getColor(R.color.mic_color_yellow));
                roundBreatheView.changeColor(getResources().getColor(R.color.mic_color_yellow));
                currentColor = 0xf5;
                sendData(currentMode, 0xf5, currentLight);
                break;
            case R.id.btn_color_white://单色白
                circleseekbar.changeColor(getResources().getColor(R.color.mic_color_white));
                roundBreatheView.changeColor(getResources().getColor(R.color.mic_color_white));
                currentColor = 0xf6;
                sendData(currentMode, 0xf6, currentLight);
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 后台搜索周边的蓝牙设备，并自动连接已缓存的设备
     */
    public void startBlueSearchAndConnected() {

        // The search runs only when Bluetooth is on and no device is connected, and it returns
        // without scanning when the cache holds no devices.
        if (blueModel.isOpen() && !blueModel.isConnect()) {
            final List<BluDeviceCache.BluConnectDevice> list = BluDeviceCache.getConnectDevice(this);
            if (list == null || list.size() == 0) {
                return;
            }

            // The search callback is set before startScanDev so that the first found device is
            // delivered to onBlueDevice.
            blueModel.setSearchCallBack(new BlueSearchCallBack() {
                @Override
                public void onFindDev(LorretoBluetoothDevice device) {
                    Log.i("BluetoothDevControl", "onFindDev");
                    //此处可以显示发现的蓝牙设备
                    onBlueDevice(device.getDevice());
                }

                @Override
                public void stopSearch() {
                    Log.i("BluetoothDevControl", "stopSearch");
                    // Once the activity is finishing, or when no device was found, the scan ends
                    // without a connect attempt.
                    if (isFinishing()) {
                        return;
                    }
                    if (mDevices == null || mDevices.size() == 0) {
                        return;
                    }
                    // The outer loop follows scan order. The first found device whose address
                    // matches any cached entry gets the single connectDev call, and the loop stops
                    // there.
                    boolean isConncet = false;
                    for (BluetoothDevice device : mDevices) {
                        for (BluDeviceCache.BluConnectDevice blueDevice : list) {
                            if (blueDevice.getDeviceAdrress().equals(device.getAddress())) {
                                isConncet = true;
                                break;
                            }
                        }
                        if (isConncet) {
                            Log.i("BluetoothDevControl", "auto search success");
                            blueModel.connectDev(device.getAddress());
                            break;
                        }

                    }
                }
            });
            blueModel.startScanDev();
        }

    }

    /**
     * 记录搜索到的蓝牙设备（按地址去重）
     */
    private void onBlueDevice(BluetoothDevice device) {
        // Devices reported while the activity is finishing are dropped.
        if (isFinishing()) {
            return;
        }
        boolean isHave = false;
        // This linear pass compares addresses against every stored device. For example, with AA
        // and BB stored, a second report of BB sets isHave and is not added, while CC is appended.
        for (int i = 0; i < mDevices.size(); i++) {
            BluetoothDevice dev = mDevices.get(i);
            if (device.getAddress().equals(dev.getAddress())) {
                isHave = true;
            }

        }
        if (!isHave) {
            mDevices.add(device);
        }
    }
}
