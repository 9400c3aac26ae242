/*
 * Attaches BankCardActivity's ten view fields to their layout views and clears them again in
 * unbind. bind finds each required view by id, failing if it is absent, and casts it to the
 * field's type. The get-code text and the withdraw button also get a click listener that forwards
 * to the activity's onClick. Both clicks therefore reach one handler, which switches on the view
 * id.
 */
package com.vallafen.lawyer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.ClearEditText;
import com.vallafen.lawyer.view.NormalTitleBar;

public class BankCardActivity$$ViewBinder<T extends BankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.bank_number_et, "field 'mBankNumberEt'");
    target.mBankNumberEt = finder.castView(view, R.id.bank_number_et, "field 'mBankNumberEt'");
    view = finder.findRequiredView(source, R.id.bank_name_et, "field 'mBankNameEt'");
    target.mBankNameEt = finder.castView(view, R.id.bank_name_et, "field 'mBankNameEt'");
    view = finder.findRequiredView(source, R.id.real_name_et, "field 'mRealNameEt'");
    target.mRealNameEt = finder.castView(view, R.id.real_name_et, "field 'mRealNameEt'");
    view = finder.findRequiredView(source, R.id.sp_province, "field 'mSpProvince'");
    target.mSpProvince = finder.castView(view, R.id.sp_province, "field 'mSpProvince'");
    view = finder.findRequiredView(source, R.id.sp_city, "field 'mSpCity'");
    target.mSpCity = finder.castView(view, R.id.sp_city, "field 'mSpCity'");
    view = finder.findRequiredView(source, R.id.code_et, "field 'mCodeEt'");
    target.mCodeEt = finder.castView(view, R.id.code_et, "field 'mCodeEt'");
    // The description names both the field and the method because this one view backs both of
    // them.
    view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap does not send two code requests or two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.second_tv, "field 'mSecondTv'");
    target.mSecondTv = finder.castView(view, R.id.second_tv, "field 'mSecondTv'");
    view = finder.findRequiredView(source, R.id.withdraw_btn, "field 'mWithdrawBtn' and method 'onClick'");
    target.mWithdrawBtn = finder.castView(view, R.id.withdraw_btn, "field 'mWithdrawBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are released. The click listeners stay on the two views and keep a reference
   * to the target for as long as those views exist.
   */
  @Override public void unbind(T target) {
    target.mTitleNtb = null;
    target.mBankNumberEt = null;
    target.mBankNameEt = null;
    target.mRealNameEt = null;
    target.mSpProvince = null;
    target.mSpCity = null;
    target.mCodeEt = null;
    target.mTvGetCode = null;
    target.mSecondTv = null;
    target.mWithdrawBtn = null;
  }
}
