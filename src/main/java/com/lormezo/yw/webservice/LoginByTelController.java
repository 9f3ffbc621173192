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
		url = "http://203.0.113.10/AppService.asmx?op=wsGetUserByUserTel";
		method = "wsGetUserByUserTel";
		// 这里可以写入需要上传的参数
		params.put("wsUserTel", wsUserTel);
		params.put("rem", rem);
		super.getData();
	}
}
