/*
 * Holds one user account as public fields, mostly strings plus four int fields: wsUserId,
 * wsUserTelCp, wsUserType and wsPassTry. Getters and setters only pass values through. Because the
 * fields are public, other code can also read or write them directly without the accessors.
 */
package com.lormezo.yw.entity;

//用户实体
public class wsUser {
    /**
     * The int fields default to 0 rather than null, so a fresh object cannot tell an unset id from
     * an id of 0.
     */
    public int wsUserId;
    public String wsLoginName;
    public String wsUserName;
    public String wsUserJob;
    public String wsUserIn;
    public String wsUserTel;
    public int wsUserTelCp;
    public String wsUserPass;
    public String wsUserLimit;
    public int wsUserType;
    /**
     * wsPassTime and wsLoginTime are stored as strings, so the class does no date parsing or
     * arithmetic on them.
     */
    public String wsPassTime;
    /**
     * wsPassTry is a plain int with no bounds: setWsPassTry accepts any value, including
     * negatives, and nothing here increments or resets it.
     */
    public int wsPassTry;
    public String wsLoginTime;
    /**
     * wsSN and wsJIHUO are stored as given, with no link to any hardware object.
     */
    public String wsSN;
    public String wsJIHUO;

    public int getWsUserId() {
        return wsUserId;
    }

    public void setWsUserId(int wsUserId) {
        this.wsUserId = wsUserId;
    }

    public String getWsLoginName() {
        return wsLoginName;
    }

    public void setWsLoginName(String wsLoginName) {
        this.wsLoginName = wsLoginName;
    }

    public String getWsUserName() {
        return wsUserName;
    }

    public void setWsUserName(String wsUserName) {
        this.wsUserName = wsUserName;
    }

    public String getWsUserJob() {
        return wsUserJob;
    }

    public void setWsUserJob(String wsUserJob) {
        this.wsUserJob = wsUserJob;
    }

    public String getWsUserIn() {
        return wsUserIn;
    }

    public void setWsUserIn(String wsUserIn) {
        this.wsUserIn = wsUserIn;
    }

    public String getWsUserTel() {
        return wsUserTel;
    }

    public void setWsUserTel(String wsUserTel) {
        this.wsUserTel = wsUserTel;
    }

    public int getWsUserTelCp() {
        return wsUserTelCp;
    }

    public void setWsUserTelCp(int wsUserTelCp) {
        this.wsUserTelCp = wsUserTelCp;
    }

    public String getWsUserPass() {
        return wsUserPass;
    }

    public void setWsUserPass(String wsUserPass) {
        this.wsUserPass = wsUserPass;
    }

    public String getWsUserLimit() {
        return wsUserLimit;
    }

    public void setWsUserLimit(String wsUserLimit) {
        this.wsUserLimit = wsUserLimit;
    }

    public int getWsUserType() {
        return wsUserType;
    }

    public void setWsUserType(int wsUserType) {
        this.wsUserType = wsUserType;
    }

    public String getWsPassTime() {
        return wsPassTime;
    }

    public void setWsPassTime(String wsPassTime) {
        this.wsPassTime = wsPassTime;
    }

    public int getWsPassTry() {
        return wsPassTry;
    }

    public void setWsPassTry(int wsPassTry) {
        this.wsPassTry = wsPassTry;
    }

    public String getWsLoginTime() {
        return wsLoginTime;
    }

    public void setWsLoginTime(String wsLoginTime) {
        this.wsLoginTime = wsLoginTime;
    }

    public String getWsSN() {
        return wsSN;
    }

    public void setWsSN(String wsSN) {
        this.wsSN = wsSN;
    }

    public String getWsJIHUO() {
        return wsJIHUO;
    }

    public void setWsJIHUO(String wsJIHUO) {
        this.wsJIHUO = wsJIHUO;
    }

}
