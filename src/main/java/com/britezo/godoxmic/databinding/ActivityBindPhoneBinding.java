/*
 * Holds typed references to the views of the activity_bind_phone layout so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each required child by id, wraps the in_title subtree in its own binding, and hands
 * everything to the private constructor. A missing id ends bind with an exception, so a
 * constructed instance never holds a null view.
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

public final class ActivityBindPhoneBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is typed as ConstraintLayout because bind casts the view it
   * receives, and getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RTextView btnFinish;

  @NonNull
  public final EditText etVerCode;

  @NonNull
  public final EditText etWritePhone;

  /**
   * Holds a nested binding object rather than a View. bind builds it from the view found under
   * in_title.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final LinearLayout lyUser;

  @NonNull
  public final LinearLayout lyVerifiCode;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvBindPhone;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * The constructor is private, so instances only come from bind, and only after all eleven
   * lookups there have returned non-null views.
   */
  private ActivityBindPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull RTextView btnFinish,
      @NonNull EditText etVerCode, @NonNull EditText etWritePhone,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull LinearLayout lyUser,
      @NonNull LinearLayout lyVerifiCode, @NonNull TextView tvAreaCode,
      @NonNull TextView tvBindPhone, @NonNull TextView tvGetCode, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.etVerCode = etVerCode;
    this.etWritePhone = etWritePhone;
    this.inTitle = inTitle;
    this.lyUser = lyUser;
    this.lyVerifiCode = lyVerifiCode;
    this.tvAreaCode = tvAreaCode;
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
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so parent only
    // supplies layout params here. The explicit addView below does the attaching, and only when
    // the caller asks for it.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the id whose
    // lookup just failed.
    int id;
    // Each step stores the id before the lookup, and the first null breaks out of the block. Only
    // the first missing view in this order is reported; views listed later are never checked.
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
      EditText etWritePhone = ViewBindings.findChildViewById(rootView, id);
      if (etWritePhone == null) {
        break missingId;
      }

      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      // in_title is found as a plain View and then wrapped by ItemHeadTilteBlackBinding.bind. That
      // call runs before any of the later lookups.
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

      id = R.id.tv_area_code;
      TextView tvAreaCode = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaCode == null) {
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

      // This line is reached only when every lookup succeeded. The cast throws ClassCastException
      // if the root passed to bind is not a ConstraintLayout.
      return new ActivityBindPhoneBinding((ConstraintLayout) rootView, btnFinish, etVerCode,
          etWritePhone, binding_inTitle, lyUser, lyVerifiCode, tvAreaCode, tvBindPhone, tvGetCode,
          view1, view2);
    }
    // Turns the numeric id into its full resource name, in the form "package:id/entry", e.g.
    // "com.britezo.godoxmic:id/tv_get_code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
