/*
 * Binds four required views into FreeAnswerActivity's fields and attaches a click handler to the
 * voice-input icon, which has no field of its own. Each lookup fails with the quoted description
 * if the view is missing.
 */
package com.vallafen.lawyer.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class FreeAnswerActivity$$ViewBinder<T extends com.vallafen.lawyer.activity.FreeAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.description_et, "field 'mDescriptionEt'");
    target.mDescriptionEt = finder.castView(view, R.id.description_et, "field 'mDescriptionEt'");
    view = finder.findRequiredView(source, R.id.description_number_tv, "field 'mDescriptionNumberTv'");
    target.mDescriptionNumberTv = finder.castView(view, R.id.description_number_tv, "field 'mDescriptionNumberTv'");
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'mCommitBtn'");
    target.mCommitBtn = finder.castView(view, R.id.commit_btn, "field 'mCommitBtn'");
    // The icon is looked up only to receive the listener; its description names the method, not a
    // field.
    view = finder.findRequiredView(source, R.id.description_number_iv, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap starts speech input only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulls the four bound fields so the activity releases its view references after unbinding.
    target.mTitleNtb = null;
    target.mDescriptionEt = null;
    target.mDescriptionNumberTv = null;
    target.mCommitBtn = null;
  }
}
