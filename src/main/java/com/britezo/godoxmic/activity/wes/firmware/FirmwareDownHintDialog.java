/*
 * Full-screen progress dialog that downloads one firmware file while it is shown and reports the
 * result to a listener. onCreate inflates the layout and binds the seek bar and percent label.
 * onStart then hands fileName and downLoadUrl to DownLoadMyManager with three callbacks for
 * completion, progress and failure. Progress updates the views, while completion and failure each
 * dismiss the dialog before calling the listener set through setOnListener.
 */
package com.britezo.godoxmic.activity.wes.firmware;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.util.DownLoadMyManager;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FirmwareDownHintDialog extends Dialog {

    /**
     * Stay empty when the one-argument constructor is used.
     */
    private String downLoadUrl="";
    private String fileName="";
    SeekBar sb_process;
    TextView tv_progress;
    public FirmwareDownHintDialog(@NonNull Context context) {
        super(context);
    }

    public FirmwareDownHintDialog(@NonNull Context context, String downLoadUrl,String fileName) {
        super(context);
        this.downLoadUrl = downLoadUrl;
        this.fileName = fileName;
    }

    /**
     * The views exist only after onCreate, so progress must not arrive earlier; a value of 42
     * shows as "42%".
     */
    public void updateProcess(int process) {
        sb_process.setProgress(process);
        tv_progress.setText(process+"%");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Transparent so that, with the window filling the screen, only the layout's own drawing
        // is visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(layoutParams);
        // Content must be set before the findViewById calls below, which look inside this layout.
        window.setContentView(R.layout.dialog_down_hint);
        sb_process = findViewById(R.id.sb_process);
        tv_progress = findViewById(R.id.tv_progress);
    }


    @Override
    protected void onStart() {
        super.onStart();
        //下载固件
        DownLoadMyManager.INSTANCE.down(getContext(), fileName,downLoadUrl, new Function1<File, Unit>() {
            @Override
            public Unit invoke(File file) {
                dismiss();
                if (clicklistenser != null) {
                    clicklistenser.onDownLoadSuccess(file);
                }
                Log.d("固件下载","固件下载成功");
                return null;
            }
        }, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                // The Integer is unboxed here, so a null progress value would throw.
                updateProcess(integer);
                Log.d("固件下载","固件下载进度："+integer);
                return null;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                // Dismissed first, so the listener is called with the dialog already closed.
                dismiss();
                if (clicklistenser != null) {
                    clicklistenser.onDownLoadFail(s);
                }
                Log.d("固件下载","固件下载失败");
                return null;
            }
        });
    }

    /**
     * 自定义点击事件接口
     */
    public interface ClickListener {
        void onDownLoadSuccess(File file);

        void onDownLoadFail(String failMsg);
    }

    //监听回调
    private ClickListener clicklistenser;

    //设置监听
    public void setOnListener(ClickListener clicklistenser) {
        this.clicklistenser = clicklistenser;
    }
}
