/*
 * Full-screen web page viewer. It loads a fixed agreement page when the Intent extra yonghuxieyi
 * holds that same string; otherwise it loads a house page built from a base address plus the
 * houseId extra. Links open inside the same WebView, pages with certificate errors are not loaded,
 * and the back key steps through page history before closing.
 */
package com.oblatia.fangbang.ui;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.framework.DCFragBaseActivity;

public class MyWebView extends DCFragBaseActivity {
    @Bind(R.id.webview)
    WebView webview;
    String url;
    String houseId;
    String loadUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fangbang_weiview);
        ButterKnife.bind(this);
        url = "http://sys.content-site.example/index.php/Apis/Witkey/esHouses";
        houseId = getIntent().getStringExtra("houseId");
        // A missing houseId extra makes the query read houseId=null, because string concatenation
        // writes null as text.
        loadUrl = url + "?houseId=" + houseId;
        System.out.println("loadUrl--:" + loadUrl);
        webview.getSettings().setJavaScriptEnabled(true); //设置支持javascript脚本
        webview.setWebViewClient(new MyWebViewClient());
        String yonghuxieyi = getIntent().getStringExtra("yonghuxieyi");
        if ("yonghuxieyi".equals(yonghuxieyi)) {
            webview.loadUrl("http://sys.content-site.example/index.php/Home/Article/syscontent/id/19.html");
        } else {
            webview.loadUrl(loadUrl);
        }
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            // Loading the url here and returning true keeps navigation inside this WebView instead
            // of handing links to another app.
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling the handler stops loading the page whose certificate failed.
            handler.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's history; only when there is none does the default
        // handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
