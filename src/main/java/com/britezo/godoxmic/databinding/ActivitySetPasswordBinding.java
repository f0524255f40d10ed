/*
 * Binds the set-password layout's views, including two EditText fields, two ImageViews and a
 * nested title binding, to public final fields. inflate builds the tree, attaching it to the
 * parent only when asked, then delegates to bind. bind looks each id up in the order the fields
 * are declared and builds the instance only when every lookup succeeds. A single absent view makes
 * bind throw, so a binding never holds a null field. getRoot returns the root as a
 * ConstraintLayout.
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

public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnFinish;

  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etNewPassword;

  /**
   * Holds a binding for the in_title subtree, built from the found view, rather than the view
   * itself.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ImageView ivHideShow;

  @NonNull
  public final ImageView ivHideShow1;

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
  public final View view1;

  private ActivitySetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnFinish, @NonNull EditText etConfirmPassword,
      @NonNull EditText etNewPassword, @NonNull ItemHeadTilteBlackBinding inTitle,
      @NonNull ImageView ivHideShow, @NonNull ImageView ivHideShow1,
      @NonNull LinearLayout lyPassword, @NonNull LinearLayout lyPasswordAgain,
      @NonNull TextView tvPasswordTip, @NonNull TextView tvRetrievePassword, @NonNull View view,
      @NonNull View view1) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.inTitle = inTitle;
    this.ivHideShow = ivHideShow;
    this.ivHideShow1 = ivHideShow1;
    this.lyPassword = lyPassword;
    this.lyPasswordAgain = lyPasswordAgain;
    this.tvPasswordTip = tvPasswordTip;
    this.tvRetrievePassword = tvRetrievePassword;
    this.view = view;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent, so the root's layout_* attributes get no LayoutParams
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the inflater returns the root, not the parent; the parent is
    // still used to derive LayoutParams.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this block by break means a lookup returned null; id then identifies it. For
    // example, if every lookup through iv_hide_show1 resolves but ly_password is absent, id is
    // R.id.ly_password and the exception reports that resource name.
    missingId: {
      id = R.id.btn_finish;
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

      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // Any exception from the nested bind escapes directly rather than through the missing-id
      // report.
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

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new ActivitySetPasswordBinding((ConstraintLayout) rootView, btnFinish,
          etConfirmPassword, etNewPassword, binding_inTitle, ivHideShow, ivHideShow1, lyPassword,
          lyPasswordAgain, tvPasswordTip, tvRetrievePassword, view, view1);
    }
    // Converts the failed numeric id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
