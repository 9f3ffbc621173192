/*
 * Prepares the login_by_tel call, sending wsUserTel and rem instead of the login name and password
 * pair that LoginController sends; super.getData() runs after url and method are set.
 */
package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

/**
 * 通过手机登录
 * 
 */
public class LoginByTelController extends BasicWebService {
	public LoginByTelController(Context context, OnDataGetListener mListener) {
		super(context, mListener);
	}

	public void getData(String wsUserTel, String rem) {
		url = HttpConfig.login_by_tel_url;
		method = HttpConfig.login_by_tel_method;
		// 这里可以写入需要上传的参数
		params.put("wsUserTel", wsUserTel);
		params.put("rem", rem);
		super.getData();
	}
}
