/*
 * Wires RelatedDocumentsActivity's title bar and four image views to their layout views, and
 * clears them again. bind looks up each id in the source as a required view and casts it to the
 * field's type, so a missing id fails at bind time. unbind nulls the same five fields so the
 * activity no longer holds the views.
 */
package com.vallafen.lawyer.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class RelatedDocumentsActivity$$ViewBinder<T extends RelatedDocumentsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error message when the view is absent or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.certificate_photo_iv, "field 'mCertificatePhotoIv'");
    target.mCertificatePhotoIv = finder.castView(view, R.id.certificate_photo_iv, "field 'mCertificatePhotoIv'");
    view = finder.findRequiredView(source, R.id.certificate_photo_year_iv, "field 'mCertificatePhotoYearIv'");
    target.mCertificatePhotoYearIv = finder.castView(view, R.id.certificate_photo_year_iv, "field 'mCertificatePhotoYearIv'");
    view = finder.findRequiredView(source, R.id.id_photo_front_iv, "field 'mIdPhotoFrontIv'");
    target.mIdPhotoFrontIv = finder.castView(view, R.id.id_photo_front_iv, "field 'mIdPhotoFrontIv'");
    view = finder.findRequiredView(source, R.id.id_photo_reverse_iv, "field 'mIdPhotoReverseIv'");
    target.mIdPhotoReverseIv = finder.castView(view, R.id.id_photo_reverse_iv, "field 'mIdPhotoReverseIv'");
  }

  @Override
  public void unbind(T target) {
    target.mTitleNtb = null;
    target.mCertificatePhotoIv = null;
    target.mCertificatePhotoYearIv = null;
    target.mIdPhotoFrontIv = null;
    target.mIdPhotoReverseIv = null;
  }
}
