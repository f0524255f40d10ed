// Stand-in for the ShareSDK sign-in service: one sign-in platform with its single stand-in account.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

/**
 * A sign-in platform. There is no real service behind it: authorizing signs in the platform's
 * one stand-in account with a new token. Results reach the listener on the main thread.
 */
public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 2;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String name;
    private final String userId;
    private final String userName;
    private final String gender;
    private final String icon;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name, String userId, String userName, String gender, String icon) {
        this.name = name;
        this.userId = userId;
        this.userName = userName;
        this.gender = gender;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isAuthValid() {
        return db.isValid();
    }

    /**
     * Forgets the signed-in account. The stand-in keeps no web login cookies, so removeCookie
     * has nothing more to remove.
     */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /** Signs the stand-in account in, then reports ACTION_AUTHORIZING. */
    public void authorize() {
        // The listener is called on the main thread here, whereas the real ShareSDK calls it from
        // a background thread.
        MAIN.post(() -> {
            signIn();
            if (listener != null) {
                listener.onComplete(this, ACTION_AUTHORIZING, userInfo());
            }
        });
    }

    /**
     * Reports the profile of account (null: the signed-in account) as ACTION_USER_INFOR, signing
     * in first when no account is held. An account other than the stand-in one is an error.
     */
    public void showUser(String account) {
        MAIN.post(() -> {
            if (account != null && !account.equals(userId)) {
                if (listener != null) {
                    listener.onError(this, ACTION_USER_INFOR,
                            new IllegalArgumentException("Unknown " + name + " user: " + account));
                }
                return;
            }
            if (!isAuthValid()) {
                signIn();
            }
            if (listener != null) {
                listener.onComplete(this, ACTION_USER_INFOR, userInfo());
            }
        });
    }

    /** Lets a platform add its own fields to a freshly signed-in account. */
    protected void onSignedIn(PlatformDb db) {
    }

    private void signIn() {
        db.clear();
        db.put(PlatformDb.KEY_USER_ID, userId);
        db.put(PlatformDb.KEY_USER_NAME, userName);
        db.put(PlatformDb.KEY_GENDER, gender);
        db.put(PlatformDb.KEY_ICON, icon);
        db.put(PlatformDb.KEY_TOKEN, UUID.randomUUID().toString());
        onSignedIn(db);
    }

    private HashMap<String, Object> userInfo() {
        HashMap<String, Object> info = new HashMap<>();
        info.put("id", db.getUserId());
        info.put("nickname", db.getUserName());
        info.put("gender", db.getUserGender());
        info.put("icon", db.getUserIcon());
        return info;
    }
}
