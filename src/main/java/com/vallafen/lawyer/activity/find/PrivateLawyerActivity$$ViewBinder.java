/*
 * Binds the three views of the private-lawyer terms screen onto the activity's fields, and clears
 * them again; bind has to run before those fields are used.
 */
package com.vallafen.lawyer.activity.find;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class PrivateLawyerActivity$$ViewBinder<T extends PrivateLawyerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the layout has no view with this
    // id, so a wrong id shows up at bind time.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.tv_two, "field 'mTvTwo'");
    target.mTvTwo = finder.castView(view, R.id.tv_two, "field 'mTvTwo'");
    view = finder.findRequiredView(source, R.id.tv_three, "field 'mTvThree'");
    target.mTvThree = finder.castView(view, R.id.tv_three, "field 'mTvThree'");
  }

  @Override
  public void unbind(T target) {
    // Setting the fields to null stops the target from holding views after unbind.
    target.mTitleNtb = null;
    target.mTvTwo = null;
    target.mTvThree = null;
  }
}
