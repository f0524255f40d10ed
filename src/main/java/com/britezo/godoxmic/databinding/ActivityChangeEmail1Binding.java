/*
 * Binds the required views of the activity_change_email1 layout, under a ConstraintLayout root, to
 * public final fields: a next button, a code entry field, a nested title binding, two containers,
 * three text views and two plain views. inflate creates the tree and calls bind. bind looks up the
 * ten ids in order and returns a binding only if all are present; otherwise it throws, naming the
 * first missing id.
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

public final class ActivityChangeEmail1Binding implements ViewBinding {
  /**
   * The root, exposed by getRoot and made a ConstraintLayout by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnNext;

  @NonNull
  public final EditText etVerCode;

  /**
   * A nested binding object, built in bind from the view found under in_title.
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

  /**
   * Typed as TextView, not EditText, so the view found under tv_write_email only needs to be a
   * TextView.
   */
  @NonNull
  public final TextView tvWriteEmail;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * The constructor is private; only bind calls it, after all ten lookups have returned views.
   */
  private ActivityChangeEmail1Binding(@NonNull ConstraintLayout rootView,
      @NonNull RTextView btnNext, @NonNull EditText etVerCode,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull LinearLayout lyUser,
      @NonNull LinearLayout lyVerifiCode, @NonNull TextView tvBindPhone, @NonNull TextView tvGetCode,
      @NonNull TextView tvWriteEmail, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etVerCode = etVerCode;
    this.inTitle = inTitle;
    this.lyUser = lyUser;
    this.lyVerifiCode = lyVerifiCode;
    this.tvBindPhone = tvBindPhone;
    this.tvGetCode = tvGetCode;
    this.tvWriteEmail = tvWriteEmail;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeEmail1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent for layout params and no attaching, leaving placement of
    // getRoot to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeEmail1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here stops the inflater from attaching on its own. parent only contributes layout
    // params, and the addView below handles attaching.
    View root = inflater.inflate(R.layout.activity_change_email1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeEmail1Binding bind(@NonNull View rootView) {
    // Declared before the labeled block so the id of the failed lookup is still available after a
    // break.
    int id;
    // Each lookup updates id and then breaks on null. If et_ver_code is missing, the exception
    // names et_ver_code, and in_title and the later ids are never looked up.
    missingId: {
      id = R.id.btn_next;
      RTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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
      // in_title is wrapped by ItemHeadTilteBlackBinding.bind as soon as it is found, before the
      // containers and text views are resolved.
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

      id = R.id.tv_write_email;
      TextView tvWriteEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvWriteEmail == null) {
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

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout,
      // after all ten children were found.
      return new ActivityChangeEmail1Binding((ConstraintLayout) rootView, btnNext, etVerCode,
          binding_inTitle, lyUser, lyVerifiCode, tvBindPhone, tvGetCode, tvWriteEmail, view1,
          view2);
    }
    // The message carries the resource name, e.g. "com.britezo.godoxmic:id/tv_write_email", rather
    // than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
