// Stand-in for the ShareSDK sign-in service: the Facebook sign-in platform.
package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

public class Facebook extends Platform {

    public static final String NAME = "Facebook";

    public Facebook() {
        super(NAME, "standin-facebook-user", "Facebook stand-in user", "m", "");
    }
}
