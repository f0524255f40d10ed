/*
 * Binds the list_item_bluetooth_dev layout, whose root is an RRelativeLayout containing a
 * device-name TextView and a link-status TextView. inflate builds the tree and defers to bind,
 * which resolves the two text views by ID. bind then returns a binding or throws naming the first
 * missing view. The root is exposed twice, as getRoot() and as rlBluetoothDev.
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
import com.ruffian.library.widget.RRelativeLayout;

public final class ListItemBluetoothDevBinding implements ViewBinding {
  @NonNull
  private final RRelativeLayout rootView;

  @NonNull
  public final RRelativeLayout rlBluetoothDev;

  @NonNull
  public final TextView tvBluetoothName;

  @NonNull
  public final TextView tvLinkStatus;

  private ListItemBluetoothDevBinding(@NonNull RRelativeLayout rootView,
      @NonNull RRelativeLayout rlBluetoothDev, @NonNull TextView tvBluetoothName,
      @NonNull TextView tvLinkStatus) {
    this.rootView = rootView;
    this.rlBluetoothDev = rlBluetoothDev;
    this.tvBluetoothName = tvBluetoothName;
    this.tvLinkStatus = tvLinkStatus;
  }

  @Override
  @NonNull
  public RRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBluetoothDevBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBluetoothDevBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. The root is attached separately when
    // attachToParent is true, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.list_item_bluetooth_dev, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBluetoothDevBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is cast before any lookup, so a root of another type throws
      // ClassCastException even if both children exist.
      RRelativeLayout rlBluetoothDev = (RRelativeLayout) rootView;

      id = R.id.tv_bluetooth_name;
      TextView tvBluetoothName = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothName == null) {
        break missingId;
      }

      // Lookups run name first, then status; if both are missing, only the name's ID is reported.
      id = R.id.tv_link_status;
      TextView tvLinkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkStatus == null) {
        break missingId;
      }

      return new ListItemBluetoothDevBinding((RRelativeLayout) rootView, rlBluetoothDev,
          tvBluetoothName, tvLinkStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
