/*
 * Runs a rental request end to end as user 2. It fills the ZuFang form, picking a 小区 through
 * SelectXiaoQuActivity's search, then asks for a butler through RadarActivity. It checks the rich
 * card the radar yields, and that clicking the card opens ChuZuDetailActivity with the same
 * entries.
 */
package com.oblatia.fangbang.ui.zufang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.oblatia.fangbang.AppHarness;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.Condition;
import com.oblatia.fangbang.ui.ChuZuDetailActivity;
import com.oblatia.fangbang.ui.SelectXiaoQuActivity;
import com.oblatia.fangbang.ui.buyhouse.RadarActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;


import org.junit.Test;

public class ZuFangActivityTest extends AppHarness {

    @Test
    public void rentRequestGoesThroughTheRadarToTheButlersChat() {
        login("2");
        ZuFangActivity form = launch(ZuFangActivity.class);
        GridView grid = (GridView) form.findViewById(R.id.my_grid);
        waitUntil(() -> grid.getAdapter() != null);
        tap(form, R.id.tv_type1);
        tap(form, R.id.rl_sele_xiaoqu);
        Intent request = started(form, SelectXiaoQuActivity.class);
        SelectXiaoQuActivity select = launch(SelectXiaoQuActivity.class, request);
        EditText search = (EditText) select.findViewById(R.id.search_edit);
        search.setText("徐家汇");
        shadowOf(select).setCurrentFocus(search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = (ListView) select.findViewById(R.id.list_search);
        waitUntil(() -> ((Condition) list.getAdapter().getItem(0)).id > 0);
        list.performItemClick(null, 0, 0);
        // The two activities were launched separately, so the form does not get the result on its
        // own. The select screen's result code and intent are handed to it through its shadow; the
        // card later shows the choice as 徐家汇公寓.
        shadowOf(form).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        tap(form, R.id.rl_select_jushi);
        // Submits with btnSubmit, the id of SelectorPickerView's confirm button, without turning a
        // wheel; the card later shows 一室一厅.
        click(form, R.id.btnSubmit);
        type(form, R.id.et_price, "6000");
        type(form, R.id.et_mianji, "75");
        // Clicks tv_show on a freshly built first grid item; the test expects this to put 学区房 on
        // the card's 个性需求 line.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_show).performClick();
        tap(form, R.id.buyhouse_lookguanjia);
        RadarActivity radar = next(form, RadarActivity.class);

        Message message = card(radar, "61");
        waitForToast("已为您匹配管家陈静");
        RichContentMessage card = (RichContentMessage) message.getContent();
        assertEquals("出租", card.getTitle());
        assertEquals("type-3-1", card.getUrl());
        assertEquals("租房方式：整租\n小区：徐家汇公寓\n户型：一室一厅\n面积：75m²\n租金：6000元/月\n个性需求：学区房", card.getContent());

        // Stands in for a tap on the chat message by calling the app's
        // ConversationBehaviorListener with the radar as context and a null view; it must open
        // ChuZuDetailActivity.
        RongIM.getConversationBehaviorListener().onMessageClick(radar, null, message);
        ChuZuDetailActivity detail = next(radar, ChuZuDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_leixing).equals("整租"));
        // The detail writes the area with the single character ㎡, while the card uses m².
        assertEquals("徐家汇公寓 一室一厅 6000元/月 75㎡", text(detail, R.id.tv_quyu) + " " + text(detail, R.id.tv_huxing) + " "
                + text(detail, R.id.tv_price) + " " + text(detail, R.id.tv_mianji));
    }
}
