/*
 * Connects WithdrawalsDetailActivity's annotated view fields to the inflated layout and sends
 * clicks on the call view back to the activity. bind looks up each required view by id, casts it
 * to the field's declared type and stores it on the target. It then attaches a debounced click
 * listener that calls onViewClicked. unbind clears the same fields, so bind must run before any of
 * them is read.
 */
package com.vallafen.lawyer.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class WithdrawalsDetailActivity$$ViewBinder<T extends WithdrawalsDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from source, so a layout without any of
        // these ids fails here at bind time. The quoted text only labels that error.
        view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
        target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
        view = finder.findRequiredView(source, R.id.tv_withdrawals_money, "field 'mTvWithdrawalsMoney'");
        target.mTvWithdrawalsMoney = finder.castView(view, R.id.tv_withdrawals_money, "field 'mTvWithdrawalsMoney'");
        view = finder.findRequiredView(source, R.id.tv_withdrawals_method, "field 'mTvWithdrawalsMethod'");
        target.mTvWithdrawalsMethod = finder.castView(view, R.id.tv_withdrawals_method, "field 'mTvWithdrawalsMethod'");
        view = finder.findRequiredView(source, R.id.tv_withdrawals_number, "field 'mTvWithdrawalsNumber'");
        target.mTvWithdrawalsNumber = finder.castView(view, R.id.tv_withdrawals_number, "field 'mTvWithdrawalsNumber'");
        view = finder.findRequiredView(source, R.id.tv_withdrawals_ordernum, "field 'mTvWithdrawalsOrdernum'");
        target.mTvWithdrawalsOrdernum = finder.castView(view, R.id.tv_withdrawals_ordernum, "field 'mTvWithdrawalsOrdernum'");
        view = finder.findRequiredView(source, R.id.tv_withdrawals_time, "field 'mTvWithdrawalsTime'");
        target.mTvWithdrawalsTime = finder.castView(view, R.id.tv_withdrawals_time, "field 'mTvWithdrawalsTime'");
        view = finder.findRequiredView(source, R.id.tv_withdrawals_stastu, "field 'mTvWithdrawalsStastu'");
        target.mTvWithdrawalsStastu = finder.castView(view, R.id.tv_withdrawals_stastu, "field 'mTvWithdrawalsStastu'");
        view = finder.findRequiredView(source, R.id.tv_withdrawals_call, "method 'onViewClicked'");
        // DebouncingOnClickListener drops repeat clicks that arrive before the first is handled,
        // so a quick double tap on the call view opens one dialog rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls each field that bind assigned, so the activity no longer refers to its views after
        // teardown. The order matches bind but does not matter here.
        target.mTitleNtb = null;
        target.mTvWithdrawalsMoney = null;
        target.mTvWithdrawalsMethod = null;
        target.mTvWithdrawalsNumber = null;
        target.mTvWithdrawalsOrdernum = null;
        target.mTvWithdrawalsTime = null;
        target.mTvWithdrawalsStastu = null;
    }
}
