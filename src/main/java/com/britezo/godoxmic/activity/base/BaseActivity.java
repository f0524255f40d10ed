/*
 * Base screen for view-binding layouts. onCreate inflates the subclass's binding and sets it as
 * the content view, paints the status and navigation bars black unless the subclass opts out, then
 * calls initView and initEventAndData in that order, forces portrait, and loads the country list
 * in Simplified Chinese or English. Both checkPermission overloads share one stored listener,
 * which runs at once when the permissions are already held, or later from
 * onRequestPermissionsResult on request code 111. The back key always finishes the screen, and
 * exitLogin resets the stored login values and opens LoginActivity.
 */
package com.britezo.godoxmic.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.britezo.godoxmic.MyApp;
import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.login.LoginActivity;
import com.britezo.godoxmic.util.PermissionsUtil;
import com.britezo.godoxmic.util.Prefs;
import com.sahooz.library.countrypicker.Country;
import com.sahooz.library.countrypicker.Language;

import java.io.IOException;

import org.json.JSONException;

/**
 * VB is the generated binding class; subclasses supply it through inflateBinding and fill in the
 * two init hooks.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Only the listener from the latest checkPermission call is kept, so a second call made while
     * the system dialog is open replaces the first.
     */
    private CheckPermListener mListener;

    public interface CheckPermListener {
        //授权成功后的回调
        void superPermission();
    }

    protected VB binding;

    /**
     * Called exactly once, in onCreate before either init hook, so binding is already set inside
     * initView and initEventAndData.
     */
    protected abstract VB inflateBinding(LayoutInflater inflater);

    /**
     * Subclasses return true to skip the black bar styling and colour the system bars themselves.
     */
    protected boolean initStatusBarByCase() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = inflateBinding(getLayoutInflater());
        setContentView(binding.getRoot());

        initCommonStatusBar();
        // initView runs before initEventAndData, so views and adapters exist before listeners and
        // data are attached to them.
        initView();
        initEventAndData();
        if(getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // A failed country-data load is only logged; the screen still opens.
        try {
            if(MyApp.getInstance().isChineseLanguage()) {
                Country.load(this, Language.SIMPLIFIED_CHINESE);
            } else {
                Country.load(this, Language.ENGLISH);
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initCommonStatusBar(){
        if(initStatusBarByCase()){
            return;
        }

        try {
            Window window = getWindow();
            // The system bar colours set below only take effect while this window flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
            window.setNavigationBarColor(getResources().getColor(R.color.black));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void initView();

    protected abstract void initEventAndData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // binding is null after destroy, so subclass code that runs later must not touch it.
        binding = null;
    }

    /**
     * 检测权限
     */
    public void checkPermission(CheckPermListener listener, int strMsgResId, String... permis) {
        // Stored before the check so that a later permission answer can still reach it.
        mListener = listener;
        if (PermissionsUtil.hasPermissions(BaseActivity.this, permis)) {
            //有权限，直接执行
            if (mListener != null) {
                mListener.superPermission();
            }
        } else {
            //权限还没有授予，需要在这里写申请权限的代码
            String strMsg = getString(strMsgResId);
            // 111 is the request code that onRequestPermissionsResult matches.
            PermissionsUtil.requestPermissions(BaseActivity.this, strMsg, 111, permis);
        }
    }

    public void checkPermission(CheckPermListener listener, int strMsgResId, int times, String... permis) {
        mListener = listener;
        if (PermissionsUtil.hasPermissions(BaseActivity.this, permis)) {
            //有权限，直接执行
            if (mListener != null) {
                mListener.superPermission();
            }
        } else {
            // With times below 2 the system is asked; from 2 upward nothing is requested and the
            // listener only runs if the permissions are already held.
            if (times < 2) {
                //权限还没有授予，需要在这里写申请权限的代码
                String strMsg = getString(strMsgResId);
                PermissionsUtil.requestPermissions(BaseActivity.this, strMsg, 111, permis);
            }
        }
    }

    /**
     * The answer to a checkPermission request (code 111): the waiting listener runs once every
     * asked permission is granted (an interrupted request answers with none).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-checks the real grant state through hasPermissions instead of reading grantResults.
        if (requestCode == 111 && mListener != null && permissions.length > 0
                && PermissionsUtil.hasPermissions(this, permissions)) {
            mListener.superPermission();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true keeps the key from reaching super, so the default back handling never
        // runs here.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Resets the login flag, token, contact, bind and profile values to false or empty, then opens
     * the login screen.
     */
    public void exitLogin(Context mContext){
        Prefs.getInstance().saveBoolean("isloginsuccess", false);
        Prefs.getInstance().saveString("token", "");
        Prefs.getInstance().saveString("email", "");
        Prefs.getInstance().saveString("phone", "");
        Prefs.getInstance().saveBoolean("isbindphone", false);
        Prefs.getInstance().saveBoolean("isbindemail", false);
        Prefs.getInstance().saveString("userimg", "");
        Prefs.getInstance().saveString("usernickname", "");
        Prefs.getInstance().saveBoolean("isDefaultPass", false);

        // mContext only supplies the Intent's package; the start and the finish both happen on
        // this activity.
        Intent mIntent = new Intent(mContext, LoginActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // CLEAR_TOP removes any activities above an existing LoginActivity in the task.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
        finish();
    }
}
