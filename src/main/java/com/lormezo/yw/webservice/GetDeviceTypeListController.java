package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

public class GetDeviceTypeListController extends BasicWebService {
	public GetDeviceTypeListController(Context context,
			OnDataGetListener mListener) {
		super(context, mListener);
	}

	public void getData(String wsLoginName) {
		url = "http://203.0.113.10/AppService.asmx?op=wsGetSheBeiTypeListByLoginName";
		method = "wsGetSheBeiTypeListByLoginName";
		params.put("wsLoginName", wsLoginName);
		super.getData();
	}
}
