/*
 * Connects PersonActivity's annotated view fields and its one click handler to the views of an
 * inflated layout, then releases those fields again. bind looks up each id in the source, casts
 * the view to the field's declared type and stores it on the target. It then attaches one listener
 * per clickable row, and each listener forwards to target.onClick. unbind only clears the fields;
 * the listeners stay on the views.
 */
package com.vallafen.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;

public class PersonActivity$$ViewBinder<T extends com.vallafen.lawyer.activity.PersonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder decides how ids are resolved against source, and each lookup is independent of the
   * others, so the order of the pairs below carries no meaning.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: findRequiredView fails with an error quoting the description
    // string when the id is missing from the layout, and castView converts the View to the field's
    // type.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.avatar_civ, "field 'mAvatarCiv'");
    target.mAvatarCiv = finder.castView(view, R.id.avatar_civ, "field 'mAvatarCiv'");
    view = finder.findRequiredView(source, R.id.right_arrow_iv, "field 'mRightArrowIv'");
    target.mRightArrowIv = finder.castView(view, R.id.right_arrow_iv, "field 'mRightArrowIv'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'mUserName'");
    target.mUserName = finder.castView(view, R.id.user_name, "field 'mUserName'");
    view = finder.findRequiredView(source, R.id.gender_tv, "field 'mGenderTv'");
    target.mGenderTv = finder.castView(view, R.id.gender_tv, "field 'mGenderTv'");
    view = finder.findRequiredView(source, R.id.phone_number_tv, "field 'mPhoneNumberTv'");
    target.mPhoneNumberTv = finder.castView(view, R.id.phone_number_tv, "field 'mPhoneNumberTv'");
    view = finder.findRequiredView(source, R.id.email_tv, "field 'mEmailTv'");
    target.mEmailTv = finder.castView(view, R.id.email_tv, "field 'mEmailTv'");
    view = finder.findRequiredView(source, R.id.location_tv, "field 'mLocationTv'");
    target.mLocationTv = finder.castView(view, R.id.location_tv, "field 'mLocationTv'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'mAddressTv'");
    target.mAddressTv = finder.castView(view, R.id.address_tv, "field 'mAddressTv'");
    view = finder.findRequiredView(source, R.id.letter_address_tv, "field 'mLetterAddressTv'");
    target.mLetterAddressTv = finder.castView(view, R.id.letter_address_tv, "field 'mLetterAddressTv'");
    view = finder.findRequiredView(source, R.id.licenseNo, "field 'mLicenseNo'");
    target.mLicenseNo = finder.castView(view, R.id.licenseNo, "field 'mLicenseNo'");
    // Seven rows share one handler: every listener passes the clicked View on unchanged, and
    // PersonActivity.onClick tells the rows apart by view.getId().
    view = finder.findRequiredView(source, R.id.avatar_rl, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap opens a screen or sends a request only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.email_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.logout_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.modify_password_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.letter_number_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_authentication, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the eleven fields that bind assigned, so the activity stops holding those
   * views; the click listeners set in bind are not removed and still point at target.
   */
  @Override public void unbind(T target) {
    target.mTitleNtb = null;
    target.mAvatarCiv = null;
    target.mRightArrowIv = null;
    target.mUserName = null;
    target.mGenderTv = null;
    target.mPhoneNumberTv = null;
    target.mEmailTv = null;
    target.mLocationTv = null;
    target.mAddressTv = null;
    target.mLetterAddressTv = null;
    target.mLicenseNo = null;
  }
}
