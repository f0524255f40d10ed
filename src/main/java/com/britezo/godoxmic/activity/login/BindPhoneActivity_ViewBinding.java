/*
 * Attaches the activity's phone-number form views to its fields and wires four clickable views
 * (code request, finish, area code and back) to getCaptcha, finishSet, changeRegion and pressBack
 * through debounced listeners. For each clickable view that is also a field, one lookup feeds both
 * the cast field and a private holder used later to detach the listener. unbind reverses all of
 * this and throws on a second call.
 */
package com.britezo.godoxmic.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britezo.godoxmic.R;
import com.ruffian.library.widget.RTextView;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Each of these holder fields stays non-null from construction until unbind, which dereferences
   * them without a null check.
   */
  private View view7f0902c0;

  private View view7f090073;

  private View view7f0902a3;

  private View view7f090113;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.et_write_phone = Utils.findRequiredViewAsType(source, R.id.et_write_phone, "field 'et_write_phone'", EditText.class);
    target.et_ver_code = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'et_ver_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'getCaptcha'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    view7f0902c0 = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself through a post on
    // the main thread, so two taps that land before that post runs produce a single getCaptcha
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCaptcha();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'finishSet'");
    target.btn_finish = Utils.castView(view, R.id.btn_finish, "field 'btn_finish'", RTextView.class);
    view7f090073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishSet();
      }
    });
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    // The area-code text is both stored and clickable, so it is bound like tv_get_code: found
    // once, cast, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'tv_area_code' and method 'changeRegion'");
    target.tv_area_code = Utils.castView(view, R.id.tv_area_code, "field 'tv_area_code'", TextView.class);
    view7f0902a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeRegion();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'pressBack'");
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressBack();
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means a repeated unbind throws before touching any field or
    // listener.
    this.target = null;

    target.et_write_phone = null;
    target.et_ver_code = null;
    target.tv_get_code = null;
    target.btn_finish = null;
    target.tv_head_title = null;
    target.tv_area_code = null;

    view7f0902c0.setOnClickListener(null);
    view7f0902c0 = null;
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f0902a3.setOnClickListener(null);
    view7f0902a3 = null;
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
  }
}
