/*
 * Holds one target record as public string fields: an ID, an SN, three numbered values each for
 * Temperature, Smoke and CO, a LoginName, an Stime and Etime pair, Motion and Power. The class
 * neither orders the numbered values nor checks how Stime relates to Etime. It only stores what
 * the setters or direct field writes put there.
 */
package com.lormezo.yw.entity;

//目标实体类
public class wsTarget {
    public String ID;
    public String SN;
    /**
     * The three Temperature fields, like the Smoke and CO triples below, are independent, so
     * setting Temperature1 leaves Temperature2 and Temperature3 untouched and each must be
     * assigned on its own.
     */
    public String Temperature1;
    public String Temperature2;
    public String Temperature3;
    public String Smoke1;
    public String Smoke2;
    public String Smoke3;
    public String CO1;
    public String CO2;
    public String CO3;
    public String LoginName;
    /**
     * Stime and Etime are kept as text, so any time comparison or conversion happens outside this
     * class.
     */
    public String Stime;
    public String Etime;
    public String Motion;
    public String Power;
    public String wsType;
    public String wsTypeMsg;

    public String getID() {
        return ID;
    }

    /**
     * The parameters ID, SN and CO1 to CO3 share their field names, so these setters need this. to
     * assign the field rather than the parameter.
     */
    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public String getTemperature1() {
        return Temperature1;
    }

    public void setTemperature1(String temperature1) {
        Temperature1 = temperature1;
    }

    public String getTemperature2() {
        return Temperature2;
    }

    public void setTemperature2(String temperature2) {
        Temperature2 = temperature2;
    }

    public String getTemperature3() {
        return Temperature3;
    }

    public void setTemperature3(String temperature3) {
        Temperature3 = temperature3;
    }

    public String getSmoke1() {
        return Smoke1;
    }

    public void setSmoke1(String smoke1) {
        Smoke1 = smoke1;
    }

    public String getSmoke2() {
        return Smoke2;
    }

    public void setSmoke2(String smoke2) {
        Smoke2 = smoke2;
    }

    public String getSmoke3() {
        return Smoke3;
    }

    public void setSmoke3(String smoke3) {
        Smoke3 = smoke3;
    }

    public String getCO1() {
        return CO1;
    }

    public void setCO1(String CO1) {
        this.CO1 = CO1;
    }

    public String getCO2() {
        return CO2;
    }

    public void setCO2(String CO2) {
        this.CO2 = CO2;
    }

    public String getCO3() {
        return CO3;
    }

    public void setCO3(String CO3) {
        this.CO3 = CO3;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public String getStime() {
        return Stime;
    }

    public void setStime(String stime) {
        Stime = stime;
    }

    public String getEtime() {
        return Etime;
    }

    public void setEtime(String etime) {
        Etime = etime;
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
