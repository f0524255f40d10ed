/*
 * Binds the activity_userinfo_edit layout's views to typed final fields, with the included
 * in_title view wrapped in its own binding. The inflate overloads pass the root to bind, which
 * looks up five ids in order. bind throws a NullPointerException naming the first missing one, so
 * each returned instance is complete.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;

public final class ActivityUserinfoEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stores the result of ItemHeadTilteBlackBinding.bind on the in_title view rather than the view
   * itself.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final LinearLayout lyAvatar;

  @NonNull
  public final LinearLayout lyNickname;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private ActivityUserinfoEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull LinearLayout lyAvatar,
      @NonNull LinearLayout lyNickname, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.lyAvatar = lyAvatar;
    this.lyNickname = lyNickname;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserinfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserinfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off so the inflater returns the layout's root for bind, not the parent; a
    // non-null parent can still supply its layout params.
    View root = inflater.inflate(R.layout.activity_userinfo_edit, parent, false);
    if (attachToParent) {
      // Called directly on parent, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserinfoEditBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // Each break leaves this block with id set to the failed lookup; only a full run reaches the
    // return.
    missingId: {
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle == null) {
        break missingId;
      }
      ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);

      id = R.id.ly_avatar;
      LinearLayout lyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (lyAvatar == null) {
        break missingId;
      }

      id = R.id.ly_nickname;
      LinearLayout lyNickname = ViewBindings.findChildViewById(rootView, id);
      if (lyNickname == null) {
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

      // Casts the root to ConstraintLayout only after all five views are found; any other root
      // type throws a ClassCastException here.
      return new ActivityUserinfoEditBinding((ConstraintLayout) rootView, binding_inTitle,
          lyAvatar, lyNickname, view1, view2);
    }
    // Turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
