/*
 * Collects a contact's name, mobile number and remark, checks the number, and submits them with
 * the stored login name through AddContactController. A click on the add button runs the check
 * and, if it passes, starts the progress bar and the request. The reply arrives at
 * addContactListener, which stops the progress bar and shows an alert. Confirming a success alert
 * closes the screen, while confirming a failure alert empties the three fields for another try.
 */
package com.lormezo.yw.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lormezo.yw.MyApplication;
import com.lormezo.yw.R;
import com.lormezo.yw.activity.basic.BasicActivity;
import com.lormezo.yw.util.JsonUtil;
import com.lormezo.yw.util.PreferencesUtil;
import com.lormezo.yw.util.Utils;
import com.lormezo.yw.view.PSAlertView;
import com.lormezo.yw.view.PSAlertView.OnAlertViewClickListener;
import com.lormezo.yw.webservice.AddContactController;
import com.lormezo.yw.webservice.basic.OnDataGetListener;
import com.lormezo.yw.webservice.basic.ResponseEntity;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

public class AddContactActvitiy extends BasicActivity {

	private Context context;
	private EditText et_contact_name;
	private EditText et_contact_number;
	private EditText et_remark;
	private Button btn_contact_add;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_contact_person);
		MyApplication.getInstance().addActivity(this);
		context = this;

		this.initTitle();

		this.initView();
	}

	/**
	 * Sets up the title bar inherited from BasicActivity with a back icon and the add-contact
	 * title, and hides the home area; later show and hide calls override earlier ones, so the back
	 * text ends hidden.
	 */
	private void initTitle() {
		super.initTitle(findViewById(R.id.title_bar));
		this.setBackLayoutShow();
		this.setBackIconShow();
		this.setBackTextShow();

		this.setTitleShow();
		this.setTitleText(getResources().getString(R.string.add_contact));

		this.setHomeLayoutHide();
		this.setBackIconShow();
		this.setBackTextHide();
	}

	private void initView() {
		et_contact_name = (EditText) this.findViewById(R.id.et_contact_name);
		et_contact_number = (EditText) this
				.findViewById(R.id.et_contact_number);
		et_remark = (EditText) this.findViewById(R.id.et_remark);

		btn_contact_add = (Button) this.findViewById(R.id.btn_contact_add);
		btn_contact_add.setOnClickListener(this);
	}

	@Override
	public void onClick(final View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_contact_add:
			String contactName = et_contact_name.getText().toString();
			String contactNum = et_contact_number.getText().toString();
			String remark = et_remark.getText().toString();

			// Only the number is validated, and only in its trimmed form, while the untrimmed text
			// is what gets sent; the name and remark may be empty and are sent as empty strings.
			if (!Utils.isMobile(contactNum.trim())) {
				this.toastMsg(context, "手机号输入错误，请您重新输入");
				break;
			}
			addContactController(PreferencesUtil.getLoginName(context),
					contactNum, contactName, remark);
			break;
		}
	}

	/**
	 * Reads the first property of the SOAP reply as a JSON string and parses it to a map. Its
	 * wsType is read with Boolean.parseBoolean, so only a case-insensitive "true" counts as
	 * success, and wsTypeMsg supplies the alert text in both branches.
	 */
	OnDataGetListener addContactListener = new OnDataGetListener() {
		@Override
		public void onGetDataSuccesed(ResponseEntity status) {
			stopProgressBar();
			SoapObject object = status.getObject();
			String result = object.getProperty(0).toString();

			HashMap<String, Object> map = JsonUtil.parseJsonFinal(result);
			if (Boolean.parseBoolean(map.get("wsType").toString())) {
				PSAlertView.showAlertView(context, "添加联系人", map
						.get("wsTypeMsg").toString(), "确认",
						new OnAlertViewClickListener() {
							@Override
							public void OnAlertViewClick() {
								((Activity) context).finish();
							}
						}, null, null);
			} else {
				PSAlertView.showAlertView(context, "添加联系人", map
						.get("wsTypeMsg").toString(), "确认",
						new OnAlertViewClickListener() {
							@Override
							public void OnAlertViewClick() {
								et_contact_name.setText(null);
								et_remark.setText(null);
								et_contact_number.setText(null);
							}
						}, null, null);
			}
		}

		@Override
		public void onGetDataFailed(ResponseEntity status) {
			stopProgressBar();
		}

	};

	/**
	 * Shows the progress bar before the call; both listener callbacks stop it, so each request
	 * ends with it hidden.
	 */
	private void addContactController(String wsLoginName, String wsUserTel,
			String wsUserName, String wsRem) {
		startProgressBar();
		AddContactController controller = new AddContactController(this,
				addContactListener);
		controller.getData(wsLoginName, wsUserTel, wsUserName, wsRem);
	}

	/**
	 * Starts this screen from any context, copying the given extras only when the bundle is not
	 * null.
	 */
	public static void gotoPage(Context context, Bundle bundle) {
		Intent in = new Intent(context, AddContactActvitiy.class);
		if (bundle != null) {
			in.putExtras(bundle);
		}
		context.startActivity(in);
	}
}
