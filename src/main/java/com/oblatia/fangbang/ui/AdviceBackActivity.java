/*
 * Feedback form. It checks that both the content and contact fields are non-empty, then posts them
 * with the user's token from a worker thread through DCTaskMonitorCallBack. The JSON reply is read
 * on the UI thread: a true success flag shows the server message and closes the screen, while a
 * false one shows the message and keeps the form. Bad replies and request failures show a
 * network-error toast.
 */
package com.oblatia.fangbang.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.taskframework.DCTaskMonitorCallBack;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.Tst;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 意见反馈
 */
public class AdviceBackActivity extends DCFragBaseActivity {

    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.et_content)//意见内容
    EditText et_content;
    @Bind(R.id.et_telphone)//联系方式
    EditText et_telphone;

    /**
     * Loaded once in onCreate; its token is sent with every submission.
     */
    User currentUser;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.advice_feedback);
        // Must follow setContentView, since binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        currentUser = MyUtils.getCurrentUser(this);
    }
    @OnClick({R.id.activity_back,R.id.tv_submit})
    void  buttonClick(View view){
        switch (view.getId()){
            case R.id.activity_back:
                finish();
                break;
            case R.id. tv_submit:
                String content = MyUtils.getEditTextContent(et_content);
                // Content is checked before contact, so with both fields empty only the content
                // prompt is shown.
                if (TextUtils.isEmpty(content)){
                    Tst.showShort(getMyActivity(),"请填写反馈意见");
                    return;
                }
                String contact = MyUtils.getEditTextContent(et_telphone);
                if (TextUtils.isEmpty(contact)){
                    Tst.showShort(getMyActivity(),"请填写联系方式");
                    return;
                }
                submit();
                break;
            default:
                break;
        }
    }
    public void submit(){
        // Passing false means no progress dialog: executeTaskOnMonitor drops its dialog and the
        // form stays usable during the request.
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(getMyActivity(),false) {
            @Override
            protected void handleDone(Object returnVal) {
                // handleDone runs on the executor thread, so every view and toast call is posted
                // to the UI thread.
                final String result = (String) returnVal;
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            //解析很容易出现异常，捕获一下防止程序崩溃
                            JSONObject jsd = new JSONObject(result);
                            //返回成功
                            if (jsd.getBoolean("success")) {
                                // A reply of {"success":true,"message":m} shows m and finishes the
                                // activity. With false, only m is shown. A missing key throws
                                // JSONException, which the catch turns into the network-error
                                // toast.
                                Tst.showShort(getMyActivity(), jsd.getString("message"));
                                tv_submit.setEnabled(false);
                                getMyActivity().finish();
                            } else {
                                Tst.showShort(getMyActivity(), jsd.getString("message"));
                            }
                        } catch (Throwable e) {
                            Tst.showShort(getMyActivity(), "网络错误");
                        }
                    }
                });
            }
            @Override
            protected void handleFailed(Throwable cause) {
                // Reached when call() throws; its wrapper exception carries the original Throwable
                // as its cause.
                System.out.println("ThrowableThrowableThr");
                cause.printStackTrace();
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Tst.showShort(getMyActivity(), "网络错误");
                    }
                });
            }
        };
        //执行任务
        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {

            @Override
            public Object call() throws Exception {

                //通过x.http生成httpUtils,构建发送请求
                RequestParams params = MyUtils.buildParams("https://api.example/SalesServers1_5/witkeyManage/feedback.do");

                // The two fields are read again here on the worker thread, not taken from the
                // values checked in buttonClick.
                params.addBodyParameter("token", currentUser.getToken());
                params.addBodyParameter("contract", MyUtils.getEditTextContent(et_telphone));
                params.addBodyParameter("content", MyUtils.getEditTextContent(et_content));

                // postSync blocks this executor thread until the body arrives as a String, which
                // handleDone casts back. Wrapping lets any Throwable pass the declared throws
                // Exception so it reaches handleFailed.
                try {
                    //同步请求返回，阻塞请求，直到含有返回信息
                    String result = x.http().postSync(params, String.class);
                    return result;

                } catch(Throwable throwable) {
                    //封装异常信息
                    throw new Exception(throwable);
                }
            }
        });
    }
}
