package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

public class GetSheBeiListByUserIdController extends BasicWebService {
	public GetSheBeiListByUserIdController(Context context,
			OnDataGetListener mListener) {
		super(context, mListener);
	}

	public void getData(String wsUserId) {
		url = "http://203.0.113.10/AppService.asmx?op=wsGetSheBeiListByUserId";
		method = "wsGetSheBeiListByUserId";
		// 这里可以写入需要上传的参数
		params.put("wsUserId", wsUserId);
		super.getData();
	}

}
