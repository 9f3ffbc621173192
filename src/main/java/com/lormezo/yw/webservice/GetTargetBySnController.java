package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

/**
 * 获取设备信息
 * 
 */
public class GetTargetBySnController extends BasicWebService {
	public GetTargetBySnController(Context context, OnDataGetListener mListener) {
		super(context, mListener);
	}

	public void getData(String wsSn) {
		url = "http://203.0.113.10/AppService.asmx?op=wsGetTargetBySn";
		method = "wsGetTargetBySn";
		// 这里可以写入需要上传的参数
		params.put("wsSn", wsSn);
		super.getData();
	}

}
