/*
 * Binds the twelve required views of the activity_bluetooth_control layout under a LinearLayout
 * root. These mix platform widgets with the app's own CircleSeekbar, CustomLinearLayout and
 * RoundBreatheView, plus two RecyclerViews. inflate builds the tree and calls bind. bind resolves
 * each id in sequence and stops at the first missing one with an exception, so a returned binding
 * has every field set.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.view.CircleSeekbar;
import com.britezo.godoxmic.view.CustomLinearLayout;
import com.britezo.godoxmic.view.RoundBreatheView;

public final class ActivityBluetoothControlBinding implements ViewBinding {
  /**
   * The root, typed as LinearLayout by the cast in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleSeekbar circleseekbar;

  @NonNull
  public final ImageView ivBlueIn;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final CustomLinearLayout lyFunction;

  @NonNull
  public final LinearLayout lyLightColor;

  @NonNull
  public final LinearLayout lyMask;

  /**
   * The field is named after the R.id.power id, while the constructor parameter and the local in
   * bind call the same view powerSwitch.
   */
  @NonNull
  public final Switch power;

  @NonNull
  public final RoundBreatheView roundview;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final RecyclerView rvModel;

  @NonNull
  public final TextView tvBlueName;

  @NonNull
  public final TextView tvProgress;

  /**
   * The constructor is private; bind calls it only once all twelve views are known to be non-null.
   */
  private ActivityBluetoothControlBinding(@NonNull LinearLayout rootView,
      @NonNull CircleSeekbar circleseekbar, @NonNull ImageView ivBlueIn,
      @NonNull ImageView ivLight, @NonNull CustomLinearLayout lyFunction,
      @NonNull LinearLayout lyLightColor, @NonNull LinearLayout lyMask, @NonNull Switch powerSwitch,
      @NonNull RoundBreatheView roundview, @NonNull RecyclerView rvColor,
      @NonNull RecyclerView rvModel, @NonNull TextView tvBlueName, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.circleseekbar = circleseekbar;
    this.ivBlueIn = ivBlueIn;
    this.ivLight = ivLight;
    this.lyFunction = lyFunction;
    this.lyLightColor = lyLightColor;
    this.lyMask = lyMask;
    this.power = powerSwitch;
    this.roundview = roundview;
    this.rvColor = rvColor;
    this.rvModel = rvModel;
    this.tvBlueName = tvBlueName;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so parent only shapes the layout params.
    // Attaching happens through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_bluetooth_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothControlBinding bind(@NonNull View rootView) {
    // The id of the lookup in progress. It outlives the labeled block so the exception after it
    // can name the failing view.
    int id;
    // The lookups run in a fixed order and the first null breaks out. With both ly_mask and
    // rv_color missing, only ly_mask is reported, because it is checked first.
    missingId: {
      id = R.id.circleseekbar;
      // The local's declared type fixes the cast applied to the found view. If the view under
      // circleseekbar were not a CircleSeekbar, this assignment would throw ClassCastException
      // instead of producing the missing-view message.
      CircleSeekbar circleseekbar = ViewBindings.findChildViewById(rootView, id);
      if (circleseekbar == null) {
        break missingId;
      }

      id = R.id.iv_blue_in;
      ImageView ivBlueIn = ViewBindings.findChildViewById(rootView, id);
      if (ivBlueIn == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.ly_function;
      CustomLinearLayout lyFunction = ViewBindings.findChildViewById(rootView, id);
      if (lyFunction == null) {
        break missingId;
      }

      id = R.id.ly_light_color;
      LinearLayout lyLightColor = ViewBindings.findChildViewById(rootView, id);
      if (lyLightColor == null) {
        break missingId;
      }

      id = R.id.ly_mask;
      LinearLayout lyMask = ViewBindings.findChildViewById(rootView, id);
      if (lyMask == null) {
        break missingId;
      }

      id = R.id.power;
      Switch powerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (powerSwitch == null) {
        break missingId;
      }

      id = R.id.roundview;
      RoundBreatheView roundview = ViewBindings.findChildViewById(rootView, id);
      if (roundview == null) {
        break missingId;
      }

      id = R.id.rv_color;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.rv_model;
      RecyclerView rvModel = ViewBindings.findChildViewById(rootView, id);
      if (rvModel == null) {
        break missingId;
      }

      id = R.id.tv_blue_name;
      TextView tvBlueName = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child is found. A root of any other type
      // fails here with ClassCastException.
      return new ActivityBluetoothControlBinding((LinearLayout) rootView, circleseekbar, ivBlueIn,
          ivLight, lyFunction, lyLightColor, lyMask, powerSwitch, roundview, rvColor, rvModel,
          tvBlueName, tvProgress);
    }
    // Reports the resource name of the missing id, e.g. "com.britezo.godoxmic:id/rv_model".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
