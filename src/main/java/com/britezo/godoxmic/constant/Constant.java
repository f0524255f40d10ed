/*
 * Named int values for modes, noise levels, volume, amplifier, transmitter sleep, light colours
 * and OTA steps, kept as interface constants. Several names share one value: 0xA4
 * (MODEL_VOICE_AMPLIFIER, MODEL_SOUND_EFFECT), 0xA5 (MODEL_SWITCH_LIGHT, MODEL_REQUEST_DATA), 0xA6
 * (MODEL_MIX_MODE, MODEL_RECEIVE) and 0xA7 (MODEL_TX_AUTO_OFF, MODEL_VOICE). A switch statement
 * therefore cannot use both names of a pair as separate case labels.
 */
package com.britezo.godoxmic.constant;

public interface Constant {
    /**
     * The mode values count down by one, from 247 to 241.
     */
    int STEREO_MODE = 247;
    int ALL_DIRECTION_MODE = 246;
    int EIGHT_MODE = 245;
    int HEART_MODE = 244;
    int TOUCH_HAND_MODE = 243;
    int HAND_SCAN = 242;
    int TOUCH_MODE = 241;

    int VOICE_STEREO = 1;
    int VOICE_SINGLE = 0;

    int NORMAL_NOISE_NONE = 0;
    int NORMAL_NOISE_LOW = 1;
    int NORMAL_NOISE_HIGH = 2;

    int ALINK_NOISE_NONE = 0;
    int ALINK_NOISE_LOW = 1;
    int ALINK_NOISE_MIDDLE = 2;
    int ALINK_NOISE_HIGH = 3;
    int ALINK_NOISE_CUSTOM = 4;

    int VOICE_LOW = 1;
    int VOICE_MIDDLE = 2;
    int VOICE_HIGH = 3;

    int VOICE_LEVEL1 = 1;
    int VOICE_LEVEL2 = 2;
    int VOICE_LEVEL3 = 3;
    int VOICE_LEVEL4 = 4;
    int VOICE_LEVEL5 = 5;
    int VOICE_LEVEL6 = 6;

    /**
     * The TX_AUTO_OFF values run against the order of their names: NEVER is 2, 15 is 1 and 5 is 0.
     */
    int AMPLIFIER_OFF = 0;
    int AMPLIFIER_ON = 1;
    int TX_AUTO_OFF_NEVER = 2;
    int TX_AUTO_OFF_15 = 1;
    int TX_AUTO_OFF_5 = 0;

    /**
     * TX_ON is 0 and TX_OFF is 1, the reverse of the AMPLIFIER pair; LIGHT_SWITCH also uses 0 for
     * on and 1 for off.
     */
    int TX_ON = 0;
    int TX_OFF = 1;

    /**
     * This is the same start byte that MicBlueDataInfo puts first in every frame.
     */
    int FIRST_CODE = 0x68;

    int SELECT_COLOR_RED = 0X01;
    int SELECT_COLOR_MAGENTA = 0X02;
    int SELECT_COLOR_BLUE = 0X03;
    int SELECT_COLOR_CYAN_BLUE = 0X04;
    int SELECT_COLOR_GREEN = 0X05;
    int SELECT_COLOR_YELLOW = 0X06;
    int SELECT_COLOR_WHITE = 0X07;

    int LIGHT_CONSTANT_ON = 240;
    int LIGHT_SWITCH_OFF = 1;
    int LIGHT_SWITCH_ON = 0;

    int MODE_OTA = 0x55;
    int MODE_OTA_START = 0x60;
    /**
     * 0xFF is 255 as an int but -1 as a signed Java byte, so a received byte must be masked with &
     * 0xFF before it is compared with this value.
     */
    int MODE_OTA_START_WAIT = 0XFF;
    int MODE_OTA_START_SUC = 0x00;

    int MODE_OTA_INPUT = 0x02;
    int MODE_OTA_INPUT_SUC = 0X01;
    int MODE_OTA_INPUT_FAIL = 0X00;

    int MODE_OTA_RESULT = 0x01;
    int MODE_OTA_RESULT_SUC = 0X01;
    int MODE_OTA_RESULT_FAIL = 0X00;

    int MODEL_TX1_VOICE = 0XA0;// MIC1
    int MODEL_TX2_VOICE = 0XA1;// MIC2
    int MODEL_NOISE_ADJUST = 0XA2;//降噪调整
    int MODEL_VOICE_ADJUST = 0XA3;//音量调整
    int MODEL_VOICE_AMPLIFIER = 0XA4;//音量增益
    int MODEL_SOUND_EFFECT = 0XA4;//音效模式
    int MODEL_SWITCH_LIGHT = 0XA5;//接收器灯光
    int MODEL_REQUEST_DATA = 0XA5;//请求电量
    int MODEL_TX_AUTO_OFF = 0XA7;//发射器休眠

    int MODEL_MIX_MODE = 0XA6;
    int MODEL_RECEIVE = 0xA6;


    int MODEL_VOICE = 0XA7;


    /**
     * These light-mode codes reuse 0xA0 to 0xA3 from the microphone codes above, so the value
     * alone does not identify the setting.
     */
    int MODEL_SINGLE_ALWAYS_BRIGHT = 0XA0;
    int MODEL_SINGLE_BREATHE = 0XA1;
    int MODEL_SINGLE_GRADIENT = 0XA2;
    int MODEL_SEVEN_COLOR_CYCLE = 0XA3;

    int MODEL_NOISE_CUSTOM = 0XA8;

    /**
     * The COLOR values run from 0xF0 to 0xF6, while the SELECT_COLOR values for the same colours
     * run from 1 to 7.
     */
    int COLOR_RED = 0XF0;
    int COLOR_MAGENTA = 0XF1;
    int COLOR_BLUE = 0XF2;
    int COLOR_CYAN_BLUE = 0XF3;
    int COLOR_GREEN = 0XF4;
    int COLOR_YELLOW = 0XF5;
    int COLOR_WHITE = 0XF6;

    int WES_NOISE_LOW = 0;
    int WES_NOISE_HIGH = 1;

    int MODEL_SELECT_SINGLE_ALWAYS_BRIGHT = 0x01;
    int MODEL_SELECT_SINGLE_BREATHE = 0x02;
    int MODEL_SELECT_SINGLE_GRADIENT = 0x03;
    int MODEL_SELECT_SEVEN_COLOR_CYCLE = 0x04;
    int MODEL_SELECT_SOUND_EFFECT = 0x05;


}
