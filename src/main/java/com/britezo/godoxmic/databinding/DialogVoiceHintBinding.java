/*
 * Inflates or wraps the dialog_voice_hint layout and binds its RLinearLayout root to six required
 * children: a confirm RTextView and five TextViews. Both inflate overloads funnel into bind. bind
 * resolves the ids one by one and either returns a fully populated binding or throws, so no
 * partially filled instance can exist.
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

public final class DialogVoiceHintBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final TextView tvMygodRed;

  @NonNull
  public final TextView tvNiceGreen;

  @NonNull
  public final TextView tvSosoYellow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoiceHint;

  private DialogVoiceHintBinding(@NonNull RLinearLayout rootView, @NonNull RTextView tvConfirm,
      @NonNull TextView tvMygodRed, @NonNull TextView tvNiceGreen, @NonNull TextView tvSosoYellow,
      @NonNull TextView tvTitle, @NonNull TextView tvVoiceHint) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvMygodRed = tvMygodRed;
    this.tvNiceGreen = tvNiceGreen;
    this.tvSosoYellow = tvSosoYellow;
    this.tvTitle = tvTitle;
    this.tvVoiceHint = tvVoiceHint;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the inflated root that bind needs; attaching
    // happens afterwards, and only when requested.
    View root = inflater.inflate(R.layout.dialog_voice_hint, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceHintBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order tv_confirm, tv_mygod_red, tv_nice_green, tv_soso_yellow, tv_title,
    // tv_voice_hint. The first null breaks out with id still set to that view's id.
    missingId: {
      id = R.id.tv_confirm;
      // ViewBindings.findChildViewById searches the root's descendants, so a view with this id
      // must sit inside the root rather than be the root itself.
      RTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_mygod_red;
      TextView tvMygodRed = ViewBindings.findChildViewById(rootView, id);
      if (tvMygodRed == null) {
        break missingId;
      }

      id = R.id.tv_nice_green;
      TextView tvNiceGreen = ViewBindings.findChildViewById(rootView, id);
      if (tvNiceGreen == null) {
        break missingId;
      }

      id = R.id.tv_soso_yellow;
      TextView tvSosoYellow = ViewBindings.findChildViewById(rootView, id);
      if (tvSosoYellow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_voice_hint;
      TextView tvVoiceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceHint == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is an RLinearLayout; any other type throws
      // ClassCastException.
      return new DialogVoiceHintBinding((RLinearLayout) rootView, tvConfirm, tvMygodRed, tvNiceGreen,
          tvSosoYellow, tvTitle, tvVoiceHint);
    }
    // Converts the failing numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
