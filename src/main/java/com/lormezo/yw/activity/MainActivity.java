/*
 * Hosts the app's main screen: four bottom tabs switch between lazily created fragments in one
 * container, hiding the others rather than replacing them. Opening the message tab shows a spinner
 * and asks for a location, and reLocationListener then fetches the server message list. The parsed
 * list is merged into a local database capped at 30 rows before the message fragment refreshes.
 * The shared msgTag field records whether the message tab is showing, which decides whether a
 * new-message hint icon appears. Leaving the app by the home key or a double back press resets the
 * launcher icon badge through per-manufacturer broadcasts or a notification.
 */
package com.lormezo.yw.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.lormezo.yw.MyApplication;
import com.lormezo.yw.R;
import com.lormezo.yw.activity.basic.BasicFragmentActivity;
import com.lormezo.yw.entity.LocationInfo;
import com.lormezo.yw.entity.wsMessage;
import com.lormezo.yw.fragment.DeviceFragment;
import com.lormezo.yw.fragment.HomeFragment;
import com.lormezo.yw.fragment.InfoFragment;
import com.lormezo.yw.fragment.MoreFragment;
import com.lormezo.yw.util.JsonUtil;
import com.lormezo.yw.util.OperationInfoDatabase;
import com.lormezo.yw.util.PreferencesUtil;
import com.lormezo.yw.util.Utils;
import com.lormezo.yw.webservice.GetMsgController;
import com.lormezo.yw.webservice.UpdateAppClientidController;
import com.lormezo.yw.webservice.UpdateAppController;
import com.lormezo.yw.webservice.basic.OnDataGetListener;
import com.lormezo.yw.webservice.basic.ResponseEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.ksoap2.serialization.SoapObject;

public class MainActivity extends BasicFragmentActivity implements
		View.OnClickListener
{
	private LinearLayout layout_home, layout_device, layout_more;
	private RelativeLayout layout_info;
	private ImageView iv_home_icon, iv_info_icon, iv_device_icon, iv_more_icon;
	private TextView tv_home_text, tv_info_text, tv_device_text, tv_more_text;
	private HomeFragment homeFragment;
	private InfoFragment infoFragment;
	private DeviceFragment deviceFragment;
	private MoreFragment moreFragment;
	private FragmentManager fragmentManager;
	/**
	 * Static so that the static uploadClientId and its listener can reach a Context; it is set to
	 * this activity in onCreate, so calls made before that see null.
	 */
	public static Context context;// 全局静态Context
	private RelativeLayout layout_new_msg_hint_icon;// 新消息提示图标
	/**
	 * Parsed rows from the latest message fetch, newest first going by how index 0 is read; reused
	 * and cleared on each successful fetch.
	 */
	private List<HashMap<String, Object>> msgList;
	private OperationInfoDatabase database;
	protected ProgressDialog progressDialog = null;
	/**
	 * null while the message tab is not showing, "1" while it is; set in setTabSelection and
	 * onResume, and read by the list listener.
	 */
	private String msgTag = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		MyApplication.getInstance().addActivity(this);

		context = this;
		initView();
		
		// 个推初始化
		PushManager.getInstance().initialize(this.getApplicationContext());

		// Home 键监听
		IntentFilter filter = new IntentFilter(
				Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// Registered before the login check so that both branches have a receiver, which keeps the
		// unconditional unregister in onDestroy matched.
		registerReceiver(this.mHomeKeyEventReceiver, filter);

		// 验证用户加载不同的activity页面
		if (PreferencesUtil.getLoginName(context) == null) {
			// No stored login name sends the user to login, and this activity closes without
			// setting up fragmentManager or database.
			LoginActivity.gotoPage(context, null);
			finish();
		} else {

			fragmentManager = getSupportFragmentManager();
			database = new OperationInfoDatabase(context);
			setTabSelection(0);
			msgTag = null;// 未处于信息页面
		}
		// 更新设置接收信息to 接收模式 接口执行
		updateAppController();
	}

	private void initView() {
		layout_home = (LinearLayout) findViewById(R.id.layout_home);
		layout_info = (RelativeLayout) findViewById(R.id.layout_info);
		layout_device = (LinearLayout) findViewById(R.id.layout_device);
		layout_more = (LinearLayout) findViewById(R.id.layout_more);
		iv_home_icon = (ImageView) findViewById(R.id.iv_home_icon);
		iv_info_icon = (ImageView) findViewById(R.id.iv_info_icon);
		iv_device_icon = (ImageView) findViewById(R.id.iv_device_icon);
		iv_more_icon = (ImageView) findViewById(R.id.iv_more_icon);
		tv_home_text = (TextView) findViewById(R.id.tv_home_text);
		tv_info_text = (TextView) findViewById(R.id.tv_info_text);
		tv_device_text = (TextView) findViewById(R.id.tv_device_text);
		tv_more_text = (TextView) findViewById(R.id.tv_more_text);
		layout_new_msg_hint_icon = (RelativeLayout) findViewById(R.id.layout_new_msg_hint_icon);
		layout_home.setOnClickListener(this);
		layout_info.setOnClickListener(this);
		layout_device.setOnClickListener(this);
		layout_more.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layout_home:
			setTabSelection(0);
			break;
		case R.id.layout_info:
			setTabSelection(1);
			break;
		case R.id.layout_device:
			// Only a job value of exactly "1" opens the device tab; other roles get no reaction to
			// the tap.
			if ("1".equals(PreferencesUtil.getUserJob(context)))// 判断用户角色
				setTabSelection(2);
			break;
		case R.id.layout_more:
			setTabSelection(3);
			break;
		default:
			break;
		}
	}

	/**
	 * Expects index 0 to 3; any other value greys every tab and hides every fragment, committing
	 * an empty screen. fragmentManager must already be set, which only happens on the logged-in
	 * path of onCreate.
	 */
	public void setTabSelection(int index) {
		// Greying all tabs and hiding all fragments first means only the chosen tab ends up
		// highlighted and visible.
		clearSelection();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		switch (index) {
		case 0:
			iv_home_icon.setImageResource(R.drawable.home_icon);
			tv_home_text.setTextColor(getResources().getColor(
					R.color.font_green));
			// Each fragment is added to the container once and afterwards only shown or hidden, so
			// its state survives tab switches.
			if (homeFragment == null) {
				homeFragment = new HomeFragment(context);
				transaction.add(R.id.layout_content, homeFragment);
			} else {
				transaction.show(homeFragment);
			}
			break;
		case 1:
			iv_info_icon.setImageResource(R.drawable.info_icon);
			tv_info_text.setTextColor(getResources().getColor(
					R.color.font_green));

			if (infoFragment == null) {
				infoFragment = new InfoFragment(context);
				transaction.add(R.id.layout_content, infoFragment);
			} else {
				transaction.show(infoFragment);
			}
			layout_new_msg_hint_icon.setVisibility(View.GONE);// 隐藏新消息提示图标
			// Marks the message tab as visible before the fetch starts, so the result does not
			// raise the hint icon while the user is looking at the list.
			msgTag = "1";
			// The spinner is dismissed by whichever path the fetch ends on: an empty result, a
			// failure, a parse error, or initMsgList finishing.
			startProgressBar();// 开始信息等待显示
			// 定位，定位完成后获取消息列表
			location(context);
			break;
		case 2:
			iv_device_icon.setImageResource(R.drawable.device_icon);
			tv_device_text.setTextColor(getResources().getColor(
					R.color.font_green));
			if (deviceFragment == null) {
				deviceFragment = new DeviceFragment(context);
				transaction.add(R.id.layout_content, deviceFragment);
			} else {
				transaction.show(deviceFragment);
			}
			break;
		case 3:
			iv_more_icon.setImageResource(R.drawable.more_icon);
			tv_more_text.setTextColor(getResources().getColor(
					R.color.font_green));
			if (moreFragment == null) {
				moreFragment = new MoreFragment(context);
				transaction.add(R.id.layout_content, moreFragment);
			} else {
				transaction.show(moreFragment);
			}
			break;

		}
		transaction.commit();
	}

	private void clearSelection() {
		iv_home_icon.setImageResource(R.drawable.home_grey_icon);
		tv_home_text.setTextColor(getResources().getColor(R.color.font_grey));
		iv_info_icon.setImageResource(R.drawable.info_grey_icon);
		tv_info_text.setTextColor(getResources().getColor(R.color.font_grey));
		iv_device_icon.setImageResource(R.drawable.device_grey_icon);
		tv_device_text.setTextColor(getResources().getColor(R.color.font_grey));
		iv_more_icon.setImageResource(R.drawable.more_grey_icon);
		tv_more_text.setTextColor(getResources().getColor(R.color.font_grey));
	}

	private void hideFragments(FragmentTransaction transaction) {
		if (homeFragment != null) {
			transaction.hide(homeFragment);
		}
		if (infoFragment != null) {
			transaction.hide(infoFragment);
		}
		if (deviceFragment != null) {
			transaction.hide(deviceFragment);
		}
		if (moreFragment != null) {
			transaction.hide(moreFragment);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 管理界面刷新状态
		if (getSupportFragmentManager().getFragments().contains(infoFragment)) {
			if (!infoFragment.isHidden()) {
				msgTag = "1";
			} else {
				msgTag = null;
			}
		} else
			msgTag = null;

		// A stored select tag of "1" forces the message tab once; writing "0" back stops every
		// later resume from forcing it again.
		if ("1".equals(PreferencesUtil.getMainSelectTag(context))) {
			setTabSelection(1);
			PreferencesUtil.setMainSelectTag("0", context);
		}
		// Only a device fragment that is attached and visible is refreshed on return to this
		// screen.
		if (getSupportFragmentManager().getFragments().contains(deviceFragment)) {
			if (!deviceFragment.isHidden()) {
				deviceFragment.refreshData();
			}
		}
	}

	// ///消息列表
	private void getMsgListController() {

		GetMsgController getMsgListController = new GetMsgController(context,
				getMsgListListener);
		// Sends the stored phone number and the location as "longitude,latitude", taken from the
		// inherited info object filled before reLocationListener runs.
		getMsgListController.getData(PreferencesUtil.getUserTel(context),
				info.getLongitude() + "," + info.getLatitude());
	}

	OnDataGetListener getMsgListListener = new OnDataGetListener() {

		@Override
		public void onGetDataSuccesed(ResponseEntity status) {
			SoapObject wsResponse = status.getObject();
			String result = wsResponse.getProperty(0).toString();
			Log.d("消息列表", result);
			// The list is cleared rather than replaced, so rows from an earlier fetch never mix
			// with the new ones.
			if (msgList == null)
				msgList = new ArrayList<HashMap<String, Object>>();
			else
				msgList.clear();
			try {
				JSONArray jsonList = new JSONArray(result);
				HashMap<String, Object> wsResult;
				for (int i = 0; i < jsonList.length(); i++) {
					JSONObject jsonObject = jsonList.getJSONObject(i);
					wsResult = JsonUtil.parseJsonFinal(jsonObject.toString());
					msgList.add(wsResult);

				}
				// 判断最新信息是否成功得到
				wsResult = msgList.get(0);
				String wsType = wsResult.get("wsType").toString();
				// A true flag means new messages: the hint icon appears only when msgTag is null
				// (message tab not showing), and initMsgList stores the rows and stops the
				// spinner.
				if (Boolean.parseBoolean(wsType)) {
					// 不在“信息”页面时显示新消息提示图标
					if (Utils.isNull(msgTag))
						layout_new_msg_hint_icon
								.setVisibility(View.VISIBLE);
					initMsgList();// 本地数据处理
				} else {
					layout_new_msg_hint_icon.setVisibility(View.GONE);// 隐藏新消息提示图标
					stopProgressBar();// 停止等待显示
				}
			} catch (Exception e) {
				e.printStackTrace();
				stopProgressBar();// 停止等待显示
			}
		}

		@Override
		public void onGetDataFailed(ResponseEntity status) {
			stopProgressBar();// 停止等待显示
		}
	};

	@Override
	protected void onDestroy() {
		// Pairs with the registration in onCreate, which runs on both the login and main paths.
		unregisterReceiver(mHomeKeyEventReceiver);
		super.onDestroy();
	}

	// 本地最多保存30条信息
	private void initMsgList() {
		List<wsMessage> localList = database.findByAll();
		// With an empty table, up to the first 30 fetched rows are inserted; the else below binds
		// to the inner size check, so smaller lists are inserted whole.
		if (localList.size() == 0)
			if (msgList.size() >= 30)
				for (int i = 0; i < 30; i++)
					database.insertData(msgList.get(i));
			else
				for (int i = 0; i < msgList.size(); i++)
					database.insertData(msgList.get(i));
		else if (msgList.size() >= 30) {
			database.deleteDataAll();
			for (int i = 0; i < 30; i++)
				database.insertData(msgList.get(i));
		} else {
			// Overflow count: with 20 local rows and 15 fetched, len is 30 - 20 - 15 = -5.
			int len = 30 - localList.size() - msgList.size();
			int localListIndex = localList.size() - 1;
			if (len < 0) {
				// That loop runs five times for len = -5, deleting local rows from the last index
				// down to make room, so 15 kept plus 15 inserted gives 30.
				for (int j = 0; j > len; j--) {
					database.deleteData(localList.get(localListIndex).getId());
					localListIndex--;
				}
			}
			for (int j = 0; j < msgList.size(); j++) {
				database.insertData(msgList.get(j));
			}
		}
		// infoFragment is only created when the message tab opens, which is also the only path
		// that starts this fetch.
		infoFragment.refreshData();// 刷新信息列表
		stopProgressBar();// 停止等待显示
	}

	@Override
	public void reLocationListener(LocationInfo info) {
		// Called with a location result; the base handling runs first, then the message list is
		// requested.
		super.reLocationListener(info);
		getMsgListController();
	}

	public static void gotoPage(Context context, Bundle bundle) {
		Intent in = new Intent(context, MainActivity.class);
		if (bundle != null) {
			in.putExtras(bundle);
		}
		context.startActivity(in);
	}

	/**
	 * 连按两次退出主程序
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// A press more than 2000 ms after the previous one only shows the hint and restarts
			// the window. For example, presses at 10000 and 11500 ms exit on the second, while
			// presses at 10000 and 12500 ms show the hint twice.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.exit), Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				// The badge is cleared before the application exit call runs.
				sendBadgeNumber("0");// 退出消息提示
				MyApplication.getInstance().exit();
			}
			// Consuming every back press keeps the default back action from finishing this
			// activity directly.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// Home 键监听
	private BroadcastReceiver mHomeKeyEventReceiver = new BroadcastReceiver() {

		String SYSTEM_REASON = "reason";
		String SYSTEM_HOME_KEY = "homekey";
		String SYSTEM_HOME_KEY_LONG = "recentapps";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra(SYSTEM_REASON);
				// Only the short home press, identified by the "reason" extra, clears the badge;
				// the recent-apps reason is matched but does nothing.
				if (TextUtils.equals(reason, SYSTEM_HOME_KEY)) {
					// 表示按了home键,程序到了后台
					sendBadgeNumber("0");// 退出消息提示
				} else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG)) {
					// 表示长按home键,显示最近使用的程序列表
				}
			}
		}
	};

	// ///进度条对话框
	/**
	 * 创建进度圈
	 */
	private void createProgressBar() {
		// Built lazily and not cancelable, so only stopProgressBar can close it.
		progressDialog = new ProgressDialog(context);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	}

	/**
	 * 开始等待
	 */
	protected void startProgressBar() {
		if (progressDialog == null) {
			createProgressBar();
		}
		progressDialog.show();
	}

	/**
	 * 进度条结束
	 */
	protected void stopProgressBar() {
		// Does nothing if the dialog was never created, so failure paths can call it without a
		// prior start.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	// 上传ClientId
	static OnDataGetListener uploadClientIdListener = new OnDataGetListener() {

		@Override
		public void onGetDataSuccesed(ResponseEntity status) {
			SoapObject properties = status.getObject();
			String str = properties.getProperty(0).toString();
			HashMap<String, Object> wsResult = JsonUtil
					.parseJsonFinal(str);
			String wsType = wsResult.get("wsType").toString();
			// Success is only logged; a false flag shows the server's wsTypeMsg as a toast through
			// the static context.
			if (Boolean.parseBoolean(wsType)) {
				Log.d("pushClientidUpload:", wsResult.get("wsTypeMsg")
						.toString());
			} else
				Utils.toastMsg(context,
						wsResult.get("wsTypeMsg").toString());

		}

		@Override
		public void onGetDataFailed(ResponseEntity status) {

		}
	};

	// 上传ClientId接口
	public static void uploadClientId(String clientId) {
		// Reads the phone number through the static context, so it depends on MainActivity having
		// been created first.
		UpdateAppClientidController updateAppClientidController = new UpdateAppClientidController(
				context, uploadClientIdListener);
		// 上传ClientId
		updateAppClientidController.getData(
				PreferencesUtil.getUserTel(context), clientId);
	}

	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only what == 1 is handled, with the client id in the message data under "clientid";
			// other messages are ignored.
			if (1 == msg.what) {
				String clientId = msg.getData().getString("clientid");
				MainActivity.uploadClientId(clientId);
			}
		}
	};

	// 更新设置接收信息to 接收模式
	private void updateAppController() {
		UpdateAppController updateAppController = new UpdateAppController(this,
				updateAppListener);
		updateAppController.getData(
				PreferencesUtil.getUserTel(context));
	}

	OnDataGetListener updateAppListener = new OnDataGetListener() {

		@Override
		public void onGetDataSuccesed(ResponseEntity status) {
			SoapObject wsResponse = status.getObject();
			String result = wsResponse.getProperty(0).toString();
			HashMap<String, Object> wsResult = JsonUtil
					.parseJsonFinal(result);
			String wsType = wsResult.get("wsType").toString();
			// Either outcome is only logged, and a failed call is ignored, so this request never
			// changes the screen.
			if (Boolean.parseBoolean(wsType)) {
				Log.d("修改信息接收模式为App接收", "修改成功");
			} else {
				Log.d("修改信息接收模式为App接收", "修改失败");
			}
		}

		@Override
		public void onGetDataFailed(ResponseEntity status) {

		}
	};

	// 控制角标
	private void sendBadgeNumber(String messageNumber) {
		String number = messageNumber;
		// An empty or null count becomes "0"; other text is parsed and clamped to 0..99, so "150"
		// gives "99" and "-3" gives "0". Non-numeric text makes Integer.valueOf throw.
		if (TextUtils.isEmpty(messageNumber)) {
			number = "0";
		} else {
			number = String.valueOf(Math.max(0,
					Math.min(Integer.valueOf(messageNumber), 99)));
		}
		// Chooses the badge mechanism from the manufacturer string: two exact, case-insensitive
		// matches and one substring match. Any other device gets no badge update.
		if (android.os.Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
			sendToXiaoMi(number);
		} else if (android.os.Build.MANUFACTURER
				.equalsIgnoreCase("samsung")) {
			sendToSamsung(number);
		} else if (android.os.Build.MANUFACTURER.toLowerCase().contains(
				"sony")) {
			sendToSony(number);
		}
	}

	// Sony角标
	private void sendToSony(String number) {
		boolean isShow = true;
		// A count of "0" sends the hide flag and leaves out the number extra, which clears the
		// badge.
		if ("0".equals(number)) {
			isShow = false;
		}
		Intent localIntent = new Intent();
		localIntent.putExtra(
				"com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE",
				isShow);// 是否显示
		localIntent
				.setAction("com.sonyericsson.home.action.UPDATE_BADGE");
		localIntent
				.putExtra(
						"com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME",
						MyApplication.launcherActivityClassName);// 启动页
		if (!"0".equals(number)) {
			localIntent.putExtra(
					"com.sonyericsson.home.intent.extra.badge.MESSAGE", number);// 数字
		}
		localIntent.putExtra(
				"com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME",
				getPackageName());// 包名
		sendBroadcast(localIntent);
	}

	// samsung角标
	private void sendToSamsung(String number) {
		Intent localIntent = new Intent(
				"android.intent.action.BADGE_COUNT_UPDATE");
		// The count extra is left out for "0"; the package and launcher class name extras are
		// always sent so the launcher knows which icon to update.
		if (!"0".equals(number)) {
			localIntent.putExtra("badge_count", number);
		}

		localIntent.putExtra("badge_count_package_name", getPackageName());
		localIntent.putExtra("badge_count_class_name",
				MyApplication.launcherActivityClassName);
		sendBroadcast(localIntent);
	}

	// xiaomi 角标
	private void sendToXiaoMi(String number) {

		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification localNotification = null;
		// Stays true only if the reflection succeeds; the finally block posts the notification
		// only in that case.
		boolean isMiUIV6 = true;
		try {
			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					MainActivity.this);
			// No notification is built for "0", so the reflective field access below fails on the
			// null notification, and control reaches the catch.
			if (!"0".equals(number)) {
				builder.setContentTitle("您有" + number + "未读消息");
				builder.setTicker("您有" + number + "未读消息");
				builder.setAutoCancel(true);
				builder.setSmallIcon(R.drawable.msg_remind_icon);
				builder.setDefaults(Notification.DEFAULT_LIGHTS);
				localNotification = builder.build();
			}

			// 通过MiuiNotification设置角标数字
			Class miuiNotificationClass = Class
					.forName("android.app.MiuiNotification");
			Object miuiNotification = miuiNotificationClass.newInstance();
			Field field = miuiNotification.getClass().getDeclaredField(
					"messageCount");
			field.setAccessible(true);
			field.set(miuiNotification, number);// 设置信息数
			field = localNotification.getClass().getField(
					"extraNotification");
			field.setAccessible(true);
			field.set(localNotification, miuiNotification);
		} catch (Exception e) {
			e.printStackTrace();
			isMiUIV6 = false;
			// 设置失败时改用广播设置角标
			Intent localIntent = new Intent(
					"android.intent.action.APPLICATION_MESSAGE_UPDATE");
			localIntent
					.putExtra(
							"android.intent.extra.update_application_component_name",
							getPackageName() + "/"
									+ MyApplication.launcherActivityClassName);
			if (!"0".equals(number)) {
				localIntent
						.putExtra(
								"android.intent.extra.update_application_message_text",
								number);
			}
			sendBroadcast(localIntent);
		} finally {
			// The badge only appears once the notification is posted, and only when one was built
			// and the reflection step succeeded.
			if (localNotification != null && isMiUIV6) {
				// 需要发出通知才能显示角标
				nm.notify(101010, localNotification);
			}
		}

	}

}
