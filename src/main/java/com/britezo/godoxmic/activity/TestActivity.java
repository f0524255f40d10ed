/*
 * Drives a SeekBar from a repeating timer: every 100 ms it gets a random level from 0 to 12, and
 * its change listener recolors the progress tint by band. Binding happens in inflateBinding, the
 * listener and timer start in initView, and onDestroy clears the handler's queue.
 */
package com.britezo.godoxmic.activity;

import android.content.res.ColorStateList;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.base.BaseActivity;
import com.britezo.godoxmic.databinding.ActivityTestBinding;

import java.util.Random;

public class TestActivity extends BaseActivity<ActivityTestBinding> {
    @BindView(R.id.seekbar_voice)
    SeekBar seekbar_voice;

    @Override
    protected ActivityTestBinding inflateBinding(LayoutInflater inflater) {
        ActivityTestBinding testBinding = ActivityTestBinding.inflate(inflater);
        // Fills seekbar_voice from the inflated root; initView reads that field, so this must run
        // before it.
        ButterKnife.bind(this, testBinding.getRoot());
        return testBinding;
    }

    protected int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    protected void initEventAndData() {

    }

    /**
     * Uses the looper of the thread that constructs the activity, so the posted runnable runs on
     * that thread.
     */
    Handler handler = new Handler();

    @Override
    protected void initView() {
        seekbar_voice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Levels 0–6, 7–9 and 10–12 pick the three tints; for example 8 takes the middle
                // branch and 11 the else.
                if (progress >= 0 && progress <= 6) {
                    //绿色
                    seekBar.setProgressTintList(ColorStateList.valueOf(0xff00ff00));
                } else if (progress > 6 && progress <= 9) {
                    //黄色
                    seekBar.setProgressTintList(ColorStateList.valueOf(0xffffff00));
                } else {
                    //红色
                    seekBar.setProgressTintList(ColorStateList.valueOf(0xffff0000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                seekbar_voice.setProgress(new Random().nextInt(13));
                // Re-posting this same runnable keeps updates coming every 100 ms until the queue
                // is cleared.
                handler.postDelayed(this, 100);
            }
        }, 100);
    }

    @Override
    protected void onDestroy() {
        // The level runnable re-posts itself, so it is removed with the screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
