/*
 * Holds one message record as eleven private string fields, filled either one at a time through
 * the setters or all at once through the eleven-argument constructor. Values such as Temperature,
 * Smoke and CO stay as text, and the class never parses or compares them.
 */
package com.lormezo.yw.entity;

//信息实体类
public class wsMessage {
    private String Id;
    private String MsgId;
    private String Tel;
    private String Rem;
    private String Temperature;
    private String Smoke;
    private String CO;
    private String Motion;
    private String Power;
    private String Lost;
    private String Time;

    /**
     * Leaves every field null, so callers using it must set each value they later read.
     */
    public wsMessage() {

    }

    /**
     * Arguments are positional and all String, so passing two in the wrong order still compiles
     * but stores values in the wrong fields; the order is id, msgId, tel, rem, temperature, smoke,
     * CO, motion, power, lost, time.
     */
    public wsMessage(String id, String msgId, String tel, String rem, String temperature, String smoke, String CO, String motion, String power, String lost, String time) {
        Id = id;
        MsgId = msgId;
        Tel = tel;
        Rem = rem;
        Temperature = temperature;
        Smoke = smoke;
        // The parameter CO has the same name as the field, so this. is needed here; without it the
        // parameter would be assigned to itself and the field would stay null.
        this.CO = CO;
        Motion = motion;
        Power = power;
        Lost = lost;
        Time = time;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getMsgId() {
        return MsgId;
    }

    public void setMsgId(String msgId) {
        MsgId = msgId;
    }

    public String getTel() {
        return Tel;
    }

    public void setTel(String tel) {
        Tel = tel;
    }

    public String getRem() {
        return Rem;
    }

    public void setRem(String rem) {
        Rem = rem;
    }

    public String getTemperature() {
        return Temperature;
    }

    public void setTemperature(String temperature) {
        Temperature = temperature;
    }

    public String getSmoke() {
        return Smoke;
    }

    public void setSmoke(String smoke) {
        Smoke = smoke;
    }

    public String getCO() {
        return CO;
    }

    public void setCO(String CO) {
        this.CO = CO;
    }

    public String getMotion() {
        return Motion;
    }

    public void setMotion(String motion) {
        Motion = motion;
    }

    public String getPower() {
        return Power;
    }

    public void setPower(String power) {
        Power = power;
    }

    public String getLost() {
        return Lost;
    }

    public void setLost(String lost) {
        Lost = lost;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }
}
