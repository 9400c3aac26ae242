/*
 * Binds ReleaseActivity's title bar and its two rows of status buttons, and routes clicks on the
 * six status buttons to the activity's onClick. Each view is looked up as required, so a missing
 * id fails at bind time with the quoted name in the message. unbind nulls only the three view
 * fields; the click listeners stay attached to the buttons.
 */
package com.vallafen.lawyer.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class ReleaseActivity$$ViewBinder<T extends ReleaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.release_type2_ll, "field 'mReleaseType2Ll'");
    target.mReleaseType2Ll = finder.castView(view, R.id.release_type2_ll, "field 'mReleaseType2Ll'");
    view = finder.findRequiredView(source, R.id.release_type1_ll, "field 'mReleaseType1Ll'");
    target.mReleaseType1Ll = finder.castView(view, R.id.release_type1_ll, "field 'mReleaseType1Ll'");
    // The button views are not kept in fields, so the local variable is reused only to attach each
    // listener.
    view = finder.findRequiredView(source, R.id.release_3_btn, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap triggers one reload. All six buttons share target.onClick,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release_4_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release_5_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release_6_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release_7_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release_8_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitleNtb = null;
    target.mReleaseType2Ll = null;
    target.mReleaseType1Ll = null;
  }
}
