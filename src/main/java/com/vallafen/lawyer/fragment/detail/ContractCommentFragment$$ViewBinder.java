/*
 * Connects a ContractCommentFragment to its views. bind looks up the input container, send text
 * and input box by id in the source, casts each one and assigns it to the target's matching field.
 * unbind sets those three fields back to null, so the fragment holds no views once it is torn
 * down.
 */
package com.vallafen.lawyer.fragment.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;

public class ContractCommentFragment$$ViewBinder<T extends ContractCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editTextBodyLl, "field 'mEditTextBodyLl'");
    target.mEditTextBodyLl = finder.castView(view, R.id.editTextBodyLl, "field 'mEditTextBodyLl'");
    view = finder.findRequiredView(source, R.id.send_tv, "field 'mSendTv'");
    target.mSendTv = finder.castView(view, R.id.send_tv, "field 'mSendTv'");
    view = finder.findRequiredView(source, R.id.circleEt, "field 'mCircleEt'");
    target.mCircleEt = finder.castView(view, R.id.circleEt, "field 'mCircleEt'");
  }

  @Override
  public void unbind(T target) {
    // These are the same fields that bind set, so bind must run again before the views are used.
    target.mEditTextBodyLl = null;
    target.mSendTv = null;
    target.mCircleEt = null;
  }
}
