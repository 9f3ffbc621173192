/*
 * Holds a wsType and wsTypeMsg string pair in public fields with plain accessors; nothing is
 * checked, so both start null.
 */
package com.lormezo.yw.entity;

public class wsAddDevice {
    public String wsType;
    public String wsTypeMsg;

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
