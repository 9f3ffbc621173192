/*
 * Receives the ResponseEntity from one finished web service request.
 */
package com.lormezo.yw.webservice.basic;

public interface CallBack{
    public void callBack(ResponseEntity entity);
}
