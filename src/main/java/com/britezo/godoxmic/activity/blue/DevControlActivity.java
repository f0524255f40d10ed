/*
 * Drives a light-control screen in which two horizontal carousels pick an effect mode and a color,
 * and a power switch toggles a mask over the function area. initView attaches each RecyclerView to
 * its own adapter and registers this activity as the listener, so the adapters call back into
 * scrollMid and scrollColorMid. Both callbacks act on the same two views, circleseekbar and
 * roundview. The mode decides whether roundview is shown and pulsing, and the color keeps both
 * views in the same tint.
 */
package com.britezo.godoxmic.activity.blue;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.adapter.TabCenterAdapter;
import com.britezo.godoxmic.activity.adapter.TabImageCenterAdapter;
import com.britezo.godoxmic.activity.base.BaseActivity;
import com.britezo.godoxmic.databinding.ActivityBluetoothControlBinding;

public class DevControlActivity extends BaseActivity<ActivityBluetoothControlBinding>  implements TabCenterAdapter.OnTabCenteredListener, TabImageCenterAdapter.OnTabCenteredListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Pulse animation loaded in initAnimation; scrollMid starts it on roundview only for position
     * 2, and it is null until initView has run.
     */
    private Animation animationBreathe;
    private static final String TAG = "DevControlActivity";
    @Override
    protected ActivityBluetoothControlBinding inflateBinding(LayoutInflater inflater) {
        return ActivityBluetoothControlBinding.inflate(inflater);
    }

    protected int getLayoutId() {
        return R.layout.activity_bluetooth_control;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initView() {

        // Each carousel gets its own horizontal LinearLayoutManager, because a RecyclerView
        // LayoutManager can be attached to only one RecyclerView at a time.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvModel.setLayoutManager(layoutManager);
        TabCenterAdapter adapter = new TabCenterAdapter(this);
        binding.rvModel.setAdapter(adapter);
        // The adapter is handed the RecyclerView it serves, and the listener set on the next line
        // receives its scrollMid callbacks.
        adapter.bindRecyclerViewScrollListener(binding.rvModel);
        adapter.setOnTabCenteredListener(this);

        LinearLayoutManager lm = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.rvColor.setLayoutManager(lm);
        TabImageCenterAdapter ca = new TabImageCenterAdapter(this);
        binding.rvColor.setAdapter(ca);
        ca.bindRecyclerViewScrollListener(binding.rvColor);
        ca.setOnTabCenteredListener(this);
        // The power switch reports its state changes to onCheckedChanged in this activity.
        binding.power.setOnCheckedChangeListener(this);
        // Loads the pulse and hides roundview, so the screen starts in the same visual state that
        // positions 1 and 3 produce.
        initAnimation();

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reads the state from the button instead of the isChecked argument, and both hold the new
        // state. Checked shows lyMask and passes true to lyFunction's setmIsIntercept. Unchecked
        // removes the mask with GONE and passes false.
        if (buttonView.isChecked()){
            binding.lyMask.setVisibility(View.VISIBLE);
            binding.lyFunction.setmIsIntercept(true);
        }else {
            binding.lyMask.setVisibility(View.GONE);
            binding.lyFunction.setmIsIntercept(false);
        }

    }
    private void initAnimation() {

        //呼吸灯
        animationBreathe = AnimationUtils.loadAnimation(this, R.anim.voice_button_anim);
        // roundview starts hidden, and only scrollMid position 2 makes it visible.
        binding.roundview.setVisibility(View.GONE);
    }

    @Override
    public void scrollMid(int pos, boolean isFirst) {
        // Only positions 1 to 5 are handled, so any other position, such as 0, leaves every view
        // unchanged. Positions 1 and 3 apply identical view changes and differ only in their log
        // label.
        switch (pos) {
            case 1:
                Log.i(TAG,"单色常量");

                binding.lyLightColor.setVisibility(View.VISIBLE);
                binding.circleseekbar.changeMode(false);
                // clearAnimation runs before hiding so that a pulse left running by position 2
                // stops, for example when moving from 2 to 1.
                binding.roundview.clearAnimation();
                binding.roundview.setVisibility(View.GONE);

                break;
            case 2:
                Log.i(TAG,"单色呼吸");
                binding.lyLightColor.setVisibility(View.VISIBLE);
                // This is the only mode that passes true to changeMode and makes roundview visible
                // and pulsing.
                binding.circleseekbar.changeMode(true);
                binding.roundview.setVisibility(View.VISIBLE);
                binding.roundview.startAnimation(animationBreathe);


                break;
            case 3:
                Log.i(TAG,"单色渐变");
                binding.lyLightColor.setVisibility(View.VISIBLE);
                binding.circleseekbar.changeMode(false);
                binding.roundview.clearAnimation();
                binding.roundview.setVisibility(View.GONE);

                break;
            case 4:
                Log.i(TAG,"七色循环");
                // Positions 4 and 5 only hide lyLightColor, leaving circleseekbar's mode and
                // roundview's visibility and animation as the previous mode set them.
                binding.lyLightColor.setVisibility(View.GONE);
                break;
            case 5:
                Log.i(TAG,"声效模式");
                binding.lyLightColor.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    @Override
    public void scrollColorMid(int pos, boolean isFirst) {
        // Each of positions 1 to 7 sends one color resource to both circleseekbar and roundview so
        // the two always match, and any other position changes nothing. The color is looked up
        // from resources on every call.
        switch (pos) {
            case 1:
                Log.i(TAG,"绿色");
                binding.circleseekbar.changeColor(getResources().getColor(R.color.mic_color_green));
                binding.roundview.changeColor(getResources().getColor(R.color.mic_color_green));
                break;
            case 2:
                Log.i(TAG,"黄色");
                binding.circleseekbar.changeColor(getResources().getColor(R.color.mic_color_yellow));
                binding.roundview.changeColor(getResources().getColor(R.color.mic_color_yellow));
                break;
            case 3:
                Log.i(TAG,"橙色");
                binding.circleseekbar.changeColor(getResources().getColor(R.color.mic_color_white));
                binding.roundview.changeColor(getResources().getColor(R.color.mic_color_white));
                break;
            case 4:
                Log.i(TAG,"红色");
                binding.circleseekbar.changeColor(getResources().getColor(R.color.mic_color_red));
                binding.roundview.changeColor(getResources().getColor(R.color.mic_color_red));
                break;
            case 5:
                Log.i(TAG,"品红");
                binding.circleseekbar.changeColor(getResources().getColor(R.color.mic_color_megenta));
                binding.roundview.changeColor(getResources().getColor(R.color.mic_color_megenta));
                break;
            case 6:
                Log.i(TAG,"蓝色");
                binding.circleseekbar.changeColor(getResources().getColor(R.color.mic_color_blue));
                binding.roundview.changeColor(getResources().getColor(R.color.mic_color_blue));
                break;
            case 7:
                Log.i(TAG,"青色");
                binding.circleseekbar.changeColor(getResources().getColor(R.color.mic_color_cyan_blue));
                binding.roundview.changeColor(getResources().getColor(R.color.mic_color_cyan_blue));
                break;
            default:
                break;
        }
    }
}
