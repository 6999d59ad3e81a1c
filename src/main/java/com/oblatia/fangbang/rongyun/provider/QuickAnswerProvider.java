/*
 * Adds a quick-reply entry to the RongCloud chat input's extension panel, using the stock Android
 * edit icon and a fixed title. A click only posts an empty KJHFBean on the default EventBus; the
 * subscriber for that type decides what follows.
 */
package com.oblatia.fangbang.rongyun.provider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.oblatia.fangbang.bean.KJHFBean;

import org.simple.eventbus.EventBus;

import io.rong.imkit.RongContext;
import io.rong.imkit.widget.provider.InputProvider;

/**
 * 聊天输入板插件：快捷回复，点击后由 ConversationActivity 处理 KJHFBean 事件
 */
public class QuickAnswerProvider extends InputProvider.ExtendProvider {

    public QuickAnswerProvider(RongContext context) {
        super(context);
    }

    @Override
    public Drawable obtainPluginDrawable(Context context) {
        return context.getResources().getDrawable(android.R.drawable.ic_menu_edit);
    }

    @Override
    public CharSequence obtainPluginTitle(Context context) {
        return "快捷回复";
    }

    @Override
    public void onPluginClick(View view) {
        // The bean is posted with no fields set; it serves only as a signal.
        EventBus.getDefault().post(new KJHFBean());
    }
}
