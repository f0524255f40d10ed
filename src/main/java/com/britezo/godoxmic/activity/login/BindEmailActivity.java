/*
 * Lets a user bind an email address using an emailed verification code, either to the account
 * already signed in or to complete a third-party sign-in that arrived with a uid and
 * provisionalToken. getCaptcha checks the address, starts a resend countdown on a Handler and
 * stores the captchaKey that the server returns. finishSet sends that key along with the code, so
 * the key is null if no captcha response has arrived yet. finishSet then calls bindReceiveMode
 * when signed in or oAuthRegister otherwise, and on success writes the result to Prefs. Two text
 * watchers recolor the finish button while both fields are filled, and onDestroy cancels the
 * countdown and the stored request.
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
import com.britezo.godoxmic.activity.MainActivity;
import com.britezo.godoxmic.activity.base.BaseActivity;
import com.britezo.godoxmic.bean.CaptchaBean;
import com.britezo.godoxmic.bean.UserBean;
import com.britezo.godoxmic.databinding.ActivityBindEmailBinding;
import com.britezo.godoxmic.dialog.ProgressDialog;
import com.britezo.godoxmic.net.RetrofitManager;
import com.britezo.godoxmic.util.NetworkUtil;
import com.britezo.godoxmic.util.Prefs;
import com.britezo.godoxmic.util.ToolUtil;
import com.ruffian.library.widget.helper.RTextViewHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BindEmailActivity extends BaseActivity<ActivityBindEmailBinding> {
    /**
     * Created with the activity on the main thread, so the countdown Runnable posted in getCaptcha
     * runs on that thread and may update views.
     */
    private Handler handler = new Handler();
    /**
     * Seconds elapsed in the current countdown. It is reset to 0 when the countdown ends, so the
     * next request counts down from 60 again.
     */
    private int times = 0;
    /**
     * Key from the latest getCaptcha response, null until one arrives. org.json's put drops an
     * entry whose value is null, so finishSet then sends no captchaKey field at all.
     */
    private String captchaKey;
    /**
     * Selects the finishSet branch: true binds the email to the signed-in account, and false
     * registers through oAuthRegister.
     */
    boolean isLoginSuccess = false;
    String uid;
    String provisionalToken;
    Context mContext;
    ProgressDialog dialog;
    /**
     * Holds only the subscription of the latest finishSet request. The getCaptcha subscription is
     * not stored here.
     */
    Disposable disposable;
    /**
     * Helper for btnFinish that the text watchers use to switch the button's normal background
     * color.
     */
    RTextViewHelper textViewHelper;
    protected int getLayoutId() {
        return R.layout.activity_bind_email;
    }

    @Override
    protected ActivityBindEmailBinding inflateBinding(LayoutInflater inflater) {
        return ActivityBindEmailBinding.inflate(inflater);
    }

    @Override
    protected void initEventAndData() {
        // Both watchers run the same check, so the button looks active only while the email field
        // and the code field are both non-empty. Editing either field re-evaluates both fields.
        binding.etWritePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String emailContent = binding.etWritePhone.getText().toString();
                String codeContent = binding.etVerCode.getText().toString();
                if (!TextUtils.isEmpty(emailContent) && !TextUtils.isEmpty(codeContent)){
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    binding.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                }else {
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
                String emailContent = binding.etWritePhone.getText().toString();
                String codeContent = binding.etVerCode.getText().toString();
                if (!TextUtils.isEmpty(emailContent) && !TextUtils.isEmpty(codeContent)){
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    binding.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                }else {
                    binding.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                }
            }
        });
    }

    @Override
    protected void initView() {
        // mContext and textViewHelper are assigned here and read later by the text watchers
        // registered in initEventAndData.
        mContext = this;
        textViewHelper = binding.btnFinish.getHelper();
        TextView textView = findViewById(R.id.tv_head_title);
        ImageView iv = findViewById(R.id.iv_activity_back);
        textView.setText(getString(R.string.login_bind_email));
        // The signed-in case applies when the caller passes islogin or when a token is already
        // stored in Prefs, and either one is enough. For example, islogin false with a saved token
        // still takes the bind branch.
        isLoginSuccess = getIntent().getBooleanExtra("islogin",false);
        String token = Prefs.getInstance().getString("token");
        if (!TextUtils.isEmpty(token)){
            isLoginSuccess = true;
        }
        // uid and provisionalToken are sent only by the oAuthRegister branch, and they stay null
        // when the Intent does not carry them.
        uid = getIntent().getStringExtra("uid");
        provisionalToken = getIntent().getStringExtra("provisionalToken");
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSet();
            }
        });
        binding.tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCaptcha();
            }
        });
    }
    //完成
    public void finishSet(){
        // Checks run in a fixed order and stop at the first failure with a toast: empty email,
        // empty code, no network, then email format. An empty field is therefore reported even
        // when offline, and a malformed address only once the device is online.
        final String email = binding.etWritePhone.getText().toString().trim();
        String code = binding.etVerCode.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToolUtil.showShort(this,getString(R.string.login_user_tip_email));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToolUtil.showShort(this,getString(R.string.tip_temple_captcha));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.showShort(this,getString(R.string.error_no_network));
            return;
        }
        if (!ToolUtil.isEmail(email)){
            ToolUtil.showShort(this,getString(R.string.tip_error_email_account));
            return;
        }
        if (isLoginSuccess){
            try {
                // One ProgressDialog is created lazily and reused for later attempts. It is shown
                // before the request and dismissed in onNext or onError.
                if (dialog ==  null){
                    dialog = new ProgressDialog();
                }
                dialog.show(getSupportFragmentManager(),"ProDialog");
                JSONObject jo = new JSONObject();
                jo.put("email",email);
                jo.put("code", code);
                jo.put("captchaKey", captchaKey);
                // The JSON object is sent as the request body with the application/json UTF-8
                // media type.
                RequestBody body = RequestBody.create(MediaType
                        .parse("application/json; charset=utf-8"),jo.toString());
                RetrofitManager.INSTANCE.getService().bindReceiveMode(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UserBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable = d;
                            }
                            @Override
                            public void onNext(UserBean data) {
                                Log.i("trace","data:"+data.isStatus());
                                if (dialog !=null){
                                    dialog.dismiss();
                                }
                                ToolUtil.showShort(BindEmailActivity.this,data.getMsg());
                                // A 401 code calls exitLogin, and because there is no return, the
                                // status check below still runs afterwards.
                                if (data.getCode() == 401){
                                    exitLogin(mContext);
                                }
                                // On success only the entered email and the bound flag are saved
                                // locally, and then this screen closes back to its caller.
                                if (data.isStatus()){
                                    Prefs.getInstance().saveString("email",email);
                                    Prefs.getInstance().saveBoolean("isbindemail",true);
                                    finish();
                                }

                            }
                            @Override
                            public void onError(Throwable e) {
                                // Errors close the dialog and show the network message.
                                if (dialog !=null){
                                    dialog.dismiss();
                                }
                                ToolUtil.showShort(BindEmailActivity.this,getString(R.string.error_no_network));

                            }
                            @Override
                            public void onComplete() {
                            }
                        });
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            try {
                if (dialog ==  null){
                    dialog = new ProgressDialog();
                }
                dialog.show(getSupportFragmentManager(),"ProDialog");
                JSONObject jo = new JSONObject();
                // Same fields as the bind branch, plus uid and provisionalToken taken from the
                // Intent.
                jo.put("uid",uid);
                jo.put("email",email);
                jo.put("code", code);
                jo.put("captchaKey", captchaKey);
                jo.put("provisionalToken", provisionalToken);
                RequestBody body = RequestBody.create(MediaType
                        .parse("application/json; charset=utf-8"),jo.toString());
                RetrofitManager.INSTANCE.getService().oAuthRegister(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UserBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable = d;
                            }
                            @Override
                            public void onNext(UserBean data) {
                                Log.i("trace","data:"+data.isStatus());
                                if (dialog !=null){
                                    dialog.dismiss();
                                }
                                ToolUtil.showShort(BindEmailActivity.this,data.getMsg());
                                if (data.getCode() == 401){
                                    exitLogin(mContext);
                                }
                                // On success the whole returned profile, including the
                                // isloginsuccess flag, is copied into Prefs before MainActivity
                                // starts and this screen finishes. This relies on getData being
                                // present whenever status is true.
                                if (data.isStatus()){
                                    Prefs.getInstance().saveBoolean("isloginsuccess",true);
                                    Prefs.getInstance().saveString("userimg", data.getData().getAvatar());
                                    Prefs.getInstance().saveString("usernickname", data.getData().getNickName());
                                    Prefs.getInstance().saveString("phone",data.getData().getPhone());
                                    Prefs.getInstance().saveString("email",data.getData().getEmail());
                                    Prefs.getInstance().saveBoolean("isbindphone",data.getData().isBindPhone());
                                    Prefs.getInstance().saveBoolean("isbindemail",data.getData().isBindEmail());
                                    Prefs.getInstance().saveBoolean("isbindwechat",data.getData().isBindWeChat());
                                    Prefs.getInstance().saveBoolean("isbindqq",data.getData().isBindQQ());
                                    Prefs.getInstance().saveBoolean("isDefaultPass",data.getData().isDefaultPass());
                                    Intent intent = new Intent(BindEmailActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }

                            }
                            @Override
                            public void onError(Throwable e) {
                                if (dialog !=null){
                                    dialog.dismiss();
                                }
                                ToolUtil.showShort(BindEmailActivity.this,getString(R.string.error_no_network));
                            }
                            @Override
                            public void onComplete() {
                            }
                        });
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    //获取验证码
    public void getCaptcha(){
        // Applies the same email checks as finishSet, minus the code check, so no captcha is
        // requested for a missing, offline or malformed address.
        final String email = binding.etWritePhone.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToolUtil.showShort(this,getString(R.string.login_user_tip_email));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.showShort(this,getString(R.string.error_no_network));
            return;
        }
        if (!ToolUtil.isEmail(email)){
            ToolUtil.showShort(this,getString(R.string.tip_error_email_account));
            return;
        }
        // Disabled before the countdown starts, so another request cannot be made until the
        // countdown's last tick re-enables it.
        binding.tvGetCode.setEnabled(false);
        // countdown until the code can be requested again
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                times++;
                int tp = 60 - times;
                if (tp > 0) {
                    binding.tvGetCode.setText(tp + getString(R.string.tip_resend));
                    handler.postDelayed(this, 1000);
                } else {
                    binding.tvGetCode.setText(getString(R.string.login_retry_get_code));
                    binding.tvGetCode.setEnabled(true);
                    times = 0;
                }
            }
        }, 10);

        RetrofitManager.INSTANCE.getService().getCaptcha(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CaptchaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(CaptchaBean captchaBean) {
                        // Both null checks leave the previous captchaKey in place when the
                        // response or its data is missing.
                        if (captchaBean != null) {
                            if (captchaBean.getData() !=null){
                                captchaKey = captchaBean.getData().getCaptchaKey();
                                Log.i("trace","captchaKey:"+captchaKey);
                            }
                        }

                    }
                    // A failed request shows the network message, and the countdown still runs.
                    @Override
                    public void onError(Throwable e) {
                        ToolUtil.showShort(BindEmailActivity.this,getString(R.string.error_no_network));
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all pending callbacks stops a running countdown from updating views after the
        // activity is gone. The request subscription is disposed only when finishSet has stored
        // one.
        handler.removeCallbacksAndMessages(null);
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
