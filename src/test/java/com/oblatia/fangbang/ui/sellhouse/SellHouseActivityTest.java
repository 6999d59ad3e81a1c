/*
 * Tests the sell-house form, where the community search screen, a layout popup, price, area and a
 * personal need feed a card sent to target "57". The first request passes through the radar
 * screen. Once a butler is bound, the button label changes, the form sends the next card itself
 * and the card URL counter goes from 1 to 2. The second test runs the refusals in field order and
 * checks the search history: it is kept, it can be cleared, and backing out of the search leaves
 * no community chosen.
 */
package com.oblatia.fangbang.ui.sellhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.oblatia.fangbang.AppHarness;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.Condition;
import com.oblatia.fangbang.ui.SelectXiaoQuActivity;
import com.oblatia.fangbang.ui.SellHouseDetailActivity;
import com.oblatia.fangbang.ui.buyhouse.RadarActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SellHouseActivityTest extends AppHarness {

    /** Searches the keyword in the community search opened from the form and takes the result at index. */
    private static void community(SellHouseActivity form, String keyword, int index) {
        tap(form, R.id.rl_sele_xiaoqu);
        // The intent the form sent is reused, so the result can be passed back for that same
        // request.
        Intent request = started(form, SelectXiaoQuActivity.class);
        SelectXiaoQuActivity select = launch(SelectXiaoQuActivity.class, request);
        EditText search = (EditText) select.findViewById(R.id.search_edit);
        search.setText(keyword);
        shadowOf(select).setCurrentFocus(search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = (ListView) select.findViewById(R.id.list_search);
        // Waits until the first row has a positive id, which the test takes as the sign that the
        // search results have arrived.
        waitUntil(() -> ((Condition) list.getAdapter().getItem(0)).id > 0);
        list.performItemClick(null, index, index);
        // The picker was launched on its own, so its result is handed to the form by hand.
        shadowOf(form).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    private static SellHouseActivity form() {
        SellHouseActivity form = launch(SellHouseActivity.class);
        GridView grid = (GridView) form.findViewById(R.id.my_grid);
        waitUntil(() -> grid.getAdapter() != null);
        // Position 1 of the demand grid is the need that the card lists last.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_show).performClick();
        return form;
    }

    private static void layout(SellHouseActivity form, int index) {
        tap(form, R.id.rl_select_jushi);
        // The layout choices appear in the most recent popup window.
        ListView pop = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_list);
        pop.performItemClick(null, index, index);
    }

    @Test
    public void sellGoesThroughTheRadarUntilAButlerIsBoundThenStraightToTheChat() {
        login("1");
        SellHouseActivity form = form();
        community(form, "望京", 1);
        layout(form, 1);
        type(form, R.id.et_price, "520");
        type(form, R.id.et_mianji, "89");
        // This is the label shown while no butler is bound, and the bound form below shows a
        // different one.
        waitUntil(() -> text(form, R.id.buyhouse_lookguanjia).equals("寻找管家"));
        tap(form, R.id.buyhouse_lookguanjia);
        RadarActivity radar = next(form, RadarActivity.class);
        Message message = card(radar, "57");
        waitForToast("已为您匹配管家王磊");
        RichContentMessage card = (RichContentMessage) message.getContent();
        assertEquals("卖房", card.getTitle());
        assertEquals("type-2-1", card.getUrl());
        // The card writes the area with "m²", while the detail screen shows "㎡".
        assertEquals("小区：望京西园\n户型：两室一厅\n面积：89m²\n价格：520万\n个性需求：近地铁", card.getContent());
        RongIM.getConversationBehaviorListener().onMessageClick(radar, null, message);
        SellHouseDetailActivity detail = next(radar, SellHouseDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_quyu).equals("望京西园"));
        assertEquals("两室一厅 89㎡ 520万", text(detail, R.id.tv_jushi) + " " + text(detail, R.id.tv_mianji) + " " + text(detail, R.id.tv_price));

        SellHouseActivity again = form();
        community(again, "中关村", 0);
        layout(again, 2);
        type(again, R.id.et_price, "800");
        type(again, R.id.et_mianji, "120");
        waitUntil(() -> text(again, R.id.buyhouse_lookguanjia).equals("联系管家"));
        tap(again, R.id.buyhouse_lookguanjia);
        // Once a butler is bound, the card is read from the form itself and not from a radar
        // screen.
        card = (RichContentMessage) card(again, "57").getContent();
        assertEquals("type-2-2", card.getUrl());
        assertEquals("小区：中关村小区\n户型：三室两厅\n面积：120m²\n价格：800万\n个性需求：近地铁", card.getContent());
        // The second stored need holds the second community's name.
        assertEquals("中关村小区", backend.needs().get(1).getAsJsonObject().get("plotName").getAsString());
    }

    @Test
    public void eachMissingFieldIsRefusedAndSearchesAreKept() {
        login("2");
        SellHouseActivity form = launch(SellHouseActivity.class);
        GridView grid = (GridView) form.findViewById(R.id.my_grid);
        waitUntil(() -> grid.getAdapter() != null);
        tap(form, R.id.buyhouse_lookguanjia);
        // The refusals come in the order need, community, layout, price, area, and each one
        // appears once the fields before it are set.
        assertEquals("请选择个性需求…", toast());
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_show).performClick();
        tap(form, R.id.buyhouse_lookguanjia);
        assertEquals("请选择小区…", toast());
        community(form, "陆家嘴", 0);
        tap(form, R.id.buyhouse_lookguanjia);
        assertEquals("请选择户型…", toast());
        layout(form, 0);
        tap(form, R.id.buyhouse_lookguanjia);
        assertEquals("请填写价格", toast());
        type(form, R.id.et_price, "900");
        tap(form, R.id.buyhouse_lookguanjia);
        assertEquals("请填写房屋面积", toast());

        tap(form, R.id.rl_sele_xiaoqu);
        Intent request = started(form, SelectXiaoQuActivity.class);
        SelectXiaoQuActivity select = launch(SelectXiaoQuActivity.class, request);
        ListView list = (ListView) select.findViewById(R.id.list_search);
        // Reopening the search shows the earlier keyword as history in row 0.
        assertEquals("陆家嘴", ((Condition) list.getAdapter().getItem(0)).name);
        // Tapping row 1 replaces the history with the no-history row.
        list.performItemClick(null, 1, 1);
        assertEquals("无搜索记录", ((Condition) list.getAdapter().getItem(0)).name);
        // Backing out of the search returns a result that clears the chosen community.
        select.onKeyDown(KeyEvent.KEYCODE_BACK, null);
        shadowOf(form).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("", text(form, R.id.tv_xiaoqu_content));
        type(form, R.id.et_mianji, "100");
        tap(form, R.id.buyhouse_lookguanjia);
        // With the area now filled, the only gap left is the community.
        assertEquals("请选择小区…", toast());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
