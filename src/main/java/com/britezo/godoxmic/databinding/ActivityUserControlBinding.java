/*
 * Binds the activity_user_control layout's views to typed final fields, including a nested binding
 * built from the included in_title view. Both inflate overloads route the root through bind, which
 * checks nine ids in declared order. bind throws a NullPointerException naming the first missing
 * one, so a returned instance never holds nulls.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;

public final class ActivityUserControlBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind; exposed through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flUserEdit;

  /**
   * Holds the binding that ItemHeadTilteBlackBinding.bind builds from the in_title view, not the
   * view itself.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout lyAbout;

  @NonNull
  public final LinearLayout lyExit;

  @NonNull
  public final LinearLayout lyUser;

  @NonNull
  public final TextView tvUserName;

  /**
   * Plain View type, so bind accepts any view under this id with no type requirement.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityUserControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flUserEdit, @NonNull ItemHeadTilteBlackBinding inTitle,
      @NonNull ImageView ivUserAvatar, @NonNull LinearLayout lyAbout, @NonNull LinearLayout lyExit,
      @NonNull LinearLayout lyUser, @NonNull TextView tvUserName, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.flUserEdit = flUserEdit;
    this.inTitle = inTitle;
    this.ivUserAvatar = ivUserAvatar;
    this.lyAbout = lyAbout;
    this.lyExit = lyExit;
    this.lyUser = lyUser;
    this.tvUserName = tvUserName;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off, so the inflater returns the layout's own root, which bind needs, while
    // a given parent can still supply its layout params.
    View root = inflater.inflate(R.layout.activity_user_control, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserControlBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out of this block with id still set, skipping the return and reaching
    // the throw below.
    missingId: {
      id = R.id.fl_user_edit;
      FrameLayout flUserEdit = ViewBindings.findChildViewById(rootView, id);
      if (flUserEdit == null) {
        break missingId;
      }

      // If fl_user_edit was missing, this step is never reached and that earlier id is reported
      // instead.
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ly_about;
      LinearLayout lyAbout = ViewBindings.findChildViewById(rootView, id);
      if (lyAbout == null) {
        break missingId;
      }

      id = R.id.ly_exit;
      LinearLayout lyExit = ViewBindings.findChildViewById(rootView, id);
      if (lyExit == null) {
        break missingId;
      }

      id = R.id.ly_user;
      LinearLayout lyUser = ViewBindings.findChildViewById(rootView, id);
      if (lyUser == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all nine lookups, so a root of another type
      // throws a ClassCastException here.
      return new ActivityUserControlBinding((ConstraintLayout) rootView, flUserEdit,
          binding_inTitle, ivUserAvatar, lyAbout, lyExit, lyUser, tvUserName, view1, view2);
    }
    // getResourceName gives the full resource name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
