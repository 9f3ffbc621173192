/*
 * Receives a web request's result, split into success and failure paths.
 */
package com.lormezo.yw.webservice.basic;

public interface OnDataGetListener {
	public void onGetDataSuccesed(ResponseEntity result);
	public void onGetDataFailed(ResponseEntity result);
	
}
