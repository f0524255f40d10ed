/*
 * Groups a language key and its word values, a camera state enum, request codes and shared
 * preference keys as nested types.
 */
package com.britezo.godoxmic.constant;

public class Constants {
    public static final String SETLANGUAGE = "set_language";
    /**
     * These word values differ from the tags in ConstantLanguages ("fanti" against "zh-hant"), so
     * the two sets cannot be used in place of each other.
     */
    public static final String CHINESE = "chinese";
    public static final String TRADITIONAL_CHINESE = "fanti";
    public static final String ENGLISH = "english";

    public enum CameraStatus{
        //显示摄像头预览界面
        PREVIEW,
        //照片拍摄界面
        TAKE_PICTURE,
        //相机正在进行对焦
        FOCUSING,
        //相机对焦过了，但是等待两秒再自动对焦
        WAITING_LOCK,
        //自动一次对焦过程完成
        FINISHED
    }

    public class CameraConstans{

    }
    /**
     * CHOOSE_PHOTO_CODE and LOOK_PHOTO_CODE are both 104, so a handler keyed on the code cannot
     * tell those two requests apart.
     */
    public class RequestCode {
        public static final int CHANNEL_CODE = 100;
        public static final int GROUP_CODE = 101;
        public static final int GROUP_EDIT_CODE = 102;
        public static final int STROBO_CODE = 103;
        public static final int CHOOSE_PHOTO_CODE = 104;
        public static final int LOOK_PHOTO_CODE = 104;
    }

    /**
     * These are storage keys. Renaming one leaves any value already saved under the old key
     * unread.
     */
    public class SharedPreferenceKey {
        public static final String SET_DISPLAYSTYLE_KEY = "DISPLAYSTYLE";
        public static final String SET_GROUPNUM_KEY = "GROUPNUM";
        public static final String SET_PASSWORD_KEY = "PASSWORD";
        public static final String SET_STEPSTYLE_KEY = "STEPSTYLE";

        public static final String STROBO_KEY = "STROBO";
        public static final String FLASH_KEY = "FLASH";
        public static final String LED_KEY = "LED";

        public static final String FLASH_SAVE_KEY = "FLASHSAVE";
        public static final String LED_SAVE_KEY = "LEDSAVE";

    }
}
