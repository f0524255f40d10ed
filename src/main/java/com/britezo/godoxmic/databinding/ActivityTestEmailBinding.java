/*
 * Binds the test-email layout's two Buttons and two EditTexts, plus its LinearLayout root, to
 * public final fields. inflate builds the tree, optionally attaches it, and delegates to bind.
 * bind resolves the four ids in declaration order and builds the instance only when all resolve,
 * so no field is ever null. The layout's ids are camelCase, matching the field names directly.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;

public final class ActivityTestEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btGetNum;

  @NonNull
  public final Button btSubmit;

  @NonNull
  public final EditText etInputEmail;

  @NonNull
  public final EditText etInputGetNum;

  private ActivityTestEmailBinding(@NonNull LinearLayout rootView, @NonNull Button btGetNum,
      @NonNull Button btSubmit, @NonNull EditText etInputEmail, @NonNull EditText etInputGetNum) {
    this.rootView = rootView;
    this.btGetNum = btGetNum;
    this.btSubmit = btSubmit;
    this.etInputEmail = etInputEmail;
    this.etInputGetNum = etInputGetNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the root; attachment to a non-null parent happens
    // below.
    View root = inflater.inflate(R.layout.activity_test_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestEmailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null result breaks here with id still set to the failed lookup. For example, if btGetNum
    // and btSubmit resolve but etInputEmail does not, the exception reports etInputEmail's
    // resource name and etInputGetNum is never looked up.
    missingId: {
      id = R.id.btGetNum;
      Button btGetNum = ViewBindings.findChildViewById(rootView, id);
      if (btGetNum == null) {
        break missingId;
      }

      id = R.id.btSubmit;
      Button btSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btSubmit == null) {
        break missingId;
      }

      id = R.id.etInputEmail;
      EditText etInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (etInputEmail == null) {
        break missingId;
      }

      id = R.id.etInputGetNum;
      EditText etInputGetNum = ViewBindings.findChildViewById(rootView, id);
      if (etInputGetNum == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityTestEmailBinding((LinearLayout) rootView, btGetNum, btSubmit,
          etInputEmail, etInputGetNum);
    }
    // The resource name replaces the bare integer so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
