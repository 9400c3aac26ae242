/*
 * Binds StoreOrderActivity's mLeftIv to the left_iv image view on bind and clears the reference on
 * unbind.
 */
package com.vallafen.lawyer.activity.order;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;

//功  能：绑定butterknife


public class StoreOrderActivity$$ViewBinder<T extends StoreOrderActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name labels the error raised if left_iv is missing or cannot be cast.
        view = finder.findRequiredView(source, R.id.left_iv, "field \'mLeftIv\'");
        target.mLeftIv = finder.castView(view, R.id.left_iv, "field \'mLeftIv\'");
    }

    @Override
    public void unbind(T target) {
        target.mLeftIv = null;
    }
}
