/*
 * Connects the views of the withdrawal-method screen to BindingMethodActivity. bind looks up each
 * id in the source and casts it into the matching target field. For the four clickable ids it also
 * attaches a listener that forwards to target.onViewClicked, which tells the rows apart by view
 * id. unbind clears the nine fields so the target no longer refers to the views.
 */
package com.vallafen.lawyer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class BindingMethodActivity$$ViewBinder<T extends BindingMethodActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text when the id is absent, so every id listed
    // here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    // The description names both the field and the click method because this view fills a field
    // and also forwards clicks.
    view = finder.findRequiredView(source, R.id.iv_select_zhifubao, "field 'mIvSelectZhifubao' and method 'onViewClicked'");
    target.mIvSelectZhifubao = finder.castView(view, R.id.iv_select_zhifubao, "field 'mIvSelectZhifubao'");
    // A debouncing listener filters rapid repeat taps before calling onViewClicked, so a quick
    // double tap does not start the same action twice.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_zhifubao_num, "field 'mTvZhifubaoNum'");
    target.mTvZhifubaoNum = finder.castView(view, R.id.tv_zhifubao_num, "field 'mTvZhifubaoNum'");
    // onViewClicked uses hasBindingALI to decide whether a tap on this view unbinds or starts
    // binding.
    view = finder.findRequiredView(source, R.id.tv_binding_ali, "field 'mTvBindingAli' and method 'onViewClicked'");
    target.mTvBindingAli = finder.castView(view, R.id.tv_binding_ali, "field 'mTvBindingAli'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.iv_ali_next, "field 'mIvAliNext'");
    target.mIvAliNext = finder.castView(view, R.id.iv_ali_next, "field 'mIvAliNext'");
    view = finder.findRequiredView(source, R.id.iv_select_yinhangka, "field 'mIvSelectYinhangka' and method 'onViewClicked'");
    target.mIvSelectYinhangka = finder.castView(view, R.id.iv_select_yinhangka, "field 'mIvSelectYinhangka'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_yinhangka_num, "field 'mTvYinhangkaNum'");
    target.mTvYinhangkaNum = finder.castView(view, R.id.tv_yinhangka_num, "field 'mTvYinhangkaNum'");
    // Taps here also reach onViewClicked, which opens the bank-card screen for a result.
    view = finder.findRequiredView(source, R.id.tv_binding_bank, "field 'mTvBindingBank' and method 'onViewClicked'");
    target.mTvBindingBank = finder.castView(view, R.id.tv_binding_bank, "field 'mTvBindingBank'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onViewClicked(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.iv_bank_next, "field 'mIvBankNext'");
    target.mIvBankNext = finder.castView(view, R.id.iv_bank_next, "field 'mIvBankNext'");
  }

  /**
   * Only the fields are nulled; the click listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mTitleNtb = null;
    target.mIvSelectZhifubao = null;
    target.mTvZhifubaoNum = null;
    target.mTvBindingAli = null;
    target.mIvAliNext = null;
    target.mIvSelectYinhangka = null;
    target.mTvYinhangkaNum = null;
    target.mTvBindingBank = null;
    target.mIvBankNext = null;
  }
}
