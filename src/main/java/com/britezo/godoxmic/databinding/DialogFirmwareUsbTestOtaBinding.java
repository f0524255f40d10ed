/*
 * Binds the dialog_firmware_usb_test_ota layout, whose root is a NestedScrollView. inflate builds
 * the tree, and bind finds an ImageView and eight RTextViews beneath that root, which the
 * constructor stores in final fields. Unlike the other dialog bindings shown, the root is a scroll
 * container, so getRoot and the cast in bind use NestedScrollView. Lookups run in one fixed order,
 * and the first absent id aborts binding with a NullPointerException.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;
import com.ruffian.library.widget.RTextView;

public final class DialogFirmwareUsbTestOtaBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RTextView rtRxOta;

  @NonNull
  public final RTextView rtStartOta;

  @NonNull
  public final RTextView rtStartOtaTx;

  @NonNull
  public final RTextView rtTx1Ota;

  @NonNull
  public final RTextView rtTx2Ota;

  @NonNull
  public final RTextView rtVersion;

  @NonNull
  public final RTextView tvCurResult;

  @NonNull
  public final RTextView tvCurSendResult;

  /**
   * Only bind calls this, once all nine children are found.
   */
  private DialogFirmwareUsbTestOtaBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivClose, @NonNull RTextView rtRxOta, @NonNull RTextView rtStartOta,
      @NonNull RTextView rtStartOtaTx, @NonNull RTextView rtTx1Ota, @NonNull RTextView rtTx2Ota,
      @NonNull RTextView rtVersion, @NonNull RTextView tvCurResult,
      @NonNull RTextView tvCurSendResult) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rtRxOta = rtRxOta;
    this.rtStartOta = rtStartOta;
    this.rtStartOtaTx = rtStartOtaTx;
    this.rtTx1Ota = rtTx1Ota;
    this.rtTx2Ota = rtTx2Ota;
    this.rtVersion = rtVersion;
    this.tvCurResult = tvCurResult;
    this.tvCurSendResult = tvCurSendResult;
  }

  /**
   * Covariant return, so callers get the NestedScrollView directly.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirmwareUsbTestOtaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirmwareUsbTestOtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to inflate, so root is always the NestedScrollView itself and
    // bind can cast it. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.dialog_firmware_usb_test_ota, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirmwareUsbTestOtaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // If, say, rt_version and tv_cur_result are both missing, the seventh lookup breaks first, so
    // only rt_version is reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rt_rx_ota;
      RTextView rtRxOta = ViewBindings.findChildViewById(rootView, id);
      if (rtRxOta == null) {
        break missingId;
      }

      id = R.id.rt_start_ota;
      RTextView rtStartOta = ViewBindings.findChildViewById(rootView, id);
      if (rtStartOta == null) {
        break missingId;
      }

      id = R.id.rt_start_ota_tx;
      RTextView rtStartOtaTx = ViewBindings.findChildViewById(rootView, id);
      if (rtStartOtaTx == null) {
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

      id = R.id.rt_version;
      RTextView rtVersion = ViewBindings.findChildViewById(rootView, id);
      if (rtVersion == null) {
        break missingId;
      }

      id = R.id.tv_cur_result;
      RTextView tvCurResult = ViewBindings.findChildViewById(rootView, id);
      if (tvCurResult == null) {
        break missingId;
      }

      id = R.id.tv_cur_send_result;
      RTextView tvCurSendResult = ViewBindings.findChildViewById(rootView, id);
      if (tvCurSendResult == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, after all lookups succeed.
      return new DialogFirmwareUsbTestOtaBinding((NestedScrollView) rootView, ivClose, rtRxOta,
          rtStartOta, rtStartOtaTx, rtTx1Ota, rtTx2Ota, rtVersion, tvCurResult, tvCurSendResult);
    }
    // getResourceName throws Resources.NotFoundException if the id does not belong to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
