/*
 * Binds the account operation layout, which holds only its ConstraintLayout root and no child
 * views: inflate creates the tree, optionally attaches it, and passes it to bind, which needs no
 * id lookups.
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

public final class ActivityAccountOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityAccountOperationBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountOperationBinding bind(@NonNull View rootView) {
    // Nothing is looked up here, so a null root is rejected explicitly with the message rootView.
    // A root of another type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityAccountOperationBinding((ConstraintLayout) rootView);
  }
}
