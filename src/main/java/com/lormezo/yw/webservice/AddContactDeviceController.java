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
		url = "http://203.0.113.10/AppService.asmx?op=wsAddLianXi";
		method = "wsAddLianXi";
		params.put("wsUserId", wsUserId);
		params.put("wsSn", wsSn);
		super.getData();
	}
}
