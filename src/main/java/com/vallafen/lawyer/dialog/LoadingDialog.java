/*
 * A dialog showing a spinner layout and one line of text, whose message and back-key cancelability
 * are set together.
 */
package com.vallafen.lawyer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.vallafen.lawyer.R;

/**
 * 加载中对话框：转圈和一行文字。
 */
public class LoadingDialog extends Dialog {
    private final TextView mTextView;

    public LoadingDialog(Context context) {
        super(context, R.style.quick_option_dialog);
        setContentView(R.layout.dialog_loading);
        mTextView = (TextView) findViewById(R.id.loading_text);
        // Touches outside never close it; only setCancelable decides whether the back key does.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 设置文字，以及能否按返回键取消
     */
    public void setTextContent(String text, boolean cancelable) {
        mTextView.setText(text);
        setCancelable(cancelable);
    }
}
