/*
 * A fixed confirmation screen with no data of its own and two ways out.
 */
package com.oblatia.fangbang.ui;

import android.os.Bundle;
import android.view.View;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.utils.StatusBarUtil;

/**
 * 评价成功
 */
public class PingjiaOkActivity extends DCFragBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.activity_pingjia_ok);
        // The back arrow and the OK button share this one listener, so both just close the screen.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.activity_back).setOnClickListener(close);
        findViewById(R.id.bt_ok).setOnClickListener(close);
    }
}
