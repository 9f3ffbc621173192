/*
 * Shows the logged-in user's devices in three swipeable pages: all devices with checkboxes,
 * devices whose ReType is "正常运行", and devices whose ReType is "报警状态". onCreateView binds the title
 * bar and tabs, then requests the list through GetDeviceTypeListController. The callback parses
 * the JSON rows into data and has initViewList rebuild every page, along with the counts in the
 * tab titles. The left title button toggles select-all over the rows' "isCheck" flags, and the
 * right one collects the SNs of checked rows and opens DeviceSetting. Selecting a page slides the
 * cursor image under its tab and recolors the tab titles.
 */
package com.lormezo.yw.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lormezo.yw.R;
import com.lormezo.yw.activity.device.DeviceSetting;
import com.lormezo.yw.adapter.DeviceListAdapter;
import com.lormezo.yw.adapter.MyViewPagerAdapter;
import com.lormezo.yw.util.JsonUtil;
import com.lormezo.yw.util.PreferencesUtil;
import com.lormezo.yw.util.Utils;
import com.lormezo.yw.webservice.GetDeviceTypeListController;
import com.lormezo.yw.webservice.basic.OnDataGetListener;
import com.lormezo.yw.webservice.basic.ResponseEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.ksoap2.serialization.SoapObject;

/**
 * Fragment 设备列表
 */
@SuppressLint("ValidFragment")
public class DeviceFragment extends BasicFragment implements ViewPager.OnPageChangeListener{
	
	/**
	 * Tab titles for pages 0 to 2; initViewList rewrites them with row counts such as "全部(5)".
	 */
	private TextView tv_title_1, tv_title_2, tv_title_3;
	private ImageView iv_cursor;
	private ViewPager vp_content; 
	private Context context;
	//动画图片的宽度  
	private int bmWidth;  
	//动画图片偏移量  
	private int offSet;  
	private Bitmap cursor;
	private Animation animation;
	private Matrix matrix;
	//第一次显示为0
	private int currentItem = 0;
	private List<View> views;
	/**
	 * Rows from the last successful load, each a map with "isCheck" stored as the string "0" or
	 * "1". The filtered lists below hold the same map objects.
	 */
	private ArrayList<HashMap<String, Object>> data;
	private ArrayList<HashMap<String, Object>> normalData;
	private ArrayList<HashMap<String, Object>> alertData;
	private MyViewPagerAdapter pagerAdapter;
	private DeviceListAdapter allAdapter;
	/**
	 * Reused for pages 1 and 2, so after initViewList it refers to the alert page's adapter.
	 */
	private DeviceListAdapter deviceListAdapter;
	//0表示未全选,1表示全选
	public int all_select_tag = 0;
	
	/**
	 * CheckBox 点击事件
	 */
	private DeviceListAdapter.MyCheckedChangeListener changeListener = new DeviceListAdapter.MyCheckedChangeListener() {
		
		@Override
		public void myOnCheckedChanged(int position, View view, boolean check) {
			// Checking a row sets the tag to 1 only when no row is still "0". For example, with 3
			// rows of which 2 are checked, checking the third leaves num at 0 and sets the tag to
			// 1. Unchecking any row clears it.
			if(check){
				data.get(position).put("isCheck", "1");
				int num = 0;
				for(int i=0 ; i<data.size() ; i++){
					if("0".equals(data.get(i).get("isCheck"))){
						num++;
					}
				}
				if(num == 0){
					all_select_tag = 1;
				}
			} else {
				data.get(position).put("isCheck", "0");
				all_select_tag = 0;
			}
		}
	};
	
	public DeviceFragment(Context context){
		super(context);
		this.context = context;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The title bar and tab views must be bound before the request, since its callback writes
		// to tv_title_* and vp_content.
		View deviceLayout = inflater.inflate(R.layout.fragment_device,container,false);
		initTitles(deviceLayout);
		initView(deviceLayout);
		getDeviceTypeListController(PreferencesUtil.getLoginName(context));
		return deviceLayout;
	}
	
	/**
	 * The left slot shows only the text "全选" and the right slot only "批量修改". BasicFragment.onClick
	 * routes them to backBtnClick and homeBackClick.
	 */
	private void initTitles(View view){
		super.initTitle(view.findViewById(R.id.title_bar));
		setBackLayoutShow();
		setBackIconHide();
		setBackTextShow();
		setBackText("全选");
		setTitleShow();
		setTitleText(getResources().getString(R.string.device_list));
		setHomeLayoutShow();
		setHomeIconHide();
		setHomeTextShow();
		setHomeText("批量修改");
	}
	
	/**
	 * 初始化控件
	 * @param view
	 */
	private void initView(View view) {
		tv_title_1 = (TextView) view.findViewById(R.id.tv_title_1);
		tv_title_2 = (TextView) view.findViewById(R.id.tv_title_2);
		tv_title_3 = (TextView) view.findViewById(R.id.tv_title_3);
		iv_cursor = (ImageView) view.findViewById(R.id.iv_cursor);
		vp_content = (ViewPager) view.findViewById(R.id.vp_content);
		tv_title_1.setOnClickListener(this);
		tv_title_2.setOnClickListener(this);
		tv_title_3.setOnClickListener(this);
	}
	
	/**
	 * 初始化内容
	 */
	private void initViewList(){
		// Builds three fresh pages on every load and requires data to be non-empty. The first
		// row's wsType decides for all three pages whether rows are shown or the count reads 0.
		views = new ArrayList<View>();
		HashMap<String, Object> map = data.get(0);
		for(int i=0 ; i<3 ; i++){
			View view  = LayoutInflater.from(context).inflate(R.layout.item_view_page,null);
			ListView list = (ListView) view.findViewById(R.id.lv_data_list);
			if(i == 1){
				// When wsType is false the count shows 0 and the list is left empty.
				if(Boolean.parseBoolean(map.get("wsType").toString())){
					normalData = new ArrayList<HashMap<String,Object>>();
					for(int j=0 ; j<data.size() ; j++){
						// The filter compares ReType by equals, so a row without ReType throws
						// here and ends the rebuild inside the caller's catch.
						if(data.get(j).get("ReType").equals("正常运行")){
							normalData.add(data.get(j));
						}
					}
					deviceListAdapter = new DeviceListAdapter(context, normalData, i, null);
					tv_title_2.setText("监控中" + "(" + normalData.size() + ")");
				}else{
					deviceListAdapter = null;
					tv_title_2.setText("监控中" + "(" + 0 + ")");					
				}
				list.setAdapter(deviceListAdapter);
			}else if(i == 2){
				if(Boolean.parseBoolean(map.get("wsType").toString())){
					alertData = new ArrayList<HashMap<String,Object>>();
					for(int j=0 ; j<data.size() ; j++){
						if(data.get(j).get("ReType").equals("报警状态")){
							alertData.add(data.get(j));
						}
					}
					deviceListAdapter = new DeviceListAdapter(context, alertData, i, null);
					tv_title_3.setText("报警中" + "(" + alertData.size() + ")");
				}else{
					deviceListAdapter = null;
					tv_title_3.setText("报警中" + "(" + 0 + ")");
				}
				list.setAdapter(deviceListAdapter);
			}else{
				if(Boolean.parseBoolean(map.get("wsType").toString())){
					for(int j=0 ; j<data.size() ; j++){
						// Every load resets all rows to unchecked and the tag to 0, so a selection
						// does not survive a refresh.
						data.get(j).put("isCheck", "0");
					}
					all_select_tag = 0;
					allAdapter = new DeviceListAdapter(context, data, i, changeListener);
					tv_title_1.setText("全部" + "(" + data.size() + ")");
				}else{
					allAdapter = null;
					tv_title_1.setText("全部" + "(" + 0 + ")");
				}
				list.setAdapter(allAdapter);
			}
			views.add(view);
		}
		pagerAdapter = new MyViewPagerAdapter(views);
		vp_content.setAdapter(pagerAdapter);
		// initCursor must run before setCurrentItem, because onPageSelected's animation uses
		// bmWidth and offSet.
		vp_content.setOnPageChangeListener(this);
		initCursor();
		// Returns to the tab the user was on before the reload.
		vp_content.setCurrentItem(currentItem);
	}
	
	@Override
	public void onClick(View v) {
		// Super handles the title-bar ids; the switch below handles the three tab titles.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_title_1:
			vp_content.setCurrentItem(0);
			break;
		case R.id.tv_title_2:
			vp_content.setCurrentItem(1);
			break;
		case R.id.tv_title_3:
			vp_content.setCurrentItem(2);
			break;
		default: 
			break;
		}
	}
	
	@Override
	public void backBtnClick() {
		super.backBtnClick();
		// No device rows are shown before a successful load.
		if(allAdapter == null){
			return;
		}
		// Flips the tag and writes it as "0" or "1" into every row. For example, tag 0 becomes 1
		// and all rows become "1". Then only the all-devices page is redrawn.
		if(all_select_tag == 0){
			all_select_tag = 1;
		} else {
			all_select_tag = 0;
		}
		for(int i=0 ; i<data.size() ; i++){
			data.get(i).put("isCheck", all_select_tag + "");
		}
		allAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void homeBackClick() {
		super.homeBackClick();
		// Joins the SNs of checked rows with commas, for example "A,B" when rows A and B are
		// checked. The null check in the loop condition covers a click before any load.
		String snList = "";
		for(int i=0 ; data != null && i<data.size() ; i++){
			if("1".equals(data.get(i).get("isCheck"))){
				if("".equals(snList)){
					snList = snList + data.get(i).get("SN").toString();
				} else {
					snList = snList + "," + data.get(i).get("SN").toString();
				}
			}
		}
		if(Utils.isNull(snList)){
			toastMsg(context, "请选择您要修改的设备");
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("snList", snList);
			// DeviceSetting receives the joined list under the bundle key "snList".
			DeviceSetting.gotoPage(context, bundle);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Tab k's cursor sits at k * (bmWidth + 2 * offSet) from its start. With bmWidth 120 and
		// offSet 120, moving from page 0 to page 2 animates x from 0 to 720. The new tab's title
		// turns green and the others turn grey.
		switch (position) {
		case 0:
			if (currentItem == 1) {
				animation = new TranslateAnimation(bmWidth * 1 + offSet * 2, 0, 0, 0);
			} else if (currentItem == 2) {
				animation = new TranslateAnimation(bmWidth * 2 + offSet * 4, 0, 0, 0);
			}
			tv_title_1.setTextColor(getResources().getColor(R.color.font_green));
			tv_title_2.setTextColor(getResources().getColor(R.color.font_grey));
			tv_title_3.setTextColor(getResources().getColor(R.color.font_grey));
			break;
		case 1:
			if (currentItem == 0) {
				animation = new TranslateAnimation(0, bmWidth * 1 + offSet * 2, 0, 0);
			} else if (currentItem == 2) {
				animation = new TranslateAnimation(bmWidth * 2
						+ offSet * 4, bmWidth * 1 + offSet * 2, 0, 0);
			}
			tv_title_1.setTextColor(getResources().getColor(R.color.font_grey));
			tv_title_2.setTextColor(getResources().getColor(R.color.font_green));
			tv_title_3.setTextColor(getResources().getColor(R.color.font_grey));
			break;		
		case 2:
			if (currentItem == 1) {
				animation = new TranslateAnimation(bmWidth * 1 + offSet * 2, bmWidth * 2
						+ offSet * 4, 0, 0);
			} else if (currentItem == 0) {
				animation = new TranslateAnimation(0, bmWidth * 2 + offSet * 4, 0, 0);
			}
			tv_title_1.setTextColor(getResources().getColor(R.color.font_grey));
			tv_title_2.setTextColor(getResources().getColor(R.color.font_grey));
			tv_title_3.setTextColor(getResources().getColor(R.color.font_green));
			break;
		}
		currentItem = position;
		animation.setDuration(500);
        animation.setFillAfter(true);  //True:图片停在动画结束位置
        iv_cursor.startAnimation(animation);
	}
	
	/**
	 * Decodes the cursor bitmap only to measure its width, then places the cursor under the first
	 * tab.
	 */
	private void initCursor() {
		if (matrix == null) {
			matrix = new Matrix();
		}
		cursor = BitmapFactory.decodeResource(getResources(), R.drawable.cursor);
		bmWidth = cursor.getWidth();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// 计算偏移量
		int screenW = dm.widthPixels;
		// Splits the screen into three equal columns, with the cursor centered in each and offSet
		// space on both sides. For example, 1080 px wide with a 120 px cursor gives (1080 - 360) /
		// 6 = 120. Integer division drops any remainder.
		offSet = (screenW - 3 * bmWidth) / (6);
		matrix.setTranslate(offSet, 0);
		iv_cursor.setImageMatrix(matrix);
	}
	
	OnDataGetListener getDeviceTypeListListener = new OnDataGetListener() {
		@Override
		public void onGetDataSuccesed(ResponseEntity response) {
			stopProgressBar();
			SoapObject object = response.getObject();
			// Property 0 of the SOAP response is read as a JSON array string, and each element
			// becomes one row map through JsonUtil.
			String result = object.getProperty(0).toString();
			Log.d("设备列表", result);
			try {
				JSONArray array = new JSONArray(result);
				ArrayList<HashMap<String,Object>> rows = new ArrayList<HashMap<String,Object>>();
				for(int i=0 ; i<array.length() ; i++){
					rows.add(JsonUtil.parseJsonFinal(array.getJSONObject(i).toString()));
				}
				// An empty array makes get(0) throw; the catch below prints it and the pages keep
				// the last load.
				HashMap<String, Object> map = rows.get(0);
				// Rows are copied into data only after every element has parsed and a first row
				// exists, so a failed parse leaves the previous rows in place.
				if(data == null){
					data = new ArrayList<HashMap<String,Object>>();
				} else {
					data.clear();
				}
				data.addAll(rows);
				// 判断是否请求成功(true)
				if(Boolean.parseBoolean(map.get("wsType").toString())){
					initViewList();
				} else {				
					initViewList();
					toastMsg(context, map.get("wsTypeMsg").toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		@Override
		public void onGetDataFailed(ResponseEntity response) {
			// A failed request only closes the spinner, and the pages keep the previous load.
			stopProgressBar();
		}
	};
	
	/**
	 * 获取设备类型列表
	 * @param wsLoginName
	 */
	private void getDeviceTypeListController(String wsLoginName){
		// Each request shows the spinner, and either callback dismisses it.
		startProgressBar();
		GetDeviceTypeListController controller = new GetDeviceTypeListController(context, getDeviceTypeListListener);
		controller.getData(wsLoginName);
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads every time the fragment becomes visible again after being hidden.
		if(!hidden){
			refreshData();
		}
	}
	
	/**
	 * 刷新数据
	 */
	public void refreshData(){
		// Reuses the login name stored in preferences, the same way onCreateView does.
		getDeviceTypeListController(PreferencesUtil.getLoginName(context));
	}
}
