/*
 * Prepares the update_check_all_device_info call, the list form of UpdateDeviceInfoController: a
 * single wsSnList string replaces wsSn, while wstype and wsTime keep the same keys, then
 * super.getData() runs.
 */
package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

public class UpdateTargetBySnListController extends BasicWebService {
	public UpdateTargetBySnListController(Context context,
			OnDataGetListener mListener) {
		super(context, mListener);
	}

	public void getData(String wsSnList, String wstype, String wsTime) {
		url = HttpConfig.update_check_all_device_info_url;
		method = HttpConfig.update_check_all_device_info_method;
		// 这里可以写入需要上传的参数
		params.put("wsSnList", wsSnList);
		params.put("wstype", wstype);
		params.put("wsTime", wsTime);
		super.getData();
	}
}
