/*
 * Lets the user register a device by entering its number, activation code and location, and sends
 * them with the stored login name through AddDeviceController. The device number can also be
 * filled from a QR scan: the scan area launches MipcaActivityCapture for a result, and
 * onActivityResult copies the returned text into the number field. The add button requires all
 * three fields to be non-empty before starting the progress bar and the request. addDeviceListener
 * shows the server's message; confirming it closes the screen on success or clears the fields on
 * failure.
 */
package com.lormezo.yw.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.example.qr_codescan.MipcaActivityCapture;
import com.lormezo.yw.MyApplication;
import com.lormezo.yw.R;
import com.lormezo.yw.activity.basic.BasicActivity;
import com.lormezo.yw.util.JsonUtil;
import com.lormezo.yw.util.PreferencesUtil;
import com.lormezo.yw.view.PSAlertView;
import com.lormezo.yw.view.PSAlertView.OnAlertViewClickListener;
import com.lormezo.yw.webservice.AddDeviceController;
import com.lormezo.yw.webservice.basic.OnDataGetListener;
import com.lormezo.yw.webservice.basic.ResponseEntity;

import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

public class AddDeviceActivity extends BasicActivity {
	private Context context;

	private EditText device_number;
	private EditText device_activation_code;
	private EditText device_location;

	private Button add_device_btn;

	private LinearLayout add_device_scan;
	private static final int SCANNING_REQUEST_CODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_device);
		MyApplication.getInstance().addActivity(this);
		context = this;

		this.initView();
		this.initTitle();
	}

	private void initView() {
		this.add_device_scan = (LinearLayout) this
				.findViewById(R.id.add_device_scan);
		this.add_device_scan.setOnClickListener(new ScanListenner());

		this.add_device_btn = (Button) this.findViewById(R.id.btn_add_device);
		this.add_device_btn.setOnClickListener(this);

		this.device_number = (EditText) this
				.findViewById(R.id.add_device_number);
		this.device_activation_code = (EditText) this
				.findViewById(R.id.add_device_activation_code);
		this.device_location = (EditText) this
				.findViewById(R.id.add_device_location);

	}

	private void initTitle() {
		super.initTitle(findViewById(R.id.title_bar));
		this.setBackLayoutShow();
		this.setBackIconShow();
		this.setBackTextShow();

		this.setTitleShow();
		this.setTitleText(getResources().getString(R.string.add_device));

		this.setHomeLayoutHide();
		this.setBackTextHide();
	}

	@Override
	public void onClick(final View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_add_device:
			// Each field must be non-null and not exactly the empty string; whitespace is not
			// trimmed, so a location of two spaces passes the check.
			if (device_location.getText() != null
					&& !device_location.getText().toString().equals("")
					&& device_number.getText() != null
					&& !device_number.getText().toString().equals("")
					&& device_activation_code.getText() != null
					&& !device_activation_code.getText().toString().equals("")) {
				addDeviceController(PreferencesUtil.getLoginName(context),
						device_number.getText().toString(), device_activation_code
								.getText().toString(), device_location
								.getText().toString());
			} else {
				this.toastMsg(this, "请完善信息");
			}
			break;
		}
	}

	/**
	 * Parses the JSON string in the reply's first SOAP property into a map; its wsType field
	 * decides success and wsTypeMsg is the alert text in either branch. The progress bar is
	 * stopped after the alert is shown, and the failure callback only stops it.
	 */
	OnDataGetListener addDeviceListener = new OnDataGetListener() {
		@Override
		public void onGetDataSuccesed(ResponseEntity status) {
			SoapObject object = status.getObject();
			String result = object.getProperty(0).toString();
			HashMap<String, Object> map = JsonUtil.parseJsonFinal(result);
			if (Boolean.parseBoolean(map.get("wsType").toString())) {
				PSAlertView.showAlertView(context, "添加设备", map
						.get("wsTypeMsg").toString(), "确认",
						new OnAlertViewClickListener() {
							@Override
							public void OnAlertViewClick() {
								((Activity)context).finish();
							}
						}, null, null);
			} else {
				PSAlertView.showAlertView(context, "添加设备", map
						.get("wsTypeMsg").toString(), "确认",
						new OnAlertViewClickListener() {
							@Override
							public void OnAlertViewClick() {
								device_number.setText(null);
								device_activation_code.setText(null);
								device_location.setText(null);
							}
						}, null, null);
			}
			stopProgressBar();
		}

		@Override
		public void onGetDataFailed(ResponseEntity status) {
			stopProgressBar();
		}

	};

	/**
	 * Starts the progress bar and the request; addDeviceListener is passed in so the reply comes
	 * back to this screen's callbacks.
	 */
	private void addDeviceController(String userName, String deviceId,
			String activationCode, String location) {
		startProgressBar();
		AddDeviceController controller = new AddDeviceController(this,
				addDeviceListener);
		controller.getData(userName, deviceId, activationCode, location);
	}

	/**
	 * Opens the scanner screen; FLAG_ACTIVITY_CLEAR_TOP means that if the scanner is already in
	 * this task, the activities above it are closed and that instance is reused instead of adding
	 * another.
	 */
	class ScanListenner implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(AddDeviceActivity.this, MipcaActivityCapture.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The result comes back in onActivityResult under SCANNING_REQUEST_CODE.
			startActivityForResult(intent, SCANNING_REQUEST_CODE);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SCANNING_REQUEST_CODE:
			// Only an OK result is used. The scanned text is read from the extra named result and
			// replaces whatever device number was typed, while any other request code or a
			// cancelled scan leaves the fields unchanged.
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				device_number.setText(bundle.getString("result"));
			}
			break;
		}
	}

	/**
	 * Starts this screen from any context, adding the bundle's extras only when a bundle is given.
	 */
	public static void gotoPage(Context context, Bundle bundle) {
		Intent in = new Intent(context, AddDeviceActivity.class);
		if (bundle != null) {
			in.putExtras(bundle);
		}
		context.startActivity(in);
	}

}
