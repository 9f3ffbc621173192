/*
 * Lets the logged-in user change their password. onCreate sets the layout, registers the screen
 * with the application, then builds the title bar and the views. Tapping confirm runs the input
 * checks in order and, if all pass, shows a progress bar and sends the request through
 * ChangeUserPassController. doChangeUserPassListener parses the JSON reply, then either closes the
 * screen or shows the server's message. Other screens open it through gotoPage.
 */
package com.lormezo.yw.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lormezo.yw.MyApplication;
import com.lormezo.yw.R;
import com.lormezo.yw.activity.basic.BasicActivity;
import com.lormezo.yw.util.JsonUtil;
import com.lormezo.yw.util.PreferencesUtil;
import com.lormezo.yw.webservice.ChangeUserPassController;
import com.lormezo.yw.webservice.basic.OnDataGetListener;
import com.lormezo.yw.webservice.basic.ResponseEntity;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 修改密码页面
 *
 */

public class ChangePwdActivity extends BasicActivity {

	Context context;
	EditText et_OldPwd;
	EditText et_NewPwd;
	EditText et_NewPwd2;
	Button btn_Confirm;
	TextView tv_uesr;
	JSONObject jsonObject;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_change_password);
		MyApplication.getInstance().addActivity(this);
		// context must be set before initView, which reads it to load the stored login name.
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

		setTitleText(getResources().getString(R.string.change_pwd));
		setHomeLayoutHide();
		setBackIconShow();
		setBackTextShow();
	}

	private void initView(){
		tv_uesr = (TextView) findViewById(R.id.tv_uesr);

		// This label is filled from the stored login name, and its text is what gets sent as the
		// login name on confirm.
		tv_uesr.setText(PreferencesUtil.getLoginName(context));

		et_OldPwd = (EditText) findViewById(R.id.et_OldPwd);
		et_NewPwd = (EditText) findViewById(R.id.et_NewPwd);
		et_NewPwd2 = (EditText) findViewById(R.id.et_NewPwd2);
		btn_Confirm = (Button) findViewById(R.id.btn_Confirm);

		// The activity itself handles clicks; its onClick override below routes the confirm
		// button.
		btn_Confirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch(v.getId()){
		case R.id.btn_Confirm:
			// Checks run in order and stop at the first failure, so only one toast shows. Each
			// compares trimmed text, so a field of spaces counts as empty.
			if(et_OldPwd.getText().toString().trim().equals("")){
				toastMsg(context, "请仔细检查，旧密码不能为空。");
			}else if(et_NewPwd.getText().toString().trim().equals("")){
				toastMsg(context, "请仔细检查，新密码不能为空。");
			}else if(et_NewPwd2.getText().toString().trim().equals("")){
				toastMsg(context, "请仔细检查，确认新密码不能为空。");
			}else if(!et_NewPwd.getText().toString().trim().equals(et_NewPwd2.getText().toString().trim())){
				toastMsg(context, "请仔细检查，两次新密码不相同。");
			}else{
				// The request sends the raw field text, not the trimmed values used in the checks.
				doChangeUserPassController(tv_uesr.getText().toString(), et_OldPwd.getText().toString(), et_NewPwd.getText().toString());
			}
			break;
		}
	}

	private void doChangeUserPassController(String wsLoginName,String wsUserPass,String wsNewUserPass){
		startProgressBar();
		// The progress bar started above is stopped by whichever listener callback runs.
		new ChangeUserPassController(context,doChangeUserPassListener).getData(wsLoginName,wsUserPass,wsNewUserPass,"");
	}

	OnDataGetListener doChangeUserPassListener = new OnDataGetListener() {

		@Override
		public void onGetDataSuccesed(ResponseEntity status) {
			stopProgressBar();
			// The reply's first property is taken as a JSON string.
			String result = status.getObject().getProperty(0).toString();
			HashMap<String, Object> map = JsonUtil.parseJsonFinal(result);
			// parseBoolean is true only for "true", ignoring case; any other value, including a
			// missing-looking string, goes to the error branch.
			boolean isOk = Boolean.parseBoolean(map.get("wsType").toString());
			if(isOk){
				toastMsg(context, "恭喜，密码修改成功");
				// context holds this activity, so the cast succeeds and finishing returns to the
				// previous screen.
				Activity activity = (Activity) context;
				activity.finish();
			}else{
				toastMsg(context, map.get("wsTypeMsg").toString());
			}
		}

		@Override
		public void onGetDataFailed(ResponseEntity status) {
			// A failed call only hides the progress bar and shows no message.
			stopProgressBar();
		}
	};

	

	public static void gotoPage(Context context,Bundle bundle){
		Intent in = new Intent(context,ChangePwdActivity.class);
		// A null bundle starts the screen with no extras.
		if(bundle != null){
			in.putExtras(bundle);
		}
		context.startActivity(in);
	}

}
