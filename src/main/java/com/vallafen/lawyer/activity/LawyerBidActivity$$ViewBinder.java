/*
 * Connects LawyerBidActivity's title bar, price input, submit button and reason input to their
 * layout views, each looked up as a required view and cast to the field's type.
 */
package com.vallafen.lawyer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.ClearEditText;
import com.vallafen.lawyer.view.NormalTitleBar;

public class LawyerBidActivity$$ViewBinder<T extends com.vallafen.lawyer.activity.LawyerBidActivity> implements ButterKnife.ViewBinder<T> { @Override public void bind(final ButterKnife.Finder finder, T target, Object source) { View view; view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'"); target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'mEtPrice'"); target.mEtPrice = finder.castView(view, R.id.et_price, "field 'mEtPrice'");
    view = finder.findRequiredView(source, R.id.release_btn, "field 'mReleaseBtn'"); target.mReleaseBtn = finder.castView(view, R.id.release_btn, "field 'mReleaseBtn'");
    view = finder.findRequiredView(source, R.id.bid_et, "field 'mBidEt'"); target.mBidEt = finder.castView(view, R.id.bid_et, "field 'mBidEt'");
  }

  /**
   * Sets all four bound fields back to null, mirroring bind, so the activity holds no views once
   * unbound.
   */
  @Override public void unbind(T target) { target.mTitleNtb = null;
    target.mEtPrice = null;
    target.mReleaseBtn = null;
    target.mBidEt = null;
  } }
