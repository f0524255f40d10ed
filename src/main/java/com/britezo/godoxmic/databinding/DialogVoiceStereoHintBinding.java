/*
 * Inflates or wraps the dialog_voice_stereo_hint layout and binds its RLinearLayout root to three
 * required children: a confirm RTextView, a title and a hint text view. inflate optionally
 * attaches the new tree to a parent and then calls bind. bind looks up each id and either returns
 * a complete binding or throws, naming the first missing id.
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

public final class DialogVoiceStereoHintBinding implements ViewBinding {
  @NonNull
  private final RLinearLayout rootView;

  @NonNull
  public final RTextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVoiceHint;

  private DialogVoiceStereoHintBinding(@NonNull RLinearLayout rootView,
      @NonNull RTextView tvConfirm, @NonNull TextView tvTitle, @NonNull TextView tvVoiceHint) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvVoiceHint = tvVoiceHint;
  }

  @Override
  @NonNull
  public RLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceStereoHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceStereoHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root that bind expects, while the parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_voice_stereo_hint, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceStereoHintBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up. If tv_confirm is found but tv_title is not, the break leaves
    // id equal to R.id.tv_title for the message.
    int id;
    missingId: {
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

      id = R.id.tv_voice_hint;
      TextView tvVoiceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceHint == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not an RLinearLayout.
      return new DialogVoiceStereoHintBinding((RLinearLayout) rootView, tvConfirm, tvTitle,
          tvVoiceHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
