/*
 * Binds the dialog_notice layout, which holds cancel, confirm and hint TextViews under an
 * RLinearLayout root and, unlike dialog_hint, no EditText. inflate builds the tree, and bind finds
 * the three children by id, constructing the holder only when all are present. The R.id.tv_cancle
 * name must match the layout's id for its lookup to succeed.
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

public final class DialogNoticeBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHint;

  /**
   * Only bind reaches this constructor.
   */
  private DialogNoticeBinding(@NonNull RLinearLayout rootView, @NonNull TextView tvCancle,
      @NonNull TextView tvConfirm, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.tvCancle = tvCancle;
    this.tvConfirm = tvConfirm;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is attached next if asked, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Three lookups, and the label sends any failure to the throw with id set to the missing one.
    missingId: {
      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an RLinearLayout.
      return new DialogNoticeBinding((RLinearLayout) rootView, tvCancle, tvConfirm, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
