/*
 * Wires the quotation screen's views to LawyerQuotationActivity. bind fetches eleven required
 * views by id and casts each to its field type, failing with the quoted field name if one is
 * missing. It then hooks a click on description_iv to onViewClicked, and unbind reverses only the
 * field assignments.
 */
package com.vallafen.lawyer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class LawyerQuotationActivity$$ViewBinder<T extends LawyerQuotationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'mTvOrderId'");
    target.mTvOrderId = finder.castView(view, R.id.tv_order_id, "field 'mTvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'mTvOrderPrice'");
    target.mTvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'mTvOrderPrice'");
    view = finder.findRequiredView(source, R.id.edt_price, "field 'mEdtPrice'");
    target.mEdtPrice = finder.castView(view, R.id.edt_price, "field 'mEdtPrice'");
    view = finder.findRequiredView(source, R.id.edt_description, "field 'mEdtDescription'");
    target.mEdtDescription = finder.castView(view, R.id.edt_description, "field 'mEdtDescription'");
    view = finder.findRequiredView(source, R.id.description_num_tv, "field 'mDescriptionNumTv'");
    target.mDescriptionNumTv = finder.castView(view, R.id.description_num_tv, "field 'mDescriptionNumTv'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
    target.mLlTop = finder.castView(view, R.id.ll_top, "field 'mLlTop'");
    view = finder.findRequiredView(source, R.id.ll_mine, "field 'mLlMine'");
    target.mLlMine = finder.castView(view, R.id.ll_mine, "field 'mLlMine'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'mTvIntro'");
    target.mTvIntro = finder.castView(view, R.id.tv_intro, "field 'mTvIntro'");
    // description_iv has no field of its own. It is looked up only to receive the click listener,
    // and the method name in the message identifies it if the view is missing.
    view = finder.findRequiredView(source, R.id.description_iv, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Nulls the same eleven fields that bind set; the click listener on description_iv is left on
   * that view.
   */
  @Override public void unbind(T target) {
    target.mTitleNtb = null;
    target.mTvOrderId = null;
    target.mTvOrderPrice = null;
    target.mEdtPrice = null;
    target.mEdtDescription = null;
    target.mDescriptionNumTv = null;
    target.mLlTop = null;
    target.mLlMine = null;
    target.mTvMoney = null;
    target.mTvTime = null;
    target.mTvIntro = null;
  }
}
