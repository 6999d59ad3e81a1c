/*
 * Adds a review entry to the RongCloud chat input's extension panel, using the stock Android star
 * icon and a fixed title. A click only posts an empty PingJia object on the default EventBus,
 * leaving all the work to the subscriber registered for that type.
 */
package com.oblatia.fangbang.rongyun.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.oblatia.fangbang.eventbean.PingJia;

import org.simple.eventbus.EventBus;

import io.rong.imkit.RongContext;
import io.rong.imkit.widget.provider.InputProvider;

/**
 * 聊天输入板插件：评价管家，点击后由 ConversationActivity 处理 PingJia 事件
 */
public class PingJiaProvider extends InputProvider.ExtendProvider {

    public PingJiaProvider(RongContext context) {
        super(context);
    }

    @Override
    public Drawable obtainPluginDrawable(Context context) {
        return context.getResources().getDrawable(android.R.drawable.btn_star_big_on);
    }

    @Override
    public CharSequence obtainPluginTitle(Context context) {
        return "评价";
    }

    @Override
    public void onPluginClick(View view) {
        // A new event object is posted on each tap, so each tap reaches the subscriber once.
        EventBus.getDefault().post(new PingJia());
    }
}
