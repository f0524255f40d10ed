/*
 * Inflates or wraps the item_head_tilte_black layout and binds its RelativeLayout root to two
 * ImageViews and two TextViews. Both inflate overloads route through bind. bind looks up the
 * children in order and exposes the root a second time as rlHead. It returns a complete binding or
 * throws a NullPointerException naming the first missing id.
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

public final class ItemHeadTilteBlackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivActivityBack;

  @NonNull
  public final ImageView ivFunc;

  /**
   * Refers to the same object as rootView, since bind assigns the cast root to it.
   */
  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvHeadTitle;

  @NonNull
  public final TextView tvSave;

  private ItemHeadTilteBlackBinding(@NonNull RelativeLayout rootView,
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
  public static ItemHeadTilteBlackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadTilteBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself, and parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_head_tilte_black, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadTilteBlackBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the error path can name the first missing view.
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

      // rlHead is the root itself, so no lookup is needed and this step can never break out; id is
      // left unchanged.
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

      // Passes the root both as rootView and, through rlHead, as the public field. A root that is
      // not a RelativeLayout has already thrown ClassCastException at the earlier cast.
      return new ItemHeadTilteBlackBinding((RelativeLayout) rootView, ivActivityBack, ivFunc, rlHead,
          tvHeadTitle, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
