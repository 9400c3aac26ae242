/*
 * Connects the certification screen's layout views to the activity's fields and routes six views'
 * clicks into its single onClick method. bind runs once against a view source after the layout is
 * inflated, and unbind clears the same fields afterwards.
 */
package com.vallafen.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;

/**
 * The type parameter lets the binder also serve subclasses of the activity, since it only touches
 * the fields and onClick that they inherit.
 */
public class LawyerCertificationActivity$$ViewBinder<T extends LawyerCertificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup and before the next one overwrites the variable.
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the inflated
    // layout. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.username_et, "field 'mUsernameEt'");
    target.mUsernameEt = finder.castView(view, R.id.username_et, "field 'mUsernameEt'");
    view = finder.findRequiredView(source, R.id.certificate_et, "field 'mCertificateEt'");
    target.mCertificateEt = finder.castView(view, R.id.certificate_et, "field 'mCertificateEt'");
    view = finder.findRequiredView(source, R.id.address_et, "field 'mAddressEt'");
    target.mAddressEt = finder.castView(view, R.id.address_et, "field 'mAddressEt'");
    view = finder.findRequiredView(source, R.id.lawyer_id_number_et, "field 'mLawyerIdNumberEt'");
    target.mLawyerIdNumberEt = finder.castView(view, R.id.lawyer_id_number_et, "field 'mLawyerIdNumberEt'");
    view = finder.findRequiredView(source, R.id.certificate_photo_iv, "field 'mCertificatePhotoIv'");
    target.mCertificatePhotoIv = finder.castView(view, R.id.certificate_photo_iv, "field 'mCertificatePhotoIv'");
    view = finder.findRequiredView(source, R.id.certificate_photo_year_iv, "field 'mCertificateYearPhotoIv'");
    target.mCertificateYearPhotoIv = finder.castView(view, R.id.certificate_photo_year_iv, "field 'mCertificateYearPhotoIv'");
    // The province view is the only one that is both stored in a field and given a click listener,
    // so its description names both uses.
    view = finder.findRequiredView(source, R.id.province_et, "field 'mProvinceEt' and method 'onClick'");
    target.mProvinceEt = finder.castView(view, R.id.province_et, "field 'mProvinceEt'");
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier click is still
    // being handled, so a quick double tap triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_photo_yes_iv, "field 'mIdPhotoYesIv'");
    target.mIdPhotoYesIv = finder.castView(view, R.id.id_photo_yes_iv, "field 'mIdPhotoYesIv'");
    view = finder.findRequiredView(source, R.id.id_photo_iv, "field 'mIdPhotoIv'");
    target.mIdPhotoIv = finder.castView(view, R.id.id_photo_iv, "field 'mIdPhotoIv'");
    view = finder.findRequiredView(source, R.id.rg_group, "field 'mRgGroup'");
    target.mRgGroup = finder.castView(view, R.id.rg_group, "field 'mRgGroup'");
    // The commit button and the four photo containers below have no fields. They are looked up
    // only to attach listeners that forward the clicked view, which onClick then switches on by
    // id.
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.certificate_photo_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_photo_front_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_number_reverse_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.certificate_photo_year_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the eleven view fields are nulled here. The click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mTitleNtb = null;
    target.mUsernameEt = null;
    target.mCertificateEt = null;
    target.mAddressEt = null;
    target.mLawyerIdNumberEt = null;
    target.mCertificatePhotoIv = null;
    target.mCertificateYearPhotoIv = null;
    target.mProvinceEt = null;
    target.mIdPhotoYesIv = null;
    target.mIdPhotoIv = null;
    target.mRgGroup = null;
  }
}
