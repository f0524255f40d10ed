/*
 * Wraps the dialog_down_hint layout. inflate builds the tree, and bind finds a LinearLayout, a
 * SeekBar and two TextViews beneath the RLinearLayout root, which the constructor keeps in final
 * public fields. Callers reach the progress bar and the texts through these fields instead of
 * calling findViewById. getRoot returns the library type RLinearLayout rather than a plain View.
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

public final class DialogDownHintBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final LinearLayout lyProcess;

  @NonNull
  public final SeekBar sbProcess;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvProgress;

  /**
   * Only bind calls this, after checking that each of the four children is non-null.
   */
  private DialogDownHintBinding(@NonNull RLinearLayout rootView, @NonNull LinearLayout lyProcess,
      @NonNull SeekBar sbProcess, @NonNull TextView tvHint, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.lyProcess = lyProcess;
    this.sbProcess = sbProcess;
    this.tvHint = tvHint;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand that inflates without a parent and without attaching, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled separately rather than passed to inflate, so inflate always
    // returns the layout's own root, which bind expects. A null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.dialog_down_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownHintBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in the order ly_process, sb_process, tv_hint, tv_progress. If sb_process and
    // tv_hint are both absent, only sb_process is named.
    missingId: {
      id = R.id.ly_process;
      LinearLayout lyProcess = ViewBindings.findChildViewById(rootView, id);
      if (lyProcess == null) {
        break missingId;
      }

      id = R.id.sb_process;
      SeekBar sbProcess = ViewBindings.findChildViewById(rootView, id);
      if (sbProcess == null) {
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

      // Throws ClassCastException when rootView is not an RLinearLayout, even though all children
      // were found.
      return new DialogDownHintBinding((RLinearLayout) rootView, lyProcess, sbProcess, tvHint,
          tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
