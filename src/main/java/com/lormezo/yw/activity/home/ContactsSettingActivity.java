/*
 * Manages the devices linked to one contact user: it shows the contact's phone number and linked
 * devices, links more devices from the logged-in user's managed list, unlinks devices, and opens a
 * device's settings. onCreate reads the "userId" and "contactTel" extras and loads the linked list
 * into contactData. A click on the check-device layout loads the managed list into manageData,
 * then shows a popup where already-linked devices are tagged. Save sends one add request per
 * device marked "isAdd" = "1", and the linked list reloads after the last pending add succeeds.
 * Both lists hold one map per device, and each map carries the "Hsn" key.
 */
package com.lormezo.yw.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lormezo.yw.MyApplication;
import com.lormezo.yw.R;
import com.lormezo.yw.activity.basic.BasicActivity;
import com.lormezo.yw.activity.device.DeviceSetting;
import com.lormezo.yw.adapter.AddContactsDeviceAdapter;
import com.lormezo.yw.adapter.ContactsSettingAdapter;
import com.lormezo.yw.util.JsonUtil;
import com.lormezo.yw.util.PreferencesUtil;
import com.lormezo.yw.util.Utils;
import com.lormezo.yw.view.PSAlertView;
import com.lormezo.yw.webservice.AddContactDeviceController;
import com.lormezo.yw.webservice.DeleteContactDeviceController;
import com.lormezo.yw.webservice.GetContactDeviceListContoller;
import com.lormezo.yw.webservice.GetManageDeviceListContoller;
import com.lormezo.yw.webservice.basic.OnDataGetListener;
import com.lormezo.yw.webservice.basic.ResponseEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class ContactsSettingActivity extends BasicActivity {

	private String userId;
	private String contactTel;

	private Context context;

	private TextView contacts_setting_phone;// 亲情用户联系方式
	private TextView contacts_setting_device_num;// 设备数量的显示
	private LinearLayout layout_check_device;// 检索设备布局
	private ListView lv_contact_device_list;
	private ContactsSettingAdapter adapter;
	/**
	 * Linked devices, one map per entry with "Hsn" and "Hrem"; it stays null until the first
	 * successful load, then is cleared and refilled in place.
	 */
	private List<HashMap<String, Object>> contactData;
	/**
	 * Non-null only from initPopupWindow until the popup is dismissed, because the dismiss
	 * listener sets it back to null; getPopupWindow uses this to toggle.
	 */
	PopupWindow popupWindow = null;
	private Button btn_save;

	private ListView lv_device_list;
	/**
	 * Managed devices, rebuilt by getManageDeviceListListener; initPopView writes the "isAdd" and
	 * "tag" flags into these same maps.
	 */
	private List<HashMap<String, Object>> manageData;
	private AddContactsDeviceAdapter addContactsDeviceAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts_setting);
		MyApplication.getInstance().addActivity(this);
		context = this;
		initTitle();
		initView();
		// The launcher must pass a bundle holding both keys, since getExtras() is used without a
		// null check and gotoPage adds no extras for a null bundle.
		userId = getIntent().getExtras().getString("userId");
		contactTel = getIntent().getExtras().getString("contactTel");
		contacts_setting_phone.setText(contactTel);

		// Results arrive asynchronously in getContactDeviceListListener, which fills the count
		// text and the list.
		getContactDeviceListController(userId);

	}

	/**
	 * 初始化Title
	 */
	public void initTitle() {
		super.initTitle(findViewById(R.id.title_bar));
		setBackLayoutShow();
		setBackIconShow();
		setBackTextShow();
		setTitleShow();
		setTitleText(getResources().getString(R.string.contacts_setting));
		setHomeLayoutHide();
		setBackTextHide();
	}

	private void initView() {
		contacts_setting_phone = (TextView) findViewById(R.id.contacts_setting_phone);
		contacts_setting_device_num = (TextView) findViewById(R.id.contacts_setting_device_num);
		layout_check_device = (LinearLayout) findViewById(R.id.layout_check_device);
		lv_contact_device_list = (ListView) findViewById(R.id.lv_contact_device_list);
		// The activity itself is the listener, so the click ends up in onClick below.
		layout_check_device.setOnClickListener(this);
	}

	/**
	 * The size is the screen minus fixed pixels, e.g. 1080x1920 gives 1065x1570. The window behind
	 * is dimmed to 0.7 alpha until the popup is dismissed, which restores 1.
	 */
	protected void initPopupWindow() {

		View popupWindow_view = LayoutInflater.from(this).inflate(
				R.layout.check_device_popwindow, null);
		initPopView(popupWindow_view);
		WindowManager windowManager = getWindowManager();
		Display d = windowManager.getDefaultDisplay();
		popupWindow = new PopupWindow(popupWindow_view, d.getWidth() - 15,
				d.getHeight() - 350, true);

		popupWindow.setAnimationStyle(R.style.pop_animstyle);
		// Every dismissal (back key, outside touch, closePopupWindow) clears the field and
		// restores the window.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				popupWindow = null;
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.7f;
		getWindow().setAttributes(lp);

		// A touch that reaches the popup's root view closes it; returning false leaves the event
		// unconsumed.
		popupWindow_view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				closePopupWindow();
				return false;
			}
		});
		popupWindow.showAtLocation(popupWindow_view, Gravity.CENTER, 0, 0);
	}

	/**
	 * Acts as a toggle: a second successful managed-list load while a popup is open closes it
	 * instead of opening another.
	 */
	private void getPopupWindow() {
		if (null != popupWindow) {
			closePopupWindow();
		} else {
			initPopupWindow();
		}
	}

	private void closePopupWindow() {

		// The popup's dismiss listener clears the field and restores the window.
		if (null != popupWindow && popupWindow.isShowing()) {

			popupWindow.dismiss();
		}
	}

	/**
	 * Must run after manageData is loaded, because it iterates that list without a null check.
	 */
	private void initPopView(View pop) {

		btn_save = (Button) pop.findViewById(R.id.btn_save);
		lv_device_list = (ListView) pop.findViewById(R.id.lv_device_list);

		btn_save.setOnClickListener(this);
		// Every managed device starts as not tagged and not selected, so flags from an earlier
		// popup do not carry over; addContactsDeviceController later sends only entries whose
		// "isAdd" is "1".
		for (int i = 0; i < manageData.size(); i++) {
			manageData.get(i).put("isAdd", "0");
			manageData.get(i).put("tag", "0");
		}

		// contactData stays null while the linked list has not loaded; then nothing is marked.
		for (int i = 0; contactData != null && i < contactData.size(); i++) {
			HashMap<String, Object> map = contactData.get(i);
			for (int j = 0; j < manageData.size(); j++) {
				// Tags devices already linked, matched by "Hsn". For example, with managed A, B, C
				// and linked B, only B gets "tag" = "1".
				if (manageData.get(j).get("Hsn").equals(map.get("Hsn"))) {
					manageData.get(j).put("tag", "1");
				}
			}
		}

		addContactsDeviceAdapter = new AddContactsDeviceAdapter(context,
				R.layout.add_contact_device_item, manageData);
		lv_device_list.setAdapter(addContactsDeviceAdapter);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_check_device:
			getManageListController(PreferencesUtil.getLoginName(context));
			break;
		// The popup is dismissed first, which restores the window alpha and clears the field, and
		// then the add requests are sent from manageData.
		case R.id.btn_save:
			closePopupWindow();
			addContactsDeviceController();
			break;
		default:
			break;
		}
	}

	/**
	 * Asks for the devices managed by the stored login name; the reply goes to
	 * getManageDeviceListListener.
	 */
	private void getManageListController(String wsLoginName) {
		startProgressBar();
		GetManageDeviceListContoller controller = new GetManageDeviceListContoller(
				this, getManageDeviceListListener);
		controller.getData(wsLoginName);
	}

	/**
	 * Parses property 0 as a JSON array of device objects. The first object's "wsType" decides
	 * success: "true" (case-insensitive) opens the popup, and anything else shows "wsTypeMsg". An
	 * empty array makes get(0) throw, and the catch only logs it, so no popup or message appears.
	 */
	OnDataGetListener getManageDeviceListListener = new OnDataGetListener() {

		@Override
		public void onGetDataSuccesed(ResponseEntity status) {
			stopProgressBar();
			SoapObject object = status.getObject();
			String result = object.getProperty(0).toString();
			if (manageData == null) {
				manageData = new ArrayList<HashMap<String, Object>>();
			} else {
				manageData.clear();
			}
			try {
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject j = jsonArray.getJSONObject(i);
					HashMap<String, Object> map = JsonUtil.parseJsonFinal(j
							.toString());// JSON解析
					manageData.add(map);
				}
				HashMap<String, Object> firstMap = manageData.get(0);
				if (Boolean.parseBoolean(firstMap.get("wsType").toString())) {
					getPopupWindow();
				} else {
					toastMsg(context, firstMap.get("wsTypeMsg").toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onGetDataFailed(ResponseEntity status) {
			stopProgressBar();
		}
	};

	private void getContactDeviceListController(String userId) {
		startProgressBar();
		GetContactDeviceListContoller controller = new GetContactDeviceListContoller(
				this, getContactDeviceListListener);
		controller.getData(userId);
	}

	/**
	 * Same parsing as the managed list. On success the count is the number of array entries and a
	 * new adapter is built over contactData. A false "wsType" shows 0 and the message. An empty
	 * array throws at get(0), which is only logged, so the count and list stay unchanged.
	 */
	OnDataGetListener getContactDeviceListListener = new OnDataGetListener() {

		@Override
		public void onGetDataSuccesed(ResponseEntity status) {
			stopProgressBar();

			SoapObject object = status.getObject();
			String result = object.getProperty(0).toString();

			if (contactData == null) {
				contactData = new ArrayList<HashMap<String, Object>>();
			} else {
				contactData.clear();
			}
			try {
				JSONArray jsonArray = new JSONArray(result);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject j = jsonArray.getJSONObject(i);
					HashMap<String, Object> map = JsonUtil.parseJsonFinal(j
							.toString());// JSON解析
					contactData.add(map);
				}
				HashMap<String, Object> firstMap = contactData.get(0);
				if (Boolean.parseBoolean(firstMap.get("wsType").toString())) {
					// For example, three array entries give "3台".
					contacts_setting_device_num.setText(contactData.size()
							+ "台");
					adapter = new ContactsSettingAdapter(
							ContactsSettingActivity.this,
							R.layout.contacts_setting_lv_item, contactData,
							contactSettingOnClickListener);
					lv_contact_device_list.setAdapter(adapter);
				} else {
					contacts_setting_device_num.setText("0" + "台");
					toastMsg(context, firstMap.get("wsTypeMsg").toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onGetDataFailed(ResponseEntity status) {
			stopProgressBar();
		}
	};

	/**
	 * The index refers to contactData at the moment the request is sent; it is also captured by
	 * the listener and used for removal.
	 */
	private void deleteContactsDeviceController(int position) {
		startProgressBar();
		DeleteContactDeviceController controller = new DeleteContactDeviceController(
				context, deleteContactsDeviceListener(position));
		controller.getData(userId, contactData.get(position).get("Hsn")
				.toString());
	}

	/**
	 * This reply is parsed as a single JSON object, not an array. On success the captured index is
	 * removed from contactData and the adapter and count are refreshed; on failure the list is
	 * left as it is.
	 */
	public OnDataGetListener deleteContactsDeviceListener(final int position) {
		return new OnDataGetListener() {

			@Override
			public void onGetDataSuccesed(ResponseEntity status) {
				stopProgressBar();
				SoapObject object = status.getObject();
				String result = object.getProperty(0).toString();

				HashMap<String, Object> returnMap = JsonUtil
						.parseJsonFinal(result);

				if (Boolean.parseBoolean(returnMap.get("wsType").toString())) {
					contactData.remove(position);
					adapter.setData(contactData);
					adapter.notifyDataSetChanged();
					contacts_setting_device_num.setText(contactData.size()
							+ "台");
				} else {
					Utils.toastMsg(context,
							returnMap.get("wsTypeMsg").toString());
				}

			}

			@Override
			public void onGetDataFailed(ResponseEntity status) {
				stopProgressBar();
			}
		};
	}

	/**
	 * Sends one independent request per selected device, each with its own progress start and its
	 * own index-bound listener. If nothing is marked "1", no request is sent and no progress bar
	 * starts.
	 */
	private void addContactsDeviceController() {

		for (int i = 0; i < manageData.size(); i++) {
			if (manageData.get(i).get("isAdd").equals("1")) {
				startProgressBar();
				AddContactDeviceController controller = new AddContactDeviceController(
						context, addContactsDeviceListener(i));
				controller.getData(userId, manageData.get(i).get("Hsn")
						.toString());
			}
		}
	}

	public OnDataGetListener addContactsDeviceListener(final int position) {
		return new OnDataGetListener() {

			@Override
			public void onGetDataSuccesed(ResponseEntity status) {
				stopProgressBar();
				SoapObject object = status.getObject();
				String result = object.getProperty(0).toString();

				HashMap<String, Object> returnMap = JsonUtil
						.parseJsonFinal(result);

				if (Boolean.parseBoolean(returnMap.get("wsType").toString())) {
					// "2" marks a device as added, so it no longer counts as pending. For example,
					// with two devices marked, the first success leaves one "1" and nothing
					// reloads; the second leaves zero, which reloads the linked list and shows the
					// message once. A failed add keeps its "1", so in that batch the reload does
					// not run.
					manageData.get(position).put("isAdd", "2");
					// count devices still waiting to be added
					int isAddCount = 0;
					for (int i = 0; i < manageData.size(); i++) {
						if ("1".equals(manageData.get(i).get("isAdd"))) {
							isAddCount++;
						}
					}
					if (isAddCount == 0) {
						getContactDeviceListController(userId);
						Utils.toastMsg(context,
								returnMap.get("wsTypeMsg").toString());
					}
				} else {
					Utils.toastMsg(context,
							returnMap.get("wsTypeMsg").toString());
				}

			}

			@Override
			public void onGetDataFailed(ResponseEntity status) {
				stopProgressBar();
			}
		};
	}

	/**
	 * Row callbacks from the linked-device list. The scan icon opens DeviceSetting with "SN" = Hsn
	 * and "location" = Hrem. The delete icon asks for confirmation before sending the delete
	 * request.
	 */
	private ContactsSettingAdapter.MyClickListener contactSettingOnClickListener = new ContactsSettingAdapter.MyClickListener() {
		@Override
		public void myOnClick(final int position, View v) {

			switch (v.getId()) {
			case R.id.image_scan:
				Bundle b = new Bundle();
				b.putString("SN", contactData.get(position).get("Hsn")
						.toString());
				b.putString("location",
						contactData.get(position).get("Hrem").toString());
				DeviceSetting.gotoPage(context, b);
				break;
			case R.id.image_delete:
				PSAlertView.showAlertView(ContactsSettingActivity.this, "删除",
						"是否删除此设备", "确定", new PSAlertView.OnAlertViewClickListener() {

							@Override
							public void OnAlertViewClick() {
								deleteContactsDeviceController(position);
							}
						}, new String[] { "取消" }, null);
				break;
			default:
				break;
			}

		}

	};

	/**
	 * With a null bundle the activity starts without extras, which onCreate cannot handle.
	 */
	public static void gotoPage(Context context, Bundle bundle) {
		Intent in = new Intent(context, ContactsSettingActivity.class);
		if (bundle != null)
			in.putExtras(bundle);
		context.startActivity(in);
	}
}
