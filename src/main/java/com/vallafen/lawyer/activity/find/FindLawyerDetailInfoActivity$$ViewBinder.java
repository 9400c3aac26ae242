/*
 * Binds the nine views of the lawyer profile screen to the fields of a
 * FindLawyerDetailInfoActivity, and releases them again. bind looks up each view by its resource
 * id in the given source and assigns it to the matching field on the target. unbind sets those
 * same fields back to null so the target no longer holds the views. The target must not touch any
 * of these fields before bind has run.
 */
package com.vallafen.lawyer.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class FindLawyerDetailInfoActivity$$ViewBinder<T extends com.vallafen.lawyer.activity.find.FindLawyerDetailInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Every lookup here is required. With ButterKnife, a missing id makes findRequiredView throw,
    // and castView throws if the view is not of the field's type. The quoted field name is the
    // text those errors report.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.lawyer_name_tv, "field 'mLawyerNameTv'");
    target.mLawyerNameTv = finder.castView(view, R.id.lawyer_name_tv, "field 'mLawyerNameTv'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.tv_local, "field 'mTvLocal'");
    target.mTvLocal = finder.castView(view, R.id.tv_local, "field 'mTvLocal'");
    view = finder.findRequiredView(source, R.id.edu_info_tv, "field 'mEduInfoTv'");
    target.mEduInfoTv = finder.castView(view, R.id.edu_info_tv, "field 'mEduInfoTv'");
    view = finder.findRequiredView(source, R.id.work_info_tv, "field 'mWorkInfoTv'");
    target.mWorkInfoTv = finder.castView(view, R.id.work_info_tv, "field 'mWorkInfoTv'");
    view = finder.findRequiredView(source, R.id.honor_info_tv, "field 'mHonorInfoTv'");
    target.mHonorInfoTv = finder.castView(view, R.id.honor_info_tv, "field 'mHonorInfoTv'");
    view = finder.findRequiredView(source, R.id.lawyer_info_tv, "field 'mLawyerInfoTv'");
    target.mLawyerInfoTv = finder.castView(view, R.id.lawyer_info_tv, "field 'mLawyerInfoTv'");
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned, in the same order.
    target.mIvAvatar = null;
    target.mLawyerNameTv = null;
    target.mTvAddress = null;
    target.mTvLocal = null;
    target.mEduInfoTv = null;
    target.mWorkInfoTv = null;
    target.mHonorInfoTv = null;
    target.mLawyerInfoTv = null;
    target.mTitleNtb = null;
  }
}
