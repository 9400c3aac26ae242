/*
 * Binds the views of PhoneConsultEndActivity's layout to its fourteen view fields and clears them
 * again. bind looks up each id in source through the Finder, casts the view to the field's type
 * and assigns it to the target; unbind sets the same fourteen fields back to null, so the activity
 * stops holding the views.
 */
package com.vallafen.lawyer.activity.find;

import android.view.View;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;

/**
 * T is bounded by PhoneConsultEndActivity, so the code can assign the activity's package-visible
 * fields directly. Each field name is also passed as a text description, which the Finder uses
 * when it reports a missing view or a failed cast.
 */
public class PhoneConsultEndActivity$$ViewBinder<T extends PhoneConsultEndActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each lookup is immediately followed by a
    // cast into the matching field.
    View view;
    // findRequiredView fails when the id is absent from source rather than returning null, so
    // every field is non-null once bind completes.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'mOrderStatus'");
    target.mOrderStatus = finder.castView(view, R.id.order_status, "field 'mOrderStatus'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'mAvatar'");
    target.mAvatar = finder.castView(view, R.id.avatar, "field 'mAvatar'");
    view = finder.findRequiredView(source, R.id.tv_lawyer_name, "field 'mTvLawyerName'");
    target.mTvLawyerName = finder.castView(view, R.id.tv_lawyer_name, "field 'mTvLawyerName'");
    view = finder.findRequiredView(source, R.id.iv_lawyer_level, "field 'mIvLawyerLevel'");
    target.mIvLawyerLevel = finder.castView(view, R.id.iv_lawyer_level, "field 'mIvLawyerLevel'");
    view = finder.findRequiredView(source, R.id.lawyer_service_tv, "field 'mLawyerServiceTv'");
    target.mLawyerServiceTv = finder.castView(view, R.id.lawyer_service_tv, "field 'mLawyerServiceTv'");
    view = finder.findRequiredView(source, R.id.lawyer_evaluate_tv, "field 'mLawyerEvaluateTv'");
    target.mLawyerEvaluateTv = finder.castView(view, R.id.lawyer_evaluate_tv, "field 'mLawyerEvaluateTv'");
    view = finder.findRequiredView(source, R.id.time_text_tv, "field 'mTimeTextTv'");
    target.mTimeTextTv = finder.castView(view, R.id.time_text_tv, "field 'mTimeTextTv'");
    view = finder.findRequiredView(source, R.id.tv_phone_time, "field 'mTvPhoneTime'");
    target.mTvPhoneTime = finder.castView(view, R.id.tv_phone_time, "field 'mTvPhoneTime'");
    view = finder.findRequiredView(source, R.id.iv_player_start, "field 'mIvPlayerStart'");
    target.mIvPlayerStart = finder.castView(view, R.id.iv_player_start, "field 'mIvPlayerStart'");
    view = finder.findRequiredView(source, R.id.iv_player_stop, "field 'mIvPlayerStop'");
    target.mIvPlayerStop = finder.castView(view, R.id.iv_player_stop, "field 'mIvPlayerStop'");
    view = finder.findRequiredView(source, R.id.skbProgress, "field 'mSkbProgress'");
    target.mSkbProgress = finder.castView(view, R.id.skbProgress, "field 'mSkbProgress'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'mTvEndTime'");
    target.mTvEndTime = finder.castView(view, R.id.tv_end_time, "field 'mTvEndTime'");
    view = finder.findRequiredView(source, R.id.tv_fee, "field 'mTvFee'");
    target.mTvFee = finder.castView(view, R.id.tv_fee, "field 'mTvFee'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order. After this call the target must
   * not touch its views until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.mTitleNtb = null;
    target.mOrderStatus = null;
    target.mAvatar = null;
    target.mTvLawyerName = null;
    target.mIvLawyerLevel = null;
    target.mLawyerServiceTv = null;
    target.mLawyerEvaluateTv = null;
    target.mTimeTextTv = null;
    target.mTvPhoneTime = null;
    target.mIvPlayerStart = null;
    target.mIvPlayerStop = null;
    target.mSkbProgress = null;
    target.mTvEndTime = null;
    target.mTvFee = null;
  }
}
