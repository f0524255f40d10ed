/*
 * Dialog that inflates its content through the overridable inflateContent. It then makes the
 * window transparent, full width and centred, and wires tv_confirm to call the listener and close.
 * Subclasses change only the content. Their layout must still contain tv_confirm, because onCreate
 * looks it up by id.
 */
package com.britezo.godoxmic.activity.wes.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.databinding.DialogVoiceHintBinding;
import com.britezo.godoxmic.view.AudioVoiceView;

/**
 * Explains the colours of the level meter. The confirm button tells the listener and closes the
 * dialog.
 */
public class VoiceHintDialog extends Dialog {

    public interface ClickListener {
        void confirm();
    }

    private ClickListener listener;

    public VoiceHintDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(inflateContent());
        Window window = getWindow();
        if (window != null) {
            // Transparent, so only the layout's own background shows and not the default dialog
            // frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            // The edited attributes take effect only when they are set back on the window.
            window.setAttributes(params);
        }
        // findViewById returns null if the inflated layout has no tv_confirm, and this call would
        // then throw.
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.confirm();
            }
            // Dismisses even when no listener is set, so the button always closes the dialog.
            dismiss();
        });
    }

    /** The dialog's content, holding a tv_confirm button. */
    protected View inflateContent() {
        // Called from onCreate; VoiceStereoHintDialog overrides it with another layout.
        DialogVoiceHintBinding binding = DialogVoiceHintBinding.inflate(getLayoutInflater());
        // The three zone lines use the meter's own colours.
        binding.tvNiceGreen.setTextColor(AudioVoiceView.COLOR_GREEN);
        binding.tvSosoYellow.setTextColor(AudioVoiceView.COLOR_YELLOW);
        binding.tvMygodRed.setTextColor(AudioVoiceView.COLOR_RED);
        return binding.getRoot();
    }
}
