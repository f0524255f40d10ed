/*
 * Inflates or wraps the item_bluetooth_model layout and binds its LinearLayout root to the single
 * TextView item_tv_blue_name. Both inflate overloads go through bind. bind returns a binding only
 * when that child exists under the root; otherwise it throws a NullPointerException carrying the
 * view's resource name.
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

public final class ItemBluetoothModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTvBlueName;

  private ItemBluetoothModelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemTvBlueName) {
    this.rootView = rootView;
    this.itemTvBlueName = itemTvBlueName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBluetoothModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBluetoothModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent because attachToRoot is false.
    View root = inflater.inflate(R.layout.item_bluetooth_model, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBluetoothModelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_tv_blue_name;
      // Only descendants of the root are searched, so the root itself never matches this id.
      TextView itemTvBlueName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvBlueName == null) {
        break missingId;
      }

      return new ItemBluetoothModelBinding((LinearLayout) rootView, itemTvBlueName);
    }
    // Resolves the numeric id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
