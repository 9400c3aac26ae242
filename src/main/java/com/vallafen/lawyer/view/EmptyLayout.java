package com.vallafen.lawyer.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Cover of a list while it has nothing to show: loading, network error or no data; hidden once the
 * list has items. It starts hidden: a list that loads behind it sets the loading state itself.
 */
public class EmptyLayout extends LinearLayout {
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private final ProgressBar mProgress;
    private final TextView mMessage;
    private String mNoDataContent = "暂无数据";

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        mProgress = new ProgressBar(context);
        addView(mProgress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mMessage = new TextView(context);
        mMessage.setTextColor(Color.parseColor("#999999"));
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMessage.setPadding(0, (int) (10 * getResources().getDisplayMetrics().density), 0, 0);
        addView(mMessage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        dismiss();
    }

    /**
     * Switches to one of NETWORK_ERROR, NETWORK_LOADING, NODATA or HIDE_LAYOUT; other values change
     * nothing.
     */
    public void setErrorType(int type) {
        switch (type) {
            case NETWORK_ERROR:
                show(false, "网络错误，请稍后重试");
                break;
            case NETWORK_LOADING:
                show(true, "加载中...");
                break;
            case NODATA:
                show(false, mNoDataContent);
                break;
            case HIDE_LAYOUT:
                dismiss();
                break;
        }
    }

    private void show(boolean loading, String message) {
        mProgress.setVisibility(loading ? VISIBLE : GONE);
        mMessage.setText(message);
        setVisibility(VISIBLE);
    }

    /**
     * The text of the no-data state.
     */
    public void setNoDataContent(String noDataContent) {
        mNoDataContent = noDataContent;
    }

    public void dismiss() {
        setVisibility(GONE);
    }
}
