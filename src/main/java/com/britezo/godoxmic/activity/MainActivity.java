/*
 * Runs the app's home screen. A banner and a device grid open either the USB microphone screen or
 * the Bluetooth pairing screen, and a second page controls a Bluetooth microphone's light and
 * sound settings. After BluetoothLinkActivity returns result 0x70 or 0x71, a Handler sends a 0xA6
 * query once a second. Replies reach onReceiveData, which stops that poll and redraws the tabs,
 * dial, power switch and seekbars from the packet bytes; in sound mode (micMode 2) it re-arms a
 * single 1500 ms Timer query instead. User input writes the shared current* and *_speed fields,
 * and one of three sendData overloads packs them and sends them through BlueModel. While
 * isUpdateUI is false, query replies do not overwrite what the user just changed.
 */
package com.britezo.godoxmic.activity;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.adapter.BannerAdapter;
import com.britezo.godoxmic.activity.adapter.OtherDeviceAdapter;
import com.britezo.godoxmic.activity.adapter.TabCenterAdapter;
import com.britezo.godoxmic.activity.adapter.TabImageCenterAdapter;
import com.britezo.godoxmic.activity.base.BaseActivity;
import com.britezo.godoxmic.activity.blue.BluetoothLinkActivity;
import com.britezo.godoxmic.activity.login.LoginActivity;
import com.britezo.godoxmic.activity.user.AboutActivity;
import com.britezo.godoxmic.activity.user.UserControlActivity;
import com.britezo.godoxmic.activity.wes.UsbMicActivity;
import com.britezo.godoxmic.activity.wes.receiver.USBDeviceJumpUtil;
import com.britezo.godoxmic.activity.wes.util.SupportPool;
import com.britezo.godoxmic.bluetooth.BlueModel;
import com.britezo.godoxmic.bluetooth.BlueToothCallBack;
import com.britezo.godoxmic.bluetooth.MicBlueDataInfo;
import com.britezo.godoxmic.bluetooth.MicSoundData;
import com.britezo.godoxmic.databinding.ActivityMainBinding;
import com.britezo.godoxmic.dialog.HintDialog;
import com.britezo.godoxmic.util.AnimUtil;
import com.britezo.godoxmic.util.DensityUtil;
import com.britezo.godoxmic.util.LocationServiceUtils;
import com.britezo.godoxmic.util.Prefs;
import com.britezo.godoxmic.util.ToolUtil;
import com.britezo.godoxmic.view.CircleSeekbar;
import com.zhpan.bannerview.utils.BannerUtils;

import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the listener for both center-tab adapters (scrollMid for the mode row, scrollColorMid
 * for the color row), the power switch and every mode and control-mode click target. Those same
 * callbacks are reused by the reply parser with send=false, so a UI update driven by the device
 * does not echo a packet back to it.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> implements TabCenterAdapter.OnTabCenteredListener, TabImageCenterAdapter.OnTabCenteredListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private static final String TAG = "MainActivity";

    /**
     * Layout managers are kept as fields because onReceiveData scrolls them directly to the tab
     * matching the mode and color the device reports, bypassing user scrolling.
     */
    TabCenterAdapter modelAdapter;
    LinearLayoutManager modelLinearLayoutManager;
    LinearLayoutManager colorLinearLayoutManager;
    TabImageCenterAdapter tabImageCenterAdapter;
    /**
     * Connected device; null means not connected. Every sendData overload drops its packet while
     * this is null or BlueModel reports no connection.
     */
    private BluetoothDevice mCurrentDevice;
    /**
     * Light mode code last chosen or reported: 0xA0 to 0xA4 pair with mode tab indices 1 to 5 in
     * scrollMid, and 0xA5 can also be stored from a reply. It is the cmd byte of light packets and
     * picks which speed field travels with them.
     */
    int currentMode;
    /**
     * Color code 0xf0 to 0xf6, paired with color tab indices 1 to 7 in scrollColorMid; 0xf6
     * (white) gets special tinting in several places.
     */
    int currentColor;
    /**
     * Dial brightness; set by the circle seekbar or taken from byte 5 of a reply, and sent as the
     * second data value of light packets.
     */
    int currentLight;
    /**
     * The five values of the 0xA7 sound packet, always sent together in this order. Field 1 holds
     * a control-mode code 0xf0 to 0xf3, fields 2 to 4 the three seekbar values, field 5 a
     * pickup-pattern code 0xf4 to 0xf7.
     */
    int currentVoiceData1;
    int currentVoiceData2;
    int currentVoiceData3;
    int currentVoiceData4;
    int currentVoiceData5;
    /**
     * Refreshed from Prefs on each onResume; decides whether the user icon opens the user screen
     * or the login screen.
     */
    boolean isLoginSuccess;
    /**
     * Time of the last back press, used for the two-second double-press exit in onKeyDown.
     */
    private long mExitTime;
    /**
     * True only while the single-color breathing mode (index 2, 0xA1) is shown; it stops the
     * dial's touch listener from toggling spreadView and makes scrollColorMid keep that view
     * visible.
     */
    boolean isSingleBreathe = false;
    /**
     * Subtracted from the 1-based tab index to get the adapter position for
     * scrollToPositionWithOffset; with 1, color index 3 scrolls to position 2.
     */
    private int dex = 1;
    private int textDex = 1;
    /**
     * Pixel offsets set in initEventAndData from −20 dp (color row) and −35 dp (mode row); a
     * negative offset places the target item that far before the row's start edge.
     */
    private int offset = 0;
    private int textOffset = 0;
    /**
     * Hex string of the last 0xA6 reply that was applied; an identical reply is skipped, so
     * unchanged polls do not rescroll the tabs or reset the seekbars.
     */
    private String lastBackData = "";
    @Override
    protected ActivityMainBinding inflateBinding(LayoutInflater inflater) {
        return ActivityMainBinding.inflate(inflater, null, false);
    }

    /**
     * 初始化statusBar，标题栏颜色
     */
    private void initMyStatusBar() {
        // Applies ImmersionBar's default status bar setup to this activity.
        ImmersionBar.with(this).init();
    }
    /*
     * 初始化首页新主页
     * */

    private void initNewMainPageData() {
        //BannerView 设置样式等
        binding.bannerView.setIndicatorStyle(4)
                .setIndicatorSlideMode(4)
                .setIndicatorSliderGap(BannerUtils.dp2px(6))
                .setIndicatorSliderColor(ContextCompat.getColor(this, R.color.color_d9d9d9), ContextCompat.getColor(this, R.color.black))
                .setIndicatorSliderWidth(BannerUtils.dp2px(6), BannerUtils.dp2px(14))
                .setScrollDuration(800)
                .registerLifecycleObserver(getLifecycle())
                .setIndicatorGravity(0)
                .setAdapter(new BannerAdapter())
                .setOnPageClickListener((view, position) -> {
                    // Banner position picks the USB target: 0 opens WES, 1 the cube type with
                    // suffix "-S", 2 ALINK, and any other position the cube type with "-C". For
                    // example, position 3 sends deviceName = getCubeType() + "-C".
                    switch (position) {
                        case 0:
                            gotoConnectUsbWes();
                            break;
                        case 1:
                            gotoConnectUsbCube("-S");
                            break;
                        case 2:
                            gotoConnectUsbAlink();
                            break;
                        default:
                            gotoConnectUsbCube("-C");

                            break;
                    }
                    Log.d(TAG, "点击了viewPager的第" + position + "个");
                })
                .create(SupportPool.INSTANCE.getBannerList());
        //其他外设列表数据

        binding.rvOtherList.setLayoutManager(new GridLayoutManager(this, 2));
        // Two-column grid of other devices; the click callback acts only when its second argument
        // is 0, opening the Bluetooth flow, and ignores every other index.
        binding.rvOtherList.setAdapter(new OtherDeviceAdapter(this, SupportPool.INSTANCE.getOtherDeviceList(this), (bean, integer) -> {
            if (integer == 0) {
                //蓝牙
                gotoConnectBluetooth();
            }
            // The callback has to return a value, so null is returned after handling.
            return null;
        }));
        //USB动画
        AnimUtil.INSTANCE.onUpDownFlowAnim(binding.ivUsbIcon);
    }

    /**
     * Creates BlueModel once, on first call only, then computes pixel offsets and wires click and
     * seekbar listeners. The offsets must exist before any reply is parsed, because onReceiveData
     * scrolls with them.
     */
    @Override
    protected void initEventAndData() {
        if (mBlueModel == null) {
            mBlueModel = new BlueModel(this);
        }
        // dip2px converts the dp values to this screen's pixels, so the scroll shift stays the
        // same physical distance on every density.
        offset = DensityUtil.dip2px(this, -20);
        textOffset = DensityUtil.dip2px(this, -35);
        initAction();
    }


    /**
     * Every mode and control-mode view routes to onClick, which rewrites one sound field and sends
     * the whole 0xA7 packet. The three sound seekbars only store values while dragging and send on
     * release; the speed seekbar sends a light packet on release instead.
     */
    private void initAction() {
        binding.lyMode1.setOnClickListener(this);//  心形 or 超心形
        binding.lyMode2.setOnClickListener(this);//8字形
        binding.lyMode3.setOnClickListener(this);//全向,圆形
        binding.lyMode4.setOnClickListener(this);//立体声
        binding.tvLightOn.setOnClickListener(this);
        binding.tvHand.setOnClickListener(this);
        //控制模式切换
        binding.lyControlMode1.setOnClickListener(this);
        binding.lyControlMode2.setOnClickListener(this);
        binding.lyControlMode3.setOnClickListener(this);
        binding.lyControlMode4.setOnClickListener(this);

        //seekbar1
        binding.seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                // Also runs when onReceiveData calls setProgress, so the label and
                // currentVoiceData2 follow values the device reports, not only user drags.
                binding.micSound.setText((progress) + "%");
                currentVoiceData2 = progress;
            }

            // Touching a sound seekbar turns off UI refresh and cancels both the 1 s Handler poll
            // and the 1500 ms Timer query, so a reply arriving mid-drag cannot move the thumb out
            // from under the finger.
            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {
                isUpdateUI = false;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                if (timer != null) {
                    timer.cancel();
                }

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
                // Sends only on release, so one 0xA7 packet with all five sound values goes out
                // per drag rather than one per step.
                sendData(0xA7, currentVoiceData1, currentVoiceData2, currentVoiceData3, currentVoiceData4, currentVoiceData5);
            }
        });
        //seekbar2
        binding.seekbar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Same pattern as seekbar1, storing into currentVoiceData3.
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                binding.listenSound.setText((progress) + "%");
                currentVoiceData3 = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {
                isUpdateUI = false;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                if (timer != null) {
                    timer.cancel();
                }
            }

            // Release sends the full 0xA7 packet, carrying the other four values unchanged.
            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
                sendData(0xA7, currentVoiceData1, currentVoiceData2, currentVoiceData3, currentVoiceData4, currentVoiceData5);
            }
        });
        //seekbar3
        binding.seekbar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                // Shown as a bare number with no percent sign, unlike the other two sound
                // seekbars.
                binding.extraSound.setText(progress + "");
                currentVoiceData4 = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {
                isUpdateUI = false;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                if (timer != null) {
                    timer.cancel();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
                sendData(0xA7, currentVoiceData1, currentVoiceData2, currentVoiceData3, currentVoiceData4, currentVoiceData5);
            }
        });
        //速度控制
        binding.seekbarSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Progress goes into the speed field of the current mode only; in modes 0xA0 and 0xA4
            // the value is shown but stored nowhere. scrollMid sets currentMode before calling
            // setProgress, so this listener writes the restored value back into the right field.
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                binding.tvSpeed.setText(progress + "%");
                if (currentMode == 0xA1) {
                    breathe_speed = progress;
                }
                if (currentMode == 0xA2) {
                    gradient_speed = progress;
                }
                if (currentMode == 0xA3) {
                    color_circle_speed = progress;
                }
            }

            // Unlike the sound seekbars, this one leaves polling and isUpdateUI alone.
            @Override
            public void onStartTrackingTouch(SeekBar seekbar) {

            }

            // Sends cmd = currentMode with color, brightness and that mode's speed; outside 0xA1
            // to 0xA3 releasing sends nothing.
            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
                if (currentMode == 0xA1) {
                    sendData(currentMode, currentColor, currentLight, breathe_speed);
                }
                if (currentMode == 0xA2) {
                    sendData(currentMode, currentColor, currentLight, gradient_speed);
                }
                if (currentMode == 0xA3) {
                    sendData(currentMode, currentColor, currentLight, color_circle_speed);
                }
            }
        });
    }

    /**
     * Builds the banner and device grid, then the two horizontal tab rows. Each row's adapter gets
     * its scroll listener bound to its RecyclerView and calls back here when a tab is centered.
     */
    @Override
    protected void initView() {
        //初始化状态栏
        initMyStatusBar();
        //初始化新主页
        initNewMainPageData();

        //horizontal RecyclerView
        modelLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvModel.setLayoutManager(modelLinearLayoutManager);
        modelAdapter = new TabCenterAdapter(this);
        binding.rvModel.setAdapter(modelAdapter);
        // The adapter watches this RecyclerView's scrolling itself and decides which tab is
        // centered, then reports it via scrollMid.
        modelAdapter.bindRecyclerViewScrollListener(binding.rvModel);
        modelAdapter.setOnTabCenteredListener(this);

        colorLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvColor.setLayoutManager(colorLinearLayoutManager);
        tabImageCenterAdapter = new TabImageCenterAdapter(this);
        binding.rvColor.setAdapter(tabImageCenterAdapter);
        tabImageCenterAdapter.bindRecyclerViewScrollListener(binding.rvColor);
        tabImageCenterAdapter.setOnTabCenteredListener(this);

        // Power switch; its change listener also fires when onReceiveData calls setChecked, see
        // onCheckedChanged.
        binding.power.setOnCheckedChangeListener(this);
        //circleSeekBar
        binding.circleseekbar.setOnSeekBarChangeListener(new CircleSeekbar.OnSeekBarChangeListener() {
            // Brightness updates the label live, while the packet goes out only on release.
            @Override
            public void onProgressChanged(CircleSeekbar seekbar, int progress, boolean fromUser) {
                currentLight = progress;
                binding.tvProgress.setText(currentLight + "");
            }

            // A light packet carries the speed only in modes 0xA1 to 0xA3; for example, releasing
            // at 60 in mode 0xA2 sends (0xA2, currentColor, 60, gradient_speed). Other modes use
            // the three-value form.
            @Override
            public void onStopTrackingTouch(CircleSeekbar seekbar, int progress) {
                if (currentMode == 0xA1) {
                    sendData(currentMode, currentColor, currentLight, breathe_speed);
                } else if (currentMode == 0xA2) {
                    sendData(currentMode, currentColor, currentLight, gradient_speed);
                } else if (currentMode == 0xA3) {
                    sendData(currentMode, currentColor, currentLight, color_circle_speed);
                } else {
                    sendData(currentMode, currentColor, currentLight);
                }
            }
        });

        // Shows the spread effect while the dial is dragged and hides and restarts it on release,
        // except in breathing mode, where scrollMid keeps it shown.
        binding.circleseekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isSingleBreathe) {//单色呼吸光
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {

                    binding.spreadView.setVisibility(View.VISIBLE);

                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    binding.spreadView.setVisibility(View.GONE);
                    binding.spreadView.restartDraw();
                }

                // Returns false so the CircleSeekbar still receives and handles the touch itself.
                return false;
            }
        });
    }

    /**
     * Last speed per animated mode (0xA1, 0xA2, 0xA3), kept apart so switching modes restores each
     * one's own value in scrollMid.
     */
    int breathe_speed;
    int gradient_speed;
    int color_circle_speed;

    /**
     * Rebuilds the page from login and connection state each time it resumes. Logged out shows the
     * not-connected panel; logged in without a paired mic closes BlueModel; logged in with a mic
     * restores the panels for is648Mic and micMode. It may also schedule the USB device check.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("MainActivity", "onResume main");
        // Login state is re-read here, so logging in or out on another screen takes effect on
        // return.
        isLoginSuccess = Prefs.getInstance().getBoolean("isloginsuccess", false);
        if (isLoginSuccess) {//登录成功
            binding.ivUser.setBackgroundResource(R.mipmap.icon_user_login);
            // isConnectMic becomes true only in onActivityResult after the link screen reports a
            // connection.
            if (isConnectMic) {
                // Adopts BlueModel's linked device when this activity lost its reference but the
                // link is still up; without it every sendData would bail out.
                if (mCurrentDevice == null && mBlueModel.isConnect()) {
                    mCurrentDevice = mBlueModel.getLinedDevice();
                }
                // The callback is installed again on every resume, replacing whatever listener
                // BlueModel held before.
                setBluetoothCallBack();
                if (mCurrentDevice != null && mBlueModel.isConnect()) {
                    // Falls back to the name from the link screen's result when the device reports
                    // an empty name.
                    binding.tvBluetoothName.setText(TextUtils.isEmpty(mCurrentDevice.getName()) ? deviceName : mCurrentDevice.getName());
                    // The is648Mic layout shows only the light controls, with no mode bar for
                    // switching to sound.
                    if (is648Mic) {
                        binding.tvScan.setVisibility(View.VISIBLE);
                        binding.lyMode.setVisibility(View.GONE);
                        binding.lyNotConnectBluetooth.setVisibility(View.GONE);
                        binding.lyDevControl.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvScan.setVisibility(View.GONE);
                        binding.lyMode.setVisibility(View.VISIBLE);
                        binding.lyNotConnectBluetooth.setVisibility(View.GONE);
                        // Restores whichever of light (1) or sound (2) panel was selected before
                        // leaving, with matching tab text sizes.
                        if (micMode == 1) {
                            binding.lyDevControl.setVisibility(View.VISIBLE);
                            binding.flSound.setVisibility(View.GONE);
                            binding.tvLightEffect.setTextSize(18);
                            binding.tvLightEffect.setTextColor(getResources().getColor(R.color.white));
                            binding.tvSound.setTextSize(14);
                            binding.tvSound.setTextColor(getResources().getColor(R.color.printexport_text_color1));
                        } else {
                            binding.lyDevControl.setVisibility(View.GONE);
                            binding.flSound.setVisibility(View.VISIBLE);
                            binding.tvLightEffect.setTextSize(14);
                            binding.tvLightEffect.setTextColor(getResources().getColor(R.color.printexport_text_color1));
                            binding.tvSound.setTextSize(18);
                            binding.tvSound.setTextColor(getResources().getColor(R.color.white));
                        }

                    }


                } else {
                    // Logged in with a paired mic, but the link is gone: show the connect prompt
                    // and hide all controls.
                    binding.tvScan.setVisibility(View.VISIBLE);
                    binding.lyMode.setVisibility(View.GONE);
                    binding.lyNotConnectBluetooth.setVisibility(View.VISIBLE);
                    binding.lyDevControl.setVisibility(View.GONE);
                    binding.flSound.setVisibility(View.GONE);
                }
            } else {

                // Logged in but no mic paired from this screen, so any BlueModel link is closed
                // and its resources released.
                if (mBlueModel != null) {
                    mBlueModel.close();
                    mBlueModel.releaseAll();
                    binding.lyNotConnectBluetooth.setVisibility(View.VISIBLE);
                    binding.lyDevControl.setVisibility(View.GONE);
                    binding.flSound.setVisibility(View.GONE);
                    binding.tvScan.setVisibility(View.VISIBLE);
                    binding.lyMode.setVisibility(View.GONE);
                    mCurrentDevice = null;
                }
            }

        } else {
            //没有登录
            binding.lyNotConnectBluetooth.setVisibility(View.VISIBLE);
            binding.lyDevControl.setVisibility(View.GONE);
            binding.ivUser.setBackgroundResource(R.mipmap.icon_user_login_not);
        }
        // USB check is delayed 800 ms; onPause removes it, and any
        // removeCallbacksAndMessages(null) call (in onReceiveData and the six-value sendData)
        // cancels it too.
        if (binding.newMicPage.getVisibility() == View.VISIBLE) {
            //延迟检测USB设备并跳转页面
            handler.postDelayed(onDelayCheckMicDeviceLinkStateRunnable, 800);
        }
    }

    /**
     * 控制光效切换
     * 1.光效 2.声效
     */
    private int micMode = 1;//麦克风模式：1：光效 2：声效

    /**
     * Light tab: shows the device control panel, hides the sound panel and enlarges the light tab
     * label. Sends nothing itself.
     */
    public void setLightEffect(View v) {
        micMode = 1;
        binding.lyDevControl.setVisibility(View.VISIBLE);
        binding.flSound.setVisibility(View.GONE);
        binding.tvLightEffect.setTextSize(18);
        binding.tvLightEffect.setTextColor(getResources().getColor(R.color.white));
        binding.tvSound.setTextSize(14);
        binding.tvSound.setTextColor(getResources().getColor(R.color.printexport_text_color1));
    }

    /**
     * Sound tab: switches panels and sends one 0xA6 query. Because micMode becomes 2, each reply
     * then re-arms the 1500 ms Timer, so sound mode keeps polling.
     */
    public void setLightSound(View v) {
        micMode = 2;
        binding.lyDevControl.setVisibility(View.GONE);
        binding.flSound.setVisibility(View.VISIBLE);
        binding.tvLightEffect.setTextSize(14);
        binding.tvLightEffect.setTextColor(getResources().getColor(R.color.printexport_text_color1));
        binding.tvSound.setTextSize(18);
        binding.tvSound.setTextColor(getResources().getColor(R.color.white));
        sendData(0xA6, 0, 0);
    }

    /**
     * Asks for confirmation; only confirm closes and releases BlueModel and resets the panels,
     * while cancel or an outside touch just closes the dialog.
     */
    public void closedBlue(View v) {

        HintDialog hintDialog = new HintDialog(this, getString(R.string.text_disconnect_bluetooth), false);
        hintDialog.setOnListener(new HintDialog.ClickListener() {

            @Override
            public void cancle() {
                hintDialog.dismiss();
            }

            @Override
            public void confirm() {
                // isConnectMic is left true here, so a later onResume takes the connected branch,
                // finds no link and shows the connect prompt.
                if (mBlueModel != null) {
                    mBlueModel.close();
                    mBlueModel.releaseAll();
                    binding.lyNotConnectBluetooth.setVisibility(View.VISIBLE);
                    binding.lyDevControl.setVisibility(View.GONE);
                    mCurrentDevice = null;
                    binding.tvScan.setVisibility(View.VISIBLE);
                    binding.lyMode.setVisibility(View.GONE);

                }
                hintDialog.dismiss();
            }
        });
        hintDialog.setCanceledOnTouchOutside(true);
        hintDialog.show();


    }

    //connect usb

    /**
     * 跳转到UsbMicActivity-WES
     */
    public void gotoConnectUsbWes() {
        // WES uses the same type string for both inputType and deviceName.
        startActivity(new Intent(this, UsbMicActivity.class)
                .putExtra("inputType", SupportPool.INSTANCE.getWESType())
                .putExtra("deviceName", SupportPool.INSTANCE.getWESType()));
    }

    /**
     * 跳转到UsbMicActivity-CUBE
     * 设备名为CUBE类型加子型号后缀
     */
    public void gotoConnectUsbCube(String deviceChildType) {
        // deviceName is the cube type plus the suffix passed in, e.g. "-S" from banner position 1.
        startActivity(new Intent(this, UsbMicActivity.class)
                .putExtra("inputType", SupportPool.INSTANCE.getCubeType())
                .putExtra("deviceName", SupportPool.INSTANCE.getCubeType() + deviceChildType));
    }

    /**
     * 跳转到UsbMicActivity-ALINK
     */
    public void gotoConnectUsbAlink() {
        startActivity(new Intent(this, UsbMicActivity.class)
                .putExtra("inputType", SupportPool.INSTANCE.getAlinkType())
                .putExtra("deviceName", SupportPool.INSTANCE.getAlinkType()));
    }
    //connect Bluetooth

    /**
     * 连接蓝牙
     */
    public void gotoConnectBluetooth() {
        // Location services are checked before opening the link screen; request code 0x70 routes
        // its result to onActivityResult.
        if (LocationServiceUtils.isOpenLocService(this)) {
            startActivityForResult(new Intent(this, BluetoothLinkActivity.class), 0x70);
        } else {
            Log.i("carl", "定位服务关闭了");
            //弹出提示框去开启
            HintDialog hintDialog = new HintDialog(this, getString(R.string.bluetooth_location), false);
            hintDialog.setOnListener(new HintDialog.ClickListener() {

                @Override
                public void cancle() {
                    hintDialog.dismiss();
                }

                @Override
                public void confirm() {
                    hintDialog.dismiss();
                    // Tries the location settings screen first; if starting it throws, the general
                    // settings screen opens instead.
                    try {

                        Intent OpenGPSIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                        startActivity(OpenGPSIntent);
                    } catch (Exception localException) {
                        Intent OpenGPSIntent = new Intent("android.settings.SETTINGS");
                        startActivity(OpenGPSIntent);
                    }
                }
            });
            hintDialog.setCanceledOnTouchOutside(true);
            hintDialog.show();
        }
    }

    /**
     * Goes to the user screen when the last onResume found a successful login, otherwise to login.
     */
    public void gotoUser(View view) {
        if (isLoginSuccess) {
            startActivity(new Intent(MainActivity.this, UserControlActivity.class));

        } else {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
        }
    }

    public void gotoAbout(View v) {
        startActivity(new Intent(MainActivity.this, AboutActivity.class));
    }

    /**
     * Switch on: hides both masks, lets touches through to the function and sound layouts, and
     * sends 0xA5 with 0. Switch off does the reverse and sends 0xA5 with 1. Because onReceiveData
     * calls setChecked from byte 6, a reported change also runs this and sends the matching 0xA5
     * back.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
        if (buttonView.isChecked()) {
            Log.i("carl", "开");
            binding.lyMask.setVisibility(View.GONE);
            binding.lySoundMask.setVisibility(View.GONE);
            // setmIsIntercept(true) on these layouts is set together with the visible mask, so the
            // controls underneath cannot be used while the switch is off.
            binding.lyFunction.setmIsIntercept(false);
            binding.lySound.setmIsIntercept(false);
            sendData(0xA5, 0, 0);
        } else {
            Log.i("carl", "关");
            binding.lyMask.setVisibility(View.VISIBLE);
            binding.lySoundMask.setVisibility(View.VISIBLE);
            binding.lyFunction.setmIsIntercept(true);
            binding.lySound.setmIsIntercept(true);
            sendData(0xA5, 1, 0);
        }
    }

    /**
     * Applies the mode tab at a 1-based index: sets currentMode, shows or hides the color row and
     * the speed bar, and sends a light packet only when send is true. Cases 2 and 4 return early
     * and set their own shader and spread state. The other cases fall through to the shared reset
     * below.
     */
    @Override
    public void scrollMid(int index, boolean send) {

        // An index outside 1 to 5 leaves currentMode unchanged but still runs the shared reset
        // below.
        switch (index) {
            case 1:
                Log.i("MainActivity", "单色常量");

                binding.flColor.setVisibility(View.VISIBLE);
                currentMode = 0xA0;
                binding.lySpeed.setVisibility(View.GONE);
                if (send) {
                    sendData(currentMode, currentColor, currentLight);
                }
                break;
            case 2:
                Log.i("MainActivity", "单色呼吸");

                // Breathing keeps spreadView visible and restarted and the shader reset, which is
                // why it returns before the shared reset that would hide it.
                isSingleBreathe = true;
                binding.flColor.setVisibility(View.VISIBLE);
                binding.tvTagName.setText(getString(R.string.light_color));
                binding.ivServenColor.setVisibility(View.GONE);
                binding.circleseekbar.setShader();
                binding.spreadView.setVisibility(View.GONE);
                binding.spreadView.setVisibility(View.VISIBLE);
                binding.spreadView.restartDraw();
                // The speed bar is never shown for the is648Mic layout.
                if (!is648Mic) {
                    binding.lySpeed.setVisibility(View.VISIBLE);
                }
                // currentMode is set before setProgress, so the speed listener stores into
                // breathe_speed, not the previous mode's field.
                currentMode = 0xA1;
                binding.tvSpeed.setText(breathe_speed + "%");
                binding.seekbarSpeed.setProgress(breathe_speed);
                if (send) {
                    sendData(currentMode, currentColor, currentLight, breathe_speed);
                }
                // Lets the color adapter adjust its tabs to the mode now shown.
                tabImageCenterAdapter.setMicMode(currentMode);
                // White in breathing mode tints the dial and the spread effect with the white
                // color resource.
                if (currentColor == 0xf6) {
                    binding.circleseekbar.changeColor(getResources().getColor(R.color.mic_color_white));
                    binding.spreadView.changeColor(getResources().getColor(R.color.mic_color_white));
                }
                return;
            case 3:
                Log.i("MainActivity", "单色渐变");
                binding.flColor.setVisibility(View.VISIBLE);
                if (!is648Mic) {
                    binding.lySpeed.setVisibility(View.VISIBLE);
                }
                currentMode = 0xA2;
                binding.tvSpeed.setText(gradient_speed + "%");
                binding.seekbarSpeed.setProgress(gradient_speed);
                if (send) {
                    sendData(currentMode, currentColor, currentLight, gradient_speed);
                }
                break;
            case 4:
                Log.i("MainActivity", "七色循环");
                // Seven-color cycle hides the color row and switches the dial to colorCircleMode,
                // so the chosen color plays no visible part here.
                binding.flColor.setVisibility(View.GONE);
                binding.tvTagName.setText(getString(R.string.light_model));
                isSingleBreathe = false;
                currentMode = 0xA3;
                binding.tvSpeed.setText(color_circle_speed + "%");
                binding.seekbarSpeed.setProgress(color_circle_speed);
                binding.circleseekbar.colorCircleMode();
                binding.spreadView.setVisibility(View.GONE);
                if (!is648Mic) {
                    binding.lySpeed.setVisibility(View.VISIBLE);
                }
                binding.ivServenColor.setVisibility(View.VISIBLE);
                if (send) {
                    sendData(currentMode, currentColor, currentLight, color_circle_speed);
                }
                if (currentColor == 0xf6) {
                    binding.spreadView.changeColor(getResources().getColor(R.color.orange));
                }
                // Returning early keeps ivServenColor visible and the dial in cycle mode; the
                // shared reset below would undo both.
                return;
            case 5:
                Log.i("MainActivity", "声效模式");

                binding.tvTagName.setText(getString(R.string.light_model));
                binding.flColor.setVisibility(View.GONE);
                binding.lySpeed.setVisibility(View.GONE);
                currentMode = 0xA4;
                if (send) {
                    // Sound-effect mode sends the three-value form with no speed and hides the
                    // speed bar.
                    sendData(0xA4, currentColor, currentLight);
                }
                break;
        }
        // Shared reset for indices 1, 3, 5 and any unknown index: leaves breathing mode, hides the
        // cycle image and spread effect, and restores the shader.
        isSingleBreathe = false;
        binding.spreadView.setVisibility(View.GONE);
        binding.ivServenColor.setVisibility(View.GONE);
        binding.circleseekbar.setShader();
        tabImageCenterAdapter.setMicMode(currentMode);
        // Index 5 keeps the light_model label set in its case; every other index passing here
        // shows light_color.
        if (index != 5) {
            binding.tvTagName.setText(getString(R.string.light_color));
        }


        // White is drawn orange in gradient mode 0xA2 and white otherwise; scrollColorMid case 7
        // uses the same rule.
        if (currentColor == 0xf6) {//白光处理
            if (currentMode == 0xA2) {//如果是单色渐变
                binding.circleseekbar.changeColor(getResources().getColor(R.color.orange));
                binding.spreadView.changeColor(getResources().getColor(R.color.orange));
            } else {
                binding.circleseekbar.changeColor(getResources().getColor(R.color.mic_color_white));
                binding.spreadView.changeColor(getResources().getColor(R.color.mic_color_white));
            }

        }
    }

    /**
     * Maps the 1-based color tab index to a code, e.g. index 3 gives 0xf2, and tints the dial and
     * spread effect. Yellow and white switch the progress text to text_degreen, while the other
     * colors keep it white. Then, if send is true, it sends a light packet built like the dial's
     * release handler.
     */
    @Override
    public void scrollColorMid(int index, boolean send) {
        Log.i("scrollColorMid", "start..." + send);
        // In breathing mode the spread effect is hidden and shown again around the color change.
        if (isSingleBreathe) {//变量启用表示当前是单色呼吸光效
            binding.spreadView.setVisibility(View.GONE);
            binding.spreadView.setVisibility(View.VISIBLE);
        }

        switch (index) {
            case 1:
                Log.i("MainActivity", "红色");
                binding.circleseekbar.changeColor(getResources().getColor(R.color.mic_color_red));
                binding.spreadView.changeColor(getResources().getColor(R.color.mic_color_red));
                currentColor = 0xf0;//红色
                binding.tvProgress.setTextColor(Color.WHITE);
                binding.tvProgressDegreen.setTextColor(Color.WHITE);
                break;
            case 2:
                Log.i("MainActivity", "品红");
                binding.circleseekbar.changeColor(getResources().getColor(R.color.mic_color_megenta));
                binding.spreadView.changeColor(getResources().getColor(R.color.mic_color_megenta));
                currentColor = 0xf1;//品红
                binding.tvProgress.setTextColor(Color.WHITE);
                binding.tvProgressDegreen.setTextColor(Color.WHITE);
                break;
            case 3:
                Log.i("MainActivity", "蓝色");
                binding.circleseekbar.changeColor(getResources().getColor(R.color.mic_color_blue));
                binding.spreadView.changeColor(getResources().getColor(R.color.mic_color_blue));
                currentColor = 0xf2;//表示蓝色
                binding.tvProgress.setTextColor(Color.WHITE);
                binding.tvProgressDegreen.setTextColor(Color.WHITE);
                break;
            case 4:

                Log.i("MainActivity", "青色");
                binding.circleseekbar.changeColor(getResources().getColor(R.color.mic_color_cyan_blue));
                binding.spreadView.changeColor(getResources().getColor(R.color.mic_color_cyan_blue));
                currentColor = 0xf3;//青
                binding.tvProgress.setTextColor(Color.WHITE);
                binding.tvProgressDegreen.setTextColor(Color.WHITE);
                break;
            case 5:

                Log.i("MainActivity", "绿色");
                binding.circleseekbar.changeColor(getResources().getColor(R.color.mic_color_green));
                binding.spreadView.changeColor(getResources().getColor(R.color.mic_color_green));
                currentColor = 0xf4;//绿
                binding.tvProgress.setTextColor(Color.WHITE);
                binding.tvProgressDegreen.setTextColor(Color.WHITE);
                break;
            case 6:

                Log.i("MainActivity", "黄色");
                binding.circleseekbar.changeColor(getResources().getColor(R.color.mic_color_yellow));
                binding.spreadView.changeColor(getResources().getColor(R.color.mic_color_yellow));
                currentColor = 0xf5;//黄
                binding.tvProgress.setTextColor(getResources().getColor(R.color.text_degreen));
                binding.tvProgressDegreen.setTextColor(getResources().getColor(R.color.text_degreen));
                break;
            case 7:
                Log.i("MainActivity", "白色");
                // White depends on the current mode, so it must be read before currentColor
                // changes.
                if (currentMode == 0xA2) {//如果是单色渐变
                    binding.circleseekbar.changeColor(getResources().getColor(R.color.orange));
                    binding.spreadView.changeColor(getResources().getColor(R.color.orange));
                } else {
                    binding.circleseekbar.changeColor(getResources().getColor(R.color.mic_color_white));
                    binding.spreadView.changeColor(getResources().getColor(R.color.mic_color_white));
                }
                currentColor = 0xf6;
                binding.tvProgress.setTextColor(getResources().getColor(R.color.text_degreen));
                binding.tvProgressDegreen.setTextColor(getResources().getColor(R.color.text_degreen));
                break;
        }
        // An index outside 1 to 7 changes nothing above but, with send true, still sends the
        // current mode and color again.
        if (send) {
            if (currentMode == 0xA1) {

                sendData(currentMode, currentColor, currentLight, breathe_speed);
            } else if (currentMode == 0xA2) {
                sendData(currentMode, currentColor, currentLight, gradient_speed);
            } else if (currentMode == 0xA3) {
                sendData(currentMode, currentColor, currentLight, color_circle_speed);
            } else {
                sendData(currentMode, currentColor, currentLight);
            }
        }
        Log.i("scrollColorMid", "end..." + send);
    }

    /**
     * Installs the BlueModel callback that handles disconnects and parses replies.
     */
    private void setBluetoothCallBack() {
        mBlueModel.setBlueToothCallBack(new BlueToothCallBack() {
            @Override
            public void onBleConnect() {
                Log.i("MainActivity", "onBleConnect");
            }

            // A dropped link closes and releases BlueModel and resets the panels, but leaves
            // isConnectMic and the polling Handler as they are.
            @Override
            public void onBleDisConnect() {
                Log.i("MainActivity", "onBleDisConnect");
                ToolUtil.showShort(MainActivity.this, getString(R.string.bluetooth_disconnect));
                if (mBlueModel != null) {
                    mBlueModel.close();
                    mBlueModel.releaseAll();
                    binding.lyNotConnectBluetooth.setVisibility(View.VISIBLE);
                    binding.lyDevControl.setVisibility(View.GONE);
                    binding.flSound.setVisibility(View.GONE);
                    binding.tvScan.setVisibility(View.VISIBLE);
                    binding.lyMode.setVisibility(View.GONE);
                    mCurrentDevice = null;
                }
            }

            // Only logs outgoing packets.
            @Override
            public void onSendData(final int cmdCode, final int data1, final int data2) {
                Log.e("onReceiveData", "send->cmd--" + cmdCode + ",type--" + data1 + ",state--" + data2);
            }

            /**
             * 麦克风当前模式
             * @param cmdCode
             * @param data1
             * @param data2
             * @param data
             */
            @Override
            public void onReceiveData(final int cmdCode, final int data1, final int data2, final byte[] data) {
                // Replies shorter than 3 or longer than 16 bytes are not parsed; in sound mode
                // they still re-arm the Timer so polling continues.
                Log.i("MicData", "收到的数据:" + ToolUtil.bytes2HexString(data));
                if (data == null || data.length <= 2 || data.length >= 17) {
                    Log.e("MicData", "这是个很长的数据:" + ToolUtil.bytes2HexString(data));
                    if (micMode == 2) {
                        initTimer();
                    }

                    return;
                }
                Log.e("onReceiveData", "data--" + Arrays.toString(data));
                Log.i("MicData", "isUpdateUI:" + isUpdateUI);
                // After a user edit, 0xA6 query replies are dropped while isUpdateUI stays false.
                // The first reply with another command byte at index 2 sets it true again and
                // continues, so later queries refresh the screen.
                if (!isUpdateUI) {
                    //不刷新界面时忽略0xA6的数据
                    if (ToolUtil.toUnsignedInt(data[2]) == 0xA6) {
                        if (micMode == 2) {

                            initTimer();
                        }
                        return;
                    }
                    isUpdateUI = true;
                }
                // Any reply past the checks above stops the 1 s Handler poll started in
                // onActivityResult; after this, only the Timer in sound mode keeps querying.
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                // Only a 0xA6 reply that differs from the last applied one is parsed; byte 2 is
                // the command, byte 3 the mode and byte 4 the color.
                if (ToolUtil.toUnsignedInt(data[2]) == 0xA6 && !lastBackData.equals(ToolUtil.bytes2HexString(data))) {
                    lastBackData = ToolUtil.bytes2HexString(data);
                    Log.i("scroll", "textOffset:" + textOffset + " offset:" + offset);
                    //设置当前模式居中
                    switch (ToolUtil.toUnsignedInt(data[3])) {//模式
                        // Each mode code scrolls the mode row with textDex and textOffset, applies
                        // the tab through scrollMid without sending, then marks it centered. For
                        // example, 0xA3 scrolls to position 3 and calls scrollMid(4, false).
                        case 0xA0:
                            currentMode = 0xA0;
                            modelLinearLayoutManager.scrollToPositionWithOffset(1 - textDex, 0);
                            scrollMid(1, false);
                            modelAdapter.setCenter_index(1);
                            break;
                        case 0xA1:
                            currentMode = 0xA1;
                            modelLinearLayoutManager.scrollToPositionWithOffset(2 - textDex, textOffset);
                            scrollMid(2, false);
                            modelAdapter.setCenter_index(2);
                            break;
                        case 0xA2:
                            currentMode = 0xA2;
                            modelLinearLayoutManager.scrollToPositionWithOffset(3 - textDex, textOffset);
                            scrollMid(3, false);
                            modelAdapter.setCenter_index(3);
                            break;
                        case 0xA3:
                            currentMode = 0xA3;
                            modelLinearLayoutManager.scrollToPositionWithOffset(4 - textDex, textOffset);
                            scrollMid(4, false);
                            modelAdapter.setCenter_index(4);
                            break;
                        case 0xA4:
                            currentMode = 0xA4;
                            modelLinearLayoutManager.scrollToPositionWithOffset(5 - textDex, textOffset);
                            scrollMid(5, false);
                            modelAdapter.setCenter_index(5);
                            break;
                        // Mode 0xA5 only sets currentMode; no tab is scrolled or applied.
                        case 0xA5:
                            currentMode = 0xA5;
                            break;
                    }

                    switch (ToolUtil.toUnsignedInt(data[4])) {//颜色
                        case 0xf0:
                            currentColor = 0xf0;
                            // Colors work the same way on the color row with dex and offset; e.g.
                            // 0xf4 scrolls to position 4 and calls scrollColorMid(5, false).
                            colorLinearLayoutManager.scrollToPositionWithOffset(1 - dex, 0);
                            scrollColorMid(1, false);
                            tabImageCenterAdapter.setCenter_index(1);
                            break;
                        case 0xf1:
                            currentColor = 0xf1;
                            colorLinearLayoutManager.scrollToPositionWithOffset(2 - dex, offset);
                            scrollColorMid(2, false);
                            tabImageCenterAdapter.setCenter_index(2);
                            break;
                        case 0xf2:
                            currentColor = 0xf2;
                            colorLinearLayoutManager.scrollToPositionWithOffset(3 - dex, offset);
                            scrollColorMid(3, false);
                            tabImageCenterAdapter.setCenter_index(3);
                            break;
                        case 0xf3:
                            currentColor = 0xf3;
                            colorLinearLayoutManager.scrollToPositionWithOffset(4 - dex, offset);
                            scrollColorMid(4, false);
                            tabImageCenterAdapter.setCenter_index(4);
                            break;
                        case 0xf4:
                            currentColor = 0xf4;
                            colorLinearLayoutManager.scrollToPositionWithOffset(5 - dex, offset);
                            scrollColorMid(5, false);
                            tabImageCenterAdapter.setCenter_index(5);
                            break;
                        case 0xf5:
                            currentColor = 0xf5;
                            colorLinearLayoutManager.scrollToPositionWithOffset(6 - dex, offset);
                            scrollColorMid(6, false);
                            tabImageCenterAdapter.setCenter_index(6);
                            break;
                        case 0xf6:
                            currentColor = 0xf6;
                            colorLinearLayoutManager.scrollToPositionWithOffset(7 - dex, offset);
                            scrollColorMid(7, false);
                            tabImageCenterAdapter.setCenter_index(7);
                            break;
                    }

                    //亮度
                    Log.i("Micdata", "灯亮度:" + data[5]);
                    // Byte 5 is brightness; it sets the dial and its label directly.
                    currentLight = data[5];
                    binding.circleseekbar.setProgress(currentLight);
                    binding.tvProgress.setText(currentLight + "");

                    // Byte 6 is the power state: 0 checks the switch, 1 unchecks it, and any other
                    // value leaves it alone.
                    if (ToolUtil.toUnsignedInt(data[6]) == 0) {//效果开
                        binding.power.setChecked(true);
                    }
                    if (ToolUtil.toUnsignedInt(data[6]) == 1) {//效果关
                        binding.power.setChecked(false);
                    }

                    // Speeds and sound values are read only for the non-648 layout, from bytes 7
                    // to 9 (speeds) and 10 to 13.
                    if (!is648Mic) {//非648机型
                        breathe_speed = ToolUtil.toUnsignedInt(data[7]);
                        gradient_speed = ToolUtil.toUnsignedInt(data[8]);
                        color_circle_speed = ToolUtil.toUnsignedInt(data[9]);

                        currentVoiceData1 = ToolUtil.toUnsignedInt(data[10]);
                        currentVoiceData2 = ToolUtil.toUnsignedInt(data[11]);
                        currentVoiceData3 = ToolUtil.toUnsignedInt(data[12]);
                        // Byte 13 goes to currentVoiceData5; currentVoiceData4 is not read from
                        // the reply, so seekbar3 keeps its own value.
                        currentVoiceData5 = ToolUtil.toUnsignedInt(data[13]);

                        // Shows the reported speed of the current animated mode; setProgress also
                        // makes the speed listener store it again.
                        if (currentMode == 0xA1) {
                            binding.tvSpeed.setText(breathe_speed + "%");
                            binding.seekbarSpeed.setProgress(breathe_speed);
                        } else if (currentMode == 0xA2) {
                            binding.tvSpeed.setText(gradient_speed + "%");
                            binding.seekbarSpeed.setProgress(gradient_speed);
                        } else if (currentMode == 0xA3) {
                            binding.tvSpeed.setText(color_circle_speed + "%");
                            binding.seekbarSpeed.setProgress(color_circle_speed);
                        } else {
                            // For modes without a speed, the speed bar is hidden here as well,
                            // matching scrollMid.
                            binding.lySpeed.setVisibility(View.GONE);//隐藏lySpeed
                        }
                        //控制模式
                        switch (currentVoiceData1) {
                            // Control-mode codes map to setControlMode arguments 1 to 4; e.g. 0xf1
                            // gives 2, which highlights lyControlMode3, the same view whose click
                            // stores 0xf1.
                            case 0xf0:
                                setControlMode(1);
                                break;
                            case 0xf1:
                                setControlMode(2);
                                break;
                            case 0xf2:
                                setControlMode(3);
                                break;
                            case 0xf3:
                                setControlMode(4);
                                break;
                        }
                        //麦克风灵敏度
                        if (currentVoiceData2 >= 0 && currentVoiceData2 <= 100) {
                            // Sound values outside 0 to 100 leave the seekbar and label unchanged;
                            // setProgress also fires the seekbar listener, so its field is written
                            // again.
                            binding.micSound.setText((currentVoiceData2) + "%");
                            binding.seekbar1.setProgress(currentVoiceData2);
                        }
                        //监听音量
                        if (currentVoiceData3 >= 0 && currentVoiceData3 <= 100) {
                            binding.listenSound.setText((currentVoiceData3) + "%");
                            binding.seekbar2.setProgress(currentVoiceData3);
                        }
                        //音效（额外）
                        if (currentVoiceData4 >= 0 && currentVoiceData4 <= 100) {
                            binding.extraSound.setText(currentVoiceData4 + "");
                            binding.seekbar3.setProgress(currentVoiceData4);
                        }
                        //麦克风效果模式
                        switch (currentVoiceData5) {
                            // Pattern codes 0xf4 to 0xf7 select one of lyMode1 to lyMode4 exactly
                            // as the clicks in onClick do, but without sending.
                            case 0xf4:
                                binding.lyMode1.setSelected(true);
                                binding.lyMode2.setSelected(false);
                                binding.lyMode3.setSelected(false);
                                binding.lyMode4.setSelected(false);
                                binding.ivMode1.setBackgroundResource(R.mipmap.heart_selected);
                                binding.ivMode2.setBackgroundResource(R.mipmap.eight_no_select);
                                binding.ivMode3.setBackgroundResource(R.mipmap.omnidirectional_no_select);
                                binding.ivMode4.setBackgroundResource(R.mipmap.stereo_no_select);
                                binding.tvSoundMode.setText(getString(R.string.lorreto_mic_word10));
                                break;
                            case 0xf5:
                                binding.lyMode1.setSelected(false);
                                binding.lyMode2.setSelected(true);
                                binding.lyMode3.setSelected(false);
                                binding.lyMode4.setSelected(false);
                                binding.ivMode1.setBackgroundResource(R.mipmap.heart_no_select);
                                binding.ivMode2.setBackgroundResource(R.mipmap.eight_selected);
                                binding.ivMode3.setBackgroundResource(R.mipmap.omnidirectional_no_select);
                                binding.ivMode4.setBackgroundResource(R.mipmap.stereo_no_select);
                                binding.tvSoundMode.setText(getString(R.string.lorreto_mic_word11));

                                break;
                            case 0xf6:
                                binding.lyMode1.setSelected(false);
                                binding.lyMode2.setSelected(false);
                                binding.lyMode3.setSelected(true);
                                binding.lyMode4.setSelected(false);
                                binding.ivMode1.setBackgroundResource(R.mipmap.heart_no_select);
                                binding.ivMode2.setBackgroundResource(R.mipmap.eight_no_select);
                                binding.ivMode3.setBackgroundResource(R.mipmap.omnidirectional_select);
                                binding.ivMode4.setBackgroundResource(R.mipmap.stereo_no_select);
                                binding.tvSoundMode.setText(getString(R.string.lorreto_mic_word12));
                                break;
                            case 0xf7:
                                binding.lyMode1.setSelected(false);
                                binding.lyMode2.setSelected(false);
                                binding.lyMode3.setSelected(false);
                                binding.lyMode4.setSelected(true);
                                binding.ivMode1.setBackgroundResource(R.mipmap.heart_no_select);
                                binding.ivMode2.setBackgroundResource(R.mipmap.eight_no_select);
                                binding.ivMode3.setBackgroundResource(R.mipmap.omnidirectional_no_select);
                                binding.ivMode4.setBackgroundResource(R.mipmap.stereo_selected);
                                binding.tvSoundMode.setText(getString(R.string.lorreto_mic_word13));
                                break;
                        }
                    }
                    Log.e("MicData", "data-- A6");
                    // After a parsed reply, sound mode schedules the next query in 1500 ms.
                    if (micMode == 2) {
                        initTimer();
                    }

                } else {
                    // Replies with another command byte, or a repeated 0xA6, are not parsed, but
                    // sound mode still keeps polling.
                    if (micMode == 2) {
                        initTimer();
                    }
                }

            }

            @Override
            public void onBleFailedConnect() {
            }
        });
    }


    /* -------------------------------1500ms定时器-------------------------------*/
    Timer timer;

    /**
     * Schedules a single 0xA6 query 1500 ms ahead on a fresh Timer. Cancelling the old one first
     * means repeated calls push the query back rather than stacking them, and a cancelled Timer
     * cannot be reused.
     */
    private void initTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                sendData(0xA6, 0, 0);
            }
        };
        // The task runs on the Timer's own thread, not the main thread, and runs once.
        timer.schedule(task, 1500);
    }

    /**
     * Cleared by onClick and the sound seekbars' touch start; set again in onReceiveData by the
     * first reply whose command byte is not 0xA6.
     */
    private boolean isUpdateUI = true;

    /**
     * Three-value light or control packet: cmd, then type and state, packed by MicBlueDataInfo. It
     * is used for light modes without speed, the 0xA5 power switch and the 0xA6 query.
     */
    public void sendData(int cmd, int type, int state) {
        if (mCurrentDevice == null || !mBlueModel.isConnect()) {
            return;
        }

        MicBlueDataInfo mMicBlueDataInfo = new MicBlueDataInfo();
        mMicBlueDataInfo.setCmdCode(cmd);
        mMicBlueDataInfo.setData1(type);
        mMicBlueDataInfo.setData2(state);
        Log.i("MicData", "发送Mic数据1:" + ToolUtil.bytes2HexString(mMicBlueDataInfo.getMicBlueData()));
        if (mCurrentDevice != null && mBlueModel.isConnect()) {
            mBlueModel.sendData(mMicBlueDataInfo.getMicBlueData());
        }


    }

    /**
     * Four-value form adds the animated mode's speed as data3.
     */
    public void sendData(int cmd, int type, int state, int p1) {
        if (mCurrentDevice == null || !mBlueModel.isConnect()) {
            return;
        }
        MicBlueDataInfo mMicBlueDataInfo = new MicBlueDataInfo();
        mMicBlueDataInfo.setCmdCode(cmd);
        mMicBlueDataInfo.setData1(type);
        mMicBlueDataInfo.setData2(state);
        mMicBlueDataInfo.setData3(p1);
        Log.i("MicData", "发送Mic数据2:" + ToolUtil.bytes2HexString(mMicBlueDataInfo.getMicBlueData()));
        if (mCurrentDevice != null && mBlueModel.isConnect()) {
            mBlueModel.sendData(mMicBlueDataInfo.getMicBlueData());
        }


    }

    /**
     * Six-value form builds a MicSoundData for the 0xA7 sound packet. Unlike the other overloads,
     * it also clears every pending Handler task, stopping the 1 s poll and the delayed USB check.
     */
    public void sendData(int cmd, int type, int state, int p1, int p2, int p3) {
        if (mCurrentDevice == null || !mBlueModel.isConnect()) {
            return;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        MicSoundData mMicBlueDataInfo = new MicSoundData();
        mMicBlueDataInfo.setCmdCode(cmd);
        mMicBlueDataInfo.setData1(type);
        mMicBlueDataInfo.setData2(state);
        mMicBlueDataInfo.setData3(p1);
        mMicBlueDataInfo.setData4(p2);
        mMicBlueDataInfo.setData5(p3);
        Log.i("MicData", "发送Mic数据3:" + ToolUtil.bytes2HexString(mMicBlueDataInfo.getMicBlueData()));
        if (mCurrentDevice != null && mBlueModel.isConnect()) {
            mBlueModel.sendData(mMicBlueDataInfo.getMicBlueData());
        }

    }

    /* -------------------------------设置图片-------------------------------*/
    public BitmapDrawable getNewDrawable(Activity activity, int id, int width, int height) {

        // Decodes the resource and scales it to exactly width × height, which can stretch it if
        // the aspect ratio differs.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), id);
        Bitmap bitmapNew = Bitmap.createScaledBitmap(bitmap, width, height, true);
        BitmapDrawable db = new BitmapDrawable(bitmapNew);
        // A bitmap with no density gets the display's density, so the drawable is not scaled again
        // when drawn.
        if (db.getBitmap().getDensity() == Bitmap.DENSITY_NONE) {
            db.setTargetDensity(activity.getResources().getDisplayMetrics());
        }
        return db;
    }

    /**
     * Each click first turns off reply-driven updates, then changes one field of the sound packet
     * and its highlight. Every click, including an unknown view id, ends by sending all five
     * values as 0xA7.
     */
    @Override
    public void onClick(View view) {
        isUpdateUI = false;
        switch (view.getId()) {
            case R.id.tv_light_on:
                // These two buttons set currentVoiceData1 to 0xf0 or 0xf1, the same field the four
                // control-mode views write.
                binding.tvLightOn.setSelected(true);
                binding.tvHand.setSelected(false);
                binding.tvLightOn.setTextColor(getResources().getColor(R.color.white));
                binding.tvHand.setTextColor(getResources().getColor(R.color.text_gray));
                currentVoiceData1 = 0xf0;
                break;
            case R.id.tv_hand:
                binding.tvLightOn.setSelected(false);
                binding.tvHand.setSelected(true);
                binding.tvLightOn.setTextColor(getResources().getColor(R.color.text_gray));
                binding.tvHand.setTextColor(getResources().getColor(R.color.white));
                currentVoiceData1 = 0xf1;
                break;
            case R.id.ly_mode1://心形
                binding.lyMode1.setSelected(true);
                binding.lyMode2.setSelected(false);
                binding.lyMode3.setSelected(false);
                binding.lyMode4.setSelected(false);
                binding.ivMode1.setBackgroundResource(R.mipmap.heart_selected);
                binding.ivMode2.setBackgroundResource(R.mipmap.eight_no_select);
                binding.ivMode3.setBackgroundResource(R.mipmap.omnidirectional_no_select);
                binding.ivMode4.setBackgroundResource(R.mipmap.stereo_no_select);
                binding.tvSoundMode.setText(getString(R.string.lorreto_mic_word10));
                currentVoiceData5 = 0xf4;
                break;
            case R.id.ly_mode2://８字型
                binding.lyMode1.setSelected(false);
                binding.lyMode2.setSelected(true);
                binding.lyMode3.setSelected(false);
                binding.lyMode4.setSelected(false);
                binding.ivMode1.setBackgroundResource(R.mipmap.heart_no_select);
                binding.ivMode2.setBackgroundResource(R.mipmap.eight_selected);
                binding.ivMode3.setBackgroundResource(R.mipmap.omnidirectional_no_select);
                binding.ivMode4.setBackgroundResource(R.mipmap.stereo_no_select);
                binding.tvSoundMode.setText(getString(R.string.lorreto_mic_word11));
                currentVoiceData5 = 0xf5;
                break;
            case R.id.ly_mode3://圆点，全向
                binding.lyMode1.setSelected(false);
                binding.lyMode2.setSelected(false);
                binding.lyMode3.setSelected(true);
                binding.lyMode4.setSelected(false);
                binding.ivMode1.setBackgroundResource(R.mipmap.heart_no_select);
                binding.ivMode2.setBackgroundResource(R.mipmap.eight_no_select);
                binding.ivMode3.setBackgroundResource(R.mipmap.omnidirectional_select);
                binding.ivMode4.setBackgroundResource(R.mipmap.stereo_no_select);
                binding.tvSoundMode.setText(getString(R.string.lorreto_mic_word12));
                currentVoiceData5 = 0xf6;
                break;
            case R.id.ly_mode4://立体声
                binding.lyMode1.setSelected(false);
                binding.lyMode2.setSelected(false);
                binding.lyMode3.setSelected(false);
                binding.lyMode4.setSelected(true);
                binding.ivMode1.setBackgroundResource(R.mipmap.heart_no_select);
                binding.ivMode2.setBackgroundResource(R.mipmap.eight_no_select);
                binding.ivMode3.setBackgroundResource(R.mipmap.omnidirectional_no_select);
                binding.ivMode4.setBackgroundResource(R.mipmap.stereo_selected);
                binding.tvSoundMode.setText(getString(R.string.lorreto_mic_word13));
                currentVoiceData5 = 0xf7;
                break;
            case R.id.ly_control_mode1:
                setControlMode(1);
                currentVoiceData1 = 0xf0;
                break;
            // Views and argument numbers cross over: lyControlMode2 calls setControlMode(3) with
            // 0xf2, and lyControlMode3 calls setControlMode(2) with 0xf1. setControlMode maps them
            // back to the clicked view.
            case R.id.ly_control_mode2:
                setControlMode(3);
                currentVoiceData1 = 0xf2;
                break;
            case R.id.ly_control_mode3:
                setControlMode(2);
                currentVoiceData1 = 0xf1;
                break;
            case R.id.ly_control_mode4:
                setControlMode(4);
                currentVoiceData1 = 0xf3;
                break;
        }

        // Sent once after the switch, so the packet carries the value just chosen plus the four
        // stored ones.
        sendData(0xA7, currentVoiceData1, currentVoiceData2, currentVoiceData3, currentVoiceData4, currentVoiceData5);
    }


    /**
     * Clears all four control-mode views and icons to unselected, then highlights one. Arguments 2
     * and 3 select lyControlMode3 and lyControlMode2 respectively, and any other value leaves all
     * four unselected without changing the label.
     */
    private void setControlMode(int mode) {
        binding.lyControlMode1.setSelected(false);
        binding.lyControlMode2.setSelected(false);
        binding.lyControlMode3.setSelected(false);
        binding.lyControlMode4.setSelected(false);

        binding.ivControlMode1.setBackgroundResource(R.mipmap.model1_select);
        binding.ivControlMode2.setBackgroundResource(R.mipmap.model2_select);
        binding.ivControlMode3.setBackgroundResource(R.mipmap.model3_select);
        binding.ivControlMode4.setBackgroundResource(R.mipmap.model4_select);

        switch (mode) {
            case 1:
                binding.lyControlMode1.setSelected(true);
                binding.ivControlMode1.setBackgroundResource(R.mipmap.model1_selected);
                binding.tvMode.setText(getString(R.string.lorreto_mic_word16));
                break;
            case 2:
                binding.lyControlMode3.setSelected(true);
                binding.ivControlMode3.setBackgroundResource(R.mipmap.model3_selected);
                binding.tvMode.setText(getString(R.string.lorreto_mic_word18));
                break;
            case 3:
                binding.lyControlMode2.setSelected(true);
                binding.ivControlMode2.setBackgroundResource(R.mipmap.model2_selected);
                binding.tvMode.setText(getString(R.string.lorreto_mic_word17));
                break;
            case 4:
                binding.lyControlMode4.setSelected(true);
                binding.ivControlMode4.setBackgroundResource(R.mipmap.model4_selected);
                binding.tvMode.setText(getString(R.string.lorreto_mic_word19));
                break;
        }
    }

    /**
     * Starts true and is set per link in onActivityResult: 0x70 sets true, 0x71 sets false. It
     * chooses the panels and whether reply bytes 7 to 13 are read.
     */
    private boolean is648Mic = true;//默认是648麦克风
    /**
     * Turned true after a successful link result and never cleared in this class.
     */
    private boolean isConnectMic = false;
    /**
     * Main-thread handler shared by the 1 s poll and the delayed USB check, so
     * removeCallbacksAndMessages(null) stops both.
     */
    private Handler handler = new Handler();
    /**
     * Name returned by the link screen, used by onResume when the device name is empty.
     */
    private String deviceName = "";

    /**
     * Handles only request 0x70 from the link screen: result 0x6F shows the disconnected layout,
     * while 0x70 or 0x71 switch to the device page and start polling. Any other result only stores
     * the returned name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0x70) {//返回蓝牙数据
            if (resultCode == 0x6F) {//断开蓝牙链接
                binding.tvScan.setVisibility(View.VISIBLE);
                binding.lyMode.setVisibility(View.GONE);
                binding.lyNotConnectBluetooth.setVisibility(View.VISIBLE);
                binding.lyDevControl.setVisibility(View.GONE);
                binding.flSound.setVisibility(View.GONE);
            } else {//成功连接
                if (data != null) {
                    // The name is taken from any non-disconnect result, even one that starts no
                    // polling below.
                    deviceName = data.getStringExtra("name");
                }
                if (resultCode == 0x70) {
                    onShowOldEsportMicPage(true);
                    binding.tvScan.setVisibility(View.VISIBLE);
                    binding.lyMode.setVisibility(View.GONE);
                    binding.lyNotConnectBluetooth.setVisibility(View.GONE);
                    binding.lyDevControl.setVisibility(View.VISIBLE);
                    binding.flSound.setVisibility(View.GONE);
                    is648Mic = true;
                    isConnectMic = true;
                    binding.lySpeed.setVisibility(View.GONE);

                    // Clears earlier tasks so repeated connects do not leave more than one poll
                    // loop running.
                    handler.removeCallbacksAndMessages(null);
                    // Self-reposting query loop: each run sends 0xA6 and schedules itself 1000 ms
                    // later, until a parsed reply, a six-value send or onDestroy clears the
                    // Handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            sendData(0xA6, 0, 0);
                            handler.postDelayed(this, 1000);
                        }
                    });
                }
                // The non-648 branch shows the mode bar and is otherwise the same setup and poll.
                if (resultCode == 0x71) {//非648麦克风
                    onShowOldEsportMicPage(true);
                    binding.tvScan.setVisibility(View.GONE);
                    binding.lyMode.setVisibility(View.VISIBLE);
                    binding.lyNotConnectBluetooth.setVisibility(View.GONE);
                    binding.lyDevControl.setVisibility(View.VISIBLE);
                    binding.flSound.setVisibility(View.GONE);
                    is648Mic = false;
                    isConnectMic = true;

                    handler.removeCallbacksAndMessages(null);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            sendData(0xA6, 0, 0);
                            handler.postDelayed(this, 1000);
                        }
                    });
                }
            }
        }

    }

    /**
     * 更新麦克风设备页面显示模式
     *
     * @param isOld true:old
     *              false:new
     */
    private void onShowOldEsportMicPage(boolean isOld) {
        // Swaps between the USB-oriented new page and the Bluetooth control page, changing
        // visibility only when it differs. onResume checks the new page's visibility to decide on
        // the USB check.
        if (isOld) {
            if (binding.newMicPage.getVisibility() == View.VISIBLE) {
                binding.newMicPage.setVisibility(View.GONE);
            }
            if (binding.oldMicPage.getVisibility() != View.VISIBLE) {
                binding.oldMicPage.setVisibility(View.VISIBLE);
            }
        } else {
            if (binding.newMicPage.getVisibility() != View.VISIBLE) {
                binding.newMicPage.setVisibility(View.VISIBLE);
            }
            if (binding.oldMicPage.getVisibility() == View.VISIBLE) {
                binding.oldMicPage.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Created lazily in initEventAndData; the other methods assume it exists by the time they run.
     */
    private BlueModel mBlueModel;


    @Override
    protected boolean initStatusBarByCase() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes only the USB check; the 1 s poll and Timer keep running while paused.
        handler.removeCallbacks(onDelayCheckMicDeviceLinkStateRunnable);
    }

    @Override
    protected void onDestroy() {
        // All handler work, including the self-reposting poll, is dropped so it cannot run after
        // the activity is gone. The banner observer registered in initNewMainPageData is removed
        // as well, before the base class clears binding.
        handler.removeCallbacksAndMessages(null);
        binding.bannerView.removeLifecycleObserver(getLifecycle());
        super.onDestroy();
    }

    /**
     * 延迟检测USB麦克风设备关联状态
     */
    private final Runnable onDelayCheckMicDeviceLinkStateRunnable = () ->
            USBDeviceJumpUtil.INSTANCE.onCheckUsbDevice2Page(this);


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2000 ms kill the process. For example, a press at 10 000 ms
            // followed by one at 11 500 ms exits, while one at 12 500 ms only re-arms the hint.
            if ((System.currentTimeMillis() - mExitTime) <= 2000) {
                //退出应用
                Process.killProcess(Process.myPid());
            } else {
                mExitTime = System.currentTimeMillis();
                ToolUtil.showShort(MainActivity.this, getString(R.string.exit_system));
            }
            // Back is always consumed here, so the activity is never finished by the default back
            // handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
