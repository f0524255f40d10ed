/*
 * Edits the user's nickname. The header's save control sends the trimmed text to updateUserInfo as
 * JSON and, on a true status, stores it in Prefs under "usernickname" and closes. A progress
 * dialog covers the request, and a 401 response ends the session through exitLogin.
 */
package com.britezo.godoxmic.activity.user;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.base.BaseActivity;
import com.britezo.godoxmic.bean.NodataBean;
import com.britezo.godoxmic.databinding.ActivityChangeNicknameBinding;
import com.britezo.godoxmic.dialog.ProgressDialog;
import com.britezo.godoxmic.net.RetrofitManager;
import com.britezo.godoxmic.util.Prefs;
import com.britezo.godoxmic.util.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改用户资料之——修改昵称
 */
public class ChangeNicknameActivity extends BaseActivity<ActivityChangeNicknameBinding> {
    /**
     * Created on the first save and reused on later taps.
     */
    ProgressDialog dialog;


    @Override
    protected ActivityChangeNicknameBinding inflateBinding(LayoutInflater inflater) {
        return ActivityChangeNicknameBinding.inflate(inflater);
    }

    protected int getLayoutId() {
        return R.layout.activity_change_nickname;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {
        ImageView btnBack = findViewById(R.id.iv_activity_back);
        TextView tvSave = findViewById(R.id.tv_save);
        // The save control is made visible here and serves as this screen's submit button.
        tvSave.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pressSave();
            }
        });
    }

    /**
     * Unlike the email screens, no network check runs first; a failed request ends in onError,
     * which dismisses the dialog and shows the no-network message.
     */
    public void pressSave() {
        String nickName = binding.etUser.getText().toString().trim();

        // Trimming first means a nickname of only spaces is rejected.
        if (TextUtils.isEmpty(nickName)){
            ToolUtil.showShort(ChangeNicknameActivity.this, getString(R.string.tip_edit_nickname));
            return;
        }

        // Shown before the body is built and dismissed in both onNext and onError.
        if(dialog == null) dialog = new ProgressDialog();
        dialog.show(getSupportFragmentManager(), "ProDialog");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nickName", nickName);
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            String content = jsonObject.toString();
            final RequestBody requestBody = RequestBody.create(mediaType, content);
            RetrofitManager.INSTANCE.getService().updateUserInfo(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<NodataBean>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull NodataBean data) {
                            if(dialog != null) dialog.dismiss();
                            // A null response only dismisses the dialog; no message is shown.
                            if (null != data){
                                Log.i("carl", "data:" + data.isStatus());
                                ToolUtil.showShort(ChangeNicknameActivity.this, data.getMsg());
                                // A 401 code logs out via exitLogin; the status check below is
                                // still evaluated.
                                if(data.getCode()==401){
                                    exitLogin(ChangeNicknameActivity.this);
                                }
                                if (data.isStatus()) {
                                    // Stores exactly the trimmed value that was sent.
                                    Prefs.getInstance().saveString("usernickname", nickName);
                                    finish();
                                }
                            }

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if(dialog != null) dialog.dismiss();
                            ToolUtil.showShort(ChangeNicknameActivity.this, getString(R.string.error_no_network));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });


        } catch (JSONException e) {
            // JSONException is a checked exception, so the put call must be wrapped; here it is
            // only printed.
            e.printStackTrace();
        }
    }
}
