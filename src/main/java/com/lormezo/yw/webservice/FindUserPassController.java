/*
 * Prepares the find_user_pass call: url and method from HttpConfig, then wsLoginName, wsUserName,
 * wsUserTel and rem in params; the key is rem, not wsRem, and super.getData() comes last.
 */
package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

public class FindUserPassController extends BasicWebService {
	public FindUserPassController(Context context, OnDataGetListener mListener) {
		super(context, mListener);
	}

	public void getData(String wsLoginName, String wsUserName,
			String wsUserTel, String rem) {
		url = HttpConfig.find_user_pass_url;
		method = HttpConfig.find_user_pass_method;
		params.put("wsLoginName", wsLoginName);
		params.put("wsUserName", wsUserName);
		params.put("wsUserTel", wsUserTel);
		params.put("rem", rem);
		super.getData();
	}
}
