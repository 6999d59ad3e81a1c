/*
 * Tests the loan flow that starts from the product list. It covers paging with a load-more footer,
 * a pull-to-refresh that races a scroll, the form's refusal of each empty field, and the cards
 * that requests send. Without a bound butler a request goes through the radar screen to target
 * "71". Once a butler is bound, the form sends a shorter card itself and the card URL counter goes
 * from 1 to 2. waitRunning steps the paused main looper and the clock together, which plain
 * waiting cannot do for the refresh header.
 */
package com.oblatia.fangbang.ui.jinrong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.oblatia.fangbang.AppHarness;
import com.oblatia.fangbang.MainActivity;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.ui.DaiKuanDetailActivity;
import com.oblatia.fangbang.ui.buyhouse.RadarActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

public class JinRongMainActivityTest extends AppHarness {

    /**
     * Like waitUntil, but runs one task at a time with the clock moving on, since the pull-to-refresh
     * animation reposts itself until the clock has moved; returns once nothing more is due.
     */
    private static void waitRunning(BooleanSupplier done) throws InterruptedException {
        // A wall-clock limit of fifteen seconds, after which the assertion below fails the test.
        long end = System.currentTimeMillis() + 15000;
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Both the condition and an empty queue must hold, so no task that is already due runs on
        // into the next step.
        while (!done.getAsBoolean() || !looper.isIdle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass moves the paused clock on by 10 ms, so delayed tasks such as the header's
            // animation frames come due.
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            if (looper.isIdle()) {
                // Nothing is due on the main thread, so the loop pauses briefly and lets
                // background work post its results.
                Thread.sleep(10);
            } else {
                // Only one task runs per pass, so the clock moves between tasks that repost
                // themselves.
                looper.runOneTask();
            }
        }
    }

    /** From the product list to the application form of the first product. */
    private static ShenQingDaiKuanActivity form() throws InterruptedException {
        JinRongMainActivity main = launch(JinRongMainActivity.class);
        ListView list = (ListView) main.findViewById(R.id.mListView);
        // until the pull header is back too: its scroller re-posts itself while the paused clock stands
        waitRunning(() -> list.getChildCount() > 1 && !main.mPtrFrameLayout.isRefreshing());
        list.getChildAt(0).performClick();
        JingRongDetailActivity detail = next(main, JingRongDetailActivity.class);
        waitUntil(() -> text(detail, R.id.home_title_jinrong).equals("房邦按揭贷"));
        tap(detail, R.id.bt_apply_daikuan);
        return next(detail, ShenQingDaiKuanActivity.class);
    }

    @Test
    public void loanGoesThroughTheRadarUntilAButlerIsBoundThenStraightToTheChat() throws InterruptedException {
        login("3");
        ShenQingDaiKuanActivity form = form();
        assertEquals("房邦按揭贷", text(form, R.id.tv_leixing));
        type(form, R.id.et_jinge, "100");
        type(form, R.id.et_name, "张伟");
        type(form, R.id.et_idcard, "110101198501011234");
        type(form, R.id.et_phone, "13800000001");
        tap(form, R.id.apply_daikuan);
        RadarActivity radar = next(form, RadarActivity.class);
        Message message = card(radar, "71");
        RichContentMessage card = (RichContentMessage) message.getContent();
        assertEquals("贷款", card.getTitle());
        assertEquals("type-5-1", card.getUrl());
        // Without a bound butler, the card lists product, amount, name and phone on separate
        // unlabelled lines and leaves out the id number.
        assertEquals("房邦按揭贷\n100\n张伟\n13800000001", card.getContent());
        RongIM.getConversationBehaviorListener().onMessageClick(radar, null, message);
        DaiKuanDetailActivity detail = next(radar, DaiKuanDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_daikuanleixing).equals("房邦按揭贷"));
        assertEquals("100万元 张伟 110101198501011234 13800000001", text(detail, R.id.tv_daikuan_jine) + " " + text(detail, R.id.tv_name)
                + " " + text(detail, R.id.tv_idencard) + " " + text(detail, R.id.tv_phone));

        // The second pass starts again from the product list, and this time the form learns that a
        // butler is bound before it is filled.
        ShenQingDaiKuanActivity again = form();
        waitUntil(() -> again.isBind);
        type(again, R.id.et_jinge, "50");
        type(again, R.id.et_name, "张伟");
        type(again, R.id.et_idcard, "110101198501011234");
        type(again, R.id.et_phone, "13800000001");
        tap(again, R.id.apply_daikuan);
        // Once a butler is bound, the form sends the card itself, so the card is read from the
        // form and not from a radar screen.
        card = (RichContentMessage) card(again, "71").getContent();
        assertEquals("type-5-2", card.getUrl());
        // The bound card carries labels and holds only the product and the amount.
        assertEquals("金融：房邦按揭贷\n贷款金额：50万元", card.getContent());
    }

    @Test
    public void anEmptyNextPageEndsTheLoadingAndTheListScrollsWhileARefreshLoads() throws InterruptedException {
        login("1"); // a city with ten products
        JinRongMainActivity main = launch(JinRongMainActivity.class);
        ListView list = (ListView) main.findViewById(R.id.mListView);
        View footer = main.findViewById(R.id.paging_loading);
        waitRunning(() -> main.mList.size() == 10 && footer.getVisibility() == View.VISIBLE);
        // Selecting the last row asks for the next page, and this city's next page is empty, which
        // hides the footer.
        list.setSelection(9);
        waitRunning(() -> footer.getVisibility() == View.GONE);
        list.setSelection(0);
        // Waits for layout to settle so that the scroll below acts on a list that is laid out.
        waitRunning(() -> !list.isLayoutRequested());
        synchronized (backend) { // the user scrolls the list while the refresh loads
            main.mPtrFrameLayout.autoRefresh();
            list.scrollListBy(list.getHeight());
        }
        waitRunning(() -> main.mList.size() == 10);
    }

    @Test
    public void productsComePageByPageAndEachMissingFieldIsRefused() throws InterruptedException {
        login("3");
        JinRongMainActivity main = launch(JinRongMainActivity.class);
        ListView list = (ListView) main.findViewById(R.id.mListView);
        View footer = main.findViewById(R.id.paging_loading);
        waitRunning(() -> main.mList.size() == 10 && footer.getVisibility() == View.VISIBLE);
        // The count of background tasks before the race, so the wait below can tell when the
        // race's requests are done.
        long running = tasksRunning();
        synchronized (backend) { // the scroll asks for more while the refresh's page one is under way
            main.mPtrFrameLayout.autoRefresh();
            list.scrollListBy(list.getHeight());
        }
        waitRunning(() -> tasksRunning() <= running && main.mList.size() > 0);
        // The list holds ten items and not eleven, so the page-two product that the scroll asked
        // for during the refresh was not kept.
        assertEquals(10, main.mList.size());
        list.setSelection(9);
        // Asking again now brings in the single remaining product, and the footer goes because
        // nothing follows it.
        waitRunning(() -> main.mList.size() == 11 && footer.getVisibility() == View.GONE);
        assertEquals("房邦二手房贷", main.mList.get(10).getTitle());

        ShenQingDaiKuanActivity form = form();
        String[] refusals = {"请输入金额", "请填写姓名", "请输入身份证号码", "请填写手机号码"};
        int[] fields = {R.id.et_jinge, R.id.et_name, R.id.et_idcard, R.id.et_phone};
        // Each pass taps submit while the first empty field is still blank, checks that field's
        // refusal and then fills it with "1". For example, pass 0 expects the amount refusal and
        // then fills the amount.
        for (int i = 0; i < 4; i++) {
            tap(form, R.id.apply_daikuan);
            assertEquals(refusals[i], toast());
            type(form, fields[i], "1");
        }
        // None of the four refused taps opened a screen.
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
