// Stands in for EaseUI (Hyphenate): lets the app supply its own chat rows.
package com.hyphenate.easeui.widget.chatrow;

import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;

public interface EaseCustomChatRowProvider {
    /** Number of custom row types. */
    int getCustomChatRowTypeCount();

    /** The custom row type of the message, 1..count, or 0 for the default row. */
    int getCustomChatRowType(EMMessage message);

    /** A custom row for the message, or null for the default row. */
    EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter);
}
