/*
 * Binds the voice_control_view_layout layout: a ConstraintLayout root holding a centre
 * FrameLayout, add and minus icons, a SeekArcView, and four TextViews for the level, its maximum,
 * minimum and unit. inflate builds the tree and passes it to bind, which finds all eight children
 * by ID in declaration order. bind then either returns a binding with direct references or throws.
 * None of the public fields can be null after a successful bind, because bind refuses to construct
 * the binding otherwise.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.view.SeekArcView;

public final class VoiceControlViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCenterSlideArc;

  @NonNull
  public final ImageView ivAddIcon;

  @NonNull
  public final ImageView ivMinusIcon;

  @NonNull
  public final SeekArcView saSeekArc;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelMax;

  @NonNull
  public final TextView tvLevelMin;

  @NonNull
  public final TextView tvLevelUnit;

  private VoiceControlViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCenterSlideArc, @NonNull ImageView ivAddIcon,
      @NonNull ImageView ivMinusIcon, @NonNull SeekArcView saSeekArc, @NonNull TextView tvLevel,
      @NonNull TextView tvLevelMax, @NonNull TextView tvLevelMin, @NonNull TextView tvLevelUnit) {
    this.rootView = rootView;
    this.flCenterSlideArc = flCenterSlideArc;
    this.ivAddIcon = ivAddIcon;
    this.ivMinusIcon = ivMinusIcon;
    this.saSeekArc = saSeekArc;
    this.tvLevel = tvLevel;
    this.tvLevelMax = tvLevelMax;
    this.tvLevelMin = tvLevelMin;
    this.tvLevelUnit = tvLevelUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceControlViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceControlViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so parent only lends layout params. It is then added
    // explicitly when attachToParent is true, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.voice_control_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceControlViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so a break lands at the throw with id set to the
    // missing child. For example, if only tv_level_max is absent, the first five lookups succeed
    // and the message names tv_level_max.
    missingId: {
      id = R.id.fl_center_slide_arc;
      FrameLayout flCenterSlideArc = ViewBindings.findChildViewById(rootView, id);
      if (flCenterSlideArc == null) {
        break missingId;
      }

      id = R.id.iv_add_icon;
      ImageView ivAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddIcon == null) {
        break missingId;
      }

      id = R.id.iv_minus_icon;
      ImageView ivMinusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMinusIcon == null) {
        break missingId;
      }

      id = R.id.sa_seek_arc;
      // findChildViewById is generic, so the result is cast to SeekArcView on assignment. A view
      // with this ID but of a different class fails with ClassCastException rather than the
      // missing-view message.
      SeekArcView saSeekArc = ViewBindings.findChildViewById(rootView, id);
      if (saSeekArc == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_max;
      TextView tvLevelMax = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelMax == null) {
        break missingId;
      }

      id = R.id.tv_level_min;
      TextView tvLevelMin = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelMin == null) {
        break missingId;
      }

      id = R.id.tv_level_unit;
      TextView tvLevelUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelUnit == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout and runs only after every child has been found.
      return new VoiceControlViewLayoutBinding((ConstraintLayout) rootView, flCenterSlideArc,
          ivAddIcon, ivMinusIcon, saSeekArc, tvLevel, tvLevelMax, tvLevelMin, tvLevelUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
