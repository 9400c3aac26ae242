// Stands in for EaseUI (Hyphenate): the list of a conversation's messages, own ones on the right.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A bare ListView in this stub; EaseUI's message list is a layout that wraps its list in a
 * pull-to-refresh container, and its rows show avatars and bubbles per message type.
 */
public class EaseChatMessageList extends ListView {
    private final List<EMMessage> messages = new ArrayList<>();
    private EMConversation conversation;
    private EaseCustomChatRowProvider customRowProvider;
    private MessageListItemClickListener itemClickListener;

    public EaseChatMessageList(Context context) {
        super(context);
        setDivider(null);
        setTranscriptMode(TRANSCRIPT_MODE_NORMAL);
    }

    public void init(EMConversation conversation, EaseCustomChatRowProvider customRowProvider) {
        this.conversation = conversation;
        this.customRowProvider = customRowProvider;
        setAdapter(new MessageAdapter());
        refreshSelectLast();
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Reloads the messages; may be called from any thread. */
    public void refresh() {
        post(() -> {
            messages.clear();
            messages.addAll(conversation.getAllMessages());
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
        });
    }

    public void refreshSelectLast() {
        refresh();
        post(() -> setSelection(messages.size() - 1));
    }

    public interface MessageListItemClickListener {
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 1 + (customRowProvider == null ? 0 : customRowProvider.getCustomChatRowTypeCount());
        }

        @Override
        public int getItemViewType(int position) {
            return customRowProvider == null ? 0 : Math.max(0, customRowProvider.getCustomChatRowType(getItem(position)));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EMMessage message = getItem(position);
            EaseChatRow custom = customRowProvider == null ? null : customRowProvider.getCustomChatRow(message, position, this);
            if (custom != null) {
                return custom;
            }
            Context context = parent.getContext();
            int dp = (int) context.getResources().getDisplayMetrics().density;
            boolean sent = message.direct() == EMMessage.Direct.SEND;
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setGravity(sent ? Gravity.END : Gravity.START);
            row.setPadding(12 * dp, 6 * dp, 12 * dp, 6 * dp);
            TextView name = new TextView(context);
            name.setText(EaseCommonUtils.getNick(message.getFrom()));
            name.setTextColor(Color.GRAY);
            name.setTextSize(12);
            TextView bubble = new TextView(context);
            bubble.setText(EaseCommonUtils.getMessageDigest(message));
            bubble.setTextColor(Color.BLACK);
            bubble.setBackgroundColor(sent ? 0xFFA8E6A1 : 0xFFFFFFFF);
            bubble.setPadding(10 * dp, 8 * dp, 10 * dp, 8 * dp);
            row.addView(name);
            row.addView(bubble);
            if (itemClickListener != null) {
                name.setOnClickListener(v -> itemClickListener.onUserAvatarClick(message.getFrom()));
                name.setOnLongClickListener(v -> {
                    itemClickListener.onUserAvatarLongClick(message.getFrom());
                    return true;
                });
                bubble.setOnClickListener(v -> itemClickListener.onBubbleClick(message));
                bubble.setOnLongClickListener(v -> {
                    itemClickListener.onBubbleLongClick(message);
                    return true;
                });
            }
            return row;
        }
    }
}
