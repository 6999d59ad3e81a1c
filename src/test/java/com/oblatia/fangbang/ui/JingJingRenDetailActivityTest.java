/*
 * Robolectric tests of the butler detail screen and the two rating screens it leads to, run
 * against the harness backend. Each test logs a seeded user in for a city and, where it needs a
 * butler, passes the returned token to applyToBuy before opening the detail screen. It then waits
 * for the loaded text before asserting. Every activity built through open is kept so that closeAll
 * can drive it to destroy. The rating flow chains screens by building each new activity from the
 * intent the previous one started, so its extras arrive as they would in the app.
 */
package com.oblatia.fangbang.ui;

import static com.oblatia.fangbang.fragment.GuanJiaFragmentTest.applyToBuy;
import static com.oblatia.fangbang.fragment.GuanJiaFragmentTest.await;
import static com.oblatia.fangbang.fragment.GuanJiaFragmentTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatia.fangbang.AppHarness;
import com.oblatia.fangbang.MainActivity;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.GuanJiaPingLun;
import com.oblatia.fangbang.rongyun.ConversationActivity;
import com.oblatia.fangbang.server.Backend;

import io.rong.imkit.RongCallKit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class JingJingRenDetailActivityTest extends AppHarness {
    /**
     * Holds the controllers built by open, in build order. closeAll tears all of them down, and
     * the ratings test takes the last one to pause and restart it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeAll() {
        // Runs pending main-looper tasks before teardown, so no work a test queued is left to run
        // against destroyed activities.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Robolectric's setup runs create, start, postCreate, resume and visible. The activity is
        // therefore resumed and laid out before any view is read.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    private JingJingRenDetailActivity detail() {
        return open(JingJingRenDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), JingJingRenDetailActivity.class));
    }

    private static void tap(View view) {
        // Idles first, so that a click listener installed by posted work, such as a finished load,
        // exists before performClick runs.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /**
     * Counts the selected children of a star row. For example, after the fourth star is tapped on
     * the rating screen, the saved rating reads back as 4.
     */
    private static int selected(ViewGroup stars) {
        int n = 0;
        for (int i = 0; i < stars.getChildCount(); i++) {
            n += stars.getChildAt(i).isSelected() ? 1 : 0;
        }
        return n;
    }

    @Test
    public void detailShowsTheButlerAndPagesHisComments() throws IOException {
        // logIn returns the session token, and applyToBuy uses it to apply in the same city.
        applyToBuy(logIn("1", "北京"), "1");
        JingJingRenDetailActivity d = detail();
        ListView comments = (ListView) d.findViewById(R.id.jinjiren_de_listview);
        // The header reports 12 comments, but the list first binds a page of 10. Waiting for that
        // count together with the rate button's text means both the comment and detail requests
        // have finished.
        await(() -> comments.getAdapter().getCount() == 10 && "评价".equals(text(d, R.id.ispingjia)));
        assertEquals("王磊", text(d, R.id.tv_name));
        assertEquals("12条评价", text(d, R.id.tvpjts));
        assertEquals("4.6分", text(d, R.id.tv_pingfens));
        assertEquals("31", text(d, R.id.tv_fuwu_count));
        assertEquals("91%", text(d, R.id.tv_haoping_count));
        assertEquals("北京市朝阳区望京街8号", text(d, R.id.mendian_dizhi));
        assertEquals(5, ((ViewGroup) d.findViewById(R.id.linear_xingxing_contatiner)).getChildCount());
        // The certification badge is checked by the mipmap its background was built from. The
        // butler with no badges gets the off image instead.
        assertEquals(R.mipmap.guanjia_shenfen_on, shadowOf(d.findViewById(R.id.iv_renzhieng1).getBackground()).getCreatedFromResId());
        assertEquals("杨女士", ((GuanJiaPingLun) comments.getAdapter().getItem(0)).getUname());

        // Load-more is visible while fewer comments are bound than the total. Once the second page
        // adds the last 2 and the list holds 12 of 12, it hides.
        assertEquals(View.VISIBLE, d.findViewById(R.id.rl_loadmore).getVisibility());
        tap(d, R.id.rl_loadmore);
        await(() -> comments.getAdapter().getCount() == 12);
        assertEquals(View.GONE, d.findViewById(R.id.rl_loadmore).getVisibility());

        tap(d, R.id.rl_sendmsg);
        // The chat intent carries the butler id 57 as the targetId query parameter, and its data
        // resolves to ConversationActivity.
        Intent chat = shadowOf(d).getNextStartedActivity();
        assertEquals("57", chat.getData().getQueryParameter("targetId"));
        assertEquals(ConversationActivity.class.getName(), d.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        tap(d, R.id.rl_callphone);
        // The call button passes the same id 57 to RongCallKit.
        assertEquals("57", RongCallKit.lastCallTargetId);
    }

    @Test
    public void noButlerYetOrOneWithoutCommentsOrBadges() throws IOException {
        // City 3 starts with no butler, so the detail screen only toasts.
        String token = logIn("3", "合肥");
        detail();
        waitForToast("您在当前城市还没有管家");

        // After applying in city 3, the assigned butler has no comments and no certification, so
        // the list stays empty and load-more stays hidden.
        applyToBuy(token, "3");
        JingJingRenDetailActivity d = detail();
        // the layout already reads 评价: the butler's name tells that the detail has come
        await(() -> "赵强".equals(text(d, R.id.tv_name)));
        assertEquals("0条评价", text(d, R.id.tvpjts));
        assertEquals(0, ((ListView) d.findViewById(R.id.jinjiren_de_listview)).getAdapter().getCount());
        assertEquals(View.GONE, d.findViewById(R.id.rl_loadmore).getVisibility());
        assertEquals(R.mipmap.guanjia_shenfen_off, shadowOf(d.findViewById(R.id.iv_renzhieng1).getBackground()).getCreatedFromResId());
    }

    @Test
    public void aDetailThatCannotBeLoadedIsToldToTheUser() throws IOException {
        logIn("1", "北京");
        // Stopping the server makes the detail request fail. The finally block starts a fresh
        // backend and stores it in the harness field, so later tests and teardown still have a
        // running server.
        backend.stop();
        try {
            detail();
            waitForToast("网络错误");
        } finally {
            backend = Backend.start();
        }
    }

    @Test
    public void ratingIsSavedAndShownOnTheNextVisit() throws IOException {
        applyToBuy(logIn("2", "上海"), "2");
        JingJingRenDetailActivity d = detail();
        await(() -> "陈静".equals(text(d, R.id.tv_name)));
        tap(d, R.id.ispingjia);
        // started returns the intent the detail screen fired, and the rating screen is built from
        // it.
        PingJiaGuanJiaActivity rate = open(PingJiaGuanJiaActivity.class, started(d, PingJiaGuanJiaActivity.class));
        ViewGroup tags = (ViewGroup) rate.findViewById(R.id.my_grid);
        // Five tags and the butler's name show that the rating screen has loaded.
        await(() -> tags.getChildCount() == 5 && "陈静".equals(text(rate, R.id.tv_name)));
        // Picks tags 0 and 2. On the next visit the saved rating shows these two, with 耐心 second.
        tap(tags.getChildAt(0).findViewById(R.id.tv_show));
        tap(tags.getChildAt(2).findViewById(R.id.tv_show));
        tap(rate, R.id.iv_start4);
        assertEquals("满意", text(rate, R.id.tv_ismy));
        type(rate, R.id.et_content, "讲解很细致");
        tap(rate, R.id.bt_tijiao);
        started(rate, PingjiaOkActivity.class);

        JingJingRenDetailActivity again = detail();
        // A new detail instance must reflect the submitted rating: the button now reads 已评价 and
        // the count has grown to 3.
        await(() -> "已评价".equals(text(again, R.id.ispingjia)) && "3条评价".equals(text(again, R.id.tvpjts)));
        tap(again, R.id.ispingjia);
        PingJiaTwoActivity shown = open(PingJiaTwoActivity.class, started(again, PingJiaTwoActivity.class));
        ViewGroup shownTags = (ViewGroup) shown.findViewById(R.id.my_grid);
        await(() -> shownTags.getChildCount() == 2);
        assertEquals("耐心", ((TextView) shownTags.getChildAt(1).findViewById(R.id.tv_show)).getText().toString());
        assertEquals(4, selected((ViewGroup) shown.findViewById(R.id.iv_start1).getParent()));
        assertEquals("满意", text(shown, R.id.tv_ismy));
        assertEquals("讲解很细致", text(shown, R.id.et_content));
        // The saved time is checked only for its date-time layout, since its value depends on when
        // the test runs.
        assertTrue(text(shown, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // a pause, as for another app, opens nothing; back goes on to the main screen
        opened.get(opened.size() - 1).pause().stop().restart().resume();
        assertNull(shadowOf(shown).getNextStartedActivity());
        shown.onBackPressed();
        started(shown, MainActivity.class);
    }

    @Test
    public void ratingNeedsATagAndStars() throws IOException {
        logIn("1", "北京");
        PingJiaGuanJiaActivity rate = open(PingJiaGuanJiaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PingJiaGuanJiaActivity.class).putExtra("gunajiaId", "58"));
        ViewGroup tags = (ViewGroup) rate.findViewById(R.id.my_grid);
        await(() -> tags.getChildCount() == 5 && "李娜".equals(text(rate, R.id.tv_name)));
        // Submit checks tags before stars. With nothing picked, the tag message appears, and once
        // a tag is picked the star message appears.
        tap(rate, R.id.bt_tijiao);
        assertEquals("请选择特点…", toast());
        View tag = tags.getChildAt(1).findViewById(R.id.tv_show);
        tap(tag);
        tap(rate, R.id.bt_tijiao);
        assertEquals("请点击评分…", toast());

        tap(rate, R.id.iv_start5);
        assertEquals("很满意", text(rate, R.id.tv_ismy));
        // Tapping the third star after the fifth lowers the label to 不满意, and the row then reports
        // 2 selected children.
        tap(rate, R.id.iv_start3);
        assertEquals("不满意", text(rate, R.id.tv_ismy));
        assertEquals(2, selected((ViewGroup) rate.findViewById(R.id.iv_start1).getParent()));
        // Tapping the same tag a second time deselects it, so submit fails on tags again even
        // though stars are set.
        tap(tag);
        tap(rate, R.id.bt_tijiao);
        assertEquals("请选择特点…", toast());
    }
}
