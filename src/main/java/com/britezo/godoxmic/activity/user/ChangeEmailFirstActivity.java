/*
 * Starts an email change by proving the user controls the email already stored in Prefs under
 * "email". initView shows that address and wires the buttons. getVerCode runs a 60-second resend
 * countdown on a main-thread handler, asks the server for a code and keeps the returned
 * captchaKey. goNext posts the typed code with that key and, on success, opens
 * ChangeEmailSecondActivity with a provisional token. userAccount and captchaKey carry state
 * between these calls, so goNext sends a key only after a code request has stored one.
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
import com.britezo.godoxmic.bean.CheckCaptchaBean;
import com.britezo.godoxmic.databinding.ActivityChangeEmail1Binding;
import com.britezo.godoxmic.dialog.ProgressDialog;
import com.britezo.godoxmic.net.RetrofitManager;
import com.britezo.godoxmic.util.NetworkUtil;
import com.britezo.godoxmic.util.Prefs;
import com.britezo.godoxmic.util.ToolUtil;
import com.ruffian.library.widget.helper.RTextViewHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ChangeEmailFirstActivity extends BaseActivity<ActivityChangeEmail1Binding> {

    /**
     * Helper of btnNext, assigned in initView; the text watcher uses it to swap the button's
     * normal background color.
     */
    RTextViewHelper textViewHelper;
    /**
     * Assigned to this activity in initView; the text watcher resolves its colors through it.
     */
    Context mContext;

    /**
     * Built in the activity's constructor on the main thread, so countdown ticks run on the main
     * thread and may update views; onDestroy clears it.
     */
    private Handler handler = new Handler();
    /**
     * Number of countdown ticks since the last code request; reset to 0 when the countdown ends,
     * so the next request starts again from 59.
     */
    private int times = 0;//倒计时
    /**
     * Read once in initView; getVerCode and goNext validate and send this stored value, never
     * typed text.
     */
    private String userAccount; //用户的邮箱账号

    /**
     * Key returned by a code request that had data; null until one arrives, and sent with the code
     * in goNext.
     */
    String captchaKey;
    /**
     * Created on the first goNext and reused on later taps.
     */
    ProgressDialog dialog;

    private final static String TAG = ChangeEmailFirstActivity.class.getSimpleName();
    protected int getLayoutId() {
        return R.layout.activity_change_email1;
    }

    @Override
    protected void initEventAndData() {
        // Only recolors the next button to show whether a code has been typed; the button stays
        // clickable either way, and goNext repeats the empty check.
        binding.etVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(binding.etVerCode.getText().toString())) {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    binding.btnNext.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                } else {
                    binding.btnNext.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                }
            }
        });
    }

    @Override
    protected void initView() {
        // The text watcher reads colors through mContext and textViewHelper, so both are assigned
        // here.
        mContext = this;
        TextView tvTitle = findViewById(R.id.tv_head_title);
        textViewHelper = binding.btnNext.getHelper();

        tvTitle.setText(getString(R.string.user_old_email));
        ImageView btnBack = findViewById(R.id.iv_activity_back);

        // The account to verify is the stored email, not user input; the screen only displays it.
        userAccount = Prefs.getInstance().getString("email");
        binding.tvWriteEmail.setText(userAccount);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getVerCode();
            }
        });
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                goNext();
            }
        });

    }

    /**
     * 获取验证码
     */
    public void getVerCode() {
        // Checks run in order: network first, then account format, which accepts a mobile number
        // or an email here, although goNext accepts only an email.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.showShort(this, getString(R.string.error_no_network));
            return;
        }
        if (!ToolUtil.isMobileNO(userAccount) && !ToolUtil.isEmail(userAccount)) {
            ToolUtil.showShort(this, getString(R.string.tip_error_phone_email_account));
        } else {
            // Disabling the button before posting keeps a second tap from starting another
            // countdown runnable on the same times counter.
            binding.tvGetCode.setEnabled(false);
            /**
             * 开始60秒倒计时
             */
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    times++;
                    int second = 60 - times;
                    if (second > 0) {
                        binding.tvGetCode.setText(second + getString(R.string.tip_resend));
                        handler.postDelayed(this, 1000);
                    } else {
                        binding.tvGetCode.setText(getString(R.string.login_retry_get_code));
                        binding.tvGetCode.setEnabled(true);
                        times = 0;
                    }
                }
            }, 10);

            /**
             * 网络请求验证码
             */
            RetrofitManager.INSTANCE.getService()
                    .getCaptcha(userAccount)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CaptchaBean>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull CaptchaBean data) {
                            // The countdown starts whatever this request returns. onError shows
                            // the network message and resets nothing, so the button stays
                            // disabled until the countdown ends. A response without data leaves
                            // the previous captchaKey in place.
                            if (null != data && null != data.getData() ){
                                captchaKey = data.getData().getCaptchaKey();
                                Log.i("carl", "captchaKey:" + captchaKey);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            ToolUtil.showShort(ChangeEmailFirstActivity.this, getString(R.string.error_no_network));
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }
    /**
     * 前往下一步
     */
    public void goNext() {
        // Trimmed, so a code made only of spaces counts as empty.
        String captcha = binding.etVerCode.getText().toString().trim();
        if (TextUtils.isEmpty(captcha)){
            ToolUtil.showShort(ChangeEmailFirstActivity.this, getString(R.string.tip_temple_captcha));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.showShort(this, getString(R.string.error_no_network));
            return;
        }
        // Unlike getVerCode, a stored mobile number is rejected here; the check request sends the
        // account under the "email" key.
        if (!ToolUtil.isEmail(userAccount)) {
            ToolUtil.showShort(ChangeEmailFirstActivity.this, getString(R.string.tip_error_email_account));
            return;
        }
        try {
            // The dialog is shown before the request and dismissed in both onNext and onError.
            if (dialog == null) dialog = new ProgressDialog();
            dialog.show(getSupportFragmentManager(), "ProDialog");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("email", userAccount);
            jsonObject.put("code",captcha );
            // If no code request has stored a key yet, captchaKey is null and JSONObject.put
            // removes the entry, so the body holds only email and code.
            jsonObject.put("captchaKey",captchaKey );
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            String content = jsonObject.toString();
            final RequestBody requestBody = RequestBody.create(mediaType, content);
            RetrofitManager.INSTANCE.getService().checkCaptcha(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CheckCaptchaBean>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull CheckCaptchaBean data) {
                            if (dialog != null) dialog.dismiss();

                            // On success, the provisional token from the response becomes the
                            // "token" extra and the verified account becomes the "phone" extra;
                            // ChangeEmailSecondActivity reads both back under those names. This
                            // screen finishes, so Back does not return to it.
                            if (data.isStatus()) {
                                Intent it = new Intent(ChangeEmailFirstActivity.this, ChangeEmailSecondActivity.class);
                                it.putExtra("token", data.getData().getProvisionalToken());
                                it.putExtra("phone", userAccount);
                                startActivity(it);
                                finish();

                            } else {
                                // On failure the server message is shown and the user stays here
                                // to retry.
                                ToolUtil.showShort(ChangeEmailFirstActivity.this, data.getMsg());
                            }

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (dialog != null) dialog.dismiss();
                            ToolUtil.showShort(ChangeEmailFirstActivity.this, getString(R.string.error_no_network));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });


        } catch (Exception e) {
            // Reached by the JSONException that put declares, or anything else thrown while
            // building the body or subscribing; it is only printed.
            e.printStackTrace();
        }
    }
    @Override
    protected ActivityChangeEmail1Binding inflateBinding(LayoutInflater inflater) {
        return ActivityChangeEmail1Binding.inflate(inflater);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick, so the runnable does not touch views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }
}
