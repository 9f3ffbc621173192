/*
 * Prepares the change_user_pass call: url and method come from HttpConfig, then wsLoginName,
 * wsUserPass, wsNewUserPass and rem are put into params before the inherited getData runs.
 */
package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

public class ChangeUserPassController extends BasicWebService {
	public ChangeUserPassController(Context mContext,
			OnDataGetListener mListener) {
		super(mContext, mListener);
	}

	public void getData(String wsLoginName, String wsUserPass,
			String wsNewUserPass, String rem) {
		url = HttpConfig.change_user_pass_url;
		method = HttpConfig.change_user_pass_method;
		params.put("wsLoginName", wsLoginName);
		params.put("wsUserPass", wsUserPass);
		params.put("wsNewUserPass", wsNewUserPass);
		// The key is rem, not wsRem as in AddContactController.
		params.put("rem", rem);
		super.getData();
	}
}
