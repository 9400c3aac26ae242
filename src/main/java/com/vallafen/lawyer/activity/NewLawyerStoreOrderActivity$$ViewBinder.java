/*
 * Binds the views of NewLawyerStoreOrderActivity's layout to its fields and sends clicks on ten of
 * its LinearLayouts to the activity's onViewClicked. bind looks up each id in source through the
 * Finder, casts the view to the field's type and stores it on target. For each clickable layout it
 * attaches a debouncing listener right after storing the field. unbind later clears the same 23
 * fields. The quoted field strings passed to the Finder are used only to describe the failing
 * field when a lookup or cast fails.
 */
package com.vallafen.lawyer.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

/**
 * Works on any subclass of NewLawyerStoreOrderActivity, because T only needs to expose the
 * annotated fields and onViewClicked.
 */
public class NewLawyerStoreOrderActivity$$ViewBinder<T extends com.vallafen.lawyer.activity.NewLawyerStoreOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener has to be set before view is
    // reassigned to the next id, or it would land on the wrong view.
    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, so a
    // layout missing any id listed here makes bind fail at that field.
    view = finder.findRequiredView(source, R.id.top_tv_dianhuazixun, "field 'mTopTvDHZX'");
    // castView casts to the field's declared type; a layout element of another type raises an
    // exception that names the field.
    target.mTopTvDHZX = finder.castView(view, R.id.top_tv_dianhuazixun, "field 'mTopTvDHZX'");
    view = finder.findRequiredView(source, R.id.top_ll_dianhuazixun, "field 'mTopLLDHZX' and method 'onViewClicked'");
    target.mTopLLDHZX = finder.castView(view, R.id.top_ll_dianhuazixun, "field 'mTopLLDHZX'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances, so
    // after one click, further clicks on any debounced view are ignored until a posted re-enable
    // runs. Only then does doClick run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onViewClicked, which tells the sources apart by the
        // id of p0.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_tv_tuwenzixun, "field 'mTopTvTWZX'");
    target.mTopTvTWZX = finder.castView(view, R.id.top_tv_tuwenzixun, "field 'mTopTvTWZX'");
    view = finder.findRequiredView(source, R.id.top_ll_tuwenzixun, "field 'mTopLLTWZX' and method 'onViewClicked'");
    target.mTopLLTWZX = finder.castView(view, R.id.top_ll_tuwenzixun, "field 'mTopLLTWZX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_tv_lvshihanjian, "field 'mTopTvLSH'");
    target.mTopTvLSH = finder.castView(view, R.id.top_tv_lvshihanjian, "field 'mTopTvLSH'");
    view = finder.findRequiredView(source, R.id.top_ll_lvshihanjian, "field 'mTopLlLSH' and method 'onViewClicked'");
    target.mTopLlLSH = finder.castView(view, R.id.top_ll_lvshihanjian, "field 'mTopLlLSH'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_tv_daguansi, "field 'mTopTvDGS'");
    target.mTopTvDGS = finder.castView(view, R.id.top_tv_daguansi, "field 'mTopTvDGS'");
    view = finder.findRequiredView(source, R.id.top_ll_daguansi, "field 'mTopLlDGS' and method 'onViewClicked'");
    target.mTopLlDGS = finder.castView(view, R.id.top_ll_daguansi, "field 'mTopLlDGS'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three row containers ll_top, ll_middle and ll_bottom are bound without listeners,
    // because the activity only hides whole rows through them.
    view = finder.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
    target.mLlTop = finder.castView(view, R.id.ll_top, "field 'mLlTop'");
    view = finder.findRequiredView(source, R.id.middle_tv_mianfeizicun, "field 'mMiddleTvMFZX'");
    target.mMiddleTvMFZX = finder.castView(view, R.id.middle_tv_mianfeizicun, "field 'mMiddleTvMFZX'");
    view = finder.findRequiredView(source, R.id.middle_ll_mianfeizixun, "field 'mMiddleLlMFZX' and method 'onViewClicked'");
    target.mMiddleLlMFZX = finder.castView(view, R.id.middle_ll_mianfeizixun, "field 'mMiddleLlMFZX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.middle_tv_zhuanyezixun, "field 'mMiddleTvZYZX'");
    target.mMiddleTvZYZX = finder.castView(view, R.id.middle_tv_zhuanyezixun, "field 'mMiddleTvZYZX'");
    view = finder.findRequiredView(source, R.id.middle_ll_zhuanyezixun, "field 'mMiddleLlZYZX' and method 'onViewClicked'");
    target.mMiddleLlZYZX = finder.castView(view, R.id.middle_ll_zhuanyezixun, "field 'mMiddleLlZYZX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_middle, "field 'mLlMiddle'");
    target.mLlMiddle = finder.castView(view, R.id.ll_middle, "field 'mLlMiddle'");
    // This layout has no TextView partner bound, unlike the other clickable layouts, so it gets a
    // listener but no count text.
    view = finder.findRequiredView(source, R.id.bottom_ll_dianhuazixun, "field 'mBottomLlDHZX' and method 'onViewClicked'");
    target.mBottomLlDHZX = finder.castView(view, R.id.bottom_ll_dianhuazixun, "field 'mBottomLlDHZX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_tv_tuwenzixun, "field 'mBottomTvTWZX'");
    target.mBottomTvTWZX = finder.castView(view, R.id.bottom_tv_tuwenzixun, "field 'mBottomTvTWZX'");
    view = finder.findRequiredView(source, R.id.bottom_ll_tuwenzixun, "field 'mBottomLlTWZX' and method 'onViewClicked'");
    target.mBottomLlTWZX = finder.castView(view, R.id.bottom_ll_tuwenzixun, "field 'mBottomLlTWZX'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_tv_lvshihanjian, "field 'mBottomTvLSH'");
    target.mBottomTvLSH = finder.castView(view, R.id.bottom_tv_lvshihanjian, "field 'mBottomTvLSH'");
    view = finder.findRequiredView(source, R.id.bottom_ll_lvshihanjian, "field 'mBottomLlLSH' and method 'onViewClicked'");
    target.mBottomLlLSH = finder.castView(view, R.id.bottom_ll_lvshihanjian, "field 'mBottomLlLSH'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    // The title bar is bound as a plain field; its back button is wired by the activity, not here.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.bottom_tv_hetongfuwu, "field 'mBottomTvHetongfuwu'");
    target.mBottomTvHetongfuwu = finder.castView(view, R.id.bottom_tv_hetongfuwu, "field 'mBottomTvHetongfuwu'");
    view = finder.findRequiredView(source, R.id.bottom_ll_hetongfuwu, "field 'mBottomLlHetongfuwu' and method 'onViewClicked'");
    target.mBottomLlHetongfuwu = finder.castView(view, R.id.bottom_ll_hetongfuwu, "field 'mBottomLlHetongfuwu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Sets each field bound in bind back to null in the same order, so the activity no longer refers
   * to these views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mTopTvDHZX = null;
    target.mTopLLDHZX = null;
    target.mTopTvTWZX = null;
    target.mTopLLTWZX = null;
    target.mTopTvLSH = null;
    target.mTopLlLSH = null;
    target.mTopTvDGS = null;
    target.mTopLlDGS = null;
    target.mLlTop = null;
    target.mMiddleTvMFZX = null;
    target.mMiddleLlMFZX = null;
    target.mMiddleTvZYZX = null;
    target.mMiddleLlZYZX = null;
    target.mLlMiddle = null;
    target.mBottomLlDHZX = null;
    target.mBottomTvTWZX = null;
    target.mBottomLlTWZX = null;
    target.mBottomTvLSH = null;
    target.mBottomLlLSH = null;
    target.mLlBottom = null;
    target.mTitleNtb = null;
    target.mBottomTvHetongfuwu = null;
    target.mBottomLlHetongfuwu = null;
  }
}
