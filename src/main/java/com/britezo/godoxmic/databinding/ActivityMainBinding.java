/*
 * Turns the activity_main layout into one object holding typed references to its 69 required
 * views. inflate() builds the view tree from R.layout.activity_main, can add it to a parent, and
 * passes the root to bind(). bind() looks up each required ID in turn and calls the private
 * constructor only after every lookup succeeds, so each of the view fields of a finished instance
 * is non-null. If any ID is absent, bind() throws a NullPointerException naming the first one
 * missing, and no instance is created. The root must be a ConstraintLayout, and getRoot() returns
 * it with that type.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.view.CircleSeekbar;
import com.britezo.godoxmic.view.CustomLinearLayout;
import com.britezo.godoxmic.view.RoundBreatheView;
import com.britezo.godoxmic.view.SpreadView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Implements ViewBinding, so generic code can get the root through getRoot(). The view fields are
 * public and final: callers read them directly but cannot point them at other views after
 * construction. The constructor is private, so bind() is the only way to create an instance, and
 * both inflate() overloads go through it.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot(). It is the same View object that was passed
     * to bind(), cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.banner_view. It is the first ID bind() checks, so a layout without it fails
     * on this ID before any other lookup runs. The type comes from the imported bannerview
     * library.
     */
    public final BannerViewPager bannerView;

    /**
     * Bound from R.id.circleseekbar and typed as the app's own CircleSeekbar class. A plain
     * android.widget.SeekBar placed under this ID would fail the implicit cast in bind() rather
     * than bind here.
     */
    public final CircleSeekbar circleseekbar;

    /**
     * Bound from R.id.extra_sound. Any TextView subclass in the layout, such as a Button,
     * satisfies this type.
     */
    public final TextView extraSound;

    /**
     * Bound from R.id.fl_color. A layout element of another ViewGroup class under this ID would
     * fail the cast in bind().
     */
    public final FrameLayout flColor;

    /**
     * Bound from R.id.fl_sound. It has the same FrameLayout type as flColor but a separate ID, and
     * bind() checks it after fl_color.
     */
    public final FrameLayout flSound;

    /**
     * Bound from R.id.iv_about. This is the first of a run of ImageView fields; any ImageView
     * subclass, such as ImageButton, satisfies the type.
     */
    public final ImageView ivAbout;

    /**
     * Bound from R.id.iv_blue. Both this ID and iv_blue_closed must be present, because bind()
     * requires each one separately.
     */
    public final ImageView ivBlue;

    /**
     * Bound from R.id.iv_blue_closed. Field names follow the IDs with underscores dropped and the
     * next letter upper-cased, so iv_blue_closed becomes ivBlueClosed.
     */
    public final ImageView ivBlueClosed;

    /**
     * First of four numbered ImageView fields bound from R.id.iv_control_mode1 through
     * iv_control_mode4. Each number is a separate required ID, not an index into one view.
     */
    public final ImageView ivControlMode1;

    /**
     * Bound from R.id.iv_control_mode2. It is checked after iv_control_mode1, so a layout missing
     * both reports only iv_control_mode1.
     */
    public final ImageView ivControlMode2;

    /**
     * Bound from R.id.iv_control_mode3. It has the same type as its neighbours, so constructor
     * arguments for this group could be swapped without a compile error.
     */
    public final ImageView ivControlMode3;

    /**
     * Bound from R.id.iv_control_mode4. It is the last of the control-mode ImageView IDs checked
     * before the plain iv_mode group.
     */
    public final ImageView ivControlMode4;

    /**
     * First of four numbered ImageView fields bound from R.id.iv_mode1 through iv_mode4. These IDs
     * are distinct from the iv_control_mode IDs above.
     */
    public final ImageView ivMode1;

    /**
     * Bound from R.id.iv_mode2, which is required independently of iv_mode1.
     */
    public final ImageView ivMode2;

    /**
     * Bound from R.id.iv_mode3, which is required independently of the other three iv_mode IDs.
     */
    public final ImageView ivMode3;

    /**
     * Bound from R.id.iv_mode4. It is the last numbered ImageView in the lookup order.
     */
    public final ImageView ivMode4;

    /**
     * Bound from R.id.iv_phone_icon.
     */
    public final ImageView ivPhoneIcon;

    /**
     * Bound from R.id.iv_serven_color. The field name follows that ID exactly, so renaming the ID
     * in the layout changes this field's name too.
     */
    public final ImageView ivServenColor;

    /**
     * Bound from R.id.iv_usb_icon.
     */
    public final ImageView ivUsbIcon;

    /**
     * Bound from R.id.iv_user. It is the last ImageView field in the lookup order before the
     * lookups return to text and layout views.
     */
    public final ImageView ivUser;

    /**
     * Bound from R.id.listen_sound, typed as TextView.
     */
    public final TextView listenSound;

    /**
     * Bound from R.id.ll_middle_tip_view. LinearLayoutCompat is the androidx.appcompat class and
     * not a subclass of android.widget.LinearLayout, so a plain LinearLayout under this ID would
     * fail the cast in bind().
     */
    public final LinearLayoutCompat llMiddleTipView;

    /**
     * Bound from R.id.ll_other_device. It has the same LinearLayoutCompat type and cast rule as
     * llMiddleTipView.
     */
    public final LinearLayoutCompat llOtherDevice;

    /**
     * First of four numbered RLinearLayout fields bound from R.id.ly_control_mode1 through
     * ly_control_mode4. RLinearLayout comes from the imported ruffian widget library, and the
     * layout must use that class under each of these IDs.
     */
    public final RLinearLayout lyControlMode1;

    /**
     * Bound from R.id.ly_control_mode2.
     */
    public final RLinearLayout lyControlMode2;

    /**
     * Bound from R.id.ly_control_mode3.
     */
    public final RLinearLayout lyControlMode3;

    /**
     * Bound from R.id.ly_control_mode4. It is the last RLinearLayout of the control-mode group in
     * the lookup order.
     */
    public final RLinearLayout lyControlMode4;

    /**
     * Bound from R.id.ly_dev_control. It is typed as the framework LinearLayout, unlike the
     * RLinearLayout fields around it.
     */
    public final LinearLayout lyDevControl;

    /**
     * Bound from R.id.ly_function. It is typed as the app's CustomLinearLayout, so only that class
     * or a subclass of it may sit under this ID.
     */
    public final CustomLinearLayout lyFunction;

    /**
     * Bound from R.id.ly_light_color, typed as RLinearLayout.
     */
    public final RLinearLayout lyLightColor;

    /**
     * Bound from R.id.ly_mask, typed as the framework LinearLayout.
     */
    public final LinearLayout lyMask;

    /**
     * Bound from R.id.ly_mode. This is a separate ID from ly_mode1 through ly_mode4 below, and it
     * is checked before them.
     */
    public final LinearLayout lyMode;

    /**
     * First of four numbered RLinearLayout fields bound from R.id.ly_mode1 through ly_mode4.
     */
    public final RLinearLayout lyMode1;

    /**
     * Bound from R.id.ly_mode2.
     */
    public final RLinearLayout lyMode2;

    /**
     * Bound from R.id.ly_mode3.
     */
    public final RLinearLayout lyMode3;

    /**
     * Bound from R.id.ly_mode4.
     */
    public final RLinearLayout lyMode4;

    /**
     * Bound from R.id.ly_not_connect_bluetooth, typed as RLinearLayout.
     */
    public final RLinearLayout lyNotConnectBluetooth;

    /**
     * Bound from R.id.ly_sound. It has the same CustomLinearLayout type as lyFunction but is a
     * different required ID.
     */
    public final CustomLinearLayout lySound;

    /**
     * Bound from R.id.ly_sound_mask, typed as the framework LinearLayout.
     */
    public final LinearLayout lySoundMask;

    /**
     * Bound from R.id.ly_speed, typed as the framework LinearLayout.
     */
    public final LinearLayout lySpeed;

    /**
     * Bound from R.id.mic_sound.
     */
    public final TextView micSound;

    /**
     * Bound from R.id.new_mic_page, typed as LinearLayoutCompat with the same cast rule as the ll
     * fields.
     */
    public final LinearLayoutCompat newMicPage;

    /**
     * Bound from R.id.old_mic_page. It is a ConstraintLayout found by a child lookup and is held
     * apart from rootView, even though the two share a type.
     */
    public final ConstraintLayout oldMicPage;

    /**
     * Bound from R.id.power. The type is android.widget.Switch, so an androidx SwitchCompat under
     * this ID would not satisfy the cast, because SwitchCompat does not extend Switch.
     */
    public final Switch power;

    /**
     * Bound from R.id.roundview and typed as the app's RoundBreatheView class.
     */
    public final RoundBreatheView roundview;

    /**
     * Bound from R.id.rv_color, typed as the androidx RecyclerView.
     */
    public final RecyclerView rvColor;

    /**
     * Bound from R.id.rv_head. Despite sharing the rv prefix with the RecyclerView fields, it is
     * typed as a RelativeLayout; the type comes from the layout element, not from the name.
     */
    public final RelativeLayout rvHead;

    /**
     * Bound from R.id.rv_model, typed as the androidx RecyclerView.
     */
    public final RecyclerView rvModel;

    /**
     * Bound from R.id.rv_other_list, typed as the androidx RecyclerView.
     */
    public final RecyclerView rvOtherList;

    /**
     * First of three numbered framework SeekBar fields, bound from R.id.seekbar1 through seekbar3.
     * They are separate from circleseekbar, which has its own class.
     */
    public final SeekBar seekbar1;

    /**
     * Bound from R.id.seekbar2.
     */
    public final SeekBar seekbar2;

    /**
     * Bound from R.id.seekbar3.
     */
    public final SeekBar seekbar3;

    /**
     * Bound from R.id.seekbar_speed. It is checked after the three numbered seek bars.
     */
    public final SeekBar seekbarSpeed;

    /**
     * Bound from R.id.spreadView, which is the only ID here written in camelCase in the layout.
     * The field name matches it exactly, with no underscore conversion.
     */
    public final SpreadView spreadView;

    /**
     * Bound from R.id.status_bar_height. Because the field type is plain View, the layout may put
     * any view class under this ID.
     */
    public final View statusBarHeight;

    /**
     * Bound from R.id.tv_bluetooth_name.
     */
    public final TextView tvBluetoothName;

    /**
     * Bound from R.id.tv_hand. It is typed as RTextView from the ruffian library rather than the
     * framework TextView, so the layout must use that class here.
     */
    public final RTextView tvHand;

    /**
     * Bound from R.id.tv_light_effect, typed as a framework TextView.
     */
    public final TextView tvLightEffect;

    /**
     * Bound from R.id.tv_light_on. It is the second RTextView field, with the same cast
     * requirement as tvHand.
     */
    public final RTextView tvLightOn;

    /**
     * Bound from R.id.tv_mode.
     */
    public final TextView tvMode;

    /**
     * Bound from R.id.tv_other_title.
     */
    public final TextView tvOtherTitle;

    /**
     * Bound from R.id.tv_progress.
     */
    public final TextView tvProgress;

    /**
     * Bound from R.id.tv_progress_degreen. The field name follows that ID as written.
     */
    public final TextView tvProgressDegreen;

    /**
     * Bound from R.id.tv_scan.
     */
    public final TextView tvScan;

    /**
     * Bound from R.id.tv_sound.
     */
    public final TextView tvSound;

    /**
     * Bound from R.id.tv_sound_mode.
     */
    public final TextView tvSoundMode;

    /**
     * Bound from R.id.tv_speed.
     */
    public final TextView tvSpeed;

    /**
     * Bound from R.id.tv_tag_name.
     */
    public final TextView tvTagName;

    /**
     * Bound from R.id.tv_tip_no_dev. It is the last of the 69 IDs bind() checks, so once this
     * lookup succeeds the binding is built.
     */
    public final TextView tvTipNoDev;

    /**
     * Only bind() calls this, after it has checked each view argument for null. The parameter
     * order must match the argument list in bind() exactly. Many adjacent parameters share a type,
     * such as the eight ImageView parameters for the numbered mode icons, so swapping two of them
     * would still compile and would bind the wrong views without any error.
     */
    private ActivityMainBinding(ConstraintLayout rootView, BannerViewPager bannerView,
            CircleSeekbar circleseekbar, TextView extraSound, FrameLayout flColor,
            FrameLayout flSound, ImageView ivAbout, ImageView ivBlue, ImageView ivBlueClosed,
            ImageView ivControlMode1, ImageView ivControlMode2, ImageView ivControlMode3,
            ImageView ivControlMode4, ImageView ivMode1, ImageView ivMode2, ImageView ivMode3,
            ImageView ivMode4, ImageView ivPhoneIcon, ImageView ivServenColor, ImageView ivUsbIcon,
            ImageView ivUser, TextView listenSound, LinearLayoutCompat llMiddleTipView,
            LinearLayoutCompat llOtherDevice, RLinearLayout lyControlMode1,
            RLinearLayout lyControlMode2, RLinearLayout lyControlMode3, RLinearLayout lyControlMode4,
            LinearLayout lyDevControl, CustomLinearLayout lyFunction, RLinearLayout lyLightColor,
            LinearLayout lyMask, LinearLayout lyMode, RLinearLayout lyMode1, RLinearLayout lyMode2,
            RLinearLayout lyMode3, RLinearLayout lyMode4, RLinearLayout lyNotConnectBluetooth,
            CustomLinearLayout lySound, LinearLayout lySoundMask, LinearLayout lySpeed,
            TextView micSound, LinearLayoutCompat newMicPage, ConstraintLayout oldMicPage,
            Switch power, RoundBreatheView roundview, RecyclerView rvColor, RelativeLayout rvHead,
            RecyclerView rvModel, RecyclerView rvOtherList, SeekBar seekbar1, SeekBar seekbar2,
            SeekBar seekbar3, SeekBar seekbarSpeed, SpreadView spreadView, View statusBarHeight,
            TextView tvBluetoothName, RTextView tvHand, TextView tvLightEffect, RTextView tvLightOn,
            TextView tvMode, TextView tvOtherTitle, TextView tvProgress, TextView tvProgressDegreen,
            TextView tvScan, TextView tvSound, TextView tvSoundMode, TextView tvSpeed,
            TextView tvTagName, TextView tvTipNoDev) {
        // Stored without a null check. A non-null root here relies on bind() having reached
        // construction, which it does only after every child lookup succeeds.
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.circleseekbar = circleseekbar;
        this.extraSound = extraSound;
        this.flColor = flColor;
        this.flSound = flSound;
        this.ivAbout = ivAbout;
        this.ivBlue = ivBlue;
        this.ivBlueClosed = ivBlueClosed;
        // The four numbered control-mode icons are assigned one to one from the parameters of the
        // same name. Keep field, parameter and argument order in step if this group changes.
        this.ivControlMode1 = ivControlMode1;
        this.ivControlMode2 = ivControlMode2;
        this.ivControlMode3 = ivControlMode3;
        this.ivControlMode4 = ivControlMode4;
        this.ivMode1 = ivMode1;
        this.ivMode2 = ivMode2;
        this.ivMode3 = ivMode3;
        this.ivMode4 = ivMode4;
        this.ivPhoneIcon = ivPhoneIcon;
        this.ivServenColor = ivServenColor;
        this.ivUsbIcon = ivUsbIcon;
        this.ivUser = ivUser;
        this.listenSound = listenSound;
        this.llMiddleTipView = llMiddleTipView;
        this.llOtherDevice = llOtherDevice;
        // The numbered RLinearLayout groups here and at lyMode1 to lyMode4 follow the same
        // one-to-one rule as the icon groups.
        this.lyControlMode1 = lyControlMode1;
        this.lyControlMode2 = lyControlMode2;
        this.lyControlMode3 = lyControlMode3;
        this.lyControlMode4 = lyControlMode4;
        this.lyDevControl = lyDevControl;
        this.lyFunction = lyFunction;
        this.lyLightColor = lyLightColor;
        this.lyMask = lyMask;
        this.lyMode = lyMode;
        this.lyMode1 = lyMode1;
        this.lyMode2 = lyMode2;
        this.lyMode3 = lyMode3;
        this.lyMode4 = lyMode4;
        this.lyNotConnectBluetooth = lyNotConnectBluetooth;
        this.lySound = lySound;
        this.lySoundMask = lySoundMask;
        this.lySpeed = lySpeed;
        this.micSound = micSound;
        this.newMicPage = newMicPage;
        this.oldMicPage = oldMicPage;
        // The power field is the only Switch. A wrong argument here would fail to compile, unlike
        // a swap among same-typed neighbours.
        this.power = power;
        this.roundview = roundview;
        this.rvColor = rvColor;
        this.rvHead = rvHead;
        this.rvModel = rvModel;
        this.rvOtherList = rvOtherList;
        this.seekbar1 = seekbar1;
        this.seekbar2 = seekbar2;
        this.seekbar3 = seekbar3;
        this.seekbarSpeed = seekbarSpeed;
        this.spreadView = spreadView;
        // statusBarHeight is the only field of plain View type, so the compiler would accept any
        // view for this parameter.
        this.statusBarHeight = statusBarHeight;
        this.tvBluetoothName = tvBluetoothName;
        this.tvHand = tvHand;
        this.tvLightEffect = tvLightEffect;
        this.tvLightOn = tvLightOn;
        this.tvMode = tvMode;
        this.tvOtherTitle = tvOtherTitle;
        this.tvProgress = tvProgress;
        this.tvProgressDegreen = tvProgressDegreen;
        this.tvScan = tvScan;
        this.tvSound = tvSound;
        this.tvSoundMode = tvSoundMode;
        this.tvSpeed = tvSpeed;
        this.tvTagName = tvTagName;
        // Last assignment. After it, every public field has been set exactly once and cannot
        // change, because all of them are final.
        this.tvTipNoDev = tvTipNoDev;
    }

    /**
     * Overrides ViewBinding.getRoot() with the narrower return type ConstraintLayout, which Java
     * allows as a covariant return, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root object on every call; no new view is created here.
        return this.rootView;
    }

    /**
     * Convenience overload with no parent. With a null parent, LayoutInflater has no container
     * from which to generate layout params for the root, so the root's own layout_ attributes do
     * not take effect until some caller adds it to a container with params.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Delegates with attachToParent false, so the null parent is never used in the addView
        // branch.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the activity_main layout and binds it. When parent is given, it is used only as the
     * context for layout params, unless attachToParent asks for the root to be added to it.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always passes false for attachToRoot, even when the caller wants attaching. With true,
        // LayoutInflater would return the parent instead of the layout's root, and bind() would
        // then look up IDs and cast the wrong view. Attaching is done by hand below instead.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // A true flag with a null parent reaches addView on null and throws NullPointerException
        // before bind() runs.
        if (attachToParent) {
            // The root is added before bind() checks the IDs. If bind() then throws for a missing
            // view, the root stays attached to the parent.
            parent.addView(root);
        }
        // Hands the root to bind(), which either returns a complete binding or throws; no partial
        // binding escapes.
        return bind(root);
    }

    /**
     * Accepts any already-built view tree, not only one from inflate(), as long as it contains all
     * 69 IDs and its root is a ConstraintLayout. Only local variables are written until
     * construction, so a failed call leaves no state behind.
     */
    public static ActivityMainBinding bind(View rootView) {
        // The ID is kept in a reused local, set before each lookup, rather than passed inline.
        // That way, when a lookup fails, the code after the nesting still knows which ID it was.
        int id = R.id.banner_view;
        // findChildViewById is generic, and its result type is taken from the variable. A view of
        // another class under this ID makes the implicit cast here throw ClassCastException, not
        // the missing-view NullPointerException at the end.
        BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
        // A null result skips every nested block and falls through to the throw with id still set
        // to this ID. Each later view adds one more nesting level in the same pattern.
        if (bannerView != null) {
            // Example: if banner_view is found but circleseekbar is not, id becomes
            // R.id.circleseekbar here, the check below fails, and the error names circleseekbar.
            // No later ID is examined.
            id = R.id.circleseekbar;
            CircleSeekbar circleseekbar = ViewBindings.findChildViewById(rootView, id);
            if (circleseekbar != null) {
                id = R.id.extra_sound;
                TextView extraSound = ViewBindings.findChildViewById(rootView, id);
                if (extraSound != null) {
                    id = R.id.fl_color;
                    FrameLayout flColor = ViewBindings.findChildViewById(rootView, id);
                    if (flColor != null) {
                        id = R.id.fl_sound;
                        FrameLayout flSound = ViewBindings.findChildViewById(rootView, id);
                        if (flSound != null) {
                            // The ImageView run starts here. Each ID in it is checked separately,
                            // so a missing icon is reported by its own name even when its
                            // neighbours are present.
                            id = R.id.iv_about;
                            ImageView ivAbout = ViewBindings.findChildViewById(rootView, id);
                            if (ivAbout != null) {
                                id = R.id.iv_blue;
                                ImageView ivBlue = ViewBindings.findChildViewById(rootView, id);
                                if (ivBlue != null) {
                                    id = R.id.iv_blue_closed;
                                    ImageView ivBlueClosed = ViewBindings.findChildViewById(rootView, id);
                                    if (ivBlueClosed != null) {
                                        // Example for the numbered group: if iv_control_mode1 and
                                        // iv_control_mode2 exist but iv_control_mode3 does not,
                                        // two lookups here pass and the third fails with id set to
                                        // R.id.iv_control_mode3.
                                        id = R.id.iv_control_mode1;
                                        ImageView ivControlMode1 = ViewBindings.findChildViewById(rootView, id);
                                        if (ivControlMode1 != null) {
                                            id = R.id.iv_control_mode2;
                                            ImageView ivControlMode2 = ViewBindings.findChildViewById(rootView, id);
                                            if (ivControlMode2 != null) {
                                                id = R.id.iv_control_mode3;
                                                ImageView ivControlMode3 = ViewBindings.findChildViewById(rootView, id);
                                                if (ivControlMode3 != null) {
                                                    id = R.id.iv_control_mode4;
                                                    ImageView ivControlMode4 = ViewBindings.findChildViewById(rootView, id);
                                                    if (ivControlMode4 != null) {
                                                        // The iv_mode IDs are looked up independently of the
                                                        // iv_control_mode IDs. Each of the eight is its own
                                                        // required entry.
                                                        id = R.id.iv_mode1;
                                                        ImageView ivMode1 = ViewBindings.findChildViewById(rootView, id);
                                                        if (ivMode1 != null) {
                                                            id = R.id.iv_mode2;
                                                            ImageView ivMode2 = ViewBindings.findChildViewById(rootView, id);
                                                            if (ivMode2 != null) {
                                                                id = R.id.iv_mode3;
                                                                ImageView ivMode3 = ViewBindings.findChildViewById(rootView, id);
                                                                if (ivMode3 != null) {
                                                                    id = R.id.iv_mode4;
                                                                    ImageView ivMode4 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (ivMode4 != null) {
                                                                        id = R.id.iv_phone_icon;
                                                                        ImageView ivPhoneIcon = ViewBindings.findChildViewById(rootView, id);
                                                                        if (ivPhoneIcon != null) {
                                                                            id = R.id.iv_serven_color;
                                                                            ImageView ivServenColor = ViewBindings.findChildViewById(rootView, id);
                                                                            if (ivServenColor != null) {
                                                                                id = R.id.iv_usb_icon;
                                                                                ImageView ivUsbIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                if (ivUsbIcon != null) {
                                                                                    id = R.id.iv_user;
                                                                                    ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (ivUser != null) {
                                                                                        // From here the variable types switch between
                                                                                        // TextView and several layout classes. Each lookup
                                                                                        // still depends only on its own ID and type.
                                                                                        id = R.id.listen_sound;
                                                                                        TextView listenSound = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (listenSound != null) {
                                                                                            id = R.id.ll_middle_tip_view;
                                                                                            // The cast target is LinearLayoutCompat, so the
                                                                                            // layout must use that exact class or a subclass of
                                                                                            // it under ll_middle_tip_view.
                                                                                            LinearLayoutCompat llMiddleTipView = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (llMiddleTipView != null) {
                                                                                                id = R.id.ll_other_device;
                                                                                                LinearLayoutCompat llOtherDevice = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (llOtherDevice != null) {
                                                                                                    // Start of the RLinearLayout control-mode group.
                                                                                                    // Adding a fifth one would need a new field, a
                                                                                                    // constructor parameter, an assignment, a nesting
                                                                                                    // level here and a matching argument in the
                                                                                                    // construction call.
                                                                                                    id = R.id.ly_control_mode1;
                                                                                                    RLinearLayout lyControlMode1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (lyControlMode1 != null) {
                                                                                                        id = R.id.ly_control_mode2;
                                                                                                        RLinearLayout lyControlMode2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (lyControlMode2 != null) {
                                                                                                            id = R.id.ly_control_mode3;
                                                                                                            RLinearLayout lyControlMode3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (lyControlMode3 != null) {
                                                                                                                id = R.id.ly_control_mode4;
                                                                                                                RLinearLayout lyControlMode4 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (lyControlMode4 != null) {
                                                                                                                    id = R.id.ly_dev_control;
                                                                                                                    LinearLayout lyDevControl = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (lyDevControl != null) {
                                                                                                                        // CustomLinearLayout is the app's class. The layout
                                                                                                                        // must use it under ly_function, or this assignment
                                                                                                                        // throws ClassCastException.
                                                                                                                        id = R.id.ly_function;
                                                                                                                        CustomLinearLayout lyFunction = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (lyFunction != null) {
                                                                                                                            id = R.id.ly_light_color;
                                                                                                                            RLinearLayout lyLightColor = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (lyLightColor != null) {
                                                                                                                                id = R.id.ly_mask;
                                                                                                                                LinearLayout lyMask = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (lyMask != null) {
                                                                                                                                    // ly_mode is looked up before ly_mode1. The two are
                                                                                                                                    // unrelated resource IDs that share a prefix, so
                                                                                                                                    // finding one says nothing about the other.
                                                                                                                                    id = R.id.ly_mode;
                                                                                                                                    LinearLayout lyMode = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (lyMode != null) {
                                                                                                                                        id = R.id.ly_mode1;
                                                                                                                                        RLinearLayout lyMode1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (lyMode1 != null) {
                                                                                                                                            id = R.id.ly_mode2;
                                                                                                                                            RLinearLayout lyMode2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (lyMode2 != null) {
                                                                                                                                                id = R.id.ly_mode3;
                                                                                                                                                RLinearLayout lyMode3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (lyMode3 != null) {
                                                                                                                                                    id = R.id.ly_mode4;
                                                                                                                                                    RLinearLayout lyMode4 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (lyMode4 != null) {
                                                                                                                                                        // A missing ly_not_connect_bluetooth fails here with
                                                                                                                                                        // that ID in the message.
                                                                                                                                                        id = R.id.ly_not_connect_bluetooth;
                                                                                                                                                        RLinearLayout lyNotConnectBluetooth = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (lyNotConnectBluetooth != null) {
                                                                                                                                                            id = R.id.ly_sound;
                                                                                                                                                            CustomLinearLayout lySound = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (lySound != null) {
                                                                                                                                                                id = R.id.ly_sound_mask;
                                                                                                                                                                LinearLayout lySoundMask = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (lySoundMask != null) {
                                                                                                                                                                    id = R.id.ly_speed;
                                                                                                                                                                    LinearLayout lySpeed = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (lySpeed != null) {
                                                                                                                                                                        // mic_sound, new_mic_page and old_mic_page are three
                                                                                                                                                                        // separate required IDs, checked in that order.
                                                                                                                                                                        id = R.id.mic_sound;
                                                                                                                                                                        TextView micSound = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (micSound != null) {
                                                                                                                                                                            id = R.id.new_mic_page;
                                                                                                                                                                            LinearLayoutCompat newMicPage = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (newMicPage != null) {
                                                                                                                                                                                id = R.id.old_mic_page;
                                                                                                                                                                                // This lookup yields a ConstraintLayout child. The
                                                                                                                                                                                // root itself is cast to ConstraintLayout only at
                                                                                                                                                                                // construction, so the two checks are independent.
                                                                                                                                                                                ConstraintLayout oldMicPage = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (oldMicPage != null) {
                                                                                                                                                                                    id = R.id.power;
                                                                                                                                                                                    // The cast target is android.widget.Switch, so only
                                                                                                                                                                                    // that class or a subclass of it passes for the
                                                                                                                                                                                    // power ID.
                                                                                                                                                                                    Switch power = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (power != null) {
                                                                                                                                                                                        id = R.id.roundview;
                                                                                                                                                                                        RoundBreatheView roundview = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (roundview != null) {
                                                                                                                                                                                            // Three RecyclerView lookups (rv_color, rv_model,
                                                                                                                                                                                            // rv_other_list) are interleaved with rv_head, which
                                                                                                                                                                                            // has a different type.
                                                                                                                                                                                            id = R.id.rv_color;
                                                                                                                                                                                            RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (rvColor != null) {
                                                                                                                                                                                                id = R.id.rv_head;
                                                                                                                                                                                                // rv_head is cast to RelativeLayout because of the
                                                                                                                                                                                                // field type; the shared rv prefix has no effect on
                                                                                                                                                                                                // the lookup.
                                                                                                                                                                                                RelativeLayout rvHead = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (rvHead != null) {
                                                                                                                                                                                                    id = R.id.rv_model;
                                                                                                                                                                                                    RecyclerView rvModel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (rvModel != null) {
                                                                                                                                                                                                        id = R.id.rv_other_list;
                                                                                                                                                                                                        RecyclerView rvOtherList = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (rvOtherList != null) {
                                                                                                                                                                                                            // The three numbered seek bars and seekbar_speed are
                                                                                                                                                                                                            // all framework SeekBar, so a CircleSeekbar under
                                                                                                                                                                                                            // these IDs would pass only if that class extends
                                                                                                                                                                                                            // SeekBar.
                                                                                                                                                                                                            id = R.id.seekbar1;
                                                                                                                                                                                                            SeekBar seekbar1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                            if (seekbar1 != null) {
                                                                                                                                                                                                                id = R.id.seekbar2;
                                                                                                                                                                                                                SeekBar seekbar2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                if (seekbar2 != null) {
                                                                                                                                                                                                                    id = R.id.seekbar3;
                                                                                                                                                                                                                    SeekBar seekbar3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                    if (seekbar3 != null) {
                                                                                                                                                                                                                        id = R.id.seekbar_speed;
                                                                                                                                                                                                                        SeekBar seekbarSpeed = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                        if (seekbarSpeed != null) {
                                                                                                                                                                                                                            // R.id.spreadView is a generated constant named
                                                                                                                                                                                                                            // after the layout ID as written. Renaming the ID to
                                                                                                                                                                                                                            // another spelling in the layout would stop this
                                                                                                                                                                                                                            // line from compiling.
                                                                                                                                                                                                                            id = R.id.spreadView;
                                                                                                                                                                                                                            SpreadView spreadView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                            if (spreadView != null) {
                                                                                                                                                                                                                                id = R.id.status_bar_height;
                                                                                                                                                                                                                                // The field is a plain View, so only presence is
                                                                                                                                                                                                                                // checked for this ID.
                                                                                                                                                                                                                                View statusBarHeight = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                if (statusBarHeight != null) {
                                                                                                                                                                                                                                    // The remaining lookups are text views, checked in
                                                                                                                                                                                                                                    // the same nested pattern.
                                                                                                                                                                                                                                    id = R.id.tv_bluetooth_name;
                                                                                                                                                                                                                                    TextView tvBluetoothName = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                    if (tvBluetoothName != null) {
                                                                                                                                                                                                                                        id = R.id.tv_hand;
                                                                                                                                                                                                                                        // tv_hand must be an RTextView; a plain TextView
                                                                                                                                                                                                                                        // under this ID throws ClassCastException at this
                                                                                                                                                                                                                                        // assignment.
                                                                                                                                                                                                                                        RTextView tvHand = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                        if (tvHand != null) {
                                                                                                                                                                                                                                            id = R.id.tv_light_effect;
                                                                                                                                                                                                                                            TextView tvLightEffect = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                            if (tvLightEffect != null) {
                                                                                                                                                                                                                                                id = R.id.tv_light_on;
                                                                                                                                                                                                                                                // tv_light_on has the same RTextView requirement as
                                                                                                                                                                                                                                                // tv_hand.
                                                                                                                                                                                                                                                RTextView tvLightOn = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                if (tvLightOn != null) {
                                                                                                                                                                                                                                                    id = R.id.tv_mode;
                                                                                                                                                                                                                                                    TextView tvMode = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                    if (tvMode != null) {
                                                                                                                                                                                                                                                        id = R.id.tv_other_title;
                                                                                                                                                                                                                                                        TextView tvOtherTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                        if (tvOtherTitle != null) {
                                                                                                                                                                                                                                                            id = R.id.tv_progress;
                                                                                                                                                                                                                                                            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                            if (tvProgress != null) {
                                                                                                                                                                                                                                                                // tv_progress and tv_progress_degreen are separate
                                                                                                                                                                                                                                                                // required IDs, even though their names share a
                                                                                                                                                                                                                                                                // prefix.
                                                                                                                                                                                                                                                                id = R.id.tv_progress_degreen;
                                                                                                                                                                                                                                                                TextView tvProgressDegreen = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                if (tvProgressDegreen != null) {
                                                                                                                                                                                                                                                                    id = R.id.tv_scan;
                                                                                                                                                                                                                                                                    TextView tvScan = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                    if (tvScan != null) {
                                                                                                                                                                                                                                                                        id = R.id.tv_sound;
                                                                                                                                                                                                                                                                        TextView tvSound = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                        if (tvSound != null) {
                                                                                                                                                                                                                                                                            id = R.id.tv_sound_mode;
                                                                                                                                                                                                                                                                            TextView tvSoundMode = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                            if (tvSoundMode != null) {
                                                                                                                                                                                                                                                                                id = R.id.tv_speed;
                                                                                                                                                                                                                                                                                TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                if (tvSpeed != null) {
                                                                                                                                                                                                                                                                                    id = R.id.tv_tag_name;
                                                                                                                                                                                                                                                                                    TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                    if (tvTagName != null) {
                                                                                                                                                                                                                                                                                        // Last lookup. If tv_tip_no_dev is missing, the
                                                                                                                                                                                                                                                                                        // error names it even though all 68 earlier IDs were
                                                                                                                                                                                                                                                                                        // found.
                                                                                                                                                                                                                                                                                        id = R.id.tv_tip_no_dev;
                                                                                                                                                                                                                                                                                        TextView tvTipNoDev = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                                                                                                        // Reaching this line means all 69 lookups returned
                                                                                                                                                                                                                                                                                        // non-null, which is the only route to construction.
                                                                                                                                                                                                                                                                                        if (tvTipNoDev != null) {
                                                                                                                                                                                                                                                                                            // The cast of rootView to ConstraintLayout happens
                                                                                                                                                                                                                                                                                            // only here, after every child lookup has succeeded.
                                                                                                                                                                                                                                                                                            // A root of another class therefore gets past all
                                                                                                                                                                                                                                                                                            // the missing-view checks and then throws
                                                                                                                                                                                                                                                                                            // ClassCastException. Argument order must match the
                                                                                                                                                                                                                                                                                            // constructor's parameter order exactly.
                                                                                                                                                                                                                                                                                            return new ActivityMainBinding((ConstraintLayout) rootView, bannerView, circleseekbar, extraSound, flColor, flSound, ivAbout, ivBlue, ivBlueClosed, ivControlMode1, ivControlMode2, ivControlMode3, ivControlMode4, ivMode1, ivMode2, ivMode3, ivMode4, ivPhoneIcon, ivServenColor, ivUsbIcon, ivUser, listenSound, llMiddleTipView, llOtherDevice, lyControlMode1, lyControlMode2, lyControlMode3, lyControlMode4, lyDevControl, lyFunction, lyLightColor, lyMask, lyMode, lyMode1, lyMode2, lyMode3, lyMode4, lyNotConnectBluetooth, lySound, lySoundMask, lySpeed, micSound, newMicPage, oldMicPage, power, roundview, rvColor, rvHead, rvModel, rvOtherList, seekbar1, seekbar2, seekbar3, seekbarSpeed, spreadView, statusBarHeight, tvBluetoothName, tvHand, tvLightEffect, tvLightOn, tvMode, tvOtherTitle, tvProgress, tvProgressDegreen, tvScan, tvSound, tvSoundMode, tvSpeed, tvTagName, tvTipNoDev);
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. id then names the first missing view.
        // getResourceName turns it into the full "package:id/name" form, for example
        // "com.britezo.godoxmic:id/tv_scan", so the message points at the layout element. This is
        // thrown as NullPointerException rather than a checked exception, so callers of bind() and
        // inflate() see it as an unchecked crash unless they catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
