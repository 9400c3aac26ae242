/*
 * Copies the three views of the certification result layout into the activity's fields and clears
 * them again. bind must run after the layout is set, because each id is looked up in source and
 * findRequiredView fails when one is absent; castView then converts the view to the field's
 * declared type.
 */
package com.vallafen.lawyer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class LawyerCertificationResultActivity$$ViewBinder<T extends LawyerCertificationResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.tv_go_home, "field 'mTvGoHome'");
    target.mTvGoHome = finder.castView(view, R.id.tv_go_home, "field 'mTvGoHome'");
    view = finder.findRequiredView(source, R.id.iv_gender, "field 'mIvGender'");
    target.mIvGender = finder.castView(view, R.id.iv_gender, "field 'mIvGender'");
  }

  @Override public void unbind(T target) {
    target.mTitleNtb = null;
    target.mTvGoHome = null;
    target.mIvGender = null;
  }
}
