// Stands in for EaseUI (Hyphenate): the chat input: a text field and a send button, with a hidden notice over them (tv_silence).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.utils.EaseCommonUtils;

/**
 * Offers only a text field and a send button; EaseUI's input menu also has voice, emoji and
 * extension menus, and its listener has more callbacks than onSendMessage.
 */
public class EaseChatInputMenu extends LinearLayout {
    private final EditText editText;
    private final Button sendButton;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context) {
        super(context);
        setId(EaseCommonUtils.appId(context, "input_menu"));
        setBackgroundColor(0xFFF2F2F2);
        FrameLayout primaryMenu = new FrameLayout(context);
        primaryMenu.setId(EaseCommonUtils.appId(context, "primary_menu_container"));
        addView(primaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setId(EaseCommonUtils.appId(context, "et_sendmessage"));
        editText.setHint("请输入消息");
        editText.setMaxLines(4);
        row.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(v -> {
            String content = editText.getText().toString();
            if (content.trim().length() > 0 && listener != null) {
                editText.setText("");
                listener.onSendMessage(content);
            }
        });
        row.addView(sendButton);
        primaryMenu.addView(row);
        TextView silence = new TextView(context);
        silence.setId(EaseCommonUtils.appId(context, "tv_silence"));
        silence.setGravity(Gravity.CENTER);
        silence.setBackgroundColor(0xFFDDDDDD);
        silence.setTextColor(Color.DKGRAY);
        silence.setVisibility(GONE);
        primaryMenu.addView(silence, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /** Enables or disables typing and sending. */
    public void setButtonEnabled(boolean enabled) {
        editText.setEnabled(enabled);
        sendButton.setEnabled(enabled);
    }

    public void insertText(String text) {
        editText.getText().insert(editText.getSelectionStart(), text);
    }

    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }
}
