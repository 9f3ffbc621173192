package com.lormezo.yw;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lormezo.yw.util.PreferencesUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import appservice.AppServiceServer;

/**
 * Runs the app under Robolectric against the service stand-in on 127.0.0.1 (a port of its own per
 * test), with screens started as Android starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected AppServiceServer server;
	protected Application app;
	private final Map<Activity, ActivityController<?>> controllers = new HashMap<Activity, ActivityController<?>>();

	@Before
	public void startService() throws Exception {
		server = AppServiceServer.start("127.0.0.1", 0, devicesFile());
		System.setProperty("yw.service.url", "http://127.0.0.1:" + server.port());
		app = RuntimeEnvironment.getApplication();
		// granted at install, as the manifest's target SDK has it
		shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
				android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_PHONE_STATE);
	}

	protected File devicesFile() {
		return new File("src/test/resources/devices.json");
	}

	@After
	public void stopService() {
		server.stop();
		System.clearProperty("yw.service.url");
	}

	/** Calls the stand-in directly, to set up what a test starts from. */
	protected String call(String method, String... namesAndValues) {
		Map<String, String> params = new HashMap<String, String>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			params.put(namesAndValues[i], namesAndValues[i + 1]);
		}
		return server.service().call(method, params);
	}

	/** An owner "zhang" (password 123456, phone 13800138000) with the devices YW0001 and YW0002. */
	protected void registerOwner() {
		call("wsUserRegister", "wsUser", "{\"wsLoginName\":\"zhang\",\"wsUserPass\":\"123456\",\"wsUserName\":\"张三\","
				+ "\"wsUserTel\":\"13800138000\",\"wsSN\":\"YW0001\",\"wsJIHUO\":\"111111\"}");
		call("wsAddSheBei", "wsLoginName", "zhang", "wsSn", "YW0002", "wsJihuo", "222222", "wsRem", "厨房");
	}

	/** Adds the contact 李四 (13912345678, remark 邻居) to that owner; answers its wsUserId. */
	protected String addContact() {
		call("wsAddUserMan", "wsLoginName", "zhang", "wsUserTel", "13912345678", "wsUserName", "李四", "wsRem", "邻居");
		return new com.google.gson.JsonParser().parse(call("wsGetLianXiListByLoginName", "wsLoginName", "zhang"))
				.getAsJsonArray().get(0).getAsJsonObject().get("wsUserId").getAsString();
	}

	/** The saved login of that owner, as LoginActivity leaves it. */
	protected void saveOwnerLogin() {
		PreferencesUtil.setLoginName("zhang", app);
		PreferencesUtil.setUserTel("13800138000", app);
		PreferencesUtil.setUserName("张三", app);
		PreferencesUtil.setUserJob("1", app);
	}

	protected void setLastKnownLocation(double latitude, double longitude) {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
				.simulateLocation(location);
	}

	/** Starts a screen as Android does: one that finishes in onCreate is not resumed. */
	protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
		controllers.put(controller.get(), controller);
		controller.create();
		if (!controller.get().isFinishing()) {
			controller.start().postCreate(null).resume().visible();
		}
		return controller.get();
	}

	/** The screen goes to the background and comes back, as when a screen over it closes. */
	protected void pauseAndResume(Activity activity) {
		controllers.get(activity).pause().stop().restart().start().resume();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected <T extends Activity> T launch(Class<T> screen) {
		return launch(screen, new Intent(app, screen));
	}

	/** Starts the screen the app asked for last, checking that it is of the given class. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T next(Class<T> screen) {
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertNotNull("no screen was started", intent);
		if (!screen.getName().equals(intent.getComponent().getClassName())) {
			fail("started " + intent.getComponent().getClassName() + ", not " + screen.getName());
		}
		return launch(screen, intent);
	}

	/** Lets the main looper run until the condition holds (replies come from worker threads). */
	protected void waitFor(String what, Callable<Boolean> condition) throws Exception {
		long deadline = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(20);
		}
	}

	protected void waitForToast(final String text) throws Exception {
		waitFor("toast " + text, new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Waits for a PSAlertView dialog with that message and clicks its button with that text. */
	protected void answerAlert(final String message, String button) throws Exception {
		waitFor("alert " + message, new Callable<Boolean>() {
			public Boolean call() {
				Dialog dialog = ShadowDialog.getLatestDialog();
				View text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.messageTextView);
				return text != null && message.equals(((android.widget.TextView) text).getText().toString());
			}
		});
		ViewGroup buttons = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.buttonLayout);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			Button b = (Button) buttons.getChildAt(i);
			if (button.equals(b.getText().toString())) {
				b.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		fail("no button " + button);
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull("no view " + id, view);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
