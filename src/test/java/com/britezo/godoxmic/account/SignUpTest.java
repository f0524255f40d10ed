/*
 * Covers registration by phone and by email on the register screen. Each path uses a code the
 * server issued and ends signed in on the main screen. A further test checks RegisterPresenter's
 * callbacks directly when the code request fails. Codes come from AccountServer.lastCode, keyed by
 * the country-prefixed phone or by the bare email. The phone test also follows the resend
 * countdown by moving time on with AccountKit.pass.
 */
package com.britezo.godoxmic.account;

import static com.britezo.godoxmic.account.AccountKit.next;
import static com.britezo.godoxmic.account.AccountKit.settle;
import static com.britezo.godoxmic.account.AccountKit.tap;
import static com.britezo.godoxmic.account.AccountKit.text;
import static com.britezo.godoxmic.account.AccountKit.toast;
import static com.britezo.godoxmic.account.AccountKit.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.MainActivity;
import com.britezo.godoxmic.activity.login.LoginActivity;
import com.britezo.godoxmic.activity.login.RegisterActivity;
import com.britezo.godoxmic.mvp.contract.RegisterContract;
import com.britezo.godoxmic.mvp.presenter.RegisterPresenter;
import com.britezo.godoxmic.standin.server.AccountServer;
import com.britezo.godoxmic.util.Prefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 1: a new user registers by phone or email with a code and is signed in on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Before
    public void setUp() throws Exception {
        AccountKit.setUp();
    }

    @After
    public void tearDown() {
        AccountKit.tearDown();
    }

    /**
     * Reaches the register screen the way a user does, through the login screen's register link.
     */
    private RegisterActivity registerScreen() {
        LoginActivity login = AccountKit.loginScreen();
        tap(login, R.id.tv_register);
        return next(login, RegisterActivity.class);
    }

    @Test
    public void registerByPhoneWithCodeSignsIn() {
        RegisterActivity register = registerScreen();
        type(register, R.id.et_user, "13812345678");
        tap(register, R.id.tv_get_code);
        // Right after the request the button is disabled and shows 59 followed by tip_resend, so a
        // countdown is running.
        assertFalse(register.findViewById(R.id.tv_get_code).isEnabled());
        assertEquals("59" + register.getString(R.string.tip_resend), text(register, R.id.tv_get_code));

        type(register, R.id.et_ver_code, AccountServer.lastCode("86-13812345678"));
        type(register, R.id.et_password, "secret1");
        tap(register, R.id.btn_register);
        assertEquals("Registered", toast());
        assertTrue(Prefs.getInstance().getBoolean("isloginsuccess", false));
        assertEquals("86-13812345678", Prefs.getInstance().getString("phone"));
        assertFalse(Prefs.getInstance().getString("token").isEmpty());
        next(register, MainActivity.class);

        // Sixty seconds on, the countdown has ended on the register screen even though the main
        // screen was started. The button is enabled again and reads login_retry_get_code.
        AccountKit.pass(60);
        assertTrue(register.findViewById(R.id.tv_get_code).isEnabled());
        assertEquals(register.getString(R.string.login_retry_get_code), text(register, R.id.tv_get_code));
    }

    @Test
    public void registerByEmailWithCodeSignsIn() {
        RegisterActivity register = registerScreen();
        tap(register, R.id.tv_change_login);
        type(register, R.id.et_user, "ann@example.com");
        tap(register, R.id.tv_get_code);
        type(register, R.id.et_ver_code, AccountServer.lastCode("ann@example.com"));
        type(register, R.id.et_password, "secret1");
        tap(register, R.id.btn_register);
        // Registering by email keeps the address and sets isbindemail, where phone registration
        // kept the phone.
        assertEquals("ann@example.com", Prefs.getInstance().getString("email"));
        assertTrue(Prefs.getInstance().getBoolean("isbindemail", false));
        // Unlike the phone test, settle is called before next here, so the main screen is expected
        // only after it.
        settle();
        next(register, MainActivity.class);
    }

    @Test
    public void failedCodeRequestOfThePresenterEndsItsLoading() throws Exception {
        // Drives RegisterPresenter without any screen. The anonymous view records each callback it
        // receives, in order.
        List<String> shown = new ArrayList<>();
        RegisterPresenter presenter = new RegisterPresenter();
        presenter.attachView(new RegisterContract.View() {
            public void showLoading() {
                shown.add("loading");
            }

            public void dismissLoading() {
                shown.add("done");
            }

            public void noNetWork() {
                shown.add("no network");
            }
        });
        // serverDown runs the block while the server cannot answer. settle is inside the block so
        // the failed request completes before the server is back.
        AccountKit.serverDown(() -> {
            presenter.getCaptcha("86-13812345678");
            settle();
        });
        // The order is checked, not just the contents: loading, then done, then no network. So the
        // loading is dismissed before the failure is reported.
        assertEquals(Arrays.asList("loading", "done", "no network"), shown);
    }
}
