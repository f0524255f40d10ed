/*
 * Drives the login screen: it checks a phone or email account and password, posts them as JSON to
 * the normal login endpoint, and on success writes the returned profile into Prefs and opens
 * MainActivity. The QQ, WeChat, Google and Facebook buttons first run a ShareSDK authorization,
 * then forward the platform's identity or token to the OAuth login endpoint. That path goes to
 * BindPhoneActivity when the server reports no bound phone. The fields isPhoneLogin, countryCode
 * and isAgreenProtocol are shared state: the toggle, the region picker and the agreement checkbox
 * write them, and the login methods read them before sending. One lazily created ProgressDialog
 * serves every path and is dismissed in the onNext and onError of each request.
 */
package com.britezo.godoxmic.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.britezo.godoxmic.MyApp;
import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.MainActivity;
import com.britezo.godoxmic.activity.base.BaseActivity;
import com.britezo.godoxmic.activity.user.WebManagerActivity;
import com.britezo.godoxmic.bean.GoogleLoginBean;
import com.britezo.godoxmic.bean.UserBean;
import com.britezo.godoxmic.databinding.ActivityLoginBinding;
import com.britezo.godoxmic.dialog.ProgressDialog;
import com.britezo.godoxmic.net.RetrofitManager;
import com.britezo.godoxmic.util.NetworkUtil;
import com.britezo.godoxmic.util.Prefs;
import com.britezo.godoxmic.util.ToolUtil;
import com.ruffian.library.widget.helper.RTextViewHelper;
import com.sahooz.library.countrypicker.Country;
import com.sahooz.library.countrypicker.PickActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on BaseActivity with the generated ActivityLoginBinding; every view except the back arrow
 * is reached through the inherited binding field.
 */
public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    /**
     * Set to this in initView; the text watchers and span colors read it, so it is null until
     * initView has run.
     */
    Context mContext;
    /**
     * True while the password is masked; controlPasswordHideOrShow flips it and then picks the
     * icon and transformation from the new value.
     */
    boolean isPasswordHide = true;
    /**
     * Must be true before any login request is sent; checkProtocol toggles it, and onResume forces
     * it to true when the UI language is not Chinese.
     */
    boolean isAgreenProtocol = false;
    /**
     * Selects phone or email mode: decides which validator login() applies, which JSON key carries
     * the account, and whether tapping the region label opens the picker.
     */
    boolean isPhoneLogin = true;
    /**
     * Helper taken from the login button's getHelper(), used by the watchers to swap the button's
     * normal background color.
     */
    RTextViewHelper textViewHelper;
    /**
     * Created on first use by whichever login path runs first and reused afterwards, so every
     * attempt shows the same fragment under the tag ProDialog.
     */
    ProgressDialog dialog;
    /**
     * Calling code prefixed to phone accounts; it starts at 86, the value for which login() adds
     * the isMobileNOChina check, and onActivityResult replaces it with the picked country's code.
     */
    int countryCode = 86;

    /**
     * Returns the layout resource id expected by BaseActivity; the views this class uses come from
     * the binding built in inflateBinding.
     */
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Registers two identical watchers, one per field, so editing either field recomputes the
     * button's look from both fields. The change is only visual: the button stays clickable and
     * login() repeats the emptiness checks. Text is not trimmed here, so a field holding only
     * spaces turns the button to its active colors while login() still rejects it after trim().
     * Both watchers read mContext and textViewHelper, which initView must have set before text
     * first changes.
     */
    @Override
    protected void initEventAndData() {//控制登录按钮的状态
        binding.etUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields non-empty gives the pressed colors; either one empty, including
                // right after changeLogin clears them, restores the normal colors.
                if (!TextUtils.isEmpty(binding.etUser.getText().toString())&&
                        !TextUtils.isEmpty(binding.etPassword.getText().toString())) {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    binding.btnLogin.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                } else {
                    binding.btnLogin.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                }

            }
        });

        binding.etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the account watcher, so the result does not depend on which field
                // changed last.
                if (!TextUtils.isEmpty(binding.etUser.getText().toString())&&
                        !TextUtils.isEmpty(binding.etPassword.getText().toString())) {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    binding.btnLogin.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                } else {
                    binding.btnLogin.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                }
            }
        });

    }

    /**
     * Assigns the shared context and button helper, builds the agreement text with two tappable
     * ranges, and wires each button to its handler method.
     */
    @Override
    protected void initView() {
        mContext = this;
        textViewHelper = binding.btnLogin.getHelper();

        // The ranges below are fixed character offsets into this string resource, one pair per
        // language; if the translated text changes length the links land on other characters, and
        // an end past the text length makes setSpan throw IndexOutOfBoundsException.
        SpannableString span = new SpannableString(getString(R.string.login_protocol_short));
        int start1, end1, start2, end2;
        // Start is inclusive and end exclusive, so the first Chinese range spans 4 characters (7
        // to 11) and the first English range spans 14 (29 to 43).
        if (MyApp.getInstance().isChineseLanguage()) {
            start1 = 7;
            end1 = 11;
            start2 = 12;
            end2 = 16;

        } else {
            start1 = 29;
            end1 = 43;
            start2 = 48;
            end2 = 62;
        }

        // The first range opens the user agreement page in WebManagerActivity, choosing the
        // Chinese or English document by the current language and marking it with the isuser
        // extra.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, WebManagerActivity.class);
                if (MyApp.getInstance().isChineseLanguage()) {
                    intent.putExtra("url", "http://203.0.113.30:1080/agreement/user-agreement.html");
                } else {
                    intent.putExtra("url", "http://203.0.113.30:1080/agreement/user-agreement-en.html");
                }
                intent.putExtra("isuser",true);
                startActivity(intent);
            }

            // Keeps the default link styling, then overrides the color with colorAccent2 and turns
            // off the underline, so the range reads as colored text.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getColor(R.color.colorAccent2));
                ds.setUnderlineText(false);
            }
        }, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second range does the same for the privacy agreement, marked with the isprivacy
        // extra instead.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(LoginActivity.this, WebManagerActivity.class);
                if (MyApp.getInstance().isChineseLanguage()) {
                    intent.putExtra("url", "http://203.0.113.30:1080/agreement/privacy-agreement.html");
                } else {
                    intent.putExtra("url", "http://203.0.113.30:1080/agreement/privacy-agreement-en.html");
                }
                intent.putExtra("isprivacy",true);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getColor(R.color.colorAccent2));
                ds.setUnderlineText(false);
            }
        }, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvProtocolShort.setText(span);
        // LinkMovementMethod is what lets taps on a ClickableSpan reach its onClick; the
        // transparent highlight hides the press background over the tapped range.
        binding.tvProtocolShort.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvProtocolShort.setHighlightColor(Color.TRANSPARENT);

        // The back arrow is looked up by id instead of through the binding and only closes this
        // screen.
        findViewById(R.id.iv_activity_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.cbProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkProtocol();
            }
        });
        binding.ivHideShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controlPasswordHideOrShow();
            }
        });
        binding.tvChangeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLogin();
            }
        });

        // The region label opens the country picker, which changeRegion does only in phone mode.
        binding.tvLoginAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRegion();
            }
        });

        binding.ivFacebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                facebookLogin();
            }
        });

        binding.ivGoogle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                googleLogin();
            }
        });

        binding.ivWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weixinLogin();
            }
        });
        binding.ivQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                qqLogin();
            }
        });
        // The login button always calls login(), whatever colors the watchers gave it.
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        binding.tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        binding.tvForgotPassward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgotPassword();
            }
        });

    }

    /**
     * Applies language-dependent visibility on every resume, so a language change made on another
     * screen takes effect when the user returns here. Chinese shows the social-login row and the
     * agreement row. Other languages hide both and set isAgreenProtocol to true, so every login
     * path passes the agreement check without the checkbox. The English OAuth row is hidden in
     * both branches, and the Chinese branch leaves the flag as it was.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (MyApp.getInstance().isChineseLanguage()) {
            binding.lyOauth.setVisibility(View.VISIBLE);
            binding.lyOauthEn.setVisibility(View.GONE);
            binding.lyProtocol.setVisibility(View.VISIBLE);
        } else {
            binding.lyOauth.setVisibility(View.GONE);
            binding.lyOauthEn.setVisibility(View.GONE);
            binding.lyProtocol.setVisibility(View.GONE);
            isAgreenProtocol = true;
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: empty account, empty
     * password, no network, agreement not accepted, then account format. Only after all of them
     * pass does it show the progress dialog, disable the button so repeated taps send nothing
     * more, and send the request. onNext and onError both re-enable the button and dismiss the
     * dialog.
     */
    public void login() {
        // Both values are trimmed, so surrounding spaces never reach the server and a field of
        // only spaces counts as empty.
        String account = binding.etUser.getText().toString().trim();
        String password = binding.etPassword.getText().toString().trim();

        if (TextUtils.isEmpty(account)) {
            ToolUtil.showShort(mContext, getString(R.string.tip_temple_account));
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToolUtil.showShort(mContext, getString(R.string.tip_temple_password));
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
            ToolUtil.showShort(LoginActivity.this, getString(R.string.error_no_network));
            return;
        }

        if (!isAgreenProtocol) {
            ToolUtil.showShort(LoginActivity.this, getString(R.string.tip_protocol_check));
            return;
        }
        // Phone mode applies the general isMobileNO check for every region and adds the stricter
        // mainland check only when countryCode is 86; email mode checks isEmail alone.
        if (isPhoneLogin) {
            if (!ToolUtil.isMobileNO(account)) {
                ToolUtil.showShort(LoginActivity.this, getString(R.string.tip_error_phone_account));
                return;
            }
            if (countryCode == 86) {//如果是中国，验证是否是中国的手机号码
                if (!ToolUtil.isMobileNOChina(account)) {
                    ToolUtil.showShort(LoginActivity.this, getString(R.string.tip_error_phone_account));
                    return;
                }
            }
        } else {
            if (!ToolUtil.isEmail(account)) {
                ToolUtil.showShort(LoginActivity.this, getString(R.string.tip_error_email_account));
                return;
            }
        }

        if (dialog == null)
            dialog = new ProgressDialog();
        dialog.show(getSupportFragmentManager(), "ProDialog");
        try {
            binding.btnLogin.setEnabled(false);//设置为不可用状态
            JSONObject json = new JSONObject();
            // The account goes under the email or phone key; a phone is sent as code, hyphen,
            // number, so countryCode 44 with account 7700900123 becomes 44-7700900123.
            if (!isPhoneLogin) {
                json.put("email", account);
            } else {
                json.put("phone", countryCode + "-" + account);
            }
            json.put("password", password);
            // The JSON text is wrapped as an application/json UTF-8 body for the Retrofit service
            // call below.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    json.toString());

            // The request runs on the IO scheduler and results come back on the main thread, which
            // the observer relies on because it touches views and dialogs and starts activities.
            RetrofitManager.INSTANCE.getService().normalLogin(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(UserBean data) {
                            Log.i("mira", "data:" + data.isStatus());
                            binding.btnLogin.setEnabled(true);//设置为可用状态
                            if (dialog != null)
                                dialog.dismiss();
                            // The server message is shown whether or not status is true; a false
                            // status leaves the user on this screen with both fields unchanged.
                            ToolUtil.showShort(LoginActivity.this, data.getMsg());
                            if (data.isStatus()) {
                                // On success the login flag and the profile and binding fields
                                // from data.getData() go into Prefs before MainActivity opens;
                                // finish() takes this screen off the back stack.
                                Prefs.getInstance().saveBoolean("isloginsuccess", true);
                                Prefs.getInstance().saveString("userimg", data.getData().getAvatar());
                                Prefs.getInstance().saveString("usernickname", data.getData().getNickName());
                                Prefs.getInstance().saveString("phone", data.getData().getPhone());
                                Prefs.getInstance().saveString("email", data.getData().getEmail());
                                Prefs.getInstance().saveBoolean("isbindphone", data.getData().isBindPhone());
                                Prefs.getInstance().saveBoolean("isbindemail", data.getData().isBindEmail());
                                Prefs.getInstance().saveBoolean("isDefaultPass", data.getData().isDefaultPass());
                                Prefs.getInstance().saveBoolean("isbindwechat", data.getData().isBindWeChat());
                                Prefs.getInstance().saveBoolean("isbindqq", data.getData().isBindQQ());

                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }

                        // Restores the button, hides the dialog and shows the network message for
                        // transport errors.
                        @Override
                        public void onError(Throwable e) {
                            binding.btnLogin.setEnabled(true);
                            if (dialog != null)
                                dialog.dismiss();
                            ToolUtil.showShort(LoginActivity.this, getString(R.string.error_no_network));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the registration screen; this screen stays underneath it.
     */
    public void register() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    /**
     * Opens the password retrieval screen; this screen stays underneath it.
     */
    public void forgotPassword() {
        startActivity(new Intent(this, RetrievePasswordActivity.class));
    }

    /**
     * HideReturnsTransformationMethod shows the typed characters and PasswordTransformationMethod
     * masks them; the icon is swapped to match the same state.
     */
    public void controlPasswordHideOrShow() {
        isPasswordHide = !isPasswordHide;
        if (!isPasswordHide) {
            binding.ivHideShow.setBackgroundResource(R.mipmap.icon_password_show);
            binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            binding.ivHideShow.setBackgroundResource(R.mipmap.icon_password_hide);
            binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * Toggles agreement acceptance and mirrors it in the checkbox background; the login paths read
     * only the flag, never the view.
     */
    public void checkProtocol() {
        isAgreenProtocol = !isAgreenProtocol;
        if (isAgreenProtocol) {
            binding.cbProtocol.setBackgroundResource(R.mipmap.icon_selected);
        } else {
            binding.cbProtocol.setBackgroundResource(R.mipmap.icon_select_not);
        }

    }

    /**
     * Checks network and agreement, clears any still-valid QQ authorization through deleAuth,
     * shows the progress dialog, then starts the ShareSDK flow. The listener's onComplete copies
     * name, uid, gender, icon and token from the platform database into the OAuth login body. Its
     * onError and onCancel only dismiss the dialog.
     */
    public void qqLogin() {
        if (!NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
            ToolUtil.showShort(LoginActivity.this, getString(R.string.error_no_network));
            return;
        }
        if (!isAgreenProtocol) {
            ToolUtil.showShort(LoginActivity.this, getString(R.string.tip_protocol_check));
            return;
        }
        Platform plat = ShareSDK.getPlatform(QQ.NAME);
        deleAuth(QQ.NAME);
        if (plat == null) {
            Log.e("mira", "plat == null");
            return;
        }
        if (dialog == null)
            dialog = new ProgressDialog();
        dialog.show(getSupportFragmentManager(), "ProDialog");

        // The listener is set before showUser so that every outcome of the flow reaches it.
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.i("mira", "onError:");
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap hashMap) {
                Log.i("mira", "Platform:" + platform.getName());
                Log.i("mira", "qq　Platform name：" + platform.getDb().getUserName());
                try {
                    // authPlatform tells the server which provider the remaining fields come from;
                    // authCode carries the token held in the platform database.
                    JSONObject json = new JSONObject();
                    json.put("authPlatform", "QQ");
                    json.put("nickName", platform.getDb().getUserName());
                    json.put("uid", platform.getDb().getUserId());
                    json.put("sex", platform.getDb().getUserGender());
                    json.put("avatar", platform.getDb().getUserIcon());
                    json.put("authCode", platform.getDb().getToken());
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            json.toString());

                    RetrofitManager.INSTANCE.getService().oAuthLogin(body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<UserBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(UserBean data) {
                                    Log.i("mira", "data:" + data.isStatus());
                                    if (dialog != null)
                                        dialog.dismiss();
                                    // A false status only dismisses the dialog and shows no
                                    // message, whereas the password path always shows the server
                                    // message.
                                    if (data.isStatus()) {
                                        // isDefaultPass is stored before the branch, so it is
                                        // written both for users sent to MainActivity and for
                                        // those sent to bind a phone.
                                        Prefs.getInstance().saveBoolean("isDefaultPass", data.getData().isDefaultPass());
                                        if (data.getData().isBindPhone()) {//已经绑定过手机号码，则不需要跳转到绑定手机号码界面 直接登录
                                            ToolUtil.showShort(LoginActivity.this, data.getMsg());
                                            Prefs.getInstance().saveBoolean("isloginsuccess", true);
                                            Prefs.getInstance().saveString("userimg", data.getData().getAvatar());
                                            Prefs.getInstance().saveString("usernickname", data.getData().getNickName());
                                            Prefs.getInstance().saveString("phone", data.getData().getPhone());
                                            Prefs.getInstance().saveString("email", data.getData().getEmail());
                                            Prefs.getInstance().saveBoolean("isbindphone", data.getData().isBindPhone());
                                            Prefs.getInstance().saveBoolean("isbindemail", data.getData().isBindEmail());
                                            Prefs.getInstance().saveBoolean("isbindwechat", data.getData().isBindWeChat());
                                            Prefs.getInstance().saveBoolean("isbindqq", data.getData().isBindQQ());

                                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                            startActivity(intent);
                                            finish();
                                        } else {//未绑定手机号码则跳转到绑定手机号码界面
                                            // The bind screen gets islogin false, the QQ uid and
                                            // the server's provisionalToken; this screen is not
                                            // finished, so leaving the bind screen returns here.
                                            Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                                            intent.putExtra("islogin", false);
                                            intent.putExtra("uid", platform.getDb().getUserId());
                                            intent.putExtra("provisionalToken", data.getData().getProvisionalToken());
                                            startActivity(intent);
                                        }
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (dialog != null)
                                        dialog.dismiss();
                                    ToolUtil.showShort(LoginActivity.this, getString(R.string.error_no_network));
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.i("mira", "onCancel:");
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        // Starts the ShareSDK flow; its result arrives in the listener set above.
        plat.showUser(null);

    }

    /**
     * Follows the same steps as qqLogin with the WeChat platform, except that it starts with
     * authorize() instead of showUser and reports a missing WeChat client.
     */
    public void weixinLogin() {
        if (!NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
            ToolUtil.showShort(LoginActivity.this, getString(R.string.error_no_network));
            return;
        }
        if (!isAgreenProtocol) {
            ToolUtil.showShort(LoginActivity.this, getString(R.string.tip_protocol_check));
            return;
        }
        Platform plat = ShareSDK.getPlatform(Wechat.NAME);
        deleAuth(Wechat.NAME);
        if (plat == null) {
            Log.e("mira", "plat == null");
            return;
        }
        if (dialog == null)
            dialog = new ProgressDialog();
        dialog.show(getSupportFragmentManager(), "ProDialog");

        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.i("mira", "onError:" + throwable.toString());
                // The error is recognized by its text, so any throwable whose toString contains
                // WechatClientNotExistException shows the no-WeChat toast, which is posted through
                // runOnUiThread.
                if (throwable.toString().contains("WechatClientNotExistException")) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            ToolUtil.showShort(mContext, getString(R.string.text_no_wechat));
                        }

                    });
                }
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap hashMap) {
                Log.i("mira", "Platform:" + platform.getName());
                Log.i("mira", "Platform name：" + platform.getDb().getUserName());

                try {
                    JSONObject json = new JSONObject();
                    // Same body layout as the QQ path, with authPlatform set to WeChat.
                    json.put("authPlatform", "WeChat");
                    json.put("nickName", platform.getDb().getUserName());
                    json.put("uid", platform.getDb().getUserId());
                    json.put("sex", platform.getDb().getUserGender());
                    json.put("avatar", platform.getDb().getUserIcon());
                    json.put("authCode", platform.getDb().getToken());
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            json.toString());

                    RetrofitManager.INSTANCE.getService().oAuthLogin(body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<UserBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(UserBean data) {
                                    if (dialog != null)
                                        dialog.dismiss();
                                    if (data.isStatus()) {
                                        Prefs.getInstance().saveBoolean("isDefaultPass", data.getData().isDefaultPass());
                                        if (data.getData().isBindPhone()) {//已经绑定过手机号码，则不需要跳转到绑定手机号码界面 直接登录
                                            ToolUtil.showShort(LoginActivity.this, data.getMsg());
                                            Prefs.getInstance().saveBoolean("isloginsuccess", true);
                                            Prefs.getInstance().saveString("userimg", data.getData().getAvatar());
                                            Prefs.getInstance().saveString("usernickname", data.getData().getNickName());
                                            Prefs.getInstance().saveString("phone", data.getData().getPhone());
                                            Prefs.getInstance().saveString("email", data.getData().getEmail());
                                            Prefs.getInstance().saveBoolean("isbindphone", data.getData().isBindPhone());
                                            Prefs.getInstance().saveBoolean("isbindemail", data.getData().isBindEmail());
                                            Prefs.getInstance().saveBoolean("isbindwechat", data.getData().isBindWeChat());
                                            Prefs.getInstance().saveBoolean("isbindqq", data.getData().isBindQQ());

                                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                            startActivity(intent);
                                            finish();
                                        } else {//未绑定手机号码则跳转到绑定手机号码界面
                                            // As in the QQ path, the bind screen gets islogin
                                            // false, the uid and the provisionalToken.
                                            Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                                            intent.putExtra("islogin", false);
                                            intent.putExtra("uid", platform.getDb().getUserId());
                                            intent.putExtra("provisionalToken", data.getData().getProvisionalToken());
                                            startActivity(intent);
                                        }
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (dialog != null)
                                        dialog.dismiss();
                                    ToolUtil.showShort(LoginActivity.this, getString(R.string.error_no_network));
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel(Platform platform, int i) {
                Log.i("mira", "onCancel:");
                if (dialog != null)
                    dialog.dismiss();
            }
        });
        // authorize() starts the WeChat authorization; the listener above receives the result.
        plat.authorize();

    }

    /**
     * Checks network and agreement, then starts the Google flow through showUser without clearing
     * an earlier authorization. The progress dialog appears only after the platform reports
     * success, and the request carries only the ID token. Platform errors are only logged and
     * cancels are ignored, and this path has shown no dialog by then.
     */
    public void googleLogin() {
        if (!NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
            ToolUtil.showShort(LoginActivity.this, getString(R.string.error_no_network));
            return;
        }
        if (!isAgreenProtocol) {
            ToolUtil.showShort(LoginActivity.this, getString(R.string.tip_protocol_check));
            return;
        }
        Platform plat = ShareSDK.getPlatform(GooglePlus.NAME);
        if (plat == null) {
            Log.e("mira", "plat == null");
            return;
        }

        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.i("mira", "Platform:" + platform.getName());
                if (dialog == null)
                    dialog = new ProgressDialog();
                dialog.show(getSupportFragmentManager(), "ProDialog");
                GoogleLoginBean googleToken = null;
                try {
                    // exportData() returns the platform database as JSON; Gson maps it onto
                    // GoogleLoginBean, and only its id_token is sent, as authCode.
                    googleToken = new Gson().fromJson(platform.getDb().exportData(), GoogleLoginBean.class);
                    JSONObject json = new JSONObject();
                    json.put("authPlatform", "Google");
                    json.put("authCode", googleToken.getId_token());
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            json.toString());

                    RetrofitManager.INSTANCE.getService().oAuthLogin(body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<UserBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(UserBean data) {
                                    if (dialog != null)
                                        dialog.dismiss();
                                    // Success saves the same keys as the password path except
                                    // isbindwechat and isbindqq.
                                    if (data.isStatus()) {
                                        Prefs.getInstance().saveBoolean("isDefaultPass", data.getData().isDefaultPass());
                                        if (data.getData().isBindPhone()) {//已经绑定过手机号码，则不需要跳转到绑定手机号码界面 直接登录
                                            ToolUtil.showShort(LoginActivity.this, data.getMsg());
                                            Prefs.getInstance().saveBoolean("isloginsuccess", true);
                                            Prefs.getInstance().saveString("userimg", data.getData().getAvatar());
                                            Prefs.getInstance().saveString("usernickname", data.getData().getNickName());
                                            Prefs.getInstance().saveString("phone", data.getData().getPhone());
                                            Prefs.getInstance().saveString("email", data.getData().getEmail());
                                            Prefs.getInstance().saveBoolean("isbindphone", data.getData().isBindPhone());
                                            Prefs.getInstance().saveBoolean("isbindemail", data.getData().isBindEmail());

                                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                            startActivity(intent);
                                            finish();
                                        } else {//未绑定手机号码则跳转到绑定手机号码界面
                                            // The bind screen opens with no extras here, unlike
                                            // the QQ and WeChat paths.
                                            Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                                            startActivity(intent);
                                        }
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (dialog != null)
                                        dialog.dismiss();
                                    ToolUtil.showShort(LoginActivity.this, getString(R.string.error_no_network));
                                }

                                @Override
                                public void onComplete() {

                                }
                            });

                } catch (JSONException e) {
                    // A JSON failure dismisses the dialog this callback just showed, because no
                    // request was sent whose callbacks would dismiss it.
                    if (dialog != null)
                        dialog.dismiss();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.i("mira", "Platform onError");
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        plat.showUser(null);

    }

    /**
     * Follows the same steps as googleLogin: no earlier authorization is cleared, the dialog
     * appears in onComplete, and platform errors are only logged. The body matches the QQ one with
     * authPlatform Facebook, carrying name, uid, gender, icon and token.
     */
    public void facebookLogin() {
        if (!NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
            ToolUtil.showShort(LoginActivity.this, getString(R.string.error_no_network));
            return;
        }
        if (!isAgreenProtocol) {
            ToolUtil.showShort(LoginActivity.this, getString(R.string.tip_protocol_check));
            return;
        }
        Platform plat = ShareSDK.getPlatform(Facebook.NAME);
        if (plat == null) {
            Log.e("mira", "plat == null");
            return;
        }
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Log.i("mira", "Platform:" + platform.getName());
                if (dialog == null)
                    dialog = new ProgressDialog();
                dialog.show(getSupportFragmentManager(), "ProDialog");

                try {
                    JSONObject json = new JSONObject();
                    json.put("authPlatform", "Facebook");
                    json.put("nickName", platform.getDb().getUserName());
                    json.put("uid", platform.getDb().getUserId());
                    json.put("sex", platform.getDb().getUserGender());
                    json.put("avatar", platform.getDb().getUserIcon());
                    json.put("authCode", platform.getDb().getToken());
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                            json.toString());

                    RetrofitManager.INSTANCE.getService().oAuthLogin(body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<UserBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(UserBean data) {
                                    if (dialog != null)
                                        dialog.dismiss();
                                    if (data.isStatus()) {
                                        // Saved before the branch, as in the other OAuth paths.
                                        Prefs.getInstance().saveBoolean("isDefaultPass", data.getData().isDefaultPass());
                                        if (data.getData().isBindPhone()) {//已经绑定过手机号码，则不需要跳转到绑定手机号码界面 直接登录
                                            ToolUtil.showShort(LoginActivity.this, data.getMsg());
                                            Prefs.getInstance().saveBoolean("isloginsuccess", true);
                                            Prefs.getInstance().saveString("userimg", data.getData().getAvatar());
                                            Prefs.getInstance().saveString("usernickname", data.getData().getNickName());
                                            Prefs.getInstance().saveString("phone", data.getData().getPhone());
                                            Prefs.getInstance().saveString("email", data.getData().getEmail());
                                            Prefs.getInstance().saveBoolean("isbindphone", data.getData().isBindPhone());
                                            Prefs.getInstance().saveBoolean("isbindemail", data.getData().isBindEmail());

                                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                            startActivity(intent);
                                            finish();
                                        } else {//未绑定手机号码则跳转到绑定手机号码界面
                                            // Opened without extras, as in the Google path.
                                            Intent intent = new Intent(LoginActivity.this, BindPhoneActivity.class);
                                            startActivity(intent);
                                        }
                                    }

                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (dialog != null)
                                        dialog.dismiss();
                                    ToolUtil.showShort(LoginActivity.this, getString(R.string.error_no_network));
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.i("mira", "Platform onError" + throwable.toString());
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // Starts the Facebook flow; the listener above handles the outcome.
        plat.showUser(null);

    }


    /**
     * Flips between phone and email mode and clears both fields, which fires the watchers and
     * returns the button to its normal colors. Phone mode shows the region label, the phone hint
     * and the option to switch to email; email mode shows the email label and hint. countryCode is
     * kept across switches, so returning to phone mode reuses the last picked region.
     */
    public void changeLogin() {
        isPhoneLogin = !isPhoneLogin;
        binding.etUser.setText("");
        binding.etPassword.setText("");

        if (isPhoneLogin) {
            binding.tvChangeLogin.setText(getString(R.string.login_by_email));
            binding.etUser.setHint(getString(R.string.login_user_tip_phone));
            binding.tvLoginAccount.setVisibility(View.VISIBLE);
            binding.tvLoginAccountEmail.setVisibility(View.GONE);
        } else {
            binding.tvChangeLogin.setText(getString(R.string.login_by_phone));
            binding.etUser.setHint(getString(R.string.login_user_tip_email));
            binding.tvLoginAccountEmail.setVisibility(View.VISIBLE);
            binding.tvLoginAccount.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the country picker for a result with request code 111, only in phone mode; in email
     * mode a tap does nothing.
     */
    public void changeRegion() {
        if (isPhoneLogin) {
            Intent intent = new Intent(this, PickActivity.class);//com.sahooz.library.countrypicker.PickActivity
            startActivityForResult(intent, 111);
        }
    }

    /**
     * Acts only on request 111 with RESULT_OK; the picker returns the chosen country as JSON in
     * the country extra. When it parses, its code replaces countryCode and the label shows it with
     * a plus sign, so code 44 shows +44; a null parse keeps the previous code and label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == RESULT_OK) {
            Country country = Country.fromJson(data.getStringExtra("country"));
            if (country != null) {
                Log.i("mira", "code:" + country.code);
                countryCode = country.code;
                binding.tvLoginAccount.setText("+" + country.code);
            }
        }
    }

    /**
     * Creates the generated binding from the supplied inflater for BaseActivity.
     */
    @Override
    protected ActivityLoginBinding inflateBinding(LayoutInflater layoutInflater) {
        return ActivityLoginBinding.inflate(layoutInflater);
    }

    /**
     * Defers entirely to BaseActivity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Looks the platform up by name and, when it exists and holds a valid authorization, calls
     * removeAccount(true) so the flow that follows does not reuse the earlier authorization. A
     * null platform or an invalid authorization leaves everything as it is. The QQ and WeChat
     * paths call it before they start.
     */
    private void deleAuth(String namePlatform) {
        Platform platform = ShareSDK.getPlatform(namePlatform);
        if (platform != null) {
            if (platform.isAuthValid()) {
                platform.removeAccount(true);
            }
        }
    }
}
