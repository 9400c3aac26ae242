// Stands in for EaseUI (Hyphenate): the list of conversations (name, last message and its time), filterable by name.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EaseConversationList extends ListView {
    private final List<EMConversation> shown = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();
    private List<EMConversation> conversations = new ArrayList<>();
    private String filter = "";

    public EaseConversationList(Context context) {
        super(context);
        setAdapter(adapter);
    }

    public void init(List<EMConversation> conversations) {
        this.conversations = conversations;
        refresh();
    }

    public EMConversation getItem(int position) {
        return shown.get(position);
    }

    public void filter(CharSequence text) {
        filter = text.toString().trim();
        refresh();
    }

    public void refresh() {
        shown.clear();
        for (EMConversation conversation : conversations) {
            String id = conversation.conversationId();
            if (id.contains(filter) || EaseCommonUtils.getNick(id).contains(filter)) {
                shown.add(conversation);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private class ConversationAdapter extends BaseAdapter {
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A new row is built on every call, showing only the nick and digest; EaseUI's
         * conversation rows also show an avatar and an unread count.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMConversation conversation = getItem(position);
            Context context = parent.getContext();
            int dp = (int) context.getResources().getDisplayMetrics().density;
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(16 * dp, 10 * dp, 16 * dp, 10 * dp);
            TextView name = new TextView(context);
            name.setText(EaseCommonUtils.getNick(conversation.conversationId()));
            name.setTextColor(Color.BLACK);
            name.setTextSize(16);
            row.addView(name);
            EMMessage last = conversation.getLastMessage();
            if (last != null) {
                TextView digest = new TextView(context);
                digest.setText(EaseCommonUtils.getMessageDigest(last) + "  " + timeFormat.format(new Date(last.getMsgTime())));
                digest.setTextColor(Color.GRAY);
                digest.setSingleLine(true);
                row.addView(digest);
            }
            return row;
        }
    }
}
