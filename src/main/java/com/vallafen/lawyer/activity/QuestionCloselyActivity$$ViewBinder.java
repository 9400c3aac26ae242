/*
 * Looks up title_ntb in bind and stores it in QuestionCloselyActivity.mTitleNtb, failing when the
 * layout lacks that id, and clears the field again in unbind.
 */
package com.vallafen.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;

public class QuestionCloselyActivity$$ViewBinder<T extends com.vallafen.lawyer.activity.QuestionCloselyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
  }

  @Override public void unbind(T target) {
    target.mTitleNtb = null;
  }
}
