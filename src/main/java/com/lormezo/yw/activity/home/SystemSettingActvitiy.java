/*
 * A settings screen with five on/off switches (smoke, temperature, combustible, shift, power),
 * whose states are stored through PreferencesUtil's static getters and setters. onCreate sets the
 * layout, adds the activity to the application singleton and builds the title bar. It then calls
 * initView, which binds the five views, paints each one from its stored flag and makes the
 * activity their click listener. A click flips the stored flag, then reads it back and repaints,
 * so each button shows the value that was saved rather than a value kept in the view. gotoPage is
 * the static way other screens open it.
 */
package com.lormezo.yw.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lormezo.yw.MyApplication;
import com.lormezo.yw.R;
import com.lormezo.yw.activity.basic.BasicActivity;
import com.lormezo.yw.util.JsonUtil;
import com.lormezo.yw.util.PreferencesUtil;
import com.lormezo.yw.webservice.basic.OnDataGetListener;
import com.lormezo.yw.webservice.basic.ResponseEntity;

import java.util.HashMap;

public class SystemSettingActvitiy extends BasicActivity {

	private TextView tv_app_btn;
	private TextView tv_msg_btn;
	/**
	 * Holds the activity itself, assigned in onCreate; every preference read and write and every
	 * toast in this class passes it.
	 */
	private Context context;

	private TextView tv_smoke_btn;
	private TextView tv_temperature_btn;
	private TextView tv_combustible_btn;
	private TextView tv_shift_btn;
	private TextView tv_power_btn;

	private PreferencesUtil preferencesUtil;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.system_setting);
		// Adds this activity to the application singleton's activity list before any views are
		// touched.
		MyApplication.getInstance().addActivity(this);
		context = this;
		preferencesUtil = new PreferencesUtil();

		initTitle();
		initView();
	}

	/**
	 * The calls run in order and a later call overrides an earlier one. The back text is shown and
	 * then hidden, and the back icon is shown twice. The end state is: back layout and icon
	 * visible, back text hidden, title "系统设置" shown, home layout hidden.
	 */
	private void initTitle() {
		super.initTitle(findViewById(R.id.title_bar));
		setBackLayoutShow();
		setBackIconShow();
		setBackTextShow();
		setTitleShow();
		setTitleText("系统设置");
		setHomeLayoutHide();
		setBackIconShow();
		setBackTextHide();
	}

	private void initView() {
		tv_smoke_btn = (TextView) findViewById(R.id.tv_smoke_btn);
		tv_temperature_btn = (TextView) findViewById(R.id.tv_temperature_btn);
		tv_combustible_btn = (TextView) findViewById(R.id.tv_combustible_btn);
		tv_shift_btn = (TextView) findViewById(R.id.tv_shift_btn);
		tv_power_btn = (TextView) findViewById(R.id.tv_power_btn);

		// Paints each switch from its persisted flag before listeners are attached, so the screen
		// opens on the saved values.
		setSmokeBtn(PreferencesUtil.getSmokeState(context));
		setTemperatureBtn(PreferencesUtil.getTemperatureState(context));
		setCombustibleBtn(PreferencesUtil.getCombustibleState(context));
		setShiftBtn(PreferencesUtil.getShiftState(context));
		setPowerBtn(PreferencesUtil.getPowerState(context));

		tv_smoke_btn.setOnClickListener(this);
		tv_temperature_btn.setOnClickListener(this);
		tv_combustible_btn.setOnClickListener(this);
		tv_shift_btn.setOnClickListener(this);
		tv_power_btn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// BasicActivity gets the click first; the switch below only reacts to the five setting
		// buttons, and any other id falls through with no effect.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_smoke_btn:
			// The toggle reads the stored flag, writes its negation, then reads it again to
			// repaint. For example, stored true is written as false, and the button then shows "关"
			// on the off background.
			if (PreferencesUtil.getSmokeState(context)) {
				PreferencesUtil.setSmokeState(false, context);
			} else {
				PreferencesUtil.setSmokeState(true, context);
			}
			setSmokeBtn(PreferencesUtil.getSmokeState(context));
			break;
		case R.id.tv_temperature_btn:
			if (PreferencesUtil.getTemperatureState(context)) {
				PreferencesUtil.setTemperatureState(false, context);
			} else {
				PreferencesUtil.setTemperatureState(true, context);
			}
			setTemperatureBtn(PreferencesUtil.getTemperatureState(context));
			break;
		case R.id.tv_combustible_btn:
			if (PreferencesUtil.getCombustibleState(context)) {
				PreferencesUtil.setCombustibleState(false, context);
			} else {
				PreferencesUtil.setCombustibleState(true, context);
			}
			setCombustibleBtn(PreferencesUtil.getCombustibleState(context));

			break;
		case R.id.tv_shift_btn:
			if (PreferencesUtil.getShiftState(context)) {
				PreferencesUtil.setShiftState(false, context);
			} else {
				PreferencesUtil.setShiftState(true, context);
			}
			setShiftBtn(PreferencesUtil.getShiftState(context));
			break;
		case R.id.tv_power_btn:
			if (PreferencesUtil.getPowerState(context)) {
				PreferencesUtil.setPowerState(false, context);
			} else {
				PreferencesUtil.setPowerState(true, context);
			}
			setPowerBtn(PreferencesUtil.getPowerState(context));
			break;

		}
	}

	/**
	 * On success it stops the progress bar, reads property 0 of the response object as a JSON
	 * string, parses it and toasts its wsTypeMsg. Both wsType branches show that same message, so
	 * the user sees the server text whether wsType is true or false. On failure it only stops the
	 * progress bar.
	 */
	OnDataGetListener updateAppListener = new OnDataGetListener() {

		@Override
		public void onGetDataSuccesed(ResponseEntity status) {
			stopProgressBar();
			String result = status.getObject().getProperty(0).toString();
			HashMap<String, Object> hashMap = JsonUtil
					.parseJsonFinal(result);

			if (Boolean.parseBoolean(hashMap.get("wsType").toString())) {// 成功
				toastMsg(context, hashMap.get("wsTypeMsg").toString());
			} else {
				toastMsg(context, hashMap.get("wsTypeMsg").toString());
			}
		}

		@Override
		public void onGetDataFailed(ResponseEntity status) {
			stopProgressBar();
		}
	};

	/**
	 * "1" puts the app button on the on background and the message button on the off background.
	 * Any other value reverses them. A null receiveMode throws on equals.
	 */
	public void setReceiveMode(final String receiveMode) {
		if (receiveMode.equals("1")) {
			tv_app_btn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.device_setting_btn_on_bg));
			tv_msg_btn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.device_setting_btn_off_bg));
		} else {
			tv_app_btn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.device_setting_btn_off_bg));
			tv_msg_btn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.device_setting_btn_on_bg));
		}
		// Padding is set again after the background because assigning a drawable background
		// replaces the view's padding with the drawable's own.
		tv_app_btn.setPadding(40, 10, 40, 10);
		tv_msg_btn.setPadding(40, 10, 40, 10);
	}

	/**
	 * true shows "开" on the on background and false shows "关" on the off background. The other
	 * four setters follow the same pattern for their own view.
	 */
	public void setSmokeBtn(boolean isOpen) {
		if (isOpen) {
			tv_smoke_btn.setText("开");
			tv_smoke_btn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.device_setting_btn_on_bg));
		} else {
			tv_smoke_btn.setText("关");
			tv_smoke_btn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.device_setting_btn_off_bg));
		}
		tv_smoke_btn.setPadding(40, 10, 40, 10);
	}

	public void setTemperatureBtn(boolean isOpen) {
		if (isOpen) {
			tv_temperature_btn.setText("开");
			tv_temperature_btn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.device_setting_btn_on_bg));
		} else {
			tv_temperature_btn.setText("关");
			tv_temperature_btn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.device_setting_btn_off_bg));
		}
		tv_temperature_btn.setPadding(40, 10, 40, 10);
	}

	public void setCombustibleBtn(boolean isOpen) {
		if (isOpen) {
			tv_combustible_btn.setText("开");
			tv_combustible_btn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.device_setting_btn_on_bg));
		} else {
			tv_combustible_btn.setText("关");
			tv_combustible_btn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.device_setting_btn_off_bg));
		}
		tv_combustible_btn.setPadding(40, 10, 40, 10);
	}

	public void setShiftBtn(boolean isOpen) {
		if (isOpen) {
			tv_shift_btn.setText("开");
			tv_shift_btn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.device_setting_btn_on_bg));
		} else {
			tv_shift_btn.setText("关");
			tv_shift_btn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.device_setting_btn_off_bg));
		}
		tv_shift_btn.setPadding(40, 10, 40, 10);
	}

	public void setPowerBtn(boolean isOpen) {
		if (isOpen) {
			tv_power_btn.setText("开");
			tv_power_btn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.device_setting_btn_on_bg));
		} else {
			tv_power_btn.setText("关");
			tv_power_btn.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.device_setting_btn_off_bg));
		}
		tv_power_btn.setPadding(40, 10, 40, 10);
	}

	/**
	 * Static launcher for this screen. A null bundle starts it with no extras; otherwise every
	 * entry in the bundle is copied into the intent.
	 */
	public static void gotoPage(Context context, Bundle bundle) {
		Intent in = new Intent(context, SystemSettingActvitiy.class);
		if (bundle != null) {
			in.putExtras(bundle);
		}
		context.startActivity(in);
	}

}
