/*
 * Binds the views of the activity_bluetooth_link layout under a ConstraintLayout root: a nested
 * binding for in_title, two images, a switch, a list, a tip text and two containers. inflate
 * builds the tree and defers to bind. bind resolves the eight ids in order, throws on the first
 * one it cannot find, and otherwise passes all of them to the private constructor.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;
import com.ruffian.library.widget.RRelativeLayout;

public final class ActivityBluetoothLinkBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. The cast in bind makes it a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding object, not a View. bind creates it from the in_title view before any other
   * lookup.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivCycleRotate;

  @NonNull
  public final RRelativeLayout lyLinking;

  @NonNull
  public final LinearLayout lyTip;

  /**
   * The field is typed as ListView, so the view found under rv_bluetooth must be a ListView for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final ListView rvBluetooth;

  @NonNull
  public final Switch switchBluetooth;

  @NonNull
  public final TextView tvTip;

  /**
   * The constructor is private, so instances exist only once bind has located all eight views.
   */
  private ActivityBluetoothLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ImageView ivAnim,
      @NonNull ImageView ivCycleRotate, @NonNull RRelativeLayout lyLinking,
      @NonNull LinearLayout lyTip, @NonNull ListView rvBluetooth, @NonNull Switch switchBluetooth,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.ivAnim = ivAnim;
    this.ivCycleRotate = ivCycleRotate;
    this.lyLinking = lyLinking;
    this.lyTip = lyTip;
    this.rvBluetooth = rvBluetooth;
    this.switchBluetooth = switchBluetooth;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBluetoothLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching. The caller places getRoot into a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBluetoothLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. parent only supplies layout params, and addView
    // below attaches when asked.
    View root = inflater.inflate(R.layout.activity_bluetooth_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBluetoothLinkBinding bind(@NonNull View rootView) {
    // id keeps the value of the current lookup so the error path can report which view was
    // missing.
    int id;
    missingId: {
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // in_title is resolved and bound first, so this nested bind runs before the remaining seven
      // lookups are attempted.
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_cycle_rotate;
      ImageView ivCycleRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivCycleRotate == null) {
        break missingId;
      }

      id = R.id.ly_linking;
      RRelativeLayout lyLinking = ViewBindings.findChildViewById(rootView, id);
      if (lyLinking == null) {
        break missingId;
      }

      id = R.id.ly_tip;
      LinearLayout lyTip = ViewBindings.findChildViewById(rootView, id);
      if (lyTip == null) {
        break missingId;
      }

      id = R.id.rv_bluetooth;
      ListView rvBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (rvBluetooth == null) {
        break missingId;
      }

      id = R.id.switch_bluetooth;
      Switch switchBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (switchBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a ConstraintLayout,
      // even when every child was found.
      return new ActivityBluetoothLinkBinding((ConstraintLayout) rootView, binding_inTitle, ivAnim,
          ivCycleRotate, lyLinking, lyTip, rvBluetooth, switchBluetooth, tvTip);
    }
    // Gives the missing view's resource name, e.g. "com.britezo.godoxmic:id/tv_tip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
