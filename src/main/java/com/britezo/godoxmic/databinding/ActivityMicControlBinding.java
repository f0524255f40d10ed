/*
 * Wraps the inflated mic-control screen layout and holds typed, non-null references to sixteen
 * named child views plus the ConstraintLayout root. Both inflate overloads build the view tree
 * from R.layout.activity_mic_control and pass it to bind. bind is the only place an instance is
 * created, and callers that already hold an inflated tree can call it directly. bind looks up each
 * child by ID in a fixed order and either returns a fully populated binding or throws, so no
 * instance ever exists with a null field.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.view.CircleProgressbar;
import com.britezo.godoxmic.view.CustomLinearLayout;
import com.britezo.godoxmic.view.RoundBreatheView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class ActivityMicControlBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout so getRoot can return the concrete layout type
   * instead of plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnConnect;

  @NonNull
  public final CircleProgressbar circleseekbar;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final LinearLayout lyDevControl;

  @NonNull
  public final CustomLinearLayout lyFunction;

  @NonNull
  public final LinearLayout lyMask;

  @NonNull
  public final RLinearLayout lyNotConnectBluetooth;

  @NonNull
  public final Switch power;

  @NonNull
  public final RoundBreatheView roundview;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final RelativeLayout rvHead;

  @NonNull
  public final RecyclerView rvModel;

  @NonNull
  public final TextView tvBluetoothName;

  @NonNull
  public final TextView tvDevStatus;

  @NonNull
  public final TextView tvProgress;

  private ActivityMicControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnConnect, @NonNull CircleProgressbar circleseekbar,
      @NonNull ImageView ivDelete, @NonNull ImageView ivUser, @NonNull LinearLayout lyDevControl,
      @NonNull CustomLinearLayout lyFunction, @NonNull LinearLayout lyMask,
      @NonNull RLinearLayout lyNotConnectBluetooth, @NonNull Switch power,
      @NonNull RoundBreatheView roundview, @NonNull RecyclerView rvColor,
      @NonNull RelativeLayout rvHead, @NonNull RecyclerView rvModel,
      @NonNull TextView tvBluetoothName, @NonNull TextView tvDevStatus,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.circleseekbar = circleseekbar;
    this.ivDelete = ivDelete;
    this.ivUser = ivUser;
    this.lyDevControl = lyDevControl;
    this.lyFunction = lyFunction;
    this.lyMask = lyMask;
    this.lyNotConnectBluetooth = lyNotConnectBluetooth;
    this.power = power;
    this.roundview = roundview;
    this.rvColor = rvColor;
    this.rvHead = rvHead;
    this.rvModel = rvModel;
    this.tvBluetoothName = tvBluetoothName;
    this.tvDevStatus = tvDevStatus;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the root gets no layout params from a container and is
   * left detached.
   */
  @NonNull
  public static ActivityMicControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // always deferred and done by hand below, so the binding is created the same way whether or
    // not the root ends up attached.
    View root = inflater.inflate(R.layout.activity_mic_control, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicControlBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is named in the exception.
    int id;
    // The labeled block lets every failed lookup jump to the single error path after it, with id
    // still holding the ID that failed; reaching the return inside means all sixteen lookups
    // succeeded.
    missingId: {
      id = R.id.btn_connect;
      // findChildViewById is generic and infers RTextView from this assignment, so a view with
      // this ID but of another class fails here with ClassCastException rather than returning
      // null.
      RTextView btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.circleseekbar;
      CircleProgressbar circleseekbar = ViewBindings.findChildViewById(rootView, id);
      if (circleseekbar == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ly_dev_control;
      LinearLayout lyDevControl = ViewBindings.findChildViewById(rootView, id);
      if (lyDevControl == null) {
        break missingId;
      }

      id = R.id.ly_function;
      CustomLinearLayout lyFunction = ViewBindings.findChildViewById(rootView, id);
      if (lyFunction == null) {
        break missingId;
      }

      id = R.id.ly_mask;
      LinearLayout lyMask = ViewBindings.findChildViewById(rootView, id);
      if (lyMask == null) {
        break missingId;
      }

      id = R.id.ly_not_connect_bluetooth;
      RLinearLayout lyNotConnectBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (lyNotConnectBluetooth == null) {
        break missingId;
      }

      id = R.id.power;
      Switch power = ViewBindings.findChildViewById(rootView, id);
      if (power == null) {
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

      id = R.id.rv_head;
      RelativeLayout rvHead = ViewBindings.findChildViewById(rootView, id);
      if (rvHead == null) {
        break missingId;
      }

      id = R.id.rv_model;
      RecyclerView rvModel = ViewBindings.findChildViewById(rootView, id);
      if (rvModel == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_name;
      TextView tvBluetoothName = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothName == null) {
        break missingId;
      }

      id = R.id.tv_dev_status;
      TextView tvDevStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDevStatus == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a tree rooted in any other
      // ViewGroup type throws ClassCastException here.
      return new ActivityMicControlBinding((ConstraintLayout) rootView, btnConnect,
          circleseekbar, ivDelete, ivUser, lyDevControl, lyFunction, lyMask,
          lyNotConnectBluetooth, power, roundview, rvColor, rvHead, rvModel, tvBluetoothName,
          tvDevStatus, tvProgress);
    }
    // getResourceName turns the numeric ID into its readable name, so the message names a resource
    // rather than a number. For example, if iv_delete and rv_color were both absent, the lookups
    // stop at iv_delete first and the message ends in id/iv_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
