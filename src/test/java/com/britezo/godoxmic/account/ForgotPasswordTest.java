/*
 * Walks the forgotten-password path from end to end, then proves the reset by signing in with the
 * new password. resetPassword first drives the retrieve screen through a code request and check,
 * then drives the setting screen through the new password twice. The code typed is read back from
 * AccountServer under the country-prefixed number, so the code request must be tapped before it is
 * read.
 */
package com.britezo.godoxmic.account;

import static com.britezo.godoxmic.account.AccountKit.next;
import static com.britezo.godoxmic.account.AccountKit.registerOnServer;
import static com.britezo.godoxmic.account.AccountKit.tap;
import static com.britezo.godoxmic.account.AccountKit.toast;
import static com.britezo.godoxmic.account.AccountKit.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.login.LoginActivity;
import com.britezo.godoxmic.activity.login.RetrievePasswordActivity;
import com.britezo.godoxmic.activity.login.SettingPasswordActivity;
import com.britezo.godoxmic.standin.server.AccountServer;
import com.britezo.godoxmic.util.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: a forgotten password is replaced after a code check, and the new one signs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

    @Before
    public void setUp() throws Exception {
        AccountKit.setUp();
    }

    @After
    public void tearDown() {
        AccountKit.tearDown();
    }

    /** From the login screen's "forgot password" to a new password; returns the login screen it ends on. */
    static LoginActivity resetPassword(LoginActivity login, String phone, String password) {
        tap(login, R.id.tv_forgot_passward);
        RetrievePasswordActivity retrieve = next(login, RetrievePasswordActivity.class);
        type(retrieve, R.id.et_user, phone);
        tap(retrieve, R.id.tv_get_code);
        // The code is looked up under "86-" plus the number. That matches only the default +86
        // prefix, so this helper suits mainland numbers alone.
        type(retrieve, R.id.et_ver_code, AccountServer.lastCode("86-" + phone));
        tap(retrieve, R.id.btn_next);
        // The retrieve screen finishes once the code is accepted, so going back never returns to
        // it.
        assertTrue(retrieve.isFinishing());

        SettingPasswordActivity setting = next(retrieve, SettingPasswordActivity.class);
        type(setting, R.id.et_new_password, password);
        type(setting, R.id.et_confirm_password, password);
        tap(setting, R.id.btn_finish);
        assertEquals("The password was reset", toast());
        // After the reset the setting screen starts the login screen, which is returned so that
        // callers can carry on from it.
        return next(setting, LoginActivity.class);
    }

    @Test
    public void newPasswordAfterACodeCheckSignsIn() throws Exception {
        // The account is registered with one password and reset to another. The sign-in below can
        // therefore succeed only if the reset reached the server.
        registerOnServer("86-13812345678", "forgotten");
        resetPassword(AccountKit.loginScreen(), "13812345678", "remembered");

        AccountKit.signIn("86-13812345678", "remembered");
        assertTrue(Prefs.getInstance().getBoolean("isloginsuccess", false));
    }
}
