/*
 * Binds the registration screen layout to typed, non-null fields for its ConstraintLayout root and
 * twenty-four children. Twenty-three of these are plain views and one is an included header
 * exposed through its own nested binding. Both inflate overloads build the tree from
 * R.layout.activity_register and finish in bind. bind checks each ID in a fixed order, binds the
 * header as soon as it is found and either returns a complete binding or throws an exception
 * naming the first missing ID.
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

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnRegister;

  /**
   * Typed as ImageView because that is the class of the cb_protocol view in this layout; the same
   * ID name is a CheckBox in the one-click layout, and each binding follows its own layout.
   */
  @NonNull
  public final ImageView cbProtocol;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final EditText etVerCode;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view. It is built by
   * ItemHeadTilteBlackBinding.bind from the view found under in_title, so the header's children
   * are reached through this object.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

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
  public final LinearLayout lyPassword;

  @NonNull
  public final LinearLayout lyProtocol;

  @NonNull
  public final LinearLayout lyUser;

  @NonNull
  public final LinearLayout lyVerifiCode;

  @NonNull
  public final TextView tvChangeLogin;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvGotoLogin;

  @NonNull
  public final TextView tvLoginAccount;

  @NonNull
  public final TextView tvLoginAccountEmail;

  @NonNull
  public final TextView tvProtocolShort;

  /**
   * Declared as plain View, so only View members are available through view1, view2 and view3
   * without a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Private, so bind is the only caller and every argument it passes has already passed a null
   * check, including the nested header binding.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnRegister, @NonNull ImageView cbProtocol, @NonNull EditText etPassword,
      @NonNull EditText etUser, @NonNull EditText etVerCode,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ImageView ivHideShow,
      @NonNull ImageView ivLogoSmall, @NonNull ImageView ivQq, @NonNull ImageView ivWeixin,
      @NonNull LinearLayout lyOauth, @NonNull LinearLayout lyPassword,
      @NonNull LinearLayout lyProtocol, @NonNull LinearLayout lyUser,
      @NonNull LinearLayout lyVerifiCode, @NonNull TextView tvChangeLogin,
      @NonNull TextView tvGetCode, @NonNull TextView tvGotoLogin, @NonNull TextView tvLoginAccount,
      @NonNull TextView tvLoginAccountEmail, @NonNull TextView tvProtocolShort, @NonNull View view1,
      @NonNull View view2, @NonNull View view3) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.cbProtocol = cbProtocol;
    this.etPassword = etPassword;
    this.etUser = etUser;
    this.etVerCode = etVerCode;
    this.inTitle = inTitle;
    this.ivHideShow = ivHideShow;
    this.ivLogoSmall = ivLogoSmall;
    this.ivQq = ivQq;
    this.ivWeixin = ivWeixin;
    this.lyOauth = lyOauth;
    this.lyPassword = lyPassword;
    this.lyProtocol = lyProtocol;
    this.lyUser = lyUser;
    this.lyVerifiCode = lyVerifiCode;
    this.tvChangeLogin = tvChangeLogin;
    this.tvGetCode = tvGetCode;
    this.tvGotoLogin = tvGotoLogin;
    this.tvLoginAccount = tvLoginAccount;
    this.tvLoginAccountEmail = tvLoginAccountEmail;
    this.tvProtocolShort = tvProtocolShort;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only lends layout params during inflation; attachToParent true with a null parent
   * fails at addView below.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is named in the exception.
    int id;
    // Every failed lookup breaks out of this block with id holding the ID that failed, and falls
    // through to the shared error path. The return at the end runs only when all twenty-four
    // lookups have succeeded.
    missingId: {
      id = R.id.btn_register;
      RTextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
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

      id = R.id.et_ver_code;
      EditText etVerCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerCode == null) {
        break missingId;
      }

      id = R.id.in_title;
      // The included header is first fetched as a plain View, so its absence goes through the same
      // missing-ID path as every other child before it is handed to the nested bind.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups run, so anything
      // ItemHeadTilteBlackBinding.bind throws surfaces before iv_hide_show and the later IDs are
      // checked.
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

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

      id = R.id.ly_verifi_code;
      LinearLayout lyVerifiCode = ViewBindings.findChildViewById(rootView, id);
      if (lyVerifiCode == null) {
        break missingId;
      }

      id = R.id.tv_change_login;
      TextView tvChangeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLogin == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_goto_login;
      TextView tvGotoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoLogin == null) {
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

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The constructor receives binding_inTitle rather than the raw in_title view. The cast
      // requires the layout root to be a ConstraintLayout, and any other root type throws
      // ClassCastException.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, btnRegister, cbProtocol,
          etPassword, etUser, etVerCode, binding_inTitle, ivHideShow, ivLogoSmall, ivQq, ivWeixin,
          lyOauth, lyPassword, lyProtocol, lyUser, lyVerifiCode, tvChangeLogin, tvGetCode,
          tvGotoLogin, tvLoginAccount, tvLoginAccountEmail, tvProtocolShort, view1, view2, view3);
    }
    // Turns the failing ID into its resource name for the message. For example, if only view3 were
    // absent, all earlier lookups would pass and the message would end in id/view3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
