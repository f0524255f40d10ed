/*
 * Lets a user attach a phone number to an account: the user picks a country prefix, requests a
 * verification code, types it and submits. initView wires the buttons and decides, from the intent
 * and any stored token, which of two server calls finishSet will make, while initEventAndData
 * restyles the submit button whenever both inputs are filled. getCaptcha starts a resend countdown
 * and stores the captchaKey the server returns, and finishSet later sends that key with the phone
 * and code. On a successful reply the profile is written to Prefs and MainActivity replaces this
 * screen.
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
import com.britezo.godoxmic.databinding.ActivityBindPhoneBinding;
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
 * Screen state lives in fields shared by the click handlers, the RxJava observers and the
 * lifecycle callbacks; every observer is switched to the main thread before it reads or writes
 * them.
 */
public class BindPhoneActivity extends BaseActivity<ActivityBindPhoneBinding> {

    /**
     * Chooses the endpoint in finishSet: true sends a bind request through bindReceiveMode, false
     * registers through oAuthRegister using uid and provisionalToken.
     */
    boolean isLoginSuccess;
    String uid;
    String provisionalToken;
    Context mContext;
    ProgressDialog dialog;
    /**
     * Holds the subscription of whichever submit request ran last, so onDestroy can cancel it; a
     * second submit overwrites the earlier one.
     */
    Disposable disposable;
    RTextViewHelper textViewHelper;

    /**
     * Created with the activity on the main thread, so the countdown Runnable runs there and may
     * update views directly.
     */
    private Handler handler = new Handler();
    /**
     * Ticks elapsed in the current resend countdown; reset to 0 when it ends so the next request
     * starts from a full count.
     */
    private int times = 0;
    /**
     * Set only by a getCaptcha reply that carries data, and sent back in finishSet; it stays null
     * if no code was requested, and org.json's put then leaves the key out of the body.
     */
    private String captchaKey;
    /**
     * Dialling prefix without the plus sign, 86 until the user picks another country; it is joined
     * to the phone number for both the captcha and the submit request.
     */
    int countryCode = 86;

    @Override
    protected ActivityBindPhoneBinding inflateBinding(LayoutInflater inflater) {
        return ActivityBindPhoneBinding.inflate(inflater);
    }

    @Override
    protected void initEventAndData() {
        // Reads both fields rather than the Editable, because a change to either input can
        // complete or break the pair: with phone "123" and an empty code the button keeps the
        // normal colours, and typing "4" into the code field switches it to the pressed colours.
        // The button stays clickable either way, since finishSet checks the inputs again. It uses
        // mContext and textViewHelper, which initView assigns.
        binding.etWritePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String strPhone = binding.etWritePhone.getText().toString();
                String strCode = binding.etVerCode.getText().toString();
                if(!TextUtils.isEmpty(strPhone) && !TextUtils.isEmpty(strCode)){
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    binding.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                }else{
                    binding.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                }
            }
        });
        // Same rule as the phone watcher, so an edit in either field updates the button's look.
        binding.etVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String strPhone = binding.etWritePhone.getText().toString();
                String strCode = binding.etVerCode.getText().toString();
                if(!TextUtils.isEmpty(strPhone) && !TextUtils.isEmpty(strCode)){
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    binding.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                }else{
                    binding.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Assigned first, since the text watchers and the observers use mContext for resources,
        // exitLogin and the MainActivity intent.
        mContext = this;
        // This helper owns the button's normal background colour, which both text watchers switch.
        textViewHelper = binding.btnFinish.getHelper();
        TextView textView = findViewById(R.id.tv_head_title);
        ImageView iv_back = findViewById(R.id.iv_activity_back);
        textView.setText(getString(R.string.login_bind_phone));

        // A stored non-empty token overrides the extra, so a signed-in user takes the bind path
        // even when started without "islogin".
        isLoginSuccess = getIntent().getBooleanExtra("islogin", false);
        if(!TextUtils.isEmpty(Prefs.getInstance().getString("token"))){
            isLoginSuccess = true;
        }

        // Only the registration branch of finishSet reads these two values; either is null when
        // its extra is absent.
        uid = getIntent().getStringExtra("uid");
        provisionalToken = getIntent().getStringExtra("provisionalToken");

        iv_back.setOnClickListener(new View.OnClickListener() {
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
            public void onClick(View view) {
                getCaptcha();
            }
        });

        binding.tvAreaCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeRegion();
            }
        });
    }

    /**
     * Checks in order that the phone is present, the code is present, the network is up and the
     * phone has a valid format, and stops at the first failure with a toast, so no dialog is shown
     * and nothing is sent. Otherwise it shows the progress dialog and posts a JSON body to one of
     * two endpoints, depending on isLoginSuccess.
     */
    public void finishSet(){

        String strPhone = binding.etWritePhone.getText().toString().trim();
        String strCode = binding.etVerCode.getText().toString().trim();
        if(TextUtils.isEmpty(strPhone)){
            ToolUtil.showShort(this, getString(R.string.login_user_tip_phone));
            return;
        }
        if(TextUtils.isEmpty(strCode)){
            ToolUtil.showShort(this, getString(R.string.tip_temple_captcha));
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.showShort(this, getString(R.string.error_no_network));
            return;
        }
        if (!ToolUtil.isMobileNO(strPhone)) {
            ToolUtil.showShort(this, getString(R.string.tip_error_phone_account));
            return;
        }
        if(isLoginSuccess){
            try {
                // Created once and reused by later submits and by either branch.
                if(dialog == null){
                    dialog = new ProgressDialog();
                }
                dialog.show(getSupportFragmentManager(), "ProDialog");

                JSONObject json = new JSONObject();
                // The number is sent as prefix, hyphen, digits: countryCode 44 and input "7700"
                // give "44-7700"; getCaptcha builds the same string, so both requests carry one
                // form.
                json.put("phone", countryCode+ "-" + strPhone);
                json.put("code", strCode);
                json.put("captchaKey", captchaKey);
                // The body is serialised by hand and sent with a JSON content type rather than as
                // form fields.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
                // The request runs on the IO scheduler and its callbacks return to the main
                // thread, where the dialog, toasts, Prefs writes and navigation happen.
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

                                Log.i("carl", "data:" + data.isStatus());

                                if(dialog != null){
                                    dialog.dismiss();
                                }
                                ToolUtil.showShort(BindPhoneActivity.this, data.getMsg());
                                // A 401 code calls exitLogin, and the status check below still
                                // runs on the same reply.
                                if(data.getCode() == 401){
                                    exitLogin(mContext);
                                }

                                // Only a true status stores the profile and binding flags under
                                // these keys and opens MainActivity; otherwise the screen stays
                                // open with the server message already shown.
                                if(data.isStatus()){
                                    Prefs.getInstance().saveBoolean("isloginsuccess", true);
                                    Prefs.getInstance().saveString("userimg", data.getData().getAvatar());
                                    Prefs.getInstance().saveString("usernickname", data.getData().getNickName());
                                    Prefs.getInstance().saveString("phone", data.getData().getPhone());
                                    Prefs.getInstance().saveString("email", data.getData().getEmail());
                                    Prefs.getInstance().saveBoolean("isbindphone", data.getData().isBindPhone());
                                    Prefs.getInstance().saveBoolean("isbindemail", data.getData().isBindEmail());
                                    Prefs.getInstance().saveBoolean("isbindwechat", data.getData().isBindWeChat());
                                    Prefs.getInstance().saveBoolean("isbindqq", data.getData().isBindQQ());
                                    Prefs.getInstance().saveBoolean("isDefaultPass", data.getData().isDefaultPass());
                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    startActivity(intent);
                                    // Removing this screen means Back from MainActivity does not
                                    // return to the binding form.
                                    finish();
                                }
                            }

                            // Network or parse errors close the dialog and show the network
                            // message; the user can retry.
                            @Override
                            public void onError(Throwable e) {
                                if(dialog != null){
                                    dialog.dismiss();
                                }
                                ToolUtil.showShort(BindPhoneActivity.this, getString(R.string.error_no_network));
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            try {
                if(dialog == null){
                    dialog = new ProgressDialog();
                }
                dialog.show(getSupportFragmentManager(), "ProDialog");

                JSONObject json = new JSONObject();
                // Registration sends everything the bind branch sends plus uid and
                // provisionalToken from the starting intent.
                json.put("uid", uid);
                json.put("phone", countryCode+ "-" + strPhone);
                json.put("code", strCode);
                json.put("captchaKey", captchaKey);
                json.put("provisionalToken", provisionalToken);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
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

                                Log.i("carl", "data:" + data.isStatus());

                                if(dialog != null){
                                    dialog.dismiss();
                                }
                                ToolUtil.showShort(BindPhoneActivity.this, data.getMsg());
                                if(data.getCode() == 401){
                                    exitLogin(mContext);
                                }

                                // Same keys and navigation as the bind branch, so both paths leave
                                // Prefs in the same shape.
                                if(data.isStatus()){
                                    Prefs.getInstance().saveBoolean("isloginsuccess", true);
                                    Prefs.getInstance().saveString("userimg", data.getData().getAvatar());
                                    Prefs.getInstance().saveString("usernickname", data.getData().getNickName());
                                    Prefs.getInstance().saveString("phone", data.getData().getPhone());
                                    Prefs.getInstance().saveString("email", data.getData().getEmail());
                                    Prefs.getInstance().saveBoolean("isbindphone", data.getData().isBindPhone());
                                    Prefs.getInstance().saveBoolean("isbindemail", data.getData().isBindEmail());
                                    Prefs.getInstance().saveBoolean("isbindwechat", data.getData().isBindWeChat());
                                    Prefs.getInstance().saveBoolean("isbindqq", data.getData().isBindQQ());
                                    Prefs.getInstance().saveBoolean("isDefaultPass", data.getData().isDefaultPass());

                                    Intent intent = new Intent(mContext, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if(dialog != null){
                                    dialog.dismiss();
                                }
                                ToolUtil.showShort(BindPhoneActivity.this, getString(R.string.error_no_network));
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Validates like finishSet but needs only the phone; with the prefix 86 it also applies
     * isMobileNOChina, so a number that passes isMobileNO can still be rejected there. It then
     * disables the resend label, starts the countdown, and requests a code for the "prefix-digits"
     * number.
     */
    public void getCaptcha(){
        String strPhone = binding.etWritePhone.getText().toString().trim();
        if (TextUtils.isEmpty(strPhone)) {
            ToolUtil.showShort(this, getString(R.string.login_user_tip_phone));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.showShort(this, getString(R.string.error_no_network));
            return;
        }
        if (!ToolUtil.isMobileNO(strPhone)) {
            ToolUtil.showShort(this, getString(R.string.tip_error_phone_account));
            return;
        }

        if(countryCode == 86) {
            if (!ToolUtil.isMobileNOChina(strPhone)) {
                ToolUtil.showShort(this, getString(R.string.tip_error_phone_account));
                return;
            }
        }

        // Disabling the label first means repeated taps cannot start a second countdown or request
        // while this one runs.
        binding.tvGetCode.setEnabled(false);
        // 60-second countdown before the code can be requested again
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The first tick comes after 10 ms with times 1 and shows 59; each later tick adds
                // one a second, so the label counts 59 down to 1, and on the 60th tick it shows
                // the retry text and is enabled again, about 59 seconds after the tap.
                times++;
                int s = 60 - times;
                if (s > 0) {
                    binding.tvGetCode.setText(s + getString(R.string.tip_resend));
                    handler.postDelayed(this, 1000);
                } else {
                    binding.tvGetCode.setText(getString(R.string.login_retry_get_code));
                    binding.tvGetCode.setEnabled(true);
                    times = 0;
                }
            }
        }, 10);

        // Sent after the countdown has started, so the label is already disabled while the request
        // is in flight.
        RetrofitManager.INSTANCE.getService().getCaptcha(countryCode + "-" + strPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CaptchaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CaptchaBean data) {

                        // A reply without data leaves captchaKey unchanged, so a key from an
                        // earlier request would still be sent with the next submit.
                        if (data!= null && data.getData() != null) {
                            captchaKey = data.getData().getCaptchaKey();
                        }
                    }

                    // Failures show the network message and leave captchaKey as it was. The
                    // countdown keeps running, so a retry waits for it to finish.
                    @Override
                    public void onError(Throwable e) {
                        ToolUtil.showShort(BindPhoneActivity.this, getString(R.string.error_no_network));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every Handler post stops the countdown from touching views after destruction;
        // disposing the last submit drops its callbacks so they cannot dismiss the dialog or start
        // MainActivity afterwards.
        handler.removeCallbacksAndMessages(null);
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Request code 111 links this launch to the check in onActivityResult.
     */
    public void changeRegion(){
        Intent intent = new Intent(this, PickActivity.class);
        startActivityForResult(intent, 111);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns another result code, so countryCode and its label keep their
        // current values.
        if(requestCode == 111 && resultCode == RESULT_OK){
            String backCountry = data.getStringExtra("country");
            // The picker returns the country as a JSON string under "country"; its numeric code
            // replaces countryCode and is shown with a leading plus, so 44 becomes "+44".
            Country country = Country.fromJson(backCountry);
            Log.i("carl", "code:" + country.code);
            countryCode = country.code;
            binding.tvAreaCode.setText("+"+country.code);
        }
    }
}
