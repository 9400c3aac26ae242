/*
 * Looks up four views in the activity's layout by id, casts each one to its field's type and
 * assigns it to the activity, then sets all four fields back to null on unbind. A missing required
 * id makes binding fail instead of leaving a field null.
 */
package com.vallafen.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;

public class OrderComplainActivity$$ViewBinder<T extends OrderComplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_advice, "field 'mFeedbackAdvice'");
    target.mFeedbackAdvice = finder.castView(view, R.id.feedback_advice, "field 'mFeedbackAdvice'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridview'");
    target.mGridview = finder.castView(view, R.id.gridview, "field 'mGridview'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
  }

  @Override
  public void unbind(T target) {
    target.mFeedbackAdvice = null;
    target.mGridview = null;
    target.mSubmitBtn = null;
    target.mTitleNtb = null;
  }
}
