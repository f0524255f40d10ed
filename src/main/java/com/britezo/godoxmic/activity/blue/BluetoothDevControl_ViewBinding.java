/*
 * Binds the view fields of BluetoothDevControl. The two-argument constructor looks up each view by
 * id in source and assigns it straight into the activity's package-visible fields; these are the
 * same fields the activity marks with @BindView. The one-argument constructor uses the window's
 * decor view as source. unbind drops the target, then sets every bound field back to null, and a
 * second unbind throws.
 */
package com.britezo.godoxmic.activity.blue;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.view.CircleBar;
import com.britezo.godoxmic.view.CircleSeekbar;
import com.britezo.godoxmic.view.RoundBreatheView;

public class BluetoothDevControl_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null on unbind, and that null is how a repeated unbind is
   * detected.
   */
  private BluetoothDevControl target;

  public BluetoothDevControl_ViewBinding(BluetoothDevControl target) {
    // The decor view is the root of the whole window, so any view id in the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  public BluetoothDevControl_ViewBinding(BluetoothDevControl target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType requires the view to be present with the given type; the quoted
    // field description is used in its error message.
    target.tv_bluetooth = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth, "field 'tv_bluetooth'", TextView.class);
    target.tv_bluetooth_info = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_info, "field 'tv_bluetooth_info'", TextView.class);
    target.btn_single = Utils.findRequiredViewAsType(source, R.id.btn_single, "field 'btn_single'", Button.class);
    target.btn_breathe = Utils.findRequiredViewAsType(source, R.id.btn_breathe, "field 'btn_breathe'", Button.class);
    target.btn_color_cyle = Utils.findRequiredViewAsType(source, R.id.btn_color_cyle, "field 'btn_color_cyle'", Button.class);
    target.btn_gradenti = Utils.findRequiredViewAsType(source, R.id.btn_gradenti, "field 'btn_gradenti'", Button.class);
    target.btn_sound_effect = Utils.findRequiredViewAsType(source, R.id.btn_sound_effect, "field 'btn_sound_effect'", Button.class);
    target.btn_light_switch_on = Utils.findRequiredViewAsType(source, R.id.btn_light_switch_on, "field 'btn_light_switch_on'", Button.class);
    target.btn_light_switch_off = Utils.findRequiredViewAsType(source, R.id.btn_light_switch_off, "field 'btn_light_switch_off'", Button.class);
    target.btn_color_red = Utils.findRequiredViewAsType(source, R.id.btn_color_red, "field 'btn_color_red'", Button.class);
    target.btn_color_megenta = Utils.findRequiredViewAsType(source, R.id.btn_color_megenta, "field 'btn_color_megenta'", Button.class);
    target.btn_color_blue = Utils.findRequiredViewAsType(source, R.id.btn_color_blue, "field 'btn_color_blue'", Button.class);
    target.btn_color_cyan_blue = Utils.findRequiredViewAsType(source, R.id.btn_color_cyan_blue, "field 'btn_color_cyan_blue'", Button.class);
    target.btn_color_green = Utils.findRequiredViewAsType(source, R.id.btn_color_green, "field 'btn_color_green'", Button.class);
    target.btn_color_yellow = Utils.findRequiredViewAsType(source, R.id.btn_color_yellow, "field 'btn_color_yellow'", Button.class);
    target.btn_color_white = Utils.findRequiredViewAsType(source, R.id.btn_color_white, "field 'btn_color_white'", Button.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.tv_light = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tv_light'", TextView.class);
    target.tv_micdev_status = Utils.findRequiredViewAsType(source, R.id.tv_micdev_status, "field 'tv_micdev_status'", TextView.class);
    target.circlebar = Utils.findRequiredViewAsType(source, R.id.circlebar, "field 'circlebar'", CircleBar.class);
    target.circleseekbar = Utils.findRequiredViewAsType(source, R.id.circleseekbar, "field 'circleseekbar'", CircleSeekbar.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.roundBreatheView = Utils.findRequiredViewAsType(source, R.id.roundview, "field 'roundBreatheView'", RoundBreatheView.class);
  }

  @Override
  public void unbind() {
    BluetoothDevControl target = this.target;
    // A second unbind, after target has been cleared, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder's reference is cleared before the fields are nulled, so later unbind calls see
    // the cleared state.
    this.target = null;

    // Each view field is nulled so the activity no longer holds the views after unbinding.
    target.tv_bluetooth = null;
    target.tv_bluetooth_info = null;
    target.btn_single = null;
    target.btn_breathe = null;
    target.btn_color_cyle = null;
    target.btn_gradenti = null;
    target.btn_sound_effect = null;
    target.btn_light_switch_on = null;
    target.btn_light_switch_off = null;
    target.btn_color_red = null;
    target.btn_color_megenta = null;
    target.btn_color_blue = null;
    target.btn_color_cyan_blue = null;
    target.btn_color_green = null;
    target.btn_color_yellow = null;
    target.btn_color_white = null;
    target.seekbar = null;
    target.tv_light = null;
    target.tv_micdev_status = null;
    target.circlebar = null;
    target.circleseekbar = null;
    target.tv_progress = null;
    target.roundBreatheView = null;
  }
}
