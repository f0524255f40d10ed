/*
 * Binds the activity_web_manager layout's views to typed final fields: an ImageView, a
 * RelativeLayout, a TextView and a MyWebView under a LinearLayout root. The inflate overloads pass
 * the root to bind, which looks up four ids in order. bind throws a NullPointerException naming
 * the first missing one, so a returned instance holds no null views.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.view.MyWebView;

public final class ActivityWebManagerBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that type; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActivityBack;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView tvHeadTitle;

  /**
   * Found by the webView1 id and typed as MyWebView; a view of another class under that id fails
   * the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final MyWebView webView1;

  private ActivityWebManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivActivityBack, @NonNull RelativeLayout rlHead,
      @NonNull TextView tvHeadTitle, @NonNull MyWebView webView1) {
    this.rootView = rootView;
    this.ivActivityBack = ivActivityBack;
    this.rlHead = rlHead;
    this.tvHeadTitle = tvHeadTitle;
    this.webView1 = webView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off so bind receives the layout root rather than the parent, which may
    // still supply layout params.
    View root = inflater.inflate(R.layout.activity_web_manager, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebManagerBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // A failed lookup breaks out with id still holding the failed id, skipping the return and
    // reaching the throw.
    missingId: {
      id = R.id.iv_activity_back;
      ImageView ivActivityBack = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityBack == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.tv_head_title;
      TextView tvHeadTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadTitle == null) {
        break missingId;
      }

      id = R.id.webView1;
      MyWebView webView1 = ViewBindings.findChildViewById(rootView, id);
      if (webView1 == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once all four views are found.
      return new ActivityWebManagerBinding((LinearLayout) rootView, ivActivityBack, rlHead,
          tvHeadTitle, webView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
