/*
 * Wires a UsbMicActivity to the views under a given root: each field is filled by looking up its
 * id and checking its class, and the iv_head_back view gets a click listener that calls the
 * activity's pressBack. The one-argument constructor uses the window's decor view as the root and
 * delegates to the two-argument one. unbind reverses all of this: it nulls each field, detaches
 * the click listener and drops the activity reference, so it can succeed once per binding.
 */
package com.britezo.godoxmic.activity.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.view.CircleImageView;
import com.britezo.godoxmic.view.CustomLinearLayout;

public class UsbMicActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; unbind sets it to null, which is also how a
   * repeated unbind is detected.
   */
  private UsbMicActivity target;

  /**
   * Keeps the view whose click listener is installed below, so unbind can remove that listener;
   * otherwise the view would keep a listener that captures the activity.
   */
  private View view7f090110;

  public UsbMicActivity_ViewBinding(UsbMicActivity target) {
    // The decor view covers the whole window, so the lookups only find views already added to it;
    // every id below must be present in the activity's content by then.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listener below captures it and calls pressBack on
   * it after construction.
   */
  public UsbMicActivity_ViewBinding(final UsbMicActivity target, View source) {
    this.target = target;

    // Used only for the one lookup that also gets a listener; the field lookups assign straight to
    // the activity.
    View view;
    // Each findRequiredViewAsType call throws if the id is absent under source or the view found
    // is not of the given class; the quoted string names the field in that error.
    target.iv_usb = Utils.findRequiredViewAsType(source, R.id.iv_usb, "field 'iv_usb'", ImageView.class);
    // This id comes from the country-picker library's R class rather than the app's, so the header
    // text view must carry that library's resource id.
    target.tv_head_title = Utils.findRequiredViewAsType(source, com.sahooz.library.countrypicker.R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.ly_no_device = Utils.findRequiredViewAsType(source, R.id.ly_no_device, "field 'ly_no_device'", LinearLayout.class);
    target.ly_main_content = Utils.findRequiredViewAsType(source, R.id.ly_main_content, "field 'ly_main_content'", CustomLinearLayout.class);
    target.ly_tx_voice = Utils.findRequiredViewAsType(source, R.id.ly_tx_voice, "field 'ly_tx_voice'", LinearLayout.class);
    target.tv_tx1_power = Utils.findRequiredViewAsType(source, R.id.tv_tx1_power, "field 'tv_tx1_power'", TextView.class);
    target.tv_tx2_power = Utils.findRequiredViewAsType(source, R.id.tv_tx2_power, "field 'tv_tx2_power'", TextView.class);
    target.seekbar_voice_tx1 = Utils.findRequiredViewAsType(source, R.id.seekbar_voice_tx1, "field 'seekbar_voice_tx1'", SeekBar.class);
    target.seekbar_voice_tx2 = Utils.findRequiredViewAsType(source, R.id.seekbar_voice_tx2, "field 'seekbar_voice_tx2'", SeekBar.class);
    target.ly_tx1 = Utils.findRequiredViewAsType(source, R.id.ly_tx1, "field 'ly_tx1'", LinearLayout.class);
    target.ly_tx2 = Utils.findRequiredViewAsType(source, R.id.ly_tx2, "field 'ly_tx2'", LinearLayout.class);
    // findRequiredView returns a plain View with no class check, so these two fields and view_msg
    // below accept a view of any class.
    target.view_tx1_power = Utils.findRequiredView(source, R.id.view_tx1_power, "field 'view_tx1_power'");
    target.view_tx2_power = Utils.findRequiredView(source, R.id.view_tx2_power, "field 'view_tx2_power'");
    target.fl_voice_low = Utils.findRequiredViewAsType(source, R.id.fl_voice_low, "field 'fl_voice_low'", FrameLayout.class);
    // CircleImageView is the app's own view class; a view with this id of any other class fails
    // the type check and stops construction.
    target.circle_voice_low = Utils.findRequiredViewAsType(source, R.id.circle_voice_low, "field 'circle_voice_low'", CircleImageView.class);
    target.iv_voice_low = Utils.findRequiredViewAsType(source, R.id.iv_voice_low, "field 'iv_voice_low'", ImageView.class);
    target.fl_voice_middle = Utils.findRequiredViewAsType(source, R.id.fl_voice_middle, "field 'fl_voice_middle'", FrameLayout.class);
    target.circle_voice_middle = Utils.findRequiredViewAsType(source, R.id.circle_voice_middle, "field 'circle_voice_middle'", CircleImageView.class);
    target.iv_voice_middle = Utils.findRequiredViewAsType(source, R.id.iv_voice_middle, "field 'iv_voice_middle'", ImageView.class);
    target.fl_voice_high = Utils.findRequiredViewAsType(source, R.id.fl_voice_high, "field 'fl_voice_high'", FrameLayout.class);
    target.circle_voice_high = Utils.findRequiredViewAsType(source, R.id.circle_voice_high, "field 'circle_voice_high'", CircleImageView.class);
    target.iv_voice_high = Utils.findRequiredViewAsType(source, R.id.iv_voice_high, "field 'iv_voice_high'", ImageView.class);
    target.rt_noise_low = Utils.findRequiredViewAsType(source, R.id.rt_noise_low, "field 'rt_noise_low'", TextView.class);
    target.rt_noise_high = Utils.findRequiredViewAsType(source, R.id.rt_noise_high, "field 'rt_noise_high'", TextView.class);
    target.rt_amplifier_off = Utils.findRequiredViewAsType(source, R.id.rt_amplifier_off, "field 'rt_amplifier_off'", TextView.class);
    target.rt_amplifier_on = Utils.findRequiredViewAsType(source, R.id.rt_amplifier_on, "field 'rt_amplifier_on'", TextView.class);
    target.ly_device_disconnect = Utils.findRequiredViewAsType(source, R.id.ly_device_disconnect, "field 'ly_device_disconnect'", LinearLayout.class);
    target.ly_tx1_info = Utils.findRequiredViewAsType(source, R.id.ly_tx1_info, "field 'ly_tx1_info'", LinearLayout.class);
    target.ly_tx2_info = Utils.findRequiredViewAsType(source, R.id.ly_tx2_info, "field 'ly_tx2_info'", LinearLayout.class);
    target.iv_power_zero = Utils.findRequiredViewAsType(source, R.id.iv_power_zero, "field 'iv_power_zero'", ImageView.class);
    target.iv_voice_tip = Utils.findRequiredViewAsType(source, R.id.iv_voice_tip, "field 'iv_voice_tip'", ImageView.class);
    target.fl_update = Utils.findRequiredViewAsType(source, R.id.fl_update, "field 'fl_update'", FrameLayout.class);
    target.view_msg = Utils.findRequiredView(source, R.id.view_msg, "field 'view_msg'");
    // Six circle and six text lookups follow with numbered ids; construction stops at the first
    // one that is missing.
    target.circle_voice1 = Utils.findRequiredViewAsType(source, R.id.circle_voice1, "field 'circle_voice1'", CircleImageView.class);
    target.circle_voice2 = Utils.findRequiredViewAsType(source, R.id.circle_voice2, "field 'circle_voice2'", CircleImageView.class);
    target.circle_voice3 = Utils.findRequiredViewAsType(source, R.id.circle_voice3, "field 'circle_voice3'", CircleImageView.class);
    target.circle_voice4 = Utils.findRequiredViewAsType(source, R.id.circle_voice4, "field 'circle_voice4'", CircleImageView.class);
    target.circle_voice5 = Utils.findRequiredViewAsType(source, R.id.circle_voice5, "field 'circle_voice5'", CircleImageView.class);
    target.circle_voice6 = Utils.findRequiredViewAsType(source, R.id.circle_voice6, "field 'circle_voice6'", CircleImageView.class);
    target.tv_voice1 = Utils.findRequiredViewAsType(source, R.id.tv_voice1, "field 'tv_voice1'", TextView.class);
    target.tv_voice2 = Utils.findRequiredViewAsType(source, R.id.tv_voice2, "field 'tv_voice2'", TextView.class);
    target.tv_voice3 = Utils.findRequiredViewAsType(source, R.id.tv_voice3, "field 'tv_voice3'", TextView.class);
    target.tv_voice4 = Utils.findRequiredViewAsType(source, R.id.tv_voice4, "field 'tv_voice4'", TextView.class);
    target.tv_voice5 = Utils.findRequiredViewAsType(source, R.id.tv_voice5, "field 'tv_voice5'", TextView.class);
    target.tv_voice6 = Utils.findRequiredViewAsType(source, R.id.tv_voice6, "field 'tv_voice6'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // The quoted string marks this lookup as belonging to the pressBack method rather than a
    // field, in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_head_back, "method 'pressBack'");
    view7f090110 = view;
    // DebouncingOnClickListener ignores clicks that arrive before an earlier debounced click has
    // been handled, so a quick double tap calls pressBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls pressBack on the activity captured at construction; unbind removes this listener,
        // so no call reaches the activity after that.
        target.pressBack();
      }
    });
  }

  @Override
  public void unbind() {
    UsbMicActivity target = this.target;
    // A null target means unbind already ran; calling it twice is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity, while the local copy
    // is still used to null each field.
    this.target = null;

    // Every field set in the constructor is nulled here so the activity stops holding views; a
    // field added to the constructor needs a matching line here.
    target.iv_usb = null;
    target.tv_head_title = null;
    target.ly_no_device = null;
    target.ly_main_content = null;
    target.ly_tx_voice = null;
    target.tv_tx1_power = null;
    target.tv_tx2_power = null;
    // After unbind, any activity code that reads these seekbars or the views below gets null and
    // has to check before use.
    target.seekbar_voice_tx1 = null;
    target.seekbar_voice_tx2 = null;
    target.ly_tx1 = null;
    target.ly_tx2 = null;
    target.view_tx1_power = null;
    target.view_tx2_power = null;
    target.fl_voice_low = null;
    target.circle_voice_low = null;
    target.iv_voice_low = null;
    target.fl_voice_middle = null;
    target.circle_voice_middle = null;
    target.iv_voice_middle = null;
    target.fl_voice_high = null;
    target.circle_voice_high = null;
    target.iv_voice_high = null;
    target.rt_noise_low = null;
    target.rt_noise_high = null;
    target.rt_amplifier_off = null;
    target.rt_amplifier_on = null;
    target.ly_device_disconnect = null;
    target.ly_tx1_info = null;
    target.ly_tx2_info = null;
    target.iv_power_zero = null;
    target.iv_voice_tip = null;
    target.fl_update = null;
    target.view_msg = null;
    target.circle_voice1 = null;
    target.circle_voice2 = null;
    target.circle_voice3 = null;
    target.circle_voice4 = null;
    target.circle_voice5 = null;
    target.circle_voice6 = null;
    target.tv_voice1 = null;
    target.tv_voice2 = null;
    target.tv_voice3 = null;
    target.tv_voice4 = null;
    target.tv_voice5 = null;
    target.tv_voice6 = null;
    target.tv_tip = null;

    // The listener is detached before the reference is dropped; otherwise the view would still
    // hold the listener and, through it, the activity.
    view7f090110.setOnClickListener(null);
    // A second unbind throws at the null check above, so this field is never read again after
    // being cleared.
    view7f090110 = null;
  }
}
