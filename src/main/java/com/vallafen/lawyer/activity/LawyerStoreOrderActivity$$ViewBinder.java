/*
 * Wires LawyerStoreOrderActivity to its layout through ButterKnife. bind looks up each required
 * view in the source and casts it into one of the activity's seven title and badge fields. It then
 * attaches a debounced click listener to eight row containers, and every one of them forwards to
 * the activity's single onClick. unbind clears only the seven view fields. bind must run on an
 * inflated layout, because findRequiredView throws when an id is missing.
 */
package com.vallafen.lawyer.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

/**
 * T is bounded to the activity so the binder can write its package-private fields directly. The
 * description strings passed below appear only in the error text when a lookup or cast fails.
 */
public class LawyerStoreOrderActivity$$ViewBinder<T extends com.vallafen.lawyer.activity.LawyerStoreOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. Each result is either cast into a field or
    // used only to attach a listener.
    View view;
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    // castView checks the view's type against the field, so a layout where title_ntb is not a
    // NormalTitleBar fails here rather than at first use.
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.store_best_tv, "field 'mStoreBestTv'");
    target.mStoreBestTv = finder.castView(view, R.id.store_best_tv, "field 'mStoreBestTv'");
    view = finder.findRequiredView(source, R.id.store_letter_tv, "field 'mStoreLetterTv'");
    target.mStoreLetterTv = finder.castView(view, R.id.store_letter_tv, "field 'mStoreLetterTv'");
    view = finder.findRequiredView(source, R.id.store_verify_tv, "field 'mStoreVerifyTv'");
    target.mStoreVerifyTv = finder.castView(view, R.id.store_verify_tv, "field 'mStoreVerifyTv'");
    view = finder.findRequiredView(source, R.id.store_order_tv, "field 'mStoreOrderTv'");
    target.mStoreOrderTv = finder.castView(view, R.id.store_order_tv, "field 'mStoreOrderTv'");
    view = finder.findRequiredView(source, R.id.store_phone_tv, "field 'mStorePhoneTv'");
    target.mStorePhoneTv = finder.castView(view, R.id.store_phone_tv, "field 'mStorePhoneTv'");
    view = finder.findRequiredView(source, R.id.store_free_tv, "field 'mStoreFreeTv'");
    target.mStoreFreeTv = finder.castView(view, R.id.store_free_tv, "field 'mStoreFreeTv'");
    // The row containers are looked up but not stored, because they need only a listener and the
    // activity has no field for them.
    view = finder.findRequiredView(source, R.id.store_order_ll, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row forwards the clicked view to the same method, and the activity tells rows
        // apart by view.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_verify_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_letter_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // store_fast_ll has no badge field of its own, because the activity adds the fast count into
    // the phone badge instead.
    view = finder.findRequiredView(source, R.id.store_fast_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_phone_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_free_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.store_best_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.engage_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seven field references are cleared; the click listeners set in bind stay attached
    // to their views.
    target.mTitleNtb = null;
    target.mStoreBestTv = null;
    target.mStoreLetterTv = null;
    target.mStoreVerifyTv = null;
    target.mStoreOrderTv = null;
    target.mStorePhoneTv = null;
    target.mStoreFreeTv = null;
  }
}
