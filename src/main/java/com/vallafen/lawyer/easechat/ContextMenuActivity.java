/*
 * Shows a long-press menu for the chat message passed as the "message" extra and hands the choice
 * back as the activity result, either copy or delete.
 */
package com.vallafen.lawyer.easechat;

import android.os.Bundle;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.vallafen.lawyer.R;

/**
 * 聊天消息长按菜单：复制（仅文字消息）、删除；以结果码返回给 ChatFragment（1 复制，2 删除）
 */
public class ContextMenuActivity extends EaseBaseActivity implements View.OnClickListener {
    public static final int RESULT_CODE_COPY = 1;
    public static final int RESULT_CODE_DELETE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_context_menu);
        EMMessage message = getIntent().getParcelableExtra("message");
        View copy = findViewById(R.id.copy_tv);
        copy.setOnClickListener(this);
        // Copy is offered only for text bodies, and a missing message hides it as well.
        copy.setVisibility(message != null && message.getBody() instanceof EMTextMessageBody ? View.VISIBLE : View.GONE);
        findViewById(R.id.delete_tv).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only copy and delete have this listener, so any id other than copy means delete.
        setResult(v.getId() == R.id.copy_tv ? RESULT_CODE_COPY : RESULT_CODE_DELETE);
        finish();
    }
}
