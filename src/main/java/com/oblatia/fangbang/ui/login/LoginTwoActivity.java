/*
 * Lets a user sign in with a phone number and password. buttonClick checks that both inputs are
 * non-empty before calling userLogin, which posts them to the login endpoint inside a monitored
 * task. The JSON reply is parsed on the UI thread. On success the current User is filled from it,
 * saved as JSON under user_info, and MainActivity opens while this screen finishes; otherwise the
 * server's message is shown. The other buttons go back, or open registration or password recovery
 * with a fade.
 */
package com.oblatia.fangbang.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.oblatia.fangbang.MainActivity;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.taskframework.DCTaskMonitorCallBack;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.NSharedPreferences;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.Tst;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 第二版本登陆
 */
public class LoginTwoActivity extends DCFragBaseActivity{

	@Bind(R.id.ed_phone)
	EditText ed_phone;
	@Bind(R.id.etPass)
	EditText etPass;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.transparencyBar(this);// 设置状态栏透明
		setContentView(R.layout.login_two);
		// Binding must follow setContentView, because the bound views are looked up in the layout
		// just set.
		ButterKnife.bind(this);
	}
	
	@OnClick({ R.id.activity_back,R.id.login2_denglu, R.id.fast_register, R.id.tv_forget })
	void buttonClick(View v) {
		switch (v.getId()) {
		case R.id.activity_back:
			finish();
			break;
		case R.id.login2_denglu:
			String phone = MyUtils.getEditTextContent(ed_phone);
			String pass = MyUtils.getEditTextContent(etPass);
			// Each failed check shows a toast and breaks out of the switch, so userLogin runs only
			// when both fields have text.
			if(TextUtils.isEmpty(phone)){
				Tst.showShort(this, "请输入手机号码");
				break;
			}
			if(TextUtils.isEmpty(pass)){
				Tst.showShort(this, "请输入密码");
				break;
			}
			userLogin();
			break;
		case R.id.fast_register:
			System.out.println("fast_register");
			startActivity(FastRegisterActivity.class);
			this.overridePendingTransition(R.anim.fade, R.anim.hold);
			break;
		case R.id.tv_forget:
			System.out.println("tv_forget");
			startActivity(ForgetPassWordOneActivity.class);
			this.overridePendingTransition(R.anim.fade, R.anim.hold);
			break;
		default:
			break;
		}
	}

	
	/**
	 * post 请求--登陆
	 */
	private void userLogin() {
		DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(this, true) {
			@Override
			protected void handleDone(Object returnVal) {
				final String result = (String) returnVal;
				// The parsing and UI calls are posted with runOnUiThread, so they run on the main
				// thread whichever thread calls handleDone.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject obj = new JSONObject(result);
							if (obj.getBoolean("success")) {
								User data = MyUtils.getCurrentUser(LoginTwoActivity.this);
								// getString throws if token or rctoken is missing. The catch below
								// only logs this, so a success reply without them leaves the user
								// unsaved and the screen open.
								data.setToken(obj.getString("token"));
								data.setRongYunToken(obj.getString("rctoken"));
								JSONObject object = obj.getJSONObject("datas");
								// Profile fields use opt defaults, so a missing key gives 0 or an
								// empty string instead of aborting. For example, a reply with no
								// age key stores age 0.
								int id = object.optInt("id", 0);
								String phone = object.optString("phone", "");
								String icon = object.optString("icon", "");
								int sex = object.optInt("sex", 0);
								String name = object.optString("name", "");
								int age = object.optInt("age", 0);
								String idcard = object.optString("idcard", "");
								data.setAge(age);
								data.setIdcard(idcard);
								data.setUserName(name);
								data.setUserId(id);
								data.setUserPhone(phone);
								data.setHeadUrl(icon);
								data.setSex(sex);
								data.setLogin(true);
								String userString = new Gson().toJson(data);
								NSharedPreferences.getInstance(LoginTwoActivity.this).update("user_info", userString);
								
								Intent intent = new Intent(LoginTwoActivity.this, MainActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								// The incoming extra is read as isfirst and forwarded as isFirst.
								// It is null when this screen was opened without it.
								intent.putExtra("isFirst", getIntent().getStringExtra("isfirst"));
								intent.putExtra("direct", "direct");
								startActivity(intent);
								overridePendingTransition(R.anim.fade, R.anim.hold);
								finish();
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
				// A failed request is only logged; no message is shown to the user.
				cause.printStackTrace();
			}
		};
		dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				RequestParams params = MyUtils.buildParams("https://server.example/SalesServers1_5/witkeyUser/userLogin.do"); // 获取请求参数构建对象
				// The fields are read again here and trimmed, instead of reusing the values
				// checked in buttonClick.
				String phone = ed_phone.getText().toString().trim();
				String passWord = etPass.getText().toString().trim();
				params.addBodyParameter("phone", phone);
				params.addBodyParameter("pwd",passWord);
				String result;
				try {
					result = x.http().postSync(params, String.class);
					return result;
				} catch (Throwable e) {
					// A Throwable from postSync is wrapped because call may only throw Exception.
					throw new Exception(e);
				}
			}
		});
	}
	
}
