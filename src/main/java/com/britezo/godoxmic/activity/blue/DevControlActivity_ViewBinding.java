/*
 * Looks up a fixed set of views in an activity's layout, including custom seek-bar, breathing and
 * linear-layout views, and stores each one in a field of the activity; unbind later nulls every
 * one of those fields. No click listeners are attached, so unbinding only has to clear references.
 * Each lookup is required: a view that is absent from the layout, or not of the declared class,
 * makes construction fail with an exception naming the field.
 */
package com.britezo.godoxmic.activity.blue;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.view.CircleSeekbar;
import com.britezo.godoxmic.view.CustomLinearLayout;
import com.britezo.godoxmic.view.RoundBreatheView;

public class DevControlActivity_ViewBinding implements Unbinder {
  private DevControlActivity target;

  public DevControlActivity_ViewBinding(DevControlActivity target) {
    // Searching from the window's decor view means the activity's content must already be set,
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public DevControlActivity_ViewBinding(DevControlActivity target, View source) {
    this.target = target;

    // Fields are filled one after another, so a failing lookup leaves the earlier fields set and
    // the later ones untouched.
    target.iv_blue_in = Utils.findRequiredViewAsType(source, R.id.iv_blue_in, "field 'iv_blue_in'", ImageView.class);
    target.tv_blue_name = Utils.findRequiredViewAsType(source, R.id.tv_blue_name, "field 'tv_blue_name'", TextView.class);
    target.iv_light = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'iv_light'", ImageView.class);
    target.circleseekbar = Utils.findRequiredViewAsType(source, R.id.circleseekbar, "field 'circleseekbar'", CircleSeekbar.class);
    target.roundview = Utils.findRequiredViewAsType(source, R.id.roundview, "field 'roundview'", RoundBreatheView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.rv_color = Utils.findRequiredViewAsType(source, R.id.rv_color, "field 'rv_color'", RecyclerView.class);
    target.rv_model = Utils.findRequiredViewAsType(source, R.id.rv_model, "field 'rv_model'", RecyclerView.class);
    target.ly_light_color = Utils.findRequiredViewAsType(source, R.id.ly_light_color, "field 'ly_light_color'", LinearLayout.class);
    target.power = Utils.findRequiredViewAsType(source, R.id.power, "field 'power'", Switch.class);
    target.ly_mask = Utils.findRequiredViewAsType(source, R.id.ly_mask, "field 'ly_mask'", LinearLayout.class);
    target.ly_function = Utils.findRequiredViewAsType(source, R.id.ly_function, "field 'ly_function'", CustomLinearLayout.class);
  }

  @Override
  public void unbind() {
    DevControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields makes any later unbind call hit the check above and
    // throw.
    this.target = null;

    target.iv_blue_in = null;
    target.tv_blue_name = null;
    target.iv_light = null;
    target.circleseekbar = null;
    target.roundview = null;
    target.tv_progress = null;
    target.rv_color = null;
    target.rv_model = null;
    target.ly_light_color = null;
    target.power = null;
    target.ly_mask = null;
    target.ly_function = null;
  }
}
