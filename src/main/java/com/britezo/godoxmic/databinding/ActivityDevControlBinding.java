/*
 * Gives typed, non-null access to 23 views of the activity_dev_control layout so screen code can
 * use fields instead of repeated ID lookups. Either inflate overload inflates the layout and hands
 * its root to bind, and bind can also be called directly on a root that already exists. bind looks
 * up each view by ID in a fixed order. It calls the private constructor only once all of them are
 * found, so every instance has all fields set and they never change afterward.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.view.CircleBar;
import com.britezo.godoxmic.view.CircleSeekbar;
import com.britezo.godoxmic.view.RoundBreatheView;

public final class ActivityDevControlBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts whatever root it receives to that class; getRoot returns
   * it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBreathe;

  @NonNull
  public final Button btnColorBlue;

  @NonNull
  public final Button btnColorCyanBlue;

  @NonNull
  public final Button btnColorCyle;

  @NonNull
  public final Button btnColorGreen;

  @NonNull
  public final Button btnColorMegenta;

  @NonNull
  public final Button btnColorRed;

  @NonNull
  public final Button btnColorWhite;

  @NonNull
  public final Button btnColorYellow;

  @NonNull
  public final Button btnGradenti;

  @NonNull
  public final Button btnLightSwitchOff;

  @NonNull
  public final Button btnLightSwitchOn;

  @NonNull
  public final Button btnSingle;

  @NonNull
  public final Button btnSoundEffect;

  /**
   * circlebar, circleseekbar and roundview use the app's own view classes. The layout must declare
   * them with those classes or a subclass, otherwise the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final CircleBar circlebar;

  @NonNull
  public final CircleSeekbar circleseekbar;

  @NonNull
  public final RoundBreatheView roundview;

  @NonNull
  public final SeekBar seekbar;

  /**
   * Declared as a Button, so the view under tv_bluetooth must be a Button or subclass for bind to
   * succeed.
   */
  @NonNull
  public final Button tvBluetooth;

  @NonNull
  public final TextView tvBluetoothInfo;

  @NonNull
  public final TextView tvLight;

  @NonNull
  public final TextView tvMicdevStatus;

  @NonNull
  public final TextView tvProgress;

  /**
   * Private, so instances come only from bind, which has already rejected null views. The argument
   * order must match the call in bind exactly: fifteen parameters are Buttons, so swapping two of
   * them would still compile but wire the wrong view to a field.
   */
  private ActivityDevControlBinding(@NonNull LinearLayout rootView, @NonNull Button btnBreathe,
      @NonNull Button btnColorBlue, @NonNull Button btnColorCyanBlue, @NonNull Button btnColorCyle,
      @NonNull Button btnColorGreen, @NonNull Button btnColorMegenta, @NonNull Button btnColorRed,
      @NonNull Button btnColorWhite, @NonNull Button btnColorYellow, @NonNull Button btnGradenti,
      @NonNull Button btnLightSwitchOff, @NonNull Button btnLightSwitchOn, @NonNull Button btnSingle,
      @NonNull Button btnSoundEffect, @NonNull CircleBar circlebar,
      @NonNull CircleSeekbar circleseekbar, @NonNull RoundBreatheView roundview,
      @NonNull SeekBar seekbar, @NonNull Button tvBluetooth, @NonNull TextView tvBluetoothInfo,
      @NonNull TextView tvLight, @NonNull TextView tvMicdevStatus, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnBreathe = btnBreathe;
    this.btnColorBlue = btnColorBlue;
    this.btnColorCyanBlue = btnColorCyanBlue;
    this.btnColorCyle = btnColorCyle;
    this.btnColorGreen = btnColorGreen;
    this.btnColorMegenta = btnColorMegenta;
    this.btnColorRed = btnColorRed;
    this.btnColorWhite = btnColorWhite;
    this.btnColorYellow = btnColorYellow;
    this.btnGradenti = btnGradenti;
    this.btnLightSwitchOff = btnLightSwitchOff;
    this.btnLightSwitchOn = btnLightSwitchOn;
    this.btnSingle = btnSingle;
    this.btnSoundEffect = btnSoundEffect;
    this.circlebar = circlebar;
    this.circleseekbar = circleseekbar;
    this.roundview = roundview;
    this.seekbar = seekbar;
    this.tvBluetooth = tvBluetooth;
    this.tvBluetoothInfo = tvBluetoothInfo;
    this.tvLight = tvLight;
    this.tvMicdevStatus = tvMicdevStatus;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and the caller
    // must place it in a hierarchy, for example with setContentView(getRoot()).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching because inflate with attachToRoot true returns the
    // parent instead of the new root, and bind must search the inflated layout; the parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_dev_control, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevControlBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      // Lookups follow field order and stop at the first absent ID. A layout missing both
      // btn_color_red and seekbar fails reporting btn_color_red alone, and the later views are
      // never checked.
      id = R.id.btn_breathe;
      // findChildViewById searches the views inside rootView and returns null when none has the
      // ID. Its generic result is cast at this assignment, so a view of another class under the ID
      // throws ClassCastException instead of breaking out.
      Button btnBreathe = ViewBindings.findChildViewById(rootView, id);
      if (btnBreathe == null) {
        break missingId;
      }

      id = R.id.btn_color_blue;
      Button btnColorBlue = ViewBindings.findChildViewById(rootView, id);
      if (btnColorBlue == null) {
        break missingId;
      }

      id = R.id.btn_color_cyan_blue;
      Button btnColorCyanBlue = ViewBindings.findChildViewById(rootView, id);
      if (btnColorCyanBlue == null) {
        break missingId;
      }

      id = R.id.btn_color_cyle;
      Button btnColorCyle = ViewBindings.findChildViewById(rootView, id);
      if (btnColorCyle == null) {
        break missingId;
      }

      id = R.id.btn_color_green;
      Button btnColorGreen = ViewBindings.findChildViewById(rootView, id);
      if (btnColorGreen == null) {
        break missingId;
      }

      id = R.id.btn_color_megenta;
      Button btnColorMegenta = ViewBindings.findChildViewById(rootView, id);
      if (btnColorMegenta == null) {
        break missingId;
      }

      id = R.id.btn_color_red;
      Button btnColorRed = ViewBindings.findChildViewById(rootView, id);
      if (btnColorRed == null) {
        break missingId;
      }

      id = R.id.btn_color_white;
      Button btnColorWhite = ViewBindings.findChildViewById(rootView, id);
      if (btnColorWhite == null) {
        break missingId;
      }

      id = R.id.btn_color_yellow;
      Button btnColorYellow = ViewBindings.findChildViewById(rootView, id);
      if (btnColorYellow == null) {
        break missingId;
      }

      id = R.id.btn_gradenti;
      Button btnGradenti = ViewBindings.findChildViewById(rootView, id);
      if (btnGradenti == null) {
        break missingId;
      }

      id = R.id.btn_light_switch_off;
      Button btnLightSwitchOff = ViewBindings.findChildViewById(rootView, id);
      if (btnLightSwitchOff == null) {
        break missingId;
      }

      id = R.id.btn_light_switch_on;
      Button btnLightSwitchOn = ViewBindings.findChildViewById(rootView, id);
      if (btnLightSwitchOn == null) {
        break missingId;
      }

      id = R.id.btn_single;
      Button btnSingle = ViewBindings.findChildViewById(rootView, id);
      if (btnSingle == null) {
        break missingId;
      }

      id = R.id.btn_sound_effect;
      Button btnSoundEffect = ViewBindings.findChildViewById(rootView, id);
      if (btnSoundEffect == null) {
        break missingId;
      }

      id = R.id.circlebar;
      CircleBar circlebar = ViewBindings.findChildViewById(rootView, id);
      if (circlebar == null) {
        break missingId;
      }

      id = R.id.circleseekbar;
      CircleSeekbar circleseekbar = ViewBindings.findChildViewById(rootView, id);
      if (circleseekbar == null) {
        break missingId;
      }

      id = R.id.roundview;
      RoundBreatheView roundview = ViewBindings.findChildViewById(rootView, id);
      if (roundview == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth;
      Button tvBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_info;
      TextView tvBluetoothInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothInfo == null) {
        break missingId;
      }

      id = R.id.tv_light;
      TextView tvLight = ViewBindings.findChildViewById(rootView, id);
      if (tvLight == null) {
        break missingId;
      }

      id = R.id.tv_micdev_status;
      TextView tvMicdevStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMicdevStatus == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeed. The cast throws ClassCastException unless
      // rootView is a LinearLayout, so bind must receive the layout's own root rather than a
      // container holding it.
      return new ActivityDevControlBinding((LinearLayout) rootView, btnBreathe, btnColorBlue,
          btnColorCyanBlue, btnColorCyle, btnColorGreen, btnColorMegenta, btnColorRed,
          btnColorWhite, btnColorYellow, btnGradenti, btnLightSwitchOff, btnLightSwitchOn,
          btnSingle, btnSoundEffect, circlebar, circleseekbar, roundview, seekbar, tvBluetooth,
          tvBluetoothInfo, tvLight, tvMicdevStatus, tvProgress);
    }
    // getResourceName turns the numeric ID left in id into its package:type/entry form, for
    // example <package>:id/seekbar, so the message names the missing view; it throws
    // Resources.NotFoundException for an ID the resources do not define.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a broken layout surfaces at inflate or bind time, not later at first
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
