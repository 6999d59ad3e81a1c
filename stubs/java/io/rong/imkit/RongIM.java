// Stand-in for RongCloud IMKit's RongIM: a small in-process IM. The token is taken as the user id (the backend issues
// the Rong user id as rctoken); messages live in a static in-memory store per conversation (type, targetId).
// Test entries: receive(Message) delivers an incoming message (stored unread, then the app's OnReceiveMessageListener
// is called on the caller's thread with left 0); getUnreadCount counts received messages no ConversationFragment has shown.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;

public class RongIM {

    private static final RongIM sInstance = new RongIM();
    private static final RongIMClientWrapper sClient = new RongIMClientWrapper();
    private static final Map<String, List<Message>> sMessages = new HashMap<>();
    private static final Map<String, Integer> sUnread = new HashMap<>();
    private static final Map<String, UserInfo> sUserInfos = new HashMap<>();
    private static final Map<Conversation.ConversationType, InputProvider.ExtendProvider[]> sProviders = new HashMap<>();
    // Kit views (ConversationFragment) told on the main thread about new messages and fetched user info (message null).
    private static final List<RongIMClient.OnReceiveMessageListener> sKitListeners = new ArrayList<>();
    private static RongIMClient.OnReceiveMessageListener sReceiveListener;
    private static ConversationBehaviorListener sBehaviorListener;
    private static LocationProvider sLocationProvider;
    private static UserInfoProvider sUserInfoProvider;
    private static String sCurrentUserId;
    private static boolean sConnected;
    private static int sLastMessageId;

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
            void onSuccess(LocationMessage message);

            void onFailure(String msg);
        }
    }

    private RongIM() {
    }

    public static RongIM getInstance() {
        return sInstance;
    }

    public static void init(Context context) {
        RongContext.init(context);
    }

    public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
        // No server is contacted. An empty token fails and any other token succeeds at once on the
        // caller's thread, before connect returns, whereas the RongCloud SDK answers
        // asynchronously after connecting.
        if (TextUtils.isEmpty(token)) {
            callback.onTokenIncorrect();
            return sInstance;
        }
        sCurrentUserId = token;
        sConnected = true;
        notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        callback.onSuccess(token);
        return sInstance;
    }

    public void disconnect() {
        if (sConnected) {
            sConnected = false;
            notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    public void logout() {
        disconnect();
        sCurrentUserId = null;
    }

    public RongIMClientWrapper getRongIMClient() {
        return sClient;
    }

    /** Providers are always asked off the main thread and their answers cached (the app passes true). */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        sUserInfoProvider = provider;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        sBehaviorListener = listener;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        sReceiveListener = listener;
    }

    public static void setLocationProvider(LocationProvider provider) {
        sLocationProvider = provider;
    }

    public static void resetInputExtensionProvider(Conversation.ConversationType type, InputProvider.ExtendProvider[] providers) {
        sProviders.put(type, providers);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    /**
     * The CSCustomServiceInfo is ignored; the chat opens the same way a private one does, only
     * with the customer service conversation type.
     */
    public void startCustomerServiceChat(Context context, String customServiceId, String title, CSCustomServiceInfo info) {
        startConversation(context, Conversation.ConversationType.CUSTOMER_SERVICE, customServiceId, title);
    }

    private static void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath(type.getName()).appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Stores the message as sent by the current user; the callback may be null. */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        store(message, Message.MessageDirection.SEND);
        if (callback != null) {
            callback.onAttached(message);
            callback.onSuccess(message);
        }
    }

    /** Incoming delivery: the sender defaults to the target id. */
    public static void receive(Message message) {
        store(message, Message.MessageDirection.RECEIVE);
        if (sReceiveListener != null) {
            sReceiveListener.onReceived(message, 0);
        }
    }

    /**
     * Answers synchronously on the caller's thread, unlike the SDK's asynchronous result. Only
     * received messages raise the count, and markRead clears it.
     */
    public void getUnreadCount(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Integer> callback) {
        Integer count;
        synchronized (sMessages) {
            count = sUnread.get(key(type, targetId));
        }
        callback.onSuccess(count == null ? 0 : count);
    }

    static void store(final Message message, Message.MessageDirection direction) {
        message.setMessageDirection(direction);
        if (direction == Message.MessageDirection.SEND) {
            message.setSenderUserId(sCurrentUserId);
        } else if (message.getSenderUserId() == null) {
            message.setSenderUserId(message.getTargetId());
        }
        if (message.getSentTime() == 0) {
            message.setSentTime(System.currentTimeMillis());
        }
        String key = key(message.getConversationType(), message.getTargetId());
        synchronized (sMessages) {
            message.setMessageId(++sLastMessageId);
            List<Message> list = sMessages.get(key);
            if (list == null) {
                list = new ArrayList<>();
                sMessages.put(key, list);
            }
            list.add(message);
            if (direction == Message.MessageDirection.RECEIVE) {
                Integer count = sUnread.get(key);
                sUnread.put(key, count == null ? 1 : count + 1);
            }
        }
        notifyKit(message);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }

    private static void notifyStatus(final RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        final RongIMClient.ConnectionStatusListener listener = RongIMClientWrapper.sStatusListener;
        if (listener != null) {
            runOnMain(() -> listener.onChanged(status));
        }
    }

    private static void notifyKit(final Message message) {
        runOnMain(() -> {
            for (RongIMClient.OnReceiveMessageListener listener : new ArrayList<>(sKitListeners)) {
                listener.onReceived(message, 0);
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        // Status and kit notifications run inline when the caller is already on the main looper.
        // From any other thread they are posted, so they arrive only after the main looper runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    // Kit internals, used by ConversationFragment and the input providers.

    public static List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        synchronized (sMessages) {
            List<Message> list = sMessages.get(key(type, targetId));
            return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
        }
    }

    public static void markRead(Conversation.ConversationType type, String targetId) {
        synchronized (sMessages) {
            sUnread.remove(key(type, targetId));
        }
    }

    public static void addKitListener(RongIMClient.OnReceiveMessageListener listener) {
        sKitListeners.add(listener);
    }

    public static void removeKitListener(RongIMClient.OnReceiveMessageListener listener) {
        sKitListeners.remove(listener);
    }

    public static InputProvider.ExtendProvider[] getExtendProviders(Conversation.ConversationType type) {
        InputProvider.ExtendProvider[] providers = sProviders.get(type);
        return providers == null ? new InputProvider.ExtendProvider[0] : providers;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return sBehaviorListener;
    }

    public static LocationProvider getLocationProvider() {
        return sLocationProvider;
    }

    /** Cached info, or null while the UserInfoProvider is asked on a worker thread (kit listeners hear when it answers). */
    public static UserInfo getUserInfo(final String userId) {
        final UserInfoProvider provider = sUserInfoProvider;
        synchronized (sUserInfos) {
            if (provider == null || sUserInfos.containsKey(userId)) {
                return sUserInfos.get(userId);
            }
            sUserInfos.put(userId, null);
        }
        new Thread(() -> {
            UserInfo info = provider.getUserInfo(userId);
            synchronized (sUserInfos) {
                if (info == null) {
                    sUserInfos.remove(userId);
                    return;
                }
                sUserInfos.put(userId, info);
            }
            notifyKit(null);
        }).start();
        return null;
    }
}
