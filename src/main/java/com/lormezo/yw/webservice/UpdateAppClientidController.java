/*
 * Prepares the update_app_clientid call with two params, wsTel and wsClientid, taken straight from
 * the arguments; url and method are set before super.getData() is invoked.
 */
package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

public class UpdateAppClientidController extends BasicWebService {
	public UpdateAppClientidController(Context context,
			OnDataGetListener mListener) {
		super(context, mListener);
	}

	public void getData(String tel, String clientid) {
		url = HttpConfig.update_app_clientid_url;
		method = HttpConfig.update_app_clientid_method;

		// 这里可以写入需要上传的参数
		params.put("wsTel", tel);
		params.put("wsClientid", clientid);
		super.getData();
	}

}
