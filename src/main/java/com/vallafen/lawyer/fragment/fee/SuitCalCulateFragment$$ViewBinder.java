/*
 * Wires the fee calculator fragment's views and clicks. bind looks up each required view by id in
 * source and casts it into the matching field on target. It gives three views debouncing click
 * listeners that all forward to the target's single onClick, which switches on the view id. unbind
 * clears the same ten fields so the target no longer refers to the views.
 */
package com.vallafen.lawyer.fragment.fee;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;

public class SuitCalCulateFragment$$ViewBinder<T extends SuitCalCulateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reused local holds each looked-up view until it is cast into a field or given a
    // listener.
    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field in that error message.
    view = finder.findRequiredView(source, R.id.tv_case_type2, "field 'mTvCaseType2'");
    target.mTvCaseType2 = finder.castView(view, R.id.tv_case_type2, "field 'mTvCaseType2'");
    view = finder.findRequiredView(source, R.id.attitude_tgbtn, "field 'mAttitudeTgbtn'");
    target.mAttitudeTgbtn = finder.castView(view, R.id.attitude_tgbtn, "field 'mAttitudeTgbtn'");
    view = finder.findRequiredView(source, R.id.case_type3_ll, "field 'mCaseType3Ll'");
    target.mCaseType3Ll = finder.castView(view, R.id.case_type3_ll, "field 'mCaseType3Ll'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    view = finder.findRequiredView(source, R.id.case_type4_ll, "field 'mCaseType4Ll'");
    target.mCaseType4Ll = finder.castView(view, R.id.case_type4_ll, "field 'mCaseType4Ll'");
    view = finder.findRequiredView(source, R.id.tv_case_type5, "field 'mTvCaseType5'");
    target.mTvCaseType5 = finder.castView(view, R.id.tv_case_type5, "field 'mTvCaseType5'");
    // This view both fills a field and gets a listener, so its description names both roles.
    view = finder.findRequiredView(source, R.id.case_type5_ll, "field 'mCaseType5Ll' and method 'onClick'");
    target.mCaseType5Ll = finder.castView(view, R.id.case_type5_ll, "field 'mCaseType5Ll'");
    // DebouncingOnClickListener ignores clicks that come too close together, so a quick double tap
    // does not open two dialogs or send two requests.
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
    // case_type2_ll and btn_calculator only get listeners and no field, which is why unbind does
    // not touch them.
    view = finder.findRequiredView(source, R.id.case_type2_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_calculator, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the click listeners stay attached to the views.
    target.mTvCaseType2 = null;
    target.mAttitudeTgbtn = null;
    target.mCaseType3Ll = null;
    target.mEtMoney = null;
    target.mCaseType4Ll = null;
    target.mTvCaseType5 = null;
    target.mCaseType5Ll = null;
    target.mTvMoney1 = null;
    target.mTvMoney2 = null;
    target.mTvMoney3 = null;
  }
}
