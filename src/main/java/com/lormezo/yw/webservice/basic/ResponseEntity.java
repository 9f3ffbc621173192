/*
 * Pairs an int status with the SoapObject of one service reply; until they are set, status is 0
 * and object is null.
 */
package com.lormezo.yw.webservice.basic;

import org.ksoap2.serialization.SoapObject;

/**
 * 请求结果：状态码（BasicWebService.result_*）及返回的SoapObject
 */
public class ResponseEntity {
	private int status;
	private SoapObject object;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public SoapObject getObject() {
		return object;
	}

	public void setObject(SoapObject object) {
		this.object = object;
	}
}
