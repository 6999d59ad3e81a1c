/*
 * Checks that the two web screens load the page each extra points at. The test reads the URL the
 * WebView last loaded, fetches it over HTTP, and looks for the expected title in the returned
 * page.
 */
package com.oblatia.fangbang.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.oblatia.fangbang.AppHarness;
import com.oblatia.fangbang.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WebActivityTest extends AppHarness {

    /** Opens the screen with one extra and fetches, through the backend, the page its WebView loads. */
    private static String page(Class<? extends Activity> cls, String key, String value) throws Exception {
        Activity activity = launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value));
        // The WebView does not render under Robolectric, so the URL its shadow recorded is fetched
        // directly to inspect the content.
        String url = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void webPagesLoadTheirAddresses() throws Exception {
        String article = "http://cms.example/index.php/Home/Article/syscontent/id/21.html";
        assertTrue(page(WebActivity.class, "uri", article).contains("<title>春季购房节</title>"));
        // WebActivity accepts the address under either the uri or the uri2 extra.
        assertTrue(page(WebActivity.class, "uri2", article).contains("<title>春季购房节</title>"));

        assertTrue(page(MyWebView.class, "houseId", "1").contains("<title>望京新城</title>"));
        assertTrue(page(MyWebView.class, "yonghuxieyi", "yonghuxieyi").contains("<title>房邦用户协议</title>"));
    }
}
