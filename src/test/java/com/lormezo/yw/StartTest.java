/*
 * Covers how the main screen starts: without a saved login it finishes and opens login, and with
 * one it shows four tabs and the home fragment and sends receive mode 1 for the owner's phone. The
 * file also checks the two-press back exit. It also checks that a home-key broadcast sends the
 * badge intent matching each manufacturer.
 */
package com.lormezo.yw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lormezo.yw.activity.LoginActivity;
import com.lormezo.yw.activity.MainActivity;
import com.lormezo.yw.fragment.HomeFragment;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class StartTest extends AppTest {

	@Test
	public void startWithoutSavedLoginOpensLogin() {
		MainActivity main = launch(MainActivity.class);
		assertTrue(main.isFinishing());
		LoginActivity login = next(LoginActivity.class);
		assertEquals("登录", ((TextView) login.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(View.VISIBLE, login.findViewById(R.id.layout_admin_login).getVisibility());
	}

	@Test
	public void startWithSavedLoginShowsHomeTabAndSetsReceiveMode() throws Exception {
		registerOwner();
		saveOwnerLogin();
		final MainActivity main = launch(MainActivity.class);
		assertFalse(main.isFinishing());
		for (int tab : new int[] { R.id.layout_home, R.id.layout_info, R.id.layout_device, R.id.layout_more }) {
			assertEquals(View.VISIBLE, main.findViewById(tab).getVisibility());
		}
		waitFor("home tab", new Callable<Boolean>() {
			public Boolean call() {
				List<?> fragments = main.getSupportFragmentManager().getFragments();
				return fragments != null && fragments.size() == 1 && fragments.get(0) instanceof HomeFragment;
			}
		});
		// The service must come to hold receive mode 1 for the owner's phone after the start.
		waitFor("wsUpdateApp", new Callable<Boolean>() {
			public Boolean call() {
				return "1".equals(server.service().receiveModeOf("13800138000"));
			}
		});
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() {
		saveOwnerLogin();
		MainActivity main = launch(MainActivity.class);
		// The same down event is sent twice: the first press only shows the exit toast, and the
		// second finishes the screen.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		assertEquals(main.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
	}

	@Test
	public void homeKeyClearsTheBadgeByManufacturer() {
		saveOwnerLogin();
		launch(MainActivity.class);
		String[][] cases = { { "samsung", "android.intent.action.BADGE_COUNT_UPDATE" },
				{ "Sony Mobile", "com.sonyericsson.home.action.UPDATE_BADGE" },
				{ "Xiaomi", "android.intent.action.APPLICATION_MESSAGE_UPDATE" } };
		for (String[] c : cases) {
			// MANUFACTURER is overwritten for each case; the last broadcast sent must then carry
			// that manufacturer's badge action and the launcher activity class name.
			ReflectionHelpers.setStaticField(android.os.Build.class, "MANUFACTURER", c[0]);
			app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
			shadowOf(android.os.Looper.getMainLooper()).idle();
			List<Intent> sent = shadowOf(app).getBroadcastIntents();
			Intent badge = sent.get(sent.size() - 1);
			assertEquals(c[0], c[1], badge.getAction());
			assertTrue(badge.toUri(0).contains(MyApplication.launcherActivityClassName));
		}
	}
}
