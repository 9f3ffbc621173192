/*
 * Prepares the get_yan_zheng call: HttpConfig supplies url and method, the wsUserTel argument is
 * put into params under the same key, and the inherited getData is invoked last.
 */
package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

/**
 * 获取校验码
 */
public class GetYanZhengController extends BasicWebService {
	public GetYanZhengController(Context context, OnDataGetListener mListener) {
		super(context, mListener);
	}

	public void getData(String wsUserTel) {
		url = HttpConfig.get_yan_zheng_url;
		method = HttpConfig.get_yan_zheng_method;
		params.put("wsUserTel", wsUserTel);
		super.getData();
	}
}
