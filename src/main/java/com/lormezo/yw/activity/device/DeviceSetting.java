/*
 * Shows and edits the alarm settings of one device, or of a batch of devices given as a
 * comma-separated SN list, through SOAP web services. onCreate reads the intent extras and asks
 * GetTargetBySnController for the device. Its listener parses the JSON reply into deviceInfo and
 * fills the page through initPageData. Each slider release, mode button, time pick or power tap
 * sends a numeric setting code through updateDeviceInfoController, and a successful reply triggers
 * a fresh lookup so the page shows the stored values. The save button sends the location, and a
 * successful save closes the page; every request starts the progress bar and both outcomes of
 * every listener stop it.
 */
package com.lormezo.yw.activity.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lormezo.yw.MyApplication;
import com.lormezo.yw.R;
import com.lormezo.yw.activity.basic.BasicActivity;
import com.lormezo.yw.util.JsonUtil;
import com.lormezo.yw.util.PreferencesUtil;
import com.lormezo.yw.util.Utils;
import com.lormezo.yw.view.PSAlertView;
import com.lormezo.yw.webservice.GetTargetBySnController;
import com.lormezo.yw.webservice.UpdateDeviceInfoController;
import com.lormezo.yw.webservice.UpdateDeviceLocationController;
import com.lormezo.yw.webservice.UpdateTargetBySnListController;
import com.lormezo.yw.webservice.basic.OnDataGetListener;
import com.lormezo.yw.webservice.basic.ResponseEntity;

import java.util.Calendar;
import java.util.HashMap;

import org.ksoap2.serialization.SoapObject;

/**
 * 设备设置
 */
public class DeviceSetting extends BasicActivity implements
		SeekBar.OnSeekBarChangeListener {
	/**
	 * The activity itself, used as the Context for controllers and dialogs and cast back to
	 * Activity to finish the page.
	 */
	private Context context;
	private EditText et_device_location;// 安装位置
	private TextView tv_ambient_temperature_value;// 环温值
	private TextView tv_harmful_gas_value;// 有害气体值
	private TextView tv_combustible_gas_value;// 可燃气体值
	private TextView tv_ambient_temperature_tag;// 环温标签:低中高
	private TextView tv_harmful_gas_tag;// 有害气体标签:低中高
	private TextView tv_combustible_gas_tag;// 可燃气体标签:低中高
	private SeekBar sb_ambient_temperature;// 环温选择滑块
	private SeekBar sb_harmful_gas;// 有害气体选择滑块
	private SeekBar sb_combustible_gas;// 可燃气体选择滑块
	private TextView tv_displacement_open_btn;// 位移报警开
	private TextView tv_displacement_close_btn;// 位移报警关
	private TextView tv_displacement_elderly_btn;// 位移老人模式
	private TextView tv_displacement_timing_btn;// 位移定时模式
	private TextView tv_displacement_start_time_btn;// 位移定时开始时间
	private TextView tv_displacement_end_time_btn;// 位移定时结束时间
	private TextView tv_power_supply_situation_value;// 供电情况
	private TextView tv_power_supply_situation_tag;// 供电状态
	private TextView tv_power_supply_situation_switch;// 供电状态开关
	/**
	 * Holds the latest device lookup reply, or the location save's reply, which ends the page. It
	 * stays null until a lookup answers. Only a device lookup reply carries the fields that
	 * initPageData and the click handlers read.
	 */
	private HashMap<String, Object> deviceInfo;
	/**
	 * Set only in single-device mode, from the SN extra; it stays null in batch mode, where
	 * requests use snList instead.
	 */
	private String sn;
	/**
	 * Location extra shown in the edit box; it is read only in single-device mode, so a batch page
	 * leaves the box empty.
	 */
	private String location;
	/**
	 * Comma-separated SNs from the snList extra; updates go to the whole list, while lookups use
	 * only its first entry, so "A1,B2" is displayed as A1.
	 */
	private String snList;
	/**
	 * Fixed at the moment onCreate ran; both time pickers open at that hour and minute, not at the
	 * time of the tap.
	 */
	private Calendar calendar;

	/**
	 * Handles the device lookup, both at start and after each accepted update. The first SOAP
	 * property is a JSON string whose wsType field, parsed as a boolean, tells success.
	 * parseBoolean gives true only for "true" in any letter case, so any other text goes to the
	 * error alert, whose only button closes the page. A failed call just hides the progress bar
	 * and leaves the page as it was.
	 */
	OnDataGetListener getTargetBySnListener = new OnDataGetListener() {

		@Override
		public void onGetDataSuccesed(ResponseEntity status) {
			stopProgressBar();
			SoapObject object = status.getObject();
			String temp = object.getProperty(0).toString();
			deviceInfo = JsonUtil.parseJsonFinal(temp);
			if (Boolean.parseBoolean(deviceInfo.get("wsType").toString())) {
				initPageData();
			} else {
				PSAlertView.showAlertView(context, "设备设置", deviceInfo.get(
						"wsTypeMsg").toString(), "确认",
						new PSAlertView.OnAlertViewClickListener() {
							@Override
							public void OnAlertViewClick() {
								((Activity) context).finish();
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
	 * Shared by single-device and batch updates. On success it looks the device up again, using
	 * the same SN or the first SN of the list as onCreate does, so initPageData redraws the
	 * sliders, buttons and times from the server's values. A false wsType shows the alert, which
	 * closes the page.
	 */
	OnDataGetListener updateDeviceInfoListener = new OnDataGetListener() {

		@Override
		public void onGetDataSuccesed(ResponseEntity status) {
			stopProgressBar();
			SoapObject object = status.getObject();
			String temp = object.getProperty(0).toString();
			// The update's reply carries no device fields, so deviceInfo keeps the last lookup.
			HashMap<String, Object> reply = JsonUtil.parseJsonFinal(temp);
			if (Boolean.parseBoolean(reply.get("wsType").toString())) {
				if (Utils.isNull(snList)) {
					getTargetBySnController(sn);
				} else {
					getTargetBySnController(snList.split(",")[0]);
				}
			} else {
				PSAlertView.showAlertView(context, "设备设置", reply.get(
						"wsTypeMsg").toString(), "确认",
						new PSAlertView.OnAlertViewClickListener() {
							@Override
							public void OnAlertViewClick() {
								((Activity) context).finish();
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
	 * Handles the location save: a true wsType shows a short success toast and closes the page;
	 * otherwise the alert's button closes it as well.
	 */
	OnDataGetListener updateDeviceLocationListener = new OnDataGetListener() {

		@Override
		public void onGetDataSuccesed(ResponseEntity status) {
			stopProgressBar();
			SoapObject object = status.getObject();
			String temp = object.getProperty(0).toString();
			deviceInfo = JsonUtil.parseJsonFinal(temp);
			if (Boolean.parseBoolean(deviceInfo.get("wsType").toString())) {
				toastMsg(context, "修改成功");
				((Activity) context).finish();
			} else {
				PSAlertView.showAlertView(context, "设备设置", deviceInfo.get(
						"wsTypeMsg").toString(), "确认",
						new PSAlertView.OnAlertViewClickListener() {
							@Override
							public void OnAlertViewClick() {
								((Activity) context).finish();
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
	 * Views are bound in initView and calendar is set before the lookup starts, so the reply
	 * handler and the pickers find them ready.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deivce_setting);
		MyApplication.getInstance().addActivity(this);
		context = this;
		initTitle();
		initView();
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		snList = getIntent().getStringExtra("snList");
		// When Utils.isNull reports no snList, the page edits the one device named by the SN and
		// location extras. Otherwise the list drives updates, and its first SN drives the display.
		if (Utils.isNull(snList)) {
			sn = getIntent().getStringExtra("SN");
			location = getIntent().getStringExtra("location");
			getTargetBySnController(sn);
		} else {
			getTargetBySnController(snList.split(",")[0]);
		}
	}

	/**
	 * Builds a title bar with a back control and a text-only home control labelled with the save
	 * string; homeBackClick handles that home control.
	 */
	private void initTitle() {
		super.initTitle(findViewById(R.id.title_bar));
		setBackLayoutShow();
		setBackIconShow();
		setBackTextShow();
		setTitleShow();
		setTitleText("设备设置");
		setHomeLayoutShow();
		setHomeIconHide();
		setHomeTextShow();
		setHomeText(getResources().getText(R.string.save).toString());
	}

	/**
	 * Routes the three sliders to this activity's seek-bar callbacks and the seven buttons to
	 * onClick. The location box gets no listener; its text is read only when saving.
	 */
	private void initView() {
		et_device_location = (EditText) findViewById(R.id.et_device_location);
		tv_ambient_temperature_value = (TextView) findViewById(R.id.tv_ambient_temperature_value);
		tv_harmful_gas_value = (TextView) findViewById(R.id.tv_harmful_gas_value);
		tv_combustible_gas_value = (TextView) findViewById(R.id.tv_combustible_gas_value);
		tv_ambient_temperature_tag = (TextView) findViewById(R.id.tv_ambient_temperature_tag);
		tv_harmful_gas_tag = (TextView) findViewById(R.id.tv_harmful_gas_tag);
		tv_combustible_gas_tag = (TextView) findViewById(R.id.tv_combustible_gas_tag);
		sb_ambient_temperature = (SeekBar) findViewById(R.id.sb_ambient_temperature);
		sb_harmful_gas = (SeekBar) findViewById(R.id.sb_harmful_gas);
		sb_combustible_gas = (SeekBar) findViewById(R.id.sb_combustible_gas);
		tv_displacement_open_btn = (TextView) findViewById(R.id.tv_displacement_open_btn);
		tv_displacement_close_btn = (TextView) findViewById(R.id.tv_displacement_close_btn);
		tv_displacement_elderly_btn = (TextView) findViewById(R.id.tv_displacement_elderly_btn);
		tv_displacement_timing_btn = (TextView) findViewById(R.id.tv_displacement_timing_btn);
		tv_displacement_start_time_btn = (TextView) findViewById(R.id.tv_displacement_start_time_btn);
		tv_displacement_end_time_btn = (TextView) findViewById(R.id.tv_displacement_end_time_btn);
		tv_power_supply_situation_value = (TextView) findViewById(R.id.tv_power_supply_situation_value);
		tv_power_supply_situation_tag = (TextView) findViewById(R.id.tv_power_supply_situation_tag);
		tv_power_supply_situation_switch = (TextView) findViewById(R.id.tv_power_supply_situation_switch);

		sb_ambient_temperature.setOnSeekBarChangeListener(this);
		sb_harmful_gas.setOnSeekBarChangeListener(this);
		sb_combustible_gas.setOnSeekBarChangeListener(this);
		tv_displacement_open_btn.setOnClickListener(this);
		tv_displacement_close_btn.setOnClickListener(this);
		tv_displacement_elderly_btn.setOnClickListener(this);
		tv_displacement_timing_btn.setOnClickListener(this);
		tv_displacement_start_time_btn.setOnClickListener(this);
		tv_displacement_end_time_btn.setOnClickListener(this);
		tv_power_supply_situation_switch.setOnClickListener(this);
	}

	/**
	 * 设置页面数据
	 */
	@SuppressLint("NewApi")
	private void initPageData() {
		// Every key read below must be in the lookup reply: a missing one throws
		// NullPointerException at toString, and a non-integer Temperature1, Smoke1, CO1, Motion or
		// Power throws NumberFormatException. trim lets values with surrounding spaces, such as "
		// 2 ", still parse.
		et_device_location.setText(location);
		tv_ambient_temperature_value.setText(deviceInfo.get("Temperature1")
				+ "℃");
		tv_harmful_gas_value.setText(deviceInfo.get("Smoke1").toString());
		tv_combustible_gas_value.setText(deviceInfo.get("CO1").toString());
		// setProgress fires onProgressChanged with fromUser false when the value changes, which
		// refreshes the low, middle and high tags. onStopTrackingTouch fires only on touch, so
		// loading never sends an update back. Temperature goes through progressTransformation1,
		// while both gas sliders use progressTransformation.
		sb_ambient_temperature.setProgress(Utils
				.progressTransformation1(Integer.parseInt(deviceInfo.get(
						"Temperature1").toString().trim())));
		sb_harmful_gas.setProgress(Utils.progressTransformation(Integer
				.parseInt(deviceInfo.get("Smoke1").toString().trim())));
		sb_combustible_gas.setProgress(Utils.progressTransformation(Integer
				.parseInt(deviceInfo.get("CO1").toString().trim())));
		int motion = Integer.parseInt(deviceInfo.get("Motion").toString()
				.trim());
		setDisplacementBtn(motion);
		// Stime and Etime are shown as the server sent them; the pickers send new values in HH:mm
		// form.
		tv_displacement_start_time_btn.setText(deviceInfo.get("Stime")
				.toString());
		tv_displacement_end_time_btn
				.setText(deviceInfo.get("Etime").toString());
		setPowerBtn(Integer.parseInt(deviceInfo.get("Power").toString().trim()));
	}

	/**
	 * 设置位移按钮状态
	 * 
	 * @param motion
	 *            :0-定时 1-开 2-关 3-老人模式
	 */
	public void setDisplacementBtn(int motion) {
		// Exactly one of the four mode buttons gets the on background; a motion outside 0 to 3
		// leaves all backgrounds as they were.
		if (motion == 1) {
			tv_displacement_open_btn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.device_setting_btn_on_bg));
			tv_displacement_close_btn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.device_setting_btn_off_bg));
			tv_displacement_elderly_btn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.device_setting_btn_off_bg));
			tv_displacement_timing_btn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.device_setting_btn_off_bg));
		} else if (motion == 2) {
			tv_displacement_open_btn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.device_setting_btn_off_bg));
			tv_displacement_close_btn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.device_setting_btn_on_bg));
			tv_displacement_elderly_btn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.device_setting_btn_off_bg));
			tv_displacement_timing_btn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.device_setting_btn_off_bg));
		} else if (motion == 3) {
			tv_displacement_open_btn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.device_setting_btn_off_bg));
			tv_displacement_close_btn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.device_setting_btn_off_bg));
			tv_displacement_elderly_btn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.device_setting_btn_on_bg));
			tv_displacement_timing_btn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.device_setting_btn_off_bg));
		} else if (motion == 0) {
			tv_displacement_open_btn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.device_setting_btn_off_bg));
			tv_displacement_close_btn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.device_setting_btn_off_bg));
			tv_displacement_elderly_btn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.device_setting_btn_off_bg));
			tv_displacement_timing_btn.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.device_setting_btn_on_bg));
		}
		// Setting a background can replace a view's padding with the drawable's own, so the
		// padding is put back to 20 pixels on every side after each call.
		tv_displacement_open_btn.setPadding(20, 20, 20, 20);
		tv_displacement_close_btn.setPadding(20, 20, 20, 20);
		tv_displacement_elderly_btn.setPadding(20, 20, 20, 20);
		tv_displacement_timing_btn.setPadding(20, 20, 20, 20);
	}

	/**
	 * 设置供电按钮及文本的状态
	 * 
	 * @param power
	 *            :0-关 1-开
	 */
	@SuppressLint("NewApi")
	public void setPowerBtn(int power) {
		// Power 0 shows the off icon, a grey off tag and the off switch, and 1 shows the green
		// open state; any other value leaves both views unchanged.
		if (power == 0) {
			tv_power_supply_situation_tag.setBackground(getResources()
					.getDrawable(R.drawable.device_setting_icon));
			tv_power_supply_situation_tag.setText(getResources().getString(
					R.string.off));
			tv_power_supply_situation_tag.setTextColor(getResources().getColor(
					R.color.font_grey));
			tv_power_supply_situation_switch.setBackground(getResources()
					.getDrawable(R.drawable.device_setting_off_icon));
			tv_power_supply_situation_switch.setText(getResources().getString(
					R.string.off));
		} else if (power == 1) {
			tv_power_supply_situation_tag.setBackground(getResources()
					.getDrawable(R.drawable.device_setting_icon0));
			tv_power_supply_situation_tag.setText(getResources().getString(
					R.string.open));
			tv_power_supply_situation_tag.setTextColor(getResources().getColor(
					R.color.font_green));
			tv_power_supply_situation_switch
					.setBackground(getResources().getDrawable(
							R.drawable.device_setting_open_icon));
			tv_power_supply_situation_switch.setText(getResources().getString(
					R.string.open));
		}
	}

	@Override
	public void homeBackClick() {
		super.homeBackClick();
		// The home button is labelled save. It sends the edited location with the SN and ID from
		// the last lookup, and a successful reply closes the page. In batch mode each setting was
		// sent as it changed and a location belongs to one device, so save only closes the page.
		if (!Utils.isNull(snList)) {
			finish();
		} else if (deviceInfo != null) {
			updateDeviceLocationController(PreferencesUtil.getLoginName(context),
					deviceInfo.get("SN").toString(), deviceInfo.get("ID")
							.toString(), et_device_location.getText().toString());
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Bands are 0 to 10 low, 11 to 20 middle and above 20 high, so progress 15 reads middle.
		// onStopTrackingTouch uses the same bands to choose the code it sends, so the tag agrees
		// with the last value sent.
		if (progress <= 10) {
			switch (seekBar.getId()) {
			case R.id.sb_ambient_temperature:
				tv_ambient_temperature_tag.setText(getResources().getString(
						R.string.low));
				break;
			case R.id.sb_harmful_gas:
				tv_harmful_gas_tag.setText(getResources().getString(
						R.string.low));
				break;
			case R.id.sb_combustible_gas:
				tv_combustible_gas_tag.setText(getResources().getString(
						R.string.low));
				break;
			}
		} else if (progress > 20) {
			switch (seekBar.getId()) {
			case R.id.sb_ambient_temperature:
				tv_ambient_temperature_tag.setText(getResources().getString(
						R.string.high));
				break;
			case R.id.sb_harmful_gas:
				tv_harmful_gas_tag.setText(getResources().getString(
						R.string.high));
				break;
			case R.id.sb_combustible_gas:
				tv_combustible_gas_tag.setText(getResources().getString(
						R.string.high));
				break;
			}
		} else {
			switch (seekBar.getId()) {
			case R.id.sb_ambient_temperature:
				tv_ambient_temperature_tag.setText(getResources().getString(
						R.string.middle));
				break;
			case R.id.sb_harmful_gas:
				tv_harmful_gas_tag.setText(getResources().getString(
						R.string.middle));
				break;
			case R.id.sb_combustible_gas:
				tv_combustible_gas_tag.setText(getResources().getString(
						R.string.middle));
				break;
			}
		}
	}

	/**
	 * Left empty because only the release of a slider sends a setting.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Each slider maps its band to one code, counting up from high to low: temperature high 1,
		// middle 2, low 3; harmful gas 4, 5, 6; combustible gas 7, 8, 9. For example, harmful gas
		// released at 25 is above 20, so code 4 goes out.
		switch (seekBar.getId()) {
		case R.id.sb_ambient_temperature:
			int ambient_temperature = sb_ambient_temperature.getProgress();
			if (ambient_temperature <= 10) {
				updateDeviceInfoController("3", null);
			} else if (ambient_temperature > 20) {
				updateDeviceInfoController("1", null);
			} else if ((ambient_temperature > 10) && (ambient_temperature <= 20)) {
				updateDeviceInfoController("2", null);
			}
			break;
		case R.id.sb_harmful_gas:
			int harmful_gas = sb_harmful_gas.getProgress();
			if (harmful_gas <= 10) {
				updateDeviceInfoController("6", null);
			} else if (harmful_gas > 20) {
				updateDeviceInfoController("4", null);
			} else if ((harmful_gas > 10) && (harmful_gas <= 20)) {
				updateDeviceInfoController("5", null);
			}
			break;
		case R.id.sb_combustible_gas:
			int combustible_gas = sb_combustible_gas.getProgress();
			if (combustible_gas <= 10) {
				updateDeviceInfoController("9", null);
			} else if (combustible_gas > 20) {
				updateDeviceInfoController("7", null);
			} else if ((combustible_gas > 10) && (combustible_gas <= 20)) {
				updateDeviceInfoController("8", null);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Codes sent: open 10, timing 11, close 12, elderly 13, power 14 or 15, start time 16, end
	 * time 17. The four mode buttons send their codes even before a device has loaded.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_displacement_open_btn:
			updateDeviceInfoController("10", null);
			break;
		case R.id.tv_displacement_close_btn:
			updateDeviceInfoController("12", null);
			break;
		case R.id.tv_displacement_elderly_btn:
			updateDeviceInfoController("13", null);
			break;
		case R.id.tv_displacement_timing_btn:
			updateDeviceInfoController("11", null);
			break;
		case R.id.tv_displacement_start_time_btn:
			// Start time can be set only while Motion is 0, the timing mode; otherwise, or before
			// a device has loaded, the tap does nothing.
			if (deviceInfo != null && (Integer.parseInt(deviceInfo.get("Motion").toString().trim())) == 0) {
				new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) {
						// Zero-pads both parts into 24-hour HH:mm, so 9 and 5 give "09:05" while
						// 14 and 30 give "14:30".
						String time = (hourOfDay < 10 ? ("0" + hourOfDay)
								: hourOfDay)
								+ ":"
								+ (minute < 10 ? ("0" + minute) : minute);
						updateDeviceInfoController("16", time);
					}
				}, calendar.get(Calendar.HOUR_OF_DAY),
						calendar.get(Calendar.MINUTE), true).show();
			}
			break;
		case R.id.tv_displacement_end_time_btn:
			// End time follows the same guard as the start time and sends code 17 with the picked
			// time.
			if (deviceInfo != null && (Integer.parseInt(deviceInfo.get("Motion").toString().trim())) == 0) {
				new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
					@Override
					public void onTimeSet(TimePicker view, int hourOfDay,
							int minute) {
						String time = (hourOfDay < 10 ? ("0" + hourOfDay)
								: hourOfDay)
								+ ":"
								+ (minute < 10 ? ("0" + minute) : minute);
						updateDeviceInfoController("17", time);
					}
				}, calendar.get(Calendar.HOUR_OF_DAY),
						calendar.get(Calendar.MINUTE), true).show();
			}
			break;
		case R.id.tv_power_supply_situation_switch:
			// Sends 14 while Power is 0 and 15 for any other value; nothing before a device has
			// loaded.
			if (deviceInfo == null) {
				break;
			}
			if ((Integer.parseInt(deviceInfo.get("Power").toString().trim())) == 0) {
				updateDeviceInfoController("14", null);
			} else {
				updateDeviceInfoController("15", null);
			}
			break;
		}
	}

	/*
	 * 获取设备信息
	 */
	private void getTargetBySnController(String SN) {
		// The progress bar stays up until the listener's success or failure callback stops it.
		startProgressBar();
		GetTargetBySnController controller = new GetTargetBySnController(
				context, getTargetBySnListener);
		controller.getData(SN);
	}

	/*
	 * 更新设备信息
	 */
	private void updateDeviceInfoController(String type, String time) {
		// type is one of the setting codes, and time is an HH:mm string only for codes 16 and 17,
		// null otherwise. A single device goes to UpdateDeviceInfoController with sn. A batch
		// sends the whole comma-separated list in one call through UpdateTargetBySnListController;
		// both paths report to the same listener.
		startProgressBar();
		if (Utils.isNull(snList)) {
			UpdateDeviceInfoController controller = new UpdateDeviceInfoController(
					context, updateDeviceInfoListener);
			controller.getData(sn, type, time);
		} else {
			UpdateTargetBySnListController controller = new UpdateTargetBySnListController(
					context, updateDeviceInfoListener);
			controller.getData(snList, type, time);
		}

	}

	/*
	 * 保存设备位置信息
	 */
	private void updateDeviceLocationController(String name, String sn,
			String id, String location) {
		// The save always targets a single device and sends the login name stored in preferences
		// along with the SN, ID and new location.
		startProgressBar();
		UpdateDeviceLocationController controller = new UpdateDeviceLocationController(
				context, updateDeviceLocationListener);
		controller.getData(name, sn, id, location);
	}

	/**
	 * Launcher for the page. onCreate reads SN and location from the bundle for one device, or
	 * snList for a batch. With a null bundle no extras are set, and onCreate takes the
	 * single-device path with a null SN.
	 */
	public static void gotoPage(Context context, Bundle bundle) {
		Intent in = new Intent(context, DeviceSetting.class);
		if (bundle != null) {
			in.putExtras(bundle);
		}
		context.startActivity(in);
	}
}
