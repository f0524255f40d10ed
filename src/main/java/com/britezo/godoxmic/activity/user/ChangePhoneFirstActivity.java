/*
 * Verifies the currently bound phone number before it is changed. The user re-enters the old
 * number, picks a country code, requests a verification code and submits it. getVerCode starts a
 * 60-second resend countdown on the handler and asks the server for a captcha key tied to the
 * stored account. goNext checks the typed number and the picked country against the account saved
 * in Prefs, then posts the account, code and captchaKey to checkCaptcha. On success it passes the
 * provisional token, account and country code to ChangePhoneSecondActivity and closes this screen.
 * onDestroy stops the countdown and disposes the check request.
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
import com.britezo.godoxmic.databinding.ActivityChangePhone1Binding;
import com.britezo.godoxmic.dialog.ProgressDialog;
import com.britezo.godoxmic.net.RetrofitManager;
import com.britezo.godoxmic.util.NetworkUtil;
import com.britezo.godoxmic.util.Prefs;
import com.britezo.godoxmic.util.ToolUtil;
import com.ruffian.library.widget.helper.RTextViewHelper;
import com.sahooz.library.countrypicker.Country;
import com.sahooz.library.countrypicker.PickActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 修改绑定手机界面
 */
public class ChangePhoneFirstActivity extends BaseActivity<ActivityChangePhone1Binding> {
    /**
     * Created on the first submit and reused. It is dismissed in both the success and error
     * callbacks of the check request.
     */
    ProgressDialog dialog;
    /**
     * Holds only the checkCaptcha subscription, which onDestroy disposes. The getCaptcha
     * subscription is not stored.
     */
    Disposable disposable;
    Context mContext;
    private static final String TAG = "ChangePhoneFirstActivity";
    RTextViewHelper textViewHelper;
    /**
     * Drives the resend countdown on the main thread. onDestroy clears all of its pending
     * callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Number of countdown ticks in the current run. It is reset to 0 when the run ends, so the
     * next request counts down from 60 again.
     */
    private int times = 0;
    /**
     * Country code chosen for the typed number. It starts at 86 until the picker returns another.
     */
    int countryCode = 86;
    /**
     * Key returned by getCaptcha and sent alongside the code in goNext. It stays null until a
     * getCaptcha response with data arrives.
     */
    String captchaKey;
    /**
     * Stored account string in the form code-number. initView splits it, and it is sent whole as
     * the phone value in both requests.
     */
    private String userAccount;
    /**
     * Number and country parsed from userAccount. They are used only to confirm that the user
     * typed the same account.
     */
    String oldPhone;
    int oldCoutryCode;

    protected int getLayoutId() {
        return R.layout.activity_change_phone1;
    }

    @Override
    protected void initEventAndData() {

        // Only the code field is watched. The next button turns ready once any code is entered,
        // even if the number field is empty, but goNext still checks both.
        binding.etVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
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
        mContext = this;
        textViewHelper = binding.btnNext.getHelper();
        TextView title = findViewById(R.id.tv_head_title);
        title.setText(getString(R.string.user_old_phone));
        ImageView back = findViewById(R.id.iv_activity_back);
        // Example: a stored value of 86-12345 splits into oldCoutryCode 86 and oldPhone 12345.
        // With fewer than two parts both keep their defaults of 0 and null, and goNext then
        // rejects any typed number.
        userAccount = Prefs.getInstance().getString("phone");
        String []temp=userAccount.split("-");
        if(temp!=null&&temp.length>=2){
            oldCoutryCode=Integer.parseInt(temp[0]);
            oldPhone=temp[1];
        }
        back.setOnClickListener(new View.OnClickListener() {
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
        // Tapping the country label opens the picker, whose result arrives in onActivityResult
        // with request code 111.
        binding.tvLoginAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeRegion();
            }
        });

    }

    /**
     * Checks in order and stops with a toast at the first failure: empty number, empty code,
     * number differs from oldPhone, picked country differs from oldCoutryCode, then no network.
     * For example, with account 86-12345, typing 12345 while +1 is picked fails on the country
     * check.
     */
    public void goNext() {
        String code = binding.etVerCode.getText().toString().trim();
        String phone= binding.etUser.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToolUtil.showShort(this, getString(R.string.tip_error_phone_account));
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToolUtil.showShort(this, getString(R.string.tip_temple_captcha));
            return;
        }
        if(!phone.equals(oldPhone)){
            ToolUtil.showShort(this, getString(R.string.tip_error_phone_account));
            return;
        }
        if(countryCode!=oldCoutryCode){
            ToolUtil.showShort(this, getString(R.string.error_country_code));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.showShort(this, getString(R.string.error_no_network));
            return;
        }
        try {
            if (dialog == null) {
                dialog = new ProgressDialog();
            }
            dialog.show(getSupportFragmentManager(), "ProDialog");
            JSONObject object = new JSONObject();
            // The phone value is the full stored account string, not the typed number, which only
            // had to match it.
            object.put("phone", userAccount);
            object.put("code", code);
            object.put("captchaKey", captchaKey);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), (
                    object.toString()));
            Observable<CheckCaptchaBean> observable = RetrofitManager.INSTANCE.getService().checkCaptcha(requestBody);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CheckCaptchaBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so onDestroy can cancel the check if the screen closes while
                            // the request is pending.
                            disposable = d;
                        }

                        @Override
                        public void onNext(CheckCaptchaBean data) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            // On success the next screen gets the response's provisional token
                            // plus the account and chosen country code. This screen then finishes,
                            // so going back skips it.
                            if (data.isStatus()) {
                                Intent intent = new Intent(ChangePhoneFirstActivity.this, ChangePhoneSecondActivity.class);
                                intent.putExtra("token",data.getData().getProvisionalToken());
                                intent.putExtra("phone",userAccount);
                                intent.putExtra("countrycode",countryCode);
                                startActivity(intent);
                                finish();
                            } else {
                                // A failed check shows the server message and leaves the inputs in
                                // place for another try.
                                ToolUtil.showShort(ChangePhoneFirstActivity.this, data.getMsg());
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            ToolUtil.showShort(ChangePhoneFirstActivity.this, getString(R.string.error_no_network));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the network check can stop a request. Past it, the button is disabled, and the
     * countdown and the captcha request start together; the countdown runs whether or not the
     * request succeeds.
     */
    public void getVerCode() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToolUtil.showShort(this, getString(R.string.error_no_network));
            return;
        }
        binding.tvGetCode.setEnabled(false);
        //倒计时
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                times++;
                int number = (60 - times);
                if (number > 0) {
                    //按钮显示倒计时
                    binding.tvGetCode.setText(number + getString(R.string.tip_resend));
                    //1s后再调用一次
                    handler.postDelayed(this, 1000);
                } else {
                    binding.tvGetCode.setText(getString(R.string.login_retry_get_code));
                    binding.tvGetCode.setEnabled(true);
                    times = 0;
                }
            }
        }, 10);
        //获取验证码
        Observable<CaptchaBean> observable = RetrofitManager.INSTANCE.getService().getCaptcha(userAccount);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CaptchaBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CaptchaBean data) {
                        // Only a response carrying data updates captchaKey, and a later request
                        // overwrites the key from an earlier one.
                        if (data != null && data.getData() != null) {
                            captchaKey = data.getData().getCaptchaKey();
                            Log.i("carl", "captchaKey:" + captchaKey);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request shows the network message but leaves the countdown
                        // running, so the button stays disabled until the countdown ends.
                        ToolUtil.showShort(ChangePhoneFirstActivity.this, getString(R.string.error_no_network));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    public void changeRegion() {
        Intent intent = new Intent(ChangePhoneFirstActivity.this, PickActivity.class);
        // Request code 111 is matched again in onActivityResult to pick out the country result.
        startActivityForResult(intent, 111);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and cancelled picks. The label shows the chosen code with a
        // leading plus, for example +44.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            // The picker returns the country as a JSON string in the extra named country.
            Country country = Country.fromJson(data.getStringExtra("country"));
            if (country != null) {
                Log.i("carl", "code:" + country.code);
                countryCode = country.code;
                binding.tvLoginAccount.setText("+" + country.code);
            }


        }
    }

    @Override
    protected ActivityChangePhone1Binding inflateBinding(LayoutInflater inflater) {
        return ActivityChangePhone1Binding.inflate(inflater);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every callback stops the countdown runnable from touching views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
