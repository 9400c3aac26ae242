/*
 * Binds ContractDetailActivity's title text, back image, support checkbox and favorite image. bind
 * finds each required view by id in the source and casts it into the matching target field. unbind
 * clears all four fields to null so the activity no longer holds the views.
 */
package com.vallafen.lawyer.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;

public class ContractDetailActivity$$ViewBinder<T extends ContractDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_text_tv, "field 'mTitleTextTv'");
    target.mTitleTextTv = finder.castView(view, R.id.title_text_tv, "field 'mTitleTextTv'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'mBackIv'");
    target.mBackIv = finder.castView(view, R.id.back_iv, "field 'mBackIv'");
    view = finder.findRequiredView(source, R.id.support_iv, "field 'mSupportIv'");
    target.mSupportIv = finder.castView(view, R.id.support_iv, "field 'mSupportIv'");
    view = finder.findRequiredView(source, R.id.favorite_iv, "field 'mFavoriteIv'");
    target.mFavoriteIv = finder.castView(view, R.id.favorite_iv, "field 'mFavoriteIv'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleTextTv = null;
    target.mBackIv = null;
    target.mSupportIv = null;
    target.mFavoriteIv = null;
  }
}
