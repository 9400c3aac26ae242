/*
 * Generated ButterKnife binder for BankCardNextActivity. bind looks up three required views by id
 * and casts them into the activity's fields. It also puts a debounced click listener on the
 * withdraw button, which forwards to the activity's onClick. unbind clears the three fields again.
 */
package com.vallafen.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;

public class BankCardNextActivity$$ViewBinder<T extends com.vallafen.lawyer.activity.BankCardNextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when source lacks the id, so the layout
    // must contain every id bound here.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.withdraw_et, "field 'mWithdrawEt'");
    target.mWithdrawEt = finder.castView(view, R.id.withdraw_et, "field 'mWithdrawEt'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'mPasswordEt'");
    target.mPasswordEt = finder.castView(view, R.id.password_et, "field 'mPasswordEt'");
    view = finder.findRequiredView(source, R.id.get_money_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener set in bind stays on its view.
    target.mTitleNtb = null;
    target.mWithdrawEt = null;
    target.mPasswordEt = null;
  }
}
