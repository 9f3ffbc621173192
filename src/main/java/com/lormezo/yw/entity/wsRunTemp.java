/*
 * Holds one row of real-time data as public string fields, where most readings sit beside
 * companion Name and Color strings. The class computes none of these companions: RecordTimeName,
 * MotionName, PowerName and every Color field stay null unless the code filling the object sets
 * them. Because the fields are public, code may skip the setters entirely, and both routes write
 * the same field.
 */
package com.lormezo.yw.entity;

//实时数据实体类
public class wsRunTemp {
    /**
     * All fields are public and start uninitialized, so an object built with the default
     * constructor reports null for each until it is assigned.
     */
    public String Id;
    /**
     * RecordTime has both a Name and a Color companion, as do Motion and Power, while Temperature,
     * Smoke and CO each have only a Color companion.
     */
    public String RecordTime;
    public String RecordTimeName;
    public String RecordTimeColor;
    /**
     * SN, Hadr and Hsx have no companions and are stored exactly as given.
     */
    public String SN;
    public String Hadr;
    public String Hsx;
    public String Temperature;
    public String TemperatureColor;
    public String Smoke;
    public String SmokeColor;
    public String CO;
    public String COColor;
    public String Motion;
    public String MotionName;
    public String MotionColor;
    public String Power;
    public String PowerName;
    public String PowerColor;
    /**
     * Alarm and Reserve are plain strings with no link to the readings above, so setting a reading
     * does not update Alarm.
     */
    public String Alarm;
    public String Reserve;
    public String wsType;
    public String wsTypeMsg;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getRecordTime() {
        return RecordTime;
    }

    public void setRecordTime(String recordTime) {
        RecordTime = recordTime;
    }

    public String getRecordTimeName() {
        return RecordTimeName;
    }

    public void setRecordTimeName(String recordTimeName) {
        RecordTimeName = recordTimeName;
    }

    public String getRecordTimeColor() {
        return RecordTimeColor;
    }

    public void setRecordTimeColor(String recordTimeColor) {
        RecordTimeColor = recordTimeColor;
    }

    public String getSN() {
        return SN;
    }

    /**
     * The parameter shadows the field SN, so this. is required for the assignment to reach the
     * field; the same holds in setCO and setCOColor.
     */
    public void setSN(String SN) {
        this.SN = SN;
    }

    public String getHadr() {
        return Hadr;
    }

    public void setHadr(String hadr) {
        Hadr = hadr;
    }

    public String getHsx() {
        return Hsx;
    }

    public void setHsx(String hsx) {
        Hsx = hsx;
    }

    public String getTemperature() {
        return Temperature;
    }

    public void setTemperature(String temperature) {
        Temperature = temperature;
    }

    public String getTemperatureColor() {
        return TemperatureColor;
    }

    public void setTemperatureColor(String temperatureColor) {
        TemperatureColor = temperatureColor;
    }

    public String getSmoke() {
        return Smoke;
    }

    public void setSmoke(String smoke) {
        Smoke = smoke;
    }

    public String getSmokeColor() {
        return SmokeColor;
    }

    public void setSmokeColor(String smokeColor) {
        SmokeColor = smokeColor;
    }

    public String getCO() {
        return CO;
    }

    public void setCO(String CO) {
        this.CO = CO;
    }

    public String getCOColor() {
        return COColor;
    }

    public void setCOColor(String COColor) {
        this.COColor = COColor;
    }

    public String getMotion() {
        return Motion;
    }

    public void setMotion(String motion) {
        Motion = motion;
    }

    public String getMotionName() {
        return MotionName;
    }

    public void setMotionName(String motionName) {
        MotionName = motionName;
    }

    public String getMotionColor() {
        return MotionColor;
    }

    public void setMotionColor(String motionColor) {
        MotionColor = motionColor;
    }

    public String getPower() {
        return Power;
    }

    public void setPower(String power) {
        Power = power;
    }

    public String getPowerName() {
        return PowerName;
    }

    public void setPowerName(String powerName) {
        PowerName = powerName;
    }

    public String getPowerColor() {
        return PowerColor;
    }

    public void setPowerColor(String powerColor) {
        PowerColor = powerColor;
    }

    public String getAlarm() {
        return Alarm;
    }

    public void setAlarm(String alarm) {
        Alarm = alarm;
    }

    public String getReserve() {
        return Reserve;
    }

    public void setReserve(String reserve) {
        Reserve = reserve;
    }

    public String getWsType() {
        return wsType;
    }

    public void setWsType(String wsType) {
        this.wsType = wsType;
    }

    public String getWsTypeMsg() {
        return wsTypeMsg;
    }

    public void setWsTypeMsg(String wsTypeMsg) {
        this.wsTypeMsg = wsTypeMsg;
    }
}
