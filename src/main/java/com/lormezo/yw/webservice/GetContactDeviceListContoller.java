/*
 * Prepares the get_contact_device_list call with wsUserId as the only param;
 * GetSheBeiListByUserIdController sets the same URL, method and key, so both classes fill
 * identical fields.
 */
package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

public class GetContactDeviceListContoller extends BasicWebService {

	public GetContactDeviceListContoller(Context context,
			OnDataGetListener mListener) {
		super(context, mListener);
	}

	public void getData(String wsUserId) {
		url = HttpConfig.get_contact_device_list_url;
		method = HttpConfig.get_contact_device_list_method;
		params.put("wsUserId", wsUserId);
		super.getData();
	}
}
