/*
 * Tests the chat with a butler. chatFromTab logs in through GuanJiaFragmentTest's helpers, applies
 * for a house in a city, opens the butler tab and taps its message button; chat then follows the
 * intent this starts to a ConversationActivity. Every activity the test builds goes into opened,
 * and closeAll destroys them after idling the main looper. Messages are checked either as rows in
 * the chat window, found by the end of their text, or in the history RongIM keeps for each private
 * conversation. Screens the chat starts for a result are opened separately, and their result is
 * handed back with receiveResult.
 */
package com.oblatia.fangbang.rongyun;

import static com.oblatia.fangbang.fragment.GuanJiaFragmentTest.applyToBuy;
import static com.oblatia.fangbang.fragment.GuanJiaFragmentTest.await;
import static com.oblatia.fangbang.fragment.GuanJiaFragmentTest.butlerTab;
import static com.oblatia.fangbang.fragment.GuanJiaFragmentTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.oblatia.fangbang.AppHarness;
import com.oblatia.fangbang.MainActivity;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.server.Backend;
import com.oblatia.fangbang.ui.HouseDetailsActivity2;
import com.oblatia.fangbang.ui.KJHFActivity;
import com.oblatia.fangbang.ui.MapClickLocationActivity;
import com.oblatia.fangbang.ui.MyWebView;
import com.oblatia.fangbang.ui.PingJiaGuanJiaActivity;
import com.oblatia.fangbang.ui.TuiJianHouseActivity;
import com.oblatia.fangbang.ui.WeiTuoDetailActivity;
import com.oblatia.fangbang.ui.buyhouse.RadarActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.LocationMessage;
import io.rong.message.RichContentMessage;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class ConversationActivityTest extends AppHarness {
    /**
     * Each controller is added as it is built, so closeAll tears it down even when a test fails
     * midway.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The butler tab view from chatFromTab, kept so a test can check it after the butler changes.
     */
    private View tab;
    /**
     * The need id returned by applyToBuy; card links name it as type-1- followed by the id.
     */
    private String needId;

    @After
    public void closeAll() {
        // Posted work runs first, so nothing is left pending when the screens are destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        opened.add(c);
        return c.setup().get();
    }

    /** Follows the rong:// intent just started to the screen that answers it. */
    private ConversationActivity chat(String targetId) {
        // Takes and consumes the next start recorded on the application; its targetId query
        // parameter names the butler.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(targetId, intent.getData().getQueryParameter("targetId"));
        // Resolution goes through the manifest, showing that the intent alone routes to
        // ConversationActivity.
        assertEquals(ConversationActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        ConversationActivity chat = open(ConversationActivity.class, intent);
        // The title fills in once the chat has loaded the butler's details, so the caller gets a
        // ready screen.
        await(() -> text(chat, R.id.tv_name).length() > 0);
        return chat;
    }

    /** Logs in, applies for a house in the city and opens the chat with its butler from the butler tab. */
    private ConversationActivity chatFromTab(String cityId, String city, String butlerId) throws IOException {
        needId = applyToBuy(logIn(cityId, city), cityId);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        // Registered as soon as it is built, before butlerTab uses it, so closeAll destroys it
        // too.
        opened.add(main);
        tab = butlerTab(main);
        // The test waits for the tab to show a butler name before tapping its message button.
        await(() -> text(tab).length() > 0);
        tap(tab.findViewById(R.id.guanjia_sendmsg));
        return chat(butlerId);
    }

    private static String text(View tab) {
        return ((TextView) tab.findViewById(R.id.tv_name)).getText().toString();
    }

    private static View find(View view, Predicate<View> match) {
        // Depth-first with the parent checked before its children; the first match in that order
        // wins, and null means there is none.
        if (match.test(view)) {
            return view;
        }
        // The instanceof check ends the loop at once for leaf views, which have no children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first TextView whose text ends with the given text (chat rows start with the sender). */
    private static View find(Activity activity, String text) {
        // Chat rows read "sender: text", so matching the end of the text finds a message whatever
        // its sender, and plain buttons match on their whole label.
        return find(activity.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().endsWith(text));
    }

    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static MessageContent lastSent(String targetId) {
        // On an empty history get(-1) throws, so callers use this only after a message has been
        // sent.
        List<Message> messages = RongIM.getMessages(Conversation.ConversationType.PRIVATE, targetId);
        return messages.get(messages.size() - 1).getContent();
    }

    @Test
    public void chatWithTheButlerSendsTextAndQuickReplies() throws IOException {
        ConversationActivity chat = chatFromTab("2", "上海", "61");
        assertEquals("陈静", text(chat, R.id.tv_name));
        ((EditText) find(chat.getWindow().getDecorView(), v -> v instanceof EditText)).setText("你好");
        tap(find(chat, "发送"));
        // Messages the user sends appear with the 我 sender.
        assertTrue(find(chat, "我: 你好") != null);

        tap(find(chat, "快捷回复"));
        // Quick replies open KJHFActivity, which is opened from that same intent so its result can
        // be fed back.
        Intent pick = started(chat, KJHFActivity.class);
        KJHFActivity replies = open(KJHFActivity.class, pick);
        ListView list = (ListView) replies.findViewById(R.id.kjhf_listview);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Position 1 of the three replies is picked, and the chat then sends it as the user's
        // message.
        list.performItemClick(null, 1, 1);
        shadowOf(chat).receiveResult(pick, shadowOf(replies).getResultCode(), shadowOf(replies).getResultIntent());
        await(() -> find(chat, "我: 好的，我稍后联系您。") != null);
    }

    @Test
    public void pluginsSendAHouseRateAndCall() throws IOException {
        ConversationActivity chat = chatFromTab("3", "合肥", "71");

        tap(find(chat, "发送房源"));
        Intent pick = started(chat, TuiJianHouseActivity.class);
        // The house picker is started with style 111.
        assertEquals(111, pick.getIntExtra("style", 0));
        TuiJianHouseActivity houses = open(TuiJianHouseActivity.class, pick);
        PtrFrameLayout ptr = (PtrFrameLayout) houses.findViewById(R.id.fragment_ptr_home_ptr_frame);
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
        // The close durations are zero and 200 ms pass, so the list's first load runs without
        // animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ListView list = (ListView) houses.findViewById(R.id.mListView);
        // More than one row means the houses have arrived.
        await(() -> list.getAdapter().getCount() > 1);
        list.performItemClick(null, 0, 0);
        // Picking a house asks for confirmation; yes finishes the picker with the house as its
        // result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(houses::isFinishing);
        shadowOf(chat).receiveResult(pick, shadowOf(houses).getResultCode(), shadowOf(houses).getResultIntent());
        RichContentMessage house = (RichContentMessage) lastSent("71");
        assertEquals("天鹅湖一号", house.getTitle());
        // The card's title is the house name and its url is the house code, for example XF-18.
        assertEquals("XF-18", house.getUrl());

        tap(find(chat, "评价"));
        // Rating starts PingJiaGuanJiaActivity with the butler id under the gunajiaId extra.
        assertEquals("71", started(chat, PingJiaGuanJiaActivity.class).getStringExtra("gunajiaId"));

        tap(find(chat, "打电话"));
        Intent dial = shadowOf(chat).getNextStartedActivity();
        // Calling opens the dialer with the butler's number instead of calling directly.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:13900000071"), dial.getData());
    }

    @Test
    public void locationIsSentOnlyWhenTheDeviceHasAFix() throws Exception {
        ConversationActivity chat = chatFromTab("2", "上海", "61");
        int before = RongIM.getMessages(Conversation.ConversationType.PRIVATE, "61").size();
        tap(find(chat, "位置"));
        // Without the location properties the request ends on the BDLocation thread with no fix;
        // joining those threads makes the unchanged count meaningful.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("BDLocation".equals(t.getName())) {
                t.join();
            }
        }
        assertEquals(before, RongIM.getMessages(Conversation.ConversationType.PRIVATE, "61").size());
        // Setting a city and a latitude gives the device a fix for the next tap.
        System.setProperty("fangbang.location.city", "北京市");
        System.setProperty("fangbang.location.latitude", "39.99");
        try {
            tap(find(chat, "位置"));
            // an earlier test may have left a location last in this chat: the count tells the new one
            await(() -> RongIM.getMessages(Conversation.ConversationType.PRIVATE, "61").size() == before + 1);
        } finally {
            System.clearProperty("fangbang.location.city");
            System.clearProperty("fangbang.location.latitude");
        }
        // The sent latitude must match the given one exactly, with a delta of 0.
        assertEquals(39.99, ((LocationMessage) lastSent("61")).getLat(), 0);
    }

    @Test
    public void tappingACardOpensTheScreenItsLinkNames() throws IOException {
        ConversationActivity chat = chatFromTab("2", "上海", "61");
        // Four messages arrive from the butler: a need card, a new-house card, a second-hand card
        // and a location.
        RongIM.receive(Message.obtain("61", Conversation.ConversationType.PRIVATE,
                RichContentMessage.obtain("买房委托", "朝阳区", "", "type-1-" + needId)));
        RongIM.receive(Message.obtain("61", Conversation.ConversationType.PRIVATE, RichContentMessage.obtain("望京新城", "新房", "", "XF-1")));
        RongIM.receive(Message.obtain("61", Conversation.ConversationType.PRIVATE, RichContentMessage.obtain("二手房", "望京", "", "ESF-3")));
        RongIM.receive(Message.obtain("61", Conversation.ConversationType.PRIVATE, LocationMessage.obtain(39.99, 116.48, "望京SOHO", null)));

        // The location row comes last, so once it shows, all four messages are in the window.
        await(() -> find(chat, ": 望京SOHO") != null);
        // Card rows read ": title\ndescription"; a type-1- link opens the need's details with its
        // id.
        tap(find(chat, ": 买房委托\n朝阳区"));
        assertEquals(needId, started(chat, WeiTuoDetailActivity.class).getStringExtra("needid"));
        // XF- links open the new-house details with the number after the prefix, so XF-1 gives id
        // 1; ESF- links open MyWebView with that number as houseId.
        tap(find(chat, ": 望京新城\n新房"));
        assertEquals("1", started(chat, HouseDetailsActivity2.class).getStringExtra("id"));
        tap(find(chat, ": 二手房\n望京"));
        assertEquals("3", started(chat, MyWebView.class).getStringExtra("houseId"));
        tap(find(chat, ": 望京SOHO"));
        // The location opens a map titled with the place name and holding one overlay.
        MapClickLocationActivity map = open(MapClickLocationActivity.class, started(chat, MapClickLocationActivity.class));
        assertEquals("望京SOHO", text(map, R.id.tv_title));
        assertEquals(1, ((MapView) map.findViewById(R.id.map_view)).getMap().getOverlays().size());
    }

    @Test
    public void changingTheButlerOpensTheNewChatAndRefreshesTheButlerTab() throws IOException {
        ConversationActivity chat = chatFromTab("1", "北京", "57");

        tap(chat.findViewById(R.id.tv_more));
        // The more button shows a popup, and change_guanjia in it asks for confirmation.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.change_guanjia).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming starts RadarActivity with style 6, the same style the butler-change tests
        // below open it with, and finishes the chat.
        Intent radar = started(chat, RadarActivity.class);
        assertEquals(6, radar.getIntExtra("style", 0));
        assertTrue(chat.isFinishing());
        open(RadarActivity.class, radar);
        waitForToast("更换成功，新管家是李娜");
        // The search reports the new butler and starts a chat with butler 58.
        chat("58");
        // The butler tab, still alive from chatFromTab, shows the new butler's name.
        await(() -> "李娜".equals(text(tab)));
    }

    @Test
    public void changingIsRefusedWhenNoOtherButlerServesTheCity() throws IOException {
        applyToBuy(logIn("2", "上海"), "2");
        // Opened directly with style 6, without a chat first.
        RadarActivity search = open(RadarActivity.class, new Intent(RuntimeEnvironment.getApplication(), RadarActivity.class).putExtra("style", 6));
        // For this city the search finds no other butler, reports this and closes.
        waitForToast("暂无其他管家可以更换");
        assertTrue(search.isFinishing());
    }

    @Test
    public void aReplyWhileTheAppIsAwayIsTakenOnReturnAndAFailedChangeIsNoSuccess() throws IOException {
        applyToBuy(logIn("2", "上海"), "2");
        Intent change = new Intent(RuntimeEnvironment.getApplication(), RadarActivity.class).putExtra("style", 6);
        ActivityController<RadarActivity> away = Robolectric.buildActivity(RadarActivity.class, change);
        opened.add(away);
        // Holding the backend's lock while the search starts and the screen is paused and stopped
        // keeps the reply back until the user has left.
        synchronized (backend) { // the reply waits until the user has left
            away.setup().pause().stop();
        }
        // Returning to the screen takes the held reply, which shows its message and finishes the
        // screen.
        away.restart().resume();
        waitForToast("暂无其他管家可以更换");
        assertTrue(away.get().isFinishing());

        // With the backend stopped, the request fails; this must end in the network-error toast
        // and a finished screen, not a success message.
        backend.stop();
        try {
            RadarActivity failed = open(RadarActivity.class, change);
            waitForToast("网络错误");
            assertTrue(failed.isFinishing());
        } finally {
            // A new backend is started and stored in the shared field, so later tests have one.
            backend = Backend.start();
        }
    }
}
