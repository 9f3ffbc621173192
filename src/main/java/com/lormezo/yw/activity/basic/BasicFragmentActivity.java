/*
 * Gives fragment-based screens the same one-shot Baidu location lookup as BasicActivity. location
 * starts a client, and the listener copies each non-null fix into the shared info field and posts
 * a message. The handler stops the client on the first message and then passes info to
 * reLocationListener.
 */
package com.lormezo.yw.activity.basic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lormezo.yw.entity.LocationInfo;

public class BasicFragmentActivity extends FragmentActivity {

	/**
	 * Shared with subclasses; created on the first fix and overwritten by later ones.
	 */
	public LocationInfo info;
	public LocationClient locationClient;
	public MyBDLocationListener myBDLocationListener;

	private class MyBDLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {

			if (location != null) {

				if (info == null) {
					info = new LocationInfo();
				}

				info.setLongitude(location.getLongitude());
				info.setLatitude(location.getLatitude());
				info.setAddress(location.getAddrStr());
				info.setProvince(location.getProvince());
				info.setCity(location.getCity());
				info.setDistrict(location.getDistrict());

				// Posting to the handler moves the follow-up onto the activity's thread, where the
				// handler was built.
				Message msg = new Message();
				msg.what = 0;
				handler.sendMessage(msg);
			}
		}

		@Override
		public void onReceivePoi(BDLocation location) {

		}
	}

	// 收到一次定位结果后停止定位并回调
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// The first handled message unregisters the listener and stops and clears the client;
			// later queued messages skip this block but still reach reLocationListener.
			if (locationClient != null && locationClient.isStarted()) {
				if (myBDLocationListener != null) {
					locationClient.unRegisterLocationListener(myBDLocationListener);
				}

				locationClient.stop();
				locationClient = null;
			}

			reLocationListener(info);

		}
	};

	private final int UPDATE_TIME = 5000;

	public void location(Context context) {
		locationClient = new LocationClient(context);

		myBDLocationListener = new MyBDLocationListener();

		// 设置手机定位参数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 打开GPS
		option.setCoorType("bd09ll");// 设置坐标类型
		option.setPriority(LocationClientOption.NetWorkFirst);// 设置定位优先级
		option.setProdName("OutsideTheStore"); // 设置产品线名称
		// Requests address details so the address, province, city and district getters carry
		// values.
		option.setAddrType("all");
		// 设置手机定位参数
		locationClient.setLocOption(option);
		// 注册定位通知
		locationClient.registerLocationListener(myBDLocationListener);
		// 开始定位
		locationClient.start();
	}

	/**
	 * Empty hook for subclasses, called with info after each handled message.
	 */
	public void reLocationListener(LocationInfo info) {

	}

}
