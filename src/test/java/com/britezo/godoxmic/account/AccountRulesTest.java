/*
 * Checks the refusal paths of the account screens rather than their successful ones. Each test
 * fills in just enough input to trip one screen's own check, then calls refused to assert three
 * things: the tap shows that screen's message, it starts no activity, and it leaves the screen
 * open. A screen is reached in one of two ways: by tapping through from the login or user screen
 * and taking the started activity with next, or by opening it directly with screen and the extras
 * it reads. AccountKit.setUp and AccountKit.tearDown run around every test.
 */
package com.britezo.godoxmic.account;

import static com.britezo.godoxmic.account.AccountKit.next;
import static com.britezo.godoxmic.account.AccountKit.open;
import static com.britezo.godoxmic.account.AccountKit.registerOnServer;
import static com.britezo.godoxmic.account.AccountKit.signedIn;
import static com.britezo.godoxmic.account.AccountKit.tap;
import static com.britezo.godoxmic.account.AccountKit.toast;
import static com.britezo.godoxmic.account.AccountKit.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.login.BindEmailActivity;
import com.britezo.godoxmic.activity.login.BindPhoneActivity;
import com.britezo.godoxmic.activity.login.LoginActivity;
import com.britezo.godoxmic.activity.login.RegisterActivity;
import com.britezo.godoxmic.activity.login.RetrievePasswordActivity;
import com.britezo.godoxmic.activity.login.SettingPasswordActivity;
import com.britezo.godoxmic.activity.user.AccountSecurityActivity;
import com.britezo.godoxmic.activity.user.ChangeEmailFirstActivity;
import com.britezo.godoxmic.activity.user.ChangeEmailSecondActivity;
import com.britezo.godoxmic.activity.user.ChangeNicknameActivity;
import com.britezo.godoxmic.activity.user.ChangePasswordActivity;
import com.britezo.godoxmic.activity.user.ChangePhoneFirstActivity;
import com.britezo.godoxmic.activity.user.ChangePhoneSecondActivity;
import com.britezo.godoxmic.activity.user.UserControlActivity;
import com.britezo.godoxmic.activity.user.UserInfoEditActivity;
import com.britezo.godoxmic.standin.server.AccountServer;
import com.britezo.godoxmic.util.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rules the account jobs rest on: each screen's own input check (one per screen), the
 * network check, and a refusal from the server shown as its message.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Before
    public void setUp() throws Exception {
        AccountKit.setUp();
    }

    @After
    public void tearDown() {
        AccountKit.tearDown();
    }

    /** Taps the button and expects the screen's own message, with nothing started or sent. */
    private static void refused(Activity screen, int button, int message) {
        tap(screen, button);
        assertEquals(screen.getString(message), toast());
        // getNextStartedActivity hands back, and removes, the next intent the screen started. A
        // null here means the tap launched no screen at all.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The screens finish themselves when a step is accepted, so a screen still open confirms
        // that the input was refused rather than acted on.
        assertFalse(screen.isFinishing());
    }

    /**
     * Opens a screen without the taps that normally lead to it. setClass points the caller's bare
     * Intent at the wanted class, so the extras given take the place of what an earlier step would
     * have passed.
     */
    private static <T extends Activity> T screen(Class<T> type, Intent intent) {
        return open(type, intent.setClass(RuntimeEnvironment.getApplication(), type));
    }

    @Test
    public void signInAndSignUpScreensCheckTheirInput() {
        LoginActivity login = AccountKit.loginScreen();
        type(login, R.id.et_user, "12345"); // +86 takes mainland numbers only
        type(login, R.id.et_password, "secret1");
        // A password is typed as well, so the only input left to refuse is the account number.
        refused(login, R.id.btn_login, R.string.tip_error_phone_account);

        tap(login, R.id.tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        tap(register, R.id.tv_change_login);
        type(register, R.id.et_user, "ann@example");
        refused(register, R.id.tv_get_code, R.string.tip_error_email_account);
        // lastCode returns null for this address, so the refused tap never got as far as a code
        // request.
        assertNull(AccountServer.lastCode("ann@example"));

        // The login screen stays open under the register screen, so its forgot-password link can
        // still be tapped here.
        tap(login, R.id.tv_forgot_passward);
        RetrievePasswordActivity retrieve = next(login, RetrievePasswordActivity.class);
        type(retrieve, R.id.et_user, "13812345678");
        // The number is valid but no code is typed, so tapping next is refused with the captcha
        // prompt.
        refused(retrieve, R.id.btn_next, R.string.tip_temple_captcha);

        // The token and phone extras stand in for what a verified retrieve step would hand over.
        // Two different passwords are then refused with the not-same message.
        SettingPasswordActivity setting = screen(SettingPasswordActivity.class,
                new Intent().putExtra("token", "t").putExtra("phone", "86-13812345678"));
        type(setting, R.id.et_new_password, "secret1");
        type(setting, R.id.et_confirm_password, "secret2");
        refused(setting, R.id.btn_finish, R.string.tip_password_not_same);

        // The screen is opened as not signed in (islogin false) with a uid and provisionalToken.
        // The bind step refuses a two-digit number before any code is asked for.
        BindPhoneActivity bindPhone = screen(BindPhoneActivity.class,
                new Intent().putExtra("islogin", false).putExtra("uid", "u").putExtra("provisionalToken", "t"));
        type(bindPhone, R.id.et_write_phone, "12");
        refused(bindPhone, R.id.tv_get_code, R.string.tip_error_phone_account);

        // With islogin true, the email bind checks the address when finishing, even though a
        // six-digit code is already typed.
        BindEmailActivity bindEmail = screen(BindEmailActivity.class, new Intent().putExtra("islogin", true));
        type(bindEmail, R.id.et_write_phone, "ann@example");
        type(bindEmail, R.id.et_ver_code, "123456");
        refused(bindEmail, R.id.btn_finish, R.string.tip_error_email_account);
    }

    @Test
    public void signedInScreensCheckTheirInput() throws Exception {
        // signedIn returns the user screen for this phone account, and every signed-in screen
        // below is reached from it.
        UserControlActivity user = signedIn("86-13812345678", "secret1");
        tap(user, R.id.fl_user_edit);
        UserInfoEditActivity edit = next(user, UserInfoEditActivity.class);
        tap(edit, R.id.ly_nickname);
        // Saving with the nickname field left untouched is refused with the edit-nickname prompt.
        refused(next(edit, ChangeNicknameActivity.class), R.id.tv_save, R.string.tip_edit_nickname);

        tap(user, R.id.ly_user);
        AccountSecurityActivity security = next(user, AccountSecurityActivity.class);
        tap(security, R.id.ly_change_password);
        ChangePasswordActivity password = next(security, ChangePasswordActivity.class);
        type(password, R.id.et_old_password, "secret1");
        type(password, R.id.et_new_password, "secret1");
        type(password, R.id.et_confirm_password, "secret1");
        // The same text in the old, new and confirm fields is refused with
        // tip_not_set_oldpassword, so reusing the current password is refused.
        refused(password, R.id.btn_finish, R.string.tip_not_set_oldpassword);

        tap(user, R.id.ly_user); // a new screen: taps on one are a second apart at least
        security = next(user, AccountSecurityActivity.class);
        tap(security, R.id.ly_change_phone);
        ChangePhoneFirstActivity oldPhone = next(security, ChangePhoneFirstActivity.class);
        type(oldPhone, R.id.et_user, "13912345678"); // not the bound number
        type(oldPhone, R.id.et_ver_code, "123456");
        // The code is typed, so only the number is left to judge. It is refused because it differs
        // from the number bound to the signed-in account.
        refused(oldPhone, R.id.btn_next, R.string.tip_error_phone_account);

        // countrycode goes in as an int next to the prefixed phone. With nothing typed, finishing
        // is refused with the account prompt.
        ChangePhoneSecondActivity newPhone = screen(ChangePhoneSecondActivity.class,
                new Intent().putExtra("token", "t").putExtra("phone", "86-13812345678").putExtra("countrycode", 86));
        refused(newPhone, R.id.btn_finish, R.string.tip_temple_account);

        // An empty intent and no code typed: next is refused with the captcha prompt.
        ChangeEmailFirstActivity oldEmail = screen(ChangeEmailFirstActivity.class, new Intent());
        refused(oldEmail, R.id.btn_next, R.string.tip_temple_captcha);

        // The phone extra carries an email address here. A code cannot be requested until a new
        // address is typed.
        ChangeEmailSecondActivity newEmail = screen(ChangeEmailSecondActivity.class,
                new Intent().putExtra("token", "t").putExtra("phone", "ann@example.com"));
        refused(newEmail, R.id.tv_get_code, R.string.tip_temple_account);
    }

    @Test
    public void withoutNetworkNothingIsSent() throws Exception {
        UserControlActivity user = signedIn("86-13812345678", "secret1");
        // With the network reported down, each action below is refused with error_no_network
        // before anything is sent.
        AccountKit.network(false);
        // The latest dialog is kept so that after the exit tap it can be compared by identity. The
        // same object means no sign-out question was created.
        Dialog shown = ShadowDialog.getLatestDialog();
        refused(user, R.id.ly_exit, R.string.error_no_network);
        assertSame(shown, ShadowDialog.getLatestDialog()); // no sign-out question
        // The sign-in flag stays true, so the refused sign-out changed nothing locally.
        assertTrue(Prefs.getInstance().getBoolean("isloginsuccess", false));

        tap(user, R.id.ly_user);
        // Deleting the account is refused by the same network check.
        refused(next(user, AccountSecurityActivity.class), R.id.ly_logout, R.string.error_no_network);

        // A login screen with a valid number and password is refused too, so the network check
        // comes before the request.
        LoginActivity login = screen(LoginActivity.class, new Intent());
        type(login, R.id.et_user, "13812345678");
        type(login, R.id.et_password, "secret1");
        refused(login, R.id.btn_login, R.string.error_no_network);
    }

    @Test
    public void refusalsShowTheServersMessage() throws Exception {
        // The account exists with secret1. A wrong password and a second registration of the
        // number therefore pass the screens' own checks, and only the server can refuse them.
        registerOnServer("86-13812345678", "secret1");
        LoginActivity login = AccountKit.loginScreen();
        type(login, R.id.et_user, "13812345678");
        type(login, R.id.et_password, "wrong");
        tap(login, R.id.btn_login);
        // The toast holds the server's own text, compared word for word.
        assertEquals("Wrong account or password", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // The login button is enabled again after the refusal, so the user can try again.
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        assertFalse(Prefs.getInstance().getBoolean("isloginsuccess", false));

        tap(login, R.id.tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.et_user, "13812345678");
        tap(register, R.id.tv_get_code);
        // The code is the one the server really issued, so the duplicate account is the only
        // reason left to refuse.
        type(register, R.id.et_ver_code, AccountServer.lastCode("86-13812345678"));
        type(register, R.id.et_password, "secret2");
        tap(register, R.id.btn_register);
        assertEquals("This account is already registered", toast());
        assertNull(shadowOf(register).getNextStartedActivity());

        // A normal sign-in, so the refusal below comes from the server judging the current
        // password.
        UserControlActivity user = AccountKit.userScreen(AccountKit.signIn("86-13812345678", "secret1"));
        tap(user, R.id.ly_user);
        AccountSecurityActivity security = next(user, AccountSecurityActivity.class);
        tap(security, R.id.ly_change_password);
        ChangePasswordActivity password = next(security, ChangePasswordActivity.class);
        type(password, R.id.et_old_password, "wrong");
        type(password, R.id.et_new_password, "secret2");
        type(password, R.id.et_confirm_password, "secret2");
        tap(password, R.id.btn_finish);
        assertEquals("The current password is wrong", toast());
        // The screen stays open and the sign-in flag stays true, so a wrong current password does
        // not sign the user out.
        assertFalse(password.isFinishing());
        assertTrue(Prefs.getInstance().getBoolean("isloginsuccess", false));
    }
}
