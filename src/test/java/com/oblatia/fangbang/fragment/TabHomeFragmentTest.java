/*
 * Exercises the home tab of MainActivity. home builds the main screen, lets its first second of
 * posted work run, and waits until the demand grid has five entries and the ad pager has as many
 * pages as the city has ads. The city comes either from the fangbang.location.city property, which
 * closeMain clears, or from a choice made on XZCityActivity before home is called. Ad and grid
 * taps are checked through the activity starts they record. Pull-to-refresh runs with its close
 * animations turned off, so refreshed can step the paused clock until it ends.
 */
package com.oblatia.fangbang.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.oblatia.fangbang.AppHarness;
import com.oblatia.fangbang.MainActivity;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.ui.TuiJianHouseActivity;
import com.oblatia.fangbang.ui.WebActivity;
import com.oblatia.fangbang.ui.XZCityActivity;
import com.oblatia.fangbang.ui.buyhouse.WantBuyHouseActivity;
import com.oblatia.fangbang.ui.jinrong.JinRongMainActivity;
import com.oblatia.fangbang.ui.sellhouse.SellHouseActivity;
import com.oblatia.fangbang.ui.zhuangxiu.ZhuangXiuMainActivity;
import com.oblatia.fangbang.ui.zufang.ZuFangActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class TabHomeFragmentTest extends AppHarness {
    /**
     * Set by home, which each test calls; closeMain uses it without a null check.
     */
    private ActivityController<MainActivity> main;

    /** The home tab is one fragment for the process: the main screen goes away so the next one can host it. */
    @After
    public void closeMain() {
        main.pause().stop().destroy();
        System.clearProperty("fangbang.location.city");
    }

    /** Opens the main screen and waits for the home tab to show the city's ads and demand grid. */
    private MainActivity home(int ads) {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Moves the paused main looper on by a second, so work posted with delays during start-up
        // runs before the waiting begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity activity = main.get();
        waitUntil(() -> grid(activity).getCount() == 5 && pager(activity).getAdapter() != null && pager(activity).getAdapter().getCount() == ads);
        // Drops the starts made during start-up, so later started checks see only the ones the
        // taps cause.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private static ViewPager pager(Activity activity) {
        return (ViewPager) activity.findViewById(R.id.viewPager);
    }

    private static GridView grid(Activity activity) {
        return (GridView) activity.findViewById(R.id.gridView);
    }

    private static ImageView ad(Activity activity, int page) {
        // datas is the adapter's list of page views, and each page keeps its ad in an image view.
        return (ImageView) ((TabHomeFragment.MyPagerAdapter) pager(activity).getAdapter()).datas.get(page).findViewById(R.id.image);
    }

    private static void tapAd(Activity activity, int page) {
        ad(activity, page).performClick();
    }

    /** Waits, with the clock running (the header stays at least 500 ms), until the pull-to-refresh has ended. */
    private static void refreshed(PtrFrameLayout ptr) {
        waitUntil(() -> {
            // Each poll moves the clock 100 ms, so a header held for 500 ms takes at least five
            // polls to close.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !ptr.isRefreshing();
        });
    }

    @Test
    public void adsAndDemandGridOfTheLocatedCityOpenTheirScreens() throws Throwable {
        storeLoggedInUser();
        System.setProperty("fangbang.location.city", "北京市");
        MainActivity activity = home(3);
        waitUntil(() -> ad(activity, 0).getDrawable() != null);
        tapAd(activity, 0);
        // The first ad for the located city opens WebActivity with its article link under uri2;
        // the next two open the recommended-houses and finance screens.
        assertEquals("http://cms.example/index.php/Home/Article/syscontent/id/21.html",
                started(activity, WebActivity.class).getStringExtra("uri2"));
        tapAd(activity, 1);
        started(activity, TuiJianHouseActivity.class);
        tapAd(activity, 2);
        started(activity, JinRongMainActivity.class);

        Class<?>[] screens = {WantBuyHouseActivity.class, SellHouseActivity.class, ZuFangActivity.class,
                ZhuangXiuMainActivity.class, JinRongMainActivity.class};
        GridView grid = grid(activity);
        for (int i = 0; i < screens.length; i++) {
            // Each grid cell is clicked with a view the adapter builds for that position, and
            // position i must open screens[i].
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            started(activity, (Class) screens[i]);
        }
    }

    @Test
    public void chosenCityIsShownAndPullToRefreshReloadsOrReportsTheNetworkError() throws Throwable {
        storeLoggedInUser();
        XZCityActivity choose = launch(XZCityActivity.class);
        ListView cities = (ListView) choose.findViewById(R.id.listview);
        waitUntil(() -> cities.getAdapter() != null);
        // Position 1 of the city list is picked; the home title then reads 上海, and that city has
        // two ads.
        cities.performItemClick(null, 1, 1);
        MainActivity activity = home(2);
        assertEquals("上海", text(activity, R.id.home_tv_title));
        tapAd(activity, 0);
        started(activity, ZhuangXiuMainActivity.class);

        PtrFrameLayout ptr = (PtrFrameLayout) activity.findViewById(R.id.ptrrefresh);
        // not animated: the Scroller of the pull re-posts itself until the paused clock moves
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
        ptr.autoRefresh();
        refreshed(ptr);
        // After a reload, the grid and the pager keep the same counts as before.
        assertEquals(5, grid(activity).getCount());
        assertEquals(2, pager(activity).getAdapter().getCount());

        String port = System.getProperty("https.proxyPort");
        // Pointing the HTTPS proxy port at 1 makes the reload's requests fail, so the
        // network-error toast shows and the refresh still ends; finally puts the old value back.
        System.setProperty("https.proxyPort", "1");
        try {
            ptr.autoRefresh();
            waitForToast("网络错误");
            refreshed(ptr);
        } finally {
            System.setProperty("https.proxyPort", port);
        }
    }

    @Test
    public void adsAndEntriesArrivingAfterTheHomeTabIsGoneAreDropped() throws Throwable {
        storeLoggedInUser();
        System.setProperty("fangbang.location.city", "北京市");
        MainActivity activity = home(3);
        PtrFrameLayout ptr = (PtrFrameLayout) activity.findViewById(R.id.ptrrefresh);
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
        ptr.autoRefresh();
        FragmentManager fm = activity.getSupportFragmentManager();
        // The home fragment is removed while the refresh it started is still running.
        fm.beginTransaction().remove(fm.findFragmentByTag("homeFrag")).commit();
        fm.executePendingTransactions();
        // No assertion follows: two seconds of real time let the refresh's replies arrive after
        // the fragment is gone, and the test passes as long as handling them raises nothing.
        long end = System.currentTimeMillis() + 2000;
        waitUntil(() -> System.currentTimeMillis() > end);
    }
}
