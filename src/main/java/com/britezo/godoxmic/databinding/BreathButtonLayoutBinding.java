/*
 * Binds the views of the breath button layout to typed fields. inflate builds the view tree from
 * R.layout.breath_button_layout and hands its root to bind. bind finds the SpreadView and the two
 * ImageViews beneath that root by id and stores them with the RelativeLayout root. All references
 * are fixed once the constructor runs, so callers read them directly without repeated lookups, and
 * bind can also be used alone on a root inflated elsewhere.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.view.SpreadView;

public final class BreathButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SpreadView spreadView;

  @NonNull
  public final ImageView voice;

  @NonNull
  public final ImageView voiceBack;

  /**
   * Private, so every instance comes from bind after all three children were found.
   */
  private BreathButtonLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SpreadView spreadView, @NonNull ImageView voice, @NonNull ImageView voiceBack) {
    this.rootView = rootView;
    this.spreadView = spreadView;
    this.voice = voice;
    this.voiceBack = voiceBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreathButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BreathButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params, and attaching is done below by hand, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.breath_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreathButtonLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from this labeled block skips the return and reaches the throw, with id still
    // holding the lookup that failed.
    missingId: {
      id = R.id.spreadView;
      SpreadView spreadView = ViewBindings.findChildViewById(rootView, id);
      if (spreadView == null) {
        break missingId;
      }

      id = R.id.voice;
      ImageView voice = ViewBindings.findChildViewById(rootView, id);
      if (voice == null) {
        break missingId;
      }

      id = R.id.voice_back;
      ImageView voiceBack = ViewBindings.findChildViewById(rootView, id);
      if (voiceBack == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new BreathButtonLayoutBinding((RelativeLayout) rootView, spreadView, voice, voiceBack);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
