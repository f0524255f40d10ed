/*
 * Binds the ten required views of the activity_bluetooth layout, among them buttons, text fields,
 * an image and two containers, to public final fields under a RelativeLayout root. inflate creates
 * the tree and defers to bind. bind looks up each id beneath the root in a fixed order and builds
 * the binding only when none is missing. If one is missing, bind throws, naming the first absent
 * id.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;

public final class ActivityBluetoothBinding implements ViewBinding {
  /**
   * The root view, kept private and exposed through getRoot. It comes from the cast in bind, so it
   * is always a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDisconnect;

  @NonNull
  public final Button btnSendTest1;

  @NonNull
  public final Button btnSendTest2;

  @NonNull
  public final ImageView ivActivityBack;

  @NonNull
  public final LinearLayout lyInfo;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView searchdeviceBtn;

  @NonNull
  public final TextView tvDevName;

  @NonNull
  public final TextView tvHeadTitle;

  @NonNull
  public final TextView tvMicStatus;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which checks
   * all ten views first.
   */
  private ActivityBluetoothBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDisconnect,
      @NonNull Button btnSendTest1, @NonNull Button btnSendTest2, @NonNull ImageView ivActivityBack,
      @NonNull LinearLayout lyInfo, @NonNull RelativeLayout rlHead, @NonNull TextView searchdeviceBtn,
      @NonNull TextView tvDevName, @NonNull TextView tvHeadTitle, @NonNull TextView tvMicStatus) {
    this.rootView = rootView;
    this.btnDisconnect = btnDisconnect;
    this.btnSendTest1 = btnSendTest1;
    this.btnSendTest2 = btnSendTest2;
    this.ivActivityBack = ivActivityBack;
    this.lyInfo = lyInfo;
    this.rlHead = rlHead;
    this.searchdeviceBtn = searchdeviceBtn;
    this.tvDevName = tvDevName;
    this.tvHeadTitle = tvHeadTitle;
    this.tvMicStatus = tvMicStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation: with parent null and attachToParent false, the caller
    // must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false on purpose. The parent, when given, lends its layout params, and
    // the addView call below attaches the root only if attachToParent is set.
    View root = inflater.inflate(R.layout.activity_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothBinding bind(@NonNull View rootView) {
    // id holds the value most recently looked up. The error path after the labeled block reads it
    // to say which view failed.
    int id;
    // A null result from any lookup jumps past the return to the error path. For example, if
    // tv_dev_name is absent, id still equals R.id.tv_dev_name when control leaves the block.
    missingId: {
      id = R.id.btn_disconnect;
      Button btnDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnDisconnect == null) {
        break missingId;
      }

      id = R.id.btn_send_test1;
      Button btnSendTest1 = ViewBindings.findChildViewById(rootView, id);
      if (btnSendTest1 == null) {
        break missingId;
      }

      id = R.id.btn_send_test2;
      Button btnSendTest2 = ViewBindings.findChildViewById(rootView, id);
      if (btnSendTest2 == null) {
        break missingId;
      }

      id = R.id.iv_activity_back;
      ImageView ivActivityBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityBack == null) {
        break missingId;
      }

      id = R.id.ly_info;
      LinearLayout lyInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyInfo == null) {
        break missingId;
      }

      id = R.id.rl_head;
      // rl_head is itself a RelativeLayout found beneath the root, separate from the root
      // RelativeLayout.
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.searchdevice_btn;
      TextView searchdeviceBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchdeviceBtn == null) {
        break missingId;
      }

      id = R.id.tv_dev_name;
      TextView tvDevName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevName == null) {
        break missingId;
      }

      id = R.id.tv_head_title;
      TextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      id = R.id.tv_mic_status;
      TextView tvMicStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMicStatus == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is handed a root that is not a
      // RelativeLayout, even though every child was found.
      return new ActivityBluetoothBinding((RelativeLayout) rootView, btnDisconnect, btnSendTest1,
          btnSendTest2, ivActivityBack, lyInfo, rlHead, searchdeviceBtn, tvDevName, tvHeadTitle,
          tvMicStatus);
    }
    // The exception names the missing view by resource name, not by number, e.g.
    // "com.britezo.godoxmic:id/tv_mic_status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
