/*
 * Provides a reusable title bar. The constructor inflates bar_normal into this RelativeLayout and
 * caches its back text, title, right text, right image, background container and divider line. The
 * public setters change their visibility, text, images, colors and click listeners. Views hidden
 * through these setters use GONE, so they take no space. setHeaderHeight adds top padding equal to
 * the status bar height that DisplayUtil reports.
 */
package com.vallafen.lawyer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.commonutil.DisplayUtil;

public class NormalTitleBar extends RelativeLayout {
    private TextView tvTitle;
    /**
     * Despite the name this is a TextView, which holds the back text and an optional left
     * drawable.
     */
    private TextView ivBack;
    private ImageView ivRight;
    private TextView tvRight;
    private RelativeLayout rlCommonTitle;
    private View viewLine;
    private Context context;

    /**
     * Delegates to the two-argument constructor with no attributes, which already inflates the
     * layout and stores context.
     */
    public NormalTitleBar(Context context){
        this(context,null);
        this.context=context;
    }
    public NormalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        inflate(context, R.layout.bar_normal, this);
        ivBack = (TextView) findViewById(R.id.tv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        ivRight = (ImageView) findViewById(R.id.image_right);
        rlCommonTitle = (RelativeLayout) findViewById(R.id.common_title);
        viewLine = findViewById(R.id.view_line);
    }

    /**
     * Uses the stored context. Calling it again sets the same padding rather than adding more, and
     * left, right and bottom padding become 0.
     */
    public void setHeaderHeight() {
        rlCommonTitle.setPadding(0, DisplayUtil.getStatusBarHeight(context), 0, 0);
        rlCommonTitle.requestLayout();
    }

    public void setBackVisibility(boolean visible) {
        if (visible) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
    }
    public void setLineVisibility(boolean visible) {
        if (visible) {
            viewLine.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);
        }
    }

    /**
     * Same effect as setBackVisibility.
     */
    public void setTvLeftVisiable(boolean visiable) {
        if (visiable) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
    }


    public void setTvLeft(String tvLeftText) {
        ivBack.setText(tvLeftText);
    }

    public void setTitleVisibility(boolean visible) {
        if (visible) {
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    public void setTitleText(String string) {
        tvTitle.setText(string);
    }
    /**
     * The int overload takes a string resource id, not a number to display.
     */
    public void setTitleText(int string) {
        tvTitle.setText(string);
    }
    public void setTitleColor(int color) { tvTitle.setTextColor(color); }

    public void setRightImagVisibility(boolean visible) {
        ivRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    /**
     * Also makes the image visible, so no separate setRightImagVisibility(true) call is needed.
     */
    public void setRightImagSrc(int id) {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(id);
    }
    public View getRightImage(){
       return ivRight;
    }
    public void setLeftImagSrc(int id) {
        // The drawable is placed left of the back text at its intrinsic size. An id of 0 makes
        // getDrawable throw Resources.NotFoundException.
        ivBack.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(id),null,null,null);
    }
    /**
     * Same effect as setTvLeft.
     */
    public void setLeftTitle(String str){
        ivBack.setText(str);
    }

    public void setRightTitleVisibility(boolean visible) {
        tvRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    /**
     * Shows the right text before setting it, undoing an earlier setRightTitleVisibility(false).
     */
    public void setRightTitle(String text) {
        setRightTitleVisibility(true);
        tvRight.setText(text);
    }
    public void setRightTitleColor(int color){
        tvRight.setTextColor(color);
    }

    /**
     * Setting a back listener also shows the back view, even after setBackVisibility(false).
     */
    public void setOnBackListener(OnClickListener listener) {
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(listener);
    }
    public void setOnRightImagListener(OnClickListener listener) {
        ivRight.setOnClickListener(listener);
    }
    public void setOnRightTextListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    /**
     * Colors and resources apply to the common_title container, not to this outer layout.
     * getBackGroundDrawable reads from the same container.
     */
    public void setBackGroundColor(int color) {
        rlCommonTitle.setBackgroundColor(color);
    }
    public void setBackGroundResource(int res){
        rlCommonTitle.setBackgroundResource(res);
    }
    public Drawable getBackGroundDrawable(){
        return  rlCommonTitle.getBackground();
    }
}
