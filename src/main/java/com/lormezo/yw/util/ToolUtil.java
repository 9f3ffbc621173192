package com.lormezo.yw.util;

/**
 * Table and column names used in the SQL in OperationInfoDatabase.
 */
public class ToolUtil {
    /**
     * id
     */
    public static final String id = "_id";
    /**
     * 表名称
     */
    public static final String tablename = "MESSAGELIST";

    /**
     * 消息ID
     */
    public static final String msgid = "MSGID";

    /**
     * 电话
     */
    public static final String tel = "TEL";

    /**
     * REM描述
     */
    public static final String rem = "REM";

    /**
     * 温度描述
     */
    public static final String temperature = "TEMPERATURE";

    /**
     * 烟感描述
     */
    public static final String smoke = "SMOKE";

    /**
     * 可燃描述
     */
    public static final String co = "CO";

    /**
     * 人体描述
     */
    public static final String motion = "MOTION";

    /**
     * 电力描述
     */
    public static final String power = "POWER";

    /**
     * 缺岗描述
     */
    public static final String lost = "LOST";

    /**
     * 时间
     */
    public static final String time = "TIME";
}
