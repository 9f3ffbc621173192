/*
 * Lists the contacts tied to the stored login name and lets the user open or delete one. onCreate
 * fires the list request, and getContactListListener rebuilds the shared data list from the JSON
 * array in the reply; if the first entry reports success, it binds the list to a
 * ContactListAdapter. The adapter receives handler and posts a message whose what is a row
 * position to request deletion. handler records that position and calls DeleteUserManController,
 * and deleteContactListener removes the same row on success. Tapping a row opens
 * ContactsSettingActivity with that contact's id and phone number.
 */
package com.lormezo.yw.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lormezo.yw.MyApplication;
import com.lormezo.yw.R;
import com.lormezo.yw.activity.basic.BasicActivity;
import com.lormezo.yw.adapter.ContactListAdapter;
import com.lormezo.yw.util.JsonUtil;
import com.lormezo.yw.util.PreferencesUtil;
import com.lormezo.yw.util.Utils;
import com.lormezo.yw.view.PSAlertView;
import com.lormezo.yw.view.PSAlertView.OnAlertViewClickListener;
import com.lormezo.yw.webservice.DeleteUserManController;
import com.lormezo.yw.webservice.GetLianXiListByLoginNameController;
import com.lormezo.yw.webservice.basic.OnDataGetListener;
import com.lormezo.yw.webservice.basic.ResponseEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.ksoap2.serialization.SoapObject;

public class ContactListActvitiy extends BasicActivity {
	private Context context;
	private ListView lv_Cdata_list;
	/**
	 * Holds one map per contact parsed from the server JSON. It is created on the first reply and
	 * cleared, not replaced, on later ones; the adapter, the item click and the handler all index
	 * into it.
	 */
	private List<HashMap<String, Object>> data;
	private ContactListAdapter contactListAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_list);
		MyApplication.getInstance().addActivity(this);
		context = this;

		this.initTitles();
		this.initView();

		getContactListController(PreferencesUtil.getLoginName(context));
	}

	private void initTitles() {
		super.initTitle(findViewById(R.id.title_bar));
		this.setBackLayoutShow();
		this.setTitleShow();
		this.setTitleText(getResources().getString(R.string.contact_list));

		this.setHomeLayoutHide();
		this.setBackIconShow();
		this.setBackTextHide();
	}

	private void initView() {
		lv_Cdata_list = (ListView) this.findViewById(R.id.lv_Cdata_list);
	}

	/**
	 * Called only after a successful list reply, when data holds the rows; each call builds a new
	 * adapter on the current list.
	 */
	private void initData() {
		contactListAdapter = new ContactListAdapter(context, data, handler);
		lv_Cdata_list.setAdapter(contactListAdapter);

		lv_Cdata_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The tapped row's wsUserId and wsUserTel travel to the settings screen as
						// the userId and contactTel extras.
						HashMap<String, Object> map = data.get(position);
						Bundle bundle = new Bundle();
						bundle.putString("userId", map.get("wsUserId")
								.toString());
						bundle.putString("contactTel", map.get("wsUserTel")
								.toString());
						ContactsSettingActivity.gotoPage(context, bundle);
					}
				});
	}

	/**
	 * Set by handler and read by deleteContactListener, so it must still name the deleted row when
	 * the reply arrives.
	 */
	private int position;
	// msg.what carries the list position of the contact to delete
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			position = msg.what;
			HashMap<String, Object> map = data.get(position);
			deleteContactController(map.get("wsUserId").toString());
		}
	};

	public void deleteContact(int postion) {

	}

	OnDataGetListener getContactListListener = new OnDataGetListener() {
		@Override
		public void onGetDataSuccesed(ResponseEntity status) {
			stopProgressBar();
			SoapObject object = status.getObject();
			String result = object.getProperty(0).toString();

			if (data == null) {
				data = new ArrayList<HashMap<String, Object>>();
			} else {
				data.clear();
			}

			// Each array element is parsed into its own map, and the first element's wsType
			// decides whether the list is shown or an alert closes the screen on confirm. An empty
			// array makes data.get(0) throw; that exception, like any JSON error, is caught and
			// only printed, with the progress bar already stopped.
			try {
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {
					data.add(JsonUtil.parseJsonFinal(jsonArray.getJSONObject(i)
							.toString()));
				}

				HashMap<String, Object> map = data.get(0);
				if (Boolean.parseBoolean(map.get("wsType").toString())) {
					initData();
				} else {
					PSAlertView.showAlertView(context, "联系人列表", map
							.get("wsTypeMsg").toString(), "确认",
							new OnAlertViewClickListener() {
								@Override
								public void OnAlertViewClick() {
									((Activity) context).finish();
								}
							}, null, null);
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		@Override
		public void onGetDataFailed(ResponseEntity status) {
			stopProgressBar();
		}

	};

	OnDataGetListener deleteContactListener = new OnDataGetListener() {

		@Override
		public void onGetDataSuccesed(ResponseEntity status) {
			stopProgressBar();
			SoapObject object = status.getObject();
			String result = object.getProperty(0).toString();
			HashMap<String, Object> map = JsonUtil.parseJsonFinal(result);
			// On success the row at position is removed, so deleting row 2 of five leaves four
			// rows with the old rows 3 and 4 shifted up, and the adapter is refreshed; either way
			// the server message is toasted.
			if (Boolean.parseBoolean(map.get("wsType").toString())) {
				data.remove(position);
				contactListAdapter.setData(data);
				contactListAdapter.notifyDataSetChanged();
				Utils.toastMsg(context, map.get("wsTypeMsg").toString());
			} else {
				Utils.toastMsg(context, map.get("wsTypeMsg").toString());
			}
		}

		@Override
		public void onGetDataFailed(ResponseEntity status) {
			stopProgressBar();
		}
	};

	/**
	 * Starts the progress bar and asks for the contacts of the given login name; the reply goes to
	 * getContactListListener.
	 */
	private void getContactListController(String wsLoginName) {
		startProgressBar();
		GetLianXiListByLoginNameController controller = new GetLianXiListByLoginNameController(
				this, getContactListListener);
		controller.getData(wsLoginName);
	}

	private void deleteContactController(String wsUserId) {
		startProgressBar();
		DeleteUserManController controller = new DeleteUserManController(
				context, deleteContactListener);
		controller.getData(wsUserId);
	}

	public static void gotoPage(Context context, Bundle bundle) {
		Intent in = new Intent(context, ContactListActvitiy.class);
		if (bundle != null) {
			in.putExtras(bundle);
		}
		context.startActivity(in);
	}
}
