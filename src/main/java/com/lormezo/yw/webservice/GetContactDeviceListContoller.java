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
		url = "http://203.0.113.10/AppService.asmx?op=wsGetSheBeiListByUserId";
		method = "wsGetSheBeiListByUserId";
		params.put("wsUserId", wsUserId);
		super.getData();
	}
}
