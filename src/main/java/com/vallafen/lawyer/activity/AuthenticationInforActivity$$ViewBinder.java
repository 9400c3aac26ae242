/*
 * Puts AuthenticationInforActivity's title bar, five text views and four image views, ten fields
 * in all, on the views with matching ids in source. The tv_authentication view is both stored and
 * given a click listener that calls onViewClicked, and unbind sets all ten fields back to null.
 */
package com.vallafen.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;

public class AuthenticationInforActivity$$ViewBinder<T extends AuthenticationInforActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if this id is missing from the layout, so
    // every one of these views must exist.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    // The description names both the field and the method because the same view is stored and made
    // clickable.
    view = finder.findRequiredView(source, R.id.tv_authentication, "field 'mTvAuthentication' and method 'onViewClicked'");
    // castView turns the found view into the field's declared type, here a TextView.
    target.mTvAuthentication = finder.castView(view, R.id.tv_authentication, "field 'mTvAuthentication'");
    // The listener is attached to the tv_authentication view before the view variable is reused
    // for tv_gonghao. This order is needed, or the listener would end up on the wrong view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gonghao, "field 'mTvGonghao'");
    target.mTvGonghao = finder.castView(view, R.id.tv_gonghao, "field 'mTvGonghao'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'");
    target.mTvLocation = finder.castView(view, R.id.tv_location, "field 'mTvLocation'");
    view = finder.findRequiredView(source, R.id.tv_lawyer_name, "field 'mTvLawyerName'");
    target.mTvLawyerName = finder.castView(view, R.id.tv_lawyer_name, "field 'mTvLawyerName'");
    view = finder.findRequiredView(source, R.id.certificate_photo_iv, "field 'mCertificatePhotoIv'");
    target.mCertificatePhotoIv = finder.castView(view, R.id.certificate_photo_iv, "field 'mCertificatePhotoIv'");
    view = finder.findRequiredView(source, R.id.certificate_photo_year_iv, "field 'mCertificatePhotoYearIv'");
    target.mCertificatePhotoYearIv = finder.castView(view, R.id.certificate_photo_year_iv, "field 'mCertificatePhotoYearIv'");
    view = finder.findRequiredView(source, R.id.id_photo_front_iv, "field 'mIdPhotoFrontIv'");
    target.mIdPhotoFrontIv = finder.castView(view, R.id.id_photo_front_iv, "field 'mIdPhotoFrontIv'");
    view = finder.findRequiredView(source, R.id.id_photo_reverse_iv, "field 'mIdPhotoReverseIv'");
    target.mIdPhotoReverseIv = finder.castView(view, R.id.id_photo_reverse_iv, "field 'mIdPhotoReverseIv'");
  }

  /**
   * Only the fields are cleared. The click listener stays on the view.
   */
  @Override
  public void unbind(T target) {
    target.mTitleNtb = null;
    target.mTvStatus = null;
    target.mTvAuthentication = null;
    target.mTvGonghao = null;
    target.mTvLocation = null;
    target.mTvLawyerName = null;
    target.mCertificatePhotoIv = null;
    target.mCertificatePhotoYearIv = null;
    target.mIdPhotoFrontIv = null;
    target.mIdPhotoReverseIv = null;
  }
}
