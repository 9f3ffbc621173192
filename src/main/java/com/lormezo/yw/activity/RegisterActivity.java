/*
 * Collects six registration fields, checks them in a fixed order when the register button is
 * pressed and, if all pass, sends them as a wsUser to the registration web service. onClick is the
 * only caller of registerController, which starts the progress bar before calling
 * RegisteredController.getData. registerListener stops the progress bar when the reply arrives,
 * reads the reply as JSON, and then either closes the screen or shows the server's message. A
 * touch listener on the eye icon reveals the password only while it is held down.
 */
package com.lormezo.yw.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lormezo.yw.MyApplication;
import com.lormezo.yw.R;
import com.lormezo.yw.activity.basic.BasicActivity;
import com.lormezo.yw.entity.wsUser;
import com.lormezo.yw.util.JsonUtil;
import com.lormezo.yw.util.Utils;
import com.lormezo.yw.webservice.RegisteredController;
import com.lormezo.yw.webservice.basic.OnDataGetListener;
import com.lormezo.yw.webservice.basic.ResponseEntity;

import java.util.HashMap;

/**
 * 注册界面
 */
public class RegisterActivity extends BasicActivity {

    private Button btn_Register;
    /**
     * Bound in initView; all six are read again on every register click.
     */
    private EditText et_user, et_phone, et_Name, et_sn, et_code, et_pwd;

    private ImageView iv_seePassword;

    /**
     * Set to this activity in onCreate; registerListener casts it back to Activity to finish the
     * screen after a successful registration.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        MyApplication.getInstance().addActivity(this);
        context = this;
        initTitle();
        initView();
    }

    private void initTitle() {
        super.initTitle(findViewById(R.id.title_bar));
        setBackLayoutShow();
        setBackIconShow(); // 返回按钮
        setBackTextShow();
        setTitleShow();
        setTitleText(getResources().getString(R.string.register));
        setHomeLayoutHide();
    }

    private void initView() {
        btn_Register = (Button) findViewById(R.id.btn_Register);
        iv_seePassword = (ImageView) findViewById(R.id.iv_seePassword);
        et_user = (EditText) findViewById(R.id.et_user);
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_Name = (EditText) findViewById(R.id.et_Name);
        et_sn = (EditText) findViewById(R.id.et_sn);
        et_code = (EditText) findViewById(R.id.et_code);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        btn_Register.setOnClickListener(this);

        // Press-and-hold reveal: ACTION_DOWN switches the password field to visible text and
        // ACTION_UP switches it back to masked input.
        iv_seePassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    //设置EditText的显示方式为可见的
                    et_pwd.setSingleLine(false);
                    et_pwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    //设置EditText的密码为隐藏的
                    et_pwd.setSingleLine(false);
                    et_pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so this puts it back at the end of
                // the current text.
                et_pwd.setSelection(et_pwd.length());
                // Returning true consumes ACTION_DOWN; without that the view would not receive the
                // following ACTION_UP, and the password would stay visible.
                return true;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_Register:  // 注册按钮
                // Checks run in order and only the first failure is shown. Emptiness is tested on
                // trimmed text, so a phone field of "   " counts as empty. Format and length are
                // checked only after all six fields are non-empty. For example, the password
                // "12345 " trims to 5 characters and is rejected, while "123456" passes.
                if (et_user.getText().toString().trim().equals("")) {
                    toastMsg(context, "请输入您的用户名");
                } else if (et_phone.getText().toString().trim().equals("")) {
                    toastMsg(context, "请输入您的手机号");
                } else if (et_Name.getText().toString().trim().equals("")) {
                    toastMsg(context, "请输入您的真实姓名");
                } else if (et_sn.getText().toString().trim().equals("")) {
                    toastMsg(context, "请输入您的设备编号");
                } else if (et_code.getText().toString().trim().equals("")) {
                    toastMsg(context, "请输入您的设备激活码");
                } else if (et_pwd.getText().toString().trim().equals("")) {
                    toastMsg(context, "请输入您的登录密码");
                } else if (!Utils.isMobile(et_phone.getText().toString().trim())) {
                    toastMsg(context, "手机号输入错误，请您重新输入");
                } else if (et_pwd.getText().toString().trim().length() < 6) {
                    toastMsg(context, "登录密码不能小于6位");
                } else {
                    // The values are passed as typed, without trimming, even though the checks
                    // above used trimmed copies.
                    registerController(et_user.getText().toString(),
                            et_phone.getText().toString(),
                            et_Name.getText().toString(),
                            et_sn.getText().toString(),
                            et_code.getText().toString(),
                            et_pwd.getText().toString()
                    );
                }
                break;
        }
    }

    /**
     * 跳转到该页面方法
     *
     * @param context
     * @param bundle
     */
    public static void gotoPage(Context context, Bundle bundle) {
        // A null bundle is skipped, so the screen opens with no extras.
        Intent in = new Intent(context, RegisterActivity.class);
        if (null != bundle) {
            in.putExtras(bundle);
        }
        context.startActivity(in);
    }


    /**
     * 用户注册
     */
    private void registerController(String wsLoginName, String wsUserTel, String wsUserName, String wsSN, String wsJIHUO, String wsUserPass) {
        // Copies the six form values into a new wsUser, which is the payload for the service call.
        wsUser user = new wsUser();
        user.setWsLoginName(wsLoginName);
        user.setWsUserTel(wsUserTel);
        user.setWsUserName(wsUserName);
        user.setWsSN(wsSN);
        user.setWsJIHUO(wsJIHUO);
        user.setWsUserPass(wsUserPass);
        startProgressBar(); // 启动加载
        // A new controller is created for each request; the result comes back asynchronously
        // through registerListener.
        RegisteredController controller = new RegisteredController(context, registerListener);
        controller.getData(user);
    }

    OnDataGetListener registerListener = new OnDataGetListener() {
        @Override
        public void onGetDataSuccesed(ResponseEntity status) {
            stopProgressBar();// 停止加载
            // The reply is the first property of the response object, as a string. If it is empty,
            // the progress bar stops and nothing else is shown.
            String result = status.getObject().getProperty(0).toString();
            if (result != null && !result.equals("")) {
                HashMap<String, Object> data = JsonUtil.parseJsonFinal(result);
                // parseBoolean accepts "true" in any letter case as success; any other value, such
                // as "1" or "yes", falls into the else branch, which shows the server's wsTypeMsg.
                if (Boolean.parseBoolean(data.get("wsType").toString())) {
                    toastMsg(context, "恭喜，注册成功！");
                    ((Activity) context).finish();
                } else {
                    toastMsg(context, data.get("wsTypeMsg").toString());
                }
            }
        }

        @Override
        public void onGetDataFailed(ResponseEntity status) {
            // A failed call only stops the progress bar; the user sees no message.
            stopProgressBar();// 停止加载
        }
    };

}
