/*
 * Inflates or wraps the item_head_tilte_tran layout and binds its RelativeLayout root to two
 * ImageViews and two TextViews. Both inflate overloads route through bind. bind searches for the
 * four children in a fixed order and reuses the root as rlHead. It returns a binding only when
 * every child exists; otherwise it throws a NullPointerException that names the first absent id.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;

public final class ItemHeadTilteTranBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivActivityBack;

  @NonNull
  public final ImageView ivFunc;

  /**
   * Always the same object as rootView, because bind fills it from the cast root rather than from
   * a lookup.
   */
  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvHeadTitle;

  @NonNull
  public final TextView tvSave;

  private ItemHeadTilteTranBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivActivityBack, @NonNull ImageView ivFunc,
      @NonNull RelativeLayout rlHead, @NonNull TextView tvHeadTitle, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.ivActivityBack = ivActivityBack;
    this.ivFunc = ivFunc;
    this.rlHead = rlHead;
    this.tvHeadTitle = tvHeadTitle;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadTilteTranBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadTilteTranBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root instead of the parent.
    View root = inflater.inflate(R.layout.item_head_tilte_tran, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadTilteTranBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress. For example, if iv_activity_back, iv_func and
    // tv_head_title are found but tv_save is not, the message names tv_save.
    int id;
    missingId: {
      id = R.id.iv_activity_back;
      ImageView ivActivityBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityBack == null) {
        break missingId;
      }

      id = R.id.iv_func;
      ImageView ivFunc = ViewBindings.findChildViewById(rootView, id);
      if (ivFunc == null) {
        break missingId;
      }

      // The root needs no search and cannot be missing, so this step leaves id untouched.
      RelativeLayout rlHead = (RelativeLayout) rootView;

      id = R.id.tv_head_title;
      TextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The constructor receives the root twice, once as rootView and once as rlHead; the earlier
      // cast has already rejected any root that is not a RelativeLayout.
      return new ItemHeadTilteTranBinding((RelativeLayout) rootView, ivActivityBack, ivFunc, rlHead,
          tvHeadTitle, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
