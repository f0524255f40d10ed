/*
 * Runs a sign-up screen where the user registers with a phone number or an email address, a
 * verification code sent to that account, and a password. Three text watchers recolour the
 * register button whenever all three fields hold text. getCaptcha checks the account, starts a
 * 60-second resend countdown on the handler and asks the server for a code, keeping the returned
 * captchaKey. register repeats the account checks and posts that captchaKey in a JSON body, so a
 * code must be requested first or no key is sent. The isPhoneLogin and countryCode fields, set by
 * changeLogin and the country picker, decide how both calls check and format the account.
 */
package com.britezo.godoxmic.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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

import com.britezo.godoxmic.MyApp;
import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.MainActivity;
import com.britezo.godoxmic.activity.base.BaseActivity;
import com.britezo.godoxmic.activity.user.WebManagerActivity;
import com.britezo.godoxmic.bean.CaptchaBean;
import com.britezo.godoxmic.bean.UserBean;
import com.britezo.godoxmic.databinding.ActivityRegisterBinding;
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

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> {

    private static final String TAG = "RegisterActivity";
    Context mContext;

    /**
     * Runs the resend countdown on the thread that created the activity; onDestroy drops its
     * pending callbacks so the countdown stops once the screen is gone.
     */
    private Handler handler = new Handler();
    /**
     * Number of ticks in the current countdown; it goes back to 0 when the countdown ends, so the
     * next one starts again from 60.
     */
    private int times = 0;

    /**
     * Fetched in initView; the text watchers use it to swap the register button's normal
     * background colour.
     */
    RTextViewHelper textViewHelper;

    /**
     * Starts true, so the first tap on the eye icon reveals the password.
     */
    boolean isPasswordHide = true;

    /**
     * Filled from the getCaptcha response and sent with register; it stays null until a code
     * request returns data, and each later request overwrites it.
     */
    String captchaKey;

    /**
     * register refuses to continue while this is false; the checkbox toggles it, and onResume
     * forces it true when the agreement row is hidden.
     */
    boolean isAgreenProtocol = false;

    /**
     * True means the account field holds a phone number, false means an email address.
     */
    boolean isPhoneLogin = true;

    /**
     * Dialling prefix placed before phone numbers; the default 86 also turns on the extra
     * mainland-number check, and the country picker replaces it.
     */
    int countryCode = 86;

    /**
     * Shared by getCaptcha and register: getCaptcha stores the prefixed phone form, while register
     * overwrites it with the raw trimmed text that its success handler later saves.
     */
    String userAccount;

    /**
     * Created on the first register attempt and reused for later ones.
     */
    ProgressDialog dialog;

    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {

        // Keep the button helper before any watcher can fire, since the watchers recolour through
        // it.
        textViewHelper = binding.btnRegister.getHelper();

        // Both the back arrow and the go-to-login link only finish this activity, returning to
        // whichever screen opened it.
        findViewById(R.id.iv_activity_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });

        binding.tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCaptcha();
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

        binding.tvGotoLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLogin();
            }
        });

        binding.tvChangeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLogin();
            }
        });

        // Tapping the country-code label opens the picker, but changeRegion ignores it in email
        // mode.
        binding.tvLoginAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRegion();
            }
        });

    }

    @Override
    protected void initEventAndData() {
        // The watchers and the agreement spans below read resources and start activities through
        // this field.
        mContext = this;
        // All three watchers run the same check across all three fields, not only their own, so
        // the button always reflects the whole form; only its colours change, and register still
        // validates everything itself.
        binding.etUser.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For example, with user and password filled but the code empty, the button gets
                // the normal text and background colours; typing one code digit switches both to
                // the pressed colours.
                if (TextUtils.isEmpty(binding.etUser.getText().toString()) || TextUtils.isEmpty(binding.etPassword.getText().toString())
                 || TextUtils.isEmpty(binding.etVerCode.getText().toString())) {
                    binding.btnRegister.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                } else {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    binding.btnRegister.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                }
            }
        });

        binding.etVerCode.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(binding.etUser.getText().toString()) || TextUtils.isEmpty(binding.etPassword.getText().toString())
                        || TextUtils.isEmpty(binding.etVerCode.getText().toString())) {
                    binding.btnRegister.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                } else {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    binding.btnRegister.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                }
            }
        });

        binding.etPassword.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(binding.etUser.getText().toString()) || TextUtils.isEmpty(binding.etPassword.getText().toString())
                        || TextUtils.isEmpty(binding.etVerCode.getText().toString())) {
                    binding.btnRegister.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                } else {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    binding.btnRegister.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                }
            }
        });

        // The two links cover fixed character ranges of this string: 7 to 11 for the user
        // agreement and 12 to 16 for the privacy text, so the string must have at least 16
        // characters or setSpan throws.
        String protocol = getString(R.string.login_protocol_short);

        SpannableString spannableString = new SpannableString(protocol);

        // Each link spans four characters, the end offsets being start plus these lengths.
        int privacyNamelenght = 4;
        int useragreedLength = 4;

        // Opens the web page activity on the user agreement, with the isuser flag set so that
        // activity can tell which document it shows.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, WebManagerActivity.class);
                intent.putExtra("url", "http://203.0.113.10:1080/agreement/user-agreement.html");
                intent.putExtra("isuser", true);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getColor(R.color.colorAccent2));
                ds.setUnderlineText(false); //去掉下划线
            }
        }, 7, 7 + useragreedLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Same as the first link, but for the privacy document, with the isprivacy flag instead.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(mContext, WebManagerActivity.class);
                intent.putExtra("url", "http://203.0.113.10:1080/agreement/privacy-agreement.html");
                intent.putExtra("isprivacy", true);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mContext.getColor(R.color.colorAccent2));
                ds.setUnderlineText(false); //去掉下划线
            }
        }, 12, 12 + privacyNamelenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.tvProtocolShort.setText(spannableString);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        binding.tvProtocolShort.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight colour leaves no highlight box behind when a link is tapped.
        binding.tvProtocolShort.setHighlightColor(Color.TRANSPARENT);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // In other languages the agreement row is hidden and marked as agreed, because a hidden
        // checkbox could never be ticked and register would always stop at the agreement check.
        if (MyApp.getInstance().isChineseLanguage()) {
            binding.lyProtocol.setVisibility(View.VISIBLE);
        } else {
            binding.lyProtocol.setVisibility(View.GONE);
            isAgreenProtocol = true;
        }
    }

    @Override
    protected ActivityRegisterBinding inflateBinding(LayoutInflater layoutInflater) {
        return ActivityRegisterBinding.inflate(layoutInflater);
    }

    public void register()
    {
        // Checks run in a fixed order: empty account, code, password, network, agreement, then
        // account format; the first failure shows a toast and returns, so only one message appears
        // per tap.
        userAccount =  binding.etUser.getText().toString().trim();

        String verCode = binding.etVerCode.getText().toString().trim();
        String password = binding.etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(userAccount)) {
            ToolUtil.showShort(this, getString(R.string.tip_temple_account));
            return;
        }

        if (TextUtils.isEmpty(verCode))
        {
            ToolUtil.showShort(this, getString(R.string.tip_temple_captcha));
            return;
        }

        if (TextUtils.isEmpty(password))
        {
            ToolUtil.showShort(this, getString(R.string.tip_temple_password));
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(MyApp.getAppContext())) {
            ToolUtil.showShort(this, getString(R.string.error_no_network));
            return;
        }

        if (!this.isAgreenProtocol) {
            ToolUtil.showShort(this, getString(R.string.tip_protocol_check));
            return;
        }

        // Phone accounts must pass the general number check and, with prefix 86, the mainland
        // check as well; email accounts only need to pass the email check.
        if (isPhoneLogin == true && !ToolUtil.isMobileNO(userAccount)) {
            ToolUtil.showShort(this, getString(R.string.tip_error_phone_account));
            return;
        }

        if (isPhoneLogin && countryCode == 86 && !ToolUtil.isMobileNOChina(userAccount)) {
            ToolUtil.showShort(this, getString(R.string.tip_error_phone_account));
            return;
        }

        if (isPhoneLogin == false && ToolUtil.isEmail(userAccount) == false) {
            ToolUtil.showShort(this, getString(R.string.tip_error_email_account));
            return;
        }

        try {

            // The dialog is shown before the request is built and dismissed in onNext or onError.
            if (dialog == null) {
                dialog = new ProgressDialog();
            }
            dialog.show(getSupportFragmentManager(),"ProDialog");

            JSONObject json = new JSONObject();
            if (!isPhoneLogin) {
                json.put("email",userAccount);
            } else {
                // Phone accounts are sent as prefix, dash and number; for example, code 44 and
                // 7700900123 give "44-7700900123".
                json.put("phone",countryCode+"-"+userAccount);
            }

            json.put("code",verCode);
            json.put("password",password);
            // The key from the last successful getCaptcha call ties this code to that request.
            json.put("captchaKey",captchaKey);

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            // The call runs on the io scheduler and delivers results on the main thread, so the
            // callbacks may touch the dialog and views directly.
            RetrofitManager.INSTANCE.getService()
                    .register(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserBean>() {

                        @Override
                        public void onSubscribe(Disposable d) {


                        }

                        @Override
                        public void onNext(UserBean userBean) {
                            Log.i(TAG, "data:"+userBean.isStatus());

                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // The server's message is shown whether registration succeeded or not;
                            // only a true status goes on to save data and leave.
                            ToolUtil.showShort(RegisterActivity.this, userBean.getMsg());
                            if (userBean.isStatus()) {

                                // These preference keys record the signed-in state and profile
                                // that other screens read after registration.
                                Prefs.getInstance().saveBoolean("isloginsuccess",true);

                                Prefs.getInstance().saveString("userimg",userBean.getData().getAvatar());
                                Prefs.getInstance().saveString("usernickname",userBean.getData().getNickName());

                                // save email or phone
                                if (!isPhoneLogin) {
                                    Prefs.getInstance().saveString("email",userAccount);
                                } else {
                                    // The phone is saved in the same prefixed form that was sent
                                    // to the server.
                                    Prefs.getInstance().saveString("phone",countryCode+"-"+userAccount);
                                }

                                Prefs.getInstance().saveBoolean("isbindphone",userBean.getData().isBindPhone());
                                Prefs.getInstance().saveBoolean("isbindemail",userBean.getData().isBindEmail());
                                Prefs.getInstance().saveBoolean("isDefaultPass",userBean.getData().isDefaultPass());
                                Prefs.getInstance().saveBoolean("isbindqq",userBean.getData().isBindQQ());
                                Prefs.getInstance().saveBoolean("isbindwechat",userBean.getData().isBindWeChat());

                                // go to main page
                                Intent intent = new Intent(RegisterActivity.this, MainActivity.class);

                                startActivity(intent);
                                // Finishing removes this screen from the back stack, so Back from
                                // the main screen does not return here.
                                finish();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // Any failure, HTTP errors included, shows the no-network message.
                            ToolUtil.showShort(RegisterActivity.this, getString(R.string.error_no_network));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void getCaptcha() {
        // Runs the same account checks as register, but not the code, password or agreement
        // checks, because those are not needed to request a code.
        userAccount = binding.etUser.getText().toString().trim();

        if (TextUtils.isEmpty(userAccount)) {
            ToolUtil.showShort(this, getString(R.string.tip_temple_account));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.showShort(this, getString(R.string.error_no_network));
            return;
        }

        if (isPhoneLogin && !ToolUtil.isMobileNO(userAccount)) {
            ToolUtil.showShort(this, getString(R.string.tip_error_phone_account));
            return;
        }

        if (isPhoneLogin && countryCode == 86 && !ToolUtil.isMobileNOChina(userAccount)) {
            ToolUtil.showShort(this, getString(R.string.tip_error_phone_account));
            return;
        }


        if (isPhoneLogin == false && ToolUtil.isEmail(userAccount) == false) {
            ToolUtil.showShort(this, getString(R.string.tip_error_email_account));
            return;
        }

        if (isPhoneLogin)
        {
            // For phones the request uses the prefixed form, for example "86-" plus the number,
            // and userAccount keeps that form until register reads the field again.
            userAccount = countryCode+"-"+userAccount;
        }

        // The button stays disabled until the countdown ends, which also blocks repeat requests;
        // the countdown starts before the request and runs whatever its outcome.
        binding.tvGetCode.setEnabled(false);
        // The first tick comes after 10 ms and each later one after 1000 ms: tick 1 shows 59, tick
        // 59 shows 1, and tick 60 gives ret 0, which restores the retry text, enables the button
        // and resets times.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                times++;
                int ret = 60 - times;
                if (ret > 0) {
                    binding.tvGetCode.setText(ret+getString(R.string.tip_resend));
                    handler.postDelayed(this, 1000);
                } else {
                    binding.tvGetCode.setText(getString(R.string.login_retry_get_code));
                    binding.tvGetCode.setEnabled(true);
                    times = 0;
                }
            }
        }, 10);

        RetrofitManager.INSTANCE.getService()
                .getCaptcha(userAccount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CaptchaBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {


                    }

                    @Override
                    public void onNext(CaptchaBean captchaBean) {
                        // A reply without data leaves captchaKey as it was, so the key from an
                        // earlier request, or null, is what register sends.
                        if(captchaBean == null || captchaBean.getData() == null){
                            return;
                        }

                        captchaKey = captchaBean.getData().getCaptchaKey();
                        Log.i("dbg","captchaKey:"+captchaKey);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a toast appears; the countdown keeps running and the
                        // button stays disabled until it ends.
                        ToolUtil.showShort(RegisterActivity.this, getString(R.string.error_no_network));
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable and message, which stops the countdown from
        // posting itself again.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The checkbox is a plain view whose background image shows the state, so the flag and the
     * image are toggled together here.
     */
    public void checkProtocol() {
        isAgreenProtocol = !isAgreenProtocol;
        if (!isAgreenProtocol) {
            binding.cbProtocol.setBackgroundResource(R.mipmap.icon_select_not);
        } else {
            binding.cbProtocol.setBackgroundResource(R.mipmap.icon_selected);
        }
    }

    /**
     * HideReturnsTransformationMethod shows the password as plain text;
     * PasswordTransformationMethod masks it again.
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

    public void gotoLogin() {
        finish();
    }

    /**
     * Clearing the fields fires the text watchers, which return the button to its normal colours;
     * countryCode is kept, so switching back to phone reuses the last chosen prefix.
     */
    public void changeLogin() {
        isPhoneLogin = !isPhoneLogin;
        binding.etUser.setText("");
        binding.etVerCode.setText("");
        binding.etPassword.setText("");

        if (isPhoneLogin) {
            binding.tvChangeLogin.setText(getString(R.string.register_by_email));
            binding.etUser.setHint(getString(R.string.login_user_tip_phone));
            binding.tvLoginAccount.setVisibility(View.VISIBLE);
            binding.tvLoginAccountEmail.setVisibility(View.GONE);
        } else {
            binding.tvChangeLogin.setText(getString(R.string.register_by_phone));
            binding.etUser.setHint(getString(R.string.login_user_tip_email));
            binding.tvLoginAccountEmail.setVisibility(View.VISIBLE);
            binding.tvLoginAccount.setVisibility(View.GONE);
        }

    }

    /**
     * Request code 111 is the one onActivityResult checks; in email mode nothing opens.
     */
    public void changeRegion() {

        if (isPhoneLogin) {
            Intent intent = new Intent(this, PickActivity.class);
            startActivityForResult(intent,111);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111){
            if (resultCode == RESULT_OK) {

                // With RESULT_OK the picker is expected to return a country extra; its integer
                // code becomes the new prefix, and the label shows it with a plus sign, for
                // example "+44".
                Country country = Country.fromJson(data.getStringExtra("country"));
                Log.i("dbg","code:"+country.code);
                countryCode = country.code;

                binding.tvLoginAccount.setText("+"+country.code);

            }
        }
    }

}
