/*
 * Binds the wallet tip container of GetMoneyFragment: bind looks the view up by id in source and
 * stores it in mWalletTipLl, and unbind sets that field back to null.
 */
package com.vallafen.lawyer.fragment.wallet;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;

public class GetMoneyFragment$$ViewBinder<T extends GetMoneyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field in the error that ButterKnife raises when the
        // layout lacks this view.
        view = finder.findRequiredView(source, R.id.wallet_tip_ll, "field 'mWalletTipLl'");
        target.mWalletTipLl = finder.castView(view, R.id.wallet_tip_ll, "field 'mWalletTipLl'");
    }

    @Override
    public void unbind(T target) {
        target.mWalletTipLl = null;
    }
}
