/*
 * Carries the same wsType and wsTypeMsg pair as wsAddDevice, as two public string fields that
 * default to null.
 */
package com.lormezo.yw.entity;

//返回信息实体类
public class wsReturnMsg {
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
