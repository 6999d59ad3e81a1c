/*
 * Fills the buy-house form for user "1" and follows it through the radar screen to the card sent
 * to target "57", then opens the card's detail screen. The card's text, its URL built from the id
 * of the first stored need, and the detail screen must all show the same choices.
 */
package com.oblatia.fangbang.ui.buyhouse;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;

import com.oblatia.fangbang.AppHarness;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.ui.WeiTuoDetailActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;


import org.junit.Test;

public class WantBuyHouseActivityTest extends AppHarness {

    @Test
    public void buyRequestGoesThroughTheRadarToTheButlersChat() {
        login("1");
        WantBuyHouseActivity form = launch(WantBuyHouseActivity.class);
        GridView grid = (GridView) form.findViewById(R.id.my_grid);
        waitUntil(() -> grid.getAdapter() != null);
        tap(form, R.id.tv_type2);
        // Each condition row is opened and confirmed without any option being touched, and that
        // yields the values checked on the card below.
        for (int row : new int[]{R.id.rl_quyu, R.id.rl_price, R.id.rl_jushi, R.id.rl_mianji, R.id.rl_time}) {
            tap(form, row);
            click(form, R.id.btnSubmit);
        }
        // Position 1 of the demand grid is the personal need that the card lists last.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.tv_show).performClick();
        tap(form, R.id.buyhouse_lookguanjia);
        RadarActivity radar = next(form, RadarActivity.class);

        Message message = card(radar, "57");
        waitForToast("已为您匹配管家王磊");
        RichContentMessage card = (RichContentMessage) message.getContent();
        assertEquals("买房", card.getTitle());
        assertEquals("type-1-" + backend.needs().get(0).getAsJsonObject().get("id").getAsString(), card.getUrl());
        assertEquals("类型：二手房\n意向区域：朝阳区\n预算：200万以下\n户型：一室一厅\n面积：60㎡以下\n购房周期：一个月内\n个性需求：近地铁",
                card.getContent());

        // Calls the chat's message listener directly, as tapping the card would, to reach the
        // detail screen.
        RongIM.getConversationBehaviorListener().onMessageClick(radar, null, message);
        WeiTuoDetailActivity detail = next(radar, WeiTuoDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_leixing).equals("二手房"));
        assertEquals("朝阳区 200万以下 一室一厅 60㎡以下 一个月内", text(detail, R.id.tv_quyu) + " " + text(detail, R.id.tv_price) + " "
                + text(detail, R.id.tv_jushi) + " " + text(detail, R.id.tv_mianji) + " " + text(detail, R.id.tv_time));
    }
}
