/*
 * Prepares the contacts_setting call: url and method come from HttpConfig and the tel argument is
 * stored under the key wsUserTel before super.getData() runs.
 */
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
		url = HttpConfig.contacts_setting_url;
		method = HttpConfig.contacts_setting_method;
		params.put("wsUserTel", tel);
		super.getData();
	}
}
