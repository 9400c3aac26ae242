/*
 * Builds and wraps a Dialog for alerts with a title, a message and either two side-by-side buttons
 * or a single button. Builder collects texts, color resource ids, size ratios, cancel rules and
 * listeners over preset defaults, and build() hands it to the private constructor, which inflates
 * the layout. Visual settings are applied once in the constructor, while button clicks read the
 * builder's listeners at the moment of the click. With no listener set, a click simply dismisses
 * the dialog.
 */
package com.vallafen.lawyer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.vallafen.lawyer.R;

/**
 * 提示对话框：标题（可隐藏）、内容，左右两个按钮或单个按钮，由Builder链式设置后build()。
 */
public class NormalAlertDialog {
    /**
     * The wrapped dialog; only show and dismiss are exposed.
     */
    private final Dialog mDialog;

    private NormalAlertDialog(final Builder builder) {
        Context context = builder.context;
        mDialog = new Dialog(context, R.style.quick_option_dialog);
        View view = View.inflate(context, R.layout.dialog_normal_alert, null);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        if (!builder.keyDownCancel) {
            mDialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(android.content.DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes both the down and up events of the back key, so the
                    // dialog stays open; other keys pass through.
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // Sizes are fractions of the screen: the default width of 0.8 on a 1080 px screen gives
        // 864 px, and a height of 0 or less leaves the height to the content.
        params.width = (int) (dm.widthPixels * builder.width);
        params.height = builder.height > 0 ? (int) (dm.heightPixels * builder.height) : WindowManager.LayoutParams.WRAP_CONTENT;
        mDialog.getWindow().setAttributes(params);

        TextView title = (TextView) view.findViewById(R.id.dialog_normal_title);
        // The title is hidden unless setTitleVisible(true) is called, because titleVisible starts
        // false even though titleText has a default.
        title.setVisibility(builder.titleVisible ? View.VISIBLE : View.GONE);
        title.setText(builder.titleText);
        setColor(title, builder.titleTextColor);
        TextView content = (TextView) view.findViewById(R.id.dialog_normal_content);
        content.setText(builder.contentText);
        setColor(content, builder.contentTextColor);

        Button left = (Button) view.findViewById(R.id.dialog_normal_left_btn);
        Button right = (Button) view.findViewById(R.id.dialog_normal_right_btn);
        Button single = (Button) view.findViewById(R.id.dialog_normal_single_btn);
        // singleMode only picks which button group is visible; the texts and colors of all three
        // buttons are set either way.
        view.findViewById(R.id.dialog_normal_two_buttons).setVisibility(builder.singleMode ? View.GONE : View.VISIBLE);
        single.setVisibility(builder.singleMode ? View.VISIBLE : View.GONE);
        left.setText(builder.leftButtonText);
        setColor(left, builder.leftButtonTextColor);
        right.setText(builder.rightButtonText);
        setColor(right, builder.rightButtonTextColor);
        single.setText(builder.singleButtonText);
        setColor(single, builder.singleButtonTextColor);

        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Once a two-button listener is set, neither the left nor the right button
                // dismisses by itself, so the listener must call dismiss.
                if (builder.onclickListener != null) {
                    builder.onclickListener.clickLeftButton(NormalAlertDialog.this, v);
                } else {
                    dismiss();
                }
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.onclickListener != null) {
                    builder.onclickListener.clickRightButton(NormalAlertDialog.this, v);
                } else {
                    dismiss();
                }
            }
        });
        single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The single button follows the same rule with its own listener, separate from the
                // two-button one.
                if (builder.singleListener != null) {
                    builder.singleListener.clickSingleButton(NormalAlertDialog.this, v);
                } else {
                    dismiss();
                }
            }
        });
    }

    private void setColor(TextView textView, int colorRes) {
        // 0 means no color was set and keeps the layout's color; any other value is resolved as a
        // color resource id, not as an ARGB color.
        if (colorRes != 0) {
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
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
        private boolean titleVisible;
        private String titleText = "温馨提示";
        /**
         * Every color field holds a resource id, and 0 keeps the layout's color.
         */
        private int titleTextColor;
        private String contentText = "";
        private int contentTextColor;
        private String leftButtonText = "取消";
        private int leftButtonTextColor;
        private String rightButtonText = "确定";
        private int rightButtonTextColor;
        private boolean singleMode;
        private String singleButtonText = "确定";
        private int singleButtonTextColor;
        /**
         * width and height are fractions of the screen size, and a height of 0 means the height
         * follows the content.
         */
        private float width = 0.8f;
        private float height;
        private boolean canceledOnTouchOutside = true;
        /**
         * When false, the back key is swallowed; when true, the dialog's default back handling
         * applies.
         */
        private boolean keyDownCancel = true;
        private DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog> onclickListener;
        private DialogInterface.OnSingleClickListener<NormalAlertDialog> singleListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleVisible(boolean titleVisible) {
            this.titleVisible = titleVisible;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleTextColor(int colorRes) {
            this.titleTextColor = colorRes;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setContentTextColor(int colorRes) {
            this.contentTextColor = colorRes;
            return this;
        }

        public Builder setLeftButtonText(String leftButtonText) {
            this.leftButtonText = leftButtonText;
            return this;
        }

        public Builder setLeftButtonTextColor(int colorRes) {
            this.leftButtonTextColor = colorRes;
            return this;
        }

        public Builder setRightButtonText(String rightButtonText) {
            this.rightButtonText = rightButtonText;
            return this;
        }

        public Builder setRightButtonTextColor(int colorRes) {
            this.rightButtonTextColor = colorRes;
            return this;
        }

        /**
         * 单个按钮模式
         */
        public Builder setSingleMode(boolean singleMode) {
            this.singleMode = singleMode;
            return this;
        }

        public Builder setSingleButtonText(String singleButtonText) {
            this.singleButtonText = singleButtonText;
            return this;
        }

        public Builder setSingleButtonTextColor(int colorRes) {
            this.singleButtonTextColor = colorRes;
            return this;
        }

        /**
         * 宽度占屏幕宽度的比例
         */
        public Builder setWidth(float width) {
            this.width = width;
            return this;
        }

        /**
         * 高度占屏幕高度的比例，不设置时随内容
         */
        public Builder setHeight(float height) {
            this.height = height;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * 按返回键能否关闭
         */
        public Builder setKeyDownCancel(boolean keyDownCancel) {
            this.keyDownCancel = keyDownCancel;
            return this;
        }

        public Builder setOnclickListener(DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog> listener) {
            this.onclickListener = listener;
            return this;
        }

        public Builder setSingleListener(DialogInterface.OnSingleClickListener<NormalAlertDialog> listener) {
            this.singleListener = listener;
            return this;
        }

        public NormalAlertDialog build() {
            // Each call creates a new dialog; every dialog built from this Builder reads its
            // listeners from it at click time, so later listener changes reach them.
            return new NormalAlertDialog(this);
        }
    }
}
