/*
 * Prepares the update_device_info call for one device: wsSn, wstype and wsTime go into params,
 * note the lowercase t in wstype, then super.getData() runs.
 */
package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

public class UpdateDeviceInfoController extends BasicWebService {
	public UpdateDeviceInfoController(Context context,
			OnDataGetListener mListener) {
		super(context, mListener);
	}

	public void getData(String wsSn, String wstype, String wsTime) {
		url = HttpConfig.update_device_info_url;
		method = HttpConfig.update_device_info_method;
		// 这里可以写入需要上传的参数
		params.put("wsSn", wsSn);
		params.put("wstype", wstype);
		params.put("wsTime", wsTime);
		super.getData();
	}
}
