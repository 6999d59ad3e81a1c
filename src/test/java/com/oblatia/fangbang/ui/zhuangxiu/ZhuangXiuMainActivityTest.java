/*
 * Drives the decoration flow, in which a package is chosen from a list of three, a layout from a
 * popup and an area typed in. The refusals for a missing layout and a missing area are checked on
 * the way. The first request goes through the radar screen to target "57" and on to its detail
 * screen. Once a butler is bound, the detail screen sends a card directly, and that card is
 * numbered 2.
 */
package com.oblatia.fangbang.ui.zhuangxiu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.oblatia.fangbang.AppHarness;
import com.oblatia.fangbang.MainActivity;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.ui.PhotoViewActivity;
import com.oblatia.fangbang.ui.ZhuangXiuWeiTuoDetailActivity;
import com.oblatia.fangbang.ui.buyhouse.RadarActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ZhuangXiuMainActivityTest extends AppHarness {

    /** Opens the package at index from the list, picks the layout at index and types the area. */
    private static ZhuangXiuDetailActivity fill(int pack, int layout, String area) {
        ZhuangXiuMainActivity main = launch(ZhuangXiuMainActivity.class);
        ListView list = (ListView) main.findViewById(R.id.lv_zhuangxiu);
        // The list is used only once all three packages are in.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(null, pack, pack);
        ZhuangXiuDetailActivity detail = next(main, ZhuangXiuDetailActivity.class);
        tap(detail, R.id.buyhouse_lookguanjia);
        assertEquals("请选择户型…", toast());
        // Waits for the package details to load before the layout popup is opened.
        waitUntil(() -> !text(detail, R.id.zx_title).isEmpty());
        tap(detail, R.id.rl_zhuangxiu_sefangxing);
        // The layout options are in the most recent popup window.
        ListView pop = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_list);
        pop.performItemClick(null, layout, layout);
        tap(detail, R.id.buyhouse_lookguanjia);
        assertEquals("请填写房屋面积", toast());
        type(detail, R.id.et_mianji, area);
        return detail;
    }

    @Test
    public void decorationGoesThroughTheRadarUntilAButlerIsBoundThenStraightToTheChat() {
        login("1");
        ZhuangXiuDetailActivity detail = fill(0, 1, "90");
        // The title and unit price come from package 0.
        assertEquals("简约现代套餐 599元/㎡", text(detail, R.id.zx_title) + " " + text(detail, R.id.tv_danjia));
        assertEquals("含水电改造、墙地面、厨卫吊顶，45天完工。", text(detail, R.id.text_content));
        click(detail, R.id.iv_zhuangxiu_img_two);
        PhotoViewActivity photos = next(detail, PhotoViewActivity.class);
        // Tapping the second image opens a viewer that pages through two images.
        assertEquals(2, ((ViewPager) photos.findViewById(R.id.image_viewpager)).getAdapter().getCount());
        tap(detail, R.id.buyhouse_lookguanjia);
        RadarActivity radar = next(detail, RadarActivity.class);
        Message message = card(radar, "57");
        RichContentMessage card = (RichContentMessage) message.getContent();
        assertEquals("装修", card.getTitle());
        assertEquals("type-4-1", card.getUrl());
        // Only layout and area go on the card, while the package shows on the commission detail
        // screen.
        assertEquals("户型：两室一厅\n面积：90m²", card.getContent());
        RongIM.getConversationBehaviorListener().onMessageClick(radar, null, message);
        ZhuangXiuWeiTuoDetailActivity commission = next(radar, ZhuangXiuWeiTuoDetailActivity.class);
        waitUntil(() -> text(commission, R.id.tv_leixing).equals("简约现代套餐"));
        assertEquals("两室一厅 599元/㎡", text(commission, R.id.tv_huxing) + " " + text(commission, R.id.tv_price));

        ZhuangXiuDetailActivity again = fill(2, 3, "140");
        // Waits until the detail screen knows a butler is bound, so the tap sends the card
        // straight away.
        waitUntil(() -> again.isBind);
        tap(again, R.id.buyhouse_lookguanjia);
        card = (RichContentMessage) card(again, "57").getContent();
        assertEquals("type-4-2", card.getUrl());
        assertEquals("户型：四室及以上\n面积：140m²", card.getContent());
        // The second stored need carries the title of package 2.
        assertEquals("轻奢全包套餐", backend.needs().get(1).getAsJsonObject().get("title").getAsString());
    }
}
