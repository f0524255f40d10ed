/*
 * Binds the set-userinfo layout, exposing only its ConstraintLayout root because bind looks up no
 * child views. inflate builds the tree, optionally attaches it, and passes it to bind, which
 * rejects null and casts.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.britezo.godoxmic.R;

public final class ActivitySetUserinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivitySetUserinfoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the root itself, which is then added manually if
    // asked.
    View root = inflater.inflate(R.layout.activity_set_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetUserinfoBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so null is checked here and reported by parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ConstraintLayout.
    return new ActivitySetUserinfoBinding((ConstraintLayout) rootView);
  }
}
