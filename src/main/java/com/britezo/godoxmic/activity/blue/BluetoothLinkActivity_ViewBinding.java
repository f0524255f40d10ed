/*
 * Wires an activity's layout views into its fields and routes a back-button click to its pressBack
 * method, then undoes both on unbind. A constructor looks up each view under a root view and fails
 * with an exception if any view is absent or of the wrong type. unbind clears the fields and
 * detaches the click listener, and it may run only once per instance.
 */
package com.britezo.godoxmic.activity.blue;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britezo.godoxmic.R;

public class BluetoothLinkActivity_ViewBinding implements Unbinder {
  private BluetoothLinkActivity target;

  /**
   * Holds the back-button view so unbind can detach its listener; until then the listener keeps
   * the captured target reachable from that view.
   */
  private View view7f090113;

  public BluetoothLinkActivity_ViewBinding(BluetoothLinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothLinkActivity_ViewBinding(final BluetoothLinkActivity target, View source) {
    this.target = target;

    View view;
    target.rv_bluetooth = Utils.findRequiredViewAsType(source, R.id.rv_bluetooth, "field 'rv_bluetooth'", ListView.class);
    target.switch_bluetooth = Utils.findRequiredViewAsType(source, R.id.switch_bluetooth, "field 'switch_bluetooth'", Switch.class);
    target.iv_cycle_rotate = Utils.findRequiredViewAsType(source, R.id.iv_cycle_rotate, "field 'iv_cycle_rotate'", ImageView.class);
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.iv_anim = Utils.findRequiredViewAsType(source, R.id.iv_anim, "field 'iv_anim'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'pressBack'");
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressBack();
      }
    });
  }

  @Override
  public void unbind() {
    BluetoothLinkActivity target = this.target;
    // A second unbind finds target already null and throws here, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_bluetooth = null;
    target.switch_bluetooth = null;
    target.iv_cycle_rotate = null;
    target.tv_head_title = null;
    target.iv_anim = null;

    view7f090113.setOnClickListener(null);
    view7f090113 = null;
  }
}
