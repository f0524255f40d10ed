/*
 * Finds a USB device whose product name begins with "WES1", asks the user for access, opens it on
 * interface 0, and exchanges 64-byte-style command and status packets with it over bulk endpoints.
 * Button taps build MicDataInfo commands, which sendMessage writes to the OUT endpoint on the
 * calling thread. Meanwhile WorkThread loops on the IN endpoint and posts each packet to the UI
 * thread, where byte 2 of the packet selects which controls it updates. Two broadcast receivers
 * drive the connection: one reacts to the permission result and the other to attach and detach,
 * while a main-looper handler message 0 dismisses the amplifier loading dialog. The connection,
 * interface and endpoint fields are shared between the main thread and WorkThread, and firmware
 * details fetched over the network are cached in SpUtils.
 */
package com.britezo.godoxmic.activity.ui;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.base.BaseActivity;
import com.britezo.godoxmic.bean.FirewareBean;
import com.britezo.godoxmic.bean.MicDataInfo;
import com.britezo.godoxmic.dialog.ProDialog;
import com.britezo.godoxmic.dialog.VoiceHintDialog;
import com.britezo.godoxmic.net.RetrofitManager;
import com.britezo.godoxmic.util.DensityUtil;
import com.britezo.godoxmic.util.SpUtils;
import com.britezo.godoxmic.util.ToolUtil;
import com.britezo.godoxmic.view.CircleImageView;
import com.britezo.godoxmic.view.CustomLinearLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Implements View.OnClickListener only for the six voice-level circles, which initEventAndData
 * registers with this; every other control gets its own anonymous listener.
 */
public class UsbMicActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tags: TAG for lifecycle and connection messages, USB_SEND_MESSAGE for transfer and
     * permission results.
     */
    private static final String TAG = "UsbMicActivity";
    private static final String USB_SEND_MESSAGE = "usbSendMessage";
    private Context mContext;
    /**
     * Built once in initView and reused for every permission request; its mutability flag depends
     * on the SDK level.
     */
    PendingIntent permissionIntent;
    /**
     * Written by the permission broadcast and by searchUsbDeviceAndOpen; requestPermission and
     * openDevice act on whatever it holds at that moment.
     */
    private UsbDevice mDevice;
    /**
     * Action of the PendingIntent given to UsbManager.requestPermission and the only action
     * usbPerMissionReceiver accepts, so the permission result is only seen while both use this
     * same string.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    /**
     * Bulk endpoints taken from inft by searchUsbDeviceAndOpen: WorkThread reads from mEndpointIN
     * and sendMessage writes to mEndpointOUT; until they are set, reads are skipped and sends
     * return -3.
     */
    private UsbEndpoint mEndpointIN;
    private UsbEndpoint mEndpointOUT;
    /**
     * Interface 0 of the matched device, claimed in openDevice and released before each close of
     * the connection.
     */
    private UsbInterface inft;
    /**
     * Six level buttons; setVoiceLevel2 highlights exactly one of them for levels 1 to 6 and
     * resets the rest to the normal colours.
     */
    @BindView(R.id.circle_voice1)
    CircleImageView circle_voice1;
    @BindView(R.id.circle_voice2)
    CircleImageView circle_voice2;
    @BindView(R.id.circle_voice3)
    CircleImageView circle_voice3;
    @BindView(R.id.circle_voice4)
    CircleImageView circle_voice4;
    @BindView(R.id.circle_voice5)
    CircleImageView circle_voice5;
    @BindView(R.id.circle_voice6)
    CircleImageView circle_voice6;

    @BindView(R.id.tv_voice1)
    TextView tv_voice1;
    @BindView(R.id.tv_voice2)
    TextView tv_voice2;
    @BindView(R.id.tv_voice3)
    TextView tv_voice3;
    @BindView(R.id.tv_voice4)
    TextView tv_voice4;
    @BindView(R.id.tv_voice5)
    TextView tv_voice5;
    @BindView(R.id.tv_voice6)
    TextView tv_voice6;
    @BindView(R.id.seekbar_voice_tx1)
    SeekBar seekbar_voice_tx1;
    @BindView(R.id.seekbar_voice_tx2)
    SeekBar seekbar_voice_tx2;
    @BindView(R.id.circle_voice_low)
    CircleImageView circle_voice_low;
    @BindView(R.id.circle_voice_middle)
    CircleImageView circle_voice_middle;
    @BindView(R.id.circle_voice_high)
    CircleImageView circle_voice_high;
    @BindView(R.id.iv_voice_middle)
    ImageView iv_voice_middle;
    @BindView(R.id.iv_voice_low)
    ImageView iv_voice_low;
    @BindView(R.id.iv_voice_high)
    ImageView iv_voice_high;
    @BindView(R.id.iv_power_zero)
    ImageView iv_power_zero;
    @BindView(R.id.rt_noise_low)
    TextView rt_noise_low;
    @BindView(R.id.rt_noise_high)
    TextView rt_noise_high;
    @BindView(R.id.rt_amplifier_off)
    TextView rt_amplifier_off;
    @BindView(R.id.rt_amplifier_on)
    TextView rt_amplifier_on;
    @BindView(R.id.fl_voice_low)
    FrameLayout fl_voice_low;
    @BindView(R.id.fl_voice_middle)
    FrameLayout fl_voice_middle;
    @BindView(R.id.fl_voice_high)
    FrameLayout fl_voice_high;
    @BindView(R.id.iv_voice_tip)
    ImageView iv_voice_tip;
    @BindView(R.id.ly_tx_voice)
    LinearLayout ly_tx_voice;
    @BindView(R.id.ly_tx1)
    LinearLayout ly_tx1;
    @BindView(R.id.ly_tx2)
    LinearLayout ly_tx2;
    @BindView(R.id.fl_update)
    FrameLayout fl_update;
    @BindView(R.id.view_tx1_power)
    View view_tx1_power;
    @BindView(R.id.view_tx2_power)
    View view_tx2_power;
    @BindView(R.id.tv_tx1_power)
    TextView tv_tx1_power;
    @BindView(R.id.tv_tx2_power)
    TextView tv_tx2_power;
    @BindView(R.id.iv_usb)
    ImageView iv_usb;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.ly_tx1_info)
    LinearLayout ly_tx1_info;
    @BindView(R.id.ly_tx2_info)
    LinearLayout ly_tx2_info;
    @BindView(R.id.view_msg)
    View view_msg;

    @BindView(R.id.ly_no_device)
    LinearLayout ly_no_device;

    @BindView(R.id.ly_device_disconnect)
    LinearLayout ly_device_disconnect;
    @BindView(R.id.ly_main_content)
    CustomLinearLayout ly_main_content;

    @BindView(com.sahooz.library.countrypicker.R.id.tv_head_title)
    TextView tv_head_title;

    /**
     * True when the last 0xA5 status packet did not carry 0x01 in byte 10 (TX1) or byte 11 (TX2);
     * the battery readout of that transmitter is only updated while this is true.
     */
    private boolean isFirstTX1Live = false;
    private boolean isFirstTX2Live = false;
    /**
     * Last level passed to setVoiceLevel2, whether from a tap or from a device packet.
     */
    private int voice_level = 1;
    private UsbManager mUsbManager;
    private UsbDeviceConnection mUsbConnection;
    /**
     * Created on the first successful open and reused by later opens; finish stops it by clearing
     * its loop flag and drops the reference.
     */
    WorkThread mWorkThread;
    private int tx1_times;
    private int tx2_times;
    /**
     * Time of the last attach or detach broadcast that was acted on, used for the two-second
     * debounce in usbDetachedReceiver.
     */
    private long lastClickTime = 0;
    private long mLoadingOutTime = 20000;  //设置加载弹框超时时间
    private ProDialog loadDingDialog;
    private boolean isSendAmplifierIng ;  //是否正在发送外放开关消息
    /**
     * While true, permission broadcasts are ignored; the receiver sets it before calling
     * openDevice, and openDevice clears it on success, on a null connection and on a null device.
     */
    private boolean isOpenDeviceIng = false;  //是否正在打开设备
    private boolean isRescanAfterOpenFail = false;  // openDevice rescans once after a failed open
    /**
     * Set when an amplifier button is tapped and cleared when the loading dialog is dismissed;
     * while set, attach and detach toasts and the disconnect overlay are suppressed and status
     * packets leave the amplifier buttons alone.
     */
    private boolean isLoadingSendAmplifier = false;
    /**
     * Becomes 1 after a successful off command and 0 after a successful on command.
     */
    private int amplifierOnOff;

    /**
     * The header back button goes through finish, so the receiver, reader and connection teardown
     * there runs.
     */
    @OnClick(R.id.header_back)
    public void pressBack(){
        finish();
    }

    //设备断开后操作提示
    private int tipTimes;
    /**
     * Main-looper handler whose only handled message, what 0, dismisses the loading dialog; it is
     * sent 20 s after an amplifier tap, from onPause, at the end of openDevice and after each
     * matched device in searchUsbDeviceAndOpen.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                onDismissLoading();
            }
        }
    };

    /**
     * A grant takes the device from the intent and opens it; a denial goes to showNotPermissionUI,
     * which may ask again. Results arriving while isOpenDeviceIng is true are dropped so a second
     * open is not started on top of one in progress.
     */
    private final BroadcastReceiver usbPerMissionReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "onReceive");
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                Log.d(TAG, "ACTION_USB_PERMISSION");
                if(!isOpenDeviceIng){
                    boolean hasPermission = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                    if (hasPermission) {
                        //申请用户权限成功，打开设备
                        Log.d(USB_SEND_MESSAGE, "获取usb连接权限成功");
                        // The device comes from the broadcast rather than the earlier search, so
                        // the device that was granted is the one opened.
                        mDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        isOpenDeviceIng = true;
                        openDevice();
                    } else {
                        Log.d(USB_SEND_MESSAGE, "拒绝了usb权限");
                        showNotPermissionUI();
                        isOpenDeviceIng = false;
                    }
                }

            }
        }
    };

    /**
     * Registered for both attach and detach. A broadcast within 2000 ms of the last handled one
     * only repeats the permission request: with one handled at t=1000, a detach at t=2500 (gap
     * 1500) is skipped, while one at t=3100 (gap 2100) is handled and becomes the new reference
     * time.
     */
    BroadcastReceiver usbDetachedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(USB_SEND_MESSAGE, "onReceive 收到监听" + action);
            //防止用户频繁连接和断开设备，隔两秒再响应一次用户连接
            long time = System.currentTimeMillis();
            if (time - lastClickTime <= 2000) {
                requestPermission();
                return;
            }
            lastClickTime = time;
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) { //识别出USB设备，如果权限没获取，就私信获取权限
                if(!isLoadingSendAmplifier)
                    Toast.makeText(context,getString(R.string.usb_word19), Toast.LENGTH_SHORT).show();
                // Rescans the device list instead of using the broadcast's device, so only a
                // device whose name starts with WES1 gets opened.
                searchUsbDeviceAndOpen();
            }
            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) { //拔出USB设备
                if(!isLoadingSendAmplifier){
                    // Meters and battery readouts are reset so values from the unplugged
                    // transmitter do not stay on screen.
                    onClearTX1VoiceAndPower();
                    onClearTX2VoiceAndPower();
                    Toast.makeText(context, getString(R.string.usb_word20), Toast.LENGTH_SHORT).show();
                }
                try {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    // Any detached device with a non-null extra releases and closes the current
                    // connection, not only the matched one; a NullPointerException from a null
                    // mUsbConnection ends up in the catch below.
                    if (usbDevice != null) {
                        mUsbConnection.releaseInterface(inft);
                        mUsbConnection.close();
                        Log.d(USB_SEND_MESSAGE, "mUsbConnection close");
                        // Shows the disconnect overlay with its tip and calls
                        // setmIsIntercept(true); searchUsbDeviceAndOpen passes false again when a
                        // device matches.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(!isLoadingSendAmplifier){
                                    ly_device_disconnect.setVisibility(View.VISIBLE);
                                    tv_tip.setVisibility(View.VISIBLE);
                                    ly_main_content.setmIsIntercept(true);
                                    Log.d(USB_SEND_MESSAGE,"设备已断开");
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_usb_mic;
    }

    @Override
    protected void initEventAndData() {
        loadDingDialog = new ProDialog(getString(R.string.usb_word28), false);
        IntentFilter intentFilter = new IntentFilter(ACTION_USB_PERMISSION);  //申请USB权限广播
        registerReceiver(usbPerMissionReceiver, intentFilter);
        IntentFilter usbInFilter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);  //插入USB广播
        // usbDetachedReceiver is registered once per filter; unregisterReceiver in finish removes
        // every filter registered for that receiver.
        registerReceiver(usbDetachedReceiver, usbInFilter);
        IntentFilter usbOutFilter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED);  //拔出USB广播
        registerReceiver(usbDetachedReceiver, usbOutFilter);

        // Both meters are driven only by device packets, so user dragging is turned off.
        seekbar_voice_tx1.setEnabled(false);
        seekbar_voice_tx2.setEnabled(false);

        // Tints the meter by level: 0 to 6 green, 7 to 9 yellow, anything higher red. For example,
        // a progress of 8 from a device packet turns it yellow. The TX2 listener below uses the
        // same bands.
        seekbar_voice_tx1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(progress>=0 && progress<=6)
                    seekBar.setProgressTintList(ColorStateList.valueOf(Color.GREEN)); // 设置绿色
                else if(progress>6 && progress<=9)
                    seekBar.setProgressTintList(ColorStateList.valueOf(Color.YELLOW)); // 设置黄色
                else
                    seekBar.setProgressTintList(ColorStateList.valueOf(Color.RED)); // 设置红色
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        seekbar_voice_tx2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(progress>=0 && progress<=6)
                    seekBar.setProgressTintList(ColorStateList.valueOf(Color.GREEN)); // 设置绿色
                else if(progress>6 && progress<=9)
                    seekBar.setProgressTintList(ColorStateList.valueOf(Color.YELLOW)); // 设置黄色
                else
                    seekBar.setProgressTintList(ColorStateList.valueOf(Color.RED)); // 设置红色
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // Sends command 0xA2 with data 0x00 only when low is not already selected; the selection
        // moves only if sendMessage returns 0 or more, so a failed or unconnected send leaves both
        // buttons as they were.
        rt_noise_low.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!rt_noise_low.isSelected()){
                    MicDataInfo info = new MicDataInfo();
                    info.setCmdCode(0xA2);
                    info.setData1((byte) 0x00);
                    if(sendMessage(info.getMicData()) >= 0){
                        rt_noise_low.setSelected(true);
                        rt_noise_high.setSelected(false);
                    }else{
                        Log.d(USB_SEND_MESSAGE,"噪音强度切换失败");
                    }
                }
            }
        });

        // Same command as the low button, with data 0x01.
        rt_noise_high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!rt_noise_high.isSelected()){
                    MicDataInfo info = new MicDataInfo();
                    info.setCmdCode(0xA2);
                    info.setData1((byte) 0x01);
                    if(sendMessage(info.getMicData()) >= 0){
                        rt_noise_low.setSelected(false);
                        rt_noise_high.setSelected(true);
                    }else{
                        Log.d(USB_SEND_MESSAGE,"噪音强度切换失败");
                    }
                }
            }
        });

        // Sends command 0xA4 with data 0x00. The loading dialog and isLoadingSendAmplifier are set
        // before sending and are cleared only through handler message 0, within 20 s at most,
        // whether the send succeeds or fails.
        rt_amplifier_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!rt_amplifier_off.isSelected()){
                    isLoadingSendAmplifier = true;
                    if (loadDingDialog != null) {
                        loadDingDialog.show(getSupportFragmentManager(),"loadingOff");
                        handler.sendEmptyMessageDelayed(0, mLoadingOutTime);
                    }
                    MicDataInfo info = new MicDataInfo();
                    info.setCmdCode(0xA4);
                    info.setData1((byte) 0x00);
                    if(sendMessage(info.getMicData()) >= 0){
                        rt_amplifier_off.setSelected(true);
                        rt_amplifier_on.setSelected(false);
                        amplifierOnOff = 1;
                    }else{
                        Toast.makeText(mContext,getString(R.string.usb_word25),Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Mirror of the off button with data 0x01; on success amplifierOnOff becomes 0.
        rt_amplifier_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!rt_amplifier_on.isSelected()){
                    isLoadingSendAmplifier = true;
                    if (loadDingDialog != null) {
                        loadDingDialog.show(getSupportFragmentManager(),"loadingOn");
                        handler.sendEmptyMessageDelayed(0, mLoadingOutTime);
                    }
                    MicDataInfo info = new MicDataInfo();
                    info.setCmdCode(0xA4);
                    info.setData1((byte) 0x01);
                    if(sendMessage(info.getMicData()) >= 0){
                        rt_amplifier_off.setSelected(false);
                        rt_amplifier_on.setSelected(true);
                        amplifierOnOff = 0;
                    }else{
                        Toast.makeText(mContext,getString(R.string.usb_word27),Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // Both buttons of the hint dialog only dismiss it; tapping outside also closes it.
        iv_voice_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoiceHintDialog hintDialog = new VoiceHintDialog(mContext);
                hintDialog.setOnListener(new VoiceHintDialog.ClickListener() {
                    @Override
                    public void cancle() {
                        hintDialog.dismiss();
                    }

                    @Override
                    public void confirm() {
                        hintDialog.dismiss();
                    }
                });
                hintDialog.setCanceledOnTouchOutside(true);
                hintDialog.show();
            }
        });

        fl_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UsbMicActivity.this,FirmwareUpdateActivity.class);
                startActivity(intent);
            }
        });
        // The six circles share this activity's onClick, which maps the view id to a level.
        circle_voice1.setOnClickListener(this);
        circle_voice2.setOnClickListener(this);
        circle_voice3.setOnClickListener(this);
        circle_voice4.setOnClickListener(this);
        circle_voice5.setOnClickListener(this);
        circle_voice6.setOnClickListener(this);
    }

    /**
     * Tears down in this order: pending handler messages, both receivers, the reader loop, then
     * the interface and the connection. The reader leaves its loop the next time it checks its
     * flag, after any transfer in progress returns.
     */
    @Override
    public void finish() {
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        unregisterReceiver(usbPerMissionReceiver);
        unregisterReceiver(usbDetachedReceiver);
        if (mWorkThread != null) {
            mWorkThread.setReceive(false);
            mWorkThread = null;
        }
        if (mUsbConnection != null) {
            if(inft!=null){
                mUsbConnection.releaseInterface(inft); //释放接口
            }
            mUsbConnection.close();
        }
        super.finish();
    }

    @Override
    protected void initView() {
        // The USB manager and permission intent are set up before searchUsbDeviceAndOpen, which
        // uses both, so the search has to stay last here.
        mContext = this;
        Glide.with(this).asGif().load(R.mipmap.usb_mic).into(iv_usb);
        tv_head_title.setText("WES");
        getFireware("LorretoMic","BTF","");
        // Starts with the low circle highlighted and the middle and high circles grey.
        circle_voice_low.setBackGroundColor(getResources().getColor(R.color.color_background_pressed));
        iv_voice_low.setBackgroundResource(R.mipmap.voice_low_selected);
        circle_voice_middle.setBackGroundColor(getResources().getColor(R.color.text_gray));;
        iv_voice_middle.setBackgroundResource(R.mipmap.voice_middle_select);
        circle_voice_high.setBackGroundColor(getResources().getColor(R.color.text_gray));;
        iv_voice_high.setBackgroundResource(R.mipmap.voice_high_select);
        // From Android 12 a PendingIntent must declare its mutability; it is mutable here because
        // the system fills in the device and grant extras when it delivers the permission result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_MUTABLE);
        }else{
            permissionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        searchUsbDeviceAndOpen();
    }

    /**
     * Sends command 0xA5 and ignores the result; WorkThread treats packets whose byte 2 is 165 as
     * status packets.
     */
    private void getDeviceData(){
        MicDataInfo info = new MicDataInfo();
        info.setCmdCode(0xA5);
        sendMessage(info.getMicData());
    }

    /**
     * Posts to the UI thread so that the handler and other callers can use it;
     * isLoadingSendAmplifier is cleared only when the dialog reports getShowsDialog, otherwise the
     * flag stays set.
     */
    private void onDismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(loadDingDialog != null && loadDingDialog.getShowsDialog()){
                    loadDingDialog.dismiss();
                    isLoadingSendAmplifier = false;
                }
            }
        });
    }

    /**
     * 没授权的提示
     */
    private void showNotPermissionUI() {
        // Allows up to three denials in a row. With tipTimes 0 it shows the toast, sets tipTimes
        // to 1 and asks again; with 1 it sets tipTimes to 2 and asks again; with 2 it closes the
        // activity.
        ly_device_disconnect.setVisibility(View.VISIBLE);
        tv_tip.setVisibility(View.GONE);
        if(tipTimes == 0)
            runOnUiThread(()-> Toast.makeText(UsbMicActivity.this, getString(R.string.usb_word18), Toast.LENGTH_SHORT).show());
        if(tipTimes < 2){
            tipTimes++;
            requestPermission();
        }else{
            finish();
        }
    }


    /**
     * Only asks when the device lacks permission, so a device that already has permission produces
     * no new broadcast from this call.
     */
    private void requestPermission() {
        if (mUsbManager.hasPermission(mDevice) == false) {
            mUsbManager.requestPermission(mDevice, permissionIntent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses any loading dialog when the activity leaves the foreground.
        handler.sendEmptyMessage(0);
        Log.d(TAG,"onPause");
    }

    /**
     * 连接设备
     */
    private void openDevice() {
        // Reset so a later denial starts counting again from the first toast.
        tipTimes = 0;
        ly_device_disconnect.setVisibility(View.GONE);
        if (mDevice != null) {
            // A connection already open is released and closed before the device is opened anew.
            if(mUsbConnection!=null){
                mUsbConnection.releaseInterface(inft);
                mUsbConnection.close();
            }
            // A null connection starts one more search and open, and isOpenDeviceIng is cleared
            // first so a later grant is not ignored.
            mUsbConnection = mUsbManager.openDevice(mDevice);
            if(mUsbConnection==null){
                isOpenDeviceIng = false;
                if(!isRescanAfterOpenFail){
                    isRescanAfterOpenFail = true;
                    searchUsbDeviceAndOpen();
                    isRescanAfterOpenFail = false;
                }
                return;
            }
            // The result of claimInterface is not checked.
            mUsbConnection.claimInterface(inft, true);  //申请接口
            // The null case returned above, so the connection is non-null here and the open counts
            // as done.
            if ( mUsbConnection!= null) {
                Log.d(TAG, "连接设备成功");
                isOpenDeviceIng = false;
            }
            // The reader is started only once; later opens reuse it, and it picks up the new
            // connection because it reads the field on each pass.
            if (mWorkThread == null) {
                Log.d(TAG, "Start the thread");
                mWorkThread = new WorkThread();
                mWorkThread.start();
            }
        }else{
            isOpenDeviceIng = false;
        }
        // Reached after a successful open and also with a null device; either way it dismisses the
        // loading dialog.
        handler.sendEmptyMessage(0);
    }

    /**
     * Builds a 64-byte packet with only its first four bytes set, leaving the rest zero, and sends
     * it directly rather than through MicDataInfo; the send result is ignored.
     */
    public void getVersion() {
        byte[] bytes = new byte[64];
        bytes[0] = (byte) 0x55;
        bytes[1] = (byte) 0x5E;
        bytes[2] = (byte) 0x00;
        bytes[3] = (byte) 0x03;
        Log.d("carlabc", "mUsbConnection-->msg length: " + bytes.length + ";sendData:" + ToolUtil.bytes2HexString(bytes));
        sendMessage(bytes);
    }

    /**
     * Resets the TX1 meter to 0 and its battery text to "0", and hides its bar; each view is
     * null-checked before use.
     */
    private void onClearTX1VoiceAndPower() {
        if(seekbar_voice_tx1!=null)seekbar_voice_tx1.setProgress(0);
        if(tv_tx1_power!=null && view_tx1_power!=null){
            tv_tx1_power.setText("0");
            view_tx1_power.setVisibility(View.GONE);
        }
    }

    private void onClearTX2VoiceAndPower() {
        if(seekbar_voice_tx2!=null) seekbar_voice_tx2.setProgress(0);
        if(tv_tx2_power!=null && view_tx2_power!=null){
            tv_tx2_power.setText("0");
            view_tx2_power.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        MicDataInfo info = new MicDataInfo();
        info.setCmdCode(0xA3);
        switch (v.getId()) {
            case R.id.circle_voice1:
                setVoiceLevel2(1);
                info.setData1((byte) 0x01);
                break;
            case R.id.circle_voice2:
                setVoiceLevel2(2);
                info.setData1((byte) 0x02);
                break;
            case R.id.circle_voice3:
                setVoiceLevel2(3);
                info.setData1((byte) 0x03);
                break;
            case R.id.circle_voice4:
                setVoiceLevel2(4);
                info.setData1((byte) 0x04);
                break;
            case R.id.circle_voice5:
                setVoiceLevel2(5);
                info.setData1((byte) 0x05);
                break;
            case R.id.circle_voice6:
                setVoiceLevel2(6);
                info.setData1((byte) 0x06);
                break;
        }
        sendMessage(info.getMicData());
    }


    /**
     * Resets all six circles and labels to their normal colours, then highlights the one for the
     * level. A value outside 1 to 6, such as a device byte of 0 or a negative byte, leaves none
     * highlighted.
     */
    private void setVoiceLevel2(int voice_level) {
        this.voice_level = voice_level;
        circle_voice1.setBackGroundColor(getResources().getColor(R.color.color_background_normal));
        tv_voice1.setTextColor(getResources().getColor(R.color.voice_text_color_normal));

        circle_voice2.setBackGroundColor(getResources().getColor(R.color.color_background_normal));
        tv_voice2.setTextColor(getResources().getColor(R.color.voice_text_color_normal));

        circle_voice3.setBackGroundColor(getResources().getColor(R.color.color_background_normal));
        tv_voice3.setTextColor(getResources().getColor(R.color.voice_text_color_normal));

        circle_voice4.setBackGroundColor(getResources().getColor(R.color.color_background_normal));
        tv_voice4.setTextColor(getResources().getColor(R.color.voice_text_color_normal));

        circle_voice5.setBackGroundColor(getResources().getColor(R.color.color_background_normal));
        tv_voice5.setTextColor(getResources().getColor(R.color.voice_text_color_normal));

        circle_voice6.setBackGroundColor(getResources().getColor(R.color.color_background_normal));
        tv_voice6.setTextColor(getResources().getColor(R.color.voice_text_color_normal));

        switch (voice_level) {
            case 1:
                circle_voice1.setBackGroundColor(getResources().getColor(R.color.color_background_pressed));
                tv_voice1.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                circle_voice2.setBackGroundColor(getResources().getColor(R.color.color_background_pressed));
                tv_voice2.setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                circle_voice3.setBackGroundColor(getResources().getColor(R.color.color_background_pressed));
                tv_voice3.setTextColor(getResources().getColor(R.color.white));
                break;
            case 4:
                circle_voice4.setBackGroundColor(getResources().getColor(R.color.color_background_pressed));
                tv_voice4.setTextColor(getResources().getColor(R.color.white));
                break;
            case 5:
                circle_voice5.setBackGroundColor(getResources().getColor(R.color.color_background_pressed));
                tv_voice5.setTextColor(getResources().getColor(R.color.white));
                break;
            case 6:
                circle_voice6.setBackGroundColor(getResources().getColor(R.color.color_background_pressed));
                tv_voice6.setTextColor(getResources().getColor(R.color.white));
                break;
        }



    }

    /**
     * Writes the whole array to the OUT endpoint with a 3000 ms timeout on the calling thread,
     * which is the UI thread for the button handlers. It returns -3 with no OUT endpoint,
     * Integer.MIN_VALUE with no connection, and otherwise the result of bulkTransfer: the byte
     * count, or a negative value on failure. Callers treat 0 or more as success.
     */
    private int sendMessage(byte[] bytes) {
        int s = Integer.MIN_VALUE;
        if(mEndpointOUT==null){
            return -3;
        }
        if (mUsbConnection != null) {
            s = mUsbConnection.bulkTransfer(mEndpointOUT, bytes, bytes.length, 3000);//执行发送
            if (s < 0) {
                Log.d("usbSendMessage", "发送失败");
            } else {
                Log.d("usbSendMessage","发送成功");
            }
        } else {
            Log.d(TAG, "mUsbConnection-->null");
        }
        return s;
    }

    /**
     * Handles each attached device whose product name is non-empty and starts with "WES1". For
     * each one it shows the main content, takes interface 0, then requests permission or opens the
     * device, and finally records the endpoints. mDevice is written on every pass, so after the
     * loop it holds the last device iterated.
     */
    private void searchUsbDeviceAndOpen() {
        HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
        Iterator<UsbDevice> deviceIterator = deviceList.values().iterator();
        while (deviceIterator.hasNext()) {
            mDevice = deviceIterator.next();
            Log.i("searchUsbDevice", "name:" + mDevice.getProductName());

            if(!TextUtils.isEmpty(mDevice.getProductName()) && mDevice.getProductName().startsWith("WES1")) {
                ly_device_disconnect.setVisibility(View.GONE);
                ly_no_device.setVisibility(View.GONE);
                ly_main_content.setmIsIntercept(false);
                ly_main_content.setVisibility(View.VISIBLE);
                inft = mDevice.getInterface(0);
                // Without permission, the open waits for usbPerMissionReceiver, and the disconnect
                // overlay stays up with its tip hidden in the meantime.
                if (!mUsbManager.hasPermission(mDevice)) {
                    ly_device_disconnect.setVisibility(View.VISIBLE);
                    tv_tip.setVisibility(View.GONE);
                    mUsbManager.requestPermission(mDevice, permissionIntent);
                } else {
                    // openDevice runs before the endpoint scan below; WorkThread skips its reads
                    // while mEndpointIN is null, and that field is assigned just below.
                    openDevice();
                }
                Log.d(TAG, "Interface Count:" + mDevice.getInterfaceCount());
                int intftCount = inft.getEndpointCount();
                // When the interface has several endpoints in one direction, the last one found is
                // kept.
                for (int j = 0; j < intftCount; j++) {
                    if (inft.getEndpoint(j).getDirection() == UsbConstants.USB_DIR_IN) {
                        mEndpointIN = inft.getEndpoint(j);
                        Log.d(TAG,"获取到mEndpointIN");
                    }else if (inft.getEndpoint(j).getDirection() == UsbConstants.USB_DIR_OUT) {
                        mEndpointOUT = inft.getEndpoint(j);
                        Log.d(TAG,"获取到mEndpointOUT");
                    }
                }
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Runs the request on the IO scheduler and handles the result on the main thread. When status
     * is true and data is present, each field is cached in SpUtils under a fixed key, with created
     * cut to its first 10 characters; errors and empty results leave the cache unchanged.
     */
    private void getFireware(String businessCode,String projectCode,String version) {
        RetrofitManager.INSTANCE.getService().getFirmware(businessCode,projectCode,version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FirewareBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(FirewareBean bean) {
                        if(bean.isStatus() && bean.getData() != null){
                            Log.i("download","版本号："+SpUtils.decodeInt("versioncode")+" 服务器版本："+bean.getData().getVersionCode());
                            SpUtils.encode("name",bean.getData().getVersionName());
                            SpUtils.encode("url",bean.getData().getDownloadURL());
                            SpUtils.encode("created",bean.getData().getCreated().substring(0,10));
                            SpUtils.encode("downloadCount",bean.getData().getDownloadCount());
                            SpUtils.encode("versionPoint",bean.getData().getVersionPoint());
                            SpUtils.encode("fileSize",bean.getData().getFileSize());
                            SpUtils.encode("versioncode",bean.getData().getVersionCode());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 不断从设备中读取数据的线程
     */
    public class WorkThread extends Thread {

        /**
         * Loop flag cleared by finish through setReceive.
         */
        private boolean isReceive = true;

        private void setReceive(boolean isReceive) {
            this.isReceive = isReceive;
        }

        /**
         * A single receive buffer reused by every read, which is why each packet is copied before
         * it is posted to the UI thread.
         */
        byte[] bytes = new byte[64];

        @Override
        public void run() {
            super.run();
            while (isReceive) {
                if (mUsbConnection != null && mEndpointIN != null) {
                    // Blocks for up to 3000 ms; a timeout or error gives a negative length, and
                    // the loop then reads again at once.
                    int len = mUsbConnection.bulkTransfer(mEndpointIN, bytes, 0, bytes.length, 3000); //执行接收，设置超时时间3000ms
                    if (len < 0) {
                        Log.d(TAG, "没有收到数据。。。");
                    } else {
                        try {
                            Log.d(TAG, "接收到数据:" + ToolUtil.bytes2HexString(bytes));
                            if(ToolUtil.toUnsignedInt(bytes[2]) == 165)
                                Log.d("carlabc","捕捉到了a5数据:" + ToolUtil.bytes2HexString(bytes));
                            // Copied here, before the next read reuses bytes.
                            final byte[] bytes2 = Arrays.copyOf(bytes, bytes.length);
                            // Byte 2 selects the packet kind: 160 sets the TX1 meter from byte 3,
                            // 161 sets the TX2 meter from byte 3, 163 sets the voice level from
                            // byte 3, and 165 is a full status packet.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if(ToolUtil.toUnsignedInt(bytes2[2]) == 160) {
                                        // tx1音量
                                        if (seekbar_voice_tx1 != null) {
                                            // The signed byte is passed as it is; SeekBar clamps
                                            // the progress into its own range.
                                            seekbar_voice_tx1.setProgress((int) bytes2[3]);
                                            Log.d("监听音量", "tx1音量:" + bytes2[3]);
                                        }
                                    }else if(ToolUtil.toUnsignedInt(bytes2[2]) == 161){
                                        // tx2音量
                                        if (seekbar_voice_tx2 != null) {
                                            seekbar_voice_tx2.setProgress((int) bytes2[3]);
                                            Log.d("监听音量", "tx2音量:" + bytes2[3]);
                                        }
                                    }else if(ToolUtil.toUnsignedInt(bytes2[2]) == 163){
                                        setVoiceLevel2(bytes2[3]);
                                    }

                                    // Status layout as read here: byte 3 is the TX1 battery and
                                    // byte 4 the TX2 battery, byte 7 the noise setting, byte 8 the
                                    // voice level and byte 9 the amplifier; bytes 10 and 11 equal
                                    // to 0x01 clear the TX1 and TX2 panels.
                                    if(ToolUtil.toUnsignedInt(bytes2[2]) == 165){
                                        if(bytes2[10] == 0x01){
                                            onClearTX1VoiceAndPower();
                                            isFirstTX1Live = false;
                                        }else{
                                            isFirstTX1Live = true;
                                        }
                                        if(bytes2[11] == 0x01){
                                            onClearTX2VoiceAndPower();
                                            isFirstTX2Live = false;
                                        }else{
                                            isFirstTX2Live = true;
                                        }
                                        Log.i("carlabc","isFirstTX1Live:"+isFirstTX1Live + " isFirstTX2Live:"+isFirstTX2Live + " tx1:"+bytes2[3] + " tx2:"+bytes2[4] );
                                        // Read as unsigned, so the value spans 0 to 255; only 0 to
                                        // 100 is shown, and 0 hides the bar while still setting
                                        // the text.
                                        int batteryLevel = ToolUtil.toUnsignedInt(bytes2[3]);
                                        if(isFirstTX1Live && (batteryLevel >=0 && batteryLevel <= 100)) {
                                            tv_tx1_power.setText(""+bytes2[3]);
                                            if(batteryLevel == 0)
                                                view_tx1_power.setVisibility(View.GONE);
                                            else{
                                                view_tx1_power.setVisibility(View.VISIBLE);
                                                // Bar width is the icon width less 5 dp, scaled by
                                                // the level: with a 60 px icon and 5 dp equal to 10
                                                // px, level 40 gives (60 − 10) × 0.40 = 20 px.
                                                // Height is the icon height less 6 dp, placed 2 dp
                                                // from the left and 3 dp from the top.
                                                int iconWidth = iv_power_zero.getWidth() - DensityUtil.dip2px(mContext,5);
                                                float percent = batteryLevel / 100.0f;
                                                int viewWidth = (int) (iconWidth * percent);
                                                Log.i("viewWidth","tx1 viewWidth:"+viewWidth + " iconWidth:"+iconWidth + " batteryLevel:"+batteryLevel);
                                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                                        viewWidth, iv_power_zero.getHeight()-DensityUtil.dip2px(mContext,6));
                                                layoutParams.leftMargin = DensityUtil.dip2px(mContext,2);
                                                layoutParams.topMargin = DensityUtil.dip2px(mContext,3);
                                                view_tx1_power.setLayoutParams(layoutParams);
                                            }
                                        }
                                        // TX2 uses the same range check and bar sizing as TX1,
                                        // with byte 4.
                                        if(isFirstTX2Live){
                                            batteryLevel = ToolUtil.toUnsignedInt(bytes2[4]);
                                            if(batteryLevel >=0 && batteryLevel <= 100){
                                                tv_tx2_power.setText(""+bytes2[4]);
                                                if(batteryLevel == 0)
                                                    view_tx2_power.setVisibility(View.GONE);
                                                else{
                                                    view_tx2_power.setVisibility(View.VISIBLE);
                                                    int iconWidth = iv_power_zero.getWidth() - DensityUtil.dip2px(mContext,5);
                                                    float percent = batteryLevel / 100.0f;
                                                    int viewWidth = (int) (iconWidth * percent);
                                                    Log.i("viewWidth","tx2 viewWidth:"+viewWidth + " iconWidth:"+iconWidth + " batteryLevel:"+batteryLevel);
                                                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                                            viewWidth, iv_power_zero.getHeight()-DensityUtil.dip2px(mContext,6));
                                                    layoutParams.leftMargin = DensityUtil.dip2px(mContext,2);
                                                    layoutParams.topMargin = DensityUtil.dip2px(mContext,3);
                                                    view_tx2_power.setLayoutParams(layoutParams);
                                                }
                                            }
                                        }
                                        // Any non-zero byte 7 selects the high noise button.
                                        if (bytes2[7] == 0x00){
                                            rt_noise_low.setSelected(true);
                                            rt_noise_high.setSelected(false);
                                            Log.i("carlabc","降噪弱");
                                        }else{
                                            rt_noise_low.setSelected(false);
                                            rt_noise_high.setSelected(true);
                                            Log.i("carlabc","降噪强");
                                        }
                                        // Byte 8 goes straight to setVoiceLevel2, so a value
                                        // outside 1 to 6 clears the highlight.
                                        setVoiceLevel2(bytes2[8]);

                                        // Skipped while an amplifier switch is pending, so a
                                        // status packet cannot override the button just tapped; a
                                        // byte 9 other than 0 or 1 changes nothing.
                                        if(!isLoadingSendAmplifier){
                                            if (bytes2[9] == 0x01){
                                                Log.i("carlabc","外放开");
                                                rt_amplifier_off.setSelected(false);
                                                rt_amplifier_on.setSelected(true);
                                            }else if(bytes2[9] == 0x00){
                                                Log.i("carlabc","外放关");
                                                rt_amplifier_off.setSelected(true);
                                                rt_amplifier_on.setSelected(false);
                                            }
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
