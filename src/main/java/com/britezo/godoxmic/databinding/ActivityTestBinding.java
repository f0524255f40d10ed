/*
 * Binds the test layout's LinearLayout root and its one SeekBar. inflate builds the tree,
 * attaching it to the parent only when asked, and passes it to bind. bind looks up seekbar_voice
 * and constructs the binding only if that lookup succeeds. Otherwise it throws with the id's
 * resource name.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar seekbarVoice;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull SeekBar seekbarVoice) {
    this.rootView = rootView;
    this.seekbarVoice = seekbarVoice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the root is returned; a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With a single lookup, reaching the throw below always means seekbar_voice was not found
    // under the root.
    missingId: {
      id = R.id.seekbar_voice;
      SeekBar seekbarVoice = ViewBindings.findChildViewById(rootView, id);
      if (seekbarVoice == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityTestBinding((LinearLayout) rootView, seekbarVoice);
    }
    // Turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
