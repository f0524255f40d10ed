/*
 * A progress dialog for an upgrade: it shows a hint message, an optional coloured tip, a progress
 * bar with a percentage label, and a confirm view that forwards taps to a caller-supplied
 * listener. The constructor only stores the hint text, and onCreate inflates the layout and looks
 * up every view. For that reason, the setters that touch views work only after the dialog has been
 * shown and onCreate has run.
 */
package com.britezo.godoxmic.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.britezo.godoxmic.R;

public class UpgradeHintDialog extends Dialog implements View.OnClickListener {
    String hint;
    String tip;
    TextView tv_confirm;
    SeekBar sb_process;
    boolean isShowCancel, isShowProcess;
    private ClickListener clicklistenser;
    private TextView tv_hint;
    TextView tv_tip;
    LinearLayout ly_process;
    TextView tv_progress;

    public UpgradeHintDialog(Context context, String hint) {
        super(context);
        this.hint = hint;
    }

    public void setHint(String hint) {
        this.tv_hint.setText(hint);
    }

    /**
     * Sets both text and colour, so a caller can switch the tip's colour (for example, for success
     * or failure) in one call.
     */
    public void setTip(String tip, int color) {
        this.tv_tip.setText(tip);
        this.tv_tip.setTextColor(color);
    }

    public void hideProcess() {
        this.ly_process.setVisibility(View.GONE);
    }

    public void showCancelBtn() {
        this.tv_confirm.setVisibility(View.VISIBLE);
    }

    /**
     * Moves the bar and the label together; a value of 40 gives a bar at 40 and the label "40%".
     * The value is not clamped here.
     */
    public void updateProcess(int process) {
        this.sb_process.setProgress(process);
        this.tv_progress.setText(process + "%");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Full-screen, transparent, centered dialog window
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        // The attribute changes are applied to the window only here, after width, height and
        // gravity are set on the copy.
        window.setAttributes(lp);
        window.setContentView(R.layout.dialog_upgrade_hint);

        tv_hint = findViewById(R.id.tv_hint);
        tv_tip = findViewById(R.id.tv_tip);
        ly_process = findViewById(R.id.ly_process);
        sb_process = findViewById(R.id.sb_process);
        tv_progress = findViewById(R.id.tv_progress);

        tv_confirm = findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        tv_hint.setText(hint);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                // A listener must be registered through setOnListener before the confirm view can
                // be tapped.
                clicklistenser.confirm();
                break;
        }
    }

    public void setOnListener(ClickListener listener) {
        this.clicklistenser = listener;
    }

    public interface ClickListener {
        void confirm();
    }


}
