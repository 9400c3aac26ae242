/*
 * Connects the change-password screen's views to its activity. bind looks up each required view in
 * the source by resource id, casts it to the field's type and stores it on the target. It also
 * routes the two clear buttons, the get-code button, the voice link and the update button to the
 * target's single onClick. bind must run before the activity touches these fields. unbind clears
 * the ten view fields afterwards.
 */
package com.vallafen.lawyer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of calls fetches the view and fails with the quoted description if it is
        // missing. It then casts the view, and the same local is reused below to attach a click
        // listener.
        view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
        target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
        view = finder.findRequiredView(source, R.id.phone_et, "field 'mPhoneEt'");
        target.mPhoneEt = finder.castView(view, R.id.phone_et, "field 'mPhoneEt'");
        view = finder.findRequiredView(source, R.id.phone_del, "field 'mPhoneDel' and method 'onClick'");
        target.mPhoneDel = finder.castView(view, R.id.phone_del, "field 'mPhoneDel'");
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.password_et, "field 'mPasswordEt'");
        target.mPasswordEt = finder.castView(view, R.id.password_et, "field 'mPasswordEt'");
        view = finder.findRequiredView(source, R.id.password_del, "field 'mPasswordDel' and method 'onClick'");
        target.mPasswordDel = finder.castView(view, R.id.password_del, "field 'mPasswordDel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.code_et, "field 'mCodeEt'");
        target.mCodeEt = finder.castView(view, R.id.code_et, "field 'mCodeEt'");
        view = finder.findRequiredView(source, R.id.second_tv, "field 'mSecondTv'");
        target.mSecondTv = finder.castView(view, R.id.second_tv, "field 'mSecondTv'");
        view = finder.findRequiredView(source, R.id.get_code_ibtn, "field 'mGetCodeIbtn' and method 'onClick'");
        target.mGetCodeIbtn = finder.castView(view, R.id.get_code_ibtn, "field 'mGetCodeIbtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_time_des, "field 'mTvTimeDes'");
        target.mTvTimeDes = finder.castView(view, R.id.tv_time_des, "field 'mTvTimeDes'");
        view = finder.findRequiredView(source, R.id.tv_voice, "field 'mTvVoice' and method 'onClick'");
        target.mTvVoice = finder.castView(view, R.id.tv_voice, "field 'mTvVoice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The update button has no field on the activity, so only its click is wired, and unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.update_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // unbind only drops the field references; the click listeners set in bind stay attached to
        // the views.
        target.mTitleNtb = null;
        target.mPhoneEt = null;
        target.mPhoneDel = null;
        target.mPasswordEt = null;
        target.mPasswordDel = null;
        target.mCodeEt = null;
        target.mSecondTv = null;
        target.mGetCodeIbtn = null;
        target.mTvTimeDes = null;
        target.mTvVoice = null;
    }
}
