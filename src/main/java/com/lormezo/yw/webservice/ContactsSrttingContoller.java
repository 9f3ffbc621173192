package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

public class ContactsSrttingContoller extends BasicWebService {
	public ContactsSrttingContoller(Context context,
			OnDataGetListener mListener) {
		super(context, mListener);
	}

	public void getData(String tel) {
		url = "http://203.0.113.10/AppService.asmx?op=wsGetLianXiByUserTel";
		method = "wsGetLianXiByUserTel";
		params.put("wsUserTel", tel);
		super.getData();
	}
}
