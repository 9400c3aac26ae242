/*
 * Binds the title bar of the phone consultation order list to its field on bind, and sets that
 * field back to null on unbind so the view is not kept afterwards.
 */
package com.vallafen.lawyer.activity.find;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class StoreOrderPhoneDetailActivity$$ViewBinder<T extends StoreOrderPhoneDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleNtb = null;
  }
}
