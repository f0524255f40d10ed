/*
 * Binds the retrieve-password layout's views to typed, final fields so callers can reach each
 * widget without doing their own lookups. Instances come only from bind, either called directly on
 * an existing view tree or reached through the inflate overloads after they build the tree. bind
 * resolves every required child by id in a fixed order. It constructs the binding only when all of
 * them exist, and otherwise throws naming the first absent id. The title area is exposed as a
 * nested binding rather than a raw view.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityRetrievePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnNext;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final EditText etVerCode;

  /**
   * Holds a binding wrapped around the view found under in_title, not that view itself.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final LinearLayout lyUser;

  @NonNull
  public final LinearLayout lyVerifiCode;

  @NonNull
  public final TextView tvChangeLogin;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLoginAccount;

  @NonNull
  public final TextView tvLoginAccountEmail;

  @NonNull
  public final TextView tvRetrievePassword;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private ActivityRetrievePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnNext, @NonNull EditText etUser, @NonNull EditText etVerCode,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull LinearLayout lyUser,
      @NonNull LinearLayout lyVerifiCode, @NonNull TextView tvChangeLogin,
      @NonNull TextView tvGetCode, @NonNull TextView tvLoginAccount,
      @NonNull TextView tvLoginAccountEmail, @NonNull TextView tvRetrievePassword,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etUser = etUser;
    this.etVerCode = etVerCode;
    this.inTitle = inTitle;
    this.lyUser = lyUser;
    this.lyVerifiCode = lyVerifiCode;
    this.tvChangeLogin = tvChangeLogin;
    this.tvGetCode = tvGetCode;
    this.tvLoginAccount = tvLoginAccount;
    this.tvLoginAccountEmail = tvLoginAccountEmail;
    this.tvRetrievePassword = tvRetrievePassword;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast; bind
   * performs it once.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the root's
    // layout_* attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can build LayoutParams, while attach stays false so the
    // inflater returns the layout root rather than the parent. Attaching is left to the step
    // below.
    View root = inflater.inflate(R.layout.activity_retrieve_password, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetrievePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block, skipping construction and reaching the throw below
    // with id still holding the failed id. For example, if btn_next and et_user resolve but
    // et_ver_code does not, the message ends with et_ver_code's full resource name.
    missingId: {
      id = R.id.btn_next;
      RTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // A failure inside the nested bind propagates from there as is, not through the missing-id
      // report below.
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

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

      id = R.id.tv_retrieve_password;
      TextView tvRetrievePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvRetrievePassword == null) {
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

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new ActivityRetrievePasswordBinding((ConstraintLayout) rootView, btnNext, etUser,
          etVerCode, binding_inTitle, lyUser, lyVerifiCode, tvChangeLogin, tvGetCode,
          tvLoginAccount, tvLoginAccountEmail, tvRetrievePassword, view1, view2);
    }
    // getResourceName turns the numeric id back into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
