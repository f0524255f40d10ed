/*
 * Binds the refresh_listview1 layout, whose only view is a PullToRefreshListView root. inflate
 * creates it and bind wraps it, so getRoot() and pullToRefreshListView1 return the same object.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.britezo.godoxmic.R;

public final class RefreshListview1Binding implements ViewBinding {
  @NonNull
  private final PullToRefreshListView rootView;

  @NonNull
  public final PullToRefreshListView pullToRefreshListView1;

  private RefreshListview1Binding(@NonNull PullToRefreshListView rootView,
      @NonNull PullToRefreshListView pullToRefreshListView1) {
    this.rootView = rootView;
    this.pullToRefreshListView1 = pullToRefreshListView1;
  }

  @Override
  @NonNull
  public PullToRefreshListView getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListview1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListview1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only on request. With a null parent the
    // inflated root gets no parent layout params, and attachToParent must then be false.
    View root = inflater.inflate(R.layout.refresh_listview1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListview1Binding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this null test and the cast below. The cast
    // throws ClassCastException if the root is another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    PullToRefreshListView pullToRefreshListView1 = (PullToRefreshListView) rootView;

    return new RefreshListview1Binding((PullToRefreshListView) rootView, pullToRefreshListView1);
  }
}
