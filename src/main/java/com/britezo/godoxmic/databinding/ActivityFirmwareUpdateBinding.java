/*
 * Gives typed, non-null access to the views of the activity_firmware_update layout, including a
 * nested binding for the view under in_title. An inflate overload inflates the layout and passes
 * the root to bind, or callers call bind on an existing root. bind looks up ten IDs in order and
 * wraps the in_title view with ItemHeadTilteBlackBinding.bind. It builds an instance only when
 * every lookup finds a view.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

public final class ActivityFirmwareUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object, not a View, because bind wraps the view found under in_title with
   * ItemHeadTilteBlackBinding.bind instead of storing the view itself.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final LinearLayout lyBlueHidden;

  /**
   * rlBluetooth and tvBlueUpdate use classes from com.ruffian.library.widget. The layout must
   * declare those classes or subclasses, or the assignments in bind throw ClassCastException.
   */
  @NonNull
  public final RFrameLayout rlBluetooth;

  @NonNull
  public final TextView tvBlueCreateDate;

  @NonNull
  public final TextView tvBlueDownloadTimes;

  @NonNull
  public final TextView tvBlueInstallSize;

  @NonNull
  public final TextView tvBlueKey;

  @NonNull
  public final TextView tvBlueNewVersion;

  @NonNull
  public final RTextView tvBlueUpdate;

  @NonNull
  public final TextView tvBluetoothTitle;

  /**
   * Only bind calls this. Six parameters are TextViews, so the order must match the call in bind
   * or fields get the wrong views without a compile error.
   */
  private ActivityFirmwareUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull LinearLayout lyBlueHidden,
      @NonNull RFrameLayout rlBluetooth, @NonNull TextView tvBlueCreateDate,
      @NonNull TextView tvBlueDownloadTimes, @NonNull TextView tvBlueInstallSize,
      @NonNull TextView tvBlueKey, @NonNull TextView tvBlueNewVersion,
      @NonNull RTextView tvBlueUpdate, @NonNull TextView tvBluetoothTitle) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.lyBlueHidden = lyBlueHidden;
    this.rlBluetooth = rlBluetooth;
    this.tvBlueCreateDate = tvBlueCreateDate;
    this.tvBlueDownloadTimes = tvBlueDownloadTimes;
    this.tvBlueInstallSize = tvBlueInstallSize;
    this.tvBlueKey = tvBlueKey;
    this.tvBlueNewVersion = tvBlueNewVersion;
    this.tvBlueUpdate = tvBlueUpdate;
    this.tvBluetoothTitle = tvBluetoothTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, because attachToRoot true would make inflate return
    // the parent rather than this layout's root; the parent only lends layout params here.
    View root = inflater.inflate(R.layout.activity_firmware_update, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      id = R.id.in_title;
      // The include is found as a plain View, and the nested bind runs right after, before
      // ly_blue_hidden is looked up, so anything that call raises comes first.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.ly_blue_hidden;
      LinearLayout lyBlueHidden = ViewBindings.findChildViewById(rootView, id);
      if (lyBlueHidden == null) {
        break missingId;
      }

      id = R.id.rl_bluetooth;
      RFrameLayout rlBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (rlBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_blue_create_date;
      TextView tvBlueCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueCreateDate == null) {
        break missingId;
      }

      id = R.id.tv_blue_download_times;
      TextView tvBlueDownloadTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueDownloadTimes == null) {
        break missingId;
      }

      id = R.id.tv_blue_install_size;
      TextView tvBlueInstallSize = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueInstallSize == null) {
        break missingId;
      }

      id = R.id.tv_blue_key;
      TextView tvBlueKey = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueKey == null) {
        break missingId;
      }

      id = R.id.tv_blue_new_version;
      TextView tvBlueNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_blue_update;
      RTextView tvBlueUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueUpdate == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_title;
      TextView tvBluetoothTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothTitle == null) {
        break missingId;
      }

      // Reached only once all ten lookups succeed. The cast requires rootView to be a
      // ConstraintLayout, so passing a container around the layout's root throws
      // ClassCastException.
      return new ActivityFirmwareUpdateBinding((ConstraintLayout) rootView, binding_inTitle,
          lyBlueHidden, rlBluetooth, tvBlueCreateDate, tvBlueDownloadTimes, tvBlueInstallSize,
          tvBlueKey, tvBlueNewVersion, tvBlueUpdate, tvBluetoothTitle);
    }
    // For example, if only tv_blue_key is absent, id still holds R.id.tv_blue_key here and the
    // message ends with <package>:id/tv_blue_key.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
