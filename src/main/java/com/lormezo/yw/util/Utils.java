/*
 * Static helpers for short toasts, reading the device's line number, validating mobile numbers,
 * checking for blank strings and two fixed remappings of progress values.
 */
package com.lormezo.yw.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import java.util.regex.Pattern;

public class Utils {


    /**
     * Toast一个消息
     *
     * @param msg
     */
    public static void toastMsg(Context context, String msg) {

        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }


    /**
     * 获取手机号
     *
     * @param context
     * @return
     */
    public static String getTel(Context context) {
        TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getLine1Number can return null or an empty string; the toast informs the user, but tel
        // is still returned unchanged.
        String tel = phoneMgr.getLine1Number();
        if (isNull(tel)) {
            toastMsg(context, "未获取到本机号码，请手动输入");
        }
        return tel;
    }

    /**
     * 判断手机号码是否正确
     *
     * @param str
     * @return
     */
    public static boolean isMobile(String str) {
        // Accepts exactly 11 digits that start with 1 and have 3, 4, 5 or 8 as the second digit,
        // so "13912345678" matches while "17912345678" does not; a null str throws.
        return Pattern.compile("^[1][3458][0-9]{9}$").matcher(str).matches(); // 验证手机号
    }

    /**
     * 判断字符串是否为null、空串或"null"
     *
     * @param s
     * @return 字符串为null、空串或"null"（不区分大小写），返回true，否则返回false
     */
    public static boolean isNull(String s) {
        return s == null || s.equals("") || s.equalsIgnoreCase("null");
    }


    /**
     * 进度值转换：10与30互换
     *
     * @param i
     * @return
     */
    public static int progressTransformation(int i) {
        // Values other than 10 and 30 pass through unchanged, so 20 stays 20, and applying the
        // method twice restores the input.
        switch (i) {
            case 10:
                i = 30;
                break;
            case 30:
                i = 10;
                break;
        }
        return i;
    }


    /**
     * 进度值转换：10转30，15转20，20转10
     *
     * @param i
     * @return
     */
    public static int progressTransformation1(int i) {
        // Not its own inverse: 10 becomes 30, but 30 comes back unchanged, and 20 becomes 10.
        switch (i) {
            case 10:
                i = 30;
                break;
            case 15:
                i = 20;
                break;
            case 20:
                i = 10;
                break;
        }
        return i;
    }
}
