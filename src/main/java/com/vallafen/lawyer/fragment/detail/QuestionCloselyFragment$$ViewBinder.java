/*
 * Looks up the text field, the send label and the input row by id in the inflated layout and
 * assigns each, cast to its field type, to the QuestionCloselyFragment; findRequiredView throws if
 * an id is missing, so a layout lacking any of the three fails at bind time.
 */
package com.vallafen.lawyer.fragment.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;

public class QuestionCloselyFragment$$ViewBinder<T extends QuestionCloselyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.circleEt, "field 'mCircleEt'");
        target.mCircleEt = finder.castView(view, R.id.circleEt, "field 'mCircleEt'");
        view = finder.findRequiredView(source, R.id.send_tv, "field 'mSendTv'");
        target.mSendTv = finder.castView(view, R.id.send_tv, "field 'mSendTv'");
        view = finder.findRequiredView(source, R.id.editTextBodyLl, "field 'mEditTextBodyLl'");
        target.mEditTextBodyLl = finder.castView(view, R.id.editTextBodyLl, "field 'mEditTextBodyLl'");
    }

    /**
     * Nulls the same three fields so the fragment keeps no references to the views once they are
     * released.
     */
    @Override
    public void unbind(T target) {
        target.mCircleEt = null;
        target.mSendTv = null;
        target.mEditTextBodyLl = null;
    }
}
