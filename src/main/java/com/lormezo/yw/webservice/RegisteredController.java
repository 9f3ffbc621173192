/*
 * Prepares the register call: Gson turns the wsUser object into one JSON string sent as the single
 * wsUser param.
 */
package com.lormezo.yw.webservice;

import android.content.Context;

import com.google.gson.Gson;
import com.lormezo.yw.entity.wsUser;
import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

public class RegisteredController extends BasicWebService {
	public RegisteredController(Context context, OnDataGetListener mListener) {
		super(context, mListener);
	}

	public void getData(wsUser user) {
		url = HttpConfig.register_url;
		method = HttpConfig.register_method;
		Gson gson = new Gson();
		// 这里可以写入需要上传的参数
		params.put("wsUser", gson.toJson(user));
		super.getData();
	}
}
