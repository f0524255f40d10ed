/*
 * Activity that shows the mic-control layout through view binding; both of its setup hooks are
 * empty, so it adds no behaviour beyond displaying the inflated layout.
 */
package com.britezo.godoxmic.activity.test;

import android.view.LayoutInflater;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.base.BaseActivity;
import com.britezo.godoxmic.databinding.ActivityMicControlBinding;

public class MainTestActivity extends BaseActivity<ActivityMicControlBinding> {

    @Override
    protected ActivityMicControlBinding inflateBinding(LayoutInflater inflater) {
        return ActivityMicControlBinding.inflate(inflater);
    }

    protected int getLayoutId() {
        return R.layout.activity_mic_control;
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected void initView() {

    }
}
