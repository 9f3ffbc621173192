/*
 * Checks the home grid, the info tab's message list and its new-message mark, the system setting
 * switches and the score screen. startAsOwner logs the owner in and sets a last known location
 * before it opens the main screen. Info rows are read from the list's adapter. waitForRows polls
 * because the list fills only after the message reply comes in.
 */
package com.lormezo.yw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lormezo.yw.activity.MainActivity;
import com.lormezo.yw.activity.home.AddContactActvitiy;
import com.lormezo.yw.activity.home.AddDeviceActivity;
import com.lormezo.yw.activity.home.ContactListActvitiy;
import com.lormezo.yw.activity.home.SystemScoreActvitiy;
import com.lormezo.yw.activity.home.SystemSettingActvitiy;
import com.lormezo.yw.util.OperationInfoDatabase;
import com.lormezo.yw.util.PreferencesUtil;

import java.util.concurrent.Callable;

import org.junit.Test;

public class MainTabsTest extends AppTest {

	private MainActivity startAsOwner() {
		registerOwner();
		saveOwnerLogin();
		setLastKnownLocation(39.9, 116.4);
		return launch(MainActivity.class);
	}

	private ListView infoList(MainActivity main) {
		return (ListView) main.findViewById(R.id.lv_info_list);
	}

	private void waitForRows(final MainActivity main, final int rows) throws Exception {
		waitFor(rows + " messages", new Callable<Boolean>() {
			public Boolean call() {
				ListView list = infoList(main);
				// The null check covers the time before the info tab has inflated its list.
				return list != null && list.getAdapter().getCount() == rows;
			}
		});
	}

	private String rowText(MainActivity main, int position) {
		ListView list = infoList(main);
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.tv_msg_contents)).getText().toString();
	}

	@Test
	public void homeGridOpensTheFiveScreens() {
		MainActivity main = startAsOwner();
		GridView grid = (GridView) main.findViewById(R.id.index_gridView);
		Class<?>[] screens = { AddDeviceActivity.class, AddContactActvitiy.class, ContactListActvitiy.class,
				SystemScoreActvitiy.class, SystemSettingActvitiy.class };
		assertEquals(screens.length, grid.getAdapter().getCount());
		// Grid cell i must start screens[i]; getNextStartedActivity also takes the intent off the
		// queue, so each pass sees only its own.
		for (int i = 0; i < screens.length; i++) {
			grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
			assertEquals(screens[i].getName(),
					shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void infoTabListsNewestFirstAndKeepsThirty() throws Exception {
		MainActivity main = startAsOwner();
		click(main, R.id.layout_info);
		waitForRows(main, 3);
		// The three stored events come newest first; a device with a location shows it before its
		// SN in parentheses, and one without shows the SN alone.
		assertEquals("厨房(YW0002)一氧化碳超标,请加强该处巡查", rowText(main, 0));
		assertEquals("YW0001温度过高烟雾超标,请加强该处巡查", rowText(main, 1));
		assertEquals("YW0001检测到位移,请加强该处巡查", rowText(main, 2));
		// 28 more events: the oldest stored one gives way so that 30 stay
		call("wsAddSheBei", "wsLoginName", "zhang", "wsSn", "YW0003", "wsJihuo", "333333", "wsRem", "车库");
		// Leaving and reopening the tab fetches again; the list and the database must then both
		// hold exactly 30, and the mark must stay hidden while the tab is open.
		click(main, R.id.layout_home);
		click(main, R.id.layout_info);
		waitForRows(main, 30);
		assertEquals(30, new OperationInfoDatabase(app).findByAll().size());
		assertEquals("厨房(YW0002)一氧化碳超标,请加强该处巡查", rowText(main, 0));
		assertEquals("车库(YW0003)断电27,请加强该处巡查", rowText(main, 29));
		assertEquals(View.GONE, main.findViewById(R.id.layout_new_msg_hint_icon).getVisibility());
	}

	@Test
	public void newMessageMarkShowsWhenTheInfoTabIsNotOpen() throws Exception {
		final MainActivity main = startAsOwner();
		// the reply is held back until the user has left the info tab
		synchronized (server.service()) {
			click(main, R.id.layout_info);
			click(main, R.id.layout_home);
			pauseAndResume(main);
		}
		// The mark can appear only after the lock is released and the held reply comes in, hence
		// the poll.
		waitFor("new-message mark", new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.layout_new_msg_hint_icon).getVisibility() == View.VISIBLE;
			}
		});
	}

	@Test
	public void systemSettingSwitchesPersistAndShapeTheMessageText() throws Exception {
		MainActivity main = startAsOwner();
		click(main, R.id.layout_info);
		waitForRows(main, 3);
		Activity setting = launch(SystemSettingActvitiy.class);
		// Smoke is switched once and temperature twice, so only smoke ends off; both states must
		// persist in preferences and show on a fresh screen.
		click(setting, R.id.tv_smoke_btn);
		click(setting, R.id.tv_temperature_btn);
		click(setting, R.id.tv_temperature_btn);
		assertEquals("关", ((TextView) setting.findViewById(R.id.tv_smoke_btn)).getText().toString());
		assertFalse(PreferencesUtil.getSmokeState(app));
		assertTrue(PreferencesUtil.getTemperatureState(app));
		Activity again = launch(SystemSettingActvitiy.class);
		assertEquals("关", ((TextView) again.findViewById(R.id.tv_smoke_btn)).getText().toString());
		assertEquals("开", ((TextView) again.findViewById(R.id.tv_temperature_btn)).getText().toString());
		click(main, R.id.layout_home);
		click(main, R.id.layout_info);
		// With smoke off, the second row must lose its 烟雾超标 part.
		assertEquals("YW0001温度过高,请加强该处巡查", rowText(main, 1));
	}

	@Test
	public void systemScoreCountsToOneHundred() throws Exception {
		final Activity score = launch(SystemScoreActvitiy.class);
		// The score counts up over time, so the test polls until it reads 100.
		waitFor("score 100", new Callable<Boolean>() {
			public Boolean call() {
				return "100".equals(((TextView) score.findViewById(R.id.tv_score)).getText().toString());
			}
		});
	}
}
