// Stand-in for the ShareSDK sign-in service: the Wechat sign-in platform.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME, "standin-wechat-user", "Wechat stand-in user", "m", "");
    }
}
