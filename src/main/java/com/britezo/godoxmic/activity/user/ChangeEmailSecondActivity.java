/*
 * Finishes an email change: takes a new address and a code sent to it, then submits both with the
 * provisional token from ChangeEmailFirstActivity. initEventAndData reads the "token" and "phone"
 * extras and installs two watchers that highlight the finish button only when both fields hold
 * text. getCaptcha runs the same 60-second countdown as the first step and stores the captchaKey
 * for the new address. clickFinish posts new email, code, key and token to changeReceiveMode. On
 * success it writes the new address to Prefs under "email" and closes.
 */
package com.britezo.godoxmic.activity.user;

import android.content.Context;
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
import com.britezo.godoxmic.databinding.ActivityChangeEmail2Binding;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeEmailSecondActivity extends BaseActivity<ActivityChangeEmail2Binding> {
    /**
     * Helper of btnFinish; both text watchers use it to swap the button's normal background.
     */
    RTextViewHelper textViewHelper;
    Context mContext;

    /**
     * Proof from the first step that the old email was verified; sent unchanged in clickFinish.
     */
    String provisionalToken;
    /**
     * Filled from the "phone" extra, which the first step sets to the verified email.
     */
    String userAccount;

    /**
     * Main-thread handler for the countdown; onDestroy removes its pending ticks.
     */
    private Handler handler = new Handler();
    /**
     * Ticks since the last code request; back to 0 once the countdown ends.
     */
    private int times = 0;//倒计时
    /**
     * Set only by a code response that has data and a true status; null until then.
     */
    String captchaKey;
    /**
     * Created on the first clickFinish and reused.
     */
    ProgressDialog dialog;

    protected int getLayoutId() {
        return R.layout.activity_change_email2;
    }

    @Override
    protected void initEventAndData() {
        ImageView btnBack = findViewById(R.id.iv_activity_back);
        // getStringExtra gives null when the extra is absent; JSONObject.put then drops
        // provisionalToken from the body in clickFinish.
        provisionalToken =getIntent().getStringExtra("token");
        userAccount =getIntent().getStringExtra("phone");
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Both fields get a watcher because either one can be the last to be filled; each watcher
        // checks both fields, so the button matches whichever changed.
        binding.etNewEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Highlights only when both fields are non-empty; for example, a typed address
                // with an empty code keeps the normal colors. The button stays clickable, and
                // clickFinish repeats the checks.
                if (!TextUtils.isEmpty(binding.etNewEmail.getText().toString()) && !TextUtils.isEmpty(binding.etVerCode.getText().toString())) {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    binding.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                } else {
                    binding.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                }
            }
        });

        binding.etVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(binding.etNewEmail.getText().toString()) && !TextUtils.isEmpty(binding.etVerCode.getText().toString())) {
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
        // Assigned here because the watchers use it to recolor btnFinish.
        textViewHelper = binding.btnFinish.getHelper();
        TextView tvTitle = findViewById(R.id.tv_head_title);
        tvTitle.setText(getString(R.string.user_new_emailnum));


        binding.tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCaptcha();//获取邮箱验证码
            }
        });
        binding.btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickFinish();
            }
        });  //立即绑定邮箱按钮
    }


    /**
     * 获取验证码
     */
    public void getCaptcha() {
        // Only emptiness is checked; no email format check runs before a code is requested for
        // this address.
        String newEmail = binding.etNewEmail.getText().toString().trim();
        if (TextUtils.isEmpty(newEmail)) {
            ToolUtil.showShort(ChangeEmailSecondActivity.this, getString(R.string.tip_temple_account));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.showShort(this, getString(R.string.error_no_network));
            return;
        }
        // Disabled before the countdown starts, so repeated taps cannot stack runnables on the
        // shared times counter.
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
         * 网络请求邮箱验证码
         */
        RetrofitManager.INSTANCE.getService()
                .getCaptcha(newEmail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CaptchaBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CaptchaBean data) {
                        // Unlike the first step, a response with a false status also leaves
                        // captchaKey unchanged.
                        if (null != data && null != data.getData() && data.isStatus()){
                            captchaKey = data.getData().getCaptchaKey();
                            Log.i("carl", "captchaKey:" + captchaKey);

                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Only a toast; the button stays disabled until the countdown ends.
                        ToolUtil.showShort(ChangeEmailSecondActivity.this, getString(R.string.error_no_network));
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * 点击完成邮箱绑定
     */
    public void clickFinish() {
        // Both values are trimmed, so whitespace-only input counts as empty.
        String newEmail= binding.etNewEmail.getText().toString().trim();
        String captcha = binding.etVerCode.getText().toString().trim();
        if (TextUtils.isEmpty(newEmail)) {
            ToolUtil.showShort(ChangeEmailSecondActivity.this, getString(R.string.tip_temple_account));
            return;
        }
        if (TextUtils.isEmpty(captcha)) {
            ToolUtil.showShort(ChangeEmailSecondActivity.this, getString(R.string.tip_temple_captcha));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.showShort(this, getString(R.string.error_no_network));
            return;
        }
        // Shown before the try block and dismissed in both onNext and onError.
        if (dialog == null) dialog = new ProgressDialog();
        dialog.show(getSupportFragmentManager(), "ProDialog");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("newEmail", newEmail);
            jsonObject.put("code", captcha);
            // A null captchaKey or provisionalToken is dropped from the body by JSONObject.put
            // rather than sent as null.
            jsonObject.put("captchaKey", captchaKey);
            jsonObject.put("provisionalToken", provisionalToken);
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            String content = jsonObject.toString();
            final RequestBody requestBody = RequestBody.create(mediaType, content);
            RetrofitManager.INSTANCE.getService().changeReceiveMode(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserBean>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull UserBean data) {
                            if (dialog != null) dialog.dismiss();
                            Log.i("carl", "data:" + data.isStatus());
                            // The server message is shown for every response, success or failure.
                            ToolUtil.showShort(ChangeEmailSecondActivity.this, data.getMsg());
                            // A 401 code logs the user out through exitLogin; the status check
                            // below still runs.
                            if (data.getCode() == 401) {
                                exitLogin(mContext);
                            }
                            if (data.isStatus()) {
                                // Saving under "email" makes ChangeEmailFirstActivity show the new
                                // address the next time it opens.
                                Prefs.getInstance().saveString("email", newEmail);
                                finish();

                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (dialog != null) dialog.dismiss();
                            ToolUtil.showShort(ChangeEmailSecondActivity.this, getString(R.string.error_no_network));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });


        } catch (JSONException e) {
            // Only the put calls can throw here; the exception is printed.
            e.printStackTrace();
        }
    }
    @Override
    protected ActivityChangeEmail2Binding inflateBinding(LayoutInflater inflater) {
        return ActivityChangeEmail2Binding.inflate(inflater);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
