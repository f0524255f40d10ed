/*
 * Runs a password-recovery screen where the user identifies an account by phone number (with a
 * country code) or by email, requests a verification code, and then submits it. getVerCode
 * validates the account, starts a 60-second resend countdown and requests a code, keeping the
 * returned captchaKey. goNext validates again and posts the account, the typed code and that
 * captchaKey as JSON; a true status opens SettingPasswordActivity with the provisional token. Both
 * methods read the shared isPhoneLogin and countryCode and write userAccount. captchaKey is filled
 * only by getVerCode's response, so a code request has to come before submitting.
 */
package com.britezo.godoxmic.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.base.BaseActivity;
import com.britezo.godoxmic.bean.CaptchaBean;
import com.britezo.godoxmic.bean.CheckCaptchaBean;
import com.britezo.godoxmic.databinding.ActivityRetrievePasswordBinding;
import com.britezo.godoxmic.dialog.ProgressDialog;
import com.britezo.godoxmic.net.RetrofitManager;
import com.britezo.godoxmic.util.NetworkUtil;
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

import org.json.JSONObject;

public class RetrievePasswordActivity extends BaseActivity<ActivityRetrievePasswordBinding> {
    private static final String TAG = "RetrievePasswordActivity";
    /**
     * Set in initView and used by the text watchers to resolve colors, so the watchers need
     * initView to have run.
     */
    Context mContext;

    /**
     * Helper of the next button, used to swap its background between the normal and pressed
     * colors.
     */
    RTextViewHelper textViewHelper;

    /**
     * Created on the first submit and then reused; dismissed on both success and error.
     */
    ProgressDialog dialog;
    /**
     * Holds the trimmed account text, and in phone mode it has the country prefix added. goNext
     * reads it again when passing the "phone" extra.
     */
    private String userAccount;
    /**
     * Runs the resend countdown on the UI thread; its callbacks are cleared in onDestroy.
     */
    private Handler handler = new Handler();

    /**
     * Key from the last getCaptcha response, echoed back in the checkCaptcha body so the server
     * can match the code.
     */
    String captchaKey;

    /**
     * Ticks elapsed in the current countdown, 0 when no countdown is running; it is shared across
     * calls, which is why the button stays disabled until the countdown resets it.
     */
    private int times = 0;

    /**
     * Selects phone or email mode for validation, the JSON field name and whether a region can be
     * picked.
     */
    boolean isPhoneLogin = true;

    /**
     * Calling code prepended to phone accounts; the China-specific number check runs only while it
     * equals 86.
     */
    int countryCode = 86;

    protected int getLayoutId() {
        return R.layout.activity_retrieve_password;
    }

    @Override
    protected void initEventAndData() {

        // Both watchers apply the same rule: the button looks active only when account and code
        // are both non-empty. This changes only its colors, since goNext validates on click
        // anyway.
        binding.etUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(binding.etUser.getText().toString()) || TextUtils.isEmpty(binding.etVerCode.getText().toString())) {
                    binding.btnNext.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                } else {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    binding.btnNext.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                }
            }
        });

        binding.etVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(binding.etUser.getText().toString()) || TextUtils.isEmpty(binding.etVerCode.getText().toString())) {
                    binding.btnNext.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                } else {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    binding.btnNext.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                }
            }
        });

    }

    @Override
    protected void initView() {
        mContext =RetrievePasswordActivity.this;

        // Cached here because the watchers in initEventAndData restyle the button through it.
        textViewHelper = binding.btnNext.getHelper();



        // The header views come from an included layout, so they are looked up by id rather than
        // through the binding.
        TextView textView = findViewById(R.id.tv_head_title);
        textView.setText(getString(R.string.login_getback_password));

        ImageView imageView = findViewById(R.id.iv_activity_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        });
        binding.tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getVerCode();
            }
        });
        binding.tvChangeLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLogin();
            }
        });
        binding.tvLoginAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRegion();
            }
        });

    }

    /**
     * Checks the inputs in a fixed order and shows one toast for the first failure: code, then
     * account, then network, then phone format, then the China format when the code is 86, and for
     * email mode the email format. After that it posts the verification request.
     */
    public void goNext() {
        String captcha = binding.etVerCode.getText().toString().trim();
         userAccount = binding.etUser.getText().toString().trim();



        if (TextUtils.isEmpty(captcha)) {
            ToolUtil.showShort(RetrievePasswordActivity.this, getString(R.string.tip_temple_captcha));
            return;
        } else if (TextUtils.isEmpty(userAccount)) {
            ToolUtil.showShort(RetrievePasswordActivity.this, getString(R.string.tip_temple_account));
            return;
        } else if (!NetworkUtil.isNetworkAvailable(RetrievePasswordActivity.this)) {
            ToolUtil.showShort(RetrievePasswordActivity.this, getString(R.string.error_no_network));
            return;
        } else if (isPhoneLogin && !ToolUtil.isMobileNO(userAccount)) {
            ToolUtil.showShort(RetrievePasswordActivity.this, getString(R.string.tip_error_phone_account));
            return;
        }else if (isPhoneLogin && countryCode==86 &&!ToolUtil.isMobileNOChina(userAccount)) {
            ToolUtil.showShort(RetrievePasswordActivity.this, getString(R.string.tip_error_phone_account));
            return;
        } else if (!isPhoneLogin && !ToolUtil.isEmail(userAccount)) {
            ToolUtil.showShort(RetrievePasswordActivity.this, getString(R.string.tip_error_email_account));
            return;
        }

        // The prefix is added only after validation so that the format checks see the bare number;
        // for example code 44 and "7700900123" become "44-7700900123".
        if (isPhoneLogin) {
            userAccount = countryCode + "-" + userAccount;
        }

        try {
            // Reused across submits so repeated taps show the same fragment rather than building a
            // new one each time.
            if (dialog == null) {
                dialog = new ProgressDialog();
            }
            dialog.show(getSupportFragmentManager(), "ProDialog");



            // The account goes under "email" or "phone" depending on the mode, with the code and
            // captchaKey alongside it.
            JSONObject jsonObject = new JSONObject();
            if (!isPhoneLogin) {
                jsonObject.put("email", userAccount);
            } else {
                jsonObject.put("phone", userAccount);
            }
            jsonObject.put("code", captcha);
            jsonObject.put("captchaKey", captchaKey);


            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody bodyRequest = RequestBody.create(JSON, jsonObject.toString());
            // The request runs on the IO scheduler and its results are delivered on the main
            // thread, so the callbacks can touch views and start activities directly.
            RetrofitManager.INSTANCE.getService()
                    .checkCaptcha(bodyRequest).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CheckCaptchaBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(CheckCaptchaBean bean) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // A false status keeps the user on this screen and shows the server's
                            // message; a true one hands the provisional token to the next screen
                            // and finishes this one, so Back does not return here.
                            if (bean.isStatus()) {
                                Intent intent = new Intent(RetrievePasswordActivity.this, SettingPasswordActivity.class);
                                intent.putExtra("token", bean.getData().getProvisionalToken());
                                // Receives userAccount whatever the mode, including the
                                // "code-number" form for phones.
                                intent.putExtra("phone", userAccount);
                                startActivity(intent);
                                finish();
                            } else {
                                ToolUtil.showShort(RetrievePasswordActivity.this, bean.getMsg());
                            }
                        }



                        @Override
                        public void onError(Throwable e) {
                            //Called when an error occurs
                            if (dialog != null) {
                                // The dialog is dismissed on both success and error, and an error
                                // shows the network message.
                                dialog.dismiss();
                            }
                            ToolUtil.showShort(RetrievePasswordActivity.this, getString(R.string.error_no_network));
                        }

                        @Override
                        public void onComplete() {
                            //Executed when there is no error

                        }
                    });

        } catch (Exception e) {
            // Catches JSONException from put and anything thrown while building or subscribing;
            // the user then sees no message, and the dialog may already be showing.
            e.printStackTrace();
        }
    }

    /**
     * Applies the same validation as goNext, minus the code check, and builds the same prefixed
     * account. It then disables the button, starts the countdown and requests a code; the
     * countdown starts whatever the request returns.
     */
    public void getVerCode() {
        userAccount = binding.etUser.getText().toString().trim();
        if (TextUtils.isEmpty(userAccount)) {
            ToolUtil.showShort(RetrievePasswordActivity.this, getString(R.string.tip_temple_account));
            return;
        } else if (!NetworkUtil.isNetworkAvailable(RetrievePasswordActivity.this)) {
            ToolUtil.showShort(RetrievePasswordActivity.this, getString(R.string.error_no_network));
            return;
        } else if (isPhoneLogin && !ToolUtil.isMobileNO(userAccount)) {
            ToolUtil.showShort(RetrievePasswordActivity.this, getString(R.string.tip_error_phone_account));
            return;
        }else if(isPhoneLogin && countryCode==86&& !ToolUtil.isMobileNOChina(userAccount)){
            ToolUtil.showShort(RetrievePasswordActivity.this, getString(R.string.tip_error_phone_account));
            return;
        }else if (!isPhoneLogin && !ToolUtil.isEmail(userAccount)) {
            ToolUtil.showShort(RetrievePasswordActivity.this, getString(R.string.tip_error_email_account));
            return;
        }

        if (isPhoneLogin) {
            userAccount = countryCode + "-" + userAccount;
        }
        // Disabling stops a second tap from starting a parallel countdown that would advance the
        // shared times counter twice per second.
        binding.tvGetCode.setEnabled(false);//获取验证码按钮禁用
        //start counting down
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The first tick fires 10 ms after the tap with times=1, so the label shows 59 and
                // counts down once per second to 1. At times=60, s is 0, so the button is
                // re-enabled and times is reset to 0 for the next request.
                times=times+1;
                int s = 60 - times;
                if (s > 0) {
                    binding.tvGetCode.setText(s + getString(R.string.tip_resend));
                    handler.postDelayed(this, 1000);
                } else {
                    binding.tvGetCode.setText(getString(R.string.login_retry_get_code));//重新发送验证码重置
                    binding.tvGetCode.setEnabled(true);//按钮重新启用
                    times = 0;
                }


            }
        }, 10);
        // The account, with its prefix in phone mode, is passed straight to getCaptcha.
        RetrofitManager.INSTANCE.getService()
                .getCaptcha(userAccount).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CaptchaBean>() {
                               @Override
                               public void onSubscribe(Disposable d) {

                               }

                               @Override
                               public void onNext(CaptchaBean captchaBean) {
                                   // A response with no data leaves any earlier captchaKey in
                                   // place.
                                   if(captchaBean!=null && captchaBean.getData()!=null){
                                       captchaKey=captchaBean.getData().getCaptchaKey();
                                       Log.i("carl","captchaKey:"+captchaKey);
                                   }
                               }

                               @Override
                               public void onComplete() {
                                   //Executed when there is no error
                               }

                               @Override
                               public void onError(Throwable e) {
                                   //Called when an error occurs
                                   ToolUtil.showShort(RetrievePasswordActivity.this, getString(R.string.error_no_network));
                               }
                           }
                );

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending countdown ticks so the Runnable does not reach the binding after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Toggles between phone and email mode. It swaps the toggle label, the input hint and which
     * account label is visible, but countryCode is kept.
     */
    public void changeLogin() {
        isPhoneLogin = !isPhoneLogin;
        // Clearing both fields fires the watchers, which reset the next button to its inactive
        // colors.
        binding.etUser.setText("");
        binding.etVerCode.setText("");
        if (isPhoneLogin) {
            binding.tvChangeLogin.setText(getString(R.string.retrieve_by_email));
            binding.etUser.setHint(getString(R.string.login_user_tip_phone));
            binding.tvLoginAccount.setVisibility(View.VISIBLE);
            binding.tvLoginAccountEmail.setVisibility(View.GONE);
        } else {
            binding.tvChangeLogin.setText(getString(R.string.retrieve_by_phone));
            binding.etUser.setHint(getString(R.string.login_user_tip_email));
            binding.tvLoginAccountEmail.setVisibility(View.VISIBLE);
            binding.tvLoginAccount.setVisibility(View.GONE);
        }
    }

    /**
     * Only phone mode opens the country picker; in email mode the tap does nothing.
     */
    public void changeRegion() {
        if (isPhoneLogin) {
            Intent intent = new Intent(this, PickActivity.class);
            startActivityForResult(intent, 111);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 matches the request code used in changeRegion.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            Country mCountry = Country.fromJson(data.getStringExtra("country"));

            Log.i("carl", "code:" + mCountry.code);
            // The picked code replaces countryCode for the next validation and prefix, and the
            // label shows it with a plus sign, for example "+44".
            countryCode = mCountry.code;
            binding.tvLoginAccount.setText("+" + mCountry.code);
        }

    }

    @Override
    protected ActivityRetrievePasswordBinding inflateBinding(LayoutInflater inflater) {
        return ActivityRetrievePasswordBinding.inflate(inflater);
    }
}
