// Stand-in for the ShareSDK sign-in service: the QQ sign-in platform.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ() {
        super(NAME, "standin-qq-user", "QQ stand-in user", "m", "");
    }
}
