/*
 * Robolectric tests of the butler tab of MainActivity, the fragment tagged guanJiaFrag, run
 * against the backend. logIn stores a user with a real token, applyToBuy posts a buy commission,
 * and butlerTab opens the tab and waits until its start-up loads are over. The tests check the
 * butler card and its buttons, paging of the commission list as it scrolls, an incoming IM message
 * filling an empty tab and raising the unread badges, and that loads which fail or end after the
 * screen is gone leave the list sound. closeMain destroys the screen unless a test has already
 * done so.
 */
package com.oblatia.fangbang.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oblatia.fangbang.AppHarness;
import com.oblatia.fangbang.MainActivity;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.eventbean.ChangeGJ;
import com.oblatia.fangbang.rongyun.ConversationActivity;
import com.oblatia.fangbang.ui.JingJingRenDetailActivity;
import com.oblatia.fangbang.ui.WeiTuoDetailActivity;


import in.srain.cube.views.ptr.PtrFrameLayout;

import io.rong.imkit.RongCallKit;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.simple.eventbus.EventBus;

public class GuanJiaFragmentTest extends AppHarness {
    private ActivityController<MainActivity> main;

    @After
    public void closeMain() {
        // Runs what is still posted while the screen exists, before it is torn down.
        shadowOf(Looper.getMainLooper()).idle();
        // The last test destroys the screen itself, so it is destroyed here only when still alive.
        if (!main.get().isDestroyed()) {
            main.pause().stop().destroy();
        }
    }

    /** Logs the seeded user in at the backend and stores him as LoginTwoActivity does, in the city MainActivity chose. */
    public static String logIn(String cityId, String city) throws IOException {
        User user = new User();
        user.setToken(post("witkeyUser/userLogin.do", "phone=13800000001&pwd=123456").get("token").getAsString());
        // Only the token is read from the login reply; the id, phone and city are set directly to
        // what the tests expect.
        user.setUserId(1001);
        user.setUserPhone("13800000001");
        user.setLogin(true);
        user.setXX(true);
        user.setCityId(cityId);
        user.setCity(city);
        storeUser(user);
        return user.getToken();
    }

    public static String applyToBuy(String token, String cityId) throws IOException {
        // All fields but token and city are fixed; the returned needId names the commission, so a
        // test can check it reaches the detail screen.
        return post("buyhouse/apply.do", "token=" + token + "&city=" + cityId + "&type=2&area=101&bugget=2&spaced=2&acreage=3&period=1&requires=1")
                .get("needId").getAsString();
    }

    /**
     * Opens the butler tab of the main screen; its pull-to-refresh header is set not to animate (the test clock stands still).
     * The start's loads of the list and of the badge overlap, so it returns once the background tasks it started are over
     * and the main thread is idle: a load still under way could otherwise land after a test's own change.
     */
    public static View butlerTab(ActivityController<MainActivity> main) {
        // tasks of earlier screens that still run, such as an SMS countdown, are not waited for
        long running = tasksRunning();
        // setup() creates, starts and resumes the activity before the tab button is clicked.
        click(main.setup().get(), R.id.rl_tab2);
        // Runs the tab switch now, so the fragment and its view exist for the lookup below.
        main.get().getSupportFragmentManager().executePendingTransactions();
        View root = main.get().getSupportFragmentManager().findFragmentByTag("guanJiaFrag").getView();
        PtrFrameLayout ptr = (PtrFrameLayout) root.findViewById(R.id.fragment_ptr_home_ptr_frame);
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
        // 200 ms of test clock lets work posted with a short delay at start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Waits down to the count taken before the click, not to zero, so only tasks this start
        // began are waited for.
        await(() -> tasksRunning() <= running && shadowOf(Looper.getMainLooper()).isIdle());
        return root;
    }

    private View butlerTab() {
        // Only built; butlerTab(main) runs setup, so each test gets a fresh screen.
        main = Robolectric.buildActivity(MainActivity.class);
        return butlerTab(main);
    }

    /** Waits while the test clock moves on, so that views are laid out again. */
    public static void await(BooleanSupplier done) {
        // At most 500 rounds, each moving the test clock 20 ms and sleeping 20 ms of real time, so
        // about 10 s of each before the timeout.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            LockSupport.parkNanos(20_000_000);
        }
    }

    private static void tap(View view) {
        // Runs posted work first, such as layout after data arrived, so the click meets current
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int rows(View root) {
        // The paging footer is counted by the list's adapter as one more item, so it is
        // subtracted; an empty list gives 0.
        return ((ListView) root.findViewById(R.id.mList)).getAdapter().getCount() - 1;
    }

    private Intent chatStarted() {
        Intent chat = shadowOf(main.get()).getNextStartedActivity();
        // The chat intent is resolved through the package manager, so the check holds whether or
        // not the intent names its class.
        assertEquals(ConversationActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        return chat;
    }

    @Test
    public void butlerTabShowsTheButlerAndTheCommissions() throws IOException {
        // User and commission share city "1", so the tab shows this commission.
        String needId = applyToBuy(logIn("1", "北京"), "1");
        View root = butlerTab();
        ListView list = (ListView) root.findViewById(R.id.mList);
        // More than one child means at least one row is laid out beside the footer.
        await(() -> "王磊".equals(text(root, R.id.tv_name)) && list.getChildCount() > 1);
        assertEquals("北京", text(root, R.id.tv_city));
        assertEquals("房邦望京店", text(root, R.id.tv_company));
        assertEquals("4.6分", text(root, R.id.tv_pinglun));
        // The star container is expected to hold five child views.
        assertEquals(5, ((LinearLayout) root.findViewById(R.id.linear_xingxing_contatiner)).getChildCount());
        View row = list.getChildAt(0);
        assertEquals("买房", text(row, R.id.tv_buniss_style));
        assertEquals("朝阳区", text(row, R.id.tv_diqu));
        assertEquals("200-400万", text(row, R.id.tv_text3));

        tap(row);
        // Tapping a row opens the detail screen with the commission's id under "needid".
        assertEquals(needId, started(main.get(), WeiTuoDetailActivity.class).getStringExtra("needid"));
        tap(root.findViewById(R.id.iv_guanjia_head));
        started(main.get(), JingJingRenDetailActivity.class);
        tap(root.findViewById(R.id.guanjia_sendmsg));
        assertEquals("57", chatStarted().getData().getQueryParameter("targetId"));
        tap(root.findViewById(R.id.tv_call_phone));
        // The call button starts a call to the same target that the chat opened with.
        assertEquals("57", RongCallKit.lastCallTargetId);
    }

    @Test
    public void commissionsLoadPageByPageAsTheListScrolls() throws IOException {
        String token = logIn("2", "上海");
        // Eleven commissions are one more than the ten rows of the first page, so a second page is
        // needed.
        for (int i = 0; i < 11; i++) {
            applyToBuy(token, "2");
        }
        View root = butlerTab();
        ListView list = (ListView) root.findViewById(R.id.mList);
        await(() -> rows(root) == 10);
        for (int i = 0; i < 10; i++) {
            // Each scroll moves a full list height, so ten of them bring the footer into view and
            // start the next page load.
            list.scrollListBy(list.getHeight());
        }
        await(() -> rows(root) == 11);
        // After the last page the footer's loading view is hidden.
        assertEquals(View.GONE, root.findViewById(R.id.paging_loading).getVisibility());

        // two refreshes under way at once, as the start's and the tab's may be, show the first page once
        long running = tasksRunning();
        EventBus.getDefault().post(new ChangeGJ());
        EventBus.getDefault().post(new ChangeGJ());
        await(() -> tasksRunning() <= running && shadowOf(Looper.getMainLooper()).isIdle());
        // Ten rows means the first page was shown once, neither doubled nor appended to the old
        // rows.
        assertEquals(10, rows(root));
    }

    @Test
    public void emptyTabFillsWhenTheButlerWritesAndShowsTheUnreadBadge() throws IOException {
        String token = logIn("3", "合肥");
        View root = butlerTab();
        // City "3" has no commission yet, so the empty view shows and no butler name is set.
        await(() -> root.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("", text(root, R.id.tv_name));

        applyToBuy(token, "3");
        // An IM text arriving from the butler makes the tab reload; the commission posted just
        // before is what fills it.
        RongIM.receive(Message.obtain("71", Conversation.ConversationType.PRIVATE, TextMessage.obtain("您好，我是您的管家")));
        // Waits for the new row, the butler name and the count "1" on the tab button's badge
        // together.
        await(() -> rows(root) == 1 && "赵强".equals(text(root, R.id.tv_name)) && "1".equals(text(main.get().findViewById(R.id.rl_tab2), R.id.tv_message)));
        assertEquals(View.GONE, root.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.rl_tab2).findViewById(R.id.tv_message).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_message).getVisibility());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The incoming message is also posted as the first notification, with its text as content.
        assertEquals("您好，我是您的管家", shadowOf(shadowOf(nm).getNotification(0)).getContentText());

        tap(root.findViewById(R.id.guanjia_sendmsg));
        assertEquals("71", chatStarted().getData().getQueryParameter("targetId"));
        // Opening the chat clears both the tab's badge and the one inside the fragment.
        assertEquals(View.GONE, main.get().findViewById(R.id.rl_tab2).findViewById(R.id.tv_message).getVisibility());
        assertFalse(root.findViewById(R.id.tv_message).isShown());
    }

    @Test
    public void loadsThatFailOrEndAfterTheScreenIsGoneLeaveNoLoadingFooterStaleRowsOrCrash() throws IOException {
        String token = logIn("2", "上海");
        for (int i = 0; i < 11; i++) {
            applyToBuy(token, "2");
        }
        View root = butlerTab();
        ListView list = (ListView) root.findViewById(R.id.mList);
        PtrFrameLayout ptr = (PtrFrameLayout) root.findViewById(R.id.fragment_ptr_home_ptr_frame);
        Fragment butler = main.get().getSupportFragmentManager().findFragmentByTag("guanJiaFrag");
        await(() -> rows(root) == 10);
        long running = tasksRunning();
        // Uncaught exceptions from any thread are caught here for the check at the end; the
        // previous handler and proxy port are restored in finally.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] crash = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        String port = System.getProperty("https.proxyPort");
        // Pointing the HTTPS proxy at port 1 makes the loads below fail to connect.
        System.setProperty("https.proxyPort", "1");
        try {
            for (int i = 0; i < 10; i++) {
                list.scrollListBy(list.getHeight());
            }
            // A failed page load must leave the loading footer hidden, not spinning.
            await(() -> root.findViewById(R.id.paging_loading).getVisibility() == View.GONE);
            // the header takes a pull once the last one has closed
            await(() -> {
                ptr.autoRefresh();
                // A failed refresh empties the list, so zero rows shows that the pull ran and
                // failed.
                return rows(root) == 0;
            });
            // The single child left is the footer, and the header must have closed.
            await(() -> !ptr.isRefreshing() && list.getChildCount() == 1);

            // A refresh is started and the screen destroyed at once, so the load ends after the
            // screen is gone.
            EventBus.getDefault().post(new ChangeGJ());
            main.pause().stop().destroy();
            await(() -> tasksRunning() <= running);
            // Runs the results the finished tasks posted, which now reach a destroyed screen.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setProperty("https.proxyPort", port);
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // No thread may have thrown while loads failed or ended late.
        assertNull(crash[0]);
        // After the screen is destroyed, newInstance must give a new fragment, not the one from
        // the destroyed screen.
        assertNotSame(butler, GuanJiaFragment.newInstance());
    }
}
