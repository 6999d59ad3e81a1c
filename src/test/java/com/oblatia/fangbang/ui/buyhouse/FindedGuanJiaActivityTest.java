/*
 * Opens the found-butler card for a butler passed in the "guanjia" extra and checks the name and
 * company it shows. The contact button then starts the chat, and its intent carries the butler id
 * as the conversation target. The test builds the chat activity by hand from that intent and tears
 * it down after the test.
 */
package com.oblatia.fangbang.ui.buyhouse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.oblatia.fangbang.AppHarness;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.LookGuanJia;
import com.oblatia.fangbang.rongyun.ConversationActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class FindedGuanJiaActivityTest extends AppHarness {
    /**
     * Kept in a field so the teardown can close the chat activity this test built.
     */
    private ActivityController<ConversationActivity> chat;

    @After
    public void closeChat() {
        // Runs the pending main-thread tasks before the chat is paused, stopped and destroyed, in
        // that order.
        shadowOf(Looper.getMainLooper()).idle();
        chat.pause().stop().destroy();
    }

    @Test
    public void foundButlerCardOpensTheChat() {
        LookGuanJia butler = new LookGuanJia();
        butler.setId(58);
        butler.setName("李娜");
        butler.setOrgName("房邦中关村店");
        butler.setFace("http://img.example/butler/58.jpg");
        FindedGuanJiaActivity card = launch(FindedGuanJiaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FindedGuanJiaActivity.class).putExtra("guanjia", butler));
        assertEquals("李娜", text(card, R.id.tv_name));
        assertEquals("房邦中关村店", text(card, R.id.tv_company));

        click(card, R.id.button_lianxiguanjia);
        Intent started = shadowOf(card).getNextStartedActivity();
        assertEquals("58", started.getData().getQueryParameter("targetId"));
        assertEquals(ConversationActivity.class.getName(), card.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        // Robolectric only records the started intent and does not launch it, so the test builds
        // the chat screen from it.
        chat = Robolectric.buildActivity(ConversationActivity.class, started);
        ConversationActivity conversation = chat.setup().get();
        waitUntil(() -> "李娜".equals(text(conversation, R.id.tv_name)));
    }
}
