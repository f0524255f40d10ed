/*
 * Binds the email-binding screen layout: inflate builds the tree from activity_bind_email,
 * attaches it only on request, and passes the root to bind. bind resolves ten required children by
 * id into public final fields, and wraps the title include in an ItemHeadTilteBlackBinding. Three
 * views are checked before the title here, so a missing btn_finish is reported ahead of a missing
 * in_title.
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

public final class ActivityBindEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnFinish;

  @NonNull
  public final EditText etVerCode;

  @NonNull
  public final EditText etWritePhone;

  /**
   * Holds the binding made from the view under in_title, not the raw view.
   */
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
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * The parameter order differs from the lookup order in bind, so a new field must be placed in
   * both the signature and the final call to match.
   */
  private ActivityBindEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnFinish, @NonNull EditText etVerCode, @NonNull EditText etWritePhone,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull LinearLayout lyUser,
      @NonNull LinearLayout lyVerifiCode, @NonNull TextView tvBindPhone,
      @NonNull TextView tvGetCode, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.etVerCode = etVerCode;
    this.etWritePhone = etWritePhone;
    this.inTitle = inTitle;
    this.lyUser = lyUser;
    this.lyVerifiCode = lyVerifiCode;
    this.tvBindPhone = tvBindPhone;
    this.tvGetCode = tvGetCode;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the explicit addView attaches the root, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindEmailBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // These first three lookups sit outside the title branch, so a break from any of them exits
      // before in_title is searched.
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
      EditText etWritePhone = ViewBindings.findChildViewById(rootView, id);
      if (etWritePhone == null) {
        break missingId;
      }

      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      // When in_title is absent, this block is skipped and control falls to the throw with id
      // still set to R.id.in_title.
      if (inTitle != null) {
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

        // Reached only when all ten children were found.
        return new ActivityBindEmailBinding((ConstraintLayout) rootView, btnFinish, etVerCode,
            etWritePhone, binding_inTitle, lyUser, lyVerifiCode, tvBindPhone, tvGetCode, view1,
            view2);
      }
    }
    // For example, if et_ver_code is absent, id holds R.id.et_ver_code when the block is left, and
    // getResourceName puts that resource's full name into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
