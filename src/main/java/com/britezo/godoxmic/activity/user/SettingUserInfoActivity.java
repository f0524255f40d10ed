/*
 * Shows the activity_set_userinfo layout through view binding; both setup hooks are empty, so the
 * screen has no listeners and loads no data.
 */
package com.britezo.godoxmic.activity.user;

import android.view.LayoutInflater;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.base.BaseActivity;
import com.britezo.godoxmic.databinding.ActivitySetUserinfoBinding;

/**
 * 用户信息页
 */
public class SettingUserInfoActivity extends BaseActivity<ActivitySetUserinfoBinding> {


    public SettingUserInfoActivity() {
    }

    protected ActivitySetUserinfoBinding inflateBinding(LayoutInflater inflater){
        return ActivitySetUserinfoBinding.inflate(inflater);
    }


    /**
     * Names the same layout that inflateBinding inflates.
     */
    protected int getLayoutId() {
        return R.layout.activity_set_userinfo;
    }

    protected void initEventAndData() {
    }

    protected void initView() {

    }
}
