/*
 * Shows the About screen: the app version, links to the user agreement, privacy policy and
 * feedback page, and a filing-record link that only Chinese-locale users see. Click listeners hand
 * off to the goto methods. Three of them open WebManagerActivity with a "url" extra and a boolean
 * flag for the page kind, while the filing link opens outside the app through an ACTION_VIEW
 * intent. The version label is refreshed whenever the screen resumes.
 */
package com.britezo.godoxmic.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.britezo.godoxmic.MyApp;
import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.base.BaseActivity;
import com.britezo.godoxmic.api.UrlConstant;
import com.britezo.godoxmic.databinding.ActivityAboutBinding;
import com.britezo.godoxmic.util.ToolUtil;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {
    @Override
    protected ActivityAboutBinding inflateBinding(LayoutInflater inflater) {
        return ActivityAboutBinding.inflate(inflater);
    }

    @Override
    protected void initEventAndData() {

        // The ICP filing link is only shown for the Chinese locale
        if(MyApp.getInstance().isChineseLanguage()){
            // Both branches set visibility explicitly, so the result does not depend on the
            // layout's default.
            binding.tvIcp.setVisibility(View.VISIBLE);
        }else{
            binding.tvIcp.setVisibility(View.GONE);
        }
        // The listener is attached in every locale, but a GONE view takes no clicks, so it only
        // fires for Chinese.
        binding.tvIcp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoICPWeb();
            }
        });
    }

    public void gotoICPWeb(){
        Uri uri = Uri.parse("https://beian.miit.gov.cn/");
        // ACTION_VIEW with a web Uri lets the system choose an app to open the page, outside this
        // activity.
        startActivity(new Intent(Intent.ACTION_VIEW,uri));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting this in onResume rather than once at creation re-reads the version on each
        // return to the screen; version name 2.1.0 shows "v2.1.0".
        binding.tvVersion.setText("v" + ToolUtil.getVerName(this));
    }

    @Override
    protected void initView() {
        ((TextView)findViewById(R.id.tv_head_title)).setText(getString(R.string.user_about));
        findViewById(R.id.iv_activity_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.lyUserProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoProtocol();
            }
        });
        binding.lyUserPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPrivacy();
            }
        });

        binding.lyRateUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoRateus();
            }
        });
    }

    public void gotoProtocol(){
        Intent intent = new Intent(AboutActivity.this, WebManagerActivity.class);
        if(MyApp.getInstance().isChineseLanguage()) {
            // The locale picks the Chinese or English page, and the "isuser" flag tells
            // WebManagerActivity which page kind it shows.
            intent.putExtra("url", "http://203.0.113.10:1080/agreement/user-agreement.html");
        }else{
            intent.putExtra("url", "http://203.0.113.10:1080/agreement/user-agreement-en.html");
        }
        intent.putExtra("isuser", true);
        startActivity(intent);
    }

    public void gotoPrivacy(){
        Intent intent = new Intent(AboutActivity.this, WebManagerActivity.class);
        if(MyApp.getInstance().isChineseLanguage()) {
            intent.putExtra("url", "http://203.0.113.10:1080/agreement/privacy-agreement.html");
        }else{
            intent.putExtra("url", "http://203.0.113.10:1080/agreement/privacy-agreement-en.html");
        }
        // The privacy page uses the "isprivacy" flag in place of "isuser".
        intent.putExtra("isprivacy", true);
        startActivity(intent);
    }

    public void gotoRateus(){

        Intent intent = new Intent(AboutActivity.this, WebManagerActivity.class);
        String lang = MyApp.getInstance().isChineseLanguage() ? "zh" : "en";
        String langStr = "&lang=" + lang;
        // The query string is built by plain concatenation; with a Chinese locale and version
        // 2.1.0 it ends
        // "?MachineId=LorretoMic&AppName=LorretoMic&AppVersion=2.1.0&SystemInfo=Android&lang=zh".
        intent.putExtra("url", UrlConstant.INSTANCE.getBASE_URL() + "/appHelp/ossHelpFeedback/feedback.html" + "?MachineId=" + "LorretoMic" +
                "&AppName=" + "LorretoMic" +
                "&AppVersion=" + ToolUtil.getVerName(this) +
                "&SystemInfo=" + "Android" +
                langStr);

        intent.putExtra("isother", true);
        startActivity(intent);
    }


    protected int getLayoutId() {
        return R.layout.activity_about;
    }
}
