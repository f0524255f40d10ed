package com.britezo.godoxmic.activity.wes.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.britezo.godoxmic.databinding.DialogVoiceStereoHintBinding;

/**
 * Hint shown when the stereo voice mix is chosen. The confirm button tells the listener and
 * closes the dialog.
 */
public class VoiceStereoHintDialog extends Dialog {

    public interface ClickListener {
        void confirm();
    }

    private ClickListener listener;

    public VoiceStereoHintDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogVoiceStereoHintBinding binding = DialogVoiceStereoHintBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
        }
        binding.tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.confirm();
            }
            dismiss();
        });
    }
}
