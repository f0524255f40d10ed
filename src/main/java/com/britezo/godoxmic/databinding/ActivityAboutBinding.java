/*
 * Binds the about screen's layout: inflate builds the view tree from activity_about, attaches it
 * to a parent only on request, and passes the root to bind. bind looks up every required child by
 * id and stores each one in a public final field. The included title is wrapped in its own
 * ItemHeadTilteBlackBinding rather than kept as a plain View. The constructor is private, so bind
 * is the only way to get an instance, and every field is set once one exists.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;
import com.ruffian.library.widget.RTextView;

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the view it is given to ConstraintLayout, so a layout
   * with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built by passing the view found under in_title to ItemHeadTilteBlackBinding.bind, so callers
   * reach the title's children through this object.
   */
  @NonNull
  public final ItemHeadTilteBlackBinding inTitle;

  @NonNull
  public final ImageView ivLogoSmall;

  @NonNull
  public final LinearLayout lyRateUs;

  @NonNull
  public final LinearLayout lyUserPrivacy;

  @NonNull
  public final LinearLayout lyUserProtocol;

  @NonNull
  public final LinearLayout lyVersion;

  @NonNull
  public final RTextView tvIcp;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  private ActivityAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemHeadTilteBlackBinding inTitle, @NonNull ImageView ivLogoSmall,
      @NonNull LinearLayout lyRateUs, @NonNull LinearLayout lyUserPrivacy,
      @NonNull LinearLayout lyUserProtocol, @NonNull LinearLayout lyVersion,
      @NonNull RTextView tvIcp, @NonNull TextView tvVersion, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4) {
    this.rootView = rootView;
    this.inTitle = inTitle;
    this.ivLogoSmall = ivLogoSmall;
    this.lyRateUs = lyRateUs;
    this.lyUserPrivacy = lyUserPrivacy;
    this.lyUserProtocol = lyUserProtocol;
    this.lyVersion = lyVersion;
    this.tvIcp = tvIcp;
    this.tvVersion = tvVersion;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false for attachment lets the inflater build the root's
    // layout params for that parent, and leaves attaching to the explicit addView below. When
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first missing id, so only that one is
      // reported even if several are absent.
      id = R.id.in_title;
      View inTitle = ViewBindings.findChildViewById(rootView, id);
      if (inTitle != null) {
        ItemHeadTilteBlackBinding binding_inTitle = ItemHeadTilteBlackBinding.bind(inTitle);
        id = R.id.iv_logo_small;
        ImageView ivLogoSmall = ViewBindings.findChildViewById(rootView, id);
        if (ivLogoSmall == null) {
          break missingId;
        }

        id = R.id.ly_rate_us;
        LinearLayout lyRateUs = ViewBindings.findChildViewById(rootView, id);
        if (lyRateUs == null) {
          break missingId;
        }

        id = R.id.ly_user_privacy;
        LinearLayout lyUserPrivacy = ViewBindings.findChildViewById(rootView, id);
        if (lyUserPrivacy == null) {
          break missingId;
        }

        id = R.id.ly_user_protocol;
        LinearLayout lyUserProtocol = ViewBindings.findChildViewById(rootView, id);
        if (lyUserProtocol == null) {
          break missingId;
        }

        id = R.id.ly_version;
        LinearLayout lyVersion = ViewBindings.findChildViewById(rootView, id);
        if (lyVersion == null) {
          break missingId;
        }

        id = R.id.tv_icp;
        RTextView tvIcp = ViewBindings.findChildViewById(rootView, id);
        if (tvIcp == null) {
          break missingId;
        }

        id = R.id.tv_version;
        TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
        if (tvVersion == null) {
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

        id = R.id.view3;
        View view3 = ViewBindings.findChildViewById(rootView, id);
        if (view3 == null) {
          break missingId;
        }

        id = R.id.view4;
        View view4 = ViewBindings.findChildViewById(rootView, id);
        if (view4 == null) {
          break missingId;
        }

        // Reached only when all twelve children were found.
        return new ActivityAboutBinding((ConstraintLayout) rootView, binding_inTitle, ivLogoSmall,
            lyRateUs, lyUserPrivacy, lyUserProtocol, lyVersion, tvIcp, tvVersion, view1, view2,
            view3, view4);
      }
    }
    // getResourceName turns the int id into its full resource name. For example, if ly_version is
    // missing, id still holds R.id.ly_version at the break, so the message names ly_version rather
    // than a bare number. A missing in_title also ends here, because that branch skips the return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
