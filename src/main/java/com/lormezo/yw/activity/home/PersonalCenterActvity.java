/*
 * Personal center screen that shows the stored phone number and login name, opens password change,
 * and logs out. The user-name and password-change rows appear only when the stored job value is
 * "1". Logging out asks for confirmation, clears the stored login fields, closes the app's tracked
 * activities, and opens the login page.
 */
package com.lormezo.yw.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormezo.yw.MyApplication;
import com.lormezo.yw.R;
import com.lormezo.yw.activity.ChangePwdActivity;
import com.lormezo.yw.activity.LoginActivity;
import com.lormezo.yw.activity.basic.BasicActivity;
import com.lormezo.yw.util.PreferencesUtil;
import com.lormezo.yw.view.PSAlertView;

public class PersonalCenterActvity extends BasicActivity{
	
	Context context;
	TextView tv_phone;
	TextView tv_user_name;
	LinearLayout layout_user_name;
	LinearLayout layout_update_pwd;
	LinearLayout layout_update_pwd_btn;
	Button btn_exit;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_center);
		MyApplication.getInstance().addActivity(this);
		context=this;
		initTitle();
		initView();
	}
	
	/**
	 * 初始化Title
	 */
	private void initTitle() {
		super.initTitle(findViewById(R.id.title_bar));
		setBackLayoutShow();
		setBackIconShow();
		setBackTextShow();
		setTitleShow();
		setTitleText(getResources().getString(R.string.personal_center));
		setHomeLayoutHide();
		setBackIconShow();
		setBackTextHide();	
	}

	private void initView(){
		tv_phone=(TextView) findViewById(R.id.tv_phone);
		tv_user_name=(TextView) findViewById(R.id.tv_user_name);
		
		layout_user_name=(LinearLayout) findViewById(R.id.layout_user_name);
		layout_update_pwd=(LinearLayout) findViewById(R.id.layout_update_pwd);
		
		layout_update_pwd_btn=(LinearLayout) findViewById(R.id.layout_update_pwd_btn);
		btn_exit=(Button) findViewById(R.id.btn_exit);
		
		// Both values come from stored preferences, not from a server request.
		tv_phone.setText(PreferencesUtil.getUserTel(context));
		tv_user_name.setText(PreferencesUtil.getLoginName(context));
			
		layout_update_pwd_btn.setOnClickListener(this);
		btn_exit.setOnClickListener(this);
		
		// Any job value other than "1", including null, hides both rows.
		if("1".equals(PreferencesUtil.getUserJob(context))){
			layout_user_name.setVisibility(View.VISIBLE);
			layout_update_pwd.setVisibility(View.VISIBLE);
		}else{
			layout_user_name.setVisibility(View.GONE);
			layout_update_pwd.setVisibility(View.GONE);
		}

	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.layout_update_pwd_btn:
			ChangePwdActivity.gotoPage(context, null);
			break;
		case R.id.btn_exit:

			PSAlertView.showAlertView(context, "退出登录","请确认是否退出登录?", "确认" ,
			        new PSAlertView.OnAlertViewClickListener() {
			        @Override
			        public void OnAlertViewClick() {
			        	// The four stored values are set to null before exit() and the login page,
			        	// so the next screen sees no logged-in user.
			        	PreferencesUtil.setLoginName(null, context);
			        	PreferencesUtil.setUserTel(null, context);
			        	PreferencesUtil.setUserName(null, context);
			        	PreferencesUtil.setUserJob(null, context);
			        	MyApplication.getInstance().exit();
			        	LoginActivity.gotoPage(context, null);
			        }

			}, new String[]{"取消"}, null);

			break;
		default:
			break;
		}
	}
	
	/**
	 * With a null bundle the intent is sent without extras.
	 */
	public static void gotoPage(Context context,Bundle b){
		Intent in =new Intent(context,PersonalCenterActvity.class);
		if(b!=null)
			in.putExtras(b);
		context.startActivity(in);
	}
}
