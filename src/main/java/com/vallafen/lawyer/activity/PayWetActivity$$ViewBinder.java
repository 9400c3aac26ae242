/*
 * Finds the pay button by id, casts it and assigns it to the activity on bind, then clears the
 * field on unbind.
 */
package com.vallafen.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;

public class PayWetActivity$$ViewBinder<T extends PayWetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay'");
    target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'");
  }

  @Override
  public void unbind(T target) {
    target.mBtnPay = null;
  }
}
