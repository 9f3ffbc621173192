/*
 * Groups the string attributes of one hardware record in private fields, so callers can read and
 * write them only through the getter and setter pairs. No method converts, validates or links
 * values: each setter stores its argument as given, and each getter returns it, or null until it
 * is set. The wsType and wsTypeMsg pair matches the one the other entity classes here carry.
 */
package com.lormezo.yw.entity;

public class wsHardware {
    private String Hid;
    private String Hsn;
    private String LoginName;
    private String Hrem;
    private String Hsx;
    private String Hactivation;
    private String Hbatch;
    private String Hsim;
    /**
     * EndTime and StrEndTime are separate fields, and setting one leaves the other unchanged, so
     * code that updates one must set the other itself.
     */
    private String EndTime;
    private String StrEndTime;
    /**
     * Htype and type are distinct fields with their own accessors, and getType never reads Htype.
     */
    private String Htype;
    private String type;
    private String wsType;
    private String wsTypeMsg;

    public String getHid() {
        return Hid;
    }

    public void setHid(String hid) {
        Hid = hid;
    }

    public String getHsn() {
        return Hsn;
    }

    public void setHsn(String hsn) {
        Hsn = hsn;
    }

    public String getLoginName() {
        return LoginName;
    }

    public void setLoginName(String loginName) {
        LoginName = loginName;
    }

    public String getHrem() {
        return Hrem;
    }

    public void setHrem(String hrem) {
        Hrem = hrem;
    }

    public String getHsx() {
        return Hsx;
    }

    public void setHsx(String hsx) {
        Hsx = hsx;
    }

    public String getHactivation() {
        return Hactivation;
    }

    public void setHactivation(String hactivation) {
        Hactivation = hactivation;
    }

    public String getHbatch() {
        return Hbatch;
    }

    public void setHbatch(String hbatch) {
        Hbatch = hbatch;
    }

    public String getHsim() {
        return Hsim;
    }

    public void setHsim(String hsim) {
        Hsim = hsim;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getStrEndTime() {
        return StrEndTime;
    }

    public void setStrEndTime(String strEndTime) {
        StrEndTime = strEndTime;
    }

    public String getHtype() {
        return Htype;
    }

    public void setHtype(String htype) {
        Htype = htype;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
