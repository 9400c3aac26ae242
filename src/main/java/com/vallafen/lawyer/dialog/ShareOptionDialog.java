/*
 * Full-width dialog anchored to the bottom of the screen that offers five share targets and a
 * close icon. onCreate inflates the layout, wires the clicks, starts an animation on the close
 * icon, then stretches the window to the screen width. A click on any target dismisses the dialog
 * and reports the clicked view's id to the registered listener.
 */
package com.vallafen.lawyer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.vallafen.lawyer.R;

public class ShareOptionDialog extends Dialog implements View.OnClickListener {
    private OnQuickOptionformClick mListener;
    private ImageView mClose;

    public ShareOptionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ShareOptionDialog(Context context) {
        this(context, R.style.quick_option_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_quick_option);
        initView();
        initAnimation();
        // The width comes from the default display's metrics, so the window spans the full screen
        // width in pixels while its height wraps the content.
        WindowManager wm = getWindow().getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    private void initAnimation() {
        // The animation gets a linear interpolator so it runs at a constant rate, and it starts on
        // the close icon as soon as the dialog is created.
        Animation close = AnimationUtils.loadAnimation(getContext(), R.anim.quick_option_close);
        LinearInterpolator lin = new LinearInterpolator();
        close.setInterpolator(lin);
        mClose.startAnimation(close);
    }

    private void initView() {
        mClose = (ImageView) findViewById(R.id.iv_close);
        // The close icon only dismisses the dialog and does not notify the listener.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // All five target rows share this dialog's onClick, which tells them apart only by view
        // id.
        findViewById(R.id.wb_ll).setOnClickListener(this);
        findViewById(R.id.qq_ll).setOnClickListener(this);
        findViewById(R.id.qq_zone_ll).setOnClickListener(this);
        findViewById(R.id.wx_ll).setOnClickListener(this);
        findViewById(R.id.pyq_ll).setOnClickListener(this);

    }

    /**
     * The listener may be set before or after show(), because onClick reads the field when the
     * click happens.
     */
    public void setOnQuickOptionformClickListener(OnQuickOptionformClick lis) {
        this.mListener = lis;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so the listener runs while it is already closing.
        this.dismiss();
        if (mListener != null) {
            // The value passed is the clicked view's resource id, for example R.id.wx_ll, and not
            // an index.
            mListener.onQuickOptionClick(v.getId());
        }
    }

    public interface OnQuickOptionformClick {
        void onQuickOptionClick(int position);
    }

}
