// Stands in for EaseUI (Hyphenate): title bar with a back button, a title and a small second title line.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EaseTitleBar extends LinearLayout {
    private final ImageView leftImage;
    private final TextView title;
    private final TextView smallTitle;

    public EaseTitleBar(Context context) {
        super(context);
        int dp = (int) context.getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF2B8BE8);
        setMinimumHeight(48 * dp);
        leftImage = new ImageView(context);
        leftImage.setImageResource(android.R.drawable.ic_menu_revert);
        leftImage.setPadding(12 * dp, 12 * dp, 12 * dp, 12 * dp);
        addView(leftImage, new LayoutParams(48 * dp, 48 * dp));
        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(VERTICAL);
        titles.setGravity(Gravity.CENTER);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setTextSize(17);
        smallTitle = new TextView(context);
        smallTitle.setTextColor(Color.WHITE);
        smallTitle.setTextSize(12);
        smallTitle.setVisibility(GONE);
        titles.addView(title);
        titles.addView(smallTitle);
        addView(titles, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // This empty 48dp slot balances the back button and keeps the title centred; EaseUI's bar
        // has a right image here.
        addView(new TextView(context), new LayoutParams(48 * dp, 48 * dp));
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTitle_small(String text) {
        smallTitle.setText(text);
        smallTitle.setVisibility(VISIBLE);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }
}
