/*
 * Runs the phone-number registration screen: the user requests an SMS code, enters the code and a
 * password twice, ticks the agreement box and submits. A get-code tap starts a 60-second countdown
 * on a background thread. The countdown sends each remaining second to the main-thread handler,
 * which keeps the get-code view disabled and relabeled until zero; at the same time, getCode posts
 * the phone number to the SMS endpoint. Submit checks every field locally, then posts phone, code
 * and password to the register endpoint and, on success, opens LoginTwoActivity. haveRead is kept
 * in step with the checkbox and gates submission.
 */
package com.oblatia.fangbang.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.taskframework.DCTaskMonitorCallBack;
import com.oblatia.fangbang.ui.MyWebView;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.Tst;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * fast register
 */
public class FastRegisterActivity extends DCFragBaseActivity {
    /**
     * Holds the last remaining-seconds value the handler received.
     */
    int count = 0;

    /**
     * Created in onCreate on the main thread, so messages from the countdown runnable are handled
     * there, where updating tv_get_yanzhengma is allowed.
     */
    Handler handler;
    /**
     * Follows the checkbox, which onCreate resets to unchecked, so submission is blocked until the
     * box is ticked.
     */
    boolean haveRead = false;
    @Bind(R.id.edit_phone)
    EditText edit_phone;
    @Bind(R.id.edit_code)
    EditText edit_code;
    @Bind(R.id.edit_passcode)
    EditText edit_passcode;

    @Bind(R.id.edit_pass_recode)
    EditText edit_pass_recode;

    @Bind(R.id.tv_get_yanzhengma)
    TextView tv_get_yanzhengma;

    @Bind(R.id.checkbutton)
    CheckBox checkbutton;

    @Bind(R.id.submit_register)
    Button submit_register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.fast_register);
        ButterKnife.bind(this);

        // Unchecking explicitly keeps the box matched to haveRead's initial false value.
        checkbutton.setChecked(false);
        checkbutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    haveRead = true;
                } else {
                    haveRead = false;
                }
            }
        });

        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // arg1 carries the seconds left, from 59 down to 0, one message per second.
                count = msg.arg1;

                // At 0 the view is re-enabled with a retry label; any other value keeps it
                // disabled and shows the number, e.g. 42 shown in parentheses after the waiting
                // label.
                if (count == 0) {
                    tv_get_yanzhengma.setText("重新获取");
                    tv_get_yanzhengma.setEnabled(true);

                } else {
                    tv_get_yanzhengma.setEnabled(false);
                    tv_get_yanzhengma.setText("获取中" + "(" + count + ")");

                }

            }

        };

    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    @OnClick({R.id.activity_back, R.id.tv_get_yanzhengma, R.id.tv_xieyi, R.id.submit_register})
    void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.activity_back:
                finish();
                break;

            case R.id.tv_get_yanzhengma:
                System.out.println("tv_get_yanzhengmatv_get_yanzhengma");
                // The phone is trimmed, so whitespace-only input counts as empty and neither the
                // countdown nor the request starts.
                String phone = "";
                phone = edit_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    Tst.showShort(this, "请输入手机号码……");
                    return;
                }
                // Disabling here blocks another tap during the first second, before the first
                // handler message arrives.
                tv_get_yanzhengma.setEnabled(false);
                getExecutorService().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Starting at 60, each pass sleeps and then decrements, so the handler
                        // gets 59, 58 … 0 over about 60 seconds; if the activity is finishing, the
                        // loop stops early and no zero message is sent.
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

                // getCode runs independently of the countdown, and its outcome does not change the
                // view, so the view stays locked for the whole countdown either way.
                getCode();
                break;


            case R.id.tv_xieyi:
                Intent intent = new Intent();
                intent.putExtra("yonghuxieyi", "yonghuxieyi");
                intent.setClass(getMyActivity(), MyWebView.class);
                startActivity(intent);
                break;

            case R.id.submit_register:
                System.out.println("submit_register");
                // These trimmed values are used only for validation; submitNet reads the EditTexts
                // again when its task runs.
                String mima = MyUtils.getEditTextContent(edit_passcode);
                String mima2 = MyUtils.getEditTextContent(edit_pass_recode);
                String code = MyUtils.getEditTextContent(edit_code);
                String phonenumber = MyUtils.getEditTextContent(edit_phone);

                // Checks run in order: phone, code, password, confirmation, match, agreement. The
                // first failure shows a prompt and returns without sending a request.
                if (TextUtils.isEmpty(phonenumber)) {
                    Tst.showShort(this, "请输入手机号码……");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    Tst.showShort(this, "请输入验证码……");
                    return;
                }
                if (TextUtils.isEmpty(mima)) {
                    Tst.showShort(this, "请输入密码……");
                    return;
                }
                if (TextUtils.isEmpty(mima2)) {
                    Tst.showShort(this, "请输入密码……");
                    return;
                }

                // Passwords must match exactly, including case.
                if (!mima.equals(mima2)) {
                    Tst.showShort(this, "两次输入密码不一致……");
                    return;
                }

                if (!haveRead) {
                    Tst.showShort(this, "请先阅读注册协议……");
                    return;
                }

                submitNet();

                break;

        }

    }

    /**
     * The DCTaskMonitorCallBack here is created with true, where getCode passes false; the
     * response string arrives in handleDone.
     */
    private void submitNet() {
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(this, true) {
            @Override
            protected void handleDone(Object returnVal) {
                System.out.println("register-:" + returnVal);
                final String result = (String) returnVal;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject(result);

                            // Success finishes this screen and opens LoginTwoActivity with
                            // FLAG_ACTIVITY_CLEAR_TOP and isfirst set to 1; otherwise the server's
                            // message is shown and the form stays open for another try.
                            if (obj.getBoolean("success")) {
                                finish();
                                Intent intent = new Intent(FastRegisterActivity.this, LoginTwoActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("isfirst", "1");
                                startActivity(intent);


                            } else {
                                String msg = obj.getString("message");
                                Tst.showShort(FastRegisterActivity.this, msg);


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
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FastRegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };
        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {

            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams("https://app.example/SalesServers1_5/witkeyUser/registered.do");
                // The fields are read inside call(), so the values sent are whatever the EditTexts
                // hold when the task runs.
                String phone = edit_phone.getText().toString().trim();
                String code = edit_code.getText().toString().trim();
                String pwd = edit_passcode.getText().toString().trim();
                params.addBodyParameter("phone", phone);
                params.addBodyParameter("code", code);
                params.addBodyParameter("pwd", pwd);
                try {
                    String result = x.http().postSync(params, String.class);
                    return result;
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }

    /**
     * Requests an SMS code for the trimmed phone with type 1; failures are only logged, so the
     * countdown continues regardless.
     */
    private void getCode() {
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(this, false) {
            @Override
            protected void handleDone(Object returnVal) {
                System.out.println("get code-:" + returnVal);
                final String result = (String) returnVal;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject(result);
                            obj.getBoolean("success");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable cause) {
                System.out.println("get code--------handleFailed---:");
                cause.printStackTrace();
            }
        };
        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {
            //执行请求
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams("https://app.example/SalesServers1_5/witkeyUser/sendSms.do");
                String phone = edit_phone.getText().toString().trim();
                params.addBodyParameter("phone", phone);
                params.addBodyParameter("type", "1");

                try {
                    String result = x.http().postSync(params, String.class);
                    return result;
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }
}
