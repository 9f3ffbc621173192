/*
 * Prepares the update_app call with the caller's tel as wsTel; wsType is always the literal string
 * "1", so callers cannot choose it.
 */
package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

public class UpdateAppController extends BasicWebService {
	public UpdateAppController(Context context, OnDataGetListener mListener) {
		super(context, mListener);
	}

	public void getData(String tel) {
		url = HttpConfig.update_app_url;
		method = HttpConfig.update_app_method;
		// 这里可以写入需要上传的参数
		params.put("wsTel", tel);
		params.put("wsType", "1");
		super.getData();
	}

}
