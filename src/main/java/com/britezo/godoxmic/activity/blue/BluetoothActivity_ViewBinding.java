package com.britezo.godoxmic.activity.blue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.britezo.godoxmic.R;

/**
 * Binds BluetoothActivity's views and click handlers; unbind() undoes it.
 */
public class BluetoothActivity_ViewBinding implements Unbinder {
  private BluetoothActivity target;

  private View searchDeviceButton;
  private View disconnectButton;
  private View sendTest1Button;
  private View sendTest2Button;

  public BluetoothActivity_ViewBinding(BluetoothActivity target) {
    // Uses the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothActivity_ViewBinding(final BluetoothActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing from the layout. The quoted text names the
    // field or method in that error.
    target.mRefreshListView = Utils.findRequiredViewAsType(source, R.id.pullToRefreshListView1, "field 'mRefreshListView'", PullToRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.searchdevice_btn, "field 'searchdevice_btn' and method 'searchDevice'");
    target.searchdevice_btn = Utils.castView(view, R.id.searchdevice_btn, "field 'searchdevice_btn'", TextView.class);
    searchDeviceButton = view;
    // Debouncing collapses rapid repeat clicks into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchDevice();
      }
    });
    target.tv_dev_name = Utils.findRequiredViewAsType(source, R.id.tv_dev_name, "field 'tv_dev_name'", TextView.class);
    target.tv_mic_status = Utils.findRequiredViewAsType(source, R.id.tv_mic_status, "field 'tv_mic_status'", TextView.class);
    target.iv_activity_back = Utils.findRequiredViewAsType(source, R.id.iv_activity_back, "field 'iv_activity_back'", ImageView.class);
    // This button has no field on the activity; only its click listener is kept.
    view = Utils.findRequiredView(source, R.id.btn_disconnect, "method 'disconnectDevice'");
    disconnectButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.disconnectDevice();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_test1, "method 'testSend1'");
    sendTest1Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testSend1();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_test2, "method 'testSend2'");
    sendTest2Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.testSend2();
      }
    });
  }

  @Override
  public void unbind() {
    BluetoothActivity target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshListView = null;
    target.searchdevice_btn = null;
    target.tv_dev_name = null;
    target.tv_mic_status = null;
    target.iv_activity_back = null;

    // Removing the listeners drops their references to the activity.
    searchDeviceButton.setOnClickListener(null);
    searchDeviceButton = null;
    disconnectButton.setOnClickListener(null);
    disconnectButton = null;
    sendTest1Button.setOnClickListener(null);
    sendTest1Button = null;
    sendTest2Button.setOnClickListener(null);
    sendTest2Button = null;
  }
}
