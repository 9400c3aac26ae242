/*
 * Binds the nine annotated view fields of PhoneConsultStartActivity to views in its layout, then
 * releases them again. `bind` looks up each id in `source` through the finder and casts the result
 * to the field's declared type. `unbind` sets the same nine fields back to null so the activity
 * stops holding its views. Both lists must stay in step with the `@Bind` fields declared in the
 * activity.
 */
package com.vallafen.lawyer.activity.find;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class PhoneConsultStartActivity$$ViewBinder<T extends PhoneConsultStartActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * `findRequiredView` fails with the quoted field description when an id is absent from the
   * inflated layout, so every id listed here must exist in it. `castView` then narrows the View to
   * the field's type, for example Button for `mReleaseBtn`.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.release_btn, "field 'mReleaseBtn'");
    target.mReleaseBtn = finder.castView(view, R.id.release_btn, "field 'mReleaseBtn'");
  }

  /**
   * Clears every reference that `bind` set; after this the activity must not touch these fields
   * until `bind` runs again.
   */
  @Override public void unbind(T target) {
    target.mTitleNtb = null;
    target.mOrderStatus = null;
    target.mAvatar = null;
    target.mTvLawyerName = null;
    target.mIvLawyerLevel = null;
    target.mLawyerServiceTv = null;
    target.mLawyerEvaluateTv = null;
    target.mTvTime = null;
    target.mReleaseBtn = null;
  }
}
