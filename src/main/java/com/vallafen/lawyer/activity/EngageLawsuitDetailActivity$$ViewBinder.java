/*
 * Binds the detail screen's fifteen views into the activity's fields on bind and routes clicks on
 * two of them to its onViewClicked. Unbind clears every field it set so the activity stops
 * referencing the views.
 */
package com.vallafen.lawyer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class EngageLawsuitDetailActivity$$ViewBinder<T extends EngageLawsuitDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView call fails with the quoted field description if that id is absent from
    // the layout, so every id here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'mPhoneTv'");
    target.mPhoneTv = finder.castView(view, R.id.phone_tv, "field 'mPhoneTv'");
    view = finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv'");
    target.mLocationTv = finder.castView(view, R.id.location_tv, "field 'mLocationTv'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'mMoneyTv'");
    target.mMoneyTv = finder.castView(view, R.id.money_tv, "field 'mMoneyTv'");
    view = finder.findRequiredView(source, R.id.description_tv, "field 'mDescriptionTv'");
    target.mDescriptionTv = finder.castView(view, R.id.description_tv, "field 'mDescriptionTv'");
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.iv_start1, "field 'mIvStart1'");
    target.mIvStart1 = finder.castView(view, R.id.iv_start1, "field 'mIvStart1'");
    view = finder.findRequiredView(source, R.id.iv_start2, "field 'mIvStart2'");
    target.mIvStart2 = finder.castView(view, R.id.iv_start2, "field 'mIvStart2'");
    view = finder.findRequiredView(source, R.id.iv_start3, "field 'mIvStart3'");
    target.mIvStart3 = finder.castView(view, R.id.iv_start3, "field 'mIvStart3'");
    view = finder.findRequiredView(source, R.id.iv_start4, "field 'mIvStart4'");
    target.mIvStart4 = finder.castView(view, R.id.iv_start4, "field 'mIvStart4'");
    view = finder.findRequiredView(source, R.id.iv_start5, "field 'mIvStart5'");
    target.mIvStart5 = finder.castView(view, R.id.iv_start5, "field 'mIvStart5'");
    view = finder.findRequiredView(source, R.id.etd_evaluate, "field 'mEtdEvaluate'");
    target.mEtdEvaluate = finder.castView(view, R.id.etd_evaluate, "field 'mEtdEvaluate'");
    view = finder.findRequiredView(source, R.id.ll_evaluate, "field 'mLlEvaluate'");
    target.mLlEvaluate = finder.castView(view, R.id.ll_evaluate, "field 'mLlEvaluate'");
    // The view with id tv_call_user_phone is stored in mTvEvaluate; field names and ids do not
    // match one to one, so change them in pairs.
    view = finder.findRequiredView(source, R.id.tv_call_user_phone, "field 'mTvEvaluate' and method 'onViewClicked'");
    target.mTvEvaluate = finder.castView(view, R.id.tv_call_user_phone, "field 'mTvEvaluate'");
    // ButterKnife's debouncing listener drops further clicks until the main thread has run once
    // after the first, which limits double taps that would otherwise open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id tv_finish_order is stored in mTvCall; both click listeners call the same
    // onViewClicked, which tells the buttons apart by view id.
    view = finder.findRequiredView(source, R.id.tv_finish_order, "field 'mTvCall' and method 'onViewClicked'");
    target.mTvCall = finder.castView(view, R.id.tv_finish_order, "field 'mTvCall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to their views.
    target.mNameTv = null;
    target.mPhoneTv = null;
    target.mLocationTv = null;
    target.mMoneyTv = null;
    target.mDescriptionTv = null;
    target.mTitleNtb = null;
    target.mIvStart1 = null;
    target.mIvStart2 = null;
    target.mIvStart3 = null;
    target.mIvStart4 = null;
    target.mIvStart5 = null;
    target.mEtdEvaluate = null;
    target.mLlEvaluate = null;
    target.mTvEvaluate = null;
    target.mTvCall = null;
  }
}
