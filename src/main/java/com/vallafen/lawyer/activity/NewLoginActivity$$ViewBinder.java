/*
 * Looks up each login-screen view by resource id in the source through the Finder, casts it into
 * the matching field of the target activity, and attaches debounced click listeners that all
 * forward to the target's single onClick(View). bind must run before the activity touches any of
 * these fields, and unbind sets to null the fields that bind filled. findRequiredView fails on an
 * absent id and uses the quoted description in its message, so a layout missing any of these ids
 * cannot bind.
 */
package com.vallafen.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;

/**
 * T is bounded by NewLoginActivity so the binder can write the activity's non-private fields and
 * call its onClick directly.
 */
public class NewLoginActivity$$ViewBinder<T extends NewLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local reference is reused for every lookup. Each cast and setOnClickListener acts on
    // whatever view was found last, so a listener must come right after the lookup it belongs to.
    View view;
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.right_ll, "field 'mRightLl'");
    target.mRightLl = finder.castView(view, R.id.right_ll, "field 'mRightLl'");
    view = finder.findRequiredView(source, R.id.phone_right_et, "field 'mPhoneRightEt'");
    target.mPhoneRightEt = finder.castView(view, R.id.phone_right_et, "field 'mPhoneRightEt'");
    view = finder.findRequiredView(source, R.id.code_et, "field 'mCodeEt'");
    target.mCodeEt = finder.castView(view, R.id.code_et, "field 'mCodeEt'");
    view = finder.findRequiredView(source, R.id.second_tv, "field 'mSecondTv'");
    target.mSecondTv = finder.castView(view, R.id.second_tv, "field 'mSecondTv'");
    // This id both fills a field and gets a click handler, so the description names both, and the
    // listener below goes on the view just cast.
    view = finder.findRequiredView(source, R.id.get_code_ibtn, "field 'mGetCodeIbtn' and method 'onClick'");
    target.mGetCodeIbtn = finder.castView(view, R.id.get_code_ibtn, "field 'mGetCodeIbtn'");
    // DebouncingOnClickListener routes accepted clicks to doClick. The target's onClick switches
    // on the clicked view's id, so every listener can share this same one-line body.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_code_del, "field 'mUserCodeDel' and method 'onClick'");
    target.mUserCodeDel = finder.castView(view, R.id.user_code_del, "field 'mUserCodeDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.left_ll, "field 'mLeftLl'");
    target.mLeftLl = finder.castView(view, R.id.left_ll, "field 'mLeftLl'");
    view = finder.findRequiredView(source, R.id.phone_left_et, "field 'mPhoneLeftEt'");
    target.mPhoneLeftEt = finder.castView(view, R.id.phone_left_et, "field 'mPhoneLeftEt'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'mPasswordEt'");
    target.mPasswordEt = finder.castView(view, R.id.password_et, "field 'mPasswordEt'");
    view = finder.findRequiredView(source, R.id.login_mode_tgb, "field 'mLoginModeTgb'");
    target.mLoginModeTgb = finder.castView(view, R.id.login_mode_tgb, "field 'mLoginModeTgb'");
    view = finder.findRequiredView(source, R.id.user_del, "field 'mUserDel' and method 'onClick'");
    target.mUserDel = finder.castView(view, R.id.user_del, "field 'mUserDel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_del_iv, "field 'mPasswordDelIv' and method 'onClick'");
    target.mPasswordDelIv = finder.castView(view, R.id.password_del_iv, "field 'mPasswordDelIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voice_ll, "field 'mVoiceLl'");
    target.mVoiceLl = finder.castView(view, R.id.voice_ll, "field 'mVoiceLl'");
    view = finder.findRequiredView(source, R.id.type_cb, "field 'mCbType'");
    target.mCbType = finder.castView(view, R.id.type_cb, "field 'mCbType'");
    // From here on the ids only get click listeners; no target field holds these views, which is
    // why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.login_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reset_password_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_voice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.protocol_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.secret_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fifteen fields that bind assigns. It does not remove the click listeners,
   * which stay set on the views.
   */
  @Override
  public void unbind(T target) {
    target.mTitleNtb = null;
    target.mRightLl = null;
    target.mPhoneRightEt = null;
    target.mCodeEt = null;
    target.mSecondTv = null;
    target.mGetCodeIbtn = null;
    target.mUserCodeDel = null;
    target.mLeftLl = null;
    target.mPhoneLeftEt = null;
    target.mPasswordEt = null;
    target.mLoginModeTgb = null;
    target.mUserDel = null;
    target.mPasswordDelIv = null;
    target.mVoiceLl = null;
    target.mCbType = null;
  }
}
