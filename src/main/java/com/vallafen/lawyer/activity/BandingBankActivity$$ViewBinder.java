/*
 * Binds the activity's annotated view fields and its click handler to the inflated layout. bind
 * looks up each view by resource id in the source, casts it to the field's declared type and
 * stores it on the target. The three views that are also listed for onViewClicked each get a
 * debouncing listener that passes the clicked view to that one method. unbind is meant to follow
 * bind and only clears the field references.
 */
package com.vallafen.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;

public class BandingBankActivity$$ViewBinder<T extends com.vallafen.lawyer.activity.BandingBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup: after each findRequiredView it holds the view that the next
    // castView and, where present, setOnClickListener act on.
    View view;
    // A required lookup fails with the quoted description instead of yielding null, so every field
    // assigned below is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.edt_bank_user_name, "field 'mEdtBankUserName'");
    target.mEdtBankUserName = finder.castView(view, R.id.edt_bank_user_name, "field 'mEdtBankUserName'");
    view = finder.findRequiredView(source, R.id.edt_bank_name, "field 'mEdtBankName'");
    target.mEdtBankName = finder.castView(view, R.id.edt_bank_name, "field 'mEdtBankName'");
    view = finder.findRequiredView(source, R.id.edt_bank_number, "field 'mEdtBankNumber'");
    target.mEdtBankNumber = finder.castView(view, R.id.edt_bank_number, "field 'mEdtBankNumber'");
    view = finder.findRequiredView(source, R.id.edt_bank_phone, "field 'mEdtBankPhone'");
    target.mEdtBankPhone = finder.castView(view, R.id.edt_bank_phone, "field 'mEdtBankPhone'");
    view = finder.findRequiredView(source, R.id.ll_bank_phone, "field 'mLlBankPhone'");
    target.mLlBankPhone = finder.castView(view, R.id.ll_bank_phone, "field 'mLlBankPhone'");
    view = finder.findRequiredView(source, R.id.edt_bank_code_number, "field 'mEdtBankCodeNumber'");
    target.mEdtBankCodeNumber = finder.castView(view, R.id.edt_bank_code_number, "field 'mEdtBankCodeNumber'");
    // The description names both the field and the method because this one view backs mTvGetCode
    // and also routes clicks to onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'");
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled on the main thread, so a quick double tap produces only one call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view
        ) {
          // All three listeners share one target method, which tells them apart by view.getId().
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_code_number, "field 'mLlCodeNumber'");
    target.mLlCodeNumber = finder.castView(view, R.id.ll_code_number, "field 'mLlCodeNumber'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'mTvIntro'");
    target.mTvIntro = finder.castView(view, R.id.tv_intro, "field 'mTvIntro'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bank_office_name, "field 'mTvBankOfficeName' and method 'onViewClicked'");
    target.mTvBankOfficeName = finder.castView(view, R.id.tv_bank_office_name, "field 'mTvBankOfficeName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View view
        ) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.second_tv, "field 'mSecondTv'");
    target.mSecondTv = finder.castView(view, R.id.second_tv, "field 'mSecondTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views; the listeners set in bind
    // stay attached to the views themselves.
    target.mTitleNtb = null;
    target.mEdtBankUserName = null;
    target.mEdtBankName = null;
    target.mEdtBankNumber = null;
    target.mEdtBankPhone = null;
    target.mLlBankPhone = null;
    target.mEdtBankCodeNumber = null;
    target.mTvGetCode = null;
    target.mLlCodeNumber = null;
    target.mTvIntro = null;
    target.mBtnSubmit = null;
    target.mTvBankOfficeName = null;
    target.mSecondTv = null;
  }
}
