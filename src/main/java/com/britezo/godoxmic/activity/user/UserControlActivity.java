/*
 * Shows the signed-in user's profile screen, links to the profile edit, about and account security
 * screens, and handles logout. The name and avatar are read from Prefs on each resume, so values
 * saved by other screens show up when the user comes back. Logout first checks for a network and
 * then asks for confirmation in a HintDialog. On confirm it sends the logout request, clears the
 * stored session fields, releases the Bluetooth link if one is connected, and replaces this screen
 * with LoginActivity.
 */
package com.britezo.godoxmic.activity.user;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.base.BaseActivity;
import com.britezo.godoxmic.activity.login.LoginActivity;
import com.britezo.godoxmic.bean.NodataBean;
import com.britezo.godoxmic.bluetooth.BlueModel;
import com.britezo.godoxmic.databinding.ActivityUserControlBinding;
import com.britezo.godoxmic.dialog.HintDialog;
import com.britezo.godoxmic.net.RetrofitManager;
import com.britezo.godoxmic.util.NetworkUtil;
import com.britezo.godoxmic.util.Prefs;
import com.britezo.godoxmic.util.ToolUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UserControlActivity extends BaseActivity<ActivityUserControlBinding> {

    private Context mContext;

    /**
     * Created in initEventAndData and used only on logout, where it is checked for null and for an
     * open connection before release.
     */
    BlueModel mBlueModel;
    @Override
    protected ActivityUserControlBinding inflateBinding(LayoutInflater layoutInflater) {
        return ActivityUserControlBinding.inflate(layoutInflater,null,false);
    }

    @Override
    protected void initEventAndData() {
        // The null check keeps a repeated call from replacing a BlueModel that already exists.
        if(mBlueModel == null)
            mBlueModel = new BlueModel(this);
        binding.inTitle.ivActivityBack.setOnClickListener(view -> finish());
    }

    @Override
    protected void initView() {
        // Kept so that Glide and toasts raised inside listener callbacks get the activity, since
        // "this" there is the anonymous listener.
        mContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than once in initView, so an edit saved to Prefs by another
        // screen is shown on return.
        binding.tvUserName.setText(Prefs.getInstance().getString("usernickname"));
        String userimg = Prefs.getInstance().getString("userimg");
        Log.i("carl", userimg);

        // Glide crops the image to a circle; if the stored URL fails to load, the icon_user image
        // is shown instead.
        Glide.with(mContext)
                .load(userimg)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.icon_user))
                .into(binding.ivUserAvatar);
    }

    /**
     * Takes a View so it can act as a click handler; opens the profile edit screen.
     */
    public void editUser(View view) {
        startActivity(new Intent(UserControlActivity.this, UserInfoEditActivity.class));
    }

    /**
     * Takes a View so it can act as a click handler; opens the about screen.
     */
    public void gotoAbout(View view) {
        startActivity(new Intent(UserControlActivity.this, AboutActivity.class));
    }

    /**
     * Takes a View so it can act as a click handler; opens the account security screen.
     */
    public void gotoUser(View view) {
        startActivity(new Intent(UserControlActivity.this, AccountSecurityActivity.class));
    }

    /**
     * When offline it returns after a toast, before any dialog is shown or any stored field is
     * changed.
     */
    public void gotoLogin(View view) {
        if(!NetworkUtil.isNetworkAvailable(this)){
            ToolUtil.showShort(this,getString(R.string.error_no_network));
            return;
        }
        HintDialog hintDialog = new HintDialog(this,getString(R.string.text_log_exit),false);
        hintDialog.setOnListener(new HintDialog.ClickListener() {
            @Override
            public void cancle() {
                // Cancel only closes the dialog and leaves the session as it is.
                hintDialog.dismiss();
            }

            @Override
            public void confirm() {
                // The logout request runs on the io thread and reports on the main thread. The
                // local session below is cleared right after subscribing, without waiting for the
                // server's answer; only the token stays until the request has ended, as it must go
                // out with it.
                RetrofitManager.INSTANCE
                        .getService()
                        .logout()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(() -> Prefs.getInstance().saveString("token",""))
                        .subscribe(new Observer<NodataBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(NodataBean body) {
                                Log.i("carl","data:"+body.isStatus());
                                ToolUtil.showShort(mContext,body.getMsg());
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                hintDialog.dismiss();
                // Clear the login flags and profile fields so that LoginActivity starts with no
                // session.
                Prefs.getInstance().saveBoolean("isloginsuccess",false);
                Prefs.getInstance().saveString("email","");
                Prefs.getInstance().saveString("phone","");
                Prefs.getInstance().saveBoolean("isbindphone",false);
                Prefs.getInstance().saveBoolean("isbindemail",false);
                Prefs.getInstance().saveString("userimg","");
                Prefs.getInstance().saveString("usernickname","");
                Prefs.getInstance().saveBoolean("isDefaultPass",false);

                // The link is released only while it is connected, so it does not stay open once
                // the session is gone.
                if(mBlueModel!=null && mBlueModel.isConnect()){
                    mBlueModel.releaseAll();
                }
                // LoginActivity is started and this screen finished, so Back cannot return to the
                // profile of the logged-out user.
                startActivity(new Intent(UserControlActivity.this, LoginActivity.class));
                finish();
            }
        });
        // A touch outside the dialog closes it, with the same effect as cancel.
        hintDialog.setCanceledOnTouchOutside(true);
        hintDialog.show();
    }
}
