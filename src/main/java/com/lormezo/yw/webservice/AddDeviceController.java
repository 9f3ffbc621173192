/*
 * Prepares the add_device call: url and method come from HttpConfig, the four arguments go into
 * params keyed by their own names, and super.getData() runs only after all of them are set.
 */
package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

public class AddDeviceController extends BasicWebService {
	public AddDeviceController(Context context, OnDataGetListener mListener) {
		super(context, mListener);
	}

	public void getData(String wsLoginName, String wsSn, String wsJihuo,
			String wsRem) {
		url = HttpConfig.add_device_url;
		method = HttpConfig.add_device_method;
		params.put("wsLoginName", wsLoginName);
		params.put("wsSn", wsSn);
		params.put("wsJihuo", wsJihuo);
		params.put("wsRem", wsRem);
		super.getData();
	}
}
