/*
 * Binds the required title_ntb view into the activity's mTitleNtb field on bind and clears it on
 * unbind. findRequiredView fails with the quoted field description when the view is absent.
 */
package com.vallafen.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class EngageLawsuitListActivity$$ViewBinder<T extends EngageLawsuitListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleNtb = null;
  }
}
