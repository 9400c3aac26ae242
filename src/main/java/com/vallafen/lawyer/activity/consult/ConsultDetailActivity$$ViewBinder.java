/*
 * Binds six view fields of a ConsultDetailActivity to views found by id in a source object, and
 * releases them again. bind does one required lookup per id through the finder, then casts the
 * view and stores it in the target. The quoted field name is what the finder reports if a lookup
 * or cast fails. unbind nulls the same six fields, so the target stops holding the views.
 */
package com.vallafen.lawyer.activity.consult;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class ConsultDetailActivity$$ViewBinder<T extends com.vallafen.lawyer.activity.consult.ConsultDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One temporary reused for every lookup; each view is stored in its field before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.description_number_tv, "field 'mDescriptionNumberTv'");
    target.mDescriptionNumberTv = finder.castView(view, R.id.description_number_tv, "field 'mDescriptionNumberTv'");
    view = finder.findRequiredView(source, R.id.et_send_answer, "field 'mEtSendAnswer'");
    target.mEtSendAnswer = finder.castView(view, R.id.et_send_answer, "field 'mEtSendAnswer'");
    view = finder.findRequiredView(source, R.id.tv_send_answer, "field 'mTvSendAnswer'");
    target.mTvSendAnswer = finder.castView(view, R.id.tv_send_answer, "field 'mTvSendAnswer'");
    view = finder.findRequiredView(source, R.id.ll_edit_answer, "field 'mLlEditAnswer'");
    target.mLlEditAnswer = finder.castView(view, R.id.ll_edit_answer, "field 'mLlEditAnswer'");
    view = finder.findRequiredView(source, R.id.ll_edit_question, "field 'mLlEditQuestion'");
    target.mLlEditQuestion = finder.castView(view, R.id.ll_edit_question, "field 'mLlEditQuestion'");
  }

  @Override
  public void unbind(T target) {
    // Must clear exactly the fields that bind assigns; a field bound but never cleared keeps its
    // view alive after unbind.
    target.mTitleNtb = null;
    target.mDescriptionNumberTv = null;
    target.mEtSendAnswer = null;
    target.mTvSendAnswer = null;
    target.mLlEditAnswer = null;
    target.mLlEditQuestion = null;
  }
}
