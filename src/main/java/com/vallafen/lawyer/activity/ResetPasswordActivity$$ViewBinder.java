/*
 * Fills and clears the view fields of a ResetPasswordActivity: bind looks up each of six views by
 * resource id in the source and casts it into the matching field, and unbind sets the same six
 * fields back to null. bind must run before the activity reads any of these fields.
 */
package com.vallafen.lawyer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

// Generated code from Butter Knife. Do not modify!
public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the layout lacks that id, and uses the quoted field name
   * to describe the failure, so the layout must contain all six views.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.get_code_tv, "field 'mGetCodeTv'");
    target.mGetCodeTv = finder.castView(view, R.id.get_code_tv, "field 'mGetCodeTv'");
    view = finder.findRequiredView(source, R.id.second_tv, "field 'mSecondTv'");
    target.mSecondTv = finder.castView(view, R.id.second_tv, "field 'mSecondTv'");
    view = finder.findRequiredView(source, R.id.get_code_pwd_et, "field 'mGetCodePwdEt'");
    target.mGetCodePwdEt = finder.castView(view, R.id.get_code_pwd_et, "field 'mGetCodePwdEt'");
    view = finder.findRequiredView(source, R.id.modifyPwd_newpwd_et, "field 'mModifyPwdNewpwdEt'");
    target.mModifyPwdNewpwdEt = finder.castView(view, R.id.modifyPwd_newpwd_et, "field 'mModifyPwdNewpwdEt'");
    view = finder.findRequiredView(source, R.id.modifyPwd_sure_newpwd_et, "field 'mModifyPwdSureNewpwdEt'");
    target.mModifyPwdSureNewpwdEt = finder.castView(view, R.id.modifyPwd_sure_newpwd_et, "field 'mModifyPwdSureNewpwdEt'");
  }

  /**
   * Drops the view references so the target no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitleNtb = null;
    target.mGetCodeTv = null;
    target.mSecondTv = null;
    target.mGetCodePwdEt = null;
    target.mModifyPwdNewpwdEt = null;
    target.mModifyPwdSureNewpwdEt = null;
  }
}
