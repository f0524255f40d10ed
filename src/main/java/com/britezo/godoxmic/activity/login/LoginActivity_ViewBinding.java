/*
 * Connects a login screen's credential inputs, protocol checkbox, password visibility toggle,
 * login button, and region and mode texts to the activity's fields, and routes twelve clickable
 * views to activity methods through debounced listeners. Views that are both fields and clickable
 * are found once and then cast. Click-only views, such as register, forgotten password and the
 * four third-party sign-in icons, are looked up but not stored on the activity. Each clickable
 * view is also kept in a private holder so unbind can detach its listener, and unbind may run only
 * once.
 */
package com.britezo.godoxmic.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britezo.godoxmic.R;
import com.ruffian.library.widget.RTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The twelve holder fields below each keep one clickable view from construction until unbind;
   * unbind dereferences all twelve without null checks, so the constructor must set every one.
   */
  private View view7f090085;

  private View view7f090125;

  private View view7f090077;

  private View view7f0902cf;

  private View view7f0902b4;

  private View view7f090113;

  private View view7f0902e5;

  private View view7f0902bf;

  private View view7f090132;

  private View view7f090124;

  private View view7f090121;

  private View view7f090139;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binding against the decor view requires the activity's layout to be in the window already,
    // since every lookup below is required.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.et_user = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'et_user'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // Found as a plain View first so the same object can be both cast into cb_protocol and given
    // the checkProtocol listener.
    view = Utils.findRequiredView(source, R.id.cb_protocol, "field 'cb_protocol' and method 'checkProtocol'");
    target.cb_protocol = Utils.castView(view, R.id.cb_protocol, "field 'cb_protocol'", ImageView.class);
    view7f090085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkProtocol();
      }
    });
    target.tv_protocol_short = Utils.findRequiredViewAsType(source, R.id.tv_protocol_short, "field 'tv_protocol_short'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_hide_show, "field 'iv_hide_show' and method 'controlPasswordHideOrShow'");
    target.iv_hide_show = Utils.castView(view, R.id.iv_hide_show, "field 'iv_hide_show'", ImageView.class);
    view7f090125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.controlPasswordHideOrShow();
      }
    });
    // A failed cast here, for instance if btn_login is not an RTextView in the layout, raises an
    // exception naming the field, and the views bound earlier stay assigned.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'login'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", RTextView.class);
    view7f090077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    target.ly_oauth = Utils.findRequiredViewAsType(source, R.id.ly_oauth, "field 'ly_oauth'", LinearLayout.class);
    target.ly_oauth_en = Utils.findRequiredViewAsType(source, R.id.ly_oauth_en, "field 'ly_oauth_en'", LinearLayout.class);
    target.ly_protocol = Utils.findRequiredViewAsType(source, R.id.ly_protocol, "field 'ly_protocol'", LinearLayout.class);
    // Clicks on tv_login_account call changeRegion, not a login method.
    view = Utils.findRequiredView(source, R.id.tv_login_account, "field 'tv_login_account' and method 'changeRegion'");
    target.tv_login_account = Utils.castView(view, R.id.tv_login_account, "field 'tv_login_account'", TextView.class);
    view7f0902cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeRegion();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_login, "field 'tv_change_login' and method 'changeLogin'");
    target.tv_change_login = Utils.castView(view, R.id.tv_change_login, "field 'tv_change_login'", TextView.class);
    view7f0902b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeLogin();
      }
    });
    target.tv_login_account_email = Utils.findRequiredViewAsType(source, R.id.tv_login_account_email, "field 'tv_login_account_email'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_activity_back, "method 'pressBack'");
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pressBack();
      }
    });
    // From here on, views are click-only: the description string mentions only the method, and the
    // activity receives no field for them.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'register'");
    view7f0902e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_passward, "method 'forgotPassword'");
    view7f0902bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'qqLogin'");
    view7f090132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLogin();
      }
    });
    // The holder for iv_weixin is view7f090139 even though it is bound after iv_qq and before
    // iv_google; holder names do not follow binding order, so match them by assignment, not
    // position.
    view = Utils.findRequiredView(source, R.id.iv_weixin, "method 'weixinLogin'");
    view7f090139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weixinLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_google, "method 'googleLogin'");
    view7f090124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleLogin();
      }
    });
    // iv_facebook is the last lookup, so if the facebook icon is absent, construction fails only
    // after every other field and listener is already set.
    view = Utils.findRequiredView(source, R.id.iv_facebook, "method 'facebookLogin'");
    view7f090121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookLogin();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting this.target to null first turns a second unbind into an IllegalStateException
    // instead of a repeated clear.
    this.target = null;

    target.et_user = null;
    target.et_password = null;
    target.cb_protocol = null;
    target.tv_protocol_short = null;
    target.iv_hide_show = null;
    target.btn_login = null;
    target.ly_oauth = null;
    target.ly_oauth_en = null;
    target.ly_protocol = null;
    target.tv_login_account = null;
    target.tv_change_login = null;
    target.tv_login_account_email = null;

    // Each listener captured the constructor's final target, so removing it cuts the path from the
    // views back to the activity; the holders are then nulled so this binding drops the views too.
    view7f090085.setOnClickListener(null);
    view7f090085 = null;
    view7f090125.setOnClickListener(null);
    view7f090125 = null;
    view7f090077.setOnClickListener(null);
    view7f090077 = null;
    view7f0902cf.setOnClickListener(null);
    view7f0902cf = null;
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
    view7f0902e5.setOnClickListener(null);
    view7f0902e5 = null;
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
    view7f090132.setOnClickListener(null);
    view7f090132 = null;
    view7f090139.setOnClickListener(null);
    view7f090139 = null;
    view7f090124.setOnClickListener(null);
    view7f090124 = null;
    view7f090121.setOnClickListener(null);
    view7f090121 = null;
  }
}
