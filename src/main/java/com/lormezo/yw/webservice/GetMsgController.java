/*
 * Prepares the get_msg call: tel is sent as wsTel and location as wsjw, keys that differ from the
 * wsUserTel used elsewhere, then super.getData() runs with url and method already set.
 */
package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

/**
 * 获取短信内容
 * 
 */
public class GetMsgController extends BasicWebService {
	public GetMsgController(Context context, OnDataGetListener mListener) {
		super(context, mListener);
	}

	public void getData(String tel, String location) {
		url = HttpConfig.get_msg_url;
		method = HttpConfig.get_msg_method;
		// 这里可以写入需要上传的参数
		params.put("wsTel", tel);
		params.put("wsjw", location);
		super.getData();
	}

}
