/*
 * Connects a fee-calculation fragment to its inflated layout by finding each required view by
 * resource id, casting it to the type of the matching field and storing it on the target. Eight of
 * those views also get click listeners, and every listener forwards the clicked view to the
 * target's single onClick method. bind must run after the layout exists, and the fields can be
 * read only after it. unbind clears the 22 view fields but leaves the listeners on the views.
 */
package com.vallafen.lawyer.fragment.fee;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;

/**
 * The type parameter lets the binder be used for LegalFeesFragment or any subclass, writing to its
 * fields without reflection.
 */
public class LegalFeesFragment$$ViewBinder<T extends LegalFeesFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the object the finder searches for views; the target is whose fields are filled.
   * Lookups run in a fixed order, so the first missing or wrongly typed view stops binding and
   * leaves any later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted
    // description names the field in the error message.
    view = finder.findRequiredView(source, R.id.tv_case_type2, "field 'mTvCaseType2'");
    // castView converts the found view to the field's declared type and fails with the same
    // description if the layout holds a different widget type.
    target.mTvCaseType2 = finder.castView(view, R.id.tv_case_type2, "field 'mTvCaseType2'");
    view = finder.findRequiredView(source, R.id.tv_case_type3, "field 'mTvCaseType3'");
    target.mTvCaseType3 = finder.castView(view, R.id.tv_case_type3, "field 'mTvCaseType3'");
    view = finder.findRequiredView(source, R.id.attitude_tgbtn, "field 'mAttitudeTgbtn'");
    target.mAttitudeTgbtn = finder.castView(view, R.id.attitude_tgbtn, "field 'mAttitudeTgbtn'");
    view = finder.findRequiredView(source, R.id.case_type3_ll, "field 'mCaseType3Ll'");
    target.mCaseType3Ll = finder.castView(view, R.id.case_type3_ll, "field 'mCaseType3Ll'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    view = finder.findRequiredView(source, R.id.case_type4_ll, "field 'mCaseType4Ll'");
    target.mCaseType4Ll = finder.castView(view, R.id.case_type4_ll, "field 'mCaseType4Ll'");
    // The description names both the field and onClick, because one missing view would break both
    // bindings.
    view = finder.findRequiredView(source, R.id.btn_calculator, "field 'mBtnCalculator' and method 'onClick'");
    target.mBtnCalculator = finder.castView(view, R.id.btn_calculator, "field 'mBtnCalculator'");
    // The listener must be attached now, before the next lookup reuses the shared view variable.
    // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the one shared handler can tell which of the eight
        // sources fired.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_case_type5, "field 'mTvCaseType5'");
    target.mTvCaseType5 = finder.castView(view, R.id.tv_case_type5, "field 'mTvCaseType5'");
    view = finder.findRequiredView(source, R.id.tv_web, "field 'mTvWeb' and method 'onClick'");
    target.mTvWeb = finder.castView(view, R.id.tv_web, "field 'mTvWeb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_money1, "field 'mTvMoney1'");
    target.mTvMoney1 = finder.castView(view, R.id.tv_money1, "field 'mTvMoney1'");
    view = finder.findRequiredView(source, R.id.tv_money2, "field 'mTvMoney2'");
    target.mTvMoney2 = finder.castView(view, R.id.tv_money2, "field 'mTvMoney2'");
    view = finder.findRequiredView(source, R.id.tv_money3, "field 'mTvMoney3'");
    target.mTvMoney3 = finder.castView(view, R.id.tv_money3, "field 'mTvMoney3'");
    view = finder.findRequiredView(source, R.id.tv_money4, "field 'mTvMoney4'");
    target.mTvMoney4 = finder.castView(view, R.id.tv_money4, "field 'mTvMoney4'");
    view = finder.findRequiredView(source, R.id.case_type5_ll, "field 'mCaseType5Ll' and method 'onClick'");
    target.mCaseType5Ll = finder.castView(view, R.id.case_type5_ll, "field 'mCaseType5Ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_case_type6, "field 'mTvCaseType6'");
    target.mTvCaseType6 = finder.castView(view, R.id.tv_case_type6, "field 'mTvCaseType6'");
    view = finder.findRequiredView(source, R.id.case_type6_ll, "field 'mCaseType6Ll' and method 'onClick'");
    target.mCaseType6Ll = finder.castView(view, R.id.case_type6_ll, "field 'mCaseType6Ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_case_type7, "field 'mTvCaseType7'");
    target.mTvCaseType7 = finder.castView(view, R.id.tv_case_type7, "field 'mTvCaseType7'");
    view = finder.findRequiredView(source, R.id.case_type7_ll, "field 'mCaseType7Ll' and method 'onClick'");
    target.mCaseType7Ll = finder.castView(view, R.id.case_type7_ll, "field 'mCaseType7Ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_case_type8, "field 'mTvCaseType8'");
    target.mTvCaseType8 = finder.castView(view, R.id.tv_case_type8, "field 'mTvCaseType8'");
    view = finder.findRequiredView(source, R.id.case_type8_ll, "field 'mCaseType8Ll' and method 'onClick'");
    target.mCaseType8Ll = finder.castView(view, R.id.case_type8_ll, "field 'mCaseType8Ll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_hour, "field 'mEtHour'");
    target.mEtHour = finder.castView(view, R.id.et_hour, "field 'mEtHour'");
    view = finder.findRequiredView(source, R.id.case_type9_ll, "field 'mCaseType9Ll'");
    target.mCaseType9Ll = finder.castView(view, R.id.case_type9_ll, "field 'mCaseType9Ll'");
    // This view gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.case_type1_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like case_type1_ll, this view is required only so its clicks reach onClick.
    view = finder.findRequiredView(source, R.id.case_type2_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Setting each field to null drops the fragment's references to views that may outlive their
   * layout. Calling bind again after this would refill them.
   */
  @Override public void unbind(T target) {
    // The fields are cleared in the same order bind assigned them, which makes it easy to check
    // that the two lists match.
    target.mTvCaseType2 = null;
    target.mTvCaseType3 = null;
    target.mAttitudeTgbtn = null;
    target.mCaseType3Ll = null;
    target.mEtMoney = null;
    target.mCaseType4Ll = null;
    target.mBtnCalculator = null;
    target.mTvCaseType5 = null;
    target.mTvWeb = null;
    target.mTvMoney1 = null;
    target.mTvMoney2 = null;
    target.mTvMoney3 = null;
    target.mTvMoney4 = null;
    target.mCaseType5Ll = null;
    target.mTvCaseType6 = null;
    target.mCaseType6Ll = null;
    target.mTvCaseType7 = null;
    target.mCaseType7Ll = null;
    target.mTvCaseType8 = null;
    target.mCaseType8Ll = null;
    target.mEtHour = null;
    target.mCaseType9Ll = null;
  }
}
