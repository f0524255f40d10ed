/*
 * Binds an email-binding screen's input fields, code button, finish button and title to its
 * activity, and attaches debounced click handlers that call getCaptcha, finishSet and pressBack on
 * the activity. Each view that is both stored and clickable is found once and then cast to the
 * field's type, and the same view is kept in a private field so unbind can remove its listener.
 * unbind clears every stored reference and may be called only once.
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

public class BindEmailActivity_ViewBinding implements Unbinder {
  private BindEmailActivity target;

  private View view7f0902c0;

  private View view7f090073;

  private View view7f090113;

  public BindEmailActivity_ViewBinding(BindEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindEmailActivity_ViewBinding(final BindEmailActivity target, View source) {
    this.target = target;

    View view;
    target.et_write_phone = Utils.findRequiredViewAsType(source, R.id.et_write_phone, "field 'et_write_phone'", EditText.class);
    target.et_ver_code = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'et_ver_code'", EditText.class);
    // The description string names both the field and the method, so the error for an absent view
    // points at both uses.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'getCaptcha'");
    // castView fails with an exception naming the field if the view found is not a TextView.
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    view7f0902c0 = view;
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
    BindEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_write_phone = null;
    target.et_ver_code = null;
    target.tv_get_code = null;
    target.btn_finish = null;
    target.tv_head_title = null;

    // Listeners are removed because each one holds the constructor's final target, which would
    // otherwise stay reachable from the views.
    view7f0902c0.setOnClickListener(null);
    view7f0902c0 = null;
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
  }
}
