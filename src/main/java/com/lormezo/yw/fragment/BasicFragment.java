/*
 * Provides a base fragment for screens with a shared title bar, a blocking loading dialog and a
 * one-shot location lookup. Subclasses call initTitle with a title-bar view before using any of
 * the show/hide/text setters, and override backBtnClick, homeBackClick and reLocationListener as
 * hooks. Location works in three steps: location starts the client, MyBDLocationListener copies
 * each fix into the shared info object and posts an empty message, and the handler stops the
 * client and passes info to reLocationListener. The progress dialog is built lazily on first use
 * and reused afterwards.
 */
package com.lormezo.yw.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lormezo.yw.R;
import com.lormezo.yw.entity.LocationInfo;

/**
 * 基础Fragment
 */
@SuppressLint("ValidFragment")
public class BasicFragment extends Fragment implements View.OnClickListener{

	/**
	 * Stays null until the first startProgressBar call, then the same dialog is shown and
	 * dismissed on every later call.
	 */
	protected ProgressDialog progressDialog = null;
	//**************定位相关************************//
	public LocationClient locationClient;
	/**
	 * Kept as a field so the handler can unregister this exact instance before stopping the
	 * client.
	 */
	public MyBDLocationListener myBDLocationListener;
	/**
	 * Request interval in milliseconds passed to setScanSpan; the handler stops the client after
	 * the first fix that arrives while it is started.
	 */
	private final int UPDATE_TIME = 5000;
	/**
	 * Created in the constructor with no looper argument, so it runs on the constructing thread's
	 * looper; the listener posts to it so stopping the client and the hook run there.
	 */
	Handler handler;
	/**
	 * Created on the first fix and then updated in place, so reLocationListener always receives
	 * the same object.
	 */
	public LocationInfo info;
	private Context basicContext;
	
	/**
	 * The context is kept for building the progress dialog; subclasses pass theirs through super.
	 */
	public BasicFragment(Context context){
		handler=new Handler(){
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// If the client exists but is not started, it is neither stopped nor cleared, yet
				// the hook below still runs.
				if(locationClient!=null){
					if(locationClient.isStarted()){
						if(myBDLocationListener!=null){
							locationClient.unRegisterLocationListener(myBDLocationListener);
						}
						locationClient.stop();
						locationClient=null;
					}
				}
				reLocationListener(info);
			};
		};
		this.basicContext = context;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Returns whatever the platform Fragment default gives, so subclasses override this to
		// supply their layout.
		return super.onCreateView(inflater, container, savedInstanceState);
	}
	
	/**
	 * 消息提示
	 * @param desc
	 */
	public void toastMsg(Context context,String desc){
		Toast.makeText(context, desc, Toast.LENGTH_SHORT).show();
	}
	
	//***********标题栏*****************//
	private LinearLayout layout_back_btn, layout_home_btn;
	private TextView tv_back_icon, tv_back_text, tv_title, tv_home_icon, tv_home_text;
	/**
	 * Must run before any title setter, since those dereference fields that start null. The icon
	 * and text views are looked up inside their own button layouts, and both buttons route clicks
	 * to onClick below.
	 */
	public void initTitle(View view){
		layout_back_btn = (LinearLayout)view.findViewById(R.id.layout_back_btn);
		layout_home_btn = (LinearLayout)view.findViewById(R.id.layout_home_btn);
		tv_back_icon = (TextView)layout_back_btn.findViewById(R.id.tv_back_icon);
		tv_back_text = (TextView)layout_back_btn.findViewById(R.id.tv_back_text);
		tv_title = (TextView)view.findViewById(R.id.tv_title);
		tv_home_icon = (TextView)layout_home_btn.findViewById(R.id.tv_home_icon);
		tv_home_text = (TextView)layout_home_btn.findViewById(R.id.tv_home_text);
		layout_back_btn.setOnClickListener(this);
		layout_home_btn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Dispatches the two title-bar buttons to their hooks; subclasses call super and then
		// handle their own ids.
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
	
	/**
	 * Hook for the left title button; empty here so subclasses choose what it does.
	 */
	public void backBtnClick(){
		
	}
	
	public void homeBackClick(){
		
	}
	
	/**
	 * Each setter below works on the views found by initTitle; VISIBLE and GONE toggle whether the
	 * view takes layout space.
	 */
	public void setTitleShow(){
		tv_title.setVisibility(View.VISIBLE);
	}
	
	public void setTitleHide(){
		tv_title.setVisibility(View.GONE);
	}
	
	public void setTitleText(String title){
		tv_title.setText(title);
	}
	
	public void setBackLayoutShow(){
		layout_back_btn.setVisibility(View.VISIBLE);
	}
	
	public void setBackLayoutHide(){
		layout_back_btn.setVisibility(View.GONE);
	}
	
	public void setBackIconShow(){
		tv_back_icon.setVisibility(View.VISIBLE);
	}
	
	public void setBackIconHide(){
		tv_back_icon.setVisibility(View.GONE);
	}
	
	public void setBackTextShow(){
		tv_back_text.setVisibility(View.VISIBLE);
	}
	
	public void setBackTextHide(){
		tv_back_text.setVisibility(View.GONE);
	}
	
	public void setBackText(String back){
		tv_back_text.setText(back);
	}
	
	public void setHomeLayoutShow(){
		layout_home_btn.setVisibility(View.VISIBLE);
	}
	
	public void setHomeLayoutHide(){
		layout_home_btn.setVisibility(View.GONE);
	}
	
	public void setHomeIconShow(){
		tv_home_icon.setVisibility(View.VISIBLE);
	}
	
	public void setHomeIconHide(){
		tv_home_icon.setVisibility(View.GONE);
	}
	
	public void setHomeTextShow(){
		tv_home_text.setVisibility(View.VISIBLE);
	}
	
	public void setHomeTextHide(){
		tv_home_text.setVisibility(View.GONE);
	}
	
	public void setHomeText(String back){
		tv_home_text.setText(back);
	}

	/**
	 * 创建等待对象
	 */
	private void createProgressBar() {
		// Built from the constructor's context and made non-cancelable, so only stopProgressBar
		// closes it.
		progressDialog = new ProgressDialog(basicContext);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(getResources().getString(R.string.loading));
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	}

	/**
	 * 开始旋转
	 */
	protected void startProgressBar() {
		// Lazy creation means a subclass can start the spinner from onCreateView without setting
		// anything up first.
		if (progressDialog == null) {
			this.createProgressBar();
		}
		progressDialog.show();
	}

	/**
	 * 停止旋转
	 */
	protected void stopProgressBar() {
		// Does nothing when the dialog was never created.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * 获取位置信息
	 * @param context
	 */
	public void location(Context context) {
		// Configures GPS, the bd09ll coordinate type, network-first priority, a scan span and full
		// address data so the listener can read the address, province, city and district, then
		// registers the listener and starts the client.
		locationClient = new LocationClient(context);
		myBDLocationListener = new MyBDLocationListener();
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setPriority(LocationClientOption.NetWorkFirst);
		option.setProdName("OutsideTheStore");
		option.setScanSpan(UPDATE_TIME);
		option.setAddrType("all");
		locationClient.setLocOption(option);
		locationClient.registerLocationListener(myBDLocationListener);
		locationClient.start();
	}
	
	private class MyBDLocationListener implements BDLocationListener{
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Null fixes are ignored, leaving info and the client unchanged.
			if(location!=null){
				if(info==null){
					info = new LocationInfo();
				}
				info.setLatitude(location.getLatitude());
				info.setLongitude(location.getLongitude());
				info.setAddress(location.getAddrStr());
				info.setProvince(location.getProvince());
				info.setCity(location.getCity());
				info.setDistrict(location.getDistrict());
				// The message carries no payload; the handler reads the info field directly.
				Message msg=new Message();
				handler.sendMessage(msg);
			}
		}
		
		@Override
		public void onReceivePoi(BDLocation location) {}
	}
	
	/**
	 * Hook run on the handler's thread after the client is stopped; the default does nothing.
	 */
	public void reLocationListener(LocationInfo info){
		
	}
}
