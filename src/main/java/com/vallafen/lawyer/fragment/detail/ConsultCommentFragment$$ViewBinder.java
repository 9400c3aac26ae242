/*
 * Finds the required input EditText and send TextView by id, casts them and stores both on the
 * fragment, and unbind sets them back to null. initUIData dereferences the send view, so bind has
 * to have run first.
 */
package com.vallafen.lawyer.fragment.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;

public class ConsultCommentFragment$$ViewBinder<T extends ConsultCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circleEt, "field 'mCircleEt'");
    target.mCircleEt = finder.castView(view, R.id.circleEt, "field 'mCircleEt'");
    view = finder.findRequiredView(source, R.id.send_tv, "field 'mSendTv'");
    target.mSendTv = finder.castView(view, R.id.send_tv, "field 'mSendTv'");
  }

  @Override public void unbind(T target) {
    target.mCircleEt = null;
    target.mSendTv = null;
  }
}
