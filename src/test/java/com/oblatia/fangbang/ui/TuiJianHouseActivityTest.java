/*
 * Robolectric tests of the recommended-house list and the house detail it opens, run against the
 * harness backend. housesOf stores a user with the wanted city and builds the list activity in
 * steps, so that pull-to-refresh durations are zeroed before the rest of the lifecycle runs. It
 * then advances the clock for the delayed first refresh. Tests wait on adapter counts: 11 when
 * page one is shown, where city 9 with exactly ten houses also shows 11, and 16 after page two
 * adds five more. Detail tests read titles, labels, map marker and plan pictures, and check that
 * server messages appear as toasts.
 */
package com.oblatia.fangbang.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.oblatia.fangbang.AppHarness;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.User;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

public class TuiJianHouseActivityTest extends AppHarness {

    /**
     * Opens the list for the stored city and lets its delayed first refresh run. The pull-to-refresh scroll is not
     * animated: its Scroller re-posts itself until the paused clock moves, so it would never end.
     */
    private static ListView housesOf(String cityId) {
        User user = new User();
        user.setCityId(cityId);
        storeUser(user);
        // Only create runs here, so the frame exists to be configured before start, postCreate,
        // resume and visible follow.
        ActivityController<TuiJianHouseActivity> houses = Robolectric.buildActivity(TuiJianHouseActivity.class).create();
        PtrFrameLayout ptr = (PtrFrameLayout) houses.get().findViewById(R.id.fragment_ptr_home_ptr_frame);
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
        houses.start().postCreate(null).resume().visible();
        // Moves the paused main-looper clock 200 ms ahead so the delayed first refresh fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return (ListView) houses.get().findViewById(R.id.mListView);
    }

    /**
     * Takes any root View rather than an activity, so it can read list rows and pager pages.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void recommendedHouseShowsItsDetailsMapAndPictures() {
        ListView list = housesOf("1");
        waitUntil(() -> list.getAdapter().getCount() == 11);
        // Builds row 0 straight from the adapter, so its text can be read without waiting for the
        // list to lay out.
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("望京新城", text(first, R.id.tv_text1));
        assertEquals("均价:65000元/㎡", text(first, R.id.tv_text2));
        list.performItemClick(first, 0, 0);
        // next gives the detail screen that the item click started.
        HouseDetailsActivity2 detail = next((Activity) list.getContext(), HouseDetailsActivity2.class);

        waitUntil(() -> "望京新城".equals(text(detail, R.id.tv_head_title)));
        assertEquals("均价65000元/平米", text(detail, R.id.tv_house_price));
        assertEquals("购房金:20000元", text(detail, R.id.tv_house_discount_price));
        assertEquals("朝阳区 住宅 近地铁 精装修 ", text(detail, R.id.tv_house_label));
        assertEquals("热销", ((TextView) ((ViewGroup) detail.findViewById(R.id.ll_house_labels)).getChildAt(0)).getText().toString());
        // The pattern accepts either of two consecutive days, so the check holds whichever day the
        // stored open time is shown as.
        assertTrue(text(detail, R.id.tv_house_open_time).matches("开盘时间：2017-0(4-30|5-01)"));
        assertEquals("1/2", text(detail, R.id.tv_house_banner_size));
        // The first map overlay is the house marker, and its coordinates are compared to within
        // 1e-9.
        Marker marker = (Marker) ((TextureMapView) detail.findViewById(R.id.bmapView)).getMap().getOverlays().get(0);
        assertEquals(39.9965, marker.getPosition().latitude, 1e-9);
        assertEquals(116.4801, marker.getPosition().longitude, 1e-9);

        ViewPager plans = (ViewPager) detail.findViewById(R.id.viewpager_house);
        waitUntil(() -> plans.getChildCount() == 2);
        // ViewPager children need not follow page order, so the plan is found by its title. Its
        // picture then opens the viewer at item 1.
        for (int i = 0; i < 2; i++) {
            if ("三居户型".equals(text(plans.getChildAt(i), R.id.tv_title))) {
                plans.getChildAt(i).findViewById(R.id.iv_banner).performClick();
            }
        }
        CheckImageActivity big = next(detail, CheckImageActivity.class);
        assertEquals(1, ((ViewPager) big.findViewById(R.id.image_viewpager)).getCurrentItem());
    }

    @Test
    public void aFullPageOffersMoreAndTheLastPageEndsTheList() {
        ListView list = housesOf("1");
        waitUntil(() -> list.getAdapter().getCount() == 11);
        View more = list.findViewById(R.id.paging_loading);
        assertEquals(View.VISIBLE, more.getVisibility());
        // Selecting row 9 brings the end of the list into view, which requests page two. That
        // short page raises the count to 16 and hides the footer.
        list.setSelection(9);
        waitUntil(() -> list.getAdapter().getCount() == 16);
        assertEquals(View.GONE, more.getVisibility());
    }

    @Test
    public void aPullToRefreshOfAFilledListKeepsItScrollableAndLoadsPageOneAgain() {
        ListView list = housesOf("1");
        waitUntil(() -> list.getAdapter().getCount() == 11);
        // Records how many tasks are running before the refresh, so the wait below can tell when
        // the new ones have finished.
        long running = tasksRunning();
        synchronized (backend) { // the scroll asks for more while the refresh's page one is under way
            ((PtrFrameLayout) ((Activity) list.getContext()).findViewById(R.id.fragment_ptr_home_ptr_frame)).autoRefresh();
            list.scrollListBy(list.getHeight());
        }
        // Waits until the request tasks are back to the baseline and the list again holds rows,
        // since the refresh empties it while reloading.
        waitUntil(() -> tasksRunning() <= running && list.getAdapter().getCount() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        // After the last posted work runs, the list holds page one only, 11. The page requested by
        // the scroll did not stack on top of the refresh.
        assertEquals(11, list.getAdapter().getCount());
    }

    /** City 9 gets exactly ten houses, copies of the first ten; house 18 loses its open time. */
    @Test
    public void anEmptyPageAfterAFullOneEndsTheListAndADetailWithoutOpenTimeStillShows() {
        // Reads the backend's private houses array by reflection and appends ten copies tagged
        // with city 9.
        JsonArray houses = ReflectionHelpers.getField(backend, "houses");
        for (int i = 0; i < 10; i++) {
            JsonObject copy = houses.get(i).getAsJsonObject().deepCopy();
            copy.addProperty("city", 9);
            houses.add(copy);
        }
        houses.get(17).getAsJsonObject().addProperty("openTime", "");
        ListView list = housesOf("9");
        waitUntil(() -> list.getAdapter().getCount() == 11);
        View more = list.findViewById(R.id.paging_loading);
        // Page one for city 9 is full, so the footer stays. It hides only after the second request
        // returns no houses.
        list.setSelection(9);
        waitUntil(() -> more.getVisibility() == View.GONE);

        HouseDetailsActivity2 detail = launch(HouseDetailsActivity2.class, new Intent(RuntimeEnvironment.getApplication(), HouseDetailsActivity2.class).putExtra("id", "18"));
        waitUntil(() -> "天鹅湖一号".equals(text(detail, R.id.tv_head_title)));
        // A blank open time leaves just the label, and the rest of the detail still fills in.
        assertEquals("开盘时间：", text(detail, R.id.tv_house_open_time));
        assertEquals("物业形态：住宅", text(detail, R.id.tv_house_estate));
    }

    @Test
    public void theServersMessageIsShownForNoHousesOrAMissingHouse() {
        // City -1 yields no houses and id 999 no house, so each screen shows a toast instead of
        // content.
        housesOf("-1");
        waitForToast("当前城市暂无推荐房源");

        launch(HouseDetailsActivity2.class, new Intent(RuntimeEnvironment.getApplication(), HouseDetailsActivity2.class).putExtra("id", "999"));
        waitForToast("房源不存在");
    }
}
