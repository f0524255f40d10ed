/*
 * Second step of changing the account phone number: the user types a new number and an SMS code,
 * then submits them with the provisional token handed on by the previous screen. getCaptcha checks
 * the number, starts a 60-second countdown on the get-code label and asks the server to send a
 * code to "<countryCode>-<number>", keeping the captchaKey from the reply. clickFinish sends the
 * number, code, captchaKey and token to the server; on success it stores the number under "phone"
 * and closes. The region picker only changes countryCode and its label, and both requests read
 * that value when they run. A code must be requested before finishing, because only a captcha
 * reply sets captchaKey.
 */
package com.britezo.godoxmic.activity.user;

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
import com.britezo.godoxmic.bean.UserBean;
import com.britezo.godoxmic.databinding.ActivityChangePhone2Binding;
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

/**
 * 更换手机
 */
public class ChangePhoneSecondActivity extends BaseActivity<ActivityChangePhone2Binding> {
    /**
     * Set in initView; the text watchers and reply callbacks use it for resources and toasts.
     */
    Context mContext;
    /**
     * 获取验证码的倒计时
     */
    private Handler handler = new Handler();
    /**
     * Seconds already counted by the countdown; 0 when no countdown runs, and set back to 0 when
     * one ends.
     */
    private int times = 0;
    /**
     * Trimmed number as last read by getCaptcha or clickFinish; each re-reads the field, so the
     * finish request uses whatever number is typed at that moment.
     */
    String userAccount;
    /**
     * Null until a captcha reply carries data; JSONObject.put with a null value removes the key,
     * so the finish body then has no captchaKey entry.
     */
    String captchaKey;
    /**
     * Read once from the "token" extra and sent back unchanged as provisionalToken in the finish
     * request.
     */
    String provisionalToken;
    RTextViewHelper textViewHelper;
    /**
     * Created on the first finish tap and reused for later taps; each reply callback dismisses it.
     */
    ProgressDialog dialog;
    /**
     * Dialing code prefixed to the number as "<code>-<number>", for example 86 and the typed
     * digits give "86-" plus those digits. Starts as the code handed on by the first step (86
     * without one) until a region is picked.
     */
    int countryCode = 86;

    @Override
    protected void initEventAndData() {
        // getStringExtra gives null when the launching intent has no "token" extra.
        provisionalToken = getIntent().getStringExtra("token");
        // The first step hands on the verified number's code; it stays the default here.
        countryCode = getIntent().getIntExtra("countrycode", countryCode);
        // Shows the dialing code with a plus sign, for example "+86".
        binding.tvLoginAccount.setText("+" + countryCode);
        //输入框监听
        binding.etWritePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the finish button's colours change here: pressed colours when both fields
                // have text, normal ones otherwise. The button stays clickable either way, and
                // clickFinish repeats the empty checks.
                if (!TextUtils.isEmpty(binding.etWritePhone.getText().toString()) &&
                        !TextUtils.isEmpty(binding.etVerCode.getText().toString())) {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    binding.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                } else {
                    binding.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                }
            }
        });
        // Same rule on the code field, so editing either field updates the button.
        binding.etVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(binding.etWritePhone.getText().toString()) &&
                        !TextUtils.isEmpty(binding.etVerCode.getText().toString())) {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    binding.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                } else {
                    binding.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                }
            }
        });
    }

    @Override
    protected void initView() {
        mContext = this;
        textViewHelper = binding.btnFinish.getHelper();
        TextView title = findViewById(R.id.tv_head_title);
        title.setText(getString(R.string.user_new_phonenum));
        ImageView back = findViewById(R.id.iv_activity_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCaptcha();
            }
        });
        binding.tvLoginAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeRegion();
            }
        });
        binding.btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickFinish();
            }
        });
    }

    /**
     * Checks run in order (empty, network, number format), and each failure shows a toast and
     * returns before the label is disabled or a request is sent.
     */
    public void getCaptcha() {
        userAccount = binding.etWritePhone.getText().toString().trim();
        if (TextUtils.isEmpty(userAccount)) {
            ToolUtil.showShort(this, getString(R.string.tip_temple_account));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.showShort(this, getString(R.string.error_no_network));
            return;
        }
        if (!ToolUtil.isMobileNO(userAccount)) {
            ToolUtil.showShort(this, getString(R.string.tip_error_phone_account));
            return;
        }
        // Disabling the label stops a second tap from starting another countdown and another
        // request while one is running.
        binding.tvGetCode.setEnabled(false);
        // First tick after 10 ms: times becomes 1 and the label shows 59 followed by the resend
        // text, then one tick each second. On the 60th tick value is 0, so the label shows the
        // retry text, is enabled again and times goes back to 0.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                times++;
                int value = 60 - times;
                if (value > 0) {
                    binding.tvGetCode.setText(value + getString(R.string.tip_resend));
                    handler.postDelayed(this, 1000);
                } else {
                    binding.tvGetCode.setText(getString(R.string.login_retry_get_code));
                    binding.tvGetCode.setEnabled(true);
                    times = 0;
                }
            }
        }, 10);
        Log.i("carl", "countryCode" + countryCode);
        // The request runs on an io thread and its callbacks on the main thread, so they can
        // update views and show toasts.
        RetrofitManager.INSTANCE.getService().getCaptcha(countryCode + "-" + userAccount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CaptchaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CaptchaBean data) {
                        // A refused reply shows the server message; a key is still stored if the
                        // reply carries data.
                        if (!data.isStatus()) {
                            ToolUtil.showShort(mContext, data.getMsg());
                        }
                        if (data != null && data.getData() != null) {
                            captchaKey = data.getData().getCaptchaKey();
                            Log.i("carl", "captchaKey:" + captchaKey);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows a toast; the countdown keeps running and the
                        // label stays disabled until it ends.
                        ToolUtil.showShort(ChangePhoneSecondActivity.this, getString(R.string.error_no_network));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Checks number, code and network in that order; each failure shows a toast and returns before
     * the progress dialog appears.
     */
    public void clickFinish() {
        userAccount = binding.etWritePhone.getText().toString().trim();
        String code = binding.etVerCode.getText().toString().trim();
        if (TextUtils.isEmpty(userAccount)) {
            ToolUtil.showShort(this, getString(R.string.tip_temple_account));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToolUtil.showShort(this, getString(R.string.tip_temple_captcha));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.showShort(this, getString(R.string.error_no_network));
            return;
        }
        if (dialog == null) {
            dialog = new ProgressDialog();
        }
        dialog.show(getSupportFragmentManager(), "ProDialog");
        JSONObject object = null;
        try {
            object = new JSONObject();
            // Same "<code>-<number>" form as the captcha request and the value saved under "phone"
            // on success.
            object.put("newPhone", countryCode + "-" + userAccount);
            object.put("code", code);
            object.put("captchaKey", captchaKey);
            object.put("provisionalToken", provisionalToken);
            // The four fields go to the server as one JSON body.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
            RetrofitManager.INSTANCE.getService().changeReceiveMode(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(UserBean data) {
                            Log.i("carl", "data:" + data.isStatus());
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            ToolUtil.showShort(ChangePhoneSecondActivity.this, data.getMsg());
                            // This check and the status check below run independently; a 401 reply
                            // calls exitLogin from the base class after its message has been
                            // shown.
                            if (data.getCode() == 401) { //用户不存在  token过期等
                                exitLogin(mContext);
                            }
                            if (data.isStatus()) {
                                // Only a successful reply stores the number and closes the screen;
                                // a refused one leaves the screen open with the server message
                                // shown.
                                Prefs.getInstance().saveString("phone", countryCode + "-" + userAccount);
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors close the dialog and show the network message.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            ToolUtil.showShort(ChangePhoneSecondActivity.this, getString(R.string.error_no_network));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void changeRegion() {
        Intent intent = new Intent(this, PickActivity.class);
        // Request code 111 is the one onActivityResult matches.
        startActivityForResult(intent, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick is used. If Country.fromJson yields null, the code and label stay
        // as they were.
        if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                String json = data.getStringExtra("country");
                Country country = Country.fromJson(json);
                if (country != null) {
                    Log.i("carl", "code:" + country.code);
                    // Later captcha and finish requests use the new code; a captchaKey already
                    // fetched is kept.
                    countryCode = country.code;
                    binding.tvLoginAccount.setText("+" + country.code);
                }
            }
        }
    }

    @Override
    protected ActivityChangePhone2Binding inflateBinding(LayoutInflater layoutInflater) {
        return ActivityChangePhone2Binding.inflate(layoutInflater);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending countdown tick so it cannot touch the label after the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Names the same layout that inflateBinding inflates through ActivityChangePhone2Binding.
     */
    protected int getLayoutId() {
        return R.layout.activity_change_phone2;
    }

}
