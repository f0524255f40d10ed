// Stand-in for the ShareSDK sign-in service: the listener told how a platform action ended.
package cn.sharesdk.framework;

import java.util.HashMap;

/** Receives the end of an action of a {@link Platform}, on the main thread. */
public interface PlatformActionListener {

    /** action is {@link Platform#ACTION_AUTHORIZING} or {@link Platform#ACTION_USER_INFOR}. */
    void onComplete(Platform platform, int action, HashMap<String, Object> userInfo);

    void onError(Platform platform, int action, Throwable error);

    /**
     * This stub never calls onCancel, while the real service calls it when the user backs out of
     * authorization.
     */
    void onCancel(Platform platform, int action);
}
