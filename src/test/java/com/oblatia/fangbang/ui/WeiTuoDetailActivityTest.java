/*
 * Tests the done button on the five commission detail screens against the harness backend.
 * commission logs the seeded user in over HTTP, stores the token and city locally, and posts to an
 * apply path, which returns the new needId. open launches a detail screen for that needId and
 * waits for the done button's listener. Tapping done sets the commission's status to 3, disables
 * the button, and starts the butler's rating screen, but not once that butler has been rated.
 */
package com.oblatia.fangbang.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;


import com.oblatia.fangbang.AppHarness;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.User;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WeiTuoDetailActivityTest extends AppHarness {
    /**
     * Set by each commission call to the token of its latest login.
     */
    private static String token;

    /** Logs the seeded user in for the city and returns the commission the given apply path creates. */
    private static String commission(String path, String city) throws IOException {
        User user = new User();
        // Assigns the token inline, so the apply post below uses the same session.
        user.setToken(token = post("witkeyUser/userLogin.do", "phone=13800000001&pwd=123456").get("token").getAsString());
        user.setCityId(city);
        storeUser(user);
        return post(path, "token=" + token + "&city=" + city + "&finanId=2&money=30&name=张伟").get("needId").getAsString();
    }

    private static <T extends Activity> T open(Class<T> cls, String needId) {
        T detail = launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("needid", needId));
        // The done button only gets a listener once the detail has loaded. A done commission never
        // gets one, so this wait suits only open ones.
        waitUntil(() -> detail.findViewById(R.id.detail_chengjiao).hasOnClickListeners());
        return detail;
    }

    @Test
    public void doneOnEachCommissionOpensTheRatingOfItsButler() throws IOException {
        // Paths and screens pair by index, and the rating intent's type extra is index plus one,
        // so the buy screen gives 1 and the loan screen gives 5.
        String[] paths = {"buyhouse/apply.do", "sellers/apply.do", "rented/apply.do", "fitment/apply.do", "loan/apply.do"};
        Class<?>[] screens = {WeiTuoDetailActivity.class, SellHouseDetailActivity.class, ChuZuDetailActivity.class,
                ZhuangXiuWeiTuoDetailActivity.class, DaiKuanDetailActivity.class};
        for (int i = 0; i < 5; i++) {
            String needId = commission(paths[i], "1");
            Activity detail = open(screens[i].asSubclass(Activity.class), needId);
            click(detail, R.id.detail_chengjiao);
            Intent rating = started(detail, PingJiaGuanJiaActivity.class);
            assertEquals("57", rating.getStringExtra("gunajiaId"));
            assertEquals(needId, rating.getStringExtra("needId"));
            assertEquals(i + 1, rating.getIntExtra("type", -1));
            assertFalse(detail.findViewById(R.id.detail_chengjiao).isEnabled());
            assertEquals(3, backend.needs().get(i).getAsJsonObject().get("status").getAsInt());
        }
    }

    @Test
    public void onceTheButlerIsRatedDoneOpensNoRatingAndADoneCommissionOffersNoDone() throws IOException {
        // Two loans in city 2 go to the same butler. Rating through the first means the second's
        // done button opens no rating.
        String first = commission("loan/apply.do", "2");
        String second = commission("loan/apply.do", "2");
        DaiKuanDetailActivity detail = open(DaiKuanDetailActivity.class, first);
        assertEquals("房邦装修贷 30万元 张伟", text(detail, R.id.tv_daikuanleixing) + " " + text(detail, R.id.tv_daikuan_jine) + " " + text(detail, R.id.tv_name));
        click(detail, R.id.detail_chengjiao);
        PingJiaGuanJiaActivity rating = next(detail, PingJiaGuanJiaActivity.class);
        GridView tags = (GridView) rating.findViewById(R.id.my_grid);
        waitUntil(() -> tags.getAdapter() != null);
        // One tag and four stars are the least that the rating screen accepts.
        tags.getAdapter().getView(0, null, tags).findViewById(R.id.tv_show).performClick();
        click(rating, R.id.iv_start4);
        shadowOf(Looper.getMainLooper()).idle();
        click(rating, R.id.bt_tijiao);
        started(rating, PingjiaOkActivity.class);

        // Uses launch rather than open, because this done commission never gets a listener and
        // open would never return.
        DaiKuanDetailActivity done = launch(DaiKuanDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DaiKuanDetailActivity.class).putExtra("needid", first));
        waitUntil(() -> text(done, R.id.tv_name).equals("张伟"));
        assertFalse(done.findViewById(R.id.detail_chengjiao).hasOnClickListeners());

        DaiKuanDetailActivity next = open(DaiKuanDetailActivity.class, second);
        click(next, R.id.detail_chengjiao);
        View button = next.findViewById(R.id.detail_chengjiao);
        // The button is disabled once the status update completes, yet no rating screen starts,
        // because the butler is already rated.
        waitUntil(() -> !button.isEnabled());
        assertNull(shadowOf(next).getNextStartedActivity());
    }
}
