/*
 * Checks the device tab of the main screen and the device settings, batch edit and add-device
 * screens against the local web service. Settings tests go through openSetting, which waits until
 * the device has loaded before any control is touched. Effects are then checked both on screen and
 * through the service's wsGetTargetBySn answer, which target reads. Failure paths stop the server
 * and check that the screens stay usable without data.
 */
package com.lormezo.yw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.qr_codescan.MipcaActivityCapture;
import com.lormezo.yw.activity.MainActivity;
import com.lormezo.yw.activity.device.DeviceSetting;
import com.lormezo.yw.activity.home.AddDeviceActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DeviceTest extends AppTest {

	/**
	 * Looks the TextView up in the activity's content; it is used both for direct checks and
	 * inside waitFor conditions.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Condition for waitFor that compares the view's whole text with value, so a partial match
	 * does not count.
	 */
	private Callable<Boolean> shows(final Activity activity, final int id, final String value) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return value.equals(text(activity, id));
			}
		};
	}

	private DeviceSetting openSetting(Intent intent) throws Exception {
		registerOwner();
		saveOwnerLogin();
		DeviceSetting setting = launch(DeviceSetting.class, intent);
		// Waits until the ambient temperature reads 15℃, the loaded device's value, so callers
		// never act on a screen that has not loaded yet.
		waitFor("device loaded", shows(setting, R.id.tv_ambient_temperature_value, "15℃"));
		return setting;
	}

	/**
	 * Parses the service's JSON for one SN and returns one field as text, such as Motion; a reply
	 * without that field, as a refusal has, throws NullPointerException.
	 */
	private String target(String sn, String field) {
		return new com.google.gson.JsonParser().parse(call("wsGetTargetBySn", "wsSn", sn)).getAsJsonObject()
				.get(field).getAsString();
	}

	@Test
	public void deviceTabCountsPagesSelectsAllAndOpensSettings() throws Exception {
		registerOwner();
		saveOwnerLogin();
		MainActivity main = launch(MainActivity.class);
		click(main, R.id.layout_device);
		// Waiting on the first title makes sure the list reply has arrived; the titles must count
		// 2 devices in all, 1 in the second tab and 1 in the third.
		waitFor("device counts", shows(main, R.id.tv_title_1, "全部(2)"));
		assertEquals("监控中(1)", text(main, R.id.tv_title_2));
		assertEquals("报警中(1)", text(main, R.id.tv_title_3));
		ViewPager pager = (ViewPager) main.findViewById(R.id.vp_content);
		// Clicking the third title must switch the pager to page 2 and color that title
		// font_green.
		click(main, R.id.tv_title_3);
		assertEquals(2, pager.getCurrentItem());
		assertEquals(main.getResources().getColor(R.color.font_green),
				((TextView) main.findViewById(R.id.tv_title_3)).getCurrentTextColor());
		click(main, R.id.tv_title_1);
		ListView all = (ListView) pager.getChildAt(0).findViewById(R.id.lv_data_list);
		// Clicking the second row of the all list must start a screen with that row's SN and
		// location.
		all.getAdapter().getView(1, null, all).performClick();
		Intent row = shadowOf(app).getNextStartedActivity();
		assertEquals("YW0002", row.getStringExtra("SN"));
		assertEquals("厨房", row.getStringExtra("location"));
		// Without a selection the home button only toasts; after layout_back_btn it must open
		// DeviceSetting with both SNs joined by a comma in list order.
		click(main, R.id.layout_home_btn);
		assertEquals("请选择您要修改的设备", ShadowToast.getTextOfLatestToast());
		click(main, R.id.layout_back_btn);
		click(main, R.id.layout_home_btn);
		assertEquals("YW0001,YW0002", next(DeviceSetting.class).getIntent().getStringExtra("snList"));
	}

	@Test
	public void deviceSettingSendsEachControlAndReloads() throws Exception {
		Intent intent = new Intent(app, DeviceSetting.class).putExtra("SN", "YW0001").putExtra("location", "");
		DeviceSetting setting = openSetting(intent);
		SeekBar temperature = (SeekBar) setting.findViewById(R.id.sb_ambient_temperature);
		// Level 20 with tag 中 goes with the loaded 15℃; moving to 30 and releasing must lead to
		// 10℃ with tag 高.
		assertEquals(20, temperature.getProgress());
		assertEquals("中", text(setting, R.id.tv_ambient_temperature_tag));
		temperature.setProgress(30);
		// setProgress alone does not report a touch, so onStopTrackingTouch is called by hand to
		// trigger the send.
		shadowOf(temperature).getOnSeekBarChangeListener().onStopTrackingTouch(temperature);
		waitFor("temperature high", shows(setting, R.id.tv_ambient_temperature_value, "10℃"));
		assertEquals("高", text(setting, R.id.tv_ambient_temperature_tag));
		SeekBar gas = (SeekBar) setting.findViewById(R.id.sb_harmful_gas);
		gas.setProgress(5);
		shadowOf(gas).getOnSeekBarChangeListener().onStopTrackingTouch(gas);
		waitFor("harmful gas low", shows(setting, R.id.tv_harmful_gas_value, "30"));

		// Elderly mode must show the on background and be stored as Motion 3; while it is on,
		// tapping the start time must not open a time picker.
		click(setting, R.id.tv_displacement_elderly_btn);
		waitFor("elderly mode", selected(setting, R.id.tv_displacement_elderly_btn));
		assertEquals("3", target("YW0001", "Motion"));
		click(setting, R.id.tv_displacement_start_time_btn);
		assertFalse(ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
		// Timing mode is stored as Motion 0 and lets both times be set; the buttons must show
		// zero-padded HH:mm, so 7 and 5 give 07:05.
		click(setting, R.id.tv_displacement_timing_btn);
		waitFor("timing mode", selected(setting, R.id.tv_displacement_timing_btn));
		assertEquals("0", target("YW0001", "Motion"));
		setTime(setting, R.id.tv_displacement_start_time_btn, 7, 5);
		waitFor("start time", shows(setting, R.id.tv_displacement_start_time_btn, "07:05"));
		setTime(setting, R.id.tv_displacement_end_time_btn, 21, 30);
		waitFor("end time", shows(setting, R.id.tv_displacement_end_time_btn, "21:30"));

		assertEquals("开", text(setting, R.id.tv_power_supply_situation_switch));
		// The power switch must go from 开 to 关 once the change is accepted.
		click(setting, R.id.tv_power_supply_situation_switch);
		waitFor("power off", shows(setting, R.id.tv_power_supply_situation_switch, "关"));

		// Saving with a new location must toast, close the screen and store 客厅 on the service.
		type(setting, R.id.et_device_location, "客厅");
		click(setting, R.id.layout_home_btn);
		waitForToast("修改成功");
		assertTrue(setting.isFinishing());
		assertTrue(call("wsGetSheBeiListByLoginName", "wsLoginName", "zhang").contains("客厅"));
	}

	/**
	 * Condition: the button's background was created from device_setting_btn_on_bg, which is how
	 * the screen marks the chosen mode.
	 */
	private Callable<Boolean> selected(final Activity activity, final int button) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(activity.findViewById(button).getBackground()).getCreatedFromResId()
						== R.drawable.device_setting_btn_on_bg;
			}
		};
	}

	/**
	 * Condition that polls the service's stored Motion for sn; the batch test uses it because no
	 * single view there shows the result.
	 */
	private Callable<Boolean> motionIs(final String sn, final String motion) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return motion.equals(target(sn, "Motion"));
			}
		};
	}

	/**
	 * Clicks the button to open the picker, sets the time and confirms; if the latest dialog is
	 * not a TimePickerDialog the cast throws.
	 */
	private void setTime(Activity activity, int button, int hour, int minute) {
		click(activity, button);
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void batchEditChangesEveryListedDeviceAndSaveKeepsTheirLocations() throws Exception {
		// Batch edit starts from an snList in reverse order; closing displacement must set Motion
		// 2 on both devices, and saving must keep YW0002's location 厨房.
		DeviceSetting setting = openSetting(new Intent(app, DeviceSetting.class).putExtra("snList", "YW0002,YW0001"));
		click(setting, R.id.tv_displacement_close_btn);
		waitFor("both closed", motionIs("YW0001", "2"));
		assertEquals("2", target("YW0002", "Motion"));
		click(setting, R.id.layout_home_btn);
		assertTrue(setting.isFinishing());
		assertTrue(call("wsGetSheBeiListByLoginName", "wsLoginName", "zhang").contains("\"Hrem\":\"厨房\""));
	}

	@Test
	public void failedLoadsLeaveTheDeviceScreensUsable() throws Exception {
		Intent intent = new Intent(app, DeviceSetting.class).putExtra("SN", "YW0001").putExtra("location", "");
		DeviceSetting setting = openSetting(intent);
		// Holding the service's lock keeps the elderly update's reply back until the click is
		// done; the loop then sleeps until the main looper has work, which means the reply has
		// been posted.
		synchronized (server.service()) {
			click(setting, R.id.tv_displacement_elderly_btn);
		}
		while (shadowOf(Looper.getMainLooper()).isIdle()) {
			Thread.sleep(10); // until the update's reply is in
		}
		// Stopping now makes the reload that follows the update fail; the power switch must then
		// stay 开 when clicked.
		server.stop();
		waitForToast("请检查您的网络是否连接..."); // the reload after the update
		click(setting, R.id.tv_power_supply_situation_switch);
		assertEquals("开", text(setting, R.id.tv_power_supply_situation_switch));

		ShadowToast.reset();
		// A screen whose first load failed must ignore the power switch, the start time and save,
		// and must stay open.
		DeviceSetting unloaded = launch(DeviceSetting.class, intent);
		waitForToast("请检查您的网络是否连接...");
		click(unloaded, R.id.tv_power_supply_situation_switch);
		click(unloaded, R.id.tv_displacement_start_time_btn);
		click(unloaded, R.id.layout_home_btn);
		assertFalse(unloaded.isFinishing());

		MainActivity main = launch(MainActivity.class);
		click(main, R.id.layout_device);
		// The device tab's list load fails as well; once its dialog is gone, the home button must
		// still only toast, even after layout_back_btn.
		waitFor("device list failed", new Callable<Boolean>() {
			public Boolean call() {
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		click(main, R.id.layout_back_btn);
		click(main, R.id.layout_home_btn);
		assertEquals("请选择您要修改的设备", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addDeviceByNumberAndByScan() throws Exception {
		registerOwner();
		saveOwnerLogin();
		AddDeviceActivity add = launch(AddDeviceActivity.class);
		// An empty form only toasts; a wrong activation code brings an alert and clears the number
		// field.
		click(add, R.id.btn_add_device);
		assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
		type(add, R.id.add_device_number, "YW0004");
		type(add, R.id.add_device_activation_code, "000000");
		type(add, R.id.add_device_location, "书房");
		click(add, R.id.btn_add_device);
		answerAlert("激活码错误", "确认");
		assertEquals("", text(add, R.id.add_device_number));

		System.setProperty("qr_codescan.text", "YW0004");
		// The scan screen is launched with the intent that the add screen started, and its result
		// code and intent are delivered back by hand; the property is cleared in finally so later
		// tests do not see it.
		try {
			click(add, R.id.add_device_scan);
			ShadowActivity.IntentForResult scan = shadowOf(add).getNextStartedActivityForResult();
			MipcaActivityCapture capture = launch(MipcaActivityCapture.class, scan.intent);
			shadowOf(add).receiveResult(scan.intent, shadowOf(capture).getResultCode(),
					shadowOf(capture).getResultIntent());
		} finally {
			System.clearProperty("qr_codescan.text");
		}
		assertEquals("YW0004", text(add, R.id.add_device_number));
		// With the scanned number and code 444444, the add must succeed, close the screen and put
		// YW0004 on the owner's list.
		type(add, R.id.add_device_activation_code, "444444");
		type(add, R.id.add_device_location, "书房");
		click(add, R.id.btn_add_device);
		answerAlert("添加成功", "确认");
		assertTrue(add.isFinishing());
		assertTrue(call("wsGetSheBeiListByLoginName", "wsLoginName", "zhang").contains("YW0004"));
	}
}
