/*
 * Binds the company chooser's title bar and wave side bar from the layout into the activity's
 * fields, and findRequiredView throws if either id is missing. unbind nulls both fields, so the
 * activity stops referencing the views.
 */
package com.vallafen.lawyer.activity.letter;

import android.view.View;

import butterknife.ButterKnife;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class LogisticCompanyChooseActivity$$ViewBinder<T extends LogisticCompanyChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    // The explicit type argument makes castView return the field's own type.
    target.mTitleNtb = finder.<NormalTitleBar>castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.side_bar, "field 'mSideBar'");
    target.mSideBar = finder.<WaveSideBar>castView(view, R.id.side_bar, "field 'mSideBar'");
  }

  @Override
  public void unbind(final T target) {
    target.mTitleNtb = null;
    target.mSideBar = null;
  }
}
