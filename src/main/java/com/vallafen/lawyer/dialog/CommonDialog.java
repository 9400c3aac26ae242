/*
 * A dialog built from a layout holding a list of string choices and an optional bottom button,
 * sized to 80 percent of the screen width. Callers fill it with setItems and setNegativeButton
 * before showing it; neither action dismisses the dialog by itself, so the listeners must do that.
 */
package com.vallafen.lawyer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.commonutil.DisplayUtil;

/**
 * 列表选择框：setItems()的选项列表，setNegativeButton()的底部按钮。
 */
public class CommonDialog extends Dialog {
    private final ListView mListView;
    private final Button mNegativeButton;

    public CommonDialog(Context context) {
        super(context, R.style.quick_option_dialog);
        setContentView(R.layout.dialog_common);
        mListView = (ListView) findViewById(R.id.common_dialog_list);
        mNegativeButton = (Button) findViewById(R.id.common_dialog_negative);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // On a 1080 px wide screen this gives 864 px; only the width is changed.
        params.width = (int) (DisplayUtil.getScreenWidth(context) * 0.8f);
        getWindow().setAttributes(params);
    }

    public void setItems(String[] items, AdapterView.OnItemClickListener listener) {
        mListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        mListView.setOnItemClickListener(listener);
    }

    public void setNegativeButton(String text, final OnClickListener listener) {
        mNegativeButton.setText(text);
        mNegativeButton.setVisibility(View.VISIBLE);
        mNegativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives this dialog and BUTTON_NEGATIVE, the same arguments a
                // standard dialog button click passes.
                listener.onClick(CommonDialog.this, BUTTON_NEGATIVE);
            }
        });
    }
}
