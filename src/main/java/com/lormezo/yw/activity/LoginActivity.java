/*
 * Login screen with two modes: administrator login by name and password, and contact login by
 * phone number. Two tab labels switch which input layout is visible and recolour the active tab.
 * On login, the mode is saved to preferences as user job "1" or "2". loginController then reads
 * that value back to choose LoginController or LoginByTelController. On success, loginListener
 * stores the login name, phone and user name, opens MainActivity and finishes this screen.
 */
package com.lormezo.yw.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormezo.yw.MyApplication;
import com.lormezo.yw.R;
import com.lormezo.yw.activity.basic.BasicActivity;
import com.lormezo.yw.util.JsonUtil;
import com.lormezo.yw.util.PreferencesUtil;
import com.lormezo.yw.util.Utils;
import com.lormezo.yw.webservice.LoginByTelController;
import com.lormezo.yw.webservice.LoginController;
import com.lormezo.yw.webservice.basic.OnDataGetListener;
import com.lormezo.yw.webservice.basic.ResponseEntity;

import java.util.HashMap;

/**
 * 登陆页面
 *
 */

public class LoginActivity extends BasicActivity {

	private Context context;

	/**
	 * Exactly one of these two layouts is visible at a time, and the login button reads the admin
	 * layout's visibility to decide the mode.
	 */
	private LinearLayout layout_admin_login,layout_linkman_login;
	private EditText et_user_name,et_user_pwd,et_user_tel;
	private TextView tv_admin_login_btn,tv_linkman_login_btn,tv_ForgetPassword;
	private Button btn_login,btn_Registered;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		MyApplication.getInstance().addActivity(this);
		context = this;
		initTitle();
		initView();
	}

	private void initTitle(){
		super.initTitle(findViewById(R.id.title_bar));
		setBackLayoutShow();
		setBackIconShow();
		setBackTextShow();
		setTitleShow();

		setTitleText(getResources().getString(R.string.login_title));
		setHomeLayoutHide();
		// Back icon and text are hidden here, unlike the password screen, which shows them.
		setBackIconHide();
		setBackTextHide();
	}

	private void initView(){
		layout_admin_login = (LinearLayout) findViewById(R.id.layout_admin_login);
		layout_linkman_login = (LinearLayout) findViewById(R.id.layout_linkman_login);
		et_user_name = (EditText) findViewById(R.id.et_user_name);
		et_user_pwd = (EditText) findViewById(R.id.et_user_pwd);
		et_user_tel = (EditText) findViewById(R.id.et_user_tel);
		tv_admin_login_btn = (TextView) findViewById(R.id.tv_admin_login_btn);
		tv_linkman_login_btn = (TextView) findViewById(R.id.tv_linkman_login_btn);
		tv_ForgetPassword = (TextView) findViewById(R.id.tv_ForgetPassword);
		btn_login = (Button) findViewById(R.id.btn_login);
		btn_Registered = (Button) findViewById(R.id.btn_Registered);

		tv_admin_login_btn.setOnClickListener(this);
		tv_linkman_login_btn.setOnClickListener(this);
		tv_ForgetPassword.setOnClickListener(this);
		btn_login.setOnClickListener(this);
		btn_Registered.setOnClickListener(this);
		//	初始化操作
		layout_admin_login.setVisibility(View.VISIBLE);
		layout_linkman_login.setVisibility(View.GONE);
		tv_admin_login_btn.setTextColor(getResources().getColor(R.color.font_blue));
		tv_linkman_login_btn.setTextColor(getResources().getColor(R.color.login_font_color));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		
		
		switch(v.getId()){
		case R.id.tv_admin_login_btn:
			// The guard makes a tap on the already active tab do nothing.
			if(layout_admin_login.getVisibility() == View.GONE){
				layout_admin_login.setVisibility(View.VISIBLE);
				layout_linkman_login.setVisibility(View.GONE);
				tv_admin_login_btn.setTextColor(getResources().getColor(R.color.font_blue));
				tv_linkman_login_btn.setTextColor(getResources().getColor(R.color.login_font_color));
			}
			break;
		case R.id.tv_linkman_login_btn:
			if(layout_linkman_login.getVisibility() == View.GONE){
				layout_admin_login.setVisibility(View.GONE);
				layout_linkman_login.setVisibility(View.VISIBLE);
				// If a phone number is found, it is filled in and the field is locked; otherwise
				// the user must type it.
				if(Utils.isNull(Utils.getTel(context))){
					et_user_tel.setEnabled(true);
				}else{
					et_user_tel.setEnabled(false);
					et_user_tel.setText(Utils.getTel(context));
				}
				tv_admin_login_btn.setTextColor(getResources().getColor(R.color.login_font_color));
				tv_linkman_login_btn.setTextColor(getResources().getColor(R.color.font_blue));
			}
			break;
		case R.id.tv_ForgetPassword:
			/* 忘记密码点击事件 */ 
			RetrievePwdActivity.gotoPage(context, null);
			break;
		case R.id.btn_login:
			if(layout_admin_login.getVisibility() == View.VISIBLE){
				//管理员登陆
				PreferencesUtil.setUserJob("1", context);
				final String userName = et_user_name.getText().toString();
				final String userPwd = et_user_pwd.getText().toString();
				loginController(userName,userPwd,"");
			}else{
				//联系人登陆
				PreferencesUtil.setUserJob("2", context);
				String userTel = et_user_tel.getText().toString();
				// Contact login sends empty name and password and only the phone field.
				loginController("","",userTel);
			}
			break;
		case R.id.btn_Registered:
			/* 注册用户点击事件 */
			RegisterActivity.gotoPage(context, null);
			break;
		}
	}
	
	private void loginController(String name,String pwd,String wsUserTel){
		startProgressBar();
		// Putting the literal first means a missing stored job falls through to phone login
		// without a null dereference.
		if("1".equals(PreferencesUtil.getUserJob(context))){
			LoginController controller = new LoginController(context, loginListener);
			controller.getData(name, pwd, null);
		}else{
			LoginByTelController controller = new LoginByTelController(context, loginListener);
			controller.getData(wsUserTel, null);
		}
	}

	OnDataGetListener loginListener = new OnDataGetListener() {

		@Override
		public void onGetDataSuccesed(ResponseEntity status) {
			stopProgressBar();
			String result = status.getObject().getProperty(0).toString();
			HashMap<String, Object> map = JsonUtil.parseJsonFinal(result);
			// Only the text "true" (any case) counts as success.
			boolean isOk = Boolean.parseBoolean(map.get("wsType").toString());
			if(isOk){
				// These keys must be present, because a missing key makes map.get return null and
				// toString throw.
				PreferencesUtil.setLoginName(map.get("wsLoginName").toString(), context);
				PreferencesUtil.setUserTel(map.get("wsUserTel").toString(), context);
				PreferencesUtil.setUserName(map.get("wsUserName").toString(), context);
				// The main screen is started before this one finishes, so back from the main
				// screen does not return to login.
				MainActivity.gotoPage(context, null);
				Activity activity = (Activity) context;
				activity.finish();
			}else{
				toastMsg(context, map.get("wsTypeMsg").toString());
			}
		}

		@Override
		public void onGetDataFailed(ResponseEntity status) {
			// On failure, only the progress bar is stopped.
			stopProgressBar();
		}
	};

	@Override
	public void backBtnClick() {
		super.backBtnClick();
	}

	public static void gotoPage(Context context,Bundle bundle){
		Intent in = new Intent(context,LoginActivity.class);
		if(bundle != null){
			in.putExtras(bundle);
		}
		context.startActivity(in);
	}
}
