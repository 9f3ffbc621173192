package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

public class UpdateAppClientidController extends BasicWebService {
	public UpdateAppClientidController(Context context,
			OnDataGetListener mListener) {
		super(context, mListener);
	}

	public void getData(String tel, String clientid) {
		url = "http://203.0.113.10/AppService.asmx?op=wsUpdateAppClientid";
		method = "wsUpdateAppClientid";

		// 这里可以写入需要上传的参数
		params.put("wsTel", tel);
		params.put("wsClientid", clientid);
		super.getData();
	}

}
