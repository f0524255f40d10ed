/*
 * Shows the web page whose URL comes in the "url" extra, and picks the header title from the
 * boolean extras "isuser", "isprivacy" and "isother". JavaScript and DOM storage are on and the
 * cache is bypassed. With "isother" set, a WebChromeClient shows page alerts as native dialogs and
 * answers page file inputs by opening a system image chooser. The picked image is passed back in
 * onActivityResult through whichever callback was stored when the chooser opened. Both the header
 * back button and the Back key step through page history before the screen closes.
 */
package com.britezo.godoxmic.activity.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.base.BaseActivity;
import com.britezo.godoxmic.databinding.ActivityWebManagerBinding;

public class WebManagerActivity extends BaseActivity<ActivityWebManagerBinding> {

    @Override
    protected ActivityWebManagerBinding inflateBinding(LayoutInflater layoutInflater) {
        return ActivityWebManagerBinding.inflate(layoutInflater,null,false);
    }

    @Override
    protected void initEventAndData() {
        // The header button goes back one page while the WebView has history, and closes the
        // screen only when none is left.
        binding.ivActivityBack.setOnClickListener(view -> {
            if (binding.webView1.canGoBack()) {
                binding.webView1.goBack();
            } else {
                finish();
            }

        });

        //加载需要显示的网页
        String url = getIntent().getStringExtra("url");
        Log.e("carl","web_activity url:"+url);
        WebSettings webSettings = binding.webView1.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);  //自动加载图片
        //设置 缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Android 8.0 以下由 WebView 自己加载点击的链接
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url);
                    return true;
                }
                // Returning false on Android 8.0 and later also keeps the link inside this WebView
                // instead of passing it to another app.
                return false;
            }
        };
        binding.webView1.setWebViewClient(webViewClient);

        // Only "isother" pages get this client; other pages keep the WebView's default handling of
        // alerts and file inputs.
        Boolean isother = getIntent().getBooleanExtra("isother",false);
        if(isother){
            binding.webView1.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                    // The page's alert message appears in a native dialog with a fixed title and
                    // one button.
                    AlertDialog.Builder localBuilder = new AlertDialog.Builder(
                            view.getContext());
                    localBuilder.setTitle("进入反馈")
                            .setMessage(message)
                            .setPositiveButton(
                                    "确定",null);
                    localBuilder.setCancelable(false);
                    localBuilder.setIcon(R.mipmap.logo_launcher);
                    localBuilder.create().show();
                    // The alert is confirmed at once, so the page script goes on without waiting
                    // for the user to tap the button.
                    result.confirm();
                    return true;
                }

                // None of the three overloads carries @Override; each passes only the callback to
                // openFileChooserImpl and drops the accept type and capture values.
                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                    openFileChooserImpl(uploadMsg);
                }

                public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                    openFileChooserImpl(uploadMsg);
                }

                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                    openFileChooserImpl(uploadMsg);
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    // The page's chooser parameters are ignored and the chooser always asks for
                    // images.
                    openFileChooserImplForAndroid5(filePathCallback);
                    // Returning true means this activity now owns filePathCallback and must answer
                    // it, which onActivityResult does.
                    return true;
                }
            });
        }
        binding.webView1.loadUrl(url);
        // 延迟显示
        new Handler().postDelayed(() -> binding.webView1.setVisibility(View.VISIBLE),200);
    }

    @Override
    protected void initView() {
        // The checks run in the order user, privacy, other, so when several flags are set the last
        // one wins; for example, isuser and isother both true give the rate-us title.
        Boolean isuser = getIntent().getBooleanExtra("isuser",false);
        if(isuser){
            binding.tvHeadTitle.setText(getString(R.string.title_user_agreement));
        }
        Boolean isprivacy = getIntent().getBooleanExtra("isprivacy",false);
        if(isprivacy){
            binding.tvHeadTitle.setText(getString(R.string.title_user_privacy));
        }
        Boolean isother = getIntent().getBooleanExtra("isother",false);
        if(isother){
            binding.tvHeadTitle.setText(getString(R.string.text_rate_us));
        }
    }

    /**
     * Pending page callbacks; each is set when a chooser opens and cleared after onActivityResult
     * answers it, so a result with no pending callback is ignored.
     */
    ValueCallback<Uri> mUploadMessage;
    ValueCallback<Uri[]> mUploadMessageForAndroid5;
    /**
     * Request codes that tell onActivityResult which of the two callbacks the result belongs to.
     */
    final int FILECHOOSER_RESULTCODE = 1;
    final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;

    private void openFileChooserImpl(ValueCallback<Uri> uploadMsg) {
        mUploadMessage = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
    }

    private void openFileChooserImplForAndroid5(ValueCallback<Uri[]> uploadMsg) {
        mUploadMessageForAndroid5 = uploadMsg;
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage)
                return;
            // A cancelled or empty result sends null to the single-Uri callback.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessageForAndroid5)
                return;
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            // The array callback gets a one-item array for a picked image and an empty array on
            // cancel, never null.
            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }
            mUploadMessageForAndroid5 = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware Back key follows the same rule as the header button, stepping back through
        // page history before leaving the screen.
        if (((keyCode == KeyEvent.KEYCODE_BACK) && binding.webView1.canGoBack())) {//表示按返回键时的操作
            binding.webView1.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
