// Stand-in for the ShareSDK sign-in service: the Google sign-in platform.
package cn.sharesdk.google;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformDb;

public class GooglePlus extends Platform {

    public static final String NAME = "GooglePlus";

    public GooglePlus() {
        super(NAME, "standin-google-user", "Google stand-in user", "m", "");
    }

    /** A Google account also carries an ID token; here it is the sign-in token. */
    @Override
    protected void onSignedIn(PlatformDb db) {
        db.put("id_token", db.getToken());
    }
}
