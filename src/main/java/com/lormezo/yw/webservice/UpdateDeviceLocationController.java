/*
 * Prepares the update_device_location call: loginname is sent as wsLoginName, wsSn and wsSx
 * unchanged, and rem under the key wsRem, with url and method set before the inherited getData is
 * called.
 */
package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

public class UpdateDeviceLocationController extends BasicWebService {
	public UpdateDeviceLocationController(Context context,
			OnDataGetListener mListener) {
		super(context, mListener);
	}

	public void getData(String loginname, String wsSn, String wsSx, String rem) {
		url = HttpConfig.update_device_location_url;
		method = HttpConfig.update_device_location_method;
		// 这里可以写入需要上传的参数
		params.put("wsLoginName", loginname);
		params.put("wsSn", wsSn);
		params.put("wsSx", wsSx);
		params.put("wsRem", rem);
		super.getData();
	}
}
