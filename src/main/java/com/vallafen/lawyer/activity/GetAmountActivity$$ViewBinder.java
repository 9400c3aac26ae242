/*
 * Binds GetAmountActivity's title bar and two description labels from its layout. It routes clicks
 * on the two row views to the activity's onClick, which switches on the clicked view's id.
 */
package com.vallafen.lawyer.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class GetAmountActivity$$ViewBinder<T extends GetAmountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.tv_pay_des, "field 'mTvPayDes'");
    target.mTvPayDes = finder.castView(view, R.id.tv_pay_des, "field 'mTvPayDes'");
    view = finder.findRequiredView(source, R.id.tv_bank_des, "field 'mTvBankDes'");
    target.mTvBankDes = finder.castView(view, R.id.tv_bank_des, "field 'mTvBankDes'");
    // DebouncingOnClickListener drops a repeat click that arrives in quick succession, so a double
    // tap does not start the binding flow twice.
    view = finder.findRequiredView(source, R.id.pay_number_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.bank_card_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mTitleNtb = null;
    target.mTvPayDes = null;
    target.mTvBankDes = null;
  }
}
