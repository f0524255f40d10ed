/*
 * Gives typed, non-null access to the views of the activity_login layout, including a nested
 * binding for the view under in_title. Either inflate overload inflates the layout and hands its
 * root to bind, which also accepts a root that already exists. bind looks up 24 IDs in field order
 * and stops at the first one missing. It builds an instance only when all are found, so every
 * field of an instance is set once and never changes.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed RTextView from com.ruffian.library.widget, so the view under btn_login must be that
   * class or a subclass for the assignment in bind to pass.
   */
  @NonNull
  public final RTextView btnLogin;

  /**
   * Declared as an ImageView, so the layout must give cb_protocol an ImageView or subclass; a view
   * of another class under that ID makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageView cbProtocol;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUser;

  /**
   * Holds the result of ItemHeadTilteBlackBinding.bind on the view under in_title rather than that
   * view itself.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final ImageView ivHideShow;

  @NonNull
  public final ImageView ivLogoSmall;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWeixin;

  @NonNull
  public final LinearLayout lyOauth;

  @NonNull
  public final LinearLayout lyOauthEn;

  @NonNull
  public final LinearLayout lyPassword;

  @NonNull
  public final LinearLayout lyProtocol;

  @NonNull
  public final LinearLayout lyUser;

  @NonNull
  public final TextView tvChangeLogin;

  @NonNull
  public final TextView tvForgotPassward;

  @NonNull
  public final TextView tvLoginAccount;

  @NonNull
  public final TextView tvLoginAccountEmail;

  @NonNull
  public final TextView tvProtocolShort;

  @NonNull
  public final TextView tvRegister;

  /**
   * view1 and view2 are typed as plain View, so their lookups accept any widget class and fail
   * only when the ID is absent.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Only bind calls this. It takes runs of same-typed parameters: seven ImageViews, five
   * LinearLayouts and six TextViews. A reordering here or in bind's call still compiles but wires
   * views to the wrong fields.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView btnLogin,
      @NonNull ImageView cbProtocol, @NonNull EditText etPassword, @NonNull EditText etUser,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ImageView ivFacebook,
      @NonNull ImageView ivGoogle, @NonNull ImageView ivHideShow, @NonNull ImageView ivLogoSmall,
      @NonNull ImageView ivQq, @NonNull ImageView ivWeixin, @NonNull LinearLayout lyOauth,
      @NonNull LinearLayout lyOauthEn, @NonNull LinearLayout lyPassword,
      @NonNull LinearLayout lyProtocol, @NonNull LinearLayout lyUser,
      @NonNull TextView tvChangeLogin, @NonNull TextView tvForgotPassward,
      @NonNull TextView tvLoginAccount, @NonNull TextView tvLoginAccountEmail,
      @NonNull TextView tvProtocolShort, @NonNull TextView tvRegister, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbProtocol = cbProtocol;
    this.etPassword = etPassword;
    this.etUser = etUser;
    this.inTitle = inTitle;
    this.ivFacebook = ivFacebook;
    this.ivGoogle = ivGoogle;
    this.ivHideShow = ivHideShow;
    this.ivLogoSmall = ivLogoSmall;
    this.ivQq = ivQq;
    this.ivWeixin = ivWeixin;
    this.lyOauth = lyOauth;
    this.lyOauthEn = lyOauthEn;
    this.lyPassword = lyPassword;
    this.lyProtocol = lyProtocol;
    this.lyUser = lyUser;
    this.tvChangeLogin = tvChangeLogin;
    this.tvForgotPassward = tvForgotPassward;
    this.tvLoginAccount = tvLoginAccount;
    this.tvLoginAccountEmail = tvLoginAccountEmail;
    this.tvProtocolShort = tvProtocolShort;
    this.tvRegister = tvRegister;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches getRoot() itself, for example through
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here because passing true would return the parent instead of the
    // inflated root that bind needs; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID for the error below.
    int id;
    missingId: {
      // Order matters only for the error. With et_user and view2 both absent, the lookup stops at
      // et_user and the message names that ID.
      id = R.id.btn_login;
      RTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      ImageView cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_user;
      EditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.in_title;
      // Looked up as a plain View and bound by the nested class right after. The include is
      // therefore handled fifth, between et_user and iv_facebook, and anything raised there comes
      // before the later lookups.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.iv_facebook;
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.iv_google;
      ImageView ivGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogle == null) {
        break missingId;
      }

      id = R.id.iv_hide_show;
      ImageView ivHideShow = ViewBindings.findChildViewById(rootView, id);
      if (ivHideShow == null) {
        break missingId;
      }

      id = R.id.iv_logo_small;
      ImageView ivLogoSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoSmall == null) {
        break missingId;
      }

      id = R.id.iv_qq;
      ImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.iv_weixin;
      ImageView ivWeixin = ViewBindings.findChildViewById(rootView, id);
      if (ivWeixin == null) {
        break missingId;
      }

      id = R.id.ly_oauth;
      LinearLayout lyOauth = ViewBindings.findChildViewById(rootView, id);
      if (lyOauth == null) {
        break missingId;
      }

      id = R.id.ly_oauth_en;
      LinearLayout lyOauthEn = ViewBindings.findChildViewById(rootView, id);
      if (lyOauthEn == null) {
        break missingId;
      }

      id = R.id.ly_password;
      LinearLayout lyPassword = ViewBindings.findChildViewById(rootView, id);
      if (lyPassword == null) {
        break missingId;
      }

      id = R.id.ly_protocol;
      LinearLayout lyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (lyProtocol == null) {
        break missingId;
      }

      id = R.id.ly_user;
      LinearLayout lyUser = ViewBindings.findChildViewById(rootView, id);
      if (lyUser == null) {
        break missingId;
      }

      id = R.id.tv_change_login;
      TextView tvChangeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLogin == null) {
        break missingId;
      }

      id = R.id.tv_forgot_passward;
      TextView tvForgotPassward = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassward == null) {
        break missingId;
      }

      id = R.id.tv_login_account;
      TextView tvLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAccount == null) {
        break missingId;
      }

      id = R.id.tv_login_account_email;
      TextView tvLoginAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAccountEmail == null) {
        break missingId;
      }

      id = R.id.tv_protocol_short;
      TextView tvProtocolShort = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocolShort == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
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

      // Reached only after all 24 lookups find a view. The cast requires rootView itself to be a
      // ConstraintLayout, so binding a container that merely holds the layout throws
      // ClassCastException.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, cbProtocol, etPassword,
          etUser, binding_inTitle, ivFacebook, ivGoogle, ivHideShow, ivLogoSmall, ivQq, ivWeixin,
          lyOauth, lyOauthEn, lyPassword, lyProtocol, lyUser, tvChangeLogin, tvForgotPassward,
          tvLoginAccount, tvLoginAccountEmail, tvProtocolShort, tvRegister, view1, view2);
    }
    // id still holds the last ID tried, which is the missing one; getResourceName renders it as
    // package:type/entry, for example <package>:id/tv_register.
    String missingId = rootView.getResources().getResourceName(id);
    // The layout's problem thus surfaces at inflate or bind time rather than at a later field
    // access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
