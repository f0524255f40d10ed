/*
 * Gives typed access to the views of the activity_change_password layout: three password fields,
 * three ImageViews, their three row layouts, two text views, three plain views, the finish button
 * and the included title bar. Both inflate overloads build the tree from that layout and hand its
 * root to bind. bind searches the sixteen required ids in a fixed order and wraps in_title in its
 * own binding. It calls the private constructor only after every lookup succeeds, so each public
 * field is non-null and final once an instance exists. If a view is absent, bind throws, naming
 * the first id it could not find.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot. It is set from a cast in bind, so a root
   * that is not a ConstraintLayout never reaches this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnFinish;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etNewPassword;

  @NonNull
  public final EditText etOldPassword;

  /**
   * Holds a nested binding rather than a view; bind builds it from the view found under in_title.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ImageView ivHideShow;

  @NonNull
  public final ImageView ivHideShow1;

  @NonNull
  public final ImageView ivHideShow2;

  @NonNull
  public final LinearLayout lyOldPassword;

  @NonNull
  public final LinearLayout lyPassword;

  @NonNull
  public final LinearLayout lyPasswordAgain;

  @NonNull
  public final TextView tvPasswordTip;

  @NonNull
  public final TextView tvRetrievePassword;

  @NonNull
  public final View view;

  @NonNull
  public final View view0;

  @NonNull
  public final View view1;

  private ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnFinish, @NonNull EditText etConfirmPassword,
      @NonNull EditText etNewPassword, @NonNull EditText etOldPassword,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ImageView ivHideShow,
      @NonNull ImageView ivHideShow1, @NonNull ImageView ivHideShow2,
      @NonNull LinearLayout lyOldPassword, @NonNull LinearLayout lyPassword,
      @NonNull LinearLayout lyPasswordAgain, @NonNull TextView tvPasswordTip,
      @NonNull TextView tvRetrievePassword, @NonNull View view, @NonNull View view0,
      @NonNull View view1) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etOldPassword = etOldPassword;
    this.inTitle = inTitle;
    this.ivHideShow = ivHideShow;
    this.ivHideShow1 = ivHideShow1;
    this.ivHideShow2 = ivHideShow2;
    this.lyOldPassword = lyOldPassword;
    this.lyPassword = lyPassword;
    this.lyPasswordAgain = lyPasswordAgain;
    this.tvPasswordTip = tvPasswordTip;
    this.tvRetrievePassword = tvRetrievePassword;
    this.view = view;
    this.view0 = view0;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so parent only supplies layout params for the root. The root is
    // added to parent below only when attachToParent is true, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the view that failed.
    // Trace: if the first ten views are found but ly_password_again is missing, id is
    // R.id.ly_password_again at the break, and tv_password_tip through view1 are never looked up.
    missingId: {
      id = R.id.btn_finish;
      // Assignment casts the found view to the local's type. A view with this id but a different
      // class therefore throws ClassCastException rather than being reported as missing.
      RTextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      EditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_old_password;
      EditText etOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (etOldPassword == null) {
        break missingId;
      }

      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // Runs only after in_title is found. If it throws, the exception propagates as is and the
      // missing-id message below is not produced.
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.iv_hide_show;
      ImageView ivHideShow = ViewBindings.findChildViewById(rootView, id);
      if (ivHideShow == null) {
        break missingId;
      }

      id = R.id.iv_hide_show1;
      ImageView ivHideShow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivHideShow1 == null) {
        break missingId;
      }

      id = R.id.iv_hide_show2;
      ImageView ivHideShow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivHideShow2 == null) {
        break missingId;
      }

      id = R.id.ly_old_password;
      LinearLayout lyOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (lyOldPassword == null) {
        break missingId;
      }

      id = R.id.ly_password;
      LinearLayout lyPassword = ViewBindings.findChildViewById(rootView, id);
      if (lyPassword == null) {
        break missingId;
      }

      id = R.id.ly_password_again;
      LinearLayout lyPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (lyPasswordAgain == null) {
        break missingId;
      }

      id = R.id.tv_password_tip;
      TextView tvPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTip == null) {
        break missingId;
      }

      id = R.id.tv_retrieve_password;
      TextView tvRetrievePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvRetrievePassword == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view0;
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Several arguments share a type (three EditTexts, three ImageViews, three Views), so the
      // compiler cannot catch a swapped position. Each must line up with the constructor parameter
      // of the same name.
      return new ActivityChangePasswordBinding((ConstraintLayout) rootView, btnFinish,
          etConfirmPassword, etNewPassword, etOldPassword, binding_inTitle, ivHideShow, ivHideShow1,
          ivHideShow2, lyOldPassword, lyPassword, lyPasswordAgain, tvPasswordTip,
          tvRetrievePassword, view, view0, view1);
    }
    // Reached only via a break. getResourceName expands the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
