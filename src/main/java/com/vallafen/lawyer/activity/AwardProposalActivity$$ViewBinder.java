/*
 * Connects AwardProposalActivity's four view fields to the views in its layout and releases them
 * again. bind looks up each id in the source, failing if that view is absent, and casts it to the
 * field's type. unbind nulls the same four fields so the activity stops holding the views.
 */
package com.vallafen.lawyer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class AwardProposalActivity$$ViewBinder<T extends AwardProposalActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string is used only in the error raised when an id is missing or the cast
   * fails, naming the field concerned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_advice, "field 'mFeedbackAdvice'");
    target.mFeedbackAdvice = finder.castView(view, R.id.feedback_advice, "field 'mFeedbackAdvice'");
    view = finder.findRequiredView(source, R.id.feedback_contact, "field 'mFeedbackContact'");
    target.mFeedbackContact = finder.castView(view, R.id.feedback_contact, "field 'mFeedbackContact'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmitBtn'");
    target.mSubmitBtn = finder.castView(view, R.id.submit_btn, "field 'mSubmitBtn'");
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
  }

  @Override public void unbind(T target) {
    target.mFeedbackAdvice = null;
    target.mFeedbackContact = null;
    target.mSubmitBtn = null;
    target.mTitleNtb = null;
  }
}
