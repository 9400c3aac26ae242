/*
 * Wraps a PopupWindow built from a content view. The builder collects the context and view, and
 * create() makes a wrap-content window that is focusable and closes on touches outside it. The
 * wrapper then only shows the window below an anchor or dismisses it.
 */
package com.vallafen.lawyer.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup showing a given view, closed by a touch outside it; built with PopupWindowBuilder.
 */
public class CustomPopWindow {
    private final PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindow popupWindow) {
        mPopupWindow = popupWindow;
    }

    /**
     * Returns this so a caller can keep the wrapper from the same expression that shows it.
     */
    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private final Context mContext;
        private View mContentView;

        public PopupWindowBuilder(Context context) {
            mContext = context;
        }

        public PopupWindowBuilder setView(View view) {
            mContentView = view;
            return this;
        }

        public CustomPopWindow create() {
            PopupWindow window = new PopupWindow(mContext);
            window.setContentView(mContentView);
            window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            // Being focusable lets the window take key events such as back, so it can be closed
            // without touching outside.
            window.setFocusable(true);
            // The transparent background draws nothing. Outside touches close the window only when
            // a background is set, on older platform versions.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setOutsideTouchable(true);
            return new CustomPopWindow(window);
        }
    }
}
