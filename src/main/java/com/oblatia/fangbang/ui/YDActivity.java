/*
 * Shows the first-run guide screen; its single button moves on to login.
 */
package com.oblatia.fangbang.ui;

import android.os.Bundle;
import android.view.View;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.ui.login.LoginFirstActivity;
import com.oblatia.fangbang.utils.StatusBarUtil;

/**
 * 引导页：第一次使用时显示，“立即体验”进入登录
 */
public class YDActivity extends DCFragBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.activity_yd);
        findViewById(R.id.bt_tiyan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades into the login screen and finishes this one, so back from login does not
                // return to the guide.
                startActivity(LoginFirstActivity.class);
                overridePendingTransition(R.anim.fade, R.anim.hold);
                finish();
            }
        });
    }
}
