/*
 * Small helpers shared across screens: toasts that can be shown from any thread, format checks for
 * email and phone input, the app version, and byte helpers for the Bluetooth frames. The byte
 * helpers include the CRC that MicSoundData appends.
 */
package com.britezo.godoxmic.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.britezo.godoxmic.MyApp;

import java.util.regex.Pattern;

public class ToolUtil {

    /**
     * Requires a local part, an @, and a domain whose last label follows a dot and has at least
     * two letters. A domain without a dot fails.
     */
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    // Digits only, as long as a number can be without its country code (at most 15 in E.164).
    private static final Pattern MOBILE = Pattern.compile("^\\d{5,15}$");
    // Mainland China: 11 digits starting 13 to 19.
    private static final Pattern MOBILE_CHINA = Pattern.compile("^1[3-9]\\d{9}$");

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * A short toast; may be called from any thread. Empty messages are not shown.
     */
    public static void showShort(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context is used so a pending toast does not keep an activity alive.
        Context appContext = context.getApplicationContext();
        // A toast needs a thread with a Looper. Posting to the main looper lets worker callbacks,
        // such as DownloadUtil's, call this directly.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(
                    () -> Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * A short toast over the application context.
     */
    public static void showToast(String msg) {
        showShort(MyApp.getAppContext(), msg);
    }

    public static boolean isEmail(String email) {
        // Null gives false instead of an exception.
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isMobileNOChina(String mobile) {
        return mobile != null && MOBILE_CHINA.matcher(mobile).matches();
    }

    /**
     * versionName of this app, "" when it cannot be read.
     */
    public static String getVerName(Context context) {
        try {
            String name = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName is null when the manifest sets none.
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Upper-case hex, one space between bytes ("68 04 A1"); "" for null.
     */
    public static String bytes2HexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            // Example: byte -1 (0xFF) shifted right by 4 stays -1 because the shift keeps the
            // sign. The & 0x0F mask turns it into 15, so the output is "FF".
            sb.append(HEX[(bytes[i] >> 4) & 0x0F]).append(HEX[bytes[i] & 0x0F]);
        }
        return sb.toString();
    }

    public static int toUnsignedInt(byte b) {
        // Example: (byte) 0xA7 is -89 as a Java byte, and & 0xFF turns it back into 167.
        return b & 0xFF;
    }

    /**
     * CRC-16/MODBUS (reflected polynomial 0xA001, initial value 0xFFFF) of data, returned low
     * byte first: {crc & 0xFF, crc >> 8}. "123456789" gives 0x4B37, i.e. {0x37, 0x4B}.
     */
    public static byte[] getCrc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            // b & 0xFF stops sign extension. Without it, byte 0x80 would XOR in 0xFFFFFF80 and
            // corrupt the high bits.
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                // Each bit step shifts right, and the polynomial is XORed in when the bit shifted
                // out is 1.
                if ((crc & 0x0001) != 0) {
                    crc = (crc >> 1) ^ 0xA001;
                } else {
                    crc >>= 1;
                }
            }
        }
        // Empty data returns {0xFF, 0xFF}, which is the initial value unchanged.
        return new byte[]{(byte) (crc & 0xFF), (byte) ((crc >> 8) & 0xFF)};
    }
}
