/*
 * Prepares the get_manage_device call; the argument called name goes into params under the key
 * wsLoginName, and super.getData() runs after url and method are set.
 */
package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

public class GetManageDeviceListContoller extends BasicWebService {
	public GetManageDeviceListContoller(Context context,
			OnDataGetListener mListener) {
		super(context, mListener);
	}

	public void getData(String name) {
		url = HttpConfig.get_manage_device_url;
		method = HttpConfig.get_manage_device_method;
		params.put("wsLoginName", name);
		super.getData();
	}
}
