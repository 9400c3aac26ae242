/*
 * Fills GuideActivity's five bound fields from the layout: the pager, the dot row, the enter
 * button, the agreement row and its link text. Each lookup fails with the quoted field name if the
 * id is absent. No listeners are attached here, because GuideActivity sets its own in initView and
 * initData. unbind nulls the same five fields.
 */
package com.vallafen.lawyer.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_viewpager, "field 'mGuideViewpager'");
    target.mGuideViewpager = finder.castView(view, R.id.guide_viewpager, "field 'mGuideViewpager'");
    view = finder.findRequiredView(source, R.id.guide_dots_ll, "field 'mGuideDotsLl'");
    target.mGuideDotsLl = finder.castView(view, R.id.guide_dots_ll, "field 'mGuideDotsLl'");
    view = finder.findRequiredView(source, R.id.enter_main_activity_ibtn, "field 'mEnterMainActivityIbtn'");
    target.mEnterMainActivityIbtn = finder.castView(view, R.id.enter_main_activity_ibtn, "field 'mEnterMainActivityIbtn'");
    view = finder.findRequiredView(source, R.id.protocol_ll, "field 'mProtocolLl'");
    target.mProtocolLl = finder.castView(view, R.id.protocol_ll, "field 'mProtocolLl'");
    view = finder.findRequiredView(source, R.id.protocol_tv, "field 'mProtocolTv'");
    target.mProtocolTv = finder.castView(view, R.id.protocol_tv, "field 'mProtocolTv'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views after they are unbound.
    target.mGuideViewpager = null;
    target.mGuideDotsLl = null;
    target.mEnterMainActivityIbtn = null;
    target.mProtocolLl = null;
    target.mProtocolTv = null;
  }
}
