/*
 * Builds one add_contact call: getData stores the endpoint URL and method name from HttpConfig,
 * puts the four caller strings into params under keys matching their names, and only then invokes
 * the inherited getData.
 */
package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

public class AddContactController extends BasicWebService {
	public AddContactController(Context mContext, OnDataGetListener mListener) {
		super(mContext, mListener);
	}

	public void getData(String wsLoginName, String wsUserTel,
			String wsUserName, String wsRem) {
		url = HttpConfig.add_contact_url;
		method = HttpConfig.add_contact_method;
		params.put("wsLoginName", wsLoginName);
		params.put("wsUserTel", wsUserTel);
		params.put("wsUserName", wsUserName);
		params.put("wsRem", wsRem);
		super.getData();
	}
}
