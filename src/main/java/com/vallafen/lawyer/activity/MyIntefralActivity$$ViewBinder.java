/*
 * Binds the tv_integral text view and the title_ntb title bar into MyIntefralActivity's fields,
 * and clears both on unbind.
 */
package com.vallafen.lawyer.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class MyIntefralActivity$$ViewBinder<T extends MyIntefralActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required; a missing id fails the bind.
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'mTvIntegral'");
    target.mTvIntegral = finder.castView(view, R.id.tv_integral, "field 'mTvIntegral'");
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views.
    target.mTvIntegral = null;
    target.mTitleNtb = null;
  }
}
