/*
 * Checks the about screen reached from home: its version text, and the rows that open
 * WebManagerActivity pages with the right address and title. It also checks that Back steps
 * through a page's history before closing it, and which link the screen opens in Chinese.
 * AccountKit builds each screen from the intent the previous one started and settles after each
 * tap, so every assertion sees the screen after its work is done.
 */
package com.britezo.godoxmic.account;

import static com.britezo.godoxmic.account.AccountKit.next;
import static com.britezo.godoxmic.account.AccountKit.open;
import static com.britezo.godoxmic.account.AccountKit.started;
import static com.britezo.godoxmic.account.AccountKit.tap;
import static com.britezo.godoxmic.account.AccountKit.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.MainActivity;
import com.britezo.godoxmic.activity.user.AboutActivity;
import com.britezo.godoxmic.activity.user.WebManagerActivity;
import com.britezo.godoxmic.constant.Key;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 6: the about screen, its web pages (nothing is fetched under Robolectric) and the ICP link. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Before
    public void setUp() throws Exception {
        AccountKit.setUp();
    }

    @After
    public void tearDown() {
        AccountKit.tearDown();
    }

    private static AboutActivity about() {
        MainActivity home = AccountKit.home();
        tap(home, R.id.iv_about);
        return next(home, AboutActivity.class);
    }

    /** Opens the page a row of the about screen starts and checks its address and title. */
    private static WebManagerActivity page(AboutActivity about, int row, String url, int title) {
        tap(about, row);
        Intent intent = started(about, WebManagerActivity.class);
        // The address only has to start with url; an empty prefix accepts any address, so the
        // caller checks the feedback page's address itself.
        assertTrue(intent.getStringExtra("url"), intent.getStringExtra("url").startsWith(url));
        WebManagerActivity page = open(WebManagerActivity.class, intent);
        assertEquals(about.getString(title), text(page, R.id.tv_head_title));
        // The WebView must have been asked to load exactly the address the intent carried.
        assertEquals(intent.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
        return page;
    }

    @Test
    public void versionAgreementPrivacyAndFeedbackPages() {
        AboutActivity about = about();
        assertEquals("v1.0", text(about, R.id.tv_version));
        // Hidden under the default locale; the Chinese test below taps it.
        assertEquals(View.GONE, about.findViewById(R.id.tv_icp).getVisibility());
        page(about, R.id.ly_user_protocol, Key.EN_USERAGREEMENT, R.string.title_user_agreement);
        page(about, R.id.ly_user_privacy, Key.EN_PRIVACYAGREEMENT, R.string.title_user_privacy);
        WebManagerActivity feedback = page(about, R.id.ly_rate_us, "", R.string.text_rate_us);
        String url = feedback.getIntent().getStringExtra("url");
        // The feedback address carries a MachineId query and, in English, ends with lang=en.
        assertTrue(url, url.contains(Key.FEEDBACK_END + "?MachineId=") && url.endsWith("&lang=en"));
    }

    @Test
    public void backGoesThroughThePageHistoryBeforeClosing() {
        WebManagerActivity page = page(about(), R.id.ly_user_protocol, Key.EN_USERAGREEMENT, R.string.title_user_agreement);
        WebView web = page.findViewById(R.id.webView1);
        // the page as loaded, then a link followed on it (Robolectric's WebView fetches nothing)
        shadowOf(web).pushEntryToHistory(Key.EN_USERAGREEMENT);
        shadowOf(web).pushEntryToHistory(Key.EN_PRIVACYAGREEMENT);
        tap(page, R.id.iv_activity_back);
        // With two entries there is a page to go back to, so the back icon goes back once and the
        // page stays open.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());

        // A new entry gives the Back key a page to go back to as well.
        shadowOf(web).pushEntryToHistory(Key.EN_PRIVACYAGREEMENT);
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        // With nothing left to go back to, Back now closes the page.
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(page.isFinishing());
    }

    @Test
    @Config(qualifiers = "zh")
    public void icpRecordLinkOpensInTheBrowserInChinese() {
        AboutActivity about = about();
        tap(about, R.id.tv_icp);
        // Opened with ACTION_VIEW, so it leaves the app instead of opening a WebManagerActivity
        // page.
        Intent browser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://beian.miit.gov.cn/", browser.getDataString());
    }
}
