/*
 * Runs a two-step password recovery by phone. The Determine button validates the phone number and
 * asks GetYanZhengController for a verification code. doGetYanZhengListener stores the code from
 * the reply in codeStr. The Confirm button then compares the typed code with codeStr on the device
 * and, if they match, sends login name, real name and phone to FindUserPassController.
 * doFindUserPassListener closes the screen when the server reports success, or shows the server's
 * message otherwise. Confirm therefore depends on a successful Determine call earlier on the same
 * screen.
 */
package com.lormezo.yw.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lormezo.yw.MyApplication;
import com.lormezo.yw.R;
import com.lormezo.yw.activity.basic.BasicActivity;
import com.lormezo.yw.util.JsonUtil;
import com.lormezo.yw.util.Utils;
import com.lormezo.yw.webservice.FindUserPassController;
import com.lormezo.yw.webservice.GetYanZhengController;
import com.lormezo.yw.webservice.basic.OnDataGetListener;
import com.lormezo.yw.webservice.basic.ResponseEntity;

import java.util.HashMap;

import org.json.JSONObject;

public class RetrievePwdActivity extends BasicActivity {

    Context context;
    JSONObject jsonObject;

    EditText et_phone_number, et_code_number, et_user, et_name;
    Button btn_Confirm, btn_Determine;
    /**
     * Holds the verification code from the last successful code request. An empty string means no
     * code has been fetched yet, which Confirm reports as an error. It is reset in onCreate, so a
     * recreated screen needs a new code.
     */
    String codeStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
        MyApplication.getInstance().addActivity(this);
        context = this;
        codeStr = "";
        initTitle();
        initView();
    }

    private void initTitle() {
        super.initTitle(findViewById(R.id.title_bar));
        setBackLayoutShow();
        setBackIconShow(); // 返回按钮
        setBackTextShow();
        setTitleShow();
        setTitleText(getResources().getString(R.string.retrieveLassword));
        setHomeLayoutHide();
        setBackIconShow();
        setBackTextShow();
    }

    private void initView() {
        et_phone_number = (EditText) findViewById(R.id.et_phone_number);
        et_code_number = (EditText) findViewById(R.id.et_code_number);
        btn_Confirm = (Button) findViewById(R.id.btn_Confirm);
        btn_Determine = (Button) findViewById(R.id.btn_Determine);
        et_user = (EditText) findViewById(R.id.et_user);
        et_name = (EditText) findViewById(R.id.et_name);

        btn_Confirm.setOnClickListener(this);
        btn_Determine.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_Confirm:  // 确认按钮
                // Order of checks: phone not empty, code not empty, phone format, code already
                // fetched, and then the typed code equals codeStr. Only the first failure is
                // shown.
                if (et_phone_number.getText().toString().trim().equals("")) {
                    toastMsg(context, "请仔细检查，手机号不能为空。");
                } else if (et_code_number.getText().toString().trim().equals("")) {
                    toastMsg(context, "请仔细检查，验证码不能为空。");
                } else if (!Utils.isMobile(et_phone_number.getText().toString().trim())) {
                    toastMsg(context, "请仔细检查，手机号输入不正确。");
                } else if (codeStr.equals("")) {
                    toastMsg(context, "请获取验证码！");
                } else if (!codeStr.equals("")) {
                    // The comparison is local and exact after trimming, so a typed " 4821 "
                    // matches a stored "4821", but "4821" does not match "04821".
                    if (!et_code_number.getText().toString().trim().equals(codeStr)) {
                        toastMsg(context, "请仔细检查，验证码输入不正确。");
                    } else {
                        // Login name and real name are sent trimmed, but they are not checked for
                        // emptiness here.
                        doFindUserPassController(et_user.getText().toString().trim(),
                                et_name.getText().toString().trim(),
                                et_phone_number.getText().toString().trim());
                    }
                }

                break;
            case R.id.btn_Determine:
                // Requesting a code needs only a non-empty phone number that passes
                // Utils.isMobile.
                if (et_phone_number.getText().toString().trim().equals("")) {
                    toastMsg(context, "请仔细检查，手机号不能为空。");
                } else if (!Utils.isMobile(et_phone_number.getText().toString().trim())) {
                    toastMsg(context, "请仔细检查，手机号输入不正确。");
                } else {
                    // 获取验证码
                    doGetYanZhengController(et_phone_number.getText().toString().trim());
                }

                break;
        }
    }

    /**
     * 发送验证短信
     */
    private void doGetYanZhengController(String wsUserTel) {
        // A new controller is created for each request; the reply arrives through
        // doGetYanZhengListener.
        GetYanZhengController controller = new GetYanZhengController(context, doGetYanZhengListener);
        controller.getData(wsUserTel);
    }

    OnDataGetListener doGetYanZhengListener = new OnDataGetListener() {
        @Override
        public void onGetDataSuccesed(ResponseEntity status) {
            String result = status.getObject().getProperty(0).toString();
            if (result != null && !result.equals("")) {
                HashMap<String, Object> data = JsonUtil.parseJsonFinal(result);
                // 验证码返回信息
                if (data.get("wsType").toString().equals("True")) {
                    toastMsg(context, "验证码获取成功");
                    // On success, wsTypeMsg carries the code itself, which the later Confirm check
                    // needs.
                    codeStr = data.get("wsTypeMsg").toString();
                } else {
                    toastMsg(context, "验证码获取失败。");
                }
            } else {
                // An empty reply string is treated as a network problem.
                toastMsg(context, "验证码获取失败，请检查网络连接是否正常。");
            }
        }

        @Override
        public void onGetDataFailed(ResponseEntity status) {
            System.out.println("111111111111111111");
            toastMsg(context, "验证码获取异常。");
        }
    };

    /**
     * 找回密码
     */
    private void doFindUserPassController(String wsLoginName, String wsUserName, String wsUserTel) {
        FindUserPassController controller = new FindUserPassController(context, doFindUserPassListener);
        // Passes the three form values plus an empty string as the fourth argument.
        controller.getData(wsLoginName, wsUserName, wsUserTel, "");
    }

    OnDataGetListener doFindUserPassListener = new OnDataGetListener() {
        @Override
        public void onGetDataSuccesed(ResponseEntity status) {
            String result = status.getObject().getProperty(0).toString();
            if (result != null && !result.equals("")) {
                HashMap<String, Object> data = JsonUtil.parseJsonFinal(result);
                // The progress bar is stopped only when the reply is non-empty.
                stopProgressBar();
                // parseBoolean accepts "true" in any letter case; on success the screen closes,
                // and otherwise the server's wsTypeMsg is shown.
                if (Boolean.parseBoolean(data.get("wsType").toString())) {
                    toastMsg(context, "找回密码成功，请查收短信");
                    finish();
                } else {
                    toastMsg(context, data.get("wsTypeMsg").toString());
                }
            }
        }

        @Override
        public void onGetDataFailed(ResponseEntity status) {
            // On failure, a toast is shown and the screen stays open so the user can retry.
            toastMsg(context, "找回密码异常。");
        }
    };

    /**
     * 跳转到该页面方法
     *
     * @param context
     * @param bundle
     */
    public static void gotoPage(Context context, Bundle bundle) {
        // A null bundle is skipped, so the screen opens with no extras.
        Intent in = new Intent(context, RetrievePwdActivity.class);
        if (null != bundle) {
            in.putExtras(bundle);
        }
        context.startActivity(in);
    }
}
