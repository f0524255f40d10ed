/*
 * Covers signing in and out as the user sees it. It signs in by phone with a picked country and
 * the agreement box, signs in by email and then out, and toggles the password eye. Results are
 * read from Prefs (isloginsuccess, phone, email, token) and from the activity each screen starts.
 * The sign-out test also asks the server whether the old token still works.
 */
package com.britezo.godoxmic.account;

import static com.britezo.godoxmic.account.AccountKit.answerDialog;
import static com.britezo.godoxmic.account.AccountKit.call;
import static com.britezo.godoxmic.account.AccountKit.next;
import static com.britezo.godoxmic.account.AccountKit.pickCountry;
import static com.britezo.godoxmic.account.AccountKit.registerOnServer;
import static com.britezo.godoxmic.account.AccountKit.tap;
import static com.britezo.godoxmic.account.AccountKit.text;
import static com.britezo.godoxmic.account.AccountKit.toast;
import static com.britezo.godoxmic.account.AccountKit.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.MainActivity;
import com.britezo.godoxmic.activity.login.LoginActivity;
import com.britezo.godoxmic.activity.user.UserControlActivity;
import com.britezo.godoxmic.util.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 2: sign in by phone (with the country picker and the agreement tick) or email, and sign out. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        AccountKit.setUp();
    }

    @After
    public void tearDown() {
        AccountKit.tearDown();
    }

    @Test
    @Config(qualifiers = "zh")
    public void signInByPhoneWithPickedCountryOnceTheAgreementIsTicked() throws Exception {
        registerOnServer("44-7700900123", "secret1");
        LoginActivity login = AccountKit.loginScreen();
        tap(login, R.id.tv_login_account);
        // pickCountry chooses 44 in the picker the tap opened. The prefix label then reads +44,
        // and the number is sent as 44-7700900123.
        pickCountry(login, 44);
        assertEquals("+44", text(login, R.id.tv_login_account));
        type(login, R.id.et_user, "7700900123");
        type(login, R.id.et_password, "secret1");

        // With the box unticked, the login is refused with tip_protocol_check and the user stays
        // signed out.
        tap(login, R.id.btn_login);
        assertEquals(login.getString(R.string.tip_protocol_check), toast());
        assertFalse(Prefs.getInstance().getBoolean("isloginsuccess", false));

        tap(login, R.id.cb_protocol);
        tap(login, R.id.btn_login);
        assertEquals("Signed in", toast());
        // The phone is kept as country code, dash, number, the same form registerOnServer was
        // given.
        assertEquals("44-7700900123", Prefs.getInstance().getString("phone"));
        // next fails the test unless the main screen was started.
        next(login, MainActivity.class);
    }

    @Test
    public void signInByEmailThenSignOut() throws Exception {
        // Signed in by email, so Prefs keeps the address under email. The token is saved now so it
        // can be tried after sign-out.
        UserControlActivity user = AccountKit.signedIn("ann@example.com", "secret1");
        assertEquals("ann@example.com", Prefs.getInstance().getString("email"));
        String token = Prefs.getInstance().getString("token");

        tap(user, R.id.ly_exit);
        // Confirms the sign-out question with its positive answer.
        answerDialog(true);
        next(user, LoginActivity.class);
        assertTrue(user.isFinishing());
        assertFalse(Prefs.getInstance().getBoolean("isloginsuccess", false));
        // The stored token reads back as an empty string, so the app keeps no session after
        // sign-out.
        assertEquals("", Prefs.getInstance().getString("token"));
        // the sign-out request carried the session it ended
        assertEquals(401, call("PUT", "/user/updateUserInfo", token, "{\"nickName\":\"x\"}").getInt("code"));
    }

    @Test
    public void eyeShowsThePasswordOnTheFirstTapAndHidesItOnTheNext() {
        LoginActivity login = AccountKit.loginScreen();
        EditText password = login.findViewById(R.id.et_password);
        type(login, R.id.et_password, "secret1");
        // The first tap swaps in HideReturnsTransformationMethod, which shows the typed text, and
        // the second tap restores PasswordTransformationMethod. assertSame works because
        // getInstance returns one shared object of each.
        tap(login, R.id.iv_hide_show);
        assertSame(HideReturnsTransformationMethod.getInstance(), password.getTransformationMethod());
        tap(login, R.id.iv_hide_show);
        assertSame(PasswordTransformationMethod.getInstance(), password.getTransformationMethod());
    }
}
