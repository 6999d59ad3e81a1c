/*
 * Sends a message content to one user in a PRIVATE Rong IM conversation and prints the send
 * outcome to standard output.
 */
package com.oblatia.fangbang.utils;

import io.rong.imkit.RongIM;
import io.rong.imkit.RongIMClientWrapper;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class UseMessageUtils {

    public static void sendMessage(io.rong.imlib.model.MessageContent messageContent, String sendUserId) {
        RongIMClientWrapper rClient = RongIM.getInstance().getRongIMClient();
        // The outcome is not returned to the caller: send success and error are only printed, and
        // the stored-message callback does nothing. The two null arguments go to the library
        // unchanged.
        rClient.sendMessage(Conversation.ConversationType.PRIVATE, sendUserId, messageContent,
                null, null, new RongIMClient.SendMessageCallback() {
                    @Override
                    public void onSuccess(Integer integer) {
                        System.out.println("onSuccessonSuccessonSuccess");
                    }

                    @Override
                    public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                        System.out.println("onErroronErroronErroronError");
                    }
                }, new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
    }
}
