/*
 * Gives typed, final references to the views of the R.layout.activity_usb_mic layout, so callers
 * need no findViewById calls or casts of their own. Control runs one way: either inflate overload
 * inflates the layout and hands its root to bind. bind looks up 51 child views by ID, wraps the
 * in_title view in an ItemHeadTilteTranBinding, and passes everything to the private constructor,
 * which only stores it. bind can also be called directly on a tree that is already inflated. No
 * instance is built unless every lookup succeeds, so each field is non-null from construction and
 * is never reassigned, and a missing ID ends bind with a NullPointerException that names the
 * resource.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.britezo.godoxmic.R;
import com.britezo.godoxmic.view.AudioVoiceView;
import com.britezo.godoxmic.view.BatteryCanvasView;
import com.britezo.godoxmic.view.CustomLinearLayout;
import com.britezo.godoxmic.view.CustomPlateSeekBar;
import com.britezo.godoxmic.view.NoScrollNestedScrollView;
import com.britezo.godoxmic.view.VoiceControlView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Meets ViewBinding only through getRoot. Instances are immutable holders, and because the
 * constructor is private they can be created only through bind.
 */
public final class ActivityUsbMicBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed through getRoot. bind casts the view it
     * receives to CoordinatorLayout just before construction, so this field always holds that
     * exact object.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Each public field holds the view that bind finds under a fixed ID, for example appbarLayout
     * from R.id.appbar_layout. The pairing is written out in bind, so renaming an ID in the layout
     * means editing the matching lookup there.
     */
    @NonNull
    public final AppBarLayout appbarLayout;

    /**
     * Typed as the app's AudioVoiceView and bound from audio_voice. If the view under that ID is
     * an instance of another class, bind throws ClassCastException at the assignment instead of
     * reporting a missing ID.
     */
    @NonNull
    public final AudioVoiceView audioVoice;

    /**
     * bvTx1Power through bvTx4Power are four separate BatteryCanvasView fields bound from
     * bv_tx1_power through bv_tx4_power. They are not an array, so code that touches all four must
     * name each one.
     */
    @NonNull
    public final BatteryCanvasView bvTx1Power;

    @NonNull
    public final BatteryCanvasView bvTx2Power;

    @NonNull
    public final BatteryCanvasView bvTx3Power;

    @NonNull
    public final BatteryCanvasView bvTx4Power;

    /**
     * A plain ConstraintLayout from cl_noise_inner. lyNoise, by contrast, uses the imported
     * RConstraintLayout type and is bound from ly_noise.
     */
    @NonNull
    public final ConstraintLayout clNoiseInner;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Holds the nested binding that bind builds from the view with ID in_title, not the view
     * itself. It is the only public field whose type is not a View.
     */
    @NonNull
    public final ItemHeadTilteTranBinding inTitle;

    /**
     * ivPhoneIcon, ivUsbIcon and ivVoiceTip are ImageViews bound from iv_phone_icon, iv_usb_icon
     * and iv_voice_tip.
     */
    @NonNull
    public final ImageView ivPhoneIcon;

    @NonNull
    public final ImageView ivUsbIcon;

    @NonNull
    public final ImageView ivVoiceTip;

    /**
     * A LinearLayoutCompat from ll_more_tx. Other fields use the platform LinearLayout or the
     * imported RLinearLayout, and in each case the inflated view must be an instance of the
     * declared type, or bind fails with ClassCastException.
     */
    @NonNull
    public final LinearLayoutCompat llMoreTx;

    @NonNull
    public final RLinearLayout llNoiseContainer;

    @NonNull
    public final LinearLayout llVoiceTip;

    @NonNull
    public final RLinearLayout lyAmplifier;

    @NonNull
    public final RLinearLayout lyAutoOff;

    @NonNull
    public final LinearLayout lyDeviceDisconnect;

    /**
     * Typed as the app's CustomLinearLayout and bound from ly_main_content.
     */
    @NonNull
    public final CustomLinearLayout lyMainContent;

    @NonNull
    public final LinearLayout lyNoDevice;

    @NonNull
    public final RConstraintLayout lyNoise;

    @NonNull
    public final LinearLayout lyTx1Info;

    /**
     * Typed as the imported RFrameLayout and bound from ly_tx_voice.
     */
    @NonNull
    public final RFrameLayout lyTxVoice;

    @NonNull
    public final RLinearLayout lyVoiceMode;

    /**
     * Typed as the app's NoScrollNestedScrollView and bound from nsl_scroll_view.
     */
    @NonNull
    public final NoScrollNestedScrollView nslScrollView;

    /**
     * The twelve RTextView fields from rtAmplifierOff to rtVoiceStereo are separate views, each
     * bound from its own rt_ ID such as rt_auto_15_minute. bind looks them up in the same order in
     * which they are declared here.
     */
    @NonNull
    public final RTextView rtAmplifierOff;

    @NonNull
    public final RTextView rtAmplifierOn;

    @NonNull
    public final RTextView rtAuto15Minute;

    @NonNull
    public final RTextView rtAuto5Minute;

    @NonNull
    public final RTextView rtAutoNever;

    @NonNull
    public final RTextView rtNoiseCustom;

    @NonNull
    public final RTextView rtNoiseHigh;

    @NonNull
    public final RTextView rtNoiseLow;

    @NonNull
    public final RTextView rtNoiseMiddle;

    @NonNull
    public final RTextView rtNoiseNone;

    @NonNull
    public final RTextView rtVoiceSingle;

    @NonNull
    public final RTextView rtVoiceStereo;

    /**
     * Typed as the app's CustomPlateSeekBar and bound from sbw_noise_custom_level.
     */
    @NonNull
    public final CustomPlateSeekBar sbwNoiseCustomLevel;

    /**
     * Typed only as View, so bind accepts a view of any class under status_bar_height, and no cast
     * can fail for this field.
     */
    @NonNull
    public final View statusBarHeight;

    /**
     * This is the androidx.appcompat Toolbar from the import, not android.widget.Toolbar. A
     * platform Toolbar under R.id.toolbar would fail the cast in bind.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * The TextView fields run from tvNoDeviceTip to tvTx4, and tvTx1 through tvTx4 are bound from
     * tv_tx1 through tv_tx4.
     */
    @NonNull
    public final TextView tvNoDeviceTip;

    @NonNull
    public final TextView tvNoiseTitle;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitlePower;

    @NonNull
    public final TextView tvTitleVolume;

    @NonNull
    public final TextView tvTx1;

    @NonNull
    public final TextView tvTx2;

    @NonNull
    public final TextView tvTx3;

    @NonNull
    public final TextView tvTx4;

    /**
     * An ImageView despite its v prefix, bound from v_top_device_bg.
     */
    @NonNull
    public final ImageView vTopDeviceBg;

    /**
     * Typed as the app's VoiceControlView and bound from vcv_voice_control, which is the last
     * lookup in bind.
     */
    @NonNull
    public final VoiceControlView vcvVoiceControl;

    /**
     * Private, so bind is the only way to build an instance. It takes the root plus one argument
     * per public field in declaration order, and bind passes them in that same order. Many
     * parameters share a type, for example twelve RTextView, so swapping two arguments of the same
     * type would still compile but would bind the wrong views to those fields.
     */
    private ActivityUsbMicBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbarLayout,
            @NonNull AudioVoiceView audioVoice, @NonNull BatteryCanvasView bvTx1Power,
            @NonNull BatteryCanvasView bvTx2Power, @NonNull BatteryCanvasView bvTx3Power,
            @NonNull BatteryCanvasView bvTx4Power, @NonNull ConstraintLayout clNoiseInner,
            @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ItemHeadTilteTranBinding inTitle,
            @NonNull ImageView ivPhoneIcon, @NonNull ImageView ivUsbIcon, @NonNull ImageView ivVoiceTip,
            @NonNull LinearLayoutCompat llMoreTx, @NonNull RLinearLayout llNoiseContainer,
            @NonNull LinearLayout llVoiceTip, @NonNull RLinearLayout lyAmplifier, @NonNull RLinearLayout lyAutoOff,
            @NonNull LinearLayout lyDeviceDisconnect, @NonNull CustomLinearLayout lyMainContent,
            @NonNull LinearLayout lyNoDevice, @NonNull RConstraintLayout lyNoise, @NonNull LinearLayout lyTx1Info,
            @NonNull RFrameLayout lyTxVoice, @NonNull RLinearLayout lyVoiceMode,
            @NonNull NoScrollNestedScrollView nslScrollView, @NonNull RTextView rtAmplifierOff,
            @NonNull RTextView rtAmplifierOn, @NonNull RTextView rtAuto15Minute, @NonNull RTextView rtAuto5Minute,
            @NonNull RTextView rtAutoNever, @NonNull RTextView rtNoiseCustom, @NonNull RTextView rtNoiseHigh,
            @NonNull RTextView rtNoiseLow, @NonNull RTextView rtNoiseMiddle, @NonNull RTextView rtNoiseNone,
            @NonNull RTextView rtVoiceSingle, @NonNull RTextView rtVoiceStereo,
            @NonNull CustomPlateSeekBar sbwNoiseCustomLevel, @NonNull View statusBarHeight, @NonNull Toolbar toolbar,
            @NonNull TextView tvNoDeviceTip, @NonNull TextView tvNoiseTitle, @NonNull TextView tvTip,
            @NonNull TextView tvTitlePower, @NonNull TextView tvTitleVolume, @NonNull TextView tvTx1,
            @NonNull TextView tvTx2, @NonNull TextView tvTx3, @NonNull TextView tvTx4, @NonNull ImageView vTopDeviceBg,
            @NonNull VoiceControlView vcvVoiceControl) {
        // These are plain assignments with no checks. Non-nullness depends on bind having rejected
        // every null lookup before it calls this constructor.
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.audioVoice = audioVoice;
        this.bvTx1Power = bvTx1Power;
        this.bvTx2Power = bvTx2Power;
        this.bvTx3Power = bvTx3Power;
        this.bvTx4Power = bvTx4Power;
        this.clNoiseInner = clNoiseInner;
        this.collapsingToolbar = collapsingToolbar;
        // Receives the nested binding object, not the raw in_title view.
        this.inTitle = inTitle;
        this.ivPhoneIcon = ivPhoneIcon;
        this.ivUsbIcon = ivUsbIcon;
        this.ivVoiceTip = ivVoiceTip;
        this.llMoreTx = llMoreTx;
        this.llNoiseContainer = llNoiseContainer;
        this.llVoiceTip = llVoiceTip;
        this.lyAmplifier = lyAmplifier;
        this.lyAutoOff = lyAutoOff;
        this.lyDeviceDisconnect = lyDeviceDisconnect;
        this.lyMainContent = lyMainContent;
        this.lyNoDevice = lyNoDevice;
        this.lyNoise = lyNoise;
        this.lyTx1Info = lyTx1Info;
        this.lyTxVoice = lyTxVoice;
        this.lyVoiceMode = lyVoiceMode;
        this.nslScrollView = nslScrollView;
        this.rtAmplifierOff = rtAmplifierOff;
        this.rtAmplifierOn = rtAmplifierOn;
        this.rtAuto15Minute = rtAuto15Minute;
        this.rtAuto5Minute = rtAuto5Minute;
        this.rtAutoNever = rtAutoNever;
        this.rtNoiseCustom = rtNoiseCustom;
        this.rtNoiseHigh = rtNoiseHigh;
        this.rtNoiseLow = rtNoiseLow;
        this.rtNoiseMiddle = rtNoiseMiddle;
        this.rtNoiseNone = rtNoiseNone;
        this.rtVoiceSingle = rtVoiceSingle;
        this.rtVoiceStereo = rtVoiceStereo;
        this.sbwNoiseCustomLevel = sbwNoiseCustomLevel;
        this.statusBarHeight = statusBarHeight;
        this.toolbar = toolbar;
        this.tvNoDeviceTip = tvNoDeviceTip;
        this.tvNoiseTitle = tvNoiseTitle;
        this.tvTip = tvTip;
        this.tvTitlePower = tvTitlePower;
        this.tvTitleVolume = tvTitleVolume;
        this.tvTx1 = tvTx1;
        this.tvTx2 = tvTx2;
        this.tvTx3 = tvTx3;
        this.tvTx4 = tvTx4;
        this.vTopDeviceBg = vTopDeviceBg;
        this.vcvVoiceControl = vcvVoiceControl;
    }

    /**
     * Returns the CoordinatorLayout stored at construction. The covariant return type narrows
     * ViewBinding's View, so callers get a CoordinatorLayout without casting.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false). With no parent, LayoutInflater gives the root
     * no layout params from a container, and nothing is attached.
     */
    @NonNull
    public static ActivityUsbMicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent may be null only when attachToParent is false. If attachToParent is
     * true and parent is null, parent.addView throws NullPointerException after the layout has
     * already been inflated.
     */
    @NonNull
    public static ActivityUsbMicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always passes attachToRoot false, even when attaching is wanted. With true,
        // LayoutInflater returns the parent rather than the layout's own root, and bind needs the
        // layout root. parent is still passed so that the root's layout params are generated for
        // that container.
        View root = inflater.inflate(R.layout.activity_usb_mic, parent, false);
        if (attachToParent) {
            // Adding the view by hand after inflation gives the same tree as attachToRoot true,
            // while root keeps pointing at the layout's own root view.
            parent.addView(root);
        }
        // bind runs after any attaching. If a required view is missing it throws, and by then the
        // root has already been added to parent in the attachToParent case.
        return bind(root);
    }

    @NonNull
    public static ActivityUsbMicBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that after a break it still holds the ID
        // whose lookup failed, which the error message below needs.
        int id;
        // Each lookup assigns id first and then tests the result, and a null breaks out of
        // missingId, skipping the return. Checks follow declaration order and stop at the first
        // miss. For example, if ll_more_tx, the 13th ID, is absent, the 12 before it are found, id
        // equals R.id.ll_more_tx at the break, and any later absent IDs go unreported.
        missingId: {
            id = R.id.appbar_layout;
            // ViewBindings.findChildViewById searches under rootView for this ID and returns null
            // when nothing matches. Its generic result is cast to AppBarLayout here, so a match of
            // another class throws ClassCastException rather than taking the break.
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.audio_voice;
            AudioVoiceView audioVoice = ViewBindings.findChildViewById(rootView, id);
            if (audioVoice == null) {
                break missingId;
            }

            id = R.id.bv_tx1_power;
            BatteryCanvasView bvTx1Power = ViewBindings.findChildViewById(rootView, id);
            if (bvTx1Power == null) {
                break missingId;
            }

            id = R.id.bv_tx2_power;
            BatteryCanvasView bvTx2Power = ViewBindings.findChildViewById(rootView, id);
            if (bvTx2Power == null) {
                break missingId;
            }

            id = R.id.bv_tx3_power;
            BatteryCanvasView bvTx3Power = ViewBindings.findChildViewById(rootView, id);
            if (bvTx3Power == null) {
                break missingId;
            }

            id = R.id.bv_tx4_power;
            BatteryCanvasView bvTx4Power = ViewBindings.findChildViewById(rootView, id);
            if (bvTx4Power == null) {
                break missingId;
            }

            id = R.id.cl_noise_inner;
            ConstraintLayout clNoiseInner = ViewBindings.findChildViewById(rootView, id);
            if (clNoiseInner == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.in_title;
            // Looked up as a plain View because the stored object is the nested binding built from
            // this view.
            View inTitle = ViewBindings.findChildViewById(rootView, id);
            if (inTitle == null) {
                break missingId;
            }
            // Runs only once in_title has been found. Any exception that
            // ItemHeadTilteTranBinding.bind throws propagates out of this method directly instead
            // of going through the missingId path.
            ItemHeadTilteTranBinding binding_inTitle = ItemHeadTilteTranBinding.bind(inTitle);

            id = R.id.iv_phone_icon;
            ImageView ivPhoneIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoneIcon == null) {
                break missingId;
            }

            id = R.id.iv_usb_icon;
            ImageView ivUsbIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivUsbIcon == null) {
                break missingId;
            }

            id = R.id.iv_voice_tip;
            ImageView ivVoiceTip = ViewBindings.findChildViewById(rootView, id);
            if (ivVoiceTip == null) {
                break missingId;
            }

            id = R.id.ll_more_tx;
            LinearLayoutCompat llMoreTx = ViewBindings.findChildViewById(rootView, id);
            if (llMoreTx == null) {
                break missingId;
            }

            id = R.id.ll_noise_container;
            RLinearLayout llNoiseContainer = ViewBindings.findChildViewById(rootView, id);
            if (llNoiseContainer == null) {
                break missingId;
            }

            id = R.id.ll_voice_tip;
            LinearLayout llVoiceTip = ViewBindings.findChildViewById(rootView, id);
            if (llVoiceTip == null) {
                break missingId;
            }

            id = R.id.ly_amplifier;
            RLinearLayout lyAmplifier = ViewBindings.findChildViewById(rootView, id);
            if (lyAmplifier == null) {
                break missingId;
            }

            id = R.id.ly_auto_off;
            RLinearLayout lyAutoOff = ViewBindings.findChildViewById(rootView, id);
            if (lyAutoOff == null) {
                break missingId;
            }

            id = R.id.ly_device_disconnect;
            LinearLayout lyDeviceDisconnect = ViewBindings.findChildViewById(rootView, id);
            if (lyDeviceDisconnect == null) {
                break missingId;
            }

            id = R.id.ly_main_content;
            CustomLinearLayout lyMainContent = ViewBindings.findChildViewById(rootView, id);
            if (lyMainContent == null) {
                break missingId;
            }

            id = R.id.ly_no_device;
            LinearLayout lyNoDevice = ViewBindings.findChildViewById(rootView, id);
            if (lyNoDevice == null) {
                break missingId;
            }

            id = R.id.ly_noise;
            RConstraintLayout lyNoise = ViewBindings.findChildViewById(rootView, id);
            if (lyNoise == null) {
                break missingId;
            }

            id = R.id.ly_tx1_info;
            LinearLayout lyTx1Info = ViewBindings.findChildViewById(rootView, id);
            if (lyTx1Info == null) {
                break missingId;
            }

            id = R.id.ly_tx_voice;
            RFrameLayout lyTxVoice = ViewBindings.findChildViewById(rootView, id);
            if (lyTxVoice == null) {
                break missingId;
            }

            id = R.id.ly_voice_mode;
            RLinearLayout lyVoiceMode = ViewBindings.findChildViewById(rootView, id);
            if (lyVoiceMode == null) {
                break missingId;
            }

            id = R.id.nsl_scroll_view;
            NoScrollNestedScrollView nslScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nslScrollView == null) {
                break missingId;
            }

            id = R.id.rt_amplifier_off;
            RTextView rtAmplifierOff = ViewBindings.findChildViewById(rootView, id);
            if (rtAmplifierOff == null) {
                break missingId;
            }

            id = R.id.rt_amplifier_on;
            RTextView rtAmplifierOn = ViewBindings.findChildViewById(rootView, id);
            if (rtAmplifierOn == null) {
                break missingId;
            }

            id = R.id.rt_auto_15_minute;
            RTextView rtAuto15Minute = ViewBindings.findChildViewById(rootView, id);
            if (rtAuto15Minute == null) {
                break missingId;
            }

            id = R.id.rt_auto_5_minute;
            RTextView rtAuto5Minute = ViewBindings.findChildViewById(rootView, id);
            if (rtAuto5Minute == null) {
                break missingId;
            }

            id = R.id.rt_auto_never;
            RTextView rtAutoNever = ViewBindings.findChildViewById(rootView, id);
            if (rtAutoNever == null) {
                break missingId;
            }

            id = R.id.rt_noise_custom;
            RTextView rtNoiseCustom = ViewBindings.findChildViewById(rootView, id);
            if (rtNoiseCustom == null) {
                break missingId;
            }

            id = R.id.rt_noise_high;
            RTextView rtNoiseHigh = ViewBindings.findChildViewById(rootView, id);
            if (rtNoiseHigh == null) {
                break missingId;
            }

            id = R.id.rt_noise_low;
            RTextView rtNoiseLow = ViewBindings.findChildViewById(rootView, id);
            if (rtNoiseLow == null) {
                break missingId;
            }

            id = R.id.rt_noise_middle;
            RTextView rtNoiseMiddle = ViewBindings.findChildViewById(rootView, id);
            if (rtNoiseMiddle == null) {
                break missingId;
            }

            id = R.id.rt_noise_none;
            RTextView rtNoiseNone = ViewBindings.findChildViewById(rootView, id);
            if (rtNoiseNone == null) {
                break missingId;
            }

            id = R.id.rt_voice_single;
            RTextView rtVoiceSingle = ViewBindings.findChildViewById(rootView, id);
            if (rtVoiceSingle == null) {
                break missingId;
            }

            id = R.id.rt_voice_stereo;
            RTextView rtVoiceStereo = ViewBindings.findChildViewById(rootView, id);
            if (rtVoiceStereo == null) {
                break missingId;
            }

            id = R.id.sbw_noise_custom_level;
            CustomPlateSeekBar sbwNoiseCustomLevel = ViewBindings.findChildViewById(rootView, id);
            if (sbwNoiseCustomLevel == null) {
                break missingId;
            }

            // Needs only the null check, because the declared type View accepts any class.
            id = R.id.status_bar_height;
            View statusBarHeight = ViewBindings.findChildViewById(rootView, id);
            if (statusBarHeight == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_no_device_tip;
            TextView tvNoDeviceTip = ViewBindings.findChildViewById(rootView, id);
            if (tvNoDeviceTip == null) {
                break missingId;
            }

            id = R.id.tv_noise_title;
            TextView tvNoiseTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNoiseTitle == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_title_power;
            TextView tvTitlePower = ViewBindings.findChildViewById(rootView, id);
            if (tvTitlePower == null) {
                break missingId;
            }

            id = R.id.tv_title_volume;
            TextView tvTitleVolume = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleVolume == null) {
                break missingId;
            }

            id = R.id.tv_tx1;
            TextView tvTx1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTx1 == null) {
                break missingId;
            }

            id = R.id.tv_tx2;
            TextView tvTx2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTx2 == null) {
                break missingId;
            }

            id = R.id.tv_tx3;
            TextView tvTx3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTx3 == null) {
                break missingId;
            }

            id = R.id.tv_tx4;
            TextView tvTx4 = ViewBindings.findChildViewById(rootView, id);
            if (tvTx4 == null) {
                break missingId;
            }

            id = R.id.v_top_device_bg;
            ImageView vTopDeviceBg = ViewBindings.findChildViewById(rootView, id);
            if (vTopDeviceBg == null) {
                break missingId;
            }

            // The last required lookup, so reaching the return means all 51 lookups were non-null.
            id = R.id.vcv_voice_control;
            VoiceControlView vcvVoiceControl = ViewBindings.findChildViewById(rootView, id);
            if (vcvVoiceControl == null) {
                break missingId;
            }

            // Reached only when no break occurred. The cast of rootView to CoordinatorLayout comes
            // last, so a missing child is reported before the root's type is checked, and a wrong
            // root type throws ClassCastException only after every child lookup has succeeded.
            return new ActivityUsbMicBinding((CoordinatorLayout) rootView, appbarLayout, audioVoice, bvTx1Power,
                    bvTx2Power, bvTx3Power, bvTx4Power, clNoiseInner, collapsingToolbar, binding_inTitle, ivPhoneIcon,
                    ivUsbIcon, ivVoiceTip, llMoreTx, llNoiseContainer, llVoiceTip, lyAmplifier, lyAutoOff,
                    lyDeviceDisconnect, lyMainContent, lyNoDevice, lyNoise, lyTx1Info, lyTxVoice, lyVoiceMode,
                    nslScrollView, rtAmplifierOff, rtAmplifierOn, rtAuto15Minute, rtAuto5Minute, rtAutoNever,
                    rtNoiseCustom, rtNoiseHigh, rtNoiseLow, rtNoiseMiddle, rtNoiseNone, rtVoiceSingle, rtVoiceStereo,
                    sbwNoiseCustomLevel, statusBarHeight, toolbar, tvNoDeviceTip, tvNoiseTitle, tvTip, tvTitlePower,
                    tvTitleVolume, tvTx1, tvTx2, tvTx3, tvTx4, vTopDeviceBg, vcvVoiceControl);
        }
        // Reached only through a break. The label missingId and this String share a name, which
        // Java allows because labels are kept apart from variables. getResourceName turns the
        // numeric id into its full resource name of the form package:type/entry, for example
        // ending in id/toolbar when the toolbar lookup failed. It throws
        // Resources.NotFoundException if the number is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, which keeps the @NonNull return contract. A caller
        // binding a tree that may lack some of these views has to catch this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
