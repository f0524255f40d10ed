/*
 * Binds the views of the activity_usb_mic_test layout to typed final fields, so callers reach them
 * without repeated id lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up every required child by id, in field order, and constructs the object only
 * once all of them are found. If any lookup returns null, bind stops at that id and throws a
 * NullPointerException naming its resource, so a returned instance never holds a null view.
 */
package com.britezo.godoxmic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.britezo.godoxmic.R;

public final class ActivityUsbMicTestBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to that type; it is private and
   * read only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public view field below, this is assigned once in the private constructor. Only
   * bind calls that constructor, after its null checks, so the field is never null on a returned
   * instance.
   */
  @NonNull
  public final AppCompatButton btSend;

  @NonNull
  public final LinearLayout lyLine;

  @NonNull
  public final RadioButton rbNoiseStronger;

  @NonNull
  public final RadioButton rbNoiseWeak;

  @NonNull
  public final RadioButton rbPlaybackClose;

  @NonNull
  public final RadioButton rbPlaybackOpen;

  @NonNull
  public final RadioButton rbVoiceHigh;

  @NonNull
  public final RadioButton rbVoiceMiddle;

  @NonNull
  public final RadioButton rbVoiceWeak;

  @NonNull
  public final RadioGroup rgDeNoise;

  @NonNull
  public final RadioGroup rgPlayback;

  @NonNull
  public final RadioGroup rgVoiceControl;

  @NonNull
  public final TextView tvTx1Power;

  @NonNull
  public final TextView tvTx1Voice;

  @NonNull
  public final TextView tvTx2Power;

  @NonNull
  public final TextView tvTx2Voice;

  @NonNull
  public final TextView tvUsbInfo;

  @NonNull
  public final TextView tvUsbMsg;

  @NonNull
  public final TextView tvUsbStatus;

  /**
   * Private, so bind is the only way to create an instance, which keeps the rule that every view
   * is present.
   */
  private ActivityUsbMicTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btSend, @NonNull LinearLayout lyLine,
      @NonNull RadioButton rbNoiseStronger, @NonNull RadioButton rbNoiseWeak,
      @NonNull RadioButton rbPlaybackClose, @NonNull RadioButton rbPlaybackOpen,
      @NonNull RadioButton rbVoiceHigh, @NonNull RadioButton rbVoiceMiddle,
      @NonNull RadioButton rbVoiceWeak, @NonNull RadioGroup rgDeNoise,
      @NonNull RadioGroup rgPlayback, @NonNull RadioGroup rgVoiceControl,
      @NonNull TextView tvTx1Power, @NonNull TextView tvTx1Voice, @NonNull TextView tvTx2Power,
      @NonNull TextView tvTx2Voice, @NonNull TextView tvUsbInfo, @NonNull TextView tvUsbMsg,
      @NonNull TextView tvUsbStatus) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.lyLine = lyLine;
    this.rbNoiseStronger = rbNoiseStronger;
    this.rbNoiseWeak = rbNoiseWeak;
    this.rbPlaybackClose = rbPlaybackClose;
    this.rbPlaybackOpen = rbPlaybackOpen;
    this.rbVoiceHigh = rbVoiceHigh;
    this.rbVoiceMiddle = rbVoiceMiddle;
    this.rbVoiceWeak = rbVoiceWeak;
    this.rgDeNoise = rgDeNoise;
    this.rgPlayback = rgPlayback;
    this.rgVoiceControl = rgVoiceControl;
    this.tvTx1Power = tvTx1Power;
    this.tvTx1Voice = tvTx1Voice;
    this.tvTx2Power = tvTx2Power;
    this.tvTx2Voice = tvTx2Voice;
    this.tvUsbInfo = tvUsbInfo;
    this.tvUsbMsg = tvUsbMsg;
    this.tvUsbStatus = tvUsbStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent, so the root gets no layout params from a parent and is
   * not attached anywhere.
   */
  @NonNull
  public static ActivityUsbMicTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUsbMicTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when a parent is given. With a parent, the inflater can
    // still build layout params for the root, and with false it returns the layout's own root
    // rather than the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_usb_mic_test, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUsbMicTestBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its id.
    int id;
    // The labelled block lets each failed lookup leave with break while id still holds the id that
    // failed. Normal completion returns from inside the block, so the code after it runs only on a
    // miss.
    missingId: {
      // Lookups run in this order, so when several views are absent only the first is reported.
      // For example, if both tv_usb_msg and tv_usb_status are missing, the message names
      // tv_usb_msg.
      id = R.id.bt_send;
      AppCompatButton btSend = ViewBindings.findChildViewById(rootView, id);
      if (btSend == null) {
        break missingId;
      }

      id = R.id.ly_line;
      LinearLayout lyLine = ViewBindings.findChildViewById(rootView, id);
      if (lyLine == null) {
        break missingId;
      }

      id = R.id.rb_noise_stronger;
      RadioButton rbNoiseStronger = ViewBindings.findChildViewById(rootView, id);
      if (rbNoiseStronger == null) {
        break missingId;
      }

      id = R.id.rb_noise_weak;
      RadioButton rbNoiseWeak = ViewBindings.findChildViewById(rootView, id);
      if (rbNoiseWeak == null) {
        break missingId;
      }

      id = R.id.rb_playback_close;
      RadioButton rbPlaybackClose = ViewBindings.findChildViewById(rootView, id);
      if (rbPlaybackClose == null) {
        break missingId;
      }

      id = R.id.rb_playback_open;
      RadioButton rbPlaybackOpen = ViewBindings.findChildViewById(rootView, id);
      if (rbPlaybackOpen == null) {
        break missingId;
      }

      id = R.id.rb_voice_high;
      RadioButton rbVoiceHigh = ViewBindings.findChildViewById(rootView, id);
      if (rbVoiceHigh == null) {
        break missingId;
      }

      id = R.id.rb_voice_middle;
      RadioButton rbVoiceMiddle = ViewBindings.findChildViewById(rootView, id);
      if (rbVoiceMiddle == null) {
        break missingId;
      }

      id = R.id.rb_voice_weak;
      RadioButton rbVoiceWeak = ViewBindings.findChildViewById(rootView, id);
      if (rbVoiceWeak == null) {
        break missingId;
      }

      id = R.id.rg_de_noise;
      RadioGroup rgDeNoise = ViewBindings.findChildViewById(rootView, id);
      if (rgDeNoise == null) {
        break missingId;
      }

      id = R.id.rg_playback;
      RadioGroup rgPlayback = ViewBindings.findChildViewById(rootView, id);
      if (rgPlayback == null) {
        break missingId;
      }

      id = R.id.rg_voice_control;
      RadioGroup rgVoiceControl = ViewBindings.findChildViewById(rootView, id);
      if (rgVoiceControl == null) {
        break missingId;
      }

      id = R.id.tv_tx1_power;
      TextView tvTx1Power = ViewBindings.findChildViewById(rootView, id);
      if (tvTx1Power == null) {
        break missingId;
      }

      id = R.id.tv_tx1_voice;
      TextView tvTx1Voice = ViewBindings.findChildViewById(rootView, id);
      if (tvTx1Voice == null) {
        break missingId;
      }

      id = R.id.tv_tx2_power;
      TextView tvTx2Power = ViewBindings.findChildViewById(rootView, id);
      if (tvTx2Power == null) {
        break missingId;
      }

      id = R.id.tv_tx2_voice;
      TextView tvTx2Voice = ViewBindings.findChildViewById(rootView, id);
      if (tvTx2Voice == null) {
        break missingId;
      }

      id = R.id.tv_usb_info;
      TextView tvUsbInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUsbInfo == null) {
        break missingId;
      }

      id = R.id.tv_usb_msg;
      TextView tvUsbMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvUsbMsg == null) {
        break missingId;
      }

      id = R.id.tv_usb_status;
      TextView tvUsbStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUsbStatus == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a root of another type ends in a
      // ClassCastException here rather than in the missing-view error.
      return new ActivityUsbMicTestBinding((ConstraintLayout) rootView, btSend, lyLine,
          rbNoiseStronger, rbNoiseWeak, rbPlaybackClose, rbPlaybackOpen, rbVoiceHigh,
          rbVoiceMiddle, rbVoiceWeak, rgDeNoise, rgPlayback, rgVoiceControl, tvTx1Power, tvTx1Voice,
          tvTx2Power, tvTx2Voice, tvUsbInfo, tvUsbMsg, tvUsbStatus);
    }
    // getResourceName turns the saved id into its full resource name, of the form
    // package:type/entry, so the message shows which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
