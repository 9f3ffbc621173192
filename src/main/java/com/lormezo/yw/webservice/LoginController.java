/*
 * Prepares the login call: the phone argument goes under wsLoginName, not a tel key, and password
 * under wsUserPass; rem is added too, all before the inherited getData runs.
 */
package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

/**
 * 登录Controller 输入登录名和密码登录
 * 
 * 
 */
public class LoginController extends BasicWebService {
	public LoginController(Context context, OnDataGetListener mListener) {
		super(context, mListener);
	}

	public void getData(String phone, String password, String rem) {
		url = HttpConfig.login_url;
		method = HttpConfig.login_method;
		// 这里可以写入需要上传的参数
		params.put("wsLoginName", phone);
		params.put("wsUserPass", password);
		params.put("rem", rem);
		super.getData();
	}
}
