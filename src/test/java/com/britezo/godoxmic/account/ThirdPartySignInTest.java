/*
 * Checks third-party sign-in from the login screen in the Chinese locale. Each test ticks the
 * agreement and taps the QQ or WeChat button, which leads to BindPhoneActivity. There it types a
 * phone number, asks for a code, types the code that AccountServer last issued for that number,
 * and finishes. The tests then read the sign-in state that Prefs holds. AccountKit's setUp and
 * tearDown bracket every test, so no test depends on what another one left behind.
 */
package com.britezo.godoxmic.account;

import static com.britezo.godoxmic.account.AccountKit.answerDialog;
import static com.britezo.godoxmic.account.AccountKit.next;
import static com.britezo.godoxmic.account.AccountKit.registerOnServer;
import static com.britezo.godoxmic.account.AccountKit.tap;
import static com.britezo.godoxmic.account.AccountKit.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.MainActivity;
import com.britezo.godoxmic.activity.login.BindPhoneActivity;
import com.britezo.godoxmic.activity.login.LoginActivity;
import com.britezo.godoxmic.activity.user.UserControlActivity;
import com.britezo.godoxmic.standin.server.AccountServer;
import com.britezo.godoxmic.util.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 4: QQ and WeChat sign-in (Chinese locale); an account without a phone binds one first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class ThirdPartySignInTest {

    @Before
    public void setUp() throws Exception {
        AccountKit.setUp();
    }

    @After
    public void tearDown() {
        AccountKit.tearDown();
    }

    /** Ticks the agreement, taps a platform's button and lands on the bind step. */
    static BindPhoneActivity bindStep(LoginActivity login, int platformButton) {
        // The agreement box is ticked before the platform button in every flow here, including the
        // direct WeChat sign-in in the second test.
        tap(login, R.id.cb_protocol);
        tap(login, platformButton);
        return next(login, BindPhoneActivity.class);
    }

    /**
     * Fills in and finishes the bind step; the phone number is given without a country prefix.
     */
    static void bindPhone(BindPhoneActivity bind, String phone) {
        type(bind, R.id.et_write_phone, phone);
        // The code has to be requested before it is read, because lastCode returns the code that
        // this tap makes the server issue.
        tap(bind, R.id.tv_get_code);
        // AccountServer keys its codes by the prefixed number, so "13812345678" is looked up as
        // "86-13812345678".
        type(bind, R.id.et_ver_code, AccountServer.lastCode("86-" + phone));
        tap(bind, R.id.btn_finish);
    }

    @Test
    public void qqUserWithoutAPhoneBindsOneAndIsSignedIn() {
        // No account is registered first, so this QQ user has no account until the bind step
        // creates one.
        BindPhoneActivity bind = bindStep(AccountKit.loginScreen(), R.id.iv_qq);
        bindPhone(bind, "13812345678");
        next(bind, MainActivity.class);
        assertTrue(Prefs.getInstance().getBoolean("isloginsuccess", false));
        assertEquals("86-13812345678", Prefs.getInstance().getString("phone"));
        assertTrue(Prefs.getInstance().getBoolean("isbindqq", false));
        // The new account is expected to carry a default password, which isDefaultPass records.
        assertTrue(Prefs.getInstance().getBoolean("isDefaultPass", false));
    }

    @Test
    public void weChatUserBindsAnAccountThenSignsStraightIn() throws Exception {
        // Registering the number with a chosen password first means the bind attaches WeChat to an
        // existing account, so isDefaultPass is expected to stay false.
        registerOnServer("86-13812345678", "secret1");
        BindPhoneActivity bind = bindStep(AccountKit.loginScreen(), R.id.iv_weixin);
        bindPhone(bind, "13812345678");
        MainActivity home = next(bind, MainActivity.class);
        assertTrue(Prefs.getInstance().getBoolean("isbindwechat", false));
        assertFalse(Prefs.getInstance().getBoolean("isDefaultPass", true));

        UserControlActivity user = AccountKit.userScreen(home);
        tap(user, R.id.ly_exit);
        answerDialog(true);
        // Confirming the exit dialog returns to the login screen, and the second WeChat tap then
        // skips the bind step and lands on MainActivity.
        LoginActivity login = next(user, LoginActivity.class);
        tap(login, R.id.cb_protocol);
        tap(login, R.id.iv_weixin);
        next(login, MainActivity.class);
        assertTrue(Prefs.getInstance().getBoolean("isloginsuccess", false));
        assertEquals("86-13812345678", Prefs.getInstance().getString("phone"));
    }

    /** Leaving the bind step must not turn a later password reset into a signed-in password change. */
    @Test
    public void bindStepLeftUnfinishedKeepsPasswordResetWorking() throws Exception {
        registerOnServer("86-13912345678", "forgotten");
        LoginActivity login = AccountKit.loginScreen();
        BindPhoneActivity bind = bindStep(login, R.id.iv_qq);
        tap(bind, R.id.iv_activity_back);
        // The back arrow must finish the bind step, so the later reset starts from the login
        // screen that is left.
        assertTrue(bind.isFinishing());

        ForgotPasswordTest.resetPassword(login, "13912345678", "remembered");
        // The sign-in with the new password has to succeed, which shows that the reset ran as a
        // reset and not as a change made while signed in.
        AccountKit.signIn("86-13912345678", "remembered");
    }
}
