/*
 * Prepares the add_contact_device call by setting url and method from HttpConfig and putting
 * wsUserId and wsSn into params; the inherited getData is called last so these values are already
 * in place.
 */
package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

public class AddContactDeviceController extends BasicWebService {
	public AddContactDeviceController(Context context,
			OnDataGetListener mListener) {
		super(context, mListener);
	}

	public void getData(String wsUserId, String wsSn) {
		url = HttpConfig.add_contact_device_url;
		method = HttpConfig.add_contact_device_method;
		params.put("wsUserId", wsUserId);
		params.put("wsSn", wsSn);
		super.getData();
	}
}
