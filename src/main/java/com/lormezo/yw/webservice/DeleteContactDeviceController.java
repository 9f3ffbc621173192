/*
 * Mirrors AddContactDeviceController with the same two keys, wsUserId and wsSn, but uses the
 * delete_contact_device URL and method from HttpConfig before calling super.getData().
 */
package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

public class DeleteContactDeviceController extends BasicWebService {
	public DeleteContactDeviceController(Context context,
			OnDataGetListener mListener) {
		super(context, mListener);
	}

	public void getData(String wsUserId, String wsSn) {
		url = HttpConfig.delete_contact_device_url;
		method = HttpConfig.delete_contact_device_method;
		params.put("wsUserId", wsUserId);
		params.put("wsSn", wsSn);
		super.getData();
	}
}
