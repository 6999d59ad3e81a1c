// Stand-in for RongCloud IMKit's RongIMClientWrapper: sends into RongIM's in-memory store and keeps the connection status listener.
package io.rong.imkit;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class RongIMClientWrapper {

    static RongIMClient.ConnectionStatusListener sStatusListener;

    RongIMClientWrapper() {
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        sStatusListener = listener;
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                            String pushContent, String pushData, RongIMClient.SendMessageCallback callback,
                            RongIMClient.ResultCallback<Message> resultCallback) {
        // This stub only stores the message locally and fires both callbacks at once, unlike
        // IMKit's networked send.
        Message message = Message.obtain(targetId, type, content);
        RongIM.store(message, Message.MessageDirection.SEND);
        resultCallback.onSuccess(message);
        callback.onSuccess(message.getMessageId());
    }
}
