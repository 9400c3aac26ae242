/*
 * Connects a ContractAnswerFragment to its views. bind looks up the send text, input box and input
 * container by id in the source, casts each one and stores it in the target's matching field.
 * unbind sets the same three fields back to null, so the fragment keeps no views after teardown.
 */
package com.vallafen.lawyer.fragment.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;

public class ContractAnswerFragment$$ViewBinder<T extends ContractAnswerFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description is the text used to report this view when it is required but
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.send_tv, "field 'mSendTv'");
    target.mSendTv = finder.castView(view, R.id.send_tv, "field 'mSendTv'");
    view = finder.findRequiredView(source, R.id.circleEt, "field 'mCircleEt'");
    target.mCircleEt = finder.castView(view, R.id.circleEt, "field 'mCircleEt'");
    view = finder.findRequiredView(source, R.id.editTextBodyLl, "field 'mEditTextBodyLl'");
    target.mEditTextBodyLl = finder.castView(view, R.id.editTextBodyLl, "field 'mEditTextBodyLl'");
  }

  @Override
  public void unbind(T target) {
    // These are the same three fields that bind fills, so bind must run again before they are
    // used.
    target.mSendTv = null;
    target.mCircleEt = null;
    target.mEditTextBodyLl = null;
  }
}
