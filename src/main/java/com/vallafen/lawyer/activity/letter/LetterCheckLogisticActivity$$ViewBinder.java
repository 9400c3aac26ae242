/*
 * Binds LetterCheckLogisticActivity's title bar field to the required title_ntb view, failing with
 * the quoted field description if it is absent, and nulls it on unbind.
 */
package com.vallafen.lawyer.activity.letter;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class LetterCheckLogisticActivity$$ViewBinder<T extends LetterCheckLogisticActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
        target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    }

    @Override
    public void unbind(T target) {
        target.mTitleNtb = null;
    }
}
