/*
 * Gives typed access to the dialog_firmware_device_option layout. inflate builds it, bind finds
 * six children beneath the RLinearLayout root, and the private constructor stores them. Five
 * children are RTextViews and the title is a plain TextView. bind assigns each lookup to its
 * matching type, so a child of another class fails with ClassCastException at that assignment
 * rather than later. Instances hold only these view references and no other state.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogFirmwareDeviceOptionBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RTextView rtRxOta;

  @NonNull
  public final RTextView rtTx1Ota;

  @NonNull
  public final RTextView rtTx2Ota;

  @NonNull
  public final RTextView tvCancel;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameter order follows the lookup order in bind.
   */
  private DialogFirmwareDeviceOptionBinding(@NonNull RLinearLayout rootView,
      @NonNull RTextView rtRxOta, @NonNull RTextView rtTx1Ota, @NonNull RTextView rtTx2Ota,
      @NonNull RTextView tvCancel, @NonNull RTextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rtRxOta = rtRxOta;
    this.rtTx1Ota = rtTx1Ota;
    this.rtTx2Ota = rtTx2Ota;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the RLinearLayout without a cast.
   */
  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirmwareDeviceOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirmwareDeviceOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root by hand keeps the returned view as the
    // layout root whether or not attachToParent is set. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_firmware_device_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirmwareDeviceOptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The label lets any failed lookup jump past the return to the error path, with id naming the
    // failure. For example, a missing tv_cancel is reported even if tv_title is missing too,
    // because tv_cancel is checked first.
    missingId: {
      id = R.id.rt_rx_ota;
      RTextView rtRxOta = ViewBindings.findChildViewById(rootView, id);
      if (rtRxOta == null) {
        break missingId;
      }

      id = R.id.rt_tx1_ota;
      RTextView rtTx1Ota = ViewBindings.findChildViewById(rootView, id);
      if (rtTx1Ota == null) {
        break missingId;
      }

      id = R.id.rt_tx2_ota;
      RTextView rtTx2Ota = ViewBindings.findChildViewById(rootView, id);
      if (rtTx2Ota == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException here if rootView is not an RLinearLayout.
      return new DialogFirmwareDeviceOptionBinding((RLinearLayout) rootView, rtRxOta, rtTx1Ota,
          rtTx2Ota, tvCancel, tvConfirm, tvTitle);
    }
    // Resources.getResourceName resolves the int id back to its full name, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
