/*
 * Binds LegalFeesActivity's pager, back arrow and fee toggle through ButterKnife. Each required id
 * is found and cast into its field, and unbind clears all three fields. No listeners are set here;
 * the activity attaches its own in initData.
 */
package com.vallafen.lawyer.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;

public class LegalFeesActivity$$ViewBinder<T extends com.vallafen.lawyer.activity.LegalFeesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_pager, "field 'mVpPager'");
    target.mVpPager = finder.castView(view, R.id.vp_pager, "field 'mVpPager'");
    view = finder.findRequiredView(source, R.id.left_iv, "field 'mLeftIv'");
    target.mLeftIv = finder.castView(view, R.id.left_iv, "field 'mLeftIv'");
    view = finder.findRequiredView(source, R.id.fee_tgbtn, "field 'mFeeTgbtn'");
    target.mFeeTgbtn = finder.castView(view, R.id.fee_tgbtn, "field 'mFeeTgbtn'");
  }

  @Override
  public void unbind(T target) {
    target.mVpPager = null;
    target.mLeftIv = null;
    target.mFeeTgbtn = null;
  }
}
