/*
 * Adds a send-house entry to the RongCloud chat input's extension panel, using the stock Android
 * gallery icon and a fixed title. A click only posts an empty SelectHouse object on the default
 * EventBus for the subscriber registered for that type.
 */
package com.oblatia.fangbang.rongyun.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.oblatia.fangbang.eventbean.SelectHouse;

import org.simple.eventbus.EventBus;

import io.rong.imkit.RongContext;
import io.rong.imkit.widget.provider.InputProvider;

/**
 * 聊天输入板插件：发送房源，点击后由 ConversationActivity 处理 SelectHouse 事件
 */
public class SendHouseProvider extends InputProvider.ExtendProvider {

    public SendHouseProvider(RongContext context) {
        super(context);
    }

    @Override
    public Drawable obtainPluginDrawable(Context context) {
        return context.getResources().getDrawable(android.R.drawable.ic_menu_gallery);
    }

    @Override
    public CharSequence obtainPluginTitle(Context context) {
        return "发送房源";
    }

    @Override
    public void onPluginClick(View view) {
        // A new event object is posted on each tap, so each tap reaches the subscriber once.
        EventBus.getDefault().post(new SelectHouse());
    }
}
