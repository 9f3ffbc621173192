/*
 * Prepares a call to HttpConfig's delete_contact endpoint, whose method name is wsDeleteUserMan;
 * the single wsUserId value is put into params before super.getData() runs.
 */
package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

public class DeleteUserManController extends BasicWebService {
	public DeleteUserManController(Context context, OnDataGetListener mListener) {
		super(context, mListener);
	}

	public void getData(String wsUserId) {
		url = HttpConfig.delete_contact_url;
		method = HttpConfig.delete_contact_method;
		params.put("wsUserId", wsUserId);
		super.getData();
	}
}
