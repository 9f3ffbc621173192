package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

public class GetManageDeviceListContoller extends BasicWebService {
	public GetManageDeviceListContoller(Context context,
			OnDataGetListener mListener) {
		super(context, mListener);
	}

	public void getData(String name) {
		url = "http://203.0.113.10/AppService.asmx?op=wsGetSheBeiListByLoginName";
		method = "wsGetSheBeiListByLoginName";
		params.put("wsLoginName", name);
		super.getData();
	}
}
