/*
 * Binds the account security layout: inflate builds the tree from activity_account_security,
 * attaches it to a parent only on request, and passes the root to bind. bind resolves twenty-three
 * required children by id and stores them in public final fields. The title include becomes an
 * ItemHeadTilteBlackBinding, while the rest keep the view types declared on their fields. The
 * constructor is private, so bind is the only way to get an instance, and a binding either holds
 * every child or is never made.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityAccountSecurityBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout, so a layout with any other root type
   * fails with a ClassCastException before any field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the view found under in_title through ItemHeadTilteBlackBinding.bind, so the title's
   * children are reached through this object rather than looked up again.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final LinearLayout lyAccount1;

  @NonNull
  public final LinearLayout lyBind;

  @NonNull
  public final LinearLayout lyChangeEmail;

  @NonNull
  public final LinearLayout lyChangePassword;

  @NonNull
  public final LinearLayout lyChangePhone;

  @NonNull
  public final LinearLayout lyLogout;

  @NonNull
  public final RelativeLayout rlQq;

  @NonNull
  public final RelativeLayout rlWechat;

  /**
   * The bind and unbind views for each account type are separate fields, and bind requires all
   * four of them to be present.
   */
  @NonNull
  public final RTextView tvBindQq;

  @NonNull
  public final RTextView tvBindWechat;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailText;

  @NonNull
  public final TextView tvOtherAccount;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneText;

  @NonNull
  public final RTextView tvUnbindQq;

  @NonNull
  public final RTextView tvUnbindWechat;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Takes the root and the twenty-three children in the same order as the fields. bind is the only
   * caller, so when a field is added or moved, the argument list at the end of bind must be
   * changed to match.
   */
  private ActivityAccountSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ImageView ivQq,
      @NonNull ImageView ivWechat, @NonNull LinearLayout lyAccount1, @NonNull LinearLayout lyBind,
      @NonNull LinearLayout lyChangeEmail, @NonNull LinearLayout lyChangePassword,
      @NonNull LinearLayout lyChangePhone, @NonNull LinearLayout lyLogout,
      @NonNull RelativeLayout rlQq, @NonNull RelativeLayout rlWechat, @NonNull RTextView tvBindQq,
      @NonNull RTextView tvBindWechat, @NonNull TextView tvEmail, @NonNull TextView tvEmailText,
      @NonNull TextView tvOtherAccount, @NonNull TextView tvPassword, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneText, @NonNull RTextView tvUnbindQq,
      @NonNull RTextView tvUnbindWechat, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.lyAccount1 = lyAccount1;
    this.lyBind = lyBind;
    this.lyChangeEmail = lyChangeEmail;
    this.lyChangePassword = lyChangePassword;
    this.lyChangePhone = lyChangePhone;
    this.lyLogout = lyLogout;
    this.rlQq = rlQq;
    this.rlWechat = rlWechat;
    this.tvBindQq = tvBindQq;
    this.tvBindWechat = tvBindWechat;
    this.tvEmail = tvEmail;
    this.tvEmailText = tvEmailText;
    this.tvOtherAccount = tvOtherAccount;
    this.tvPassword = tvPassword;
    this.tvPhone = tvPhone;
    this.tvPhoneText = tvPhoneText;
    this.tvUnbindQq = tvUnbindQq;
    this.tvUnbindWechat = tvUnbindWechat;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; attachment is done
    // by the addView below. A true attachToParent with a null parent throws a NullPointerException
    // from addView.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The title is looked up first, and the remaining children are searched only inside the
      // branch where it was found.
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle != null) {
        // Any failure inside ItemHeadTilteBlackBinding.bind surfaces from there, before the other
        // children are looked up.
        ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);
        id = R.id.iv_qq;
        // findChildViewById is generic, so the result is cast to the variable's declared type. A
        // view with this id but of another class throws a ClassCastException instead of being
        // reported as missing.
        ImageView ivQq = ViewBindings.findChildViewById(rootView, id);
        if (ivQq == null) {
          break missingId;
        }

        id = R.id.iv_wechat;
        ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
        if (ivWechat == null) {
          break missingId;
        }

        id = R.id.ly_account1;
        LinearLayout lyAccount1 = ViewBindings.findChildViewById(rootView, id);
        if (lyAccount1 == null) {
          break missingId;
        }

        id = R.id.ly_bind;
        LinearLayout lyBind = ViewBindings.findChildViewById(rootView, id);
        if (lyBind == null) {
          break missingId;
        }

        id = R.id.ly_change_email;
        LinearLayout lyChangeEmail = ViewBindings.findChildViewById(rootView, id);
        if (lyChangeEmail == null) {
          break missingId;
        }

        id = R.id.ly_change_password;
        LinearLayout lyChangePassword = ViewBindings.findChildViewById(rootView, id);
        if (lyChangePassword == null) {
          break missingId;
        }

        id = R.id.ly_change_phone;
        LinearLayout lyChangePhone = ViewBindings.findChildViewById(rootView, id);
        if (lyChangePhone == null) {
          break missingId;
        }

        id = R.id.ly_logout;
        LinearLayout lyLogout = ViewBindings.findChildViewById(rootView, id);
        if (lyLogout == null) {
          break missingId;
        }

        id = R.id.rl_qq;
        RelativeLayout rlQq = ViewBindings.findChildViewById(rootView, id);
        if (rlQq == null) {
          break missingId;
        }

        id = R.id.rl_wechat;
        RelativeLayout rlWechat = ViewBindings.findChildViewById(rootView, id);
        if (rlWechat == null) {
          break missingId;
        }

        id = R.id.tv_bind_qq;
        RTextView tvBindQq = ViewBindings.findChildViewById(rootView, id);
        if (tvBindQq == null) {
          break missingId;
        }

        id = R.id.tv_bind_wechat;
        RTextView tvBindWechat = ViewBindings.findChildViewById(rootView, id);
        if (tvBindWechat == null) {
          break missingId;
        }

        id = R.id.tv_email;
        TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
        if (tvEmail == null) {
          break missingId;
        }

        id = R.id.tv_email_text;
        TextView tvEmailText = ViewBindings.findChildViewById(rootView, id);
        if (tvEmailText == null) {
          break missingId;
        }

        id = R.id.tv_other_account;
        TextView tvOtherAccount = ViewBindings.findChildViewById(rootView, id);
        if (tvOtherAccount == null) {
          break missingId;
        }

        id = R.id.tv_password;
        TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
        if (tvPassword == null) {
          break missingId;
        }

        id = R.id.tv_phone;
        TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
        if (tvPhone == null) {
          break missingId;
        }

        id = R.id.tv_phone_text;
        TextView tvPhoneText = ViewBindings.findChildViewById(rootView, id);
        if (tvPhoneText == null) {
          break missingId;
        }

        id = R.id.tv_unbind_qq;
        RTextView tvUnbindQq = ViewBindings.findChildViewById(rootView, id);
        if (tvUnbindQq == null) {
          break missingId;
        }

        id = R.id.tv_unbind_wechat;
        RTextView tvUnbindWechat = ViewBindings.findChildViewById(rootView, id);
        if (tvUnbindWechat == null) {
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

        // Reached only after all twenty-three lookups succeed; the argument order must match the
        // constructor's parameters.
        return new ActivityAccountSecurityBinding((ConstraintLayout) rootView, binding_inTitle,
            ivQq, ivWechat, lyAccount1, lyBind, lyChangeEmail, lyChangePassword, lyChangePhone,
            lyLogout, rlQq, rlWechat, tvBindQq, tvBindWechat, tvEmail, tvEmailText, tvOtherAccount,
            tvPassword, tvPhone, tvPhoneText, tvUnbindQq, tvUnbindWechat, view1, view2);
      }
    }
    // Reports only the first id that failed in lookup order. For example, if iv_qq and tv_phone
    // were both missing, iv_qq is checked first, so the message names only iv_qq, and tv_phone
    // would surface on a later run once iv_qq exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
