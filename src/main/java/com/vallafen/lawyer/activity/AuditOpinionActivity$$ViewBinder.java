/*
 * Puts AuditOpinionActivity's three view fields on the views with matching ids in source, and
 * gives the description_iv view a click listener that calls onViewClicked. unbind clears the
 * fields again.
 */
package com.vallafen.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;

public class AuditOpinionActivity$$ViewBinder<T extends AuditOpinionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a renamed id shows up when the screen opens.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.new_description_et, "field 'mNewDescriptionEt'");
    target.mNewDescriptionEt = finder.castView(view, R.id.new_description_et, "field 'mNewDescriptionEt'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridview'");
    target.mGridview = finder.castView(view, R.id.gridview, "field 'mGridview'");
    // This view is not kept in a field. It only gets the listener, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.description_iv, "method 'onViewClicked'");
    // DebouncingOnClickListener drops a second click that arrives right after one it has just
    // handled. This keeps rapid taps from starting speech input twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleNtb = null;
    target.mNewDescriptionEt = null;
    target.mGridview = null;
  }
}
