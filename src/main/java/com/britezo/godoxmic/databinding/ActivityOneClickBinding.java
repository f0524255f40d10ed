/*
 * Binds the one-click screen layout, giving typed, non-null access to its six child views and its
 * LinearLayout root. Both inflate overloads build the tree from R.layout.activity_one_click and
 * always finish in bind. bind looks each child up in a fixed order and either returns a complete
 * binding or throws an exception naming the first missing ID.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;

public final class ActivityOneClickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOneClick;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final ImageView ivLogoSmall;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvPhonenum;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityOneClickBinding(@NonNull LinearLayout rootView, @NonNull Button btnOneClick,
      @NonNull CheckBox cbProtocol, @NonNull ImageView ivLogoSmall, @NonNull TextView tvOtherLogin,
      @NonNull TextView tvPhonenum, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.btnOneClick = btnOneClick;
    this.cbProtocol = cbProtocol;
    this.ivLogoSmall = ivLogoSmall;
    this.tvOtherLogin = tvOtherLogin;
    this.tvPhonenum = tvPhonenum;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; attaching is done afterwards with
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityOneClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_one_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneClickBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is named in the exception.
    int id;
    // Any null lookup breaks to the code after the block with id set to the failing ID. Because
    // the lookups run in this order, a missing btn_one_click is reported even when later views are
    // also absent.
    missingId: {
      id = R.id.btn_one_click;
      Button btnOneClick = ViewBindings.findChildViewById(rootView, id);
      if (btnOneClick == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      // The view type is inferred from this declaration, so the view under cb_protocol must be a
      // CheckBox in this layout or the assignment throws ClassCastException.
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.iv_logo_small;
      ImageView ivLogoSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoSmall == null) {
        break missingId;
      }

      id = R.id.tv_other_login;
      TextView tvOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      id = R.id.tv_phonenum;
      TextView tvPhonenum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonenum == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, which matches the type getRoot
      // returns.
      return new ActivityOneClickBinding((LinearLayout) rootView, btnOneClick, cbProtocol,
          ivLogoSmall, tvOtherLogin, tvPhonenum, tvProtocol);
    }
    // Converts the ID to its resource name, so the exception text ends in something like
    // id/tv_protocol instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
