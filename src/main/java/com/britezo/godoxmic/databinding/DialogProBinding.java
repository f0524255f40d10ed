/*
 * Inflates or wraps the dialog_pro layout and keeps a typed reference to its single required
 * TextView. Both inflate overloads end in bind. bind checks that tv_show exists under the root and
 * casts the root to LinearLayout. If the child is missing, construction stops with a
 * NullPointerException that names the id, so a returned binding always has every field set.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;

public final class DialogProBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvShow;

  private DialogProBinding(@NonNull LinearLayout rootView, @NonNull TextView tvShow) {
    this.rootView = rootView;
    this.tvShow = tvShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent. A non-null
    // parent still supplies layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_pro, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_show;
      TextView tvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvShow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new DialogProBinding((LinearLayout) rootView, tvShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
