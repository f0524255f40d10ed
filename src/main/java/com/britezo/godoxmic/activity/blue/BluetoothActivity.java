package com.britezo.godoxmic.activity.blue;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.adapter.BluetoothDevAdapter;
import com.britezo.godoxmic.activity.base.BaseActivity;
import com.britezo.godoxmic.bean.LorretoBluetoothDevice;
import com.britezo.godoxmic.bluetooth.BluDeviceCache;
import com.britezo.godoxmic.bluetooth.BlueModel;
import com.britezo.godoxmic.bluetooth.BlueSearchCallBack;
import com.britezo.godoxmic.bluetooth.BlueToothCallBack;
import com.britezo.godoxmic.bluetooth.MicBlueDataInfo;
import com.britezo.godoxmic.databinding.ActivityBluetoothBinding;
import com.britezo.godoxmic.dialog.ProDialog;
import com.britezo.godoxmic.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 蓝牙配对界面
 */
public class BluetoothActivity extends BaseActivity<ActivityBluetoothBinding> implements PullToRefreshBase.OnRefreshListener2<ListView> {

	/**
	 * These five views are filled in by BluetoothActivity_ViewBinding and cleared again by its
	 * unbind().
	 */
	@BindView(R.id.pullToRefreshListView1)
	PullToRefreshListView mRefreshListView;
	@BindView(R.id.searchdevice_btn)
	TextView searchdevice_btn;
	@BindView(R.id.tv_dev_name)
	TextView tv_dev_name;
	@BindView(R.id.tv_mic_status)
	TextView tv_mic_status;
	@BindView(R.id.iv_activity_back)
	ImageView iv_activity_back;

	private BluetoothDevAdapter mBluetoothDevAdapter;
	private int REQUEST_ENABLE_BT = 2;

	private List<LorretoBluetoothDevice> mDevices = new ArrayList<>();
	private BlueModel mBlueModel;
	private BluetoothDevice mCurrentDevice;
	private ProDialog mProDialog;


	@Override
	protected ActivityBluetoothBinding inflateBinding(LayoutInflater inflater) {
		ActivityBluetoothBinding bluetoothBinding = ActivityBluetoothBinding.inflate(inflater);
		ButterKnife.bind(this, bluetoothBinding.getRoot());
		return bluetoothBinding;
	}

	protected int getLayoutId() {
		return R.layout.activity_bluetooth;
	}

	@Override
	protected void initEventAndData() {
		if (null == mBlueModel) {
			mBlueModel = new BlueModel(this);
		}
	}

	@Override
	protected void initView() {
		mRefreshListView.setOnRefreshListener(this);
		mRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mDevices.clear();
		if (null == mBluetoothDevAdapter) {
			mBluetoothDevAdapter = new BluetoothDevAdapter(this, mDevices);
		}
		mRefreshListView.setAdapter(mBluetoothDevAdapter);

		iv_activity_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//返回
				Intent in = new Intent();
				// Result code 101 is also returned by the hardware back key in onKeyDown, so keep
				// both paths in step.
				setResult(101, in);
				finish();
			}
		});
	}

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key here makes sure the 101 result is set before finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//返回点击事件 处理
			setResult(101, new Intent());
			finish();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}


	@OnClick({R.id.searchdevice_btn})
	public void searchDevice() {
		startBlueSearch();
	}

	@OnClick({R.id.btn_disconnect})
	public void disconnectDevice() {
		//断开连接
		if (null != mBlueModel && null != mCurrentDevice) {
			mBlueModel.disConnectDev();
			// Clearing the device makes the test sends do nothing, and lets onResume pick up the
			// model's linked device again.
			mCurrentDevice = null;
			tv_dev_name.setText("");
		}
	}

	@OnClick({R.id.btn_send_test1})
	public void testSend1() {
		//发送指令 测试一下
		MicBlueDataInfo micBlueDataInfo=new MicBlueDataInfo();
		micBlueDataInfo.setCmdCode(0xA6);
		micBlueDataInfo.setData1(0x00);
		micBlueDataInfo.setData2(0x00);
		Log.i("carl","testSend1:"+ToolUtil.bytes2HexString(micBlueDataInfo.getMicBlueData()));
		// The packet is built and logged even when nothing is sent.
		if (null != mBlueModel && null != mCurrentDevice) {
			mBlueModel.sendData(micBlueDataInfo.getMicBlueData());
		}

	}

	@OnClick({R.id.btn_send_test2})
	public void testSend2() {
		//发送指令 测试一下
		MicBlueDataInfo micBlueDataInfo=new MicBlueDataInfo();
		micBlueDataInfo.setCmdCode(0xA0);
		micBlueDataInfo.setData1(0xF4);
		micBlueDataInfo.setData2(0x3C);
		Log.i("carl","testSend2:"+ToolUtil.bytes2HexString(micBlueDataInfo.getMicBlueData()));
		if (null != mBlueModel && null != mCurrentDevice) {
			mBlueModel.sendData(micBlueDataInfo.getMicBlueData());
		}

	}


	@Override
	protected void onResume() {
		super.onResume();
		checkPermission(new CheckPermListener() {
					@Override
					public void superPermission() {
						// Relies on mBlueModel having already been created in initEventAndData.
						if (mBlueModel.checkDev()) {
							if (mBlueModel.isOpen()) {
								startBlueSearch();
							} else {
								Intent mIntent = new Intent(
										BluetoothAdapter.ACTION_REQUEST_ENABLE);
								mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivityForResult(mIntent, REQUEST_ENABLE_BT);
							}
						}
					}
				}, R.string.permiss_tip, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION});

		// When the screen has no device, it takes the one the model is linked to so its name shows
		// after returning here.
		if (null == mCurrentDevice) {
			mCurrentDevice = mBlueModel.getLinedDevice();
		}
		if (null != mCurrentDevice) {
			// The name is shown only while connected and only if it is non-empty.
			if (mBlueModel.isConnect() && !TextUtils.isEmpty(mCurrentDevice.getName())) {
				tv_dev_name.setText(mCurrentDevice.getName());
			}
		}
	}

	public void startBlueSearch() {
		// Scanning needs the adapter on; onResume asks the user to enable it otherwise. A pull
		// that starts no scan ends its refresh here.
		if (!mBlueModel.isOpen()) {
			mRefreshListView.onRefreshComplete();
			return;
		}
		mBlueModel.setSearchCallBack(new BlueSearchCallBack() {
			@Override
			public void onFindDev(LorretoBluetoothDevice device) {
				onBlueDevice(device);
			}

			@Override
			public void stopSearch() {
				// Scan callbacks can arrive after the activity has begun finishing.
				if (isFinishing()) return;
				mRefreshListView.onRefreshComplete();
			}
		});
		mBlueModel.startScanDev();
	}

	private void onBlueDevice(LorretoBluetoothDevice device) {
		if (isFinishing()) return;
		// Devices are matched by address, so a device reported many times during one scan is
		// listed once. The adapter is still refreshed on every report.
		boolean isContain = false;
		for (int i = 0; i < mDevices.size(); i++) {
            LorretoBluetoothDevice item= mDevices.get(i);
            if (device.getDevice().getAddress().equals(item.getDevice().getAddress())) {
				isContain = true;
			}
		}
		if (!isContain) mDevices.add(device);
		mBluetoothDevAdapter.notifyDataSetChanged();
	}

	public void onBlueTooth(int position) {
		// The position must be inside mDevices.
		BluetoothDevice device = mDevices.get(position).getDevice();
		// Set before connecting so onBleConnect shows and caches this device.
		mCurrentDevice = device;
		if (!mBlueModel.isConnect()) {//未连接设备
			connectBlue(device.getAddress());
		} else if (!TextUtils.isEmpty(mBlueModel.getConnectAddress())) {//已连接设备
			if (TextUtils.isEmpty(device.getAddress())) return;
			if (mBlueModel.getConnectAddress().equals(device.getAddress())) {
				ToolUtil.showShort(this, "蓝牙已连接");
			} else {
				mBlueModel.disConnectDev();
				connectBlue(device.getAddress());
			}
		} else {
			// This branch is taken when the model reports a connection but has no address: it
			// always reconnects.
			mBlueModel.disConnectDev();
			connectBlue(device.getAddress());
		}
	}

	private void connectBlue(String address) {
		// The dialog is created once and reused across connect attempts.
		if (null == mProDialog) mProDialog = new ProDialog(getString(R.string.connecting));
		mProDialog.show(getSupportFragmentManager(), "ProDialog");
		// The callback is set before connectDev so every connect result reaches this screen.
		mBlueModel.setBlueToothCallBack(new BlueToothCallBack() {
			@Override
			public void onBleConnect() {
				if (null != mProDialog) mProDialog.dismiss();
				ToolUtil.showShort(BluetoothActivity.this, getString(R.string.tip_blue_connect_success));
				if (null != mCurrentDevice) {
					if (!TextUtils.isEmpty(mCurrentDevice.getName())) {
						tv_dev_name.setText(mCurrentDevice.getName());
						// Only a device with a non-empty name is cached.
						BluDeviceCache.setDevice(BluetoothActivity.this, mCurrentDevice.getName(), mCurrentDevice.getAddress());
					}
				}
			}

			@Override
			public void onBleDisConnect() {
				// Also dismissed on disconnect so the dialog never stays up after a dropped
				// attempt.
				if (null != mProDialog) mProDialog.dismiss();
			}

			@Override
			public void onBleFailedConnect() {
				if (null != mProDialog) mProDialog.dismiss();
				ToolUtil.showShort(BluetoothActivity.this, getString(R.string.connect_dev_failure));
			}

			@Override
			public void onReceiveData(int cmd, int type, int errorCode, byte[] data) {
				Log.i("carl","testSend2:"+ToolUtil.bytes2HexString(data));
			}

			@Override
			public void onSendData(int cmd, int type, int errorCode) {
				Log.e("onReceiveData", "send->cmd--" + cmd + ",type--" + type + ",state--" + errorCode);
			}
		});
		mBlueModel.connectDev(address);

	}

	//下拉刷新，搜索设备
	@Override
	public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
		startBlueSearch();
	}

	//仅支持下拉刷新，上拉不处理
	@Override
	public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
	}

}
