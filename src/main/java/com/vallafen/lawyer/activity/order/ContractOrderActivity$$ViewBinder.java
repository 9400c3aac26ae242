/*
 * Looks up the view with id title_ntb and assigns it to the activity's mTitleNtb field;
 * findRequiredView fails the bind if the view is absent. unbind clears the field again.
 */
package com.vallafen.lawyer.activity.order;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class ContractOrderActivity$$ViewBinder<T extends com.vallafen.lawyer.activity.order.ContractOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleNtb = null;
  }
}
