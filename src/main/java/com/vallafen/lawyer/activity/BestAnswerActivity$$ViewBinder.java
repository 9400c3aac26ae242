/*
 * Generated ButterKnife binder for BestAnswerActivity. bind resolves eight required views into the
 * activity's fields. It attaches debounced listeners to three more views, and all of them forward
 * to the single onViewClicked method, which tells them apart by view id. unbind nulls the same
 * eight fields.
 */
package com.vallafen.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;

public class BestAnswerActivity$$ViewBinder<T extends com.vallafen.lawyer.activity.BestAnswerActivity> implements
		ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its description string when the layout lacks that id, so every id
    // listed here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.description_et, "field 'mDescriptionEt'");
    target.mDescriptionEt = finder.castView(view, R.id.description_et, "field 'mDescriptionEt'");
    view = finder.findRequiredView(source, R.id.description_number_tv, "field 'mDescriptionNumberTv'");
    target.mDescriptionNumberTv = finder.castView(view, R.id.description_number_tv, "field 'mDescriptionNumberTv'");
    view = finder.findRequiredView(source, R.id.attitude_et, "field 'mAttitudeEt'");
    target.mAttitudeEt = finder.castView(view, R.id.attitude_et, "field 'mAttitudeEt'");
    view = finder.findRequiredView(source, R.id.attitude_number_tv, "field 'mAttitudeNumberTv'");
    target.mAttitudeNumberTv = finder.castView(view, R.id.attitude_number_tv, "field 'mAttitudeNumberTv'");
    view = finder.findRequiredView(source, R.id.purpose_et, "field 'mPurposeEt'");
    target.mPurposeEt = finder.castView(view, R.id.purpose_et, "field 'mPurposeEt'");
    view = finder.findRequiredView(source, R.id.purpose_number_tv, "field 'mPurposeNumberTv'");
    target.mPurposeNumberTv = finder.castView(view, R.id.purpose_number_tv, "field 'mPurposeNumberTv'");
    // mCommitBtn is only bound as a field; no click listener is attached to it here.
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'mCommitBtn'");
    target.mCommitBtn = finder.castView(view, R.id.commit_btn, "field 'mCommitBtn'");
    // The three clickable icon views are not stored in fields, so unbind has nothing to clear for
    // them; each view simply keeps its listener.
    view = finder.findRequiredView(source, R.id.description_number_iv, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores clicks that follow too closely after a previous one, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.attitude_number_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.purpose_number_iv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleNtb = null;
    target.mDescriptionEt = null;
    target.mDescriptionNumberTv = null;
    target.mAttitudeEt = null;
    target.mAttitudeNumberTv = null;
    target.mPurposeEt = null;
    target.mPurposeNumberTv = null;
    target.mCommitBtn = null;
  }
}
