/*
 * Drives the contact screens under Robolectric against the local web service: adding a contact,
 * listing and deleting contacts, linking devices to a contact, and opening the device picker after
 * a failed load. Each test calls registerOwner and saveOwnerLogin before it launches a screen.
 * Where the screen alone cannot show the result, the test checks the service's state with call.
 * Rows are built straight from a list's adapter, and the helpers poll with waitFor because the
 * screens fill their lists only after a service reply comes in.
 */
package com.lormezo.yw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lormezo.yw.activity.device.DeviceSetting;
import com.lormezo.yw.activity.home.AddContactActvitiy;
import com.lormezo.yw.activity.home.ContactListActvitiy;
import com.lormezo.yw.activity.home.ContactsSettingActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import appservice.AppServiceServer;

public class ContactTest extends AppTest {

	/**
	 * Reads a TextView's text by id under any view, so it works on a decor view, a list row or a
	 * popup's content alike; it throws NullPointerException if the id is not found and
	 * ClassCastException if the view is not a TextView.
	 */
	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Polls until the list has an adapter that reports exactly count rows; the null check matters
	 * because the list can exist before its first reply sets an adapter.
	 */
	private void waitForCount(final ListView list, final int count) throws Exception {
		waitFor(count + " rows", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() == count;
			}
		});
	}

	/**
	 * Builds a fresh row with no convertView, so the row shows the adapter's current data and
	 * clicks on it reach the listeners that getView attaches.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void addContactSendsItAndRefusesDuplicatesAndBadPhones() throws Exception {
		registerOwner();
		saveOwnerLogin();
		AddContactActvitiy add = launch(AddContactActvitiy.class);
		type(add, R.id.et_contact_name, "李四");
		type(add, R.id.et_contact_number, "1391234");
		type(add, R.id.et_remark, "邻居");
		// With the seven-digit number the add button must only toast, and the screen stays open
		// for the corrected number typed next.
		click(add, R.id.btn_contact_add);
		assertEquals("手机号输入错误，请您重新输入", ShadowToast.getTextOfLatestToast());
		type(add, R.id.et_contact_number, "13912345678");
		click(add, R.id.btn_contact_add);
		answerAlert("添加成功", "确认");
		assertTrue(add.isFinishing());

		// A second add of the same name and phone for the same owner must bring the exists alert,
		// keep the screen open and clear the number field.
		AddContactActvitiy again = launch(AddContactActvitiy.class);
		type(again, R.id.et_contact_name, "李四");
		type(again, R.id.et_contact_number, "13912345678");
		click(again, R.id.btn_contact_add);
		answerAlert("联系人已存在", "确认");
		assertFalse(again.isFinishing());
		assertEquals("", text(again.getWindow().getDecorView(), R.id.et_contact_number));
	}

	@Test
	public void contactListShowsDeletesAndOpensContacts() throws Exception {
		registerOwner();
		saveOwnerLogin();
		addContact();
		// A second contact is added straight through the service, so the list holds two rows; the
		// 139 and 189 prefixes give the expected carriers 移动 and 电信.
		call("wsAddUserMan", "wsLoginName", "zhang", "wsUserTel", "18912345678", "wsUserName", "王五", "wsRem", "同事");
		Activity contacts = launch(ContactListActvitiy.class);
		ListView list = (ListView) contacts.findViewById(R.id.lv_Cdata_list);
		waitForCount(list, 2);
		View first = row(list, 0);
		assertEquals("李四", text(first, R.id.tv_contact_name));
		assertEquals("13912345678", text(first, R.id.tv_phone_number));
		assertEquals("移动", text(first, R.id.tv_operator));
		assertEquals("邻居", text(first, R.id.tv_remarks));
		assertEquals("电信", text(row(list, 1), R.id.tv_operator));

		// Deleting the first row goes through a confirm dialog; after the toast the adapter must
		// hold only the second contact, and the service must no longer list the deleted number.
		first.findViewById(R.id.layout_delete_btn).performClick();
		answerAlert("是否删除此联系人", "确定");
		waitForToast("删除成功");
		assertEquals(1, list.getAdapter().getCount());
		assertFalse(call("wsGetLianXiListByLoginName", "wsLoginName", "zhang").contains("13912345678"));

		// The one row left is 王五's, so clicking it must open the settings screen showing
		// 18912345678.
		list.performItemClick(row(list, 0), 0, 0);
		ContactsSettingActivity setting = next(ContactsSettingActivity.class);
		assertEquals("18912345678", text(setting.getWindow().getDecorView(), R.id.contacts_setting_phone));
	}

	@Test
	public void contactSettingLinksUnlinksAndOpensDevices() throws Exception {
		registerOwner();
		saveOwnerLogin();
		String userId = addContact();
		// The settings screen is launched directly with the new contact's id and phone as extras,
		// and the fresh contact starts with no linked devices.
		final ContactsSettingActivity setting = launch(ContactsSettingActivity.class,
				new Intent(app, ContactsSettingActivity.class).putExtra("userId", userId)
						.putExtra("contactTel", "13912345678"));
		final TextView count = (TextView) setting.findViewById(R.id.contacts_setting_device_num);
		waitFor("no device yet", countIs(count, "0台"));

		openDevicePicker(setting);
		// Dismissing the picker must leave the window alpha at 1.
		shadowOf(app).getLatestPopupWindow().dismiss(); // back key
		assertEquals(1f, setting.getWindow().getAttributes().alpha, 0f);
		openDevicePicker(setting);
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		ListView devices = (ListView) popup.getContentView().findViewById(R.id.lv_device_list);
		// Both of the owner's devices are listed; checking both and saving must raise the linked
		// count to 2台.
		assertEquals(2, devices.getAdapter().getCount());
		row(devices, 0).findViewById(R.id.item_check).performClick();
		row(devices, 1).findViewById(R.id.item_check).performClick();
		popup.getContentView().findViewById(R.id.btn_save).performClick();
		waitFor("two linked", countIs(count, "2台"));

		ListView linked = (ListView) setting.findViewById(R.id.lv_contact_device_list);
		// Removing a linked device needs a confirm; afterwards both the count text and the linked
		// list must show one.
		row(linked, 0).findViewById(R.id.image_delete).performClick();
		answerAlert("是否删除此设备", "确定");
		waitFor("one linked", countIs(count, "1台"));
		assertEquals(1, linked.getAdapter().getCount());

		openDevicePicker(setting);
		ListView again = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_device_list);
		// Counts picker rows whose checkbox is disabled; exactly the one device still linked must
		// be disabled.
		int shownLinked = 0;
		for (int i = 0; i < again.getAdapter().getCount(); i++) {
			shownLinked += row(again, i).findViewById(R.id.item_check).isEnabled() ? 0 : 1;
		}
		assertEquals(1, shownLinked);

		// The scan icon must open DeviceSetting with the SN that the row itself shows.
		String sn = text(row(linked, 0), R.id.contacts_setting_device_num);
		row(linked, 0).findViewById(R.id.image_scan).performClick();
		assertEquals(sn, next(DeviceSetting.class).getIntent().getStringExtra("SN"));
	}

	@Test
	public void devicePickerOpensAfterTheLinkedListFailed() throws Exception {
		registerOwner();
		saveOwnerLogin();
		String userId = addContact();
		// The port is kept so that a new server can be started on the same address once the
		// stopped one has made the first load fail with the network toast.
		int port = server.port();
		server.stop();
		ContactsSettingActivity setting = launch(ContactsSettingActivity.class,
				new Intent(app, ContactsSettingActivity.class).putExtra("userId", userId)
						.putExtra("contactTel", "13912345678"));
		waitForToast("请检查您的网络是否连接...");
		server = AppServiceServer.start("127.0.0.1", port, devicesFile());
		// The restarted server is given only the devices file, so the owner is registered again
		// before the picker's request.
		registerOwner();
		openDevicePicker(setting);
		ListView devices = (ListView) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.lv_device_list);
		assertEquals(2, devices.getAdapter().getCount());
	}

	/** Taps check device and waits for the picker popup that the reply opens. */
	private void openDevicePicker(Activity setting) throws Exception {
		click(setting, R.id.layout_check_device);
		// The popup shows only after the reply, so this polls for a showing popup instead of
		// reading one right after the click.
		waitFor("device popup", new Callable<Boolean>() {
			public Boolean call() {
				PopupWindow popup = shadowOf(app).getLatestPopupWindow();
				return popup != null && popup.isShowing();
			}
		});
	}

	/**
	 * Condition for waitFor: the count text must equal the expected string exactly, unit included,
	 * as in 2台.
	 */
	private Callable<Boolean> countIs(final TextView count, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(count.getText().toString());
			}
		};
	}
}
