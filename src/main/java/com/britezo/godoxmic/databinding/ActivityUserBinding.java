/*
 * Binds the activity_user layout's views to typed final fields, including a nested binding built
 * from the included in_title view. The inflate overloads build the layout and pass the root to
 * bind, which checks each required child by id in field order. It constructs the object only if
 * every child is found. On the first missing id, bind throws a NullPointerException naming that
 * resource, so a returned instance holds no null references.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;
import com.ruffian.library.widget.RLinearLayout;

public final class ActivityUserBinding implements ViewBinding {
  /**
   * ConstraintLayout matches the cast that bind applies to the root; callers read it through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object rather than a view: bind finds the in_title view, passes it to
   * ItemHeadTilteBlackBinding.bind and stores the result here.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout lyAbout;

  @NonNull
  public final LinearLayout lyAvatar;

  @NonNull
  public final LinearLayout lyBindEmail;

  @NonNull
  public final LinearLayout lyBindPhone;

  @NonNull
  public final LinearLayout lyChangePassword;

  /**
   * findChildViewById is generic, so if the view under this id is not an RLinearLayout, the
   * assignment in bind fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final RLinearLayout lyExitLogin;

  @NonNull
  public final RLinearLayout lyInfo;

  @NonNull
  public final LinearLayout lyNickname;

  @NonNull
  public final RLinearLayout lyUsername;

  @NonNull
  public final TextView tvNickname;

  /**
   * Private; bind calls it only after every lookup has succeeded, which is what keeps all fields
   * non-null.
   */
  private ActivityUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ImageView ivUserAvatar,
      @NonNull LinearLayout lyAbout, @NonNull LinearLayout lyAvatar,
      @NonNull LinearLayout lyBindEmail, @NonNull LinearLayout lyBindPhone,
      @NonNull LinearLayout lyChangePassword, @NonNull RLinearLayout lyExitLogin,
      @NonNull RLinearLayout lyInfo, @NonNull LinearLayout lyNickname,
      @NonNull RLinearLayout lyUsername, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.ivUserAvatar = ivUserAvatar;
    this.lyAbout = lyAbout;
    this.lyAvatar = lyAvatar;
    this.lyBindEmail = lyBindEmail;
    this.lyBindPhone = lyBindPhone;
    this.lyChangePassword = lyChangePassword;
    this.lyExitLogin = lyExitLogin;
    this.lyInfo = lyInfo;
    this.lyNickname = lyNickname;
    this.lyUsername = lyUsername;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off, so the returned view is the layout root and not the parent. A
    // non-null parent can still supply layout params; attaching is done below.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw with id set to
    // the lookup that failed.
    missingId: {
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found, before the remaining lookups, and any
      // exception it throws leaves this method as is.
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

      id = R.id.ly_avatar;
      LinearLayout lyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (lyAvatar == null) {
        break missingId;
      }

      id = R.id.ly_bind_email;
      LinearLayout lyBindEmail = ViewBindings.findChildViewById(rootView, id);
      if (lyBindEmail == null) {
        break missingId;
      }

      id = R.id.ly_bind_phone;
      LinearLayout lyBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (lyBindPhone == null) {
        break missingId;
      }

      id = R.id.ly_change_password;
      LinearLayout lyChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (lyChangePassword == null) {
        break missingId;
      }

      id = R.id.ly_exit_login;
      RLinearLayout lyExitLogin = ViewBindings.findChildViewById(rootView, id);
      if (lyExitLogin == null) {
        break missingId;
      }

      id = R.id.ly_info;
      RLinearLayout lyInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyInfo == null) {
        break missingId;
      }

      id = R.id.ly_nickname;
      LinearLayout lyNickname = ViewBindings.findChildViewById(rootView, id);
      if (lyNickname == null) {
        break missingId;
      }

      id = R.id.ly_username;
      RLinearLayout lyUsername = ViewBindings.findChildViewById(rootView, id);
      if (lyUsername == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      return new ActivityUserBinding((ConstraintLayout) rootView, binding_inTitle, ivUserAvatar,
          lyAbout, lyAvatar, lyBindEmail, lyBindPhone, lyChangePassword, lyExitLogin, lyInfo,
          lyNickname, lyUsername, tvNickname);
    }
    // Builds the message from the full resource name of the failing id; for example, if only
    // tv_nickname is absent, the name ends in id/tv_nickname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
