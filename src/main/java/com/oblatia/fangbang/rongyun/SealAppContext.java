/*
 * Connects the RongCloud IM kit to the app. A single instance registers itself with the kit as the
 * message-receive listener, the conversation-behavior listener and the location provider, and it
 * installs the input-panel plugins for private chats. Every incoming message posts an RYMessage
 * event. Text, image, voice and rich-content messages may also raise a system notification that
 * opens the private chat with the sender, depending on two flags of the current user. Clicks on
 * location messages open a map, and clicks on rich-content messages parse the message URL to
 * choose a detail screen. getInstance returns null until init has run.
 */
package com.oblatia.fangbang.rongyun;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.NotificationCompat;
import android.view.View;

import com.oblatia.fangbang.MainActivity;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.RYMessage;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.rongyun.provider.CallPhoneProvider;
import com.oblatia.fangbang.rongyun.provider.PingJiaProvider;
import com.oblatia.fangbang.rongyun.provider.QuickAnswerProvider;
import com.oblatia.fangbang.rongyun.provider.SendHouseProvider;
import com.oblatia.fangbang.ui.ChuZuDetailActivity;
import com.oblatia.fangbang.ui.DaiKuanDetailActivity;
import com.oblatia.fangbang.ui.HouseDetailsActivity2;
import com.oblatia.fangbang.ui.MapClickLocationActivity;
import com.oblatia.fangbang.ui.MyWebView;
import com.oblatia.fangbang.ui.SellHouseDetailActivity;
import com.oblatia.fangbang.ui.WeiTuoDetailActivity;
import com.oblatia.fangbang.ui.ZhuangXiuWeiTuoDetailActivity;
import com.oblatia.fangbang.utils.LocationManager;
import com.oblatia.fangbang.utils.MyUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.CameraInputProvider;
import io.rong.imkit.widget.provider.ImageInputProvider;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imkit.widget.provider.LocationInputProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import org.simple.eventbus.EventBus;

public class SealAppContext implements RongIMClient.OnReceiveMessageListener, RongIM.ConversationBehaviorListener,
        RongIM.LocationProvider {

    /**
     * Context handed to init. It builds every notification and loads the large icon, while
     * RongContext supplies the notification service and the PendingIntent's context.
     */
    private Context context;
    /**
     * Set once by init and never cleared.
     */
    private static SealAppContext mRongCloudInstance;
    private LocationCallback mLastLocationCallback;

    public static final String UPDATE_RED_DOT = "update_red_dot";
    public static final String UPDATE_FRIEND = "update_friend";

    /**
     * The constructor registers the listeners at once, so each new instance calls the kit's static
     * setters again; init makes sure this happens only once.
     */
    public SealAppContext(Context mContext) {
        this.context = mContext;
        initListener();
    }

    /**
     * Double-checked locking. The outer null test avoids the lock after the first call. The inner
     * test stops two threads that both saw null from each building an instance. The context
     * argument is ignored on later calls.
     */
    public static void init(Context context) {
        if (mRongCloudInstance == null) {
            synchronized (SealAppContext.class) {
                if (mRongCloudInstance == null) {
                    mRongCloudInstance = new SealAppContext(context);
                }
            }

        }
    }

    /**
     * Returns null if init has not been called yet.
     */
    public static SealAppContext getInstance() {
        return mRongCloudInstance;
    }

    /**
     * 初始化 RongCloud.
     */
    private void initListener() {
        RongIM.setConversationBehaviorListener(this);//设置会话界面操作的监听器。
        RongIM.setOnReceiveMessageListener(this);//设置接收消息的监听器。
        RongIM.setLocationProvider(this);//设置地理位置提供者。
        setInputProvider();


    }

    /**
     * 为单聊会话设置输入板扩展插件
     */
    private void setInputProvider() {
        // The providers are handed to the kit in this order. The first three come from the kit and
        // the last four are the app's own providers for sending a house, rating, quick answers and
        // calling.
        InputProvider.ExtendProvider[] singleProvider = {
                new CameraInputProvider(RongContext.getInstance()),
                new ImageInputProvider(RongContext.getInstance()),
                new LocationInputProvider(RongContext.getInstance()),
                new SendHouseProvider(RongContext.getInstance()),
                new PingJiaProvider(RongContext.getInstance()),
                new QuickAnswerProvider(RongContext.getInstance()),
                new CallPhoneProvider(RongContext.getInstance())};
        // Applies only to PRIVATE conversations; no other conversation type is configured here.
        RongIM.resetInputExtensionProvider(Conversation.ConversationType.PRIVATE, singleProvider);
    }

    /**
     * @param message 接收的消息
     * @param i 还剩余未接收的消息数
     * @return 语音消息返回 false，其余消息返回 true
     */
    @Override
    public boolean onReceived(Message message, int i) {
        // The current user's isXX flag decides whether any notification is shown below, and isSY
        // adds the default sound.
        User userFist = MyUtils.getCurrentUser(MainActivity.context);
        MessageContent messageContent = message.getContent();
        String targetId = message.getTargetId();
        System.out.println("targetId--:"+targetId);
        // Posted for every received message before any type check, so subscribers hear about all
        // messages, even types that get no notification.
        EventBus.getDefault().post(new RYMessage());
        // The text, image, voice and rich-content branches build the same notification and differ
        // only in the body. Text messages show their own content; the other types show a fixed
        // label.
        if (messageContent instanceof TextMessage) {//文本消息
            System.out.println("TextMessage");
            TextMessage textMessage = (TextMessage) messageContent;
            String showContent = textMessage.getContent();
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("rong://" + RongContext.getInstance().getPackageName()).buildUpon()
                    .appendPath("conversation")
                    .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                    .appendQueryParameter("targetId", targetId).build();
            intent.setData(uri);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses a PendingIntent whenever the intent
            // data matches. Messages from the same sender share one, while a different targetId
            // gives a different one.
            PendingIntent pendingIntent = PendingIntent.getActivity(RongContext.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (userFist.isXX()) {
                NotificationManager manager = (NotificationManager) RongContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setContentIntent(pendingIntent);
                builder.setContentTitle("您有新消息").setContentText(showContent)
                        .setWhen(System.currentTimeMillis()).setSmallIcon(R.drawable.c_logo)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_icon))
                        .setColor(Color.parseColor("#e4e4e4")).setAutoCancel(true);
                // Sound is added only when isSY is true as well as isXX; otherwise the
                // notification is silent.
                if (userFist.isSY()) {
                    builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
                }
                // Id 0 is used for every notification, so a new message replaces the notification
                // already showing instead of adding another.
                manager.notify(0, builder.build());
            }
        }
        // This is a separate if rather than an else, which is harmless because a message's content
        // is only one of these types.
        if (messageContent instanceof ImageMessage) {//图片消息
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("rong://" + RongContext.getInstance().getPackageName()).buildUpon()
                    .appendPath("conversation")
                    .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                    .appendQueryParameter("targetId", targetId).build();
            intent.setData(uri);
            PendingIntent pendingIntent = PendingIntent.getActivity(RongContext.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (userFist.isXX()) {
                NotificationManager manager = (NotificationManager) RongContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setContentIntent(pendingIntent);
                builder.setContentTitle("您有新消息").setContentText("[图片]")
                        .setWhen(System.currentTimeMillis()).setSmallIcon(R.drawable.c_logo)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_icon))
                        .setColor(Color.parseColor("#e4e4e4")).setAutoCancel(true);
                if (userFist.isSY()) {
                    builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
                }
                manager.notify(0, builder.build());
            }
        }

        // The return value depends only on whether the message is a voice message; the
        // notification branches above do not affect it.
        boolean isNoDisturb;
        // Voice messages return false. Every other content, including types with no branch here,
        // goes through the else part, waits, and returns true.
        if (messageContent instanceof VoiceMessage) {//语音消息
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("rong://" + RongContext.getInstance().getPackageName()).buildUpon()
                    .appendPath("conversation")
                    .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                    .appendQueryParameter("targetId", targetId).build();
            intent.setData(uri);
            PendingIntent pendingIntent = PendingIntent.getActivity(RongContext.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            if (userFist.isXX()) {
                NotificationManager manager = (NotificationManager) RongContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                builder.setContentIntent(pendingIntent);
                builder.setContentTitle("您有新消息").setContentText("[语音]")
                        .setWhen(System.currentTimeMillis()).setSmallIcon(R.drawable.c_logo)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_icon))
                        .setColor(Color.parseColor("#e4e4e4")).setAutoCancel(true);
                if (userFist.isSY()) {
                    builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
                }
                manager.notify(0, builder.build());
            }
            // False is returned for voice messages, as the method's Javadoc states.
            isNoDisturb = false;
        } else {
            // Rich-content messages are checked inside the non-voice path, so this notification is
            // raised before the pause below.
            if (messageContent instanceof RichContentMessage) {//图文消息
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("rong://" + RongContext.getInstance().getPackageName()).buildUpon()
                        .appendPath("conversation")
                        .appendPath(Conversation.ConversationType.PRIVATE.getName().toLowerCase())
                        .appendQueryParameter("targetId", targetId).build();
                intent.setData(uri);
                PendingIntent pendingIntent = PendingIntent.getActivity(RongContext.getInstance(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                if (userFist.isXX()) {
                    NotificationManager manager = (NotificationManager) RongContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                    builder.setContentIntent(pendingIntent);
                    builder.setContentTitle("您有新消息").setContentText("[图文]")
                            .setWhen(System.currentTimeMillis()).setSmallIcon(R.drawable.c_logo)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_icon))
                            .setColor(Color.parseColor("#e4e4e4")).setAutoCancel(true);
                    if (userFist.isSY()) {
                        builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
                    }
                    manager.notify(0, builder.build());
                }
            }
            // Blocks the calling thread for 500 ms on every non-voice message before returning. An
            // interrupt is printed and the method still returns true.
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            isNoDisturb = true;
        }
        return isNoDisturb;
    }


    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        // Portrait clicks in the customer-service, public-service and app-public-service
        // conversation types return false; every other type returns true. No screen is opened in
        // either case.
        if (conversationType == Conversation.ConversationType.CUSTOMER_SERVICE || conversationType == Conversation.ConversationType.PUBLIC_SERVICE || conversationType == Conversation.ConversationType.APP_PUBLIC_SERVICE) {
            return false;
        }
        return true;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
        // Long clicks on portraits are always reported as not handled.
        return false;
    }

    /**
     * 点击位置消息或图文消息时跳转到对应页面
     */
    @Override
    public boolean onMessageClick(Context context, View v, Message message) {
        // The whole LocationMessage is put in the "location" extra for the map screen.
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the given context is not an Activity.
        if (message.getContent() instanceof LocationMessage) {
            Intent intent = new Intent(context, MapClickLocationActivity.class);
            intent.putExtra("location", message.getContent());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } else if (message.getContent() instanceof RichContentMessage) {
            RichContentMessage mRichContentMessage = (RichContentMessage) message.getContent();
            String url = mRichContentMessage.getUrl();
            System.out.println("url--" +url);
            String title = mRichContentMessage.getTitle();
            // URLs containing "type" are split on "-", with part 1 as a numeric type code and part
            // 2 as an id. For example, "type-3-88" yields code 3 and id "88" and opens the rental
            // detail screen with needid "88". Codes other than 1 to 5 open nothing. A short URL or
            // a non-numeric code throws, which the catch below reports.
            if (url.contains("type")){
                try {
                    String[] split = url.split("-");
                    String type = split[1];
                    String useId = split[2];
                    int typeCode = Integer.parseInt(type);
                    System.out.println("type-:"+typeCode);
                    System.out.println("useId-:"+useId);
                    // Each case passes the id under the same "needid" key and differs only in the
                    // target Activity.
                    switch (typeCode) {
                        case 1: {//委托卖房
                            Intent intent = new Intent();
                            intent.setClass(context, WeiTuoDetailActivity.class);
                            intent.putExtra("needid", useId);
                            context.startActivity(intent);
                            break;
                        }
                        case 2: {//在售二手房详情
                            Intent intent = new Intent();
                            intent.setClass(context, SellHouseDetailActivity.class);
                            intent.putExtra("needid", useId);
                            context.startActivity(intent);
                            break;
                        }
                        case 3: {//租房详情
                            Intent intent = new Intent();
                            intent.setClass(context, ChuZuDetailActivity.class);
                            intent.putExtra("needid", useId);
                            context.startActivity(intent);
                            break;
                        }
                        case 4: {//房屋维修
                            Intent intent = new Intent();
                            intent.setClass(context, ZhuangXiuWeiTuoDetailActivity.class);
                            intent.putExtra("needid", useId);
                            context.startActivity(intent);
                            break;
                        }
                        case 5: {//贷款
                            Intent intent = new Intent();
                            intent.setClass(context, DaiKuanDetailActivity.class);
                            intent.putExtra("needid", useId);
                            context.startActivity(intent);
                            break;
                        }
                    }
                } catch (Exception e) {
                    System.out.println("Exception");
                    e.printStackTrace();
                }
            }else {
                // Otherwise part 0 is a style prefix and part 1 an id. "XF-12" opens
                // HouseDetailsActivity2 with id "12" and the message title as its name. "ESF-12"
                // opens MyWebView with houseId "12". Any other prefix, or a URL with no "-", opens
                // nothing.
                try {
                    String[] split = url.split("-");
                    String useid = split[1];
                    String style = split[0];
                    if ("XF".equals(style)){
                        Intent intent = new Intent(context, HouseDetailsActivity2.class);
                        intent.putExtra("id", useid);
                        intent.putExtra("name", title);
                        context.startActivity(intent);
                    }else if ("ESF".equals(style)){
                        Intent intent = new Intent(context, MyWebView.class);
                        intent.putExtra("houseId", useid);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Rich-content clicks always report handled, even when parsing failed or no screen was
            // started.
            return true;
        }

        // Clicks on all other message types are reported as not handled.
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s) {
        // Link clicks are always reported as not handled.
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        // Long clicks on messages are always reported as not handled.
        return false;
    }

    @Override
    public void onStartLocation(Context context, LocationCallback locationCallback) {
        // Passes the kit's callback straight to LocationManager, which is left to deliver the
        // location result.
        LocationManager.startLocation(context, locationCallback);
    }

}
