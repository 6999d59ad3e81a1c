/*
 * Sets a new password for the phone number passed in the launching intent's phone extra.
 * buttonClick requires both entries to be non-empty and equal before updatePass posts the phone
 * and the first entry to the save-password endpoint in a monitored task. On success the server's
 * message is shown and the app returns to LoginTwoActivity. A failure reply shows its message, and
 * a reply that cannot be parsed shows a network error toast.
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

import com.oblatia.fangbang.R;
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
 * 重置密码(忘记密码)
 */
public class ResetPassWordActivity extends DCFragBaseActivity {

	@Bind(R.id.edit1)
	EditText edit1;
	@Bind(R.id.edit2)
	EditText edit2;
	String phone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.transparencyBar(this);
		setContentView(R.layout.forget_two_main);
		ButterKnife.bind(this);
		// Read once here and used later by the request, so it stays null if the caller did not
		// supply the extra.
		phone = getIntent().getStringExtra("phone");
	}

	@OnClick({ R.id.activity_back, R.id.bt_change_pass })
	void buttonClick(View v) {
		switch (v.getId()) {
		case R.id.activity_back:
			finish();
			break;
		case R.id.bt_change_pass:
			System.out.println("bt_change_pass");
			String pass = MyUtils.getEditTextContent(edit1);
			String passAgain = MyUtils.getEditTextContent(edit2);
			if(TextUtils.isEmpty(pass)){
				Tst.showShort(this, "请输入密码");
				break;
			}
			if(TextUtils.isEmpty(passAgain)){
				Tst.showShort(this, "请输入密码");
				break;
			}
			// This runs only after both entries are known to be non-empty. For example, abc
			// against abd shows the mismatch toast and sends no request.
			if(!pass.equals(passAgain)){
				Tst.showShort(this, "两次密码必须一致");
				break;
			}
			updatePass();
			break;
		default:
			break;
		}
	}

	/**
	 * 修改密码
	 */
	private void updatePass() {
		DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(this, true) {
			@Override
			protected void handleDone(Object returnVal) {
				System.out.println("update mima--:" + returnVal);
				final String result = (String) returnVal;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject obj = new JSONObject(result);
							if (obj.getBoolean("success")) {
								String msg = obj.getString("message");
								Tst.showShort(getMyActivity(), msg);
								Intent intent = new Intent(ResetPassWordActivity.this,LoginTwoActivity.class);
								// If LoginTwoActivity is already in the task, CLEAR_TOP closes the
								// activities above it instead of stacking a second login screen.
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
								overridePendingTransition(R.anim.fade, R.anim.hold);
								getMyActivity().finish();
							} else {
								String msg = obj.getString("message");
								Tst.showShort(getMyActivity(), msg);
							}
						}catch (Exception e) {
							e.printStackTrace();
							Tst.showShort(getMyActivity(), "网络错误");
						}

					}
				});
			}

			@Override
			protected void handleFailed(Throwable cause) {
				// A failed request is only logged, with no toast.
				cause.printStackTrace();
			}
		};
		dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				RequestParams params = MyUtils.buildParams("https://server.example/SalesServers1_5/witkeyUser/saveUserPwd.do"); // 获取请求参数构建对象
				String pass = edit1.getText().toString().trim();
				params.addBodyParameter("phone", phone);
				params.addBodyParameter("pwd", pass);
				String result;
				try {
					result = x.http().postSync(params, String.class);
					return result;
				} catch (Throwable e) {
					throw new Exception(e);
				}
			}
		});
	}
}
