/*
 * Inflates or wraps the dialog_upgrade_hint layout and exposes its RLinearLayout root plus six
 * required children: a progress container, a SeekBar and four text views. inflate creates the view
 * tree, optionally adds it to a parent, and passes it to bind. bind looks up each id in a fixed
 * order and builds the binding only when all six are found. The fields are final and set once in
 * the private constructor, so callers obtain instances only through bind or inflate.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

public final class DialogUpgradeHintBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final LinearLayout lyProcess;

  @NonNull
  public final SeekBar sbProcess;

  @NonNull
  public final RTextView tvClose;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTip;

  private DialogUpgradeHintBinding(@NonNull RLinearLayout rootView,
      @NonNull LinearLayout lyProcess, @NonNull SeekBar sbProcess, @NonNull RTextView tvClose,
      @NonNull TextView tvHint, @NonNull TextView tvProgress, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.lyProcess = lyProcess;
    this.sbProcess = sbProcess;
    this.tvClose = tvClose;
    this.tvHint = tvHint;
    this.tvProgress = tvProgress;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, while a non-null parent is still used for
    // layout parameters.
    View root = inflater.inflate(R.layout.dialog_upgrade_hint, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeHintBinding bind(@NonNull View rootView) {
    // id always holds the most recently looked-up resource id, so after a break it names exactly
    // the first missing view. For example, if ly_process and sb_process are found but tv_close is
    // not, the message names tv_close.
    int id;
    missingId: {
      id = R.id.ly_process;
      LinearLayout lyProcess = ViewBindings.findChildViewById(rootView, id);
      if (lyProcess == null) {
        // Breaking out of the labeled block skips the constructor and jumps straight to the error
        // path below.
        break missingId;
      }

      id = R.id.sb_process;
      SeekBar sbProcess = ViewBindings.findChildViewById(rootView, id);
      if (sbProcess == null) {
        break missingId;
      }

      id = R.id.tv_close;
      RTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The root cast throws ClassCastException if the
      // layout root is not an RLinearLayout.
      return new DialogUpgradeHintBinding((RLinearLayout) rootView, lyProcess, sbProcess, tvClose,
          tvHint, tvProgress, tvTip);
    }
    // getResourceName turns the numeric id into its qualified name, e.g.
    // "com.britezo.godoxmic:id/tv_tip", for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as a NullPointerException rather than as a null field, which keeps
    // every public field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
