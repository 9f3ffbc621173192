/*
 * Checks the push integration: the client id saved in the igexin preferences must reach the
 * service for the owner's phone, and a push broadcast must make the main screen open the info tab
 * on its next resume.
 */
package com.lormezo.yw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lormezo.yw.activity.MainActivity;
import com.lormezo.yw.util.PreferencesUtil;

import java.util.concurrent.Callable;

import org.junit.Test;

public class PushTest extends AppTest {

	@Test
	public void clientIdReachesTheServiceForTheUsersPhone() throws Exception {
		registerOwner();
		saveOwnerLogin();
		launch(MainActivity.class);
		waitFor("client id uploaded", new Callable<Boolean>() {
			public Boolean call() {
				return server.service().clientIdOf("13800138000") != null;
			}
		});
		assertEquals(app.getSharedPreferences("igexin", Context.MODE_PRIVATE).getString("clientid", null),
				server.service().clientIdOf("13800138000"));
	}

	@Test
	public void pushedMessageOpensTheInfoTabOnNextResume() {
		registerOwner();
		saveOwnerLogin();
		MainActivity main = launch(MainActivity.class);
		app.sendBroadcast(new Intent("com.igexin.sdk.action.PUSH").setPackage(app.getPackageName())
				.putExtra("payload", "厨房烟雾报警"));
		// Idling the main looper delivers the broadcast; it must store select tag 1 and post one
		// notification but leave the open screen as it is until the resume, after which the tag is
		// back to 0.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1", PreferencesUtil.getMainSelectTag(app));
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(notifications).getAllNotifications().size());
		assertNull(main.findViewById(R.id.lv_info_list));
		pauseAndResume(main);
		assertEquals(main.getResources().getColor(R.color.font_green),
				((android.widget.TextView) main.findViewById(R.id.tv_info_text)).getCurrentTextColor());
		assertEquals(View.VISIBLE, main.findViewById(R.id.lv_info_list).getVisibility());
		assertEquals("0", PreferencesUtil.getMainSelectTag(app));
	}
}
