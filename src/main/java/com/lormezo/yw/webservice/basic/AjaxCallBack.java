/*
 * Lets a callback block delivery of a finished result.
 */
package com.lormezo.yw.webservice.basic;

public interface AjaxCallBack extends CallBack {
    /**
     * 是否在返回结果前停止执行
     */
    boolean stop();
}
