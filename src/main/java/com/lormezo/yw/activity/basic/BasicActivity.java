/*
 * Provides a base screen that wires a shared title bar, a loading spinner and a one-shot Baidu
 * location lookup. Subclasses call initTitle with the inflated header view before any title
 * setter, then use the setters to show, hide or relabel its parts. Back and home taps go through
 * onClick to hooks that subclasses can override. location starts a LocationClient whose listener
 * copies each fix into the shared info field and posts a message; the handler then stops the
 * client and hands info to reLocationListener.
 */
package com.lormezo.yw.activity.basic;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lormezo.yw.R;
import com.lormezo.yw.entity.LocationInfo;

@SuppressLint("NewApi")
public class BasicActivity extends Activity implements View.OnClickListener {

	/**
	 * Created lazily by startProgressBar and reused afterwards; null until the first call.
	 */
	protected ProgressDialog progressDialog = null;

	private LinearLayout layout_back_btn;
	private LinearLayout layout_home_btn;

	private TextView tv_back_icon;
	private TextView tv_back_text;

	private TextView tv_title;

	private TextView tv_home_icon;
	private TextView tv_home_text;

	private Context basicContext;

	public MyBDLocationListener myBDLocationListener;
	public LocationClient locationClient;
	public LocationInfo info;
	
	 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		basicContext = BasicActivity.this;
		
		
	}

	/**
	 * 封装Toast方法
	 */
	public void toastMsg(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Looks up the header views inside view and makes this activity the click listener for both
	 * buttons; every title, back and home setter below dereferences these fields, so this must run
	 * first or they throw NullPointerException.
	 */
	public void initTitle(View view) {

		layout_back_btn = (LinearLayout) view.findViewById(R.id.layout_back_btn);
		layout_home_btn = (LinearLayout) view.findViewById(R.id.layout_home_btn);

		// The back icon and text are searched inside the back layout only, not the whole view.
		tv_back_icon = (TextView) layout_back_btn.findViewById(R.id.tv_back_icon);
		tv_back_text = (TextView) layout_back_btn.findViewById(R.id.tv_back_text);

		tv_title = (TextView) view.findViewById(R.id.tv_title);

		tv_home_icon = (TextView) view.findViewById(R.id.tv_home_icon);
		tv_home_text = (TextView) view.findViewById(R.id.tv_home_text);
		
		
		layout_back_btn.setOnClickListener(this);
		layout_home_btn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Only the two header layouts are registered with this listener, so any other id falls to
		// default and does nothing.
		switch (v.getId()) {
		case R.id.layout_back_btn:
			backBtnClick();
			break;
		case R.id.layout_home_btn:
			homeBackClick();
			break;
		default:
			break;
		}
	}

	// 左侧按钮点击事件响应
	public void backBtnClick() {
		// Default back behaviour closes the screen.
		finish();
	}

	// 右侧按钮点击事件响应
	public void homeBackClick() {

	}

	// 标题及左侧按钮方法

	public void setTitleShow() {
		tv_title.setVisibility(View.VISIBLE);
	}

	public void setTitleHide() {
		tv_title.setVisibility(View.GONE);
	}

	public void setTitleText(String str) {
		tv_title.setText(str);
	}

	public void setBackLayoutShow() {
		layout_back_btn.setVisibility(View.VISIBLE);
	}

	public void setBackLayoutHide() {
		layout_back_btn.setVisibility(View.GONE);
	}

	public void setBackIconShow() {
		tv_back_icon.setVisibility(View.VISIBLE);
	}

	public void setBackIconHide() {
		// INVISIBLE keeps the icon's layout space, while the home-side hide methods use GONE and
		// free it.
		tv_back_icon.setVisibility(View.INVISIBLE);
	}

	public void setBackTextShow() {
		tv_back_text.setVisibility(View.VISIBLE);
	}

	public void setBackTextHide() {
		tv_back_text.setVisibility(View.INVISIBLE);
	}

	public void setBackText(String backText) {
		tv_back_text.setText(backText);
	}

	// 右侧的按钮方法
	public void setHomeLayoutShow() {
		layout_home_btn.setVisibility(View.VISIBLE);
	}
	
	public void setHomeLayoutHide() {
		layout_home_btn.setVisibility(View.GONE);
	}
	
	public void setHomeIconShow() {
		tv_home_icon.setVisibility(View.VISIBLE);
	}

	public void setHomeIconHide() {
		tv_home_icon.setVisibility(View.GONE);
	}

	/**
	 * icon is a drawable resource id, applied as the view background rather than as text.
	 */
	public void setHomeIcon(int icon) {
		tv_home_icon.setBackground(getResources().getDrawable(icon));
	}

	public void setHomeTextShow() {
		tv_home_text.setVisibility(View.VISIBLE);
	}

	public void setHomeTextHide() {
		tv_home_text.setVisibility(View.GONE);
	}

	public void setHomeText(String homeText) {
		tv_home_text.setText(homeText);
	}

	// ProgressBar
	/**
	 * 创建progressbar
	 */
	private void createProgressBar() {
		progressDialog = new ProgressDialog(this);
		// Not cancelable, so the user cannot dismiss it; stopProgressBar has to close it.
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

	}

	/**
	 * Builds the dialog on first use, then shows the same instance on every later call.
	 */
	public void startProgressBar() {
		if (progressDialog == null) {
			createProgressBar();
		}
		progressDialog.show();
	}

	public void stopProgressBar() {
		// Does nothing if the spinner was never started.
		if (progressDialog != null)
			progressDialog.dismiss();
	}
	
	/**
	 * Called for each fix the client reports; null fixes are ignored and post nothing.
	 */
	private class MyBDLocationListener implements BDLocationListener{

		@Override
		public void onReceiveLocation(BDLocation location) {
			
			if (location != null) {
				
				// info is reused across fixes, so each one overwrites the previous values.
				if(info ==null){
					info = new LocationInfo();
				}
				
				info.setLatitude(location.getLatitude());
				info.setLongitude(location.getLongitude());
				info.setAddress(location.getAddrStr());
				info.setProvince(location.getProvince());
				info.setCity(location.getCity());
				info.setDistrict(location.getDistrict());
				
				// Hands the follow-up to the handler, which was built on the activity's thread, so
				// reLocationListener runs on that thread.
				Message msg = new Message();
				msg.what =0;
				handler.sendMessage(msg);
			}
		}
		@Override
		public void onReceivePoi(BDLocation location) {
			
		}
	}
	
	// 收到一次定位结果后停止定位并回调
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			// Only the first message finds a started client; it unregisters the listener and stops
			// and clears the client, so one fix ends the lookup. Later queued messages skip this
			// block but still call reLocationListener.
			if (locationClient != null && locationClient.isStarted()) {
				if (myBDLocationListener != null) {
					locationClient.unRegisterLocationListener(myBDLocationListener);
				}

				locationClient.stop();
				locationClient = null;
			}
			
			// The message carries no data; the result is whatever info holds now.
			reLocationListener(info);
			
		}
	};
	
	/**
	 * Request interval in milliseconds for setScanSpan; 5000 asks for a fix every five seconds
	 * until the handler stops the client.
	 */
	private final int UPDATE_TIME = 5000;
	
	/**
	 * Each call builds a new client and listener and replaces the references held in the fields.
	 */
	public void location(Context context){
		locationClient = new LocationClient(context);
		
		myBDLocationListener = new MyBDLocationListener();
		
		//设置手机定位参数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);    // 打开GPS
		// bd09ll requests Baidu's own latitude/longitude system, which is what ends up in info.
		option.setCoorType("bd09ll");// 设置坐标类型
		option.setPriority(LocationClientOption.NetWorkFirst);//设置定位优先级
		option.setProdName("OutsideTheStore"); // 设置产品线名称
		option.setScanSpan(UPDATE_TIME);
		// all requests address details so getAddrStr, getProvince, getCity and getDistrict are
		// filled in the listener.
		option.setAddrType("all");
		//设置手机定位参数
		locationClient.setLocOption(option);
		//注册定位通知
		locationClient.registerLocationListener(myBDLocationListener);
		//开始定位
		locationClient.start();
	}
	
	/**
	 * Empty hook called with info after each handled location message; subclasses override it to
	 * use the result.
	 */
	public void reLocationListener(LocationInfo info){
		
	}
	
}
