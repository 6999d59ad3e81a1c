/*
 * Shows the entry screen with a login button and a register button; both are routed to
 * buttonClick, which tells them apart by view id.
 */
package com.oblatia.fangbang.ui.login;

import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.utils.StatusBarUtil;

public class LoginFirstActivity extends DCFragBaseActivity {

	@Bind(R.id.tv_textview)
	TextView tv_textview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.transparencyBar(this);
		setContentView(R.layout.login_first_main);
		ButterKnife.bind(this);

		// Fake bold is set on the TextView's own paint, so tv_textview's text is drawn bold
		// without a bold typeface.
		final TextPaint tp = tv_textview.getPaint();
		tp.setFakeBoldText(true);
	}

	@OnClick({ R.id.button_login, R.id.button_register})
	void buttonClick(View view) {
		switch (view.getId()) {
			case R.id.button_login: // 登录
				startActivity(LoginTwoActivity.class);
				overridePendingTransition(R.anim.fade, R.anim.hold);
				// Only the login path finishes this screen; after registration, Back returns here.
				finish();
				break;
			case R.id.button_register: // 注册
				startActivity(FastRegisterActivity.class);
				overridePendingTransition(R.anim.fade, R.anim.hold);
				break;
			default:
				break;
		}
	}

}
