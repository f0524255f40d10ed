/*
 * Gives typed access to the text field, title bar and view1 of the activity_change_nickname
 * layout. inflate builds the tree and delegates to bind, which checks et_user, in_title and view1
 * in that order and wraps in_title in ItemHeadTilteBlackBinding. The binding is constructed only
 * when all three views exist; otherwise bind throws, naming the first missing id.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;

public final class ActivityChangeNicknameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final View view1;

  private ActivityChangeNicknameBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etUser, @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull View view1) {
    this.rootView = rootView;
    this.etUser = etUser;
    this.inTitle = inTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_nickname, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeNicknameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_user;
      EditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.in_title;
      // in_title is first found as a plain View and only then wrapped by
      // ItemHeadTilteBlackBinding.bind. An exception raised by that call propagates directly and
      // is not reported through id.
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; binding any other root throws
      // ClassCastException.
      return new ActivityChangeNicknameBinding((ConstraintLayout) rootView, etUser,
          binding_inTitle, view1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
