/*
 * Runs the first step of password recovery: the user enters a phone number, asks for an SMS code,
 * types it in, and submits both to the server for checking. Tapping tv_get_yanzhengma does two
 * things at once. It starts a 60-second countdown on a background thread that posts ticks to
 * handler, which updates the button on the UI thread, and it calls getCode. submit posts phone and
 * code; on success it opens ResetPassWordActivity with the phone, posts LoginThreeFinish on the
 * EventBus, and finishes. Both requests run through DCTaskMonitorCallBack, and each handleDone
 * parses the JSON reply inside runOnUiThread.
 */
package com.oblatia.fangbang.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.eventbean.LoginThreeFinish;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.taskframework.DCTaskMonitorCallBack;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.Tst;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ForgetPassWordOneActivity extends DCFragBaseActivity {

    @Bind(R.id.tv_get_yanzhengma)
    TextView tv_get_yanzhengma;
    @Bind(R.id.edit_phone)
    EditText edit_phone;
    @Bind(R.id.edit_code)
    EditText edit_code;
    /**
     * Seconds left in the resend countdown, written by handler from each tick's arg1; 0 means the
     * button may be pressed again.
     */
    int count = 0;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.forgetone_main);
        ButterKnife.bind(this);

        // Created on the UI thread in onCreate, so handleMessage runs there and may change
        // tv_get_yanzhengma; the countdown thread only sends messages to it.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                count = msg.arg1;
                // A tick with arg1 0 ends the countdown, resetting the label and enabling the
                // button; any other value is shown in the label while the button stays disabled.
                if (count == 0) {
                    tv_get_yanzhengma.setText("重新获取");
                    tv_get_yanzhengma.setEnabled(true);
                } else {
                    tv_get_yanzhengma.setEnabled(false);
                    tv_get_yanzhengma.setText("获取中(" + count + ")");
                }
            }
        };
    }

    @OnClick({R.id.activity_back, R.id.submit_yanzhengma, R.id.tv_get_yanzhengma})
    void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.activity_back:
                finish();
                break;
            case R.id.tv_get_yanzhengma:
                String phone1 = MyUtils.getEditTextContent(edit_phone);
                if (TextUtils.isEmpty(phone1)) {
                    Tst.showShort(this, "请输入手机号码……");
                    return;
                }
                // 获取验证码
                tv_get_yanzhengma.setEnabled(false);
                getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Counts down from 60. After each one-second sleep num drops by one and is
                        // sent, so ticks carry 59, 58, … 0, and the last one, about 60 seconds in,
                        // re-enables the button. The loop stops early once the activity is
                        // finishing, and then no 0 tick is sent.
                        int num = 60;
                        while (num > 0 && !isFinishing()) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            num--;
                            Message msg = new Message();
                            msg.arg1 = num;
                            handler.sendMessage(msg);
                        }
                    }
                });
                // The SMS request starts right after the countdown is queued, and the button stays
                // disabled for the whole count whatever the reply.
                getCode();
                break;
            case R.id.submit_yanzhengma:
                String phone = MyUtils.getEditTextContent(edit_phone);
                String code = MyUtils.getEditTextContent(edit_code);
                // Both checks only test for empty text after MyUtils reads the field, so the
                // request is sent for any non-empty phone and code.
                if (TextUtils.isEmpty(phone)) {
                    Tst.showShort(this, "请输入手机号码……");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    Tst.showShort(this, "请获取验证码……");
                    return;
                }
                submit();
                break;

            default:
                break;
        }
    }

    private void submit() {
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(this, true) {

            @Override
            protected void handleDone(Object returnVal) {
                System.out.println("tijiao yanzheng--:" + returnVal);
                // returnVal is the response body String returned by the callable passed to
                // executeTaskOnMonitor below.
                final String result = (String) returnVal;
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            // A reply without a boolean success or a string message throws
                            // JSONException, which is only printed, so the user sees no toast.
                            JSONObject obj = new JSONObject(result);
                            if (obj.getBoolean("success")) {
                                String msg = obj.getString("message");
                                Tst.showShort(getMyActivity(), msg);
                                String phone = edit_phone.getText().toString().trim();

                                Intent intent = new Intent(getMyActivity(), ResetPassWordActivity.class);
                                intent.putExtra("phone", phone);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade, R.anim.hold);

                                // Posted before this activity finishes, so a registered subscriber
                                // such as LoginThreeActivity's controlfinish closes as well.
                                EventBus.getDefault().post(new LoginThreeFinish());

                                getMyActivity().finish();
                            } else {
                                String msg = obj.getString("message");
                                Tst.showShort(getMyActivity(), msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable cause) {
                cause.printStackTrace();
            }
        };
        // The callable reads both fields again when the task runs and posts them as body
        // parameters; any Throwable from postSync is wrapped in an Exception to fit Callable's
        // throws clause.
        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils
                        .buildParams("https://app.server.example/SalesServers1_5/witkeyUser/validateCode.do");
                String phone = edit_phone.getText().toString().trim();
                String code = edit_code.getText().toString().trim();
                params.addBodyParameter("phone", phone);
                params.addBodyParameter("code", code);
                try {
                    return x.http().postSync(params, String.class);
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }


    /**
     * Asks the server to send an SMS code to the phone in edit_phone, with type set to "2". A
     * reply whose success is true has its message shown as a toast; a reply with success false
     * shows nothing.
     */
    private void getCode() {
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(this, false) {

            @Override
            protected void handleDone(Object returnVal) {
                System.out.println("get code-forget111:" + returnVal);
                final String result = (String) returnVal;
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject(result);
                            if (obj.getBoolean("success")) {
                                String msg = obj.getString("message");
                                Tst.showShort(getMyActivity(), msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable cause) {
                // Request failures are only printed, and the countdown keeps running regardless.
                cause.printStackTrace();
            }
        };
        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils
                        .buildParams("https://app.server.example/SalesServers1_5/witkeyUser/sendSms.do");
                String phone = edit_phone.getText().toString().trim();
                params.addBodyParameter("phone", phone);
                params.addBodyParameter("type", "2");
                try {
                    return x.http().postSync(params, String.class);
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }

}
