/*
 * Drives the account screens end to end under Robolectric against the local test service that
 * AppTest starts. It covers owner and contact login, the register field checks and a refused
 * activation code, password retrieval, password change, and logout from the personal center. Each
 * test seeds the server, types into fields by id and clicks. It then waits for a toast or a
 * finishing screen, because replies arrive from worker threads.
 */
package com.lormezo.yw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lormezo.yw.activity.ChangePwdActivity;
import com.lormezo.yw.activity.LoginActivity;
import com.lormezo.yw.activity.MainActivity;
import com.lormezo.yw.activity.RegisterActivity;
import com.lormezo.yw.activity.RetrievePwdActivity;
import com.lormezo.yw.activity.home.PersonalCenterActvity;
import com.lormezo.yw.fragment.DeviceFragment;
import com.lormezo.yw.util.PreferencesUtil;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class AccountTest extends AppTest {

	/**
	 * Wraps isFinishing so waitFor can poll it while the main looper runs; a finishing login
	 * screen shows that the login reply has been handled.
	 */
	private Callable<Boolean> finishing(final Activity activity) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		};
	}

	@Test
	public void ownerLogsInAndLoginIsSaved() throws Exception {
		registerOwner();
		LoginActivity login = launch(LoginActivity.class);
		type(login, R.id.et_user_name, "zhang");
		type(login, R.id.et_user_pwd, "123456");
		click(login, R.id.btn_login);
		// Phone, real name and job were never typed, so these asserts show they were saved from
		// the login reply; an owner login saves job "1".
		waitFor("login", finishing(login));
		assertEquals("zhang", PreferencesUtil.getLoginName(app));
		assertEquals("13800138000", PreferencesUtil.getUserTel(app));
		assertEquals("张三", PreferencesUtil.getUserName(app));
		assertEquals("1", PreferencesUtil.getUserJob(app));
		next(MainActivity.class);
	}

	@Test
	public void wrongPasswordShowsTheServiceMessage() throws Exception {
		registerOwner();
		LoginActivity login = launch(LoginActivity.class);
		type(login, R.id.et_user_name, "zhang");
		type(login, R.id.et_user_pwd, "654321");
		click(login, R.id.btn_login);
		// A refused login must leave the screen open and save nothing, which the null login name
		// confirms.
		waitForToast("密码错误");
		assertFalse(login.isFinishing());
		assertNull(PreferencesUtil.getLoginName(app));
	}

	@Test
	public void contactLogsInByPhoneAndTheDeviceTabStaysClosed() throws Exception {
		registerOwner();
		addContact();
		LoginActivity login = launch(LoginActivity.class);
		click(login, R.id.tv_linkman_login_btn);
		type(login, R.id.et_user_tel, "13912345678");
		click(login, R.id.btn_login);
		waitFor("login", finishing(login));
		assertEquals("2", PreferencesUtil.getUserJob(app));
		assertEquals("13912345678", PreferencesUtil.getLoginName(app));
		MainActivity main = next(MainActivity.class);
		// Tapping the device tab as a job "2" user must not add a DeviceFragment to the main
		// screen.
		click(main, R.id.layout_device);
		for (Object fragment : main.getSupportFragmentManager().getFragments()) {
			assertFalse(fragment instanceof DeviceFragment);
		}
	}

	@Test
	public void registerChecksTheFieldsInOrder() {
		RegisterActivity register = launch(RegisterActivity.class);
		int[] fields = { R.id.et_user, R.id.et_phone, R.id.et_Name, R.id.et_sn, R.id.et_code, R.id.et_pwd };
		String[] values = { "wang", "123", "王五", "YW0004", "444444", "123" };
		String[] messages = { "请输入您的用户名", "请输入您的手机号", "请输入您的真实姓名", "请输入您的设备编号",
				"请输入您的设备激活码", "请输入您的登录密码" };
		// Each round clicks while the next field is still empty, expects that field's prompt, then
		// fills it. This proves the order user, phone, real name, device number, activation code,
		// password; round 0, for example, expects the user name prompt.
		for (int i = 0; i < fields.length; i++) {
			click(register, R.id.btn_Register);
			assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
			type(register, fields[i], values[i]);
		}
		// With every field filled, the phone "123" fails its format check first; with a valid
		// phone, the three-character password "123" then fails the six-character minimum.
		click(register, R.id.btn_Register);
		assertEquals("手机号输入错误，请您重新输入", ShadowToast.getTextOfLatestToast());
		type(register, R.id.et_phone, "13700137000");
		click(register, R.id.btn_Register);
		assertEquals("登录密码不能小于6位", ShadowToast.getTextOfLatestToast());
		assertFalse(register.isFinishing());
	}

	@Test
	public void registerCreatesTheOwnerAndARefusalLeavesThePageUsable() throws Exception {
		LoginActivity login = launch(LoginActivity.class);
		click(login, R.id.btn_Registered);
		RegisterActivity register = next(RegisterActivity.class);
		type(register, R.id.et_user, "wang");
		type(register, R.id.et_phone, "13700137000");
		type(register, R.id.et_Name, "王五");
		type(register, R.id.et_sn, "YW0004");
		// The service refuses code 000000, and the progress dialog must close again so the user
		// can retry on the same page.
		type(register, R.id.et_code, "000000");
		type(register, R.id.et_pwd, "abcdef");
		click(register, R.id.btn_Register);
		waitForToast("激活码错误");
		assertFalse(((android.app.ProgressDialog) ReflectionHelpers.getField(register, "progressDialog")).isShowing());
		type(register, R.id.et_code, "444444");
		click(register, R.id.btn_Register);
		waitForToast("恭喜，注册成功！");
		assertTrue(register.isFinishing());
		// Asks the service directly whether the new owner can now be found with the chosen
		// password.
		assertTrue(call("wsGetUserByUserNo", "wsLoginName", "wang", "wsUserPass", "abcdef").contains("\"True\""));
		pauseAndResume(login);
		assertFalse(login.isFinishing());
	}

	@Test
	public void retrievePasswordNeedsTheFetchedCode() throws Exception {
		registerOwner();
		final RetrievePwdActivity retrieve = launch(RetrievePwdActivity.class);
		type(retrieve, R.id.et_phone_number, "12345");
		click(retrieve, R.id.btn_Determine);
		assertEquals("请仔细检查，手机号输入不正确。", ShadowToast.getTextOfLatestToast());
		type(retrieve, R.id.et_phone_number, "13800138000");
		click(retrieve, R.id.btn_Determine);
		waitForToast("验证码获取成功");
		// Reads the code the screen fetched from its private codeStr field; it must be six
		// characters long.
		String code = ReflectionHelpers.getField(retrieve, "codeStr");
		assertEquals(6, code.length());
		type(retrieve, R.id.et_user, "zhang");
		type(retrieve, R.id.et_name, "张三");
		// Picks a value that always differs from the fetched code, so the mismatch message is
		// certain.
		type(retrieve, R.id.et_code_number, code.equals("000000") ? "111111" : "000000");
		click(retrieve, R.id.btn_Confirm);
		assertEquals("请仔细检查，验证码输入不正确。", ShadowToast.getTextOfLatestToast());
		type(retrieve, R.id.et_code_number, code);
		click(retrieve, R.id.btn_Confirm);
		waitForToast("找回密码成功，请查收短信");
		assertTrue(retrieve.isFinishing());
	}

	@Test
	public void changePasswordChecksAndSendsTheNewOne() throws Exception {
		registerOwner();
		// Seeds the saved login so the change screen can show the user name without a login
		// through the screens.
		saveOwnerLogin();
		ChangePwdActivity change = launch(ChangePwdActivity.class);
		assertEquals("zhang", ((TextView) change.findViewById(R.id.tv_uesr)).getText().toString());
		type(change, R.id.et_OldPwd, "123456");
		type(change, R.id.et_NewPwd, "abcdef");
		// The new passwords differ in the last letter, and the mismatch is reported at once, with
		// no wait for a reply.
		type(change, R.id.et_NewPwd2, "abcdeg");
		click(change, R.id.btn_Confirm);
		assertEquals("请仔细检查，两次新密码不相同。", ShadowToast.getTextOfLatestToast());
		type(change, R.id.et_OldPwd, "000000");
		type(change, R.id.et_NewPwd2, "abcdef");
		click(change, R.id.btn_Confirm);
		// The service rejects old password 000000; its message arrives asynchronously, hence
		// waitForToast.
		waitForToast("原密码错误");
		type(change, R.id.et_OldPwd, "123456");
		click(change, R.id.btn_Confirm);
		waitForToast("恭喜，密码修改成功");
		assertTrue(change.isFinishing());
		assertTrue(call("wsGetUserByUserNo", "wsLoginName", "zhang", "wsUserPass", "abcdef").contains("\"True\""));
	}

	@Test
	public void personalCenterFromTheMoreTabLogsOut() throws Exception {
		registerOwner();
		saveOwnerLogin();
		MainActivity main = launch(MainActivity.class);
		click(main, R.id.layout_more);
		click(main, R.id.tv_h1);
		PersonalCenterActvity center = next(PersonalCenterActvity.class);
		assertEquals("13800138000", ((TextView) center.findViewById(R.id.tv_phone)).getText().toString());
		assertEquals("zhang", ((TextView) center.findViewById(R.id.tv_user_name)).getText().toString());
		click(center, R.id.layout_update_pwd_btn);
		next(ChangePwdActivity.class);
		click(center, R.id.btn_exit);
		// Confirming logout must clear the saved login name and job, finish both the main and
		// center screens, and then start the login screen.
		answerAlert("请确认是否退出登录?", "确认");
		assertNull(PreferencesUtil.getLoginName(app));
		assertNull(PreferencesUtil.getUserJob(app));
		assertTrue(main.isFinishing());
		assertTrue(center.isFinishing());
		next(LoginActivity.class);
	}
}
