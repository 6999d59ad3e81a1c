/*
 * Runs the login for a returning user: it shows the saved user's name and round avatar and asks
 * only for a password. onCreate loads currentUser through MyUtils and registers with the EventBus,
 * and onDestroy unregisters, so a LoginThreeFinish post from the password-recovery screen closes
 * this one. login3_denglu sends the saved phone and the typed password to the server. On success
 * it refreshes the saved user from the reply, stores it as JSON under user_info, and starts
 * MainActivity. The other buttons go back, open password recovery, or switch to LoginTwoActivity.
 */
package com.oblatia.fangbang.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.oblatia.fangbang.MainActivity;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.eventbean.LoginThreeFinish;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.taskframework.DCTaskMonitorCallBack;
import com.oblatia.fangbang.utils.ImageUtils;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.NSharedPreferences;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.Tst;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoginThreeActivity extends DCFragBaseActivity {

    @Bind(R.id.tv_user_name)
    TextView tv_user_name;
    @Bind(R.id.iv_imagehead)
    ImageView iv_imagehead;
    @Bind(R.id.et_pass)
    EditText et_pass;
    /**
     * Read once in onCreate; the login request takes the phone from it, so this screen offers no
     * way to change the phone.
     */
    User currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.login_three);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        currentUser = MyUtils.getCurrentUser(this);
        tv_user_name.setText(currentUser.getUserName());
        ImageLoader.getInstance().displayImage(currentUser.getHeadUrl(), iv_imagehead,
                ImageUtils.getRoundDefaultDio(R.mipmap.default_head));
    }

    /**
     * Called through the EventBus for each LoginThreeFinish post while registered; the event
     * carries no data and only signals this screen to close.
     */
    @Subscriber
    private void controlfinish(LoginThreeFinish controlfinish) {
        getMyActivity().finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.activity_back, R.id.tv_forget, R.id.tv_login_other, R.id.login3_denglu})
    void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.activity_back: // 返回
                finish();
                break;
            case R.id.tv_forget: // 忘记密码
                System.out.println("tv_forget");
                System.out.println("fast_register");
                startActivity(ForgetPassWordOneActivity.class);
                overridePendingTransition(R.anim.fade, R.anim.hold);
                break;
            case R.id.login3_denglu:
                System.out.println("login3_denglu");
                // Only emptiness is checked; the text is trimmed first, so a password made only of
                // spaces counts as empty.
                String pass = et_pass.getText().toString().trim();
                if (TextUtils.isEmpty(pass)) {
                    Tst.showShort(this, "请填写密码…");
                    return;
                }
                userLogin();
                break;
            case R.id.tv_login_other: // 其他方式登录
                System.out.println("tv_login_other");
                Intent intent = new Intent(this, LoginTwoActivity.class);
                // With CLEAR_TOP, an existing LoginTwoActivity in the task is reused and the
                // activities above it are removed; the finish call that follows removes this
                // screen in either case.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.fade, R.anim.hold);
                finish();
                break;
            default:
                break;
        }
    }

    private void userLogin() {
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(this, true) {

            @Override
            protected void handleDone(Object returnVal) {
                System.out.println("login-done");
                final String result = (String) returnVal;
                runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject(result);
                            if (obj.getBoolean("success")) {
                                // The user is read again from storage instead of reusing
                                // currentUser. token, rctoken and the fields under datas are then
                                // written onto it before it is saved.
                                User currentUser = MyUtils.getCurrentUser(LoginThreeActivity.this);
                                currentUser.setToken(obj.getString("token"));
                                currentUser.setRongYunToken(obj.getString("rctoken"));

                                JSONObject object = obj.getJSONObject("datas");
                                // Keys missing from datas fall back to 0 or an empty string, so a
                                // partial profile still saves; a missing token, rctoken or datas
                                // throws and ends in the catch.
                                int id = object.optInt("id", 0);
                                String phone = object.optString("phone", "");
                                String icon = object.optString("icon", "");
                                int sex = object.optInt("sex", 0);
                                String name = object.optString("name", "");
                                currentUser.setUserName(name);
                                currentUser.setUserId(id);
                                currentUser.setUserPhone(phone);
                                currentUser.setHeadUrl(icon);
                                currentUser.setSex(sex);
                                String userString = new Gson().toJson(currentUser);
                                System.out.println("userString-logintwo-saved");
                                // Overwrites the user_info entry with the Gson JSON of the updated
                                // user.
                                NSharedPreferences.getInstance(LoginThreeActivity.this)
                                        .update("user_info", userString);
                                // finish is called before MainActivity starts; the direct extra
                                // uses the same string as both key and value.
                                finish();
                                Intent intent = new Intent(LoginThreeActivity.this,
                                        MainActivity.class);
                                intent.putExtra("direct", "direct");
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade, R.anim.hold);
                            } else {
                                String msg = obj.getString("message");
                                Tst.showShort(getMyActivity(), msg);
                            }
                        } catch (Exception e) {
                            // Any exception in this block, including a missing key in the reply,
                            // prints a stack trace and shows a toast.
                            e.printStackTrace();
                            Tst.showShort(getMyActivity(), "网络错误");
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable cause) {
                // A failed request is only printed, and the user gets no toast on this path.
                cause.printStackTrace();
            }
        };
        // The password is read again inside the callable when the task runs; any Throwable from
        // postSync is wrapped to fit Callable's checked throws clause.
        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams("https://app.server.example/SalesServers1_5/witkeyUser/userLogin.do");
                String pwd = et_pass.getText().toString().trim();
                params.addBodyParameter("phone", currentUser.getUserPhone());
                params.addBodyParameter("pwd", pwd);
                try {
                    return x.http().postSync(params, String.class);
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }

}
