/*
 * Opens a web address passed in the intent inside an in-app WebView, with a back arrow and a
 * title. onCreate picks the address, enables JavaScript and installs MyWebViewClient; the client
 * keeps link clicks inside the view, and onKeyDown walks back through its history.
 */
package com.oblatia.fangbang.ui;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.utils.StatusBarUtil;

/**
 * 网页：欢迎页图片（uri）或首页轮播广告（uri2）的链接
 */
public class WebActivity extends DCFragBaseActivity {
    WebView webview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.activity_web);
        webview = (WebView) findViewById(R.id.webview);
        ((TextView) findViewById(R.id.tv_title)).setText("房邦");
        findViewById(R.id.activity_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String url = getIntent().getStringExtra("uri");
        // The uri extra wins; uri2 is read only when uri is absent, and if neither is set loadUrl
        // receives null.
        if (url == null) {
            url = getIntent().getStringExtra("uri2");
        }
        webview.getSettings().setJavaScriptEnabled(true); //设置支持javascript脚本
        webview.setWebViewClient(new MyWebViewClient());
        webview.loadUrl(url);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps navigation inside this WebView
            // instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error stops that load.
            handler.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through page history first and leaves the activity only when there is none.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
