/*
 * Tests the splash screen's routing. With no stored user, it goes through the guide to login. With
 * a stored user, it shows the city's welcome image with a skip countdown and acts on a tap
 * according to the image's type. It goes straight to main when the city has no image or the
 * request fails, and a splash stopped before its countdown ends starts nothing.
 */
package com.oblatia.fangbang.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.oblatia.fangbang.AppHarness;
import com.oblatia.fangbang.MainActivity;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.global.ApplicationManager;
import com.oblatia.fangbang.ui.login.LoginFirstActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class WellcomActivityTest extends AppHarness {

    private static WellcomActivity splashFor(String cityId) {
        userIn(cityId);
        return launch(WellcomActivity.class);
    }

    /**
     * Stores a user with a phone and a city, which the splash reads to fetch that city's welcome
     * image.
     */
    private static void userIn(String cityId) {
        User user = new User();
        user.setUserPhone("13800000001");
        user.setCityId(cityId);
        storeUser(user);
    }

    @Test
    public void firstLaunchGoesThroughTheGuideToLogin() {
        YDActivity guide = next(launch(WellcomActivity.class), YDActivity.class);
        click(guide, R.id.bt_tiyan);
        started(guide, LoginFirstActivity.class);
    }

    @Test
    public void welcomeImageOfTheCityCountsDownAndSkipOpensMain() {
        WellcomActivity splash = splashFor("1");
        waitUntil(() -> splash.findViewById(R.id.bt_tiao).getVisibility() == View.VISIBLE
                && text(splash, R.id.bt_tiao).matches("跳过（[1-5]）"));
        click(splash, R.id.bt_tiao);
        started(splash, MainActivity.class);
    }

    @Test
    public void leavingTheSplashBeforeTheCountdownEndsOpensNoScreen() throws InterruptedException {
        userIn("1");
        // Home at once: no step here runs the main looper, so the welcome image comes after the stop
        ActivityController<WellcomActivity> left = Robolectric.buildActivity(WellcomActivity.class).create().start().resume().pause().stop();
        WellcomActivity splash = left.get();
        waitUntil(() -> splash.findViewById(R.id.bt_tiao).getVisibility() == View.VISIBLE);
        ((Thread) ReflectionHelpers.getField(splash, "thread")).join();
        assertNull(shadowOf(splash).getNextStartedActivity());
        left.destroy();
    }

    @Test
    public void tapOnTheWelcomeImageActsOnItsType() {
        WellcomActivity web = splashFor("1");
        waitUntil(() -> web.findViewById(R.id.bt_tiao).getVisibility() == View.VISIBLE);
        // City 1's image links to an article that opens in WebActivity under the uri extra. City
        // 2's image instead opens main and sets the static ApplicationManager.type to 2.
        click(web, R.id.im_wellcom);
        Intent page = started(web, WebActivity.class);
        assertEquals("http://cms.example/index.php/Home/Article/syscontent/id/21.html", page.getStringExtra("uri"));

        WellcomActivity loan = splashFor("2");
        waitUntil(() -> loan.findViewById(R.id.bt_tiao).getVisibility() == View.VISIBLE);
        click(loan, R.id.im_wellcom);
        started(loan, MainActivity.class);
        assertEquals("2", ApplicationManager.type);
    }

    @Test
    public void noWelcomeImageOrAFailedRequestGoesStraightOn() {
        // City 3 has no welcome image, so the splash opens main at once.
        started(splashFor("3"), MainActivity.class);

        String port = System.getProperty("http.proxyPort");
        // Points the standard JVM HTTP proxy port at 1, so the welcome request fails to connect.
        // The finally block puts the old value back.
        System.setProperty("http.proxyPort", "1");
        try {
            started(splashFor("1"), MainActivity.class);
            waitForToast("网络出错");
        } finally {
            System.setProperty("http.proxyPort", port);
        }
    }
}
