/*
 * Gives typed access to the views of the activity_change_phone2 layout: the phone and code fields,
 * the finish button, the title bar, two row layouts, three text views and two plain views. The
 * inflate overloads build the tree from that layout and hand its root to bind. bind checks each
 * required id in a fixed order, wraps in_title in ItemHeadTilteBlackBinding, and passes everything
 * to the private constructor. Since construction happens only after all lookups succeed, every
 * public field is non-null and never reassigned. Otherwise bind throws, naming the first missing
 * id.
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

public final class ActivityChangePhone2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnFinish;

  @NonNull
  public final EditText etVerCode;

  @NonNull
  public final EditText etWritePhone;

  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final LinearLayout lyUser;

  @NonNull
  public final LinearLayout lyVerifiCode;

  @NonNull
  public final TextView tvBindPhone;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvLoginAccount;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private ActivityChangePhone2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnFinish, @NonNull EditText etVerCode, @NonNull EditText etWritePhone,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull LinearLayout lyUser,
      @NonNull LinearLayout lyVerifiCode, @NonNull TextView tvBindPhone, @NonNull TextView tvGetCode,
      @NonNull TextView tvLoginAccount, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.etVerCode = etVerCode;
    this.etWritePhone = etWritePhone;
    this.inTitle = inTitle;
    this.lyUser = lyUser;
    this.lyVerifiCode = lyVerifiCode;
    this.tvBindPhone = tvBindPhone;
    this.tvGetCode = tvGetCode;
    this.tvLoginAccount = tvLoginAccount;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhone2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller receives a detached root
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhone2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params for the root; false keeps it
    // detached. The addView below attaches it only when attachToParent is true, and then parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_change_phone2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhone2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first writes its id, which is why the break knows what failed. Example: if
    // et_write_phone is absent, id was set to R.id.et_write_phone just before its search, so the
    // message names it even though btn_finish and et_ver_code were already found.
    missingId: {
      id = R.id.btn_finish;
      RTextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.et_ver_code;
      EditText etVerCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerCode == null) {
        break missingId;
      }

      id = R.id.et_write_phone;
      // The found view is cast to EditText on assignment, so a view with this id but another class
      // throws ClassCastException instead of reaching the missing-id path.
      EditText etWritePhone = ViewBindings.findChildViewById(rootView, id);
      if (etWritePhone == null) {
        break missingId;
      }

      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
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

      id = R.id.tv_bind_phone;
      TextView tvBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvBindPhone == null) {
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

      // The root cast to ConstraintLayout happens only here, after all views are found, so a wrong
      // root class is reported after the id checks.
      return new ActivityChangePhone2Binding((ConstraintLayout) rootView, btnFinish, etVerCode,
          etWritePhone, binding_inTitle, lyUser, lyVerifiCode, tvBindPhone, tvGetCode,
          tvLoginAccount, view1, view2);
    }
    // Reached only after a break. getResourceName gives the package:type/entry form of the id for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
