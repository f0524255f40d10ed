/*
 * Lets a user type a new password twice, checks the entries, and sends the password to the server
 * with one of two requests. initView sets mContext and textViewHelper, which the two text watchers
 * added in initEventAndData use to recolour the finish button, so both must be set before the user
 * types. The finish button runs finishSet. It validates the fields and the network, shows a
 * progress dialog, and then calls either setPassword (default-password flag set and no provisional
 * token) or resetPassword (account plus token). The latest request subscription is kept in
 * disposable and disposed in onDestroy.
 */
package com.britezo.godoxmic.activity.login;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.base.BaseActivity;
import com.britezo.godoxmic.bean.NodataBean;
import com.britezo.godoxmic.databinding.ActivitySetPasswordBinding;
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

public class SettingPasswordActivity extends BaseActivity<ActivitySetPasswordBinding> {

    Context mContext;
    /**
     * True means the new-password field is masked; it starts true, so the first tap on its eye
     * icon reveals the text.
     */
    boolean isPasswordHide = true;
    boolean isAgainPasswordHide = true;
    /**
     * Colour helper of the finish button, fetched in initView; both text watchers change the
     * button's normal background through it.
     */
    RTextViewHelper textViewHelper;
    /**
     * Taken from the "token" intent extra and null when that extra is absent; a non-empty value
     * forces the reset request in finishSet.
     */
    String provisionalToken;
    /**
     * Taken from the "phone" intent extra, but finishSet sends it under "email" instead when
     * ToolUtil.isEmail accepts it.
     */
    String userAccount;
    boolean isdefaultpass = false;
    /**
     * Created on the first submit and reused by later submits, so repeated taps do not build new
     * dialogs.
     */
    ProgressDialog dialog;
    /**
     * Holds only the most recent subscription, because each onSubscribe overwrites it; onDestroy
     * disposes whichever one is held.
     */
    Disposable disposable;

    @Override
    protected ActivitySetPasswordBinding inflateBinding(LayoutInflater inflater) {
        return ActivitySetPasswordBinding.inflate(inflater);
    }

    @Override
    protected void initEventAndData() {
        // Missing extras leave these fields null; TextUtils.isEmpty treats a null token as empty,
        // which lets the default-password branch be chosen.
        provisionalToken = getIntent().getStringExtra("token");
        userAccount = getIntent().getStringExtra("phone");
        binding.etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is highlighted only while both fields have text. The text is not
                // trimmed here, although finishSet trims it. For example, two spaces in each field
                // light the button, yet finishSet then reports the password as empty.
                if (!TextUtils.isEmpty(binding.etNewPassword.getText().toString()) && !TextUtils.isEmpty(binding.etConfirmPassword.getText().toString())) {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    binding.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));
                } else {
                    binding.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                }
            }
        });
        binding.etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the watcher on the new-password field, so editing either field
                // refreshes the button from the current contents of both.
                if (!TextUtils.isEmpty(binding.etNewPassword.getText().toString()) && !TextUtils.isEmpty(binding.etConfirmPassword.getText().toString())) {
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
        // Must be assigned before any typing, since both watchers call setBackgroundColorNormal on
        // it.
        textViewHelper = binding.btnFinish.getHelper();
        TextView tvTitle = findViewById(R.id.tv_head_title);
        ImageView ivBack = findViewById(R.id.iv_activity_back);
        tvTitle.setText(getString(R.string.login_setting_password));
        // Read once when the view is built; with no provisional token passed in, it decides
        // which request finishSet sends.
        isdefaultpass = Prefs.getInstance().getBoolean("isDefaultPass", false);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.ivHideShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controlPasswordHideOrShow();
            }
        });
        binding.ivHideShow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controlAgainPasswordHideOrShow();
            }
        });
        binding.btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishSet();
            }
        });
    }

    public void controlPasswordHideOrShow() {
        // The flag flips first, so its new value picks the state. True masks the text with
        // PasswordTransformationMethod and shows the hide icon. False shows plain text through
        // HideReturnsTransformationMethod.
        isPasswordHide = !isPasswordHide;
        if (isPasswordHide)
        {
            binding.ivHideShow.setBackgroundResource(R.mipmap.icon_password_hide);
            binding.etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            binding.ivHideShow.setBackgroundResource(R.mipmap.icon_password_show);
            binding.etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    public void controlAgainPasswordHideOrShow() {
        // Works like controlPasswordHideOrShow but on the confirm field, with its own flag, so the
        // two fields toggle independently.
        isAgainPasswordHide = !isAgainPasswordHide;
        if (isAgainPasswordHide)
        {
            binding.ivHideShow1.setBackgroundResource(R.mipmap.icon_password_hide);
            binding.etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            binding.ivHideShow1.setBackgroundResource(R.mipmap.icon_password_show);
            binding.etConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    public void finishSet() {
        // Both entries are trimmed before they are compared and sent; "abc " and "abc" count as
        // equal, and "abc" is what goes to the server.
        String password = binding.etNewPassword.getText().toString().trim();
        String confirmPassword = binding.etConfirmPassword.getText().toString().trim();
        // The checks run in order: empty password, empty confirmation, mismatch, then no network.
        // The first failure shows a short toast and returns before the dialog opens or any request
        // is made.
        if (TextUtils.isEmpty(password)) {
            ToolUtil.showShort(SettingPasswordActivity.this, getString(R.string.tip_input_password));
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            ToolUtil.showShort(SettingPasswordActivity.this, getString(R.string.tip_confirm_password));
            return;
        }
        if (!password.equals(confirmPassword)) {
            ToolUtil.showShort(SettingPasswordActivity.this, getString(R.string.tip_password_not_same));
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(SettingPasswordActivity.this)) {
            ToolUtil.showShort(SettingPasswordActivity.this, getString(R.string.error_no_network));
            return;
        }
        try {
            if (dialog == null)
                dialog = new ProgressDialog();
            // Shown before the request starts; each branch's onNext and onError dismiss it.
            dialog.show(getSupportFragmentManager(), "ProDialog");
            // The default-password path sends only the new password; the reset path (reached with
            // a provisional token) also sends the account and provisional token.
            if (isdefaultpass && TextUtils.isEmpty(provisionalToken))
            {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("password", password);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                // The call runs on the io scheduler and its callbacks run on the main thread, so
                // they can safely dismiss the dialog, show toasts and finish the activity.
                RetrofitManager.INSTANCE.getService().setPassword(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NodataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(NodataBean response) {
                        if (dialog != null)
                            dialog.dismiss();
                        Log.i("dev", "data:" + response.isStatus());
                        ToolUtil.showShort(SettingPasswordActivity.this, response.getMsg());
                        // A 401 code logs the user out through exitLogin after the server message
                        // is shown; the status check below still runs afterwards.
                        if (response.getCode()==401)
                        {
                            exitLogin(mContext);
                        }
                        if (response.isStatus())
                        {
                            // Clearing the stored flag means the next initView read no longer
                            // chooses the default-password request.
                            Prefs.getInstance().saveBoolean("isDefaultPass", false);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parse error the dialog closes with the network message,
                        // leaving the user on this screen to try again.
                        if (dialog != null)
                            dialog.dismiss();
                        ToolUtil.showShort(SettingPasswordActivity.this, getString(R.string.error_no_network));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
            else
            {
                JSONObject jsonObject = new JSONObject();
                // The account goes under exactly one key: "email" when ToolUtil.isEmail accepts
                // it, otherwise "phone".
                if (ToolUtil.isEmail(userAccount))
                    jsonObject.put("email", userAccount);
                else
                    jsonObject.put("phone", userAccount);
                jsonObject.put("provisionalToken", provisionalToken);
                jsonObject.put("password", password);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
                RetrofitManager.INSTANCE.getService().resetPassword(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NodataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(NodataBean response) {
                        if (dialog != null)
                            dialog.dismiss();
                        Log.i("dev", "data:" + response.isStatus());
                        ToolUtil.showShort(SettingPasswordActivity.this, response.getMsg());
                        // Only a successful reset opens LoginActivity and closes this screen; on
                        // failure the server message is shown and the user stays here.
                        if (response.isStatus()) {
                            Intent intent = new Intent(SettingPasswordActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (dialog != null)
                            dialog.dismiss();
                        ToolUtil.showShort(SettingPasswordActivity.this, getString(R.string.error_no_network));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the held subscription stops its callbacks, which touch the dialog and the
        // activity, from running after destruction.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Gives the layout resource for this screen; the views used above come from the binding built
     * in inflateBinding.
     */
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }
}
