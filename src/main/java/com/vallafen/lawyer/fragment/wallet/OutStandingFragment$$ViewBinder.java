/*
 * Binds the amount and tip TextViews that OutStandingFragment reads from the shared wallet tip
 * layout. bind finds each required view by id in source and casts it into the target's field, and
 * unbind sets both fields back to null.
 */
package com.vallafen.lawyer.fragment.wallet;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;

public class OutStandingFragment$$ViewBinder<T extends OutStandingFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error that ButterKnife raises if the view
        // is missing.
        view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
        target.mPriceTv = finder.castView(view, R.id.price_tv, "field 'mPriceTv'");
        view = finder.findRequiredView(source, R.id.tv_wallet_tip, "field 'mTvWalletTip'");
        target.mTvWalletTip = finder.castView(view, R.id.tv_wallet_tip, "field 'mTvWalletTip'");
    }

    @Override
    public void unbind(T target) {
        // After unbinding, both fields are null until bind runs again.
        target.mPriceTv = null;
        target.mTvWalletTip = null;
    }
}
