/*
 * Prepares the get_target_by_sn call with a single wsSn param; url and method are assigned from
 * HttpConfig first so they are in place when the inherited getData is called last.
 */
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
		url = HttpConfig.get_target_by_sn_url;
		method = HttpConfig.get_target_by_sn_method;
		// 这里可以写入需要上传的参数
		params.put("wsSn", wsSn);
		super.getData();
	}

}
