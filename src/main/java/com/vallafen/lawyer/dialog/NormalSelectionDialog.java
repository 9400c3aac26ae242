/*
 * Shows a full-width selection dialog at the bottom of the screen, with text rows stacked above a
 * cancel button. Builder collects the context, row text color, cancel label, outside-touch rule
 * and row listener, and build() creates the dialog. setData fills the rows and can be called again
 * to replace them. A row click reports the dialog, the clicked view and the row's index to the
 * builder's listener.
 */
package com.vallafen.lawyer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.commonutil.DisplayUtil;

import java.util.List;

/**
 * 底部选择框：setData()给出的选项竖排，下方一个取消按钮；点击选项回调OnItemClickListener。
 */
public class NormalSelectionDialog {
    private final Dialog mDialog;
    /**
     * Kept so that setData reads the context and text color, and row clicks read the listener,
     * when they run rather than at construction.
     */
    private final Builder mBuilder;
    private final LinearLayout mItemsLayout;

    private NormalSelectionDialog(Builder builder) {
        mBuilder = builder;
        mDialog = new Dialog(builder.context, R.style.quick_option_dialog);
        View view = View.inflate(builder.context, R.layout.dialog_normal_selection, null);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(builder.touchOutside);
        // The window attributes are read, changed and set back so the dialog spans the full width
        // and sits at the bottom.
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        mDialog.getWindow().setAttributes(params);
        mItemsLayout = (LinearLayout) view.findViewById(R.id.selection_items);
        Button cancel = (Button) view.findViewById(R.id.selection_cancel);
        cancel.setText(builder.cancleButtonText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 设置选项
     */
    public void setData(List<String> items) {
        // Clearing first makes a repeated call replace the rows instead of appending to them.
        mItemsLayout.removeAllViews();
        Context context = mBuilder.context;
        for (int i = 0; i < items.size(); i++) {
            // A 1-pixel divider goes before every row except the first, so three items give five
            // children: item, line, item, line, item.
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(ContextCompat.getColor(context, R.color.line_gray));
                mItemsLayout.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            }
            TextView item = new TextView(context);
            item.setText(items.get(i));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(16);
            // itemTextColor is a color resource id, and 0 (its value when setItemTextColor is
            // never called) falls back to color_333333.
            item.setTextColor(ContextCompat.getColor(context, mBuilder.itemTextColor != 0 ? mBuilder.itemTextColor : R.color.color_333333));
            // Copied into a final local so each row's listener reports its own index.
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up at click time, so with no listener set a row click
                    // does nothing.
                    if (mBuilder.onItemListener != null) {
                        mBuilder.onItemListener.onItemClick(NormalSelectionDialog.this, v, position);
                    }
                }
            });
            // Each row fills the width and is 48 dp high, converted to pixels.
            mItemsLayout.addView(item, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(48));
        }
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private int itemTextColor;
        /**
         * The cancel label and outside-touch flag are read only by the constructor, so setting
         * them after build() leaves that dialog unchanged.
         */
        private String cancleButtonText = "取消";
        private boolean touchOutside = true;
        private DialogInterface.OnItemClickListener<NormalSelectionDialog> onItemListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setItemTextColor(int colorRes) {
            this.itemTextColor = colorRes;
            return this;
        }

        public Builder setCancleButtonText(String text) {
            this.cancleButtonText = text;
            return this;
        }

        public Builder setOnItemListener(DialogInterface.OnItemClickListener<NormalSelectionDialog> listener) {
            this.onItemListener = listener;
            return this;
        }

        public Builder setTouchOutside(boolean touchOutside) {
            this.touchOutside = touchOutside;
            return this;
        }

        public NormalSelectionDialog build() {
            return new NormalSelectionDialog(this);
        }
    }
}
