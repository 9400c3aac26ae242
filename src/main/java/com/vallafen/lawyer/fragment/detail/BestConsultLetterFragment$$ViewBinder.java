/*
 * Looks up the required title TextView by id in the given source, casts it and stores it on the
 * fragment. unbind nulls that field again, which is what the fragment's late network callbacks
 * check before touching the view.
 */
package com.vallafen.lawyer.fragment.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;

public class BestConsultLetterFragment$$ViewBinder<T extends BestConsultLetterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_answer_title, "field 'mTvAnswerTitle'");
    target.mTvAnswerTitle = finder.castView(view, R.id.tv_answer_title, "field 'mTvAnswerTitle'");
  }

  @Override public void unbind(T target) {
    target.mTvAnswerTitle = null;
  }
}
