/*
 * Binds WithdrawalsReleaseActivity's five view fields to the inflated layout and wires three views
 * to its onViewClicked(View). bind must run before initData touches any field, and unbind clears
 * the fields afterwards.
 */
package com.vallafen.lawyer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class WithdrawalsReleaseActivity$$ViewBinder<T extends WithdrawalsReleaseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
        target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
        view = finder.findRequiredView(source, R.id.iv_draw_cash_way, "field 'mIvDrawCashWay'");
        target.mIvDrawCashWay = finder.castView(view, R.id.iv_draw_cash_way, "field 'mIvDrawCashWay'");
        // This view is stored in mTvDrawCashWay and also given a click listener. The description
        // names both uses, so an error for a missing id reports both.
        view = finder.findRequiredView(source, R.id.tv_draw_cash_way, "field 'mTvDrawCashWay' and method 'onViewClicked'");
        target.mTvDrawCashWay = finder.castView(view, R.id.tv_draw_cash_way, "field 'mTvDrawCashWay'");
        // Each listener passes the clicked view, and onViewClicked switches on its id to pick the
        // way picker, the fill-all action or the submit action. The debouncing listener drops
        // repeat taps that arrive before the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edt_draw_cash_money, "field 'mEdtDrawCashMoney'");
        target.mEdtDrawCashMoney = finder.castView(view, R.id.edt_draw_cash_money, "field 'mEdtDrawCashMoney'");
        view = finder.findRequiredView(source, R.id.tv_draw_cash_error, "field 'mTvDrawCashError'");
        target.mTvDrawCashError = finder.castView(view, R.id.tv_draw_cash_error, "field 'mTvDrawCashError'");
        // tv_draw_cash_all and btn_draw_cash get listeners only. They have no field, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tv_draw_cash_all, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_draw_cash, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the five fields that bind assigned.
        target.mTitleNtb = null;
        target.mIvDrawCashWay = null;
        target.mTvDrawCashWay = null;
        target.mEdtDrawCashMoney = null;
        target.mTvDrawCashError = null;
    }
}
