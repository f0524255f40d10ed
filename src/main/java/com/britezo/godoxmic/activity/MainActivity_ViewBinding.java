/*
 * Connects MainActivity's view fields and click handlers to the views of its layout, and later
 * releases them. The constructor looks up each required id under a root view, checks it against
 * the field's widget type and stores it on the activity. For five views it also installs a
 * debounced click listener that calls an activity method. The binder keeps its own reference to
 * the activity and to those five clickable views, so unbind can null every bound field and detach
 * every listener it installed. unbind works once per binder; a second call finds target already
 * null and throws.
 */
package com.britezo.godoxmic.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.view.CircleSeekbar;
import com.britezo.godoxmic.view.CustomLinearLayout;
import com.britezo.godoxmic.view.RoundBreatheView;
import com.britezo.godoxmic.view.SpreadView;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Implements Unbinder so the activity can hold this binder and release all of its views and
 * listeners through one unbind call.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. The constructor sets it and unbind clears it to null,
     * and unbind treats that null as the marker that it has already run.
     */
    private MainActivity target;
    /**
     * Clickable views are kept here as well as on the activity, because unbind still needs them to
     * remove listeners after the activity's own fields have been nulled.
     */
    private View tvLightEffectView;
    private View tvSoundView;

    private View ivBlueClosedView;

    /**
     * Like the other clickable views, this one is remembered only so unbind can detach its
     * listener.
     */
    private View ivUserView;

    /**
     * The only handle to the about view, since no activity field receives it; without it unbind
     * could not detach that listener.
     */
    private View ivAboutView;

    /**
     * Binds against the window's decor view, so every id must exist somewhere in the activity's
     * current content. Call it only after the layout has been set, or the required lookups fail.
     */
    public MainActivity_ViewBinding(MainActivity mainActivity) {
        this(mainActivity, mainActivity.getWindow().getDecorView());

    }

    /**
     * mainActivity is final so the anonymous listeners can capture it, which means each listener
     * holds the activity until unbind removes it. Each clickable view is looked up once and reused
     * for both its field and its listener.
     */
    public MainActivity_ViewBinding(final MainActivity mainActivity, View view) {
        target = mainActivity;
        // findRequiredView fails when the id is absent under view. The description string names
        // the field and method, so that error points at the binding that broke.
        View findRequiredView = Utils.findRequiredView(view, (int) R.id.iv_user, "field 'iv_user' and method 'gotoUser'");
        // castView checks the found view against ImageView before assigning it, so a layout that
        // puts another widget type on this id fails here rather than at a later use.
        mainActivity.iv_user = (ImageView) Utils.castView(findRequiredView, (int) R.id.iv_user, "field 'iv_user'", ImageView.class);
        ivUserView = findRequiredView;
        // The debounced listener drops a tap that arrives while an earlier debounced click is
        // still being dispatched, so a quick double tap calls gotoUser once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                mainActivity.gotoUser();
            }
        });
        // Fields with no handler use findRequiredViewAsType, which does the lookup and type check
        // in one call. The binder keeps no copy of these because unbind only has to null them on
        // the activity.
        mainActivity.ly_not_connect_bluetooth = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ly_not_connect_bluetooth, "field 'ly_not_connect_bluetooth'", LinearLayout.class);
        mainActivity.ly_dev_control = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ly_dev_control, "field 'ly_dev_control'", LinearLayout.class);
        mainActivity.circleseekbar = (CircleSeekbar) Utils.findRequiredViewAsType(view, R.id.circleseekbar, "field 'circleseekbar'", CircleSeekbar.class);
        mainActivity.roundview = (RoundBreatheView) Utils.findRequiredViewAsType(view, R.id.roundview, "field 'roundview'", RoundBreatheView.class);
        mainActivity.spreadView = (SpreadView) Utils.findRequiredViewAsType(view, R.id.spreadView, "field 'spreadView'", SpreadView.class);
        mainActivity.iv_serven_color = (ImageView) Utils.findRequiredViewAsType(view, R.id.iv_serven_color, "field 'iv_serven_color'", ImageView.class);
        mainActivity.tv_progress = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_progress, "field 'tv_progress'", TextView.class);
        mainActivity.tv_progress_degreen = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_progress_degreen, "field 'tv_progress_degreen'", TextView.class);
        mainActivity.rv_color = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.rv_color, "field 'rv_color'", RecyclerView.class);
        mainActivity.fl_color = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.fl_color, "field 'fl_color'", FrameLayout.class);
        mainActivity.rv_model = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.rv_model, "field 'rv_model'", RecyclerView.class);
        mainActivity.ly_light_color = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ly_light_color, "field 'ly_light_color'", LinearLayout.class);
        // This is the platform Switch, so the layout must declare android.widget.Switch or a
        // subclass of it on this id.
        mainActivity.power = (Switch) Utils.findRequiredViewAsType(view, (int) R.id.power, "field 'power'", Switch.class);
        mainActivity.ly_mask = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ly_mask, "field 'ly_mask'", LinearLayout.class);
        mainActivity.ly_function = (CustomLinearLayout) Utils.findRequiredViewAsType(view, R.id.ly_function, "field 'ly_function'", CustomLinearLayout.class);
        mainActivity.tv_tag_name = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_tag_name, "field 'tv_tag_name'", TextView.class);
        // Same pattern as iv_user: the view is both an activity field and the trigger for
        // closedBlue.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.iv_blue_closed, "field 'iv_blue_closed' and method 'closedBlue'");
        mainActivity.iv_blue_closed = (ImageView) Utils.castView(findRequiredView2, (int) R.id.iv_blue_closed, "field 'iv_blue_closed'", ImageView.class);
        ivBlueClosedView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                mainActivity.closedBlue();
            }
        });
        mainActivity.tv_bluetooth_name = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.tv_bluetooth_name, "field 'tv_bluetooth_name'", TextView.class);
        mainActivity.tv_scan = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.tv_scan, "field 'tv_scan'", TextView.class);
        mainActivity.ly_mode = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ly_mode, "field 'ly_mode'", LinearLayout.class);
        // tv_light_effect and tv_sound each call their own activity method. Together with the
        // user, Bluetooth-close and about icons they make up the five listeners that unbind later
        // detaches.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_light_effect, "field 'tv_light_effect' and method 'setLightEffect'");
        mainActivity.tv_light_effect = (TextView) Utils.castView(findRequiredView3, (int) R.id.tv_light_effect, "field 'tv_light_effect'", TextView.class);
        tvLightEffectView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                mainActivity.setLightEffect();
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.tv_sound, "field 'tv_sound' and method 'setLightSound'");
        mainActivity.tv_sound = (TextView) Utils.castView(findRequiredView4, (int) R.id.tv_sound, "field 'tv_sound'", TextView.class);
        tvSoundView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                mainActivity.setLightSound();
            }
        });
        mainActivity.ly_sound = (CustomLinearLayout) Utils.findRequiredViewAsType(view, (int) R.id.ly_sound, "field 'ly_sound'", CustomLinearLayout.class);
        mainActivity.fl_sound = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.fl_sound, "field 'fl_sound'", FrameLayout.class);
        // This binder installs no change listeners on the three seekbars or on seekbar_speed, so
        // any handling of their progress belongs to the activity.
        mainActivity.seekbar1 = (SeekBar) Utils.findRequiredViewAsType(view, (int) R.id.seekbar1, "field 'seekbar1'", SeekBar.class);
        mainActivity.seekbar2 = (SeekBar) Utils.findRequiredViewAsType(view, (int) R.id.seekbar2, "field 'seekbar2'", SeekBar.class);
        mainActivity.seekbar3 = (SeekBar) Utils.findRequiredViewAsType(view, (int) R.id.seekbar3, "field 'seekbar3'", SeekBar.class);
        mainActivity.ly_speed = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ly_speed, "field 'ly_speed'", LinearLayout.class);
        mainActivity.seekbar_speed = (SeekBar) Utils.findRequiredViewAsType(view, (int) R.id.seekbar_speed, "field 'seekbar_speed'", SeekBar.class);
        mainActivity.tv_speed = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.tv_speed, "field 'tv_speed'", TextView.class);
        mainActivity.mic_sound = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.mic_sound, "field 'mic_sound'", TextView.class);
        mainActivity.listen_sound = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.listen_sound, "field 'listen_sound'", TextView.class);
        mainActivity.extra_sound = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.extra_sound, "field 'extra_sound'", TextView.class);
        mainActivity.tv_sound_mode = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.tv_sound_mode, "field 'tv_sound_mode'", TextView.class);
        // Mode rows come in container and icon pairs numbered 1 to 4, and the control-mode rows
        // below follow the same layout. Adding another row needs a field pair here and matching
        // nulling in unbind.
        mainActivity.ly_mode1 = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ly_mode1, "field 'ly_mode1'", LinearLayout.class);
        mainActivity.iv_mode1 = (ImageView) Utils.findRequiredViewAsType(view, (int) R.id.iv_mode1, "field 'iv_mode1'", ImageView.class);
        mainActivity.ly_mode2 = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ly_mode2, "field 'ly_mode2'", LinearLayout.class);
        mainActivity.iv_mode2 = (ImageView) Utils.findRequiredViewAsType(view, (int) R.id.iv_mode2, "field 'iv_mode2'", ImageView.class);
        mainActivity.ly_mode3 = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ly_mode3, "field 'ly_mode3'", LinearLayout.class);
        mainActivity.iv_mode3 = (ImageView) Utils.findRequiredViewAsType(view, (int) R.id.iv_mode3, "field 'iv_mode3'", ImageView.class);
        mainActivity.ly_mode4 = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ly_mode4, "field 'ly_mode4'", LinearLayout.class);
        mainActivity.iv_mode4 = (ImageView) Utils.findRequiredViewAsType(view, (int) R.id.iv_mode4, "field 'iv_mode4'", ImageView.class);
        mainActivity.tv_light_on = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.tv_light_on, "field 'tv_light_on'", TextView.class);
        mainActivity.tv_hand = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.tv_hand, "field 'tv_hand'", TextView.class);
        mainActivity.ly_sound_mask = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ly_sound_mask, "field 'ly_sound_mask'", LinearLayout.class);
        mainActivity.tv_mode = (TextView) Utils.findRequiredViewAsType(view, (int) R.id.tv_mode, "field 'tv_mode'", TextView.class);
        mainActivity.ly_control_mode1 = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ly_control_mode1, "field 'ly_control_mode1'", LinearLayout.class);
        mainActivity.iv_control_mode1 = (ImageView) Utils.findRequiredViewAsType(view, (int) R.id.iv_control_mode1, "field 'iv_control_mode1'", ImageView.class);
        mainActivity.ly_control_mode2 = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ly_control_mode2, "field 'ly_control_mode2'", LinearLayout.class);
        mainActivity.iv_control_mode2 = (ImageView) Utils.findRequiredViewAsType(view, (int) R.id.iv_control_mode2, "field 'iv_control_mode2'", ImageView.class);
        mainActivity.ly_control_mode3 = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ly_control_mode3, "field 'ly_control_mode3'", LinearLayout.class);
        mainActivity.iv_control_mode3 = (ImageView) Utils.findRequiredViewAsType(view, (int) R.id.iv_control_mode3, "field 'iv_control_mode3'", ImageView.class);
        mainActivity.ly_control_mode4 = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.ly_control_mode4, "field 'ly_control_mode4'", LinearLayout.class);
        mainActivity.iv_control_mode4 = (ImageView) Utils.findRequiredViewAsType(view, (int) R.id.iv_control_mode4, "field 'iv_control_mode4'", ImageView.class);
        // Both page roots are required lookups, so the layout must contain the old and the new
        // page at the same time.
        mainActivity.old_mic_page = (ConstraintLayout) Utils.findRequiredViewAsType(view, (int) R.id.old_mic_page, "field 'old_mic_page'", ConstraintLayout.class);
        mainActivity.new_mic_page = (LinearLayoutCompat) Utils.findRequiredViewAsType(view, (int) R.id.new_mic_page, "field 'new_mic_page'", LinearLayoutCompat.class);
        // No cast is written here because findRequiredViewAsType returns the requested class type
        // directly; the casts on the other lines are redundant in the same way.
        mainActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.banner_view, "field 'mViewPager'", BannerViewPager.class);
        mainActivity.rvOtherView = (RecyclerView) Utils.findRequiredViewAsType(view, (int) R.id.rv_other_list, "field 'rvOtherView'", RecyclerView.class);
        mainActivity.ivUsbIcon = (ImageView) Utils.findRequiredViewAsType(view, (int) R.id.iv_usb_icon, "field 'ivUsbIcon'", ImageView.class);
        // The about icon is bound only for its click, so the earlier local is reused and nothing
        // is assigned on the activity. For that reason the description names only the method.
        findRequiredView = Utils.findRequiredView(view, (int) R.id.iv_about, "method 'gotoAbout'");
        ivAboutView = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                mainActivity.gotoAbout();
            }
        });
    }

    /**
     * Clears every activity field this binder set and removes the five click listeners, which
     * breaks the references from those views back to the activity through the listeners.
     */
    @Override
    public void unbind() {
        // Copied into a local before the field is nulled so the rest of the method can still reach
        // the activity.
        MainActivity target = this.target;
        if (target != null) {
            // Clearing target first makes any later unbind on this binder take the throwing
            // branch.
            this.target = null;
            target.iv_user = null;
            target.ly_not_connect_bluetooth = null;
            target.ly_dev_control = null;
            target.circleseekbar = null;
            target.roundview = null;
            target.spreadView = null;
            target.iv_serven_color = null;
            target.tv_progress = null;
            target.tv_progress_degreen = null;
            target.rv_color = null;
            target.fl_color = null;
            target.rv_model = null;
            target.ly_light_color = null;
            target.power = null;
            target.ly_mask = null;
            target.ly_function = null;
            target.tv_tag_name = null;
            target.iv_blue_closed = null;
            target.tv_bluetooth_name = null;
            target.tv_scan = null;
            target.ly_mode = null;
            target.tv_light_effect = null;
            target.tv_sound = null;
            target.ly_sound = null;
            target.fl_sound = null;
            target.seekbar1 = null;
            target.seekbar2 = null;
            target.seekbar3 = null;
            target.ly_speed = null;
            target.seekbar_speed = null;
            target.tv_speed = null;
            target.mic_sound = null;
            target.listen_sound = null;
            target.extra_sound = null;
            target.tv_sound_mode = null;
            target.ly_mode1 = null;
            target.iv_mode1 = null;
            target.ly_mode2 = null;
            target.iv_mode2 = null;
            target.ly_mode3 = null;
            target.iv_mode3 = null;
            target.ly_mode4 = null;
            target.iv_mode4 = null;
            target.tv_light_on = null;
            target.tv_hand = null;
            target.ly_sound_mask = null;
            target.tv_mode = null;
            target.ly_control_mode1 = null;
            target.iv_control_mode1 = null;
            target.ly_control_mode2 = null;
            target.iv_control_mode2 = null;
            target.ly_control_mode3 = null;
            target.iv_control_mode3 = null;
            target.ly_control_mode4 = null;
            target.iv_control_mode4 = null;
            target.old_mic_page = null;
            target.new_mic_page = null;
            target.mViewPager = null;
            target.rvOtherView = null;
            target.ivUsbIcon = null;
            // Listeners are detached after the activity fields are nulled. This works because the
            // binder kept its own references to the clickable views; each reference is dropped
            // right after its listener is removed.
            this.ivUserView.setOnClickListener(null);
            this.ivUserView = null;
            this.ivBlueClosedView.setOnClickListener(null);
            this.ivBlueClosedView = null;
            this.tvLightEffectView.setOnClickListener(null);
            this.tvLightEffectView = null;
            this.tvSoundView.setOnClickListener(null);
            this.tvSoundView = null;
            this.ivAboutView.setOnClickListener(null);
            this.ivAboutView = null;
            return;
        }
        // Reached only when target is already null, which means unbind already ran on this binder.
        // A constructor that completed always leaves target non-null, because a null activity
        // fails at its first field assignment.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
