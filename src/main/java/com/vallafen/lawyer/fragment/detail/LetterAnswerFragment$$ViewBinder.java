/*
 * Binds three required views of LetterAnswerFragment, the input bar, the send button and the edit
 * text, by resource id. findRequiredView fails with the field name in its message if an id is
 * absent, and castView turns the view into the field's type. unbind sets the same three fields
 * back to null, so the fragment holds no views after teardown.
 */
package com.vallafen.lawyer.fragment.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;

public class LetterAnswerFragment$$ViewBinder<T extends LetterAnswerFragment> implements ButterKnife.ViewBinder<T> {
  /** Find and bind the target fields for the given source provider. */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view1;

    view1 = finder.findRequiredView(source, R.id.editTextBodyLl, "field 'mEditTextBodyLl'");
    target.mEditTextBodyLl = finder.castView(view1, R.id.editTextBodyLl, "field 'mEditTextBodyLl'");

    view1 = finder.findRequiredView(source, R.id.send_tv, "field 'mSendTv'");
    target.mSendTv = finder.castView(view1, R.id.send_tv, "field 'mSendTv'");

    view1 = finder.findRequiredView(source, R.id.circleEt, "field 'mCircleEt'");
    target.mCircleEt = finder.castView(view1, R.id.circleEt, "field 'mCircleEt'");
  }

  /** Unbind the target fields. */
  @Override public void unbind(T target) {
    target.mEditTextBodyLl = null;
    target.mSendTv = null;
    target.mCircleEt = null;
  }
}
