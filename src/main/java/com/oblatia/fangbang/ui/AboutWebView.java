/*
 * Reuses WebActivity to show the about page, presetting its address and replacing its title.
 */
package com.oblatia.fangbang.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.constant.HttpUrl;

/**
 * 了解房邦
 */
public class AboutWebView extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // WebActivity.onCreate reads the uri extra, so it must be on the intent before super runs.
        getIntent().putExtra("uri", HttpUrl.about_fangbang);
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText("了解房邦");
    }
}
