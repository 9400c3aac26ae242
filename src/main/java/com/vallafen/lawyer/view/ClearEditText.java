/*
 * An edit field with a clear button. The constructor takes the right compound drawable from the
 * layout, or a platform close icon when there is none, and sizes it. A focus listener and a text
 * watcher then add or remove that drawable as the right compound drawable. onTouchEvent treats a
 * release over the right padding area as a tap on the button.
 */
package com.vallafen.lawyer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * EditText with a clear button at its right end, shown while it has focus and holds text; a tap on
 * the button empties it. A right drawable given in the layout is used as the button.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener {
    private Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 of the left, top, right, bottom array is the right drawable.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The button is a square 1.2 times the text size. For example, a 14px text size gives
        // (int) 16.8 = 16px.
        int size = (int) (getTextSize() * 1.2f);
        // Bounds must be set because setCompoundDrawables, unlike the WithIntrinsicBounds variant,
        // draws a drawable at its own bounds.
        mClearDrawable.setBounds(0, 0, size, size);
        setOnFocusChangeListener(this);
        addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                setClearIconVisible(hasFocus() && s.length() > 0);
            }
        });
        // Starting hidden removes the right drawable, which is why onTouchEvent later tests for
        // its presence.
        setClearIconVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tap counts only while the button is shown. Its x must fall between where the text
        // area ends and where the right padding begins, which is the width the drawable occupies.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            // Emptying the text runs afterTextChanged, which hides the button again.
            setText("");
        }
        // The event still goes to the superclass, so focus and cursor handling stay as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The other three compound drawables are kept as they are.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }
}
