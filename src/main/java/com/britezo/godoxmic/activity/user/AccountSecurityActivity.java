/*
 * Lets a logged-in user view and change phone, email and password, link or unlink QQ and WeChat
 * logins, and delete the account. Lifecycle hooks fill the screen from Prefs: onResume refreshes
 * the phone, email and password rows, and initView sets the QQ and WeChat labels once. Change rows
 * only open other screens. Bind, unbind and delete send a request through RetrofitManager on the
 * io scheduler and handle the reply on the main thread. A successful reply writes Prefs and
 * updates the labels, so both stay in step with the server.
 */
package com.britezo.godoxmic.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.britezo.godoxmic.MyApp;
import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.base.BaseActivity;
import com.britezo.godoxmic.activity.login.BindEmailActivity;
import com.britezo.godoxmic.activity.login.BindPhoneActivity;
import com.britezo.godoxmic.activity.login.LoginActivity;
import com.britezo.godoxmic.activity.login.SettingPasswordActivity;
import com.britezo.godoxmic.bean.NodataBean;
import com.britezo.godoxmic.bluetooth.BlueModel;
import com.britezo.godoxmic.databinding.ActivityAccountSecurityBinding;
import com.britezo.godoxmic.dialog.HintDialog;
import com.britezo.godoxmic.dialog.ProgressDialog;
import com.britezo.godoxmic.net.RetrofitManager;
import com.britezo.godoxmic.util.NetworkUtil;
import com.britezo.godoxmic.util.Prefs;
import com.britezo.godoxmic.util.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Shows and changes the logged-in user's phone, email, password and QQ or WeChat bindings, and
 * deletes the account. Bound state is read from Prefs and written back after successful server
 * responses.
 */
public class AccountSecurityActivity extends BaseActivity<ActivityAccountSecurityBinding> {

    /**
     * One timestamp is shared by every guarded button, so a click on any of them blocks all the
     * others for the next 1000 ms, not just repeats of the same button. deleteAccount() does not
     * use it.
     */
    private long lastClickTime;//按钮的防双击机制的参数
    ProgressDialog dialog;
    /**
     * Set in initView. The WeChat error toast uses it from inside an anonymous listener.
     */
    Context mContext;
    BlueModel mBlueModel;
    /**
     * Cached copies of Prefs flags, refreshed on each onResume. The click handlers read them to
     * choose between a bind screen and a change screen. They stay false until onResume has run.
     */
    boolean isbindphone = false, isbindemail = false, isdefaultpass = false;

    protected int getLayoutId() {
        return R.layout.activity_account_security;
    }

    /**
     * The binding this returns is the binding object that the rest of the class uses to reach the
     * layout's views.
     */
    @Override
    protected ActivityAccountSecurityBinding inflateBinding(LayoutInflater inflater) {
        return ActivityAccountSecurityBinding.inflate(inflater);
    }


    protected void initEventAndData() {
        // A single BlueModel is kept per activity instance, and deleteAccount uses it to release an
        // active connection.
        if (mBlueModel == null) mBlueModel = new BlueModel(this);

    }

    /**
     * Registers every click handler. It also sets the QQ and WeChat labels from Prefs once, at
     * creation. onResume does not refresh those labels; after that only the bind and unbind reply
     * handlers switch them.
     */
    protected void initView() {
        mContext = this;
        ImageView backview = findViewById(R.id.iv_activity_back);
        TextView title = findViewById(R.id.tv_head_title);
        title.setText(getString(R.string.user_operater));


        // The third-party account section and its heading are shown only when the app language is
        // Chinese. Otherwise both are GONE, and none of the QQ or WeChat handlers can be reached
        // from this screen.
        if (MyApp.getInstance().isChineseLanguage()) {
            binding.tvOtherAccount.setVisibility(View.VISIBLE);
            binding.lyBind.setVisibility(View.VISIBLE);
        } else {
            binding.tvOtherAccount.setVisibility(View.GONE);
            binding.lyBind.setVisibility(View.GONE);
        }
        // For each platform exactly one of the bind and unbind labels is VISIBLE. Which one is
        // chosen by the saved flag, and a missing key counts as unbound.
        if (Prefs.getInstance().getBoolean("isbindqq", false)) {
            binding.tvBindQq.setVisibility(View.GONE);
            binding.tvUnbindQq.setVisibility(View.VISIBLE);
        } else {
            binding.tvBindQq.setVisibility(View.VISIBLE);
            binding.tvUnbindQq.setVisibility(View.GONE);
        }
        if (Prefs.getInstance().getBoolean("isbindwechat", false)) {
            binding.tvBindWechat.setVisibility(View.GONE);
            binding.tvUnbindWechat.setVisibility(View.VISIBLE);
        } else {
            binding.tvBindWechat.setVisibility(View.VISIBLE);
            binding.tvUnbindWechat.setVisibility(View.GONE);
        }


        backview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        binding.lyChangePhone.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                changePhone();
            }
        });
        binding.lyChangePassword.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                changePassword();
            }
        });
        binding.lyChangeEmail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                changeEmail();
            }
        });
        // The logout row deletes the account on the server. It does not just sign out.
        binding.lyLogout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                deleteAccount();
            }
        });

        binding.tvBindWechat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bindWechat();
            }
        });
        binding.tvUnbindWechat.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                unbindWechat();
            }
        });
        binding.tvBindQq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                bindQQ();
            }
        });
        binding.tvUnbindQq.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                unbindQQ();
            }
        });
    }


    /**
     * Reading Prefs here, not in initView, means that returning from a bind or change screen shows
     * the values that screen saved.
     */
    @Override
    protected void onResume() {
        super.onResume();

        isbindphone = Prefs.getInstance().getBoolean("isbindphone", false);
        isbindemail = Prefs.getInstance().getBoolean("isbindemail", false);
        isdefaultpass = Prefs.getInstance().getBoolean("isDefaultPass", false);
        String savedPhone = Prefs.getInstance().getString("phone");
        // With no "-" in the stored value, phoneParts[0] is the whole string, so it is shown
        // unmasked in the else branch.
        String phoneParts[] = savedPhone.split("-");
        if (isbindphone) {
            // Only numbers stored with a "86" prefix before the dash are masked. Numbers with any
            // other prefix are shown as stored.
            if (!TextUtils.isEmpty(phoneParts[0]) && phoneParts[0].equals("86")) {
                // The indexes count from the start of the whole stored string, dash included. For
                // "86-12345678901", characters 3 to 5 give "123" and characters 10 to 13 give
                // "8901", so the screen shows "123****8901".
                String phone = savedPhone.substring(3, 6) + "****" + savedPhone.substring(10, 14);
                binding.tvPhone.setText(phone);
            } else {
                binding.tvPhone.setText(savedPhone);
            }
            binding.tvPhoneText.setText(getString(R.string.user_change_phone));
        } else {
            // When no phone is bound, tvPhone is left unchanged and only the row caption switches
            // to the bind wording.
            binding.tvPhoneText.setText(getString(R.string.login_bind_phone));

        }
        if (isbindemail) {
            String email = Prefs.getInstance().getString("email");
            binding.tvEmail.setText(email);
            binding.tvEmailText.setText(getString(R.string.user_change_email));
        } else {
            binding.tvEmailText.setText(getString(R.string.user_bind_email));
        }
        // isDefaultPass marks an account without a password of its own. The row then offers to set
        // one instead of changing it, and changePassword opens the matching screen.
        if (isdefaultpass) {
            binding.tvPassword.setText(getString(R.string.login_setting_password));
        } else {
            binding.tvPassword.setText(getString(R.string.user_change_password));
        }


    }


    /**
     * lastClickTime starts at 0, so the first click always passes. After a click at time 5000 ms,
     * a click at 5800 (difference 800) is ignored and one at 6100 (difference 1100) goes through.
     */
    public void changePassword() {
        long current = System.currentTimeMillis();
        if (current - lastClickTime > 1000) {
            lastClickTime = current;
            // The flag comes from the last onResume. A password set on the next screen switches
            // this branch only after Prefs is updated and this screen resumes.
            if (isdefaultpass) {
                Intent intent = new Intent(this, SettingPasswordActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, ChangePasswordActivity.class);
                startActivity(intent);
            }

        }
    }

    /**
     * A bound phone goes to the change flow's first screen. An unbound one opens BindPhoneActivity
     * with the "islogin" extra set to true.
     */
    public void changePhone() {
        long current = System.currentTimeMillis();
        if (current - lastClickTime > 1000) {
            lastClickTime = current;

            if (isbindphone) {
                Intent intent = new Intent(this, ChangePhoneFirstActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, BindPhoneActivity.class);
                intent.putExtra("islogin", true);
                startActivity(intent);
            }

        }
    }

    /**
     * Same branching as changePhone, using isbindemail and the email screens.
     */
    public void changeEmail() {
        long current = System.currentTimeMillis();
        if (current - lastClickTime > 1000) {
            lastClickTime = current;

            if (isbindemail) {
                Intent intent = new Intent(this, ChangeEmailFirstActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, BindEmailActivity.class);
                intent.putExtra("islogin", true);
                startActivity(intent);
            }

        }
    }


    /**
     * Unlike the other actions, this has no double-click guard. A confirmation dialog must be
     * accepted before anything is sent.
     */
    public void deleteAccount() {
        // Deletion is refused before the confirmation dialog is shown if there is no network,
        // because it needs the server call to succeed.
        boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(this);
        if (!isNetworkAvailable) {
            ToolUtil.showShort(this, getString(R.string.error_no_network));
            return;
        }
        HintDialog hintDialog = new HintDialog(this, getString(R.string.text_logout), false);
        hintDialog.setOnListener(new HintDialog.ClickListener() {
            public void cancle() {
                hintDialog.dismiss();
            }

            public void confirm() {
                hintDialog.dismiss();
                // One ProgressDialog instance is created lazily and reused by deleteAccount and by
                // every bind and unbind request. Each request's onNext and onError dismiss it.
                if (dialog == null) {
                    dialog = new ProgressDialog();
                }

                dialog.show(getSupportFragmentManager(), "ProDialog");
                // logoff() takes no body. The subscription runs the call on the io scheduler and
                // delivers the reply on the main thread, so the handlers below can touch views and
                // dialogs directly.
                RetrofitManager.INSTANCE.getService()
                        .logoff()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<NodataBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(NodataBean data) {
                                Log.i("carl", "data:" + data.isStatus());
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // The server's message is shown for every reply, success or not,
                                // before the code is checked.
                                ToolUtil.showShort(AccountSecurityActivity.this, data.getMsg());
                                // A 401 reply calls exitLogin. The isStatus check below still runs
                                // afterwards on the same reply.
                                if (data.getCode() == 401) {
                                    exitLogin(AccountSecurityActivity.this);
                                }
                                // Local login state is cleared only when the server reports
                                // success. On a failed status or a network error the user stays
                                // logged in and the progress dialog is dismissed.
                                if (data.isStatus()) {
                                    //保存登录状态
                                    Prefs.getInstance().saveBoolean("isloginsuccess", false);
                                    // Clears the token, contact details, bind flags, avatar,
                                    // nickname and default-password flag. The isbindqq and
                                    // isbindwechat keys are not among them.
                                    Prefs.getInstance().saveString("token", "");
                                    Prefs.getInstance().saveString("email", "");
                                    Prefs.getInstance().saveString("phone", "");
                                    Prefs.getInstance().saveBoolean("isbindphone", false);
                                    Prefs.getInstance().saveBoolean("isbindemail", false);
                                    Prefs.getInstance().saveString("userimg", "");
                                    Prefs.getInstance().saveString("usernickname", "");
                                    Prefs.getInstance().saveBoolean("isDefaultPass", false);
                                    // The Bluetooth connection is released only when one is
                                    // active.
                                    if (mBlueModel != null) {
                                        if (mBlueModel.isConnect()) {

                                            mBlueModel.releaseAll();
                                        }
                                    }
                                    // NEW_TASK together with CLEAR_TOP starts the login screen,
                                    // and finish() removes this screen. Back then does not return
                                    // to the deleted account's settings.
                                    Intent intent = new Intent(AccountSecurityActivity.this, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                }
                            }

                            // Every failure, including server errors raised as exceptions, is
                            // reported with the no-network message.
                            @Override
                            public void onError(Throwable e) {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                ToolUtil.showShort(AccountSecurityActivity.this, getString(R.string.error_no_network));

                            }

                            @Override
                            public void onComplete() {

                            }
                        });


            }

        });
        hintDialog.setCanceledOnTouchOutside(true);
        hintDialog.show();
    }

    /**
     * Runs in order: ShareSDK authorization, then onComplete sends the platform user id and token
     * to bindOAuthUser, then a successful reply saves the flag and swaps the labels. Nothing
     * reaches the server if authorization fails or is cancelled.
     */
    public void bindWechat() {

        long current = System.currentTimeMillis();
        if (current - lastClickTime > 1000) {
            lastClickTime = current;

            Platform plat = ShareSDK.getPlatform(Wechat.NAME);

            // lastClickTime has already been updated here, so clicks in the next second are still
            // ignored after this early return.
            if (plat == null) {
                Log.e("carl", "plat == null");
                return;
            }
            plat.setPlatformActionListener(new PlatformActionListener() {
                public void onError(Platform platform, int i, Throwable throwable) {
                    Log.i("carl", "onError:" + throwable.toString());

                    // The failure is told apart by text in the exception's string. Only a missing
                    // WeChat client gives the user a toast; every other error is only logged.
                    if (throwable.toString().contains("WechatClientNotExistException")) {
                        // The toast is posted to the UI thread, so showing it does not depend on
                        // the thread the ShareSDK callback runs on.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToolUtil.showShort(mContext, getString(R.string.text_no_wechat));
                            }
                        });
                    }
                }

                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    // exportData dumps the stored platform data, including the token, to the log.
                    Log.i("carl", "Platform:" + platform.getDb().exportData());

                    try {
                        if (dialog == null) {
                            dialog = new ProgressDialog();
                        }

                        dialog.show(getSupportFragmentManager(), "ProDialog");

                        // The server expects authPlatform, uid and authCode. authCode carries the
                        // access token from the platform database, not a one-time code.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("authPlatform", "WeChat");
                        jsonObject.put("uid", platform.getDb().getUserId());
                        jsonObject.put("authCode", platform.getDb().getToken());

                        // This is the OkHttp 3 create(MediaType, String) overload. The JSON text
                        // is sent as the raw request body.
                        RequestBody body = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"),
                                jsonObject.toString());
                        RetrofitManager.INSTANCE.getService()
                                .bindOAuthUser(body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<NodataBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(NodataBean data) {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        ToolUtil.showShort(AccountSecurityActivity.this, data.getMsg());
                                        // Only a true status changes local state. A failed status
                                        // leaves the flag and labels as they were and only shows
                                        // the server message.
                                        if (data.isStatus()) {
                                            //保存绑定状态
                                            Prefs.getInstance().saveBoolean("isbindwechat", true);
                                            binding.tvBindWechat.setVisibility(View.GONE);
                                            binding.tvUnbindWechat.setVisibility(View.VISIBLE);

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        ToolUtil.showShort(AccountSecurityActivity.this, getString(R.string.error_no_network));

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Cancelling authorization only logs. No progress dialog has been shown yet, so
                // there is nothing to dismiss.
                public void onCancel(Platform platform, int i) {
                    Log.i("carl", "onCancel:");
                }
            });
            // Starts the platform login. Its result arrives only through the listener set above.
            plat.authorize();


        }
    }


    /**
     * Asks for confirmation before anything is sent. The double-click guard applies to opening
     * this dialog, not to the confirm button.
     */
    public void unbindWechat() {
        long current = System.currentTimeMillis();
        if (current - lastClickTime > 1000) {
            lastClickTime = current;

            HintDialog hintDialog = new HintDialog(this, getString(R.string.tip_unbind_wechat), false);
            hintDialog.setOnListener(new HintDialog.ClickListener() {
                public void cancle() {
                    hintDialog.dismiss();
                }

                public void confirm() {
                    hintDialog.dismiss();
                    try {
                        if (dialog == null) {
                            dialog = new ProgressDialog();
                        }

                        dialog.show(getSupportFragmentManager(), "ProDialog");

                        // The unbind body names only the platform. No uid or token is sent, so the
                        // server resolves the link from the logged-in session.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("authPlatform", "WeChat");


                        RequestBody body = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"),
                                jsonObject.toString());
                        RetrofitManager.INSTANCE.getService()
                                .unbindOAuthUser(body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<NodataBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(NodataBean data) {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        ToolUtil.showShort(AccountSecurityActivity.this, data.getMsg());
                                        // On success, both the Prefs flag and the labels return to
                                        // the unbound state. initView reads the same flag on the
                                        // next creation.
                                        if (data.isStatus()) {
                                            //保存绑定状态
                                            Prefs.getInstance().saveBoolean("isbindwechat", false);
                                            binding.tvBindWechat.setVisibility(View.VISIBLE);
                                            binding.tvUnbindWechat.setVisibility(View.GONE);

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        ToolUtil.showShort(AccountSecurityActivity.this, getString(R.string.error_no_network));

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            });
            hintDialog.setCanceledOnTouchOutside(true);
            hintDialog.show();

        }
    }

    /**
     * Same order as bindWechat, except that deleAuth first removes any QQ authorization ShareSDK
     * still holds. authorize() then starts from no stored QQ credentials.
     */
    public void bindQQ() {

        long current = System.currentTimeMillis();
        if (current - lastClickTime > 1000) {
            lastClickTime = current;

            deleAuth(QQ.NAME);

            Platform plat = ShareSDK.getPlatform(QQ.NAME);
            if (plat == null) {
                Log.e("carl", "plat == null");
                return;
            }
            plat.setPlatformActionListener(new PlatformActionListener() {
                // QQ errors are only logged. Unlike WeChat, no case shows the user a message.
                public void onError(Platform platform, int i, Throwable throwable) {
                    Log.i("carl", "onError:" + throwable.toString());
                }

                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    Log.i("carl", "Platform:" + platform.getDb().exportData());

                    try {
                        if (dialog == null) {
                            dialog = new ProgressDialog();
                        }

                        dialog.show(getSupportFragmentManager(), "ProDialog");

                        JSONObject jsonObject = new JSONObject();
                        // The same three fields as the WeChat bind, with the platform name "QQ".
                        // Both bindings use one endpoint, told apart by this value.
                        jsonObject.put("authPlatform", "QQ");
                        jsonObject.put("uid", platform.getDb().getUserId());
                        jsonObject.put("authCode", platform.getDb().getToken());

                        RequestBody body = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"),
                                jsonObject.toString());
                        RetrofitManager.INSTANCE.getService()
                                .bindOAuthUser(body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<NodataBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(NodataBean data) {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        ToolUtil.showShort(AccountSecurityActivity.this, data.getMsg());
                                        // A true status saves isbindqq and swaps the labels. Those
                                        // are the same flag and labels initView reads at creation.
                                        if (data.isStatus()) {
                                            //保存绑定状态
                                            Prefs.getInstance().saveBoolean("isbindqq", true);
                                            binding.tvBindQq.setVisibility(View.GONE);
                                            binding.tvUnbindQq.setVisibility(View.VISIBLE);

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        ToolUtil.showShort(AccountSecurityActivity.this, getString(R.string.error_no_network));

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                public void onCancel(Platform platform, int i) {
                    Log.i("carl", "onCancel:");
                }
            });
            plat.authorize();


        }
    }


    /**
     * Mirrors unbindWechat with the QQ tip text, "QQ" as the platform, and the isbindqq flag and
     * labels.
     */
    public void unbindQQ() {
        long current = System.currentTimeMillis();
        if (current - lastClickTime > 1000) {
            lastClickTime = current;
            HintDialog hintDialog = new HintDialog(this, getString(R.string.tip_unbind_qq), false);
            hintDialog.setOnListener(new HintDialog.ClickListener() {
                public void cancle() {
                    hintDialog.dismiss();
                }

                public void confirm() {
                    hintDialog.dismiss();
                    try {
                        if (dialog == null) {
                            dialog = new ProgressDialog();
                        }

                        dialog.show(getSupportFragmentManager(), "ProDialog");

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("authPlatform", "QQ");


                        RequestBody body = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8"),
                                jsonObject.toString());
                        RetrofitManager.INSTANCE.getService()
                                .unbindOAuthUser(body)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<NodataBean>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(NodataBean data) {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        ToolUtil.showShort(AccountSecurityActivity.this, data.getMsg());
                                        if (data.isStatus()) {
                                            //保存绑定状态
                                            Prefs.getInstance().saveBoolean("isbindqq", false);
                                            binding.tvBindQq.setVisibility(View.VISIBLE);
                                            binding.tvUnbindQq.setVisibility(View.GONE);

                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        ToolUtil.showShort(AccountSecurityActivity.this, getString(R.string.error_no_network));

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            });
            hintDialog.setCanceledOnTouchOutside(true);
            hintDialog.show();

        }
    }

    /**
     * 删除授权
     */
    private void deleAuth(String name) {
        //关闭授权
        Platform platform = ShareSDK.getPlatform(name);
        // The stored account is removed only when ShareSDK reports a valid authorization. An
        // expired or absent one is left as it is.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
    }
}
