/*
 * Binds MyWalletActivity's views: bind looks up the balance text view, the two buttons and the
 * title bar by id, casts each to its field's type and stores it on the target, and unbind sets all
 * four fields back to null.
 */
package com.vallafen.lawyer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field uses the same find-then-cast pair, and the description string names the field
    // when a required view is missing.
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.get_money_btn, "field 'mGetMoneyBtn'");
    target.mGetMoneyBtn = finder.castView(view, R.id.get_money_btn, "field 'mGetMoneyBtn'");
    view = finder.findRequiredView(source, R.id.check_list_btn, "field 'mCheckListBtn'");
    target.mCheckListBtn = finder.castView(view, R.id.check_list_btn, "field 'mCheckListBtn'");
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views after unbinding.
    target.mTvMoney = null;
    target.mGetMoneyBtn = null;
    target.mCheckListBtn = null;
    target.mTitleNtb = null;
  }
}
