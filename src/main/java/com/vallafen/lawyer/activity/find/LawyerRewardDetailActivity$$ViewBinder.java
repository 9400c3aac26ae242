/*
 * Binds the title bar of LawyerRewardDetailActivity through ButterKnife. bind throws if
 * R.id.title_ntb is missing from the source or is not a NormalTitleBar. unbind sets the field back
 * to null.
 */
package com.vallafen.lawyer.activity.find;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class LawyerRewardDetailActivity$$ViewBinder<T extends com.vallafen.lawyer.activity.find.LawyerRewardDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleNtb = null;
  }
}
