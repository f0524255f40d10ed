/*
 * Reuses VoiceHintDialog's window setup and confirm handling and only swaps in the stereo hint
 * layout.
 */
package com.britezo.godoxmic.activity.wes.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.britezo.godoxmic.databinding.DialogVoiceStereoHintBinding;

/**
 * Hint shown when the stereo voice mix is chosen. The confirm button tells the listener and
 * closes the dialog.
 */
public class VoiceStereoHintDialog extends VoiceHintDialog {

    public VoiceStereoHintDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected View inflateContent() {
        // This layout must define tv_confirm, because the parent's onCreate attaches the click
        // handler to it.
        return DialogVoiceStereoHintBinding.inflate(getLayoutInflater()).getRoot();
    }
}
