/*
 * Persists user session details and alarm-type toggles as key-value pairs in one private
 * SharedPreferences file named by PID. Each setter opens that file, writes a single key through an
 * editor and commits it synchronously, and each getter opens the same file and reads that key with
 * a fixed fallback. String getters fall back to null, except getReceiveMode, which falls back to
 * "1". Every boolean getter falls back to true, so a toggle reads as on until it is first set to
 * false. Setters and getters are linked only through the shared key constants, so a key string
 * must not change once values have been stored.
 */
package com.lormezo.yw.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtil {

    /**
     * Name of the preferences file shared by every method; changing it makes all previously saved
     * values unreachable.
     */
    private static String PID = "lormezo";
    /**
     * Keys for the string-valued session entries, each read and written by exactly one getter and
     * setter pair.
     */
    private static String MAINSELECTTAG = "MainSelectTag";
    private static String USERJOB = "UserJob";
    private static String LOGINNAME = "LoginName";
    private static String USERTEL = "UserTel";
    private static String USERNAME = "UserName";
    private static String RECEIVEMODE = "receiveMode";

    /**
     * The smoke toggle is stored under the literal key "somke". Both the getter and the setter use
     * this constant, so saved smoke settings are found only while the value stays exactly as
     * written.
     */
    private static String SMOKE = "somke";
    private static String TEMPERATURE = "temperature";
    private static String COMBUSTIBLE = "combustible";
    private static String SHIFT = "shift";
    private static String POWER = "power";


    /**
     * 储存主界面标签
     *
     * @param MainSelectTag
     * @param context
     */
    public static void setMainSelectTag(String MainSelectTag, Context context) {
        // MODE_PRIVATE limits access to this file to the calling app.
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                PID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(MAINSELECTTAG, MainSelectTag);
        // commit writes synchronously before returning, and its boolean result is not passed back
        // to the caller.
        editor.commit();
    }


    /**
     * Returns null until setMainSelectTag has stored a value, so callers must handle the case
     * where it was never set.
     */
    public static String getMainSelectTag(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PID,
                Context.MODE_PRIVATE);
        return sharedPreferences.getString(MAINSELECTTAG, null);
    }

    /**
     * 储存登录身份
     *
     * @param UserJob
     * @param context
     */
    public static void setUserJob(String UserJob, Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                PID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(USERJOB, UserJob);
        editor.commit();
    }


    public static String getUserJob(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PID,
                Context.MODE_PRIVATE);
        // Null means no job has been saved yet; storing null through setUserJob also reads back as
        // null.
        return sharedPreferences.getString(USERJOB, null);
    }

    /**
     * 储存登录名
     *
     * @param LoginName
     * @param context
     */
    public static void setLoginName(String LoginName, Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                PID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(LOGINNAME, LoginName);
        editor.commit();
    }


    /**
     * Reads the login name that setLoginName stored in the same file, or null if none was saved.
     */
    public static String getLoginName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PID,
                Context.MODE_PRIVATE);
        return sharedPreferences.getString(LOGINNAME, null);
    }

    /**
     * 保存用户电话号码
     *
     * @param UserTel
     * @param context
     */
    public static void setUserTel(String UserTel, Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                PID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(USERTEL, UserTel);
        editor.commit();
    }


    /**
     * Gives the number saved by setUserTel, which is separate from the line number read in
     * Utils.getTel.
     */
    public static String getUserTel(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PID,
                Context.MODE_PRIVATE);
        return sharedPreferences.getString(USERTEL, null);
    }

    /**
     * 保存用户名
     *
     * @param UserName
     * @param context
     */
    public static void setUserName(String UserName, Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                PID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(USERNAME, UserName);
        editor.commit();
    }


    /**
     * Like the other string getters, returns null when the key is absent.
     */
    public static String getUserName(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PID,
                Context.MODE_PRIVATE);
        return sharedPreferences.getString(USERNAME, null);
    }

    /**
     * 保存用户接收模式设置
     *
     * @param receiveMode
     * @param context
     */
    public static void setReceiveMode(String receiveMode, Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                PID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        // Any string is accepted; nothing here limits the receive mode to particular values.
        editor.putString(RECEIVEMODE, receiveMode);
        editor.commit();
    }


    public static String getReceiveMode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PID,
                Context.MODE_PRIVATE);
        // Falls back to "1" instead of null, so an unset receive mode reads the same as an
        // explicitly stored "1".
        return sharedPreferences.getString(RECEIVEMODE, "1");
    }

    /**
     * 设置烟雾开关
     *
     * @param smoke
     * @param context
     */
    public static void setSmokeState(boolean smoke, Context context) {
        // The toggles are written with putBoolean; reading one of these keys with getString would
        // throw ClassCastException.
        SharedPreferences mySharedPreferences = context
                .getSharedPreferences(PID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(SMOKE, smoke);
        editor.commit();
    }


    public static boolean getSmokeState(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PID,
                Context.MODE_PRIVATE);
        // Defaults to true, so before setSmokeState is ever called the smoke toggle reads as
        // enabled.
        return sharedPreferences.getBoolean(SMOKE, true);
    }

    /**
     * 设置温度开关
     *
     * @param temperature
     * @param context
     */
    public static void setTemperatureState(boolean temperature, Context context) {
        SharedPreferences mySharedPreferences = context
                .getSharedPreferences(PID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(TEMPERATURE, temperature);
        editor.commit();
    }


    public static boolean getTemperatureState(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PID,
                Context.MODE_PRIVATE);
        // Follows the same on-by-default rule as smoke; only a stored false turns it off.
        return sharedPreferences.getBoolean(TEMPERATURE, true);
    }

    /**
     * 设置可燃气体开关
     *
     * @param combustible
     * @param context
     */
    public static void setCombustibleState(boolean combustible, Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                PID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(COMBUSTIBLE, combustible);
        editor.commit();
    }


    /**
     * Reads the combustible-gas toggle; an empty preference file yields true.
     */
    public static boolean getCombustibleState(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PID,
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(COMBUSTIBLE, true);
    }

    /**
     * 设置换班/缺岗开关
     *
     * @param shift
     * @param context
     */
    public static void setShiftState(boolean shift, Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                PID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(SHIFT, shift);
        editor.commit();
    }


    /**
     * The shift toggle also reads true while its key is unset.
     */
    public static boolean getShiftState(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PID,
                Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(SHIFT, true);
    }

    /**
     * 设置市电断电开关
     *
     * @param power
     * @param context
     */
    public static void setPowerState(boolean power, Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                PID, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(POWER, power);
        editor.commit();
    }


    public static boolean getPowerState(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PID,
                Context.MODE_PRIVATE);
        // POWER is the last of the five toggles, all of which default to true, so a missing key
        // reads as enabled.
        return sharedPreferences.getBoolean(POWER, true);
    }

}
