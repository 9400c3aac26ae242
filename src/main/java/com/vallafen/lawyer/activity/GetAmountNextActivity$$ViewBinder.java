/*
 * Connects GetAmountNextActivity's bound fields to views in its inflated layout and routes the
 * withdraw button's clicks back to the activity. bind looks up each id, casts the view into the
 * matching field and attaches a debounced click listener. unbind clears the same three fields so
 * the activity stops holding the views.
 */
package com.vallafen.lawyer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class GetAmountNextActivity$$ViewBinder<T extends com.vallafen.lawyer.activity.GetAmountNextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is only used in the error raised when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.circleEt, "field 'mCircleEt'");
    target.mCircleEt = finder.castView(view, R.id.circleEt, "field 'mCircleEt'");
    view = finder.findRequiredView(source, R.id.get_money_btn, "field 'mGetMoneyBtn' and method 'onClick'");
    target.mGetMoneyBtn = finder.castView(view, R.id.get_money_btn, "field 'mGetMoneyBtn'");
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call onClick
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleNtb = null;
    target.mCircleEt = null;
    target.mGetMoneyBtn = null;
  }
}
