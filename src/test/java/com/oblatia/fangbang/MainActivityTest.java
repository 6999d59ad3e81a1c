/*
 * Robolectric tests of the main screen. Each test logs the seeded user in at the backend, sets the
 * place to be located through the fangbang.location.city system property, builds MainActivity and
 * then polls the stored user and the views. They check that a located city is matched to a city
 * id, or to -1 when the city is not open, that the IM connection and the update dialog come up,
 * and that the tab buttons show and hide fragments found by tag. After each test closeMain
 * destroys the screen and clears the property.
 */
package com.oblatia.fangbang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.google.gson.Gson;
import com.oblatia.fangbang.bean.CityDemand;
import com.oblatia.fangbang.global.ApplicationManager;

import io.rong.imkit.RongIM;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Every test sets main, through mainIn or directly, so closeMain can always destroy it.
 */
public class MainActivityTest extends AppHarness {
    private ActivityController<MainActivity> main;

    /** The home tab is one fragment for the process: the main screen goes away so the next one can host it. */
    @After
    public void closeMain() {
        main.pause().stop().destroy();
        // Cleared so the next test does not inherit this test's city.
        System.clearProperty("fangbang.location.city");
    }

    private MainActivity mainIn(String city) throws Throwable {
        return mainIn(city, null);
    }

    /** Logs the seeded user in at the backend, stores him as LoginTwoActivity does and opens the main screen at the given place. */
    private MainActivity mainIn(String city, Intent intent) throws Throwable {
        storeLoggedInUser();
        // Set before the activity is built, so it is in place when the screen starts locating.
        System.setProperty("fangbang.location.city", city);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Advances the test clock by one second so work the screen posts with a delay, such as its
        // delayed location start, runs before the test continues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main.get();
    }

    private static boolean shown(MainActivity activity, String tag) {
        Fragment frag = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment that is missing, hidden or has no view attached counts as not shown.
        return frag != null && frag.isVisible();
    }

    @Test
    public void locatesTheCityConnectsTheImOffersTheUpdateAndSwitchesTabs() throws Throwable {
        // Starts with no IM session and no toasts, so the toast awaited below can only come from
        // this run.
        RongIM.getInstance().logout();
        ShadowToast.reset();
        MainActivity activity = mainIn("北京市");
        // The stored city name drops the 市 suffix of the located place, and the city's demand list
        // holds five entries.
        waitUntil(() -> "1".equals(storedUser().getCityId()));
        assertEquals("北京", storedUser().getCity());
        assertEquals(5, new Gson().fromJson(storedUser().getDemand(), CityDemand.class).getDatas().size());
        assertEquals("北京", text(activity, R.id.home_tv_title));

        waitUntil(() -> {
            // disconnect is called again on every poll until the screen reports the disconnection
            // with its toast.
            RongIM.getInstance().disconnect();
            return "断开融云".equals(toast());
        });

        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新的版本可以更新", shadowOf(update).getTitle());
        // Only the title is checked; the dialog is then closed before the tabs are used.
        update.dismiss();

        // The third tab shows myFrag and hides homeFrag; the first tab reverses that.
        click(activity, R.id.rl_tab3);
        waitUntil(() -> shown(activity, "myFrag") && !shown(activity, "homeFrag"));
        click(activity, R.id.rl_tab1);
        waitUntil(() -> shown(activity, "homeFrag") && !shown(activity, "myFrag"));
    }

    @Test
    public void aCityThatIsNotOpenIsStoredAsMinusOne() throws Throwable {
        // A located city that is not open gives a toast and the city id -1, while the name is
        // still stored without 市.
        mainIn("深圳市");
        waitForToast("当前城市未开通");
        assertEquals("-1", storedUser().getCityId());
        assertEquals("深圳", storedUser().getCity());
    }

    private static Intent onTheMyTab() {
        // The extra isFirst set to "1" makes the screen start on the my tab, as the tests using it
        // expect.
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("isFirst", "1");
    }

    @Test
    public void aCityLocatedWhileTheMyTabIsShownIsStoredWithoutAnError() throws Throwable {
        ShadowToast.reset();
        mainIn("北京市", onTheMyTab());
        waitUntil(() -> "1".equals(storedUser().getCityId()));
        // A fix that arrives while the home tab is not shown must still be stored without a
        // network error toast.
        assertFalse(ShadowToast.showedToast("网络错误"));
    }

    @Test
    public void homeTabChosenAfterAStartOnTheMyTabShowsTheLocatedCitysEntries() throws Throwable {
        MainActivity activity = mainIn("北京市", onTheMyTab());
        waitUntil(() -> "1".equals(storedUser().getCityId()));
        click(activity, R.id.rl_tab1);
        // The grid exists only once the home tab's view is made, so it is checked for null before
        // its five entries are counted.
        waitUntil(() -> activity.findViewById(R.id.gridView) != null && ((GridView) activity.findViewById(R.id.gridView)).getCount() == 5);
    }

    @Test
    public void aCityLocatedBeforeTheChosenHomeTabHasItsViewIsStoredAndItsEntriesShown() throws Throwable {
        storeLoggedInUser();
        System.setProperty("fangbang.location.city", "北京市");
        // Built without mainIn's one-second idle, so the screen's delayed location start has not
        // run yet.
        main = Robolectric.buildActivity(MainActivity.class, onTheMyTab()).setup();
        MainActivity activity = main.get();
        click(activity, R.id.rl_tab1);
        // the start that the screen delays by a second, brought forward: the fix comes before the tab's view is made
        ((ApplicationManager) activity.getApplication()).locationService.start();
        // Joining every thread named BDLocation makes sure the location result has been produced
        // before the test waits on the stored user.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("BDLocation".equals(t.getName())) {
                t.join();
            }
        }
        waitUntil(() -> "1".equals(storedUser().getCityId()));
        waitUntil(() -> ((GridView) activity.findViewById(R.id.gridView)).getCount() == 5);
    }
}
