/*
 * Prepares the get_device_type_list call: url and method come from HttpConfig and the login name
 * is stored under wsLoginName before the inherited getData is invoked.
 */
package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

public class GetDeviceTypeListController extends BasicWebService {
	public GetDeviceTypeListController(Context context,
			OnDataGetListener mListener) {
		super(context, mListener);
	}

	public void getData(String wsLoginName) {
		url = HttpConfig.get_device_type_list_url;
		method = HttpConfig.get_device_type_list_method;
		params.put("wsLoginName", wsLoginName);
		super.getData();
	}
}
