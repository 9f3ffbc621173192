/*
 * Sets HttpConfig's get_contact_list URL and method, whose op is wsGetLianXiListByLoginName, and
 * puts the login name under wsLoginName before calling super.getData() with those fields set.
 */
package com.lormezo.yw.webservice;

import android.content.Context;

import com.lormezo.yw.webservice.basic.BasicWebService;
import com.lormezo.yw.webservice.basic.OnDataGetListener;

public class GetLianXiListByLoginNameController extends BasicWebService {
	public GetLianXiListByLoginNameController(Context mContext,
			OnDataGetListener mListener) {
		super(mContext, mListener);
	}

	public void getData(String wsLoginName) {
		url = HttpConfig.get_contact_list_url;
		method = HttpConfig.get_contact_list_method;
		params.put("wsLoginName", wsLoginName);
		super.getData();
	}
}
