/*
 * Lets a signed-in user replace their password. Each of the three input fields has a watcher that
 * tints the finish button as ready only while all three hold text, and each eye icon flips one
 * field between masked and plain text. Tapping finish validates the input locally, then posts the
 * old and new password as JSON to updatePassword. The request runs on an IO thread and its result
 * comes back on the main thread, where the progress dialog is closed and the server message is
 * shown. A 401 code hands off to exitLogin, and a true status closes the screen. The watchers and
 * the callbacks read the context and tint helper set in initView, so initView must run before any
 * field changes.
 */
package com.britezo.godoxmic.activity.user;

import android.content.Context;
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
import com.britezo.godoxmic.databinding.ActivityChangePasswordBinding;
import com.britezo.godoxmic.dialog.ProgressDialog;
import com.britezo.godoxmic.net.RetrofitManager;
import com.britezo.godoxmic.util.NetworkUtil;
import com.britezo.godoxmic.util.ToolUtil;
import com.ruffian.library.widget.helper.RTextViewHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码页面
 */
public class ChangePasswordActivity extends BaseActivity<ActivityChangePasswordBinding> {
    /**
     * Set to this activity in initView and used only to look up colors in the text watchers and to
     * pass to exitLogin on a 401 response.
     */
    Context mContext;
    /**
     * Helper of the finish button, fetched in initView. The watchers change its normal background
     * color to show whether all fields are filled.
     */
    RTextViewHelper textViewHelper;
    /**
     * Created on the first submit and reused for later submits. It is dismissed from both onNext
     * and onError.
     */
    ProgressDialog dialog;

    /**
     * Visibility flags for the new, confirm and old password fields, where true means masked. Each
     * toggle method flips its flag before applying it, so the first tap on an eye icon turns true
     * to false and shows the text.
     */
    boolean isPasswordHide = true;
    boolean isAgainPasswordHide = true;
    boolean isOriginalPasswordHide = true;

    /**
     * Layout resource id for the same screen that inflateBinding builds through view binding.
     */
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void initEventAndData() {

        // All three watchers run the same check over every field, not just the one that changed.
        // Typing in any field therefore re-evaluates the button state: for example, old and new
        // filled but confirm empty leaves the normal colors.
        binding.etOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads all three fields fresh rather than using s, since a change in one field
                // alone can't decide readiness.
                if (!TextUtils.isEmpty(binding.etNewPassword.getText().toString())
                        && !TextUtils.isEmpty(binding.etConfirmPassword.getText().toString())
                        && !TextUtils.isEmpty(binding.etOldPassword.getText().toString())) {
                    // The change is only visual. The finish button stays clickable in either
                    // state, and clickFinish repeats the real checks.
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    binding.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));

                } else {
                    binding.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));

                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                }
            }
        });
        // Same readiness rule as the old-password watcher. A change to the three-field rule has to
        // be copied into all three watchers to keep them consistent.
        binding.etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(binding.etNewPassword.getText().toString())
                        && !TextUtils.isEmpty(binding.etConfirmPassword.getText().toString())
                        && !TextUtils.isEmpty(binding.etOldPassword.getText().toString())) {
                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_pressed));
                    binding.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_pressed));

                } else {
                    binding.btnFinish.setTextColor(mContext.getResources().getColor(R.color.text_color_normal));

                    textViewHelper.setBackgroundColorNormal(mContext.getResources().getColor(R.color.color_background_normal));
                }
            }
        });
        // Third copy of the readiness check, so editing the confirm field also updates the button
        // tint.
        binding.etConfirmPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(binding.etNewPassword.getText().toString())
                        && !TextUtils.isEmpty(binding.etConfirmPassword.getText().toString())
                        && !TextUtils.isEmpty(binding.etOldPassword.getText().toString())) {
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
        // mContext and textViewHelper are assigned here first because the watchers and the network
        // callbacks dereference them.
        mContext=this;
        TextView title=findViewById(R.id.tv_head_title);
        textViewHelper=binding.btnFinish.getHelper();
        title.setText(getString(R.string.user_change_password));
        ImageView back=findViewById(R.id.iv_activity_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Always calls clickFinish whatever the button tint shows; validation happens there.
        binding.btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickFinish();
            }
        });
        // Icon mapping: ivHideShow toggles the new password, ivHideShow1 the confirm field, and
        // ivHideShow2 the old password.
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
        binding.ivHideShow2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                controlOriginalPasswordHideOrShow();
            }
        });
    }

    /**
     * 控制第一次输入密码是否可见
     */
    public void controlPasswordHideOrShow(){
        // Flip first, then apply. False shows plain text with the show icon, and true masks again
        // with the hide icon.
        isPasswordHide=!isPasswordHide;
        if (isPasswordHide==false){
            binding.ivHideShow.setBackgroundResource(R.mipmap.icon_password_show);
            //显示为普通文本
            binding.etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else {
            binding.ivHideShow.setBackgroundResource(R.mipmap.icon_password_hide);
            //隐藏为密码文本
            binding.etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * 控制第二次输入密码是否可见
     */
    public void controlAgainPasswordHideOrShow(){
        isAgainPasswordHide=!isAgainPasswordHide;
        if (isAgainPasswordHide==false){
            binding.ivHideShow1.setBackgroundResource(R.mipmap.icon_password_show);
            //显示为普通文本
            binding.etConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else {
            binding.ivHideShow1.setBackgroundResource(R.mipmap.icon_password_hide);
            //隐藏为密码文本
            binding.etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
    /**
     * 控制原密码是否可见
     */
    public void controlOriginalPasswordHideOrShow(){
        isOriginalPasswordHide=!isOriginalPasswordHide;
        if (isOriginalPasswordHide==false){
            binding.ivHideShow2.setBackgroundResource(R.mipmap.icon_password_show);
            //显示为普通文本
            binding.etOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else {
            binding.ivHideShow2.setBackgroundResource(R.mipmap.icon_password_hide);
            //隐藏为密码文本
            binding.etOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
    /**
     * Runs local checks in order and stops at the first failure with a toast: old password empty,
     * new password empty, new and confirm differ, new equals old, then no network. Values are
     * trimmed first, so a field of only spaces counts as empty and " abc " is sent as "abc".
     */
    public void clickFinish(){
        String oldPasssword=binding.etOldPassword.getText().toString().trim();
        String passsword=binding.etNewPassword.getText().toString().trim();
        String againPassword=binding.etConfirmPassword.getText().toString().trim();
        // Empty old and empty new share the same toast message.
        if (TextUtils.isEmpty(oldPasssword)){
            ToolUtil.showShort(this,getString(R.string.tip_temple_password));
            return;
        }
        if (TextUtils.isEmpty(passsword)){
            ToolUtil.showShort(this,getString(R.string.tip_temple_password));
            return;
        }
        // A non-empty new password with an empty confirm field fails here, because the two strings
        // differ.
        if (!passsword.equals(againPassword)){
            ToolUtil.showShort(this,getString(R.string.tip_password_not_same));
            return;
        }
        // Compared after trimming, so "abc" and "abc " count as the same password and are
        // rejected.
        if (oldPasssword.equals(passsword)){
            ToolUtil.showShort(this,getString(R.string.tip_not_set_oldpassword));
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(this)){
            ToolUtil.showShort(this,getString(R.string.error_no_network));
            return;
        }
        if (dialog==null){
            dialog=new ProgressDialog();
        }
        // The dialog is shown under the tag ProDialog before the request body is built.
        dialog.show(getSupportFragmentManager(),"ProDialog");
        try {
            // Body keys are originalPass and newPassword, and both values are the trimmed strings.
            JSONObject object = new JSONObject();
            object.put("originalPass",oldPasssword);
            object.put("newPassword",passsword);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),(
                    object.toString()));
            Observable<NodataBean> observable= RetrofitManager.INSTANCE.getService().updatePassword(requestBody);
            // Subscribed on the IO scheduler and observed on the main thread, so onNext and
            // onError can touch the dialog and views directly.
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NodataBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(NodataBean data) {
                            Log.i("carl","data:"+data.isStatus());
                            if (dialog!=null){
                                dialog.dismiss();
                            }
                            // The server message is shown for every response, whether it succeeded
                            // or not.
                            ToolUtil.showShort(ChangePasswordActivity.this,data.getMsg());
                            // The 401 code and the status flag are checked independently, so one
                            // response could trigger both exitLogin and finish.
                            if (data.getCode()==401){
                                exitLogin(mContext);
                            }
                            // Only a true status closes the screen. Otherwise the fields keep
                            // their contents for another try.
                            if(data.isStatus()){
                                finish();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request closes the progress dialog and shows the network
                            // message. The form stays filled in.
                            if (dialog!=null){
                                dialog.dismiss();
                            }
                            ToolUtil.showShort(ChangePasswordActivity.this,getString(R.string.error_no_network));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } catch (JSONException e) {
            // A JSONException can only come from the two put calls, so in that case no request is
            // created.
            e.printStackTrace();
        }
    }

    @Override
    protected ActivityChangePasswordBinding inflateBinding(LayoutInflater inflater) {
        return ActivityChangePasswordBinding.inflate(inflater);
    }


}
