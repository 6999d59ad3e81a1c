// Stand-in for RongCloud IMKit's InputProvider: ExtendProvider is a plugin of the conversation's input panel,
// attached by ConversationFragment to the conversation it shows.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public abstract class InputProvider {

    private Fragment mFragment;
    private Conversation.ConversationType mConversationType;
    private String mTargetId;

    public InputProvider(RongContext context) {
    }

    public void onAttached(Fragment fragment, Conversation.ConversationType type, String targetId) {
        mFragment = fragment;
        mConversationType = type;
        mTargetId = targetId;
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        mFragment.startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Sends the content to the attached conversation. */
    protected void publish(MessageContent content) {
        RongIM.getInstance().sendMessage(Message.obtain(mTargetId, mConversationType, content), null, null, null);
    }

    public static abstract class ExtendProvider extends InputProvider {

        public ExtendProvider(RongContext context) {
            super(context);
        }

        public abstract Drawable obtainPluginDrawable(Context context);

        public abstract CharSequence obtainPluginTitle(Context context);

        public abstract void onPluginClick(View view);
    }
}
