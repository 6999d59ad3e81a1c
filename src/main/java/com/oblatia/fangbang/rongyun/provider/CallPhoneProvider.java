/*
 * Adds a call entry to the RongCloud chat input's extension panel, using the stock Android call
 * icon and a fixed title. A click does no work itself; it posts an empty CallPhone object on the
 * default EventBus, and the subscriber registered for that type does the rest.
 */
package com.oblatia.fangbang.rongyun.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.oblatia.fangbang.eventbean.CallPhone;

import org.simple.eventbus.EventBus;

import io.rong.imkit.RongContext;
import io.rong.imkit.widget.provider.InputProvider;

/**
 * 聊天输入板插件：打电话给管家，点击后由 ConversationActivity 处理 CallPhone 事件
 */
public class CallPhoneProvider extends InputProvider.ExtendProvider {

    public CallPhoneProvider(RongContext context) {
        super(context);
    }

    @Override
    public Drawable obtainPluginDrawable(Context context) {
        return context.getResources().getDrawable(android.R.drawable.ic_menu_call);
    }

    @Override
    public CharSequence obtainPluginTitle(Context context) {
        return "打电话";
    }

    @Override
    public void onPluginClick(View view) {
        // A new event object is posted on each tap, so each tap reaches the subscriber once.
        EventBus.getDefault().post(new CallPhone());
    }
}
