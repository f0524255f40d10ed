/*
 * Exercises what a signed-in user can change: nickname, avatar, password, bound phone and email,
 * WeChat and QQ links, deleting the account, and being signed out when the session ends elsewhere.
 * Each test starts from signedIn, or from a third-party bind taken from ThirdPartySignInTest, and
 * walks the screens with tap, type and next. It then checks the toast, the values kept in Prefs,
 * and the server itself through call. passwordWorks signs in directly, which proves a change
 * reached the account. resume comes before reading an earlier screen so that the screen shows what
 * a later step stored.
 */
package com.britezo.godoxmic.account;

import static com.britezo.godoxmic.account.AccountKit.answerDialog;
import static com.britezo.godoxmic.account.AccountKit.call;
import static com.britezo.godoxmic.account.AccountKit.next;
import static com.britezo.godoxmic.account.AccountKit.pickCountry;
import static com.britezo.godoxmic.account.AccountKit.resume;
import static com.britezo.godoxmic.account.AccountKit.settle;
import static com.britezo.godoxmic.account.AccountKit.signedIn;
import static com.britezo.godoxmic.account.AccountKit.started;
import static com.britezo.godoxmic.account.AccountKit.tap;
import static com.britezo.godoxmic.account.AccountKit.text;
import static com.britezo.godoxmic.account.AccountKit.toast;
import static com.britezo.godoxmic.account.AccountKit.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import com.britezo.godoxmic.R;
import com.britezo.godoxmic.activity.MainActivity;
import com.britezo.godoxmic.activity.login.BindEmailActivity;
import com.britezo.godoxmic.activity.login.BindPhoneActivity;
import com.britezo.godoxmic.activity.login.LoginActivity;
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

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Job 5: what a signed-in user changes on the user screen and in account and security. */
@RunWith(RobolectricTestRunner.class)
public class SignedInAccountTest {

    @Before
    public void setUp() throws Exception {
        AccountKit.setUp();
    }

    @After
    public void tearDown() {
        AccountKit.tearDown();
    }

    /**
     * Each call taps the user row again and takes a newly started AccountSecurityActivity, so
     * callers can open the screen more than once from the same user screen.
     */
    private static AccountSecurityActivity security(UserControlActivity user) {
        tap(user, R.id.ly_user);
        return next(user, AccountSecurityActivity.class);
    }

    /**
     * Signs in by posting straight to /user/normalLogin, with the account under key ("phone" or
     * "email") and the password. It returns the status field, so true proves the server holds this
     * password for this account, apart from any screen.
     */
    private static boolean passwordWorks(String key, String account, String password) throws Exception {
        return call("POST", "/user/normalLogin", null,
                new JSONObject().put(key, account).put("password", password).toString()).getBoolean("status");
    }

    @Test
    public void nicknameIsSavedAndShown() throws Exception {
        UserControlActivity user = signedIn("86-13812345678", "secret1");
        tap(user, R.id.fl_user_edit);
        UserInfoEditActivity edit = next(user, UserInfoEditActivity.class);
        tap(edit, R.id.ly_nickname);
        ChangeNicknameActivity nickname = next(edit, ChangeNicknameActivity.class);
        type(nickname, R.id.et_user, "Bob");
        tap(nickname, R.id.tv_save);
        assertEquals("Saved", toast());
        assertTrue(nickname.isFinishing());
        // The user screen is resumed so that it reads the nickname again. tv_user_name then shows
        // Bob.
        resume(user);
        assertEquals("Bob", text(user, R.id.tv_user_name));
    }

    /** Avatar row, photo access granted, the picture picked in the gallery (its upload not yet answered). */
    private static void pickAvatar(UserInfoEditActivity edit, byte[] picture) {
        tap(edit, R.id.ly_avatar);
        answerDialog(true); // why photo access is needed
        // The last permission request is granted in the application and then delivered by hand
        // through onRequestPermissionsResult with its own request code. That delivery leads the
        // screen to start the gallery.
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // The gallery is started for a result with ACTION_PICK, and its intent is kept to route
        // the answer below.
        ShadowActivity.IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());

        // The content URI is served from the given bytes, so the screen reads exactly this picture
        // when it handles the result.
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(edit.getContentResolver()).registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(picture));
        // receiveResult matches the pending request by its intent and answers RESULT_OK with the
        // picked URI as data.
        shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploadedAndKept() throws Exception {
        UserControlActivity user = signedIn("86-13812345678", "secret1");
        tap(user, R.id.fl_user_edit);
        UserInfoEditActivity edit = next(user, UserInfoEditActivity.class);
        byte[] picture = picture();
        pickAvatar(edit, picture);
        // settle lets the upload finish before the toast is read.
        settle();
        assertEquals("The avatar was changed", toast());
        String avatar = Prefs.getInstance().getString("userimg");
        // The kept avatar address must start with the server's base URL. On failure the assertion
        // message shows the address.
        assertTrue(avatar, avatar.startsWith(System.getProperty(AccountServer.BASE_URL_PROPERTY)));
        // Fetching that address returns the same bytes, so the server stored the picture
        // unchanged.
        try (InputStream served = new URL(avatar).openStream()) {
            assertArrayEquals(picture, served.readAllBytes());
        }
    }

    @Test
    public void avatarUploadThatFailsSaysSo() throws Exception {
        UserControlActivity user = signedIn("86-13812345678", "secret1");
        tap(user, R.id.fl_user_edit);
        UserInfoEditActivity edit = next(user, UserInfoEditActivity.class);
        String avatar = Prefs.getInstance().getString("userimg");
        byte[] picture = picture();
        // Both the pick and the upload happen while the server is down.
        AccountKit.serverDown(() -> {
            pickAvatar(edit, picture);
            settle();
        });
        assertEquals(edit.getString(R.string.error_no_network), toast());
        // The failed upload leaves the earlier avatar address in Prefs.
        assertEquals(avatar, Prefs.getInstance().getString("userimg"));
    }

    /**
     * Builds a 64 by 48 RGB image in memory with one pixel set and encodes it as PNG with ImageIO.
     * These bytes are what the upload round trip compares.
     */
    private static byte[] picture() throws Exception {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0xff8800);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    @Test
    public void passwordIsChanged() throws Exception {
        AccountSecurityActivity security = security(signedIn("86-13812345678", "secret1"));
        tap(security, R.id.ly_change_password);
        ChangePasswordActivity change = next(security, ChangePasswordActivity.class);
        type(change, R.id.et_old_password, "secret1");
        type(change, R.id.et_new_password, "secret2");
        type(change, R.id.et_confirm_password, "secret2");
        tap(change, R.id.btn_finish);
        assertEquals("The password was changed", toast());
        assertTrue(change.isFinishing());
        // The server now accepts secret2 for the phone account.
        assertTrue(passwordWorks("phone", "86-13812345678", "secret2"));
    }

    @Test
    @Config(qualifiers = "zh")
    public void accountWithTheDefaultPasswordSetsItsOwn() throws Exception {
        // A QQ sign-in through the bind step gives an account whose security screen labels the
        // password row login_setting_password.
        BindPhoneActivity bind = ThirdPartySignInTest.bindStep(AccountKit.loginScreen(), R.id.iv_qq);
        ThirdPartySignInTest.bindPhone(bind, "13812345678");
        AccountSecurityActivity security = security(AccountKit.userScreen(next(bind, MainActivity.class)));
        assertEquals(security.getString(R.string.login_setting_password), text(security, R.id.tv_password));
        // For such an account the password row opens SettingPasswordActivity rather than the
        // change screen, so no current password is asked for.
        tap(security, R.id.ly_change_password);
        SettingPasswordActivity setting = next(security, SettingPasswordActivity.class);
        type(setting, R.id.et_new_password, "mine1");
        type(setting, R.id.et_confirm_password, "mine1");
        tap(setting, R.id.btn_finish);
        assertEquals("The password was set", toast());
        // isDefaultPass is read with a default of true, so only a stored false passes.
        assertFalse(Prefs.getInstance().getBoolean("isDefaultPass", true));
        assertTrue(passwordWorks("phone", "86-13812345678", "mine1"));
    }

    @Test
    public void phoneIsBoundToAnEmailAccount() throws Exception {
        AccountSecurityActivity security = security(signedIn("ann@example.com", "secret1"));
        // An email account with no phone shows login_bind_phone, and its phone row leads to the
        // bind screen instead of the change screen.
        assertEquals(security.getString(R.string.login_bind_phone), text(security, R.id.tv_phone_text));
        tap(security, R.id.ly_change_phone);
        BindPhoneActivity bind = next(security, BindPhoneActivity.class);
        ThirdPartySignInTest.bindPhone(bind, "13812345678");
        next(bind, MainActivity.class);
        assertEquals("86-13812345678", Prefs.getInstance().getString("phone"));
        assertTrue(Prefs.getInstance().getBoolean("isbindphone", false));
        // The new phone signs in with the account's existing password, so the phone was added to
        // this account and not to a new one.
        assertTrue(passwordWorks("phone", "86-13812345678", "secret1"));
    }

    @Test
    public void emailIsBoundToAPhoneAccount() throws Exception {
        AccountSecurityActivity security = security(signedIn("86-13812345678", "secret1"));
        tap(security, R.id.ly_change_email);
        BindEmailActivity bind = next(security, BindEmailActivity.class);
        type(bind, R.id.et_write_phone, "ann@example.com");
        tap(bind, R.id.tv_get_code);
        type(bind, R.id.et_ver_code, AccountServer.lastCode("ann@example.com"));
        tap(bind, R.id.btn_finish);
        assertEquals("Bound", toast());
        assertTrue(bind.isFinishing());
        // Resumed so that tv_email shows the address bound on the screen that just finished.
        resume(security);
        assertEquals("ann@example.com", text(security, R.id.tv_email));
        // The email now signs in with the phone account's password, so both name the same account.
        assertTrue(passwordWorks("email", "ann@example.com", "secret1"));
    }

    /** A +44 number: the second step keeps the code the first one verified. */
    @Test
    public void boundPhoneIsChangedInTwoSteps() throws Exception {
        AccountSecurityActivity security = security(signedIn("44-7700900123", "secret1"));
        // The security screen shows the bound phone in the same prefixed form that sign-in used.
        assertEquals("44-7700900123", text(security, R.id.tv_phone));
        tap(security, R.id.ly_change_phone);
        ChangePhoneFirstActivity first = next(security, ChangePhoneFirstActivity.class);
        tap(first, R.id.tv_login_account);
        // The country is picked on the first step as well, so the code is requested for
        // 44-7700900123.
        pickCountry(first, 44);
        type(first, R.id.et_user, "7700900123");
        tap(first, R.id.tv_get_code);
        type(first, R.id.et_ver_code, AccountServer.lastCode("44-7700900123"));
        tap(first, R.id.btn_next);

        ChangePhoneSecondActivity second = next(first, ChangePhoneSecondActivity.class);
        // The second step shows +44 without a new pick, taken over from the first step.
        assertEquals("+44", text(second, R.id.tv_login_account));
        type(second, R.id.et_write_phone, "7700900456");
        tap(second, R.id.tv_get_code);
        type(second, R.id.et_ver_code, AccountServer.lastCode("44-7700900456"));
        tap(second, R.id.btn_finish);
        assertEquals("Changed", toast());
        assertTrue(second.isFinishing());
        resume(security);
        assertEquals("44-7700900456", text(security, R.id.tv_phone));
        // The changed number signs in with the unchanged password.
        assertTrue(passwordWorks("phone", "44-7700900456", "secret1"));
    }

    @Test
    public void boundEmailIsChangedInTwoSteps() throws Exception {
        AccountSecurityActivity security = security(signedIn("ann@example.com", "secret1"));
        tap(security, R.id.ly_change_email);
        ChangeEmailFirstActivity first = next(security, ChangeEmailFirstActivity.class);
        // The first step fills in the bound address itself, so the user only requests and types
        // the code.
        assertEquals("ann@example.com", text(first, R.id.tv_write_email));
        tap(first, R.id.tv_get_code);
        type(first, R.id.et_ver_code, AccountServer.lastCode("ann@example.com"));
        tap(first, R.id.btn_next);

        ChangeEmailSecondActivity second = next(first, ChangeEmailSecondActivity.class);
        type(second, R.id.et_new_email, "bob@example.com");
        tap(second, R.id.tv_get_code);
        type(second, R.id.et_ver_code, AccountServer.lastCode("bob@example.com"));
        tap(second, R.id.btn_finish);
        assertEquals("Changed", toast());
        // Prefs now keeps the new address, and the server accepts it with the old password.
        assertEquals("bob@example.com", Prefs.getInstance().getString("email"));
        assertTrue(passwordWorks("email", "bob@example.com", "secret1"));
    }

    @Test
    @Config(qualifiers = "zh")
    public void weChatAndQqAreBoundAndUnbound() throws Exception {
        UserControlActivity user = signedIn("86-13812345678", "secret1");
        // Each row pairs a bind id with its unbind id, and rows are matched by index to the Prefs
        // flag in flags.
        int[][] rows = {{R.id.tv_bind_wechat, R.id.tv_unbind_wechat}, {R.id.tv_bind_qq, R.id.tv_unbind_qq}};
        String[] flags = {"isbindwechat", "isbindqq"};
        // For each link: bind it and check its flag and its unbind view. Then open a new security
        // screen to confirm the kept state, unbind after confirming, and check that the bind view
        // is shown again.
        for (int i = 0; i < rows.length; i++) {
            AccountSecurityActivity security = security(user);
            // Binding is a single tap with no dialog, while unbinding needs the confirmation
            // below.
            tap(security, rows[i][0]);
            assertEquals("Bound", toast());
            assertTrue(Prefs.getInstance().getBoolean(flags[i], false));
            assertEquals(View.VISIBLE, security.findViewById(rows[i][1]).getVisibility());

            security = security(user); // opened again, it shows the kept state
            assertEquals(View.VISIBLE, security.findViewById(rows[i][1]).getVisibility());
            tap(security, rows[i][1]);
            answerDialog(true);
            assertEquals("Unbound", toast());
            assertFalse(Prefs.getInstance().getBoolean(flags[i], true));
            assertEquals(View.VISIBLE, security.findViewById(rows[i][0]).getVisibility());
        }
    }

    @Test
    public void deletedAccountLandsOnTheLoginScreen() throws Exception {
        AccountSecurityActivity security = security(signedIn("86-13812345678", "secret1"));
        tap(security, R.id.ly_logout);
        answerDialog(true);
        assertEquals("The account was deleted", toast());
        // started returns the intent that started LoginActivity. Both flags are checked, so the
        // login screen opens in a new task and clears the screens above it.
        Intent login = started(security, LoginActivity.class);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(Prefs.getInstance().getBoolean("isloginsuccess", false));
        // The server no longer accepts the deleted account's password.
        assertFalse(passwordWorks("phone", "86-13812345678", "secret1"));
    }

    @Test
    public void endedSessionSignsTheUserOut() throws Exception {
        UserControlActivity user = signedIn("86-13812345678", "secret1");
        call("GET", "/user/logout", Prefs.getInstance().getString("token"), null); // ended elsewhere
        tap(user, R.id.fl_user_edit);
        UserInfoEditActivity edit = next(user, UserInfoEditActivity.class);
        tap(edit, R.id.ly_nickname);
        ChangeNicknameActivity nickname = next(edit, ChangeNicknameActivity.class);
        type(nickname, R.id.et_user, "Bob");
        // The save carries the ended token, and instead of a result the screen moves on to the
        // login screen.
        tap(nickname, R.id.tv_save);
        next(nickname, LoginActivity.class);
        // Sign-in flag, token and nickname are all cleared locally, so no trace of the ended
        // session is kept.
        assertFalse(Prefs.getInstance().getBoolean("isloginsuccess", false));
        assertEquals("", Prefs.getInstance().getString("token"));
        assertEquals("", Prefs.getInstance().getString("usernickname"));
    }
}
