/*
 * Drives an attached USB microphone receiver: it finds and opens the device, polls its status,
 * shows the replies on screen, and sends control commands and firmware data.
 * searchUsbDeviceAndOpen either requests USB permission through permissionIntent or calls
 * openDevice. openDevice claims interface 0 and starts WorkThread, which reads replies from
 * endpoint 0 and hands a copy of each to the main thread, where byte 2 picks the handler. Commands
 * go out on endpoint 1 through sendMessage, and the UI changes only when the transfer returns a
 * non-negative count. Firmware sending begins only after the device answers an OTA open frame in
 * onObserveOTA.
 */
package com.britezo.godoxmic.activity.wes;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.TransitionManager;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.base.BaseActivity;
import com.britezo.godoxmic.activity.wes.audio.CoverAudioUtil;
import com.britezo.godoxmic.activity.wes.audio.RecordHelperShort;
import com.britezo.godoxmic.activity.wes.dialog.VoiceHintDialog;
import com.britezo.godoxmic.activity.wes.dialog.VoiceStereoHintDialog;
import com.britezo.godoxmic.activity.wes.firmware.FirmwareDeviceOptionDialog;
import com.britezo.godoxmic.activity.wes.firmware.FirmwareDownHintDialog;
import com.britezo.godoxmic.activity.wes.firmware.FirmwareManger;
import com.britezo.godoxmic.activity.wes.firmware.FirmwareUpdatingDialog;
import com.britezo.godoxmic.activity.wes.firmware.FirmwareUpdatingModel;
import com.britezo.godoxmic.activity.wes.firmware.FirmwareVersionInfoDialog;
import com.britezo.godoxmic.activity.wes.firmware.TestUpdateDialog;
import com.britezo.godoxmic.activity.wes.util.CoverFirmwareUtil;
import com.britezo.godoxmic.activity.wes.util.SupportPool;
import com.britezo.godoxmic.activity.wes.util.SystemUtil;
import com.britezo.godoxmic.bean.FirmwareBean;
import com.britezo.godoxmic.bean.MicDataInfo;
import com.britezo.godoxmic.databinding.ActivityUsbMicBinding;
import com.britezo.godoxmic.dialog.PermissionReqExplainTopDialog;
import com.britezo.godoxmic.dialog.ProDialog;
import com.britezo.godoxmic.util.AnimUtil;
import com.britezo.godoxmic.util.DownLoadMyManager;
import com.britezo.godoxmic.util.ToolUtil;
import com.britezo.godoxmic.view.BatteryCanvasView;
import com.britezo.godoxmic.view.CustomPlateSeekBar;
import com.britezo.godoxmic.view.VoiceControlView;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function1;

/**
 * 实现Wes、Wec、Cube等设备
 */
public class UsbMicActivity extends BaseActivity<ActivityUsbMicBinding> implements RecordHelperShort.OnAudioRecordShortCallback {
    /**
     * Used both as the action of the PendingIntent passed to UsbManager.requestPermission and as
     * the filter of usbPermissionReceiver, so the two must keep the same value for grant results
     * to arrive.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    private Context mContext;
    private static final String TAG = "UsbMicActivity";
    private static final String TAG2 = "usbSendMessage";
    /**
     * The single reader of device replies; openDevice starts it only when this is null, and finish
     * stops it and sets it back to null.
     */
    WorkThread mWorkThread;
    /**
     * 降噪等级 0-关，1-弱，2-中，3-强
     */
    private int noiseLevel = Integer.MIN_VALUE;
    /**
     * Bounds each blocking read in WorkThread, so the loop re-checks isReceive at least every 1.5
     * s even when the device sends nothing.
     */
    private final int mBulkReceiveTimeOutMs = 1500;
    /**
     * Each sendMessage can block its caller for up to 5 s; callers include click handlers on the
     * main thread, the Timer thread and the firmware executor.
     */
    private final int mBulkSendTimeOutMs = 5000;
    private UsbDevice mDevice;
    private UsbManager mUsbManager;
    private UsbInterface usbInterface;
    /**
     * Volatile because openDevice writes it on the main thread while WorkThread, the Timer thread
     * and the firmware executor read it.
     */
    private volatile UsbDeviceConnection mUsbConnection;
    /**
     * Set after openDevice in searchUsbDeviceAndOpen; until then WorkThread only logs and loops
     * again.
     */
    private volatile UsbEndpoint mEndpointIN;// 数据返回端
    private UsbEndpoint mEndpointOUT;//数据发送端
    /**
     * Updated from bytes 10 and 11 of each 0xA5 reply, where 0x01 marks a transmitter as offline;
     * hasTXALive and showUsbDeviceVersion read them.
     */
    private boolean isTX1Live = false, isTX2Live = false;//TX1 TX2是否在线
    /**
     * Updated from bytes 12 and 13 of the 0xA5 reply, and only when isCubeC4DeviceBy4Tx is true.
     */
    private boolean isTX3Live = false, isTX4Live = false;//cube C4 设备使用
    //增益
    private int voice_level = 1;
    /**
     * Runs on the main looper, so message 0 and every posted runnable touch views safely; message
     * 0 closes the loading dialog and is sent 20 s after an amplifier command and at once after a
     * scan, an open or onPause.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {//用来计时关闭loading
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    onDismissLoading();
                    break;
            }
        }
    };
    /**
     * Time of the last USB attach or detach broadcast that was fully handled; the detach receiver
     * compares against it to skip repeats within 2000 ms.
     */
    private long lastUsbBroadcastTime = 0;//usb唤醒状态时长的时间戳
    /**
     * Built in initView with flags chosen by SDK level; searchUsbDeviceAndOpen and
     * requestPermission both need it to be set.
     */
    PendingIntent permissionIntent;//授权广播
    private PermissionReqExplainTopDialog mPermissionReqExplainTopDialog;//请求用户录音权限提示框
    /**
     * requestRecordPermission launches the system prompt only while this is 0, so each activity
     * instance asks for the recording permission at most once.
     */
    private int requestAudioRecordPermissionTimes;//用户请求录音权限次数
    /**
     * Compared with the time the denial arrives, to tell an almost instant denial from one the
     * user took time over.
     */
    private long requestAudioRecordPermissionLastMs;//记录最后一次请求权限时的时间
    private ActivityResultLauncher<String> launcher;
    private RecordHelperShort recordHelper;
    /**
     * Counts USB permission denials: showNotPermissionUI re-requests while it is below 2 and
     * finishes the activity on the third denial, and openDevice resets it to 0.
     */
    private int tipTimes;//判断用户是否取消了授权，如果取消了则提示连不上USB，如果提示了三次则退出activity
    /**
     * True from a grant broadcast until openDevice returns, so grant broadcasts received meanwhile
     * are ignored.
     */
    private boolean isOpeningDevice = false;//是否正在请求打开设备
    private boolean isRescanAfterOpenFail = false;// openDevice rescans once after a failed open
    private ProDialog loadingDialog;
    /**
     * True from an amplifier click until onDismissLoading runs; while true, 0xA5 replies do not
     * overwrite the amplifier buttons and attach or detach broadcasts show no toast or disconnect
     * panel.
     */
    private boolean isLoadingSendAmplifier = false;
    /**
     * Upper bound for the amplifier loading dialog; the handler closes it after this delay even if
     * no reply arrives.
     */
    private long mLoadingOutTime = 20000;//加载框20s消失，不需要理会能否发送成功
    /**
     * True after an attach broadcast or any 0xA5 reply, false after a detach; the audio meter and
     * the start of a firmware update both require it.
     */
    private boolean isInputDeviceStatus = false;
    /**
     * Set to 1 after a successful off command and to 0 after a successful on command.
     */
    private int amplifierOnOff;//外放开关状态
    /**
     * Taken from the intent extra "inputType"; it picks the per-type layout and noise mapping and
     * is the prefix a device's product name must start with.
     */
    private String inputType = "";
    TextView tv_head_title;
    ImageView iv_activity_back;
    TextView tv_save;
    ImageView iv_func;
    /**
     * Created once and cloned from lyNoise on every onNoiseCustomUIShow call, so it always starts
     * from the current layout.
     */
    private ConstraintSet constraintSet;

    //固件升级Manger
    private boolean isGetFirmwareVersion = false;
    /**
     * Versions of the newest firmware reported by the network, parsed by CoverFirmwareUtil; they
     * stay 0.0 until onPickUpFromNetVersion runs.
     */
    private float formNetTXVersion = 0.0f, formNetRXVersion = 0.0f;
    /**
     * Index 0 holds the RX version, 1 the TX1 version and 2 the TX2 version, filled from the
     * device's version reply in onObserveOTA.
     */
    private final float[] firmwareVersionInfo = new float[3];
    /**
     * onObserveOTA posts to it and the observer in initEventAndData calls showUsbDeviceVersion,
     * which brings the version comparison to the main thread.
     */
    private final MutableLiveData<Boolean> versionInfoLiveData = new MutableLiveData<>();
    /**
     * Parsed firmware data, one byte array per transfer; each list is filled only while it is null
     * or empty, so the first parse is reused for later updates.
     */
    private ArrayList<byte[]> firmwareTXBytes, firmwareRXBytes;//固件Byte解析值，解析后长时间使用
    private FirmwareDeviceOptionDialog deviceOptionDialog;
    private FirmwareUpdatingDialog updatingDialog;
    /**
     * Holds which of RX, TX1 and TX2 need an update; showUsbDeviceVersion sets it and both
     * firmware dialogs read it.
     */
    private final FirmwareUpdatingModel mUpdatingModel = new FirmwareUpdatingModel();//用于查看对应Mic版本是否有更新的，用这个
    private FirmwareVersionInfoDialog firmwareInfoDialog;
    /**
     * True when the type is getCubeType() and the device name contains "C4"; it switches on the
     * third and fourth transmitter rows and the bytes that feed them.
     */
    private boolean isCubeC4DeviceBy4Tx = false;
    /**
     * updateFirmwareType is -1 when nothing is chosen, 1 for RX and 2 for TX;
     * updateTXFirmwareIndex is the next TX chunk to send and is reset to 0 whenever a TX update is
     * opened.
     */
    private int updateFirmwareType = -1, updateTXFirmwareIndex = 0;//-1空，1RX，2TX
    /**
     * Set by a 0x60/0xFF device frame and cleared by a 0x60/0x00 frame during a TX update; while
     * set, updateTXFirmwareBefore queues itself again without sending.
     */
    private boolean isTXNeedWaitSomeTime = false;//TX固件升级时，有返回FF时停止发送，有返回00时，进行重新发送
    private TestUpdateDialog mTestUpdateDialog;
    /**
     * A single thread, so firmware chunks are sent one after another in list order; onDestroy
     * shuts it down.
     */
    private final ExecutorService mFirmwareExecutor = Executors.newSingleThreadExecutor();

    /**
     * Stored as an ordinal, so the check ">= OTA_READY" in onObserveOTA depends on the declaration
     * order of OTA_STATUS.
     */
    private int otaStatus = OTA_STATUS.OTA_WAIT.ordinal();
    private UsbMicViewModel viewModel;
    /**
     * Created only for types other than getWESType(), so it can stay null.
     */
    private Timer timer;// the A5 poll; onDestroy cancels it

    @Override
    protected ActivityUsbMicBinding inflateBinding(@NonNull LayoutInflater inflater) {
        return ActivityUsbMicBinding.inflate(inflater);
    }

    @Override
    protected boolean initStatusBarByCase() {
        return true;
    }

    private void initMyStatusBar() {
        ImmersionBar.with(this).init();
    }

    /**
     * RecordHelperShort is obtained as a shared instance and this activity is registered as its
     * callback; the null check keeps a second call from registering again.
     */
    private void initRecord() {
        if (recordHelper == null) {
            recordHelper = RecordHelperShort.getInstance();
            recordHelper.setOnAudioRecordShortCallback(this);
        }
    }

    private void initRecordPermission() {//录音权限申请
        // Must be registered in initView, before the activity is started, as the Activity Result
        // API requires; the callback first closes the explanation dialog that
        // requestRecordPermission opened.
        launcher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            dismissPermissionReqDialog();
            if (isGranted) {
                onControlAudio();
            } else {
                // A denial that arrives within 450 ms of the launch, e.g. 200 ms, shows usb_word32
                // and opens the settings page 300 ms later; a slower one, e.g. 2000 ms, only shows
                // usb_word31.
                long nowReqMs = System.currentTimeMillis();
                long diff = (nowReqMs - requestAudioRecordPermissionLastMs);
                if (diff < 450) {//相差小于450毫秒则去设置页
                    ToolUtil.showToast(getString(R.string.usb_word32));
                    handler.postDelayed(() -> {
                        SystemUtil.INSTANCE.dumpSettingDetailPage(UsbMicActivity.this);
                    }, 300);
                } else {
                    ToolUtil.showToast(getString(R.string.usb_word31));
                }
                pintLogD("录音权限申请间隔：" + diff);
            }
        });
    }

    private void requestRecordPermission() {
        // Runs only once per activity instance, because the counter is incremented right after
        // launching.
        if (launcher != null && requestAudioRecordPermissionTimes == 0) {
            showPermissionReqDialog();
            launcher.launch(Manifest.permission.RECORD_AUDIO);
            requestAudioRecordPermissionTimes++;
            requestAudioRecordPermissionLastMs = System.currentTimeMillis();
        }
    }

    /**
     * Starts the level meter at once when recording is already allowed; otherwise the permission
     * callback reaches onControlAudio later.
     */
    private void checkAudioRecordPermissionOrStart() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            onControlAudio();
        } else {
            requestRecordPermission();
        }
    }

    private boolean hasDevice() {
        return mDevice != null;
    }

    private boolean hasConnection() {
        return hasDevice() && mUsbConnection != null;
    }

    /**
     * The grant may arrive after the device has gone, so this checks the connection again and
     * stops recording instead of starting it when there is none.
     */
    private void onControlAudio() {
        if (hasConnection()) {
            onStartAudioRecord();
        } else {
            onStopAudioRecord();
        }
    }

    /**
     * Shown while the system permission prompt is up and closed by dismissPermissionReqDialog in
     * the launcher callback.
     */
    private void showPermissionReqDialog() {
        mPermissionReqExplainTopDialog = new PermissionReqExplainTopDialog(this);
        mPermissionReqExplainTopDialog.setExplainContent(getString(R.string.mic_new_word10));
        mPermissionReqExplainTopDialog.show();
    }

    private void dismissPermissionReqDialog() {
        if (mPermissionReqExplainTopDialog != null) {
            if (mPermissionReqExplainTopDialog.isShowing()) {
                mPermissionReqExplainTopDialog.dismiss();
            }
            mPermissionReqExplainTopDialog = null;
        }
    }

    protected int getLayoutId() {
        return R.layout.activity_usb_mic;
    }

    /**
     * Sets the title, background image, visible sections and battery style from the device type
     * and the "deviceName" extra, and starts the 0xA5 poll for every type but getWESType(); it
     * needs initBinderView to have run first.
     */
    private void onUIDifferentInit(String type) {
        String deviceName = "";
        if (getIntent().getStringExtra("deviceName") != null) {
            deviceName = getIntent().getStringExtra("deviceName");
        }
        tv_head_title.setTextColor(Color.BLACK);

        boolean isHiddenAutoOff = false;
        boolean isHiddenVoiceMode = false;
        // Names containing "Cube-S" are shortened to "Cube-S" before being used in the title and
        // in the no-device tip.
        if (SupportPool.INSTANCE.getCubeType().equals(type) || SupportPool.INSTANCE.getC01Type().equals(type)) {
            if (deviceName.contains("Cube-S")) {
                deviceName = "Cube-S";
            }
            // Must run before initBatteryStyle below, which reads isCubeC4DeviceBy4Tx to style the
            // third and fourth battery views.
            if (SupportPool.INSTANCE.getCubeType().equals(type) && deviceName.contains("C4")) {
                isCubeC4DeviceBy4Tx = true;
                binding.llMoreTx.setVisibility(View.VISIBLE);
            }
            tv_head_title.setText(deviceName);
            binding.vTopDeviceBg.setImageResource(R.mipmap.bg_cube_mic);
            binding.vTopDeviceBg.setTranslationY(getResources().getDimension(R.dimen.sizes30));
            binding.tvNoDeviceTip.setText(getString(R.string.usb_word10) + ":" + deviceName);
            // When isHiddenAutoOff ends up true, the auto-off row is shown below; in this branch
            // the voice mode row follows the same flag.
            if (deviceName.contains("Cube-OP")) {
                isHiddenAutoOff = true;
            }
            isHiddenVoiceMode = isHiddenAutoOff;
        } else if (SupportPool.INSTANCE.getWESType().equals(type) || SupportPool.INSTANCE.getWECType().equals(type)) {
            if (deviceName.contains("WES")) {
                deviceName = "WES";
            } else if (deviceName.contains("WEC")) {
                deviceName = "WEC";
            }
            tv_head_title.setText(deviceName);
            binding.vTopDeviceBg.setImageResource(R.mipmap.bg_wes_mic);
            binding.vTopDeviceBg.setTranslationY(getResources().getDimension(R.dimen.sizes10));
            binding.tvNoDeviceTip.setText(getString(R.string.usb_word10) + ":" + deviceName);
        } else if (SupportPool.INSTANCE.getAlinkType().equals(type)) {
            // For getAlinkType() the voice mode row is shown while the auto-off row stays hidden.
            isHiddenVoiceMode = true;
            tv_head_title.setText(deviceName);
            binding.vTopDeviceBg.setImageResource(R.mipmap.bg_alink_mic);
            binding.vTopDeviceBg.setTranslationY(getResources().getDimension(R.dimen.sizes10));
            binding.tvNoDeviceTip.setText("" + getString(R.string.usb_word10) + ":" + deviceName);
        }
        // The task runs on the Timer's own thread, first at once and then every 1000 ms; until an
        // OUT endpoint and connection exist, sendMessage returns a negative code and the tick
        // sends nothing.
        if (!SupportPool.INSTANCE.getWESType().equals(type)) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    MicDataInfo dataInfo = new MicDataInfo();
                    dataInfo.setCmdCode(0xA5);
                    int resultCode = sendMessage(dataInfo.getMicData());
                    if (resultCode >= 0) {
                        pintLogD("发送成功一条A5查询");
                    }
                }
            }, 0, 1000);//周期执行
        }
        initBatteryStyle(type);
        if (isHiddenAutoOff) {
            binding.lyAutoOff.setVisibility(View.VISIBLE);
        } else {
            binding.lyAutoOff.setVisibility(View.GONE);
        }
        if (isHiddenVoiceMode) {
            binding.lyVoiceMode.setVisibility(View.VISIBLE);
        } else {
            binding.lyVoiceMode.setVisibility(View.GONE);
        }

        tv_save.setVisibility(View.GONE);
        iv_activity_back.setVisibility(View.GONE);

        // Chooses which noise buttons exist for each type: one extra "none" button for
        // getCubeType(), getWECType() and getC01Type(), three extra for getAlinkType(), and none
        // for others.
        if (Objects.equals(type, SupportPool.INSTANCE.getCubeType()) ||
                Objects.equals(type, SupportPool.INSTANCE.getWECType()) ||
                Objects.equals(type, SupportPool.INSTANCE.getC01Type())) {
            if (Objects.equals(type, SupportPool.INSTANCE.getCubeType())) {
                iv_func.setVisibility(View.GONE);
            } else {//固件更新按钮 先不显示
                iv_func.setVisibility(View.GONE);
            }
            binding.rtNoiseNone.setVisibility(View.VISIBLE);//Cube/WEC降噪按钮的显示（和降噪UI的显示）
            binding.rtNoiseMiddle.setVisibility(View.GONE);
            binding.rtNoiseCustom.setVisibility(View.GONE);
        } else if (Objects.equals(type, SupportPool.INSTANCE.getAlinkType())) {
            iv_func.setVisibility(View.GONE);
            binding.rtNoiseNone.setVisibility(View.VISIBLE);
            binding.rtNoiseMiddle.setVisibility(View.VISIBLE);
            binding.rtNoiseCustom.setVisibility(View.VISIBLE);
        } else {
            iv_func.setVisibility(View.GONE);
            binding.rtNoiseNone.setVisibility(View.GONE);
            binding.rtNoiseMiddle.setVisibility(View.GONE);
            binding.rtNoiseCustom.setVisibility(View.GONE);
        }
        // Runs after the visibility changes above so the layout rules match the buttons that are
        // now shown.
        updateNoiseConstraint();
    }

    /**
     * 联动改变下降噪UI的约束位置，然后刷新
     */
    private void updateNoiseConstraint() {
        // Clears the title's end and bottom links and pins the button container below the title at
        // full width, with a top margin of sizes14.
        ConstraintLayout.LayoutParams lpTitle = (ConstraintLayout.LayoutParams) binding.tvNoiseTitle.getLayoutParams();
        ConstraintLayout.LayoutParams lpContainer = (ConstraintLayout.LayoutParams) binding.llNoiseContainer.getLayoutParams();
        lpTitle.endToStart = ConstraintLayout.LayoutParams.UNSET;
        lpTitle.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        lpContainer.topToTop = ConstraintLayout.LayoutParams.UNSET;
        lpContainer.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        lpContainer.topToBottom = binding.tvNoiseTitle.getId();
        lpContainer.topMargin = (int) getResources().getDimension(R.dimen.sizes14);
        lpContainer.width = ConstraintLayout.LayoutParams.MATCH_PARENT;

        // For getAlinkType() the middle button is made visible again if something has set it to
        // GONE.
        if (Objects.equals(inputType, SupportPool.INSTANCE.getAlinkType())) {//加上Alink条件，限制只有显示时设置UI
            if (binding.rtNoiseMiddle.getVisibility() == View.GONE) {
                binding.rtNoiseMiddle.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void initView() {
        // initBinderView must run before onUIDifferentInit, which writes to tv_head_title,
        // tv_save, iv_activity_back and iv_func.
        initMyStatusBar();
        initBinderView();

        mContext = this;
        // Keeps the screen on while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        viewModel = new ViewModelProvider(this).get(UsbMicViewModel.class);

        // inputType is read here before onUIDifferentInit and before the scan in initEventAndData,
        // which both depend on it.
        inputType = getIntent().getStringExtra("inputType");
        onUIDifferentInit(inputType);
        initRecordPermission();
        // The callback consumes back gestures; onKeyDown handles the back key on its own.
        getOnBackPressedDispatcher().addCallback(UsbMicActivity.this, mBackPressedCallback);
        AnimUtil.INSTANCE.onUpDownFlowAnim(binding.ivUsbIcon);
        // Only for getCubeType(); the request has no callback, so its result is only seen through
        // FirmwareManger later.
        if (Objects.equals(inputType, SupportPool.INSTANCE.getCubeType())) {
            viewModel.getFirmware(null);//提前获取固件信息
        }
        Intent intent = new Intent(ACTION_USB_PERMISSION);
        intent.setPackage(getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                // Greater than 13
                permissionIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_MUTABLE);
            } else {
                //Less than 13,Execute This. Mutable, so that the system can fill in
                // EXTRA_DEVICE and EXTRA_PERMISSION_GRANTED.
                permissionIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            }
        } else {
            // 设备 SDK < 31
            permissionIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Must be set before initEventAndData, whose scan and permission requests call into it.
        mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
    }


    @Override
    protected void initEventAndData() {
        // The recorder is prepared before the scan at the end of this method, since opening a
        // device may start recording at once.
        initRecord();
        // One loading dialog instance is reused by both amplifier buttons and closed through
        // handler message 0.
        loadingDialog = new ProDialog(getString(R.string.usb_word28), false);
        // From API 33 the receiver is registered as not exported, which fits because the
        // PendingIntent targets this package only.
        @SuppressLint("WrongConstant") IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(usbPermissionReceiver, filter);
        } else {
            registerReceiver(usbPermissionReceiver, filter, RECEIVER_NOT_EXPORTED);
        }
        // 添加USB插入、拔出广播的处理
        IntentFilter filterAttached = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        // The same receiver is registered for attach and detach; one unregisterReceiver call in
        // finish removes both registrations.
        registerReceiver(usbDetachedReceiver, filterAttached);
        IntentFilter filterDetached = new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED);
        registerReceiver(usbDetachedReceiver, filterDetached);
        // Tied to this activity's lifecycle, so version updates posted from onObserveOTA reach
        // showUsbDeviceVersion on the main thread.
        versionInfoLiveData.observe(this, aBoolean -> {
            showUsbDeviceVersion();
        });
        binding.rtNoiseNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every noise button follows the same steps: require a live transmitter, skip if
                // already selected, send command 0xA2 with data1, and update the buttons only when
                // the send returns a non-negative count.
                if (!hasTXALive()) {
                    ToolUtil.showToast(getString(R.string.fireware_word30));
                    return;
                }
                if (!binding.rtNoiseNone.isSelected()) {
                    MicDataInfo dataInfo = new MicDataInfo();
                    dataInfo.setCmdCode(0xA2);
                    int data1 = 0;
                    dataInfo.setData1(data1);
                    int resultCode = sendMessage(dataInfo.getMicData());
                    if (resultCode >= 0) {
                        onNoiseResultShow(data1);
                    } else {
                        pintLogD("噪音关或者低（alink时）切换失败");
                    }
                }
            }
        });

        binding.rtNoiseLow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasTXALive()) {
                    ToolUtil.showToast(getString(R.string.fireware_word30));
                    return;
                }
                if (!binding.rtNoiseLow.isSelected()) {
                    MicDataInfo dataInfo = new MicDataInfo();
                    dataInfo.setCmdCode(0xA2);
                    int data1 = 1;
                    // The value sent depends on type: getWESType() sends 0 for low, all other
                    // types send 1.
                    if (Objects.equals(inputType, SupportPool.INSTANCE.getWESType())) {
                        data1 = 0;
                    } else {
                        if (Objects.equals(inputType, SupportPool.INSTANCE.getAlinkType())) {
                            data1 = 1;
                        }
                    }
                    dataInfo.setData1(data1);
                    int resultCode = sendMessage(dataInfo.getMicData());
                    if (resultCode >= 0) {
                        onNoiseResultShow(data1);
                    } else {
                        pintLogD("噪音弱切换失败");
                    }
                }
            }
        });
        binding.rtNoiseMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasTXALive()) {
                    ToolUtil.showToast(getString(R.string.fireware_word30));
                    return;
                }
                if (!binding.rtNoiseMiddle.isSelected()) {
                    MicDataInfo dataInfo = new MicDataInfo();
                    dataInfo.setCmdCode(0xA2);
                    int data1 = 2;
                    dataInfo.setData1(data1);
                    int resultCode = sendMessage(dataInfo.getMicData());
                    if (resultCode >= 0) {
                        onNoiseResultShow(data1);
                    } else {
                        pintLogD("噪音中（alink时）切换失败");
                    }
                }
            }
        });
        binding.rtNoiseHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasTXALive()) {
                    ToolUtil.showToast(getString(R.string.fireware_word30));
                    return;
                }
                if (!binding.rtNoiseHigh.isSelected()) {
                    MicDataInfo dataInfo = new MicDataInfo();
                    dataInfo.setCmdCode(0xA2);
                    // For high, getWESType() sends 1, getAlinkType() sends 3 and other types send
                    // 2, matching the value ranges read back in onNoiseResultShow.
                    int data1 = 2;
                    if (Objects.equals(inputType, SupportPool.INSTANCE.getWESType())) {
                        data1 = 1;
                    } else {
                        if (Objects.equals(inputType, SupportPool.INSTANCE.getAlinkType())) {
                            data1 = 3;
                        }
                    }
                    dataInfo.setData1(data1);
                    int resultCode = sendMessage(dataInfo.getMicData());
                    if (resultCode >= 0) {
                        onNoiseResultShow(data1);
                    } else {
                        pintLogD("噪音强切换失败");
                    }
                }
            }
        });
        binding.rtNoiseCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasTXALive()) {
                    ToolUtil.showToast(getString(R.string.fireware_word30));
                    return;
                }
                if (!binding.rtNoiseCustom.isSelected()) {
                    MicDataInfo dataInfo = new MicDataInfo();
                    dataInfo.setCmdCode(0xA2);
                    int data1 = 4;
                    dataInfo.setData1(data1);
                    int resultCode = sendMessage(dataInfo.getMicData());
                    if (resultCode >= 0) {
                        onNoiseResultShow(data1);
                    } else {
                        pintLogD("噪音自定义切换失败");
                    }
                }
            }
        });
        // Every progress change sends command 0xA8 with the raw progress and, on success, shows
        // the custom noise state (value 4).
        binding.sbwNoiseCustomLevel.setActionListener(new CustomPlateSeekBar.ActionListener() {
            @Override
            public void onProgressChange(int progress, boolean isTouchEnd) {
                MicDataInfo dataInfo = new MicDataInfo();
                dataInfo.setCmdCode(0xA8);
                int data1 = progress;
                dataInfo.setData1(data1);
                int resultCode = sendMessage(dataInfo.getMicData());
                if (resultCode >= 0) {
                    onNoiseResultShow(4);
                } else {
                    pintLogD("噪音自定义档位切换失败");
                }
                pintLogD("当前的降噪档位是：" + progress + ",isTouchEnd:" + isTouchEnd);
            }
        });
        //外放关键
        binding.rtAmplifierOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog and the 20 s timeout start before sending; on a failed send
                // only a toast is shown, and the dialog stays up until the timeout or onPause
                // closes it.
                if (!binding.rtAmplifierOff.isSelected()) {
                    isLoadingSendAmplifier = true;
                    //点击发送外放指令时，显示加载框冻结界面
                    if (loadingDialog != null) {
                        loadingDialog.show(getSupportFragmentManager(), "loadingOff");
                        handler.sendEmptyMessageDelayed(0, mLoadingOutTime);
                    }

                    MicDataInfo dataInfo = new MicDataInfo();
                    dataInfo.setCmdCode(0xA4);
                    int data1 = 0;
                    dataInfo.setData1(data1);
                    int resultCode = sendMessage(dataInfo.getMicData());
                    if (resultCode >= 0) {
                        binding.rtAmplifierOff.setSelected(true);
                        binding.rtAmplifierOn.setSelected(false);
                        amplifierOnOff = 1;
                    } else {
                        Toast.makeText(mContext, getString(R.string.usb_word25), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        //外放开键
        binding.rtAmplifierOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!binding.rtAmplifierOn.isSelected()) {
                    isLoadingSendAmplifier = true;
                    //点击发送外放指令时，显示加载框冻结界面
                    if (loadingDialog != null) {
                        loadingDialog.show(getSupportFragmentManager(), "loadingOn");
                        handler.sendEmptyMessageDelayed(0, mLoadingOutTime);
                    }

                    MicDataInfo dataInfo = new MicDataInfo();
                    dataInfo.setCmdCode(0xA4);
                    int data1 = 1;
                    dataInfo.setData1(data1);
                    int resultCode = sendMessage(dataInfo.getMicData());
                    if (resultCode >= 0) {
                        binding.rtAmplifierOff.setSelected(false);
                        binding.rtAmplifierOn.setSelected(true);
                        amplifierOnOff = 0;
                    } else {
                        Toast.makeText(mContext, getString(R.string.usb_word27), Toast.LENGTH_SHORT).show();
                    }


                }
            }
        });
        binding.ivVoiceTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new hint dialog is built on every click and closed by its confirm button or a
                // touch outside.
                VoiceHintDialog dialog = new VoiceHintDialog(mContext);
                dialog.setOnListener(new VoiceHintDialog.ClickListener() {
                    @Override
                    public void confirm() {
                        dialog.dismiss();
                    }
                });
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }
        });
        // The range 1 to 6 matches the cases in onClickVoiceControl.
        binding.vcvVoiceControl.setMinLevel(1);
        binding.vcvVoiceControl.setMaxLevel(6);
        binding.vcvVoiceControl.setActionListener(new VoiceControlView.ActionListener() {
            @Override
            public void onProgressChange(int progress, boolean fromUser) {
                onClickVoiceControl(progress);
                pintLogI("voice_control，level：" + progress + ",fromUser:" + fromUser);
            }
        });
        binding.rtVoiceSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasTXALive()) {
                    ToolUtil.showToast(getString(R.string.fireware_word30));
                    return;
                }
                // Voice mode buttons send command 0xA6 with 0 for single or 1 for stereo; a stereo
                // change that succeeds also shows the stereo hint dialog.
                if (binding.rtVoiceSingle.isSelected()) {
                    return;
                }

                MicDataInfo dataInfo = new MicDataInfo();
                dataInfo.setCmdCode(0xA6);
                int data1 = 0;
                dataInfo.setData1(data1);
                int resultCode = sendMessage(dataInfo.getMicData());
                if (resultCode >= 0) {
                    setVoiceMixModeUI(data1);
                } else {
                    Toast.makeText(mContext, getString(R.string.usb_word27), Toast.LENGTH_SHORT).show();
                }
            }
        });
        binding.rtVoiceStereo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasTXALive()) {
                    ToolUtil.showToast(getString(R.string.fireware_word30));
                    return;
                }
                if (binding.rtVoiceStereo.isSelected()) {
                    return;
                }

                MicDataInfo dataInfo = new MicDataInfo();
                dataInfo.setCmdCode(0xA6);
                int data1 = 1;
                dataInfo.setData1(data1);
                int resultCode = sendMessage(dataInfo.getMicData());
                if (resultCode >= 0) {
                    setVoiceMixModeUI(data1);
                    showVoiceStereoTipDialog();
                } else {
                    Toast.makeText(mContext, getString(R.string.usb_word27), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Auto-off buttons send command 0xA7 with 0, 1 or 2 and, on success, select the matching
        // button through setTXAutoOff.
        binding.rtAuto5Minute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasTXALive()) {
                    ToolUtil.showToast(getString(R.string.fireware_word30));
                    return;
                }
                if (binding.rtAuto5Minute.isSelected()) {
                    return;
                }

                MicDataInfo dataInfo = new MicDataInfo();
                dataInfo.setCmdCode(0xA7);
                int data1 = 0;
                dataInfo.setData1(data1);
                int resultCode = sendMessage(dataInfo.getMicData());
                if (resultCode >= 0) {
                    setTXAutoOff(data1);
                } else {
                    Toast.makeText(mContext, getString(R.string.usb_word27), Toast.LENGTH_SHORT).show();
                }

            }
        });
        binding.rtAuto15Minute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasTXALive()) {
                    ToolUtil.showToast(getString(R.string.fireware_word30));
                    return;
                }
                if (binding.rtAuto15Minute.isSelected()) {
                    return;
                }

                MicDataInfo dataInfo = new MicDataInfo();
                dataInfo.setCmdCode(0xA7);
                int data1 = 1;
                dataInfo.setData1(data1);
                int resultCode = sendMessage(dataInfo.getMicData());
                if (resultCode >= 0) {
                    setTXAutoOff(data1);
                } else {
                    Toast.makeText(mContext, getString(R.string.usb_word27), Toast.LENGTH_SHORT).show();
                }
            }
        });
        binding.rtAutoNever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!hasTXALive()) {
                    ToolUtil.showToast(getString(R.string.fireware_word30));
                    return;
                }
                if (binding.rtAutoNever.isSelected()) {
                    return;
                }

                MicDataInfo dataInfo = new MicDataInfo();
                dataInfo.setCmdCode(0xA7);
                int data1 = 2;
                dataInfo.setData1(data1);
                int resultCode = sendMessage(dataInfo.getMicData());
                if (resultCode >= 0) {
                    setTXAutoOff(data1);
                } else {
                    Toast.makeText(mContext, getString(R.string.usb_word27), Toast.LENGTH_SHORT).show();
                }

            }
        });

        binding.appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Alpha fades from 1 to 0 as the header collapses. For example, offset -150 with a
                // scroll range of 300 gives 1 - 150/300 = 0.5. A header that cannot collapse
                // (range 0) keeps alpha 1.
                float absOffset = Math.abs(verticalOffset);
                float totalScrollRange = Math.abs(appBarLayout.getTotalScrollRange());
                binding.vTopDeviceBg.setAlpha(totalScrollRange == 0 ? 1 : 1 - absOffset / totalScrollRange);
            }
        });
        // mUsbManager and permissionIntent must both be set before this scan, because it may
        // request permission straight away; the receivers must be registered, because it may
        // finish the activity, and finish unregisters them.
        searchUsbDeviceAndOpen();
    }

    /**
     * @param isFromAsset true 从asset文件里取      false 从网络链接下载取
     */
    private void openOTATestDialog(boolean isFromAsset) {
        // Loads firmware either from asset files synchronously or through the network download,
        // then opens a dialog whose buttons send raw OTA frames and show the bytes sent.
        ProDialog loadDialog = new ProDialog(getString(R.string.fireware_word27));
        loadDialog.show(getSupportFragmentManager(), "firmwareTest");

        if (isFromAsset) {
            if (firmwareRXBytes == null || firmwareRXBytes.isEmpty()) {
                String assetName = FirmwareManger.Companion.getInstance().getRxAssetFileName();
                firmwareRXBytes = FirmwareManger.Companion.getInstance().onAnalysisFirmwareSplitAddFirst0x41Each64BitFromAsset(mContext, assetName);
            }
            if (firmwareTXBytes == null || firmwareTXBytes.isEmpty()) {
                String assetName = FirmwareManger.Companion.getInstance().getTxAssetFileName();
                firmwareTXBytes = FirmwareManger.Companion.getInstance().onAnalysisFirmwareSplitAddFirst0x41Each64BitFromAsset(mContext, assetName);
            }
            loadDialog.dismiss();
        } else {//从网络链接下载取
            // The cached bean is taken before the new request so it can serve as a fallback if the
            // request fails.
            FirmwareBean bean = FirmwareManger.Companion.getInstance().getLastReqFirmwareVersion();//上一次网络获取版本信息
            viewModel.getFirmware((aBoolean, info) -> {
                FirmwareBean useBean = bean;
                if (aBoolean) {
                    useBean = FirmwareManger.Companion.getInstance().getLastReqFirmwareVersion();//上一次网络获取版本信息
                } else {
                    pintLogD("再从互联网获取最新固件信息也失败，准备拿旧的去用:" + info);
                    if (useBean == null) {
                        ToolUtil.showToast(getString(R.string.fireware_word28));
                        pintLogD("本地固件信息空的");
                        useBean = null;
                    }
                }
                if (useBean != null) {
                    //去执行下载，执行前先判断有没有下载好了
                    downLoadFirmware(useBean, list -> {
                        // Each list is parsed only if still empty; onAnalysisTagFileBackInFileList
                        // returns null when no file of that category is in the list.
                        if (firmwareTXBytes == null || firmwareTXBytes.isEmpty()) {
                            firmwareTXBytes = onAnalysisTagFileBackInFileList(list, FirmwareManger.Companion.getInstance().getTX_Category());
                        }
                        if (firmwareRXBytes == null || firmwareRXBytes.isEmpty()) {
                            firmwareRXBytes = onAnalysisTagFileBackInFileList(list, FirmwareManger.Companion.getInstance().getRX_Category());
                        }
                        ToolUtil.showToast("OTA固件下载完成，可以进行升级了");
                        loadDialog.dismiss();
                        return null;
                    }, (errorInfo) -> {
                        ToolUtil.showToast(getString(R.string.fireware_word26));
                        loadDialog.dismiss();
                        return null;
                    });//先做下载的判断和执行
                } else {
                    loadDialog.dismiss();
                    ToolUtil.showToast("请检查网络连接后重试~");
                    pintLogD("本地固件信息空的,就不执行下载了，请检查网络连接后重试");
                }
                return null;
            });
        }
        // Any test dialog already shown is closed first, so only one instance receives device
        // output through onTestUpdateDialogResultShow.
        if (mTestUpdateDialog != null && mTestUpdateDialog.isShowing()) {
            mTestUpdateDialog.dismiss();
            mTestUpdateDialog = null;
        }
        mTestUpdateDialog = new TestUpdateDialog(this);
        mTestUpdateDialog.setOnListener(new TestUpdateDialog.ActionListener() {
            @Override
            public void onChooseOTATX() {
                // These choices set updateFirmwareType, which the open buttons check and which
                // onObserveOTA uses to pick TX or RX sending.
                updateFirmwareType = 2;
            }

            @Override
            public void onChooseOTARX() {
                updateFirmwareType = 1;
            }

            @Override
            public void getVersion() {
                isGetFirmwareVersion = true;
                // isGetFirmwareVersion is set before sending, so the next 0x55 frame handled in
                // onObserveOTA is read as version data; it is cleared again if the send fails.
                byte[] sendData = new byte[64];
                sendData[0] = 0x55;
                sendData[1] = 0x5E;
                sendData[2] = 0;

                int resultCode = sendMessage(sendData);
                if (resultCode < 0) {
                    mTestUpdateDialog.setSendResult("getVersion发送失败");
                    isGetFirmwareVersion = false;
                } else {
                    String result = ToolUtil.bytes2HexString(sendData);
                    mTestUpdateDialog.setSendResult(result);
                }
            }

            @Override
            public void openTX2OTA() {
                // TX open frames require type 2 to be chosen, and the RX open frame requires type
                // 1.
                if (updateFirmwareType == -1) {
                    ToolUtil.showToast("请先选择需要OTA的固件类型");
                    return;
                }
                if (updateFirmwareType == 1) {
                    ToolUtil.showToast("请选择对应的OTA类型");
                    return;
                }
                mTestUpdateDialog.onTX2SelectUI();
                updateTXFirmwareIndex = 0;//重置TX发送索引
                byte[] sendData = new byte[64];
                sendData[0] = 0x55;
                sendData[1] = 0x55;
                sendData[2] = 2;

                int resultCode = sendMessage(sendData);
                if (resultCode < 0) {
                    mTestUpdateDialog.setSendResult("openTX2OTA发送失败");
                } else {
                    String result = ToolUtil.bytes2HexString(sendData);
                    mTestUpdateDialog.setSendResult(result);
                }
            }

            @Override
            public void openTX1OTA() {
                if (updateFirmwareType == -1) {
                    ToolUtil.showToast("请先选择需要OTA的固件类型");
                    return;
                }
                if (updateFirmwareType == 1) {
                    ToolUtil.showToast("请选择对应的OTA类型");
                    return;
                }

                updateTXFirmwareIndex = 0;//重置TX发送索引
                mTestUpdateDialog.onTX1SelectUI();
                byte[] sendData = new byte[64];
                sendData[0] = 0x55;
                sendData[1] = 0x55;
                sendData[2] = 1;
                int resultCode = sendMessage(sendData);
                if (resultCode < 0) {
                    mTestUpdateDialog.setSendResult("openTX1OTA发送失败");
                } else {
                    String result = ToolUtil.bytes2HexString(sendData);
                    mTestUpdateDialog.setSendResult(result);
                }
            }

            @Override
            public void openRXOTA() {
                if (updateFirmwareType == -1) {
                    ToolUtil.showToast("请先选择需要OTA的固件类型");
                    return;
                }
                if (updateFirmwareType == 2) {
                    ToolUtil.showToast("请选择对应的OTA类型");
                    return;
                }
                mTestUpdateDialog.onRXSelectUI();
                byte[] sendData = new byte[64];
                sendData[0] = 0x55;
                sendData[1] = 0x55;
                sendData[2] = 0;

                int resultCode = sendMessage(sendData);
                if (resultCode < 0) {
                    mTestUpdateDialog.setSendResult("openRXOTA发送失败");
                } else {
                    String result = ToolUtil.bytes2HexString(sendData);
                    mTestUpdateDialog.setSendResult(result);
                }
            }
        });
        mTestUpdateDialog.setCanceledOnTouchOutside(false);
        mTestUpdateDialog.show();
    }

    /**
     * Sends the whole RX list in one executor task, in order; the loop stops at the first failed
     * send or once onObserveOTA has set otaStatus to OTA_FAIL, and progress and logs are posted to
     * the main thread.
     */
    private void updateRXFirmware(@NotNull ArrayList<byte[]> firmwareBytes) {
        onTestUpdateDialogResultShow("开始发送RX固件数据包...");
        onTestUpdateDialogResultShow("RX固件需要发送组数：" + firmwareBytes.size());
        mFirmwareExecutor.execute(() -> {
            if (!firmwareBytes.isEmpty()) {
                for (int i = 0; i < firmwareBytes.size(); i++) {
                    int resultCode = sendMessage(firmwareBytes.get(i));
                    if (resultCode < 0) {
                        onTestUpdateDialogSendShow("RX" + "固件发送失败，可能已经有成功结果，也可能是真升级失败");
                        break;
                    } else {
                        updateFirmwareProcess(firmwareBytes, i);
                        String result = ToolUtil.bytes2HexString(firmwareBytes.get(i));
                        int index = i + 1;
                        pintLogD("RX" + "固件发送了" + index + "个");
                        onTestUpdateDialogSendShow("RX" + "当前是第" + index + "组:" + result);
                    }
                    if (otaStatus == OTA_STATUS.OTA_FAIL.ordinal()) {
                        pintLogD("RX" + "升级失败了，不再发送新数据");
                        break;
                    }
                }
                pintLogD("RX" + "固件发送完成，等待升级结果...");
                onTestUpdateDialogResultShow("RX" + "固件发送完成，等待升级结果...");
            } else {
                pintLogD("当前firmwareBytes没有数据");
            }
        });
    }


    /**
     * 改为递归调用，发送成功再调用，发送失败就不再调用，这样通过成功与否去判定是否继续发送数据
     */
    private void updateTXFirmwareBefore(@NotNull ArrayList<byte[]> firmwareBytes) {
        // Each call queues one executor task that sends the chunk at updateTXFirmwareIndex; on
        // success the index moves on and the next call is queued from inside the task. With 3
        // chunks, tasks send 0, 1 and 2, and the call with index 3 reports completion.
        if (updateTXFirmwareIndex == 0 && firmwareBytes != null) {
            onTestUpdateDialogResultShow("TX需要发送" + firmwareBytes.size() + "组数据");
        }
        if (firmwareBytes == null || firmwareBytes.isEmpty()) {
            pintLogD("TX固件bytesArray没有数据");
        } else {
            if (otaStatus == OTA_STATUS.OTA_FAIL.ordinal()) {
                pintLogD("TX升级失败了，不再发送新数据");
            } else {
                if (updateTXFirmwareIndex >= firmwareBytes.size()) {
                    pintLogD("TX固件发送完成，请注意结果可能在此之前就返回...");
                    onTestUpdateDialogResultShow("TX固件发送完成，请注意结果可能在此之前就返回...");
                } else {
                    mFirmwareExecutor.execute(() -> {
                        // While the device has asked to pause, the task queues another call
                        // without sending, so the single executor keeps re-queuing until a
                        // 0x60/0x00 frame clears the flag.
                        if (isTXNeedWaitSomeTime) {
                            updateTXFirmwareBefore(firmwareBytes);
                        } else {
                            updateTXFirmware(firmwareBytes, updateTXFirmwareIndex, aBoolean -> {
                                if (aBoolean) {
                                    updateTXFirmwareIndex++;
                                    updateTXFirmwareBefore(firmwareBytes);
                                } else {
                                    pintLogD("TX的上一组数据发送失败，不再继续递归了，退出方法");
                                }
                                return null;
                            });
                        }
                    });
                }
            }
        }
    }

    /**
     * 发送当前一组数据，成功时索引后移，发送失败时重试当前组
     */
    private void updateTXFirmwareBeforeStyle2(@NotNull ArrayList<byte[]> firmwareBytes) {
        // Like updateTXFirmwareBefore, but a failed send queues the same index again, while a
        // successful one only advances the index and queues nothing further.
        if (updateTXFirmwareIndex == 0 && firmwareBytes != null) {
            onTestUpdateDialogResultShow("TX需要发送" + firmwareBytes.size() + "组数据");
        }
        if (firmwareBytes == null || firmwareBytes.isEmpty()) {
            pintLogD("TX固件bytesArray没有数据");
        } else {
            if (otaStatus == OTA_STATUS.OTA_FAIL.ordinal()) {
                pintLogD("TX升级失败了，不再发送新数据");
            } else {
                if (updateTXFirmwareIndex >= firmwareBytes.size()) {
                    pintLogD("TX固件发送完成，请注意结果可能在此之前就返回...");
                    onTestUpdateDialogResultShow("TX固件发送完成，请注意结果可能在此之前就返回...");
                } else {
                    mFirmwareExecutor.execute(() -> updateTXFirmware(firmwareBytes, updateTXFirmwareIndex, aBoolean -> {
                        if (!aBoolean) {
                            pintLogD("TX的上一组数据发送失败，重试");
                            updateTXFirmwareBeforeStyle2(firmwareBytes);
                        } else {
                            updateTXFirmwareIndex++;
                        }
                        return null;
                    }));
                }
            }
        }
    }

    /**
     * Runs on the executor and sends one chunk, reporting success or failure through action; an
     * index past the end invokes nothing, so any chain built on the callback stops there.
     */
    private void updateTXFirmware(@NotNull ArrayList<byte[]> firmwareBytes, int updateIndex, Function1<Boolean, String> action) {
        if (firmwareBytes != null && updateIndex < firmwareBytes.size()) {
            int resultCode = sendMessage(firmwareBytes.get(updateIndex));
            if (resultCode < 0) {
                onTestUpdateDialogSendShow("TX固件发送失败，可能已经有成功结果，也可能是真升级失败");
                action.invoke(false);
            } else {
                updateFirmwareProcess(firmwareBytes, updateIndex);
                String result = ToolUtil.bytes2HexString(firmwareBytes.get(updateIndex));
                int index = updateIndex + 1;
                pintLogD("TX固件发送了" + index + "个");
                onTestUpdateDialogSendShow("TX" + "当前是第" + index + "组:" + result);
                action.invoke(true);
            }
        } else {
            pintLogD("当前firmwareRXBytes没有初始化数据或已发送完成");
        }
    }

    /**
     * Sends the version request frame, then fetches firmware info from the network; the dialog
     * opens with fresh info on success, the cached bean on failure, or only a toast when neither
     * exists.
     */
    private void getUsbDeviceVersion() {
        isGetFirmwareVersion = true;

        byte[] sendData = new byte[64];
        sendData[0] = 0x55;
        sendData[1] = 0x5E;
        sendData[2] = 0;

        int resultCode = sendMessage(sendData);
        if (resultCode < 0) {
            isGetFirmwareVersion = false;
            pintLogD("getUsbDeviceVersion()失败");
        } else {
            FirmwareBean bean = FirmwareManger.Companion.getInstance().getLastReqFirmwareVersion();//上一次网络获取版本信息
            viewModel.getFirmware((aBoolean, info) -> {
                if (aBoolean) {
                    FirmwareBean lastGetFirmwareBean = FirmwareManger.Companion.getInstance().getLastReqFirmwareVersion();
                    showVersionInfoDialog(lastGetFirmwareBean);
                } else {
                    pintLogD("再从互联网获取最新固件信息也失败，准备拿旧的去用:" + info);
                    if (bean != null) {
                        showVersionInfoDialog(bean);
                    } else {
                        ToolUtil.showToast(getString(R.string.fireware_word28));
                        pintLogD("本地固件信息空的");
                    }
                }
                return null;
            });
        }
    }

    /**
     * Resets otaStatus to OTA_WAIT and replaces any open version dialog; confirming goes on to
     * checkDownLoadFile with the same bean.
     */
    private void showVersionInfoDialog(FirmwareBean firmwareBean) {
        otaStatus = OTA_STATUS.OTA_WAIT.ordinal();
        if (firmwareInfoDialog != null && firmwareInfoDialog.isShowing()) {
            firmwareInfoDialog.dismiss();
            firmwareInfoDialog = null;
        }
        firmwareInfoDialog = new FirmwareVersionInfoDialog(mContext);
        firmwareInfoDialog.setOnListener(new FirmwareVersionInfoDialog.ClickListener() {
            @Override
            public void confirm() {
                checkDownLoadFile(firmwareBean);
            }
        });
        firmwareInfoDialog.setCanceledOnTouchOutside(true);
        firmwareInfoDialog.show();
        onPickUpFromNetVersion(firmwareBean);
    }

    /**
     * 从网络获取的版本数据中，解析出对应的RX TX版本
     */
    private void onPickUpFromNetVersion(FirmwareBean bean) {
        // Reads the TX and RX versions by category from the network data; a later entry of the
        // same category overwrites an earlier one, and categories not present keep their previous
        // value.
        for (int i = 0; i < bean.getData().size(); i++) {
            FirmwareBean.DataBean data = bean.getData().get(i);
            if (data.getCategory().equals(FirmwareManger.Companion.getInstance().getTX_Category())) {
                formNetTXVersion = CoverFirmwareUtil.INSTANCE.coverVersion(data.getVersionCode(), false);
            }
            if (data.getCategory().equals(FirmwareManger.Companion.getInstance().getRX_Category())) {
                formNetRXVersion = CoverFirmwareUtil.INSTANCE.coverVersion(data.getVersionCode(), false);
            }
        }
        if (firmwareInfoDialog != null && firmwareInfoDialog.isShowing()) {
            firmwareInfoDialog.setLastRXVersion("" + formNetRXVersion);
            firmwareInfoDialog.setLastTXVersion("" + formNetTXVersion);
        }
        pintLogD("onPickUpFromNetVersion：formNetRXVersion:" + formNetRXVersion + ",formNetTXVersion:" + formNetTXVersion);
        showUsbDeviceVersion();
    }

    /**
     * 显示当前Mic固件版本信息的对应TXRX
     */
    private void showUsbDeviceVersion() {
        // An update is needed when the network version is higher than the device version, and for
        // TX only when that transmitter is live. Example: network TX 1.2, TX1 at 1.1 and live
        // gives true; TX2 offline gives false.
        float rxVersion = firmwareVersionInfo[0];
        float tx1Version = firmwareVersionInfo[1];
        float tx2Version = firmwareVersionInfo[2];
        mUpdatingModel.setRXNeedOTA(formNetRXVersion > rxVersion);
        mUpdatingModel.setTX1NeedOTA(formNetTXVersion > tx1Version && isTX1Live);
        mUpdatingModel.setTX2NeedOTA(formNetTXVersion > tx2Version && isTX2Live);
        if (firmwareInfoDialog != null) {
            firmwareInfoDialog.setRXVersion("" + rxVersion);
            firmwareInfoDialog.setTx1Version("" + tx1Version);
            firmwareInfoDialog.setTx2Version("" + tx2Version);
            firmwareInfoDialog.setUIDifference(mUpdatingModel);
        } else {
            pintLogD("firmwareInfoDialog没打开");
        }
        pintLogD("showUsbDeviceVersion 更新了版本信息：formNetRXVersion:" + formNetRXVersion + ",formMicRXVersion:" + rxVersion + ",formNetTXVersion:" + formNetTXVersion
                + ",formMicTX1Version:" + tx1Version + ",formMicTX2Version:" + tx2Version);
    }

    /**
     * Downloads any missing files, then opens the device selection dialog with the full file list;
     * a failed download only shows a toast.
     */
    private void checkDownLoadFile(FirmwareBean useBean) {
        //去执行下载，执行前先判断有没有下载好了
        downLoadFirmware(useBean, list -> {
            onFirmwareDeviceOptionDialog(list);
            return null;
        }, (errorInfo) -> {
            ToolUtil.showToast(getString(R.string.fireware_word26));
            return null;
        });
    }


    /**
     * 下载固件文件，已存在的直接加入列表，不存在的弹框下载，最后返回文件列表或第一条错误信息
     * The list or the error is given once every download has ended; the download results come on
     * the main thread.
     *
     * @param useBean        最后下载的版本固件信息
     * @param downSuccessAction 没有下载错误时执行的方法，返回文件列表
     * @param downFailAction 有下载错误时执行的方法
     */
    private void downLoadFirmware(FirmwareBean useBean, Function1<List<File>, Boolean> downSuccessAction, Function1<String, Boolean> downFailAction) {
        // Files that already exist are added at once; each missing one opens a download dialog and
        // raises the pending count. Example: one file present and one missing gives a count of 1,
        // and when that download succeeds the count reaches 0 and success is reported with both
        // files.
        final String downDir = DownLoadMyManager.INSTANCE.getDownDirPath(UsbMicActivity.this);
        List<File> downSuccessFileList = new ArrayList<>();
        List<String> downErrorInfoList = new ArrayList<>();
        // A one-element array, so the listener callbacks below can change the count from inside
        // their bodies.
        int[] downingCount = {0};// downloads still running
        // Reports only the first error when any download failed, otherwise the full file list; it
        // runs once, when the pending count reaches 0.
        Runnable downEndAction = () -> {
            if (!downErrorInfoList.isEmpty()) {
                downFailAction.invoke(downErrorInfoList.get(0));
            } else {
                downSuccessAction.invoke(downSuccessFileList);
            }
        };
        for (int i = 0; i < useBean.getData().size(); i++) {
            FirmwareBean.DataBean dataBean = useBean.getData().get(i);
            String nameDownLoad = FirmwareManger.Companion.getInstance().createDownLoadName(dataBean);
            File file = new File(downDir, nameDownLoad);
            if (file.exists()) {
                //存在则不下载
                downSuccessFileList.add(file);
                pintLogD("固件已存在：" + file.getAbsolutePath() + ",名称：" + file.getName());
            } else {
                //不存在显示dialog，提示下载
                FirmwareDownHintDialog firmwareDownHintDialog = new FirmwareDownHintDialog(this, dataBean.getDownloadURL(), nameDownLoad);
                firmwareDownHintDialog.setOnListener(new FirmwareDownHintDialog.ClickListener() {
                    @Override
                    public void onDownLoadSuccess(@NonNull File file) {
                        downSuccessFileList.add(file);
                        pintLogD("下载固件成功：" + file.getAbsolutePath() + ",名称：" + file.getName());
                        if (--downingCount[0] == 0) {
                            downEndAction.run();
                        }
                    }

                    @Override
                    public void onDownLoadFail(@NonNull String errorInfo) {
                        downErrorInfoList.add(errorInfo);
                        pintLogD("下载固件失败：" + errorInfo);
                        if (--downingCount[0] == 0) {
                            downEndAction.run();
                        }
                    }
                });
                // The count is raised before the dialog is shown, so a download that ends right
                // away still finds it above 0.
                downingCount[0]++;
                firmwareDownHintDialog.show();
            }
        }

        // When every file already exists no dialog was opened, so the result is reported here
        // before the method returns.
        if (downingCount[0] == 0) {
            downEndAction.run();
        }
    }

    /**
     * 从文件列表中找到category的文件，并返回对应fileBytes
     */
    private ArrayList<byte[]> onAnalysisTagFileBackInFileList(List<File> downLoadFileList, String testCategory) {
        // Returns null when no file of that category is in the list, and callers store that null
        // as their firmware list.
        File file = CoverFirmwareUtil.INSTANCE.findAppointFileInList(downLoadFileList, testCategory);
        if (file != null && file.exists()) {
            return FirmwareManger.Companion.getInstance().onAnalysisFirmwareSplitAddFirst0x41Each64Bit(file);
        } else {
            pintLogD("分析时，出现文件不存在");
            return null;
        }
    }

    /**
     * 选择OTA的设备类型，有RX、TX1、TX2
     */
    private void onFirmwareDeviceOptionDialog(List<File> fileList) {
        // Parses the downloaded files into the firmware lists, then replaces any open option
        // dialog; starting an update requires isInputDeviceStatus, and closing the dialog resets
        // otaStatus unless an update dialog is still showing.
        ProDialog loadDialog = new ProDialog(getString(R.string.fireware_word27));
        loadDialog.show(getSupportFragmentManager(), "firmware");

        if (firmwareTXBytes == null || firmwareTXBytes.isEmpty()) {
            firmwareTXBytes = onAnalysisTagFileBackInFileList(fileList, FirmwareManger.Companion.getInstance().getTX_Category());
        }
        if (firmwareRXBytes == null || firmwareRXBytes.isEmpty()) {
            firmwareRXBytes = onAnalysisTagFileBackInFileList(fileList, FirmwareManger.Companion.getInstance().getRX_Category());
        }
        loadDialog.dismiss();
        //弹窗
        if (deviceOptionDialog != null && deviceOptionDialog.isShowing()) {
            deviceOptionDialog.dismiss();
            deviceOptionDialog = null;
        }
        deviceOptionDialog = new FirmwareDeviceOptionDialog(mContext, mUpdatingModel);
        deviceOptionDialog.setOnListener(new FirmwareDeviceOptionDialog.ActionListener() {
            @Override
            public void onStartOTA(@NonNull String deviceName) {//开始升级事项
                if (isInputDeviceStatus) {
                    onFirmwareUpdateDialog(deviceName);
                } else {
                    ToolUtil.showToast(getString(R.string.fireware_word31));
                }
            }

            @Override
            public void onDismiss(@NonNull String deviceName) {
                if (updatingDialog == null || !updatingDialog.isShowing()) {
                    otaStatus = OTA_STATUS.OTA_WAIT.ordinal();
                    pintLogD("OTASTATUS已经恢复到OTA_WAIT");
                }
            }
        });
        deviceOptionDialog.show();
    }

    /**
     * 开始升级固件的Dialog，传入deviceNameType，用来判断是哪种设备
     */
    private void onFirmwareUpdateDialog(@NotNull String deviceNameType) {
        // The dialog's callbacks send the OTA open frame with a target in byte 2 (0 for RX, 1 for
        // TX1, 2 for TX2) and set updateFirmwareType; chunks are only sent later, once
        // onObserveOTA sees the device's reply.
        if (updatingDialog != null && updatingDialog.isShowing()) {
            updatingDialog.dismiss();
            updatingDialog = null;
        }
        updatingDialog = new FirmwareUpdatingDialog(mContext);
        updatingDialog.setOnListener(new FirmwareUpdatingDialog.ClickListener() {
            @Override
            public void onTX2OpenOTA() {
                updateFirmwareType = 2;
                updateTXFirmwareIndex = 0;//重置TX发送索引
                byte[] sendData = new byte[64];
                sendData[0] = 0x55;
                sendData[1] = 0x55;
                sendData[2] = 2;

                int resultCode = sendMessage(sendData);
                if (resultCode < 0) {
                    updatingDialog.onOTAFail();
                }
            }

            @Override
            public void onTX1OpenOTA() {
                updateFirmwareType = 2;
                updateTXFirmwareIndex = 0;
                byte[] sendData = new byte[64];
                sendData[0] = 0x55;
                sendData[1] = 0x55;
                sendData[2] = 1;
                int resultCode = sendMessage(sendData);
                if (resultCode < 0) {
                    updatingDialog.onOTAFail();
                }
            }

            @Override
            public void onRXOpenOTA() {
                updateFirmwareType = 1;
                byte[] sendData = new byte[64];
                sendData[0] = 0x55;
                sendData[1] = 0x55;
                sendData[2] = 0;
                int resultCode = sendMessage(sendData);
                if (resultCode < 0) {
                    updatingDialog.onOTAFail();
                }
            }

            @Override
            public void onOTAOneFinish(@NonNull String deviceType, boolean isResultSuccess) {
                if (isResultSuccess) {
                    if ((deviceOptionDialog != null && deviceOptionDialog.isShowing())) {
                        deviceOptionDialog.onOneDeviceOTASuccess(deviceType);
                    }
                }
            }
        });
        updatingDialog.show();
        updatingDialog.onStartOTA(deviceNameType);
    }

    /**
     * Progress is (index + 1) / size * 100; with 200 chunks, index 49 gives 25, and the last chunk
     * gives 100. The update is posted because the caller runs on the executor.
     */
    private void updateFirmwareProcess(ArrayList<byte[]> firmwareBytes, int index) {
        runOnUiThread(() -> {
            if (updatingDialog != null && updatingDialog.isShowing()) {
                float progress = (float) (index + 1) / firmwareBytes.size() * 100;
                updatingDialog.updateProcess((int) progress);
                pintLogD("当前升级进度：" + progress + ",index:" + index);
            }
        });
    }

    @Override
    public void finish() {
        // Clears pending handler work before tearing down, so no delayed task touches views or the
        // connection afterwards.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        unregisterReceiver(usbPermissionReceiver);
        unregisterReceiver(usbDetachedReceiver);
        if (mWorkThread != null) {
            // The thread leaves its loop after the read in progress returns, which takes at most
            // mBulkReceiveTimeOutMs.
            mWorkThread.setReceive(false);
            mWorkThread = null;
        }
        // The interface is released before the connection is closed.
        if (hasConnection()) {
            if (usbInterface != null) {
                mUsbConnection.releaseInterface(usbInterface);
            }
            mUsbConnection.close();
        }
        super.finish();
    }

    //因为cube的电池是格子型，重写设置他为Grid状态
    private void initBatteryStyle(String deviceName) {
        // Types getCubeType() and getC01Type() use grid battery icons, also for the third and
        // fourth transmitter when isCubeC4DeviceBy4Tx is set; all other types use fill style for
        // TX1 and TX2.
        if (SupportPool.INSTANCE.getCubeType().equals(deviceName) || SupportPool.INSTANCE.getC01Type().equals(deviceName)) {
            binding.bvTx1Power.setStyle(BatteryCanvasView.Style.Grid);
            binding.bvTx2Power.setStyle(BatteryCanvasView.Style.Grid);
            if (isCubeC4DeviceBy4Tx) {
                binding.bvTx3Power.setStyle(BatteryCanvasView.Style.Grid);
                binding.bvTx4Power.setStyle(BatteryCanvasView.Style.Grid);
            }
        } else {
            binding.bvTx1Power.setStyle(BatteryCanvasView.Style.Fill);
            binding.bvTx2Power.setStyle(BatteryCanvasView.Style.Fill);
        }
    }

    //点开关外放loading，等候结果
    @SuppressLint("HandlerLeak")
    private void onDismissLoading() {
        // isLoadingSendAmplifier is cleared only inside the dialog check, so 0xA5 replies resume
        // updating the amplifier buttons only after that branch runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.getShowsDialog()) {
                    loadingDialog.dismiss();
                    isLoadingSendAmplifier = false;
                }
            }
        });
    }

    //无权限界面显示，多次被拒绝后退出
    private void showNotPermissionUI() {
        // With tipTimes at 0 and 1 the permission is requested again, the first time with a toast;
        // the third denial, at tipTimes 2, finishes the activity.
        binding.lyDeviceDisconnect.setVisibility(View.VISIBLE);
        binding.tvTip.setVisibility(View.GONE);
        if (tipTimes == 0) {
            runOnUiThread(() -> {
                Toast.makeText(UsbMicActivity.this, getString(R.string.usb_word18), Toast.LENGTH_SHORT).show();
            });
        }
        if (tipTimes < 2) {
            tipTimes += 1;
            requestPermission();
        } else {
            finish();
        }
    }

    //判断授权状态，没有授权则去申请
    private void requestPermission() {
        // Does nothing when permission is already held; it acts on whatever device mDevice
        // currently holds.
        if (!mUsbManager.hasPermission(mDevice)) {
            mUsbManager.requestPermission(mDevice, permissionIntent);
        }
    }

    private final BroadcastReceiver usbPermissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            pintLogD("onReceive:" + action);
            if (ACTION_USB_PERMISSION.equals(action)) {
                pintLogD("ACTION_USB_PERMISSION");
                // isOpeningDevice makes grant broadcasts that arrive while an open is in progress
                // get dropped, so openDevice is never re-entered from here.
                if (!isOpeningDevice) {
                    // The device from the grant broadcast replaces mDevice before opening;
                    // openDevice clears isOpeningDevice on every path, so the flag cannot stay
                    // set.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {//已经获得权限
                        pintLogD("获取usb连接权限成功");
                        mDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        isOpeningDevice = true;
                        openDevice();
                    } else {
                        pintLogD("拒绝了usb权限");
                        //拒绝授权
                        showNotPermissionUI();
                        isOpeningDevice = false;
                    }
                } else {
                    pintLogD("isOpeningDevice = true");
                }
            }
        }
    };


    /**
     * 和usbPerMissionReceiver 不同，这个广播 会持续接收
     */
    BroadcastReceiver usbDetachedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            pintLogD("onReceive 收到监听" + action);

            long currentTime = System.currentTimeMillis();
            // Broadcasts within 2000 ms of the last handled one only re-request permission.
            // lastUsbBroadcastTime moves only when a broadcast is handled, so a detach arriving
            // within 2 s of an attach is not processed as a detach.
            if ((currentTime - lastUsbBroadcastTime) <= 2000) {//两秒内重复收到广播时只去请求授权
                requestPermission();
                return;
            } else {
                lastUsbBroadcastTime = currentTime;
            }
            // An attach sets isInputDeviceStatus and rescans, which either opens the device or
            // requests permission for it.
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                isInputDeviceStatus = true;
                if (!isLoadingSendAmplifier) {
                    Toast.makeText(context, getString(R.string.usb_word19), Toast.LENGTH_SHORT).show();
                }
                // 设备连接时的处理逻辑
                searchUsbDeviceAndOpen();
            }

            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                // A detach clears the battery and meter displays for TX1 and TX2, unless an
                // amplifier command is waiting for its dialog to close.
                isInputDeviceStatus = false;
                if (!isLoadingSendAmplifier) {
                    onStopAudioRecord();
                    Toast.makeText(context, getString(R.string.usb_word20), Toast.LENGTH_SHORT).show();
                    onClearTX1VoiceAndPower();
                    onClearTX2VoiceAndPower();
                }
                // 设备断开时的处理逻辑
                try {
                    // Any exception from releasing or closing is caught and printed, so the dialog
                    // check below still runs.
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (device != null) {
                        mUsbConnection.releaseInterface(usbInterface);
                        mUsbConnection.close();
                        pintLogD("mUsbConnection close");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!isLoadingSendAmplifier) {
                                    binding.lyDeviceDisconnect.setVisibility(View.VISIBLE);
                                    binding.tvTip.setVisibility(View.VISIBLE);
                                    binding.lyMainContent.setmIsIntercept(true);
                                    setAppbarCollapsingEnable(false);
                                    binding.nslScrollView.setScrollable(false);
                                    pintLogD("设备已断开");
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // During a firmware update a detach closes the option dialog and reports failure
                // to the update dialog instead of leaving the screen; otherwise the activity
                // finishes.
                if (deviceOptionDialog != null && deviceOptionDialog.isShowing()) {
                    deviceOptionDialog.onDismiss();
                    onFirmwareUpdateResult(false);
                } else {
                    finish();
                }
            }
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        pintLogD("onResume,执行了一遍");
        // 如果Activity回到前台，检查USB设备连接状态
        handler.postDelayed(this::searchUsbDeviceAndOpen, 50);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pintLogD("onPause,执行了一遍");
        // Closes the amplifier loading dialog, stops recording and zeroes the meter at once,
        // without the 360 ms delay used elsewhere.
        handler.sendEmptyMessage(0);
        onStopAudioRecord();
        clearVoice(false);
    }

    private void onStartAudioRecord() {
        // Starts only when not already recording, so repeated opens do not restart the recorder.
        if (recordHelper != null && !recordHelper.isRecording()) {
            recordHelper.start();
        }
    }

    private void onStopAudioRecord() {
        if (recordHelper != null) {
            recordHelper.stop();
        }
    }


    /**
     * tipTimes resets so a later denial again gets the full count of retries. A connection already
     * open is released and closed before the device is opened anew. If openDevice returns null,
     * the method rescans once; when permission is already held, the rescan calls back into this
     * method, and a second null ends there with the disconnected panel shown.
     */
    private void openDevice() {
        tipTimes = 0;
        binding.lyDeviceDisconnect.setVisibility(View.GONE);
        if (hasDevice()) {
            if (hasConnection()) {
                mUsbConnection.releaseInterface(usbInterface);
                mUsbConnection.close();
            }
            // Any earlier connection was closed above, so this connection replaces it.
            mUsbConnection = mUsbManager.openDevice(mDevice);
            if (!hasConnection()) {
                binding.lyDeviceDisconnect.setVisibility(View.VISIBLE);
                isOpeningDevice = false;
                if (!isRescanAfterOpenFail) {
                    isRescanAfterOpenFail = true;
                    searchUsbDeviceAndOpen();
                    isRescanAfterOpenFail = false;
                }
                pintLogD("mUsbConnection空的，从新去检索了");
                return;
            }
            // force true lets the claim take the interface from a kernel driver that holds it.
            mUsbConnection.claimInterface(usbInterface, true);
            isOpeningDevice = false;
            // Recording starts here, or after the permission prompt, only once the connection is
            // open.
            checkAudioRecordPermissionOrStart();
            pintLogD("连接设备成功,去申请录音权限或有权限时直接开始录音");
            // check if we can start polling thread
            if (mWorkThread == null) {
                pintLogD("Start the thread");
                mWorkThread = new WorkThread();
                mWorkThread.start();
            }
        } else {
            isOpeningDevice = false;
        }
        // Closes the loading dialog on both the success path and the no-device path; the early
        // return above skips this line.
        handler.sendEmptyMessage(0);
    }

    @Deprecated
    public void getVersion() {
        // Builds a 64-byte frame with bytes 0x55, 0x02, 0x5E and 0x00 at the start and sends it
        // without checking the result.
        byte[] info = new byte[64];
        info[0] = 0x55;//包头
        info[1] = 0x02;//类型
        info[2] = 0x5E;//指令
        info[3] = 0x00;
        pintLogI("mUsbConnection-->msg length: " + info.length + ";sendData:" + ToolUtil.bytes2HexString(info));
        sendMessage(info);
    }


    //读取Usb设备返回数据的线程
    public class WorkThread extends Thread {
        private volatile boolean isReceive = true;

        private void setReceive(boolean isReceive) {
            this.isReceive = isReceive;
        }

        byte[] bytes = new byte[64];

        @Override
        public void run() {
            super.run();
            while (isReceive) {
                if (mUsbConnection != null && mEndpointIN != null) {
                    // bulkTransfer returns the byte count read, or a negative value when nothing
                    // arrives within 1.5 s; the 64-byte buffer is reused on each pass.
                    int ret = mUsbConnection.bulkTransfer(mEndpointIN, bytes, 0, bytes.length, mBulkReceiveTimeOutMs);
                    if (ret < 0) {
                        pintLogI("没有收到数据。。。");
                    } else {
                        try {
                            pintLogI("接收到数据:" + ToolUtil.bytes2HexString(bytes));
                            // Copied here, before the next transfer reuses bytes.
                            byte[] realBytes = Arrays.copyOf(bytes, bytes.length);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    onObserveOTA(realBytes);
                                    // Byte 2 selects the handler: 0xA3 carries the gain level in
                                    // byte 3, 0xA8 the custom noise level in byte 3, and 0xA5 the
                                    // status fields below.
                                    if (ToolUtil.toUnsignedInt(realBytes[2]) == 0xA3) {//增益等级
                                        setVoiceLevelUI(realBytes[3], false);
                                    }

                                    //Cube降噪自定义
                                    if (ToolUtil.toUnsignedInt(realBytes[2]) == 0xA8) {
                                        onNoiseCustomResultShow(realBytes[3], true);
                                    }

                                    if (ToolUtil.toUnsignedInt(realBytes[2]) == 0xA5) {//周期执行
                                        isInputDeviceStatus = true;
                                        // In 0xA5 replies, bytes 10 and 11 mark TX1 and TX2
                                        // offline when equal to 0x01. Example: 0x01 and 0x00 clear
                                        // TX1's display and leave TX2 live.
                                        if (realBytes[10] == 0x01) {
                                            onClearTX1VoiceAndPower();
                                            isTX1Live = false;
                                        } else {
                                            isTX1Live = true;
                                        }

                                        if (realBytes[11] == 0x01) {
                                            onClearTX2VoiceAndPower();
                                            isTX2Live = false;
                                        } else {
                                            isTX2Live = true;
                                        }
                                        pintLogI("isFirstTX1Live:" + isTX1Live + " isFirstTX2Live:" + isTX2Live + " tx1:" + realBytes[3] + " tx2:" + realBytes[4]);

                                        int batteryValue1 = ToolUtil.toUnsignedInt(realBytes[3]);
                                        // toUnsignedInt gives 0 to 255, so only the upper bound
                                        // filters anything; a byte of 101 or more leaves the old
                                        // battery display.
                                        if (isTX1Live && batteryValue1 >= 0 && batteryValue1 <= 100) {
                                            onTX1BatteryIconNumber(batteryValue1);
                                        }
                                        if (isTX2Live) {
                                            int batteryValue2 = ToolUtil.toUnsignedInt(realBytes[4]);
                                            if (batteryValue2 >= 0 && batteryValue2 <= 100) {
                                                onTX2BatteryIconNumber(batteryValue2);
                                            }
                                        }

                                        //降噪
                                        onNoiseResultShow(realBytes[7]);
                                        onNoiseCustomResultShow(realBytes[7], false);

                                        //增益（C01）
                                        setVoiceLevelUI(realBytes[8], true);
                                        //外放
                                        if (!isLoadingSendAmplifier) {
                                            // The amplifier byte is ignored while a click is
                                            // waiting for its loading dialog, so the poll cannot
                                            // undo the selection the click just made.
                                            onAmplifierShow(realBytes[9]);
                                        }
                                        // For the four-transmitter model bytes 12 and 13 are
                                        // offline flags and bytes 5 and 6 are batteries; for
                                        // others bytes 12 and 13 are mix mode and auto-off.
                                        if (isCubeC4DeviceBy4Tx) {
                                            if (realBytes[12] == 0x01) {
                                                onClearTX3VoiceAndPower();
                                                isTX3Live = false;
                                            } else {
                                                isTX3Live = true;
                                            }
                                            if (realBytes[13] == 0x01) {
                                                onClearTX4VoiceAndPower();
                                                isTX4Live = false;
                                            } else {
                                                isTX4Live = true;
                                            }
                                            int batteryValue3 = ToolUtil.toUnsignedInt(realBytes[5]);
                                            if (isTX3Live && batteryValue3 >= 0 && batteryValue3 <= 100) {
                                                onTX3BatteryIconNumber(batteryValue3);
                                            }
                                            if (isTX4Live) {
                                                int batteryValue4 = ToolUtil.toUnsignedInt(realBytes[6]);
                                                if (batteryValue4 >= 0 && batteryValue4 <= 100) {
                                                    onTX4BatteryIconNumber(batteryValue4);
                                                }
                                            }
                                        } else {
                                            //语音混音方式
                                            setVoiceMixModeUI(realBytes[12]);
                                            //自动关发 0-5min Auto 1-15min Auto 2-Never Auto
                                            setTXAutoOff(realBytes[13]);
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    pintLogI("mUsbConnection == null || mEndpointIN == null");
                }
            }
        }
    }


    @Override
    public void onAudioRecordCallback(short[] samples, int size) {
        // Before an attach broadcast or a 0xA5 reply has set isInputDeviceStatus, samples are
        // ignored and the meter stays where it is.
        if (!isInputDeviceStatus) {
            return;
        }
        synchronized (samples) {//加锁
            // The decibel value is scaled by a factor that CoverAudioUtil picks from the gain
            // level and the decibel value itself, and the result is posted to the meter on the
            // main thread.
            double db = CoverAudioUtil.INSTANCE.calculateDecibel(samples, size);
            double factor = CoverAudioUtil.INSTANCE.getVoiceLevelFactor(voice_level, (int) db);//根据增益等级获取对应放大系数

            double decibel = db * factor;

            runOnUiThread(() -> {
                binding.audioVoice.update((int) decibel);
            });
        }
    }

    //响应Mic返回的语音混音方式的状态，0-单人，1-立体声
    @SuppressLint("ResourceAsColor")
    private void setVoiceMixModeUI(int mode) {
        // Values other than 0 and 1 leave both buttons as they are.
        switch (mode) {
            case 0:
                binding.rtVoiceSingle.setSelected(true);
                binding.rtVoiceStereo.setSelected(false);
                break;
            case 1:
                binding.rtVoiceSingle.setSelected(false);
                binding.rtVoiceStereo.setSelected(true);
                break;
        }
    }

    /**
     * 响应Mic返回的设备自动关闭的状态，0-5min Auto 1-15min Auto 2-Never Auto
     */
    @SuppressLint("ResourceAsColor")
    private void setTXAutoOff(int value) {
        // Values other than 0, 1 and 2 leave all three buttons unchanged.
        switch (value) {
            case 0:
                binding.rtAuto5Minute.setSelected(true);
                binding.rtAuto15Minute.setSelected(false);
                binding.rtAutoNever.setSelected(false);
                break;
            case 1:
                binding.rtAuto5Minute.setSelected(false);
                binding.rtAuto15Minute.setSelected(true);
                binding.rtAutoNever.setSelected(false);
                break;
            case 2:
                binding.rtAuto5Minute.setSelected(false);
                binding.rtAuto15Minute.setSelected(false);
                binding.rtAutoNever.setSelected(true);
                break;
        }
    }

    private void showVoiceStereoTipDialog() {
        VoiceStereoHintDialog dialog = new VoiceStereoHintDialog(this);
        dialog.setOnListener(new VoiceStereoHintDialog.ClickListener() {
            @Override
            public void confirm() {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Handles OTA frames only for getCubeType(); frames starting with 0x55 are read by byte 1:
     * 0x02 is the reply to the open frame, 0x60 is flow control for chunks, and 0x01 is the final
     * result.
     */
    private void onObserveOTA(byte[] realBytes) {
        if (Objects.equals(inputType, SupportPool.INSTANCE.getCubeType())) {
            if (ToolUtil.toUnsignedInt(realBytes[2]) != 0xA5) {
                //非A5查询返回的数据进行过程记录
                onTestUpdateDialogResultShow("" + ToolUtil.bytes2HexString(realBytes));
            }
            if (ToolUtil.toUnsignedInt(realBytes[0]) == 0x55) {
                pintLogD("接收到数据时间:" + System.currentTimeMillis());
                pintLogD("固件升级输出：" + ToolUtil.bytes2HexString(realBytes));
                if (ToolUtil.toUnsignedInt(realBytes[1]) == 0x02) {//OTA 接收到启动返回结果
                    // Byte 2 of 0x00 means entering OTA failed and resets the status; 0x01 sets
                    // OTA_READY, which the 0x60 handling requires.
                    if (ToolUtil.toUnsignedInt(realBytes[2]) == 0x00) {
                        otaStatus = OTA_STATUS.OTA_WAIT.ordinal();
                        onTestUpdateDialogResultShow("进入OTA失败");
                    } else if (ToolUtil.toUnsignedInt(realBytes[2]) == 0x01) {
                        otaStatus = OTA_STATUS.OTA_READY.ordinal();//进入OTA启动成功
                        onTestUpdateDialogResultShow("进入OTA成功");
                    }
                }
                //OTA 升级中，返回TX缓冲区满了
                if (ToolUtil.toUnsignedInt(realBytes[1]) == 0x60) {
                    if (ToolUtil.toUnsignedInt(realBytes[2]) == 0xFF) {
                        if (updateFirmwareType == 2) {//仅TX需要，RX一直处于正在发送状态
                            isTXNeedWaitSomeTime = true;//需要等待
                            pintLogD("TX需要暂停发数据");
                        }
                    }
                    if (ToolUtil.toUnsignedInt(realBytes[2]) == 0x00) {
                        // The first 0x00 flow frame after OTA_READY starts sending and sets
                        // OTA_START; later 0x00 frames only clear the TX pause flag, so sending is
                        // never started twice.
                        if (otaStatus >= OTA_STATUS.OTA_READY.ordinal()) {
                            if (updateFirmwareType == 2) {//仅TX需要，RX一直处于正在发送状态
                                isTXNeedWaitSomeTime = false;//需要等待,取消
                                pintLogD("TX取消暂停，重新发数据，第一次收到则为置为false");
                            }
                            if (otaStatus != OTA_STATUS.OTA_START.ordinal()) {// 只需要回复一次即可
                                otaStatus = OTA_STATUS.OTA_START.ordinal();
                                if (updateFirmwareType == 2) {
                                    updateTXFirmwareBefore(firmwareTXBytes);
                                } else if (updateFirmwareType == 1) {
                                    updateRXFirmware(firmwareRXBytes);
                                }
                            }
                        }
                    }
                }
                //OTA升级 完成
                if (ToolUtil.toUnsignedInt(realBytes[1]) == 0x01) {//OTA升级 接收到发送的结果
                    // OTA_FAIL also stops further chunks, because both send paths check otaStatus
                    // before each send.
                    if (ToolUtil.toUnsignedInt(realBytes[2]) == 0x00) {
                        otaStatus = OTA_STATUS.OTA_FAIL.ordinal();
                        onFirmwareUpdateResult(false);
                        onTestUpdateDialogResultShow("固件升级失败");
                    } else if (ToolUtil.toUnsignedInt(realBytes[2]) == 0x01) {
                        otaStatus = OTA_STATUS.OTA_SUCCESS.ordinal();
                        onFirmwareUpdateResult(true);
                        onTestUpdateDialogResultShow("固件升级成功");
                    }
                }

                // Any 0x55 frame arriving while the flag is set is read as the version reply, with
                // RX, TX1 and TX2 in bytes 1 to 3; the flag is cleared on the first one.
                if (isGetFirmwareVersion) {
                    isGetFirmwareVersion = false;
                    firmwareVersionInfo[0] = CoverFirmwareUtil.INSTANCE.coverVersion(ToolUtil.toUnsignedInt(realBytes[1]), true);
                    firmwareVersionInfo[1] = CoverFirmwareUtil.INSTANCE.coverVersion(ToolUtil.toUnsignedInt(realBytes[2]), true);
                    firmwareVersionInfo[2] = CoverFirmwareUtil.INSTANCE.coverVersion(ToolUtil.toUnsignedInt(realBytes[3]), true);
                    //发出版本信息，刷新对比对话框
                    versionInfoLiveData.postValue(true);
                    onTestUpdateDialogResultShow("RX:" + firmwareVersionInfo[0] + ",TX1:" + firmwareVersionInfo[1] + ",TX2:" + firmwareVersionInfo[2]);
                }
            }
        }
    }

    /**
     * Posted to the handler because a detach broadcast and the device reply handler both call it,
     * and the dialog must be changed on the main thread.
     */
    private void onFirmwareUpdateResult(Boolean aBoolean) {
        handler.post(() -> {
            if (updatingDialog != null && updatingDialog.isShowing()) {
                if (aBoolean) {
                    updatingDialog.onOTASuccess();
                } else {
                    updatingDialog.onOTAFail();
                }
            }
        });
    }

    /**
     * Updates other data reading results and displays them in the interface
     *
     * @param para Result Data
     */
    private void onTestUpdateDialogSendShow(@NonNull String para) {
        // Posted to the main thread because firmware sending calls this from the executor.
        runOnUiThread(() -> {
            if (mTestUpdateDialog != null && mTestUpdateDialog.isShowing()) {
                mTestUpdateDialog.setSendResult(para);
            }
        });
    }

    private void onTestUpdateDialogResultShow(@NonNull String para) {
        runOnUiThread(() -> {
            if (mTestUpdateDialog != null && mTestUpdateDialog.isShowing()) {
                mTestUpdateDialog.setResultShow(para);
            }
        });
    }

    /**
     * Skips a value equal to the last one shown. getWESType() reads 0 as low and anything else as
     * high; getAlinkType() reads 0 to 3 as none, low, middle, high and 4 or more as custom; other
     * types read 0 to 2 as none, low, high.
     */
    private void onNoiseResultShow(int value) {
        if (noiseLevel == value) {//重复点击的话中止
            return;
        }
        if (Objects.equals(inputType, SupportPool.INSTANCE.getWESType())) {
            if (value == 0) {//弱
                binding.rtNoiseLow.setSelected(true);
                binding.rtNoiseHigh.setSelected(false);
                pintLogI("降噪弱");
            } else {//强
                binding.rtNoiseLow.setSelected(false);
                binding.rtNoiseHigh.setSelected(true);
                pintLogI("降噪强");
            }
        } else {
            if (Objects.equals(inputType, SupportPool.INSTANCE.getAlinkType())) {//0-关 1-弱 2-中 3-强
                switch (value) {
                    case 0://0-关
                        binding.rtNoiseNone.setSelected(true);
                        binding.rtNoiseLow.setSelected(false);
                        binding.rtNoiseMiddle.setSelected(false);
                        binding.rtNoiseHigh.setSelected(false);
                        binding.rtNoiseCustom.setSelected(false);
                        pintLogI("Alink 降噪关");
                        break;
                    case 1://1-弱
                        binding.rtNoiseNone.setSelected(false);
                        binding.rtNoiseLow.setSelected(true);
                        binding.rtNoiseMiddle.setSelected(false);
                        binding.rtNoiseHigh.setSelected(false);
                        binding.rtNoiseCustom.setSelected(false);
                        pintLogI("Alink 降噪弱");
                        break;
                    case 2://2-中
                        binding.rtNoiseNone.setSelected(false);
                        binding.rtNoiseLow.setSelected(false);
                        binding.rtNoiseMiddle.setSelected(true);
                        binding.rtNoiseHigh.setSelected(false);
                        binding.rtNoiseCustom.setSelected(false);
                        pintLogI("Alink 降噪中");
                        break;
                    case 3://3-强
                        binding.rtNoiseNone.setSelected(false);
                        binding.rtNoiseLow.setSelected(false);
                        binding.rtNoiseMiddle.setSelected(false);
                        binding.rtNoiseHigh.setSelected(true);
                        binding.rtNoiseCustom.setSelected(false);
                        pintLogI("Alink 降噪强");
                        break;
                }
                //Alink自定义 4
                if (value >= 4) {
                    binding.rtNoiseNone.setSelected(false);
                    binding.rtNoiseLow.setSelected(false);
                    binding.rtNoiseMiddle.setSelected(false);
                    binding.rtNoiseHigh.setSelected(false);
                    binding.rtNoiseCustom.setSelected(true);
                    pintLogI("Alink 降噪自定义");
                }

                // Called before noiseLevel is updated below, so onNoiseCustomUIShow compares the
                // new level with the previous one.
                onNoiseCustomUIShow(value);
            } else {//C01/Cube/WEC ,    0关  1低  2高
                switch (value) {
                    case 0://0-关
                        binding.rtNoiseNone.setSelected(true);
                        binding.rtNoiseLow.setSelected(false);
                        binding.rtNoiseHigh.setSelected(false);
                        pintLogI("降噪关");
                        break;
                    case 1://1-低
                        binding.rtNoiseNone.setSelected(false);
                        binding.rtNoiseLow.setSelected(true);
                        binding.rtNoiseHigh.setSelected(false);
                        pintLogI("降噪弱");
                        break;
                    case 2://2-高
                        binding.rtNoiseNone.setSelected(false);
                        binding.rtNoiseLow.setSelected(false);
                        binding.rtNoiseHigh.setSelected(true);
                        pintLogI("降噪强");
                        break;
                }
            }
        }
        noiseLevel = value;
    }

    /**
     * 重写降噪自定义档位的显示，这部分内容联动在降噪等级的显示
     */
    private void onNoiseCustomUIShow(int level) {
        // A level below 4 hides the custom seek bar and collapses its height to 0; 4 or more shows
        // it at sizes36 with a transition animation.
        if (noiseLevel == level) {
            return;
        }
        if (constraintSet == null) {
            constraintSet = new ConstraintSet();
        }
        constraintSet.clone(binding.lyNoise);

        if (level < 4) {
            constraintSet.setVisibility(R.id.sbw_noise_custom_level, View.GONE);
            constraintSet.constrainHeight(R.id.sbw_noise_custom_level, 0);
            constraintSet.applyTo(binding.lyNoise);
        } else {
            constraintSet.setVisibility(R.id.sbw_noise_custom_level, View.VISIBLE);
            constraintSet.constrainHeight(R.id.sbw_noise_custom_level, (int) getResources().getDimension(R.dimen.sizes36));
            TransitionManager.beginDelayedTransition(binding.lyNoise);
            constraintSet.applyTo(binding.lyNoise);
        }
    }

    public void onNoiseCustomResultShow(int level, boolean isFromCmd) {
        if (binding.sbwNoiseCustomLevel == null) {
            return;
        }
        int useLevel = level;
        // A value from an 0xA8 reply is used as it is; a value from the 0xA5 noise byte counts
        // only when it is 4 or more and is shifted down by 3, so 4 becomes 1.
        if (!isFromCmd) {
            if (level < 4) {
                return;
            } else {
                useLevel = level - 3;
            }
        }

        if (useLevel == binding.sbwNoiseCustomLevel.getProgress()) {
            return;
        }

        binding.sbwNoiseCustomLevel.setProgress(useLevel, false);
    }

    /**
     * 设置TX1的电量
     */
    private void onTX1BatteryIconNumber(int batteryLevel) {
        // The battery view always takes the number, while the label shows the percentage only
        // while that transmitter is live.
        binding.bvTx1Power.setBatteryLevel(batteryLevel);
        if (isTX1Live) {
            binding.tvTx1.setText("TX1:" + batteryLevel + "%");
        } else {
            binding.tvTx1.setText("TX1");
        }
    }

    private void onTX2BatteryIconNumber(int batteryLevel) {
        binding.bvTx2Power.setBatteryLevel(batteryLevel);
        if (isTX2Live) {
            binding.tvTx2.setText("TX2:" + batteryLevel + "%");
        } else {
            binding.tvTx2.setText("TX2");
        }
    }

    private void onTX3BatteryIconNumber(int batteryLevel) {
        binding.bvTx3Power.setBatteryLevel(batteryLevel);
        if (isTX3Live) {
            binding.tvTx3.setText("TX3:" + batteryLevel + "%");
        } else {
            binding.tvTx3.setText("TX3");
        }
    }

    private void onTX4BatteryIconNumber(int batteryLevel) {
        binding.bvTx4Power.setBatteryLevel(batteryLevel);
        if (isTX4Live) {
            binding.tvTx4.setText("TX4:" + batteryLevel + "%");
        } else {
            binding.tvTx4.setText("TX4");
        }
    }

    /**
     * For the four-transmitter model any of the four counts, for others only TX1 or TX2; every
     * setting button checks this before sending.
     */
    private boolean hasTXALive() {
        boolean isLive;
        if (isCubeC4DeviceBy4Tx) {
            isLive = isTX1Live || isTX2Live || isTX3Live || isTX4Live;
        } else {
            isLive = isTX1Live || isTX2Live;
        }
        return isLive;
    }

    /**
     * 外放UI的显示，根据设备返回的数据刷新UI
     *
     * @param data1 开 or 关
     */
    private void onAmplifierShow(byte data1) {
        // 0x01 selects on and 0x00 selects off; any other byte leaves both buttons unchanged.
        if (data1 == 0x01) {// 开
            pintLogI("外放开");
            binding.rtAmplifierOff.setSelected(false);
            binding.rtAmplifierOn.setSelected(true);
        } else if (data1 == 0x00) {//关
            pintLogI("外放关");
            binding.rtAmplifierOff.setSelected(true);
            binding.rtAmplifierOn.setSelected(false);
        }
    }

    /**
     * Sets the battery to 0 and zeroes the meter 360 ms later through the handler.
     */
    private void onClearTX1VoiceAndPower() {
        onTX1BatteryIconNumber(0);
        clearVoice(true);
    }

    private void onClearTX2VoiceAndPower() {
        onTX2BatteryIconNumber(0);
        clearVoice(true);
    }

    private void onClearTX3VoiceAndPower() {
        onTX3BatteryIconNumber(0);
        clearVoice(true);
    }

    private void onClearTX4VoiceAndPower() {
        onTX4BatteryIconNumber(0);
        clearVoice(true);
    }

    private void clearVoice(boolean isDelay) {
        if (isDelay) {
            handler.postDelayed(() -> binding.audioVoice.update(0), 360);
        } else {
            binding.audioVoice.update(0);
        }
    }

    public void onClickVoiceControl(int level) {
        // setVoiceLevelUI stores the device's level here first, so a control change that reports
        // that same level sends nothing.
        if (voice_level == level) {
            pintLogI("voice_level == level,重复设置了");
            return;
        }
        voice_level = level;

        MicDataInfo dataInfo = new MicDataInfo();
        dataInfo.setCmdCode(0xA3);
        // Every case sends the level unchanged, so data1 always equals voice_level; the send
        // result is not checked.
        switch (voice_level) {
            case 1:
                dataInfo.setData1(1);
                break;
            case 2:
                dataInfo.setData1(2);
                break;
            case 3:
                dataInfo.setData1(3);
                break;
            case 4:
                dataInfo.setData1(4);
                break;
            case 5:
                dataInfo.setData1(5);
                break;
            case 6:
                dataInfo.setData1(6);
                break;
            default:
                dataInfo.setData1(voice_level);
                break;
        }
        sendMessage(dataInfo.getMicData());
    }

    private void setVoiceLevelUI(int level, boolean isInputLoop) {
        // Stores the level before moving the control, so onClickVoiceControl sees a repeat if the
        // control reports it back.
        voice_level = level;
        binding.vcvVoiceControl.setLevel(level);
        pintLogD("从A5?:" + isInputLoop);
    }

    /**
     * Returns -3 when there is no OUT endpoint, Integer.MIN_VALUE when there is no device or
     * connection, and otherwise the bulkTransfer result; every caller treats any negative value as
     * failure.
     */
    private int sendMessage(byte[] byteData) {
        int ret = -2;
        if (mEndpointOUT == null) {
            pintLogD("发送失败,-3返回");
            return -3;
        }
        if (hasConnection()) {
            ret = mUsbConnection.bulkTransfer(mEndpointOUT, byteData, byteData.length, mBulkSendTimeOutMs);
            if (ret < 0) {
                pintLogD("发送失败");
            } else {
                pintLogD("发送成功,发送了" + ret + "个字节");
            }
        } else {
            pintLogD("mUsbConnection-->null");
            ret = Integer.MIN_VALUE;
        }
        return ret;
    }

    /**
     * Walks all attached devices, storing each in mDevice; a device with a product name that does
     * not start with inputType finishes the activity, and one with a matching name gets either a
     * permission request or openDevice.
     */
    private void searchUsbDeviceAndOpen() {
        // 获取所有USB设备列表
        HashMap<String, UsbDevice> deviceList = mUsbManager.getDeviceList();

        // 遍历设备列表，查找并打开指定的USB设备
        for (UsbDevice device : deviceList.values()) {
            mDevice = device;
            pintLogD("name:" + mDevice.getProductName());
            if (!TextUtils.isEmpty(mDevice.getProductName())) {
                if (!mDevice.getProductName().startsWith(inputType)) {
                    finish();
                    return;
                }
                binding.lyDeviceDisconnect.setVisibility(View.GONE);
                binding.lyNoDevice.setVisibility(View.GONE);
                binding.lyMainContent.setmIsIntercept(false);   //滑动事件拦截器控制打开
                binding.lyMainContent.setVisibility(View.VISIBLE);
                binding.nslScrollView.setScrollable(true);
                setAppbarCollapsingEnable(true);
                // Only interface 0 is used, and it must be set before openDevice claims it.
                usbInterface = mDevice.getInterface(0);
                if (!mUsbManager.hasPermission(mDevice)) {
                    // 没有授权，显示断开UI并申请USB权限
                    binding.lyDeviceDisconnect.setVisibility(View.VISIBLE);
                    binding.tvTip.setVisibility(View.GONE);
                    mUsbManager.requestPermission(mDevice, permissionIntent);
                    pintLogD("no Permission");
                } else {
                    openDevice();//已有授权，直接打开设备
                    pintLogD("hasPermission");
                }

                pintLogD("Interface Count:" + mDevice.getInterfaceCount());
                // 获取设备的端口
                mEndpointIN = usbInterface.getEndpoint(0);
                mEndpointOUT = usbInterface.getEndpoint(1);

                // 关闭加载框
                handler.sendEmptyMessage(0);
            }
        }
        // 当 DeviceList 为空时，禁止 appbarLayout 下拉伸缩
        if (deviceList.isEmpty()) {
            binding.nslScrollView.setScrollable(false);
            setAppbarCollapsingEnable(false);
        }
    }

    /**
     * Flags of 0 pin the collapsing toolbar; setting the params again applies the change.
     */
    private void setAppbarCollapsingEnable(boolean enable) {
        // 禁止/开启 appbarLayout 下拉伸缩
        AppBarLayout.LayoutParams appbarParams = (AppBarLayout.LayoutParams) binding.collapsingToolbar.getLayoutParams();
        if (!enable) {
            appbarParams.setScrollFlags(0);
        } else {
            appbarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        }
        binding.collapsingToolbar.setLayoutParams(appbarParams);
    }

    // 拦截返回手势，不做处理
    private final OnBackPressedCallback mBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key works normally only while there is no connection or no IN endpoint;
                // with a device attached it is consumed.
                if (mUsbConnection == null || mEndpointIN == null) {
                    return super.onKeyDown(keyCode, event);
                }
                pintLogI("不给退出，当前有设备插入着");
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void initBinderView() {
        tv_head_title = findViewById(R.id.tv_head_title);
        iv_activity_back = findViewById(R.id.iv_activity_back);
        tv_save = findViewById(R.id.tv_save);
        iv_func = findViewById(R.id.iv_func);
    }

    private void pintLogD(@NonNull String mess) {
    }

    private void pintLogI(@NonNull String mess) {
    }

    @Override
    protected void onDestroy() {
        // shutdown lets queued firmware tasks finish but accepts no new ones; cancelling the timer
        // stops the 0xA5 poll.
        super.onDestroy();
        if (mFirmwareExecutor != null) {
            mFirmwareExecutor.shutdown();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Declaration order matters, because otaStatus stores ordinals and onObserveOTA compares them
     * with >=.
     */
    enum OTA_STATUS {
        OTA_WAIT,
        OTA_READY,
        OTA_START,
        OTA_SUCCESS,
        OTA_FAIL
    }
}
