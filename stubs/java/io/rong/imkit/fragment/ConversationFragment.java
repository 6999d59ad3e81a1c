// Stand-in for RongCloud IMKit's ConversationFragment: shows the conversation of its rong:// Uri (messages, input
// extension buttons, text input); while shown, its received messages count as read.
package io.rong.imkit.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.InputProvider;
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

public class ConversationFragment extends Fragment {

    private Conversation.ConversationType mType;
    private String mTargetId;
    private InputProvider.ExtendProvider[] mProviders;
    private ScrollView mScroll;
    private LinearLayout mList;

    private final RongIMClient.OnReceiveMessageListener mListener = new RongIMClient.OnReceiveMessageListener() {
        @Override
        public boolean onReceived(Message message, int left) {
            if (message == null || (message.getConversationType() == mType && mTargetId.equals(message.getTargetId()))) {
                refresh();
            }
            return false;
        }
    };

    public void setUri(Uri uri) {
        Bundle args = new Bundle();
        args.putParcelable("uri", uri);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getArguments().getParcelable("uri");
        mType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        mTargetId = uri.getQueryParameter("targetId");
        Context context = getActivity();

        // This stub builds its views in code and shows each message as a plain text row, unlike
        // IMKit's fragment, which lays out message bubbles from its resources.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mScroll = new ScrollView(context);
        mList = new LinearLayout(context);
        mList.setOrientation(LinearLayout.VERTICAL);
        mScroll.addView(mList);
        root.addView(mScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        HorizontalScrollView pluginScroll = new HorizontalScrollView(context);
        LinearLayout plugins = new LinearLayout(context);
        pluginScroll.addView(plugins);
        mProviders = RongIM.getExtendProviders(mType);
        for (final InputProvider.ExtendProvider provider : mProviders) {
            provider.onAttached(this, mType, mTargetId);
            Button button = new Button(context);
            button.setText(provider.obtainPluginTitle(context));
            button.setCompoundDrawablesWithIntrinsicBounds(null, provider.obtainPluginDrawable(context), null, null);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    provider.onPluginClick(v);
                }
            });
            plugins.addView(button);
        }
        root.addView(pluginScroll);

        // Only a text field and a send button here, while IMKit's input bar also offers voice and
        // emoji input.
        LinearLayout inputRow = new LinearLayout(context);
        final EditText input = new EditText(context);
        inputRow.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    input.setText("");
                    RongIM.getInstance().sendMessage(Message.obtain(mTargetId, mType, TextMessage.obtain(text)), null, null, null);
                }
            }
        });
        inputRow.addView(send);
        root.addView(inputRow);

        RongIM.addKitListener(mListener);
        refresh();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIM.removeKitListener(mListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (InputProvider.ExtendProvider provider : mProviders) {
            provider.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void refresh() {
        if (isResumed()) {
            RongIM.markRead(mType, mTargetId);
        }
        mList.removeAllViews();
        // Each refresh reads the whole conversation from RongIM's in-memory list, with no paged
        // history loading as in IMKit.
        for (final Message message : RongIM.getMessages(mType, mTargetId)) {
            TextView row = new TextView(getActivity());
            row.setText(senderName(message) + ": " + summary(message.getContent()));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RongIM.ConversationBehaviorListener listener = RongIM.getConversationBehaviorListener();
                    if (listener != null) {
                        listener.onMessageClick(getActivity(), v, message);
                    }
                }
            });
            mList.addView(row);
        }
        mScroll.post(new Runnable() {
            @Override
            public void run() {
                mScroll.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    private static String senderName(Message message) {
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            return "我";
        }
        UserInfo info = RongIM.getUserInfo(message.getSenderUserId());
        return info == null ? message.getSenderUserId() : info.getName();
    }

    private static String summary(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        } else if (content instanceof RichContentMessage) {
            RichContentMessage rich = (RichContentMessage) content;
            return rich.getTitle() + "\n" + rich.getContent();
        } else if (content instanceof LocationMessage) {
            return ((LocationMessage) content).getPoi();
        } else if (content instanceof ImageMessage) {
            return "[图片]";
        } else if (content instanceof VoiceMessage) {
            return "[语音]";
        }
        return "";
    }
}
