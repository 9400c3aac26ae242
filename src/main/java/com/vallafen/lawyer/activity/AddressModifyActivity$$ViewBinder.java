/*
 * Generated ButterKnife binder for AddressModifyActivity. bind finds each of the nine views by id
 * in the source, casts it to the field's declared type and assigns it to the target; unbind nulls
 * the same nine fields.
 */
package com.vallafen.lawyer.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.NormalTitleBar;

public class AddressModifyActivity$$ViewBinder<T extends AddressModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the whole bind, naming the quoted field, if the id is not found, so
    // every view here must exist in the layout even when the activity hides it.
    view = finder.findRequiredView(source, R.id.modifyPwd_address_et, "field 'mModifyPwdAddressEt'");
    // castView gets the same id and description, so a view of the wrong type is reported against
    // this field.
    target.mModifyPwdAddressEt = finder.castView(view, R.id.modifyPwd_address_et, "field 'mModifyPwdAddressEt'");
    view = finder.findRequiredView(source, R.id.modifyPwd_address_location, "field 'mModifyPwdAddressLocation'");
    target.mModifyPwdAddressLocation = finder.castView(view, R.id.modifyPwd_address_location, "field 'mModifyPwdAddressLocation'");
    view = finder.findRequiredView(source, R.id.modifyPwd_address_city, "field 'mModifyPwdAddressCity'");
    target.mModifyPwdAddressCity = finder.castView(view, R.id.modifyPwd_address_city, "field 'mModifyPwdAddressCity'");
    view = finder.findRequiredView(source, R.id.modifyPwd_email, "field 'mModifyPwdEmail'");
    target.mModifyPwdEmail = finder.castView(view, R.id.modifyPwd_email, "field 'mModifyPwdEmail'");
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.identity_no_et, "field 'mIdentityNoEt'");
    target.mIdentityNoEt = finder.castView(view, R.id.identity_no_et, "field 'mIdentityNoEt'");
    view = finder.findRequiredView(source, R.id.license_no_et, "field 'mLicenseNoEt'");
    target.mLicenseNoEt = finder.castView(view, R.id.license_no_et, "field 'mLicenseNoEt'");
    view = finder.findRequiredView(source, R.id.intro_et, "field 'mIntroEt'");
    target.mIntroEt = finder.castView(view, R.id.intro_et, "field 'mIntroEt'");
    view = finder.findRequiredView(source, R.id.honor_info_et, "field 'mHonorInfoEt'");
    target.mHonorInfoEt = finder.castView(view, R.id.honor_info_et, "field 'mHonorInfoEt'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every listed field is null, so the activity must not touch these views again
    // until it is bound anew.
    target.mModifyPwdAddressEt = null;
    target.mModifyPwdAddressLocation = null;
    target.mModifyPwdAddressCity = null;
    target.mModifyPwdEmail = null;
    target.mTitleNtb = null;
    target.mIdentityNoEt = null;
    target.mLicenseNoEt = null;
    target.mIntroEt = null;
    target.mHonorInfoEt = null;
  }
}
