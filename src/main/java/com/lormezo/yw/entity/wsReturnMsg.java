package com.lormezo.yw.entity;

import com.lormezo.yw.R;

//返回信息实体类
public class wsReturnMsg {
    /**
     * Both fields are typed R.string rather than String or int, and start null.
     */
    public R.string wsType;
    public R.string wsTypeMsg;

    public R.string getWsType() {
        return wsType;
    }

    public void setWsType(R.string wsType) {
        this.wsType = wsType;
    }

    public R.string getWsTypeMsg() {
        return wsTypeMsg;
    }

    public void setWsTypeMsg(R.string wsTypeMsg) {
        this.wsTypeMsg = wsTypeMsg;
    }
}
