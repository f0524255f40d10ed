/*
 * Binds the dialog_firmware_usb_mic layout. inflate creates the view tree under an RLinearLayout
 * root, and bind looks up nine children by id and passes them to the private constructor. The
 * fields hold a LinearLayoutCompat container, cancel and confirm RTextViews, a title and five
 * version TextViews, all final and non-null once built. Callers either inflate fresh or hand an
 * existing root to bind. Both paths end in the same checks, so a layout missing any listed id
 * never yields a binding.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogFirmwareUsbMicBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat llCurVersion;

  @NonNull
  public final RTextView tvCancel;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final TextView tvRxCurVersion;

  @NonNull
  public final TextView tvRxLastVersion;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTx1CurVersion;

  @NonNull
  public final TextView tvTx2CurVersion;

  @NonNull
  public final TextView tvTxLastVersion;

  /**
   * Takes the nine children plus the root, in the same order as the lookups in bind, which is its
   * only caller.
   */
  private DialogFirmwareUsbMicBinding(@NonNull RLinearLayout rootView,
      @NonNull LinearLayoutCompat llCurVersion, @NonNull RTextView tvCancel,
      @NonNull RTextView tvConfirm, @NonNull TextView tvRxCurVersion,
      @NonNull TextView tvRxLastVersion, @NonNull TextView tvTitle,
      @NonNull TextView tvTx1CurVersion, @NonNull TextView tvTx2CurVersion,
      @NonNull TextView tvTxLastVersion) {
    this.rootView = rootView;
    this.llCurVersion = llCurVersion;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvRxCurVersion = tvRxCurVersion;
    this.tvRxLastVersion = tvRxLastVersion;
    this.tvTitle = tvTitle;
    this.tvTx1CurVersion = tvTx1CurVersion;
    this.tvTx2CurVersion = tvTx2CurVersion;
    this.tvTxLastVersion = tvTxLastVersion;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so no cast is needed by callers.
   */
  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirmwareUsbMicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirmwareUsbMicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is inflated without attaching, so parent only supplies layout params.
    // Adding happens next when asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.dialog_firmware_usb_mic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static DialogFirmwareUsbMicBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The nine lookups run in a fixed order, and a break leaves id set to the one that returned
    // null. For example, if tv_rx_last_version is absent, the first four lookups succeed, the
    // fifth sets id to it and breaks, and it is named in the message.
    missingId: {
      id = R.id.ll_cur_version;
      LinearLayoutCompat llCurVersion = ViewBindings.findChildViewById(rootView, id);
      if (llCurVersion == null) {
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

      id = R.id.tv_rx_cur_version;
      TextView tvRxCurVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvRxCurVersion == null) {
        break missingId;
      }

      id = R.id.tv_rx_last_version;
      TextView tvRxLastVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvRxLastVersion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tx1_cur_version;
      TextView tvTx1CurVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvTx1CurVersion == null) {
        break missingId;
      }

      id = R.id.tv_tx2_cur_version;
      TextView tvTx2CurVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvTx2CurVersion == null) {
        break missingId;
      }

      id = R.id.tv_tx_last_version;
      TextView tvTxLastVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvTxLastVersion == null) {
        break missingId;
      }

      // Reached only when all nine lookups are non-null. The cast throws ClassCastException if
      // rootView is not an RLinearLayout.
      return new DialogFirmwareUsbMicBinding((RLinearLayout) rootView, llCurVersion, tvCancel,
          tvConfirm, tvRxCurVersion, tvRxLastVersion, tvTitle, tvTx1CurVersion, tvTx2CurVersion,
          tvTxLastVersion);
    }
    // The message uses the full resource name rather than the number, so the missing id is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
