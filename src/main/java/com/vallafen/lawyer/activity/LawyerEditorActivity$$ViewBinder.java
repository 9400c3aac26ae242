/*
 * Wires the activity's layout views into its fields. bind looks up each view ID in the source
 * through the ButterKnife Finder, casts it to the field's declared type and stores it on the
 * target. It then attaches a debounced click handler that forwards taps on the photo area to
 * onViewClicked. unbind clears the same fields so the activity stops holding the views. bind has
 * to run once the layout exists in the source, because every lookup here is required and the
 * activity's initData uses these fields straight away.
 */
package com.vallafen.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;

/**
 * The type bound lets this binder serve LawyerEditorActivity or a subclass. It writes the
 * activity's fields directly, which works because those fields are package-visible and both
 * classes share a package.
 */
public class LawyerEditorActivity$$ViewBinder<T extends LawyerEditorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused by every lookup. Each lookup-and-cast pair overwrites it, so its
    // value only matters between the two lines of a pair.
    View view;
    // findRequiredView throws if the ID is not found in the source, and the quoted description
    // names the field in the message. A layout that lacks any of these IDs therefore fails at bind
    // time instead of leaving a null field for later code to trip over.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    // castView converts the found view to the field's declared type, here NormalTitleBar. If the
    // layout holds a view of another class, it reports the mismatch with the same description
    // rather than a bare cast error.
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    // The interest-type checkboxes are bound one by one. The activity's setData and isCheckCb map
    // them to the numbers 1 through 13, with the thirteenth bound further down.
    view = finder.findRequiredView(source, R.id.type_1_cb, "field 'mType1Cb'");
    target.mType1Cb = finder.castView(view, R.id.type_1_cb, "field 'mType1Cb'");
    view = finder.findRequiredView(source, R.id.type_2_cb, "field 'mType2Cb'");
    target.mType2Cb = finder.castView(view, R.id.type_2_cb, "field 'mType2Cb'");
    view = finder.findRequiredView(source, R.id.type_3_cb, "field 'mType3Cb'");
    target.mType3Cb = finder.castView(view, R.id.type_3_cb, "field 'mType3Cb'");
    view = finder.findRequiredView(source, R.id.type_4_cb, "field 'mType4Cb'");
    target.mType4Cb = finder.castView(view, R.id.type_4_cb, "field 'mType4Cb'");
    view = finder.findRequiredView(source, R.id.type_5_cb, "field 'mType5Cb'");
    target.mType5Cb = finder.castView(view, R.id.type_5_cb, "field 'mType5Cb'");
    view = finder.findRequiredView(source, R.id.type_6_cb, "field 'mType6Cb'");
    target.mType6Cb = finder.castView(view, R.id.type_6_cb, "field 'mType6Cb'");
    view = finder.findRequiredView(source, R.id.type_7_cb, "field 'mType7Cb'");
    target.mType7Cb = finder.castView(view, R.id.type_7_cb, "field 'mType7Cb'");
    view = finder.findRequiredView(source, R.id.type_8_cb, "field 'mType8Cb'");
    target.mType8Cb = finder.castView(view, R.id.type_8_cb, "field 'mType8Cb'");
    view = finder.findRequiredView(source, R.id.type_9_cb, "field 'mType9Cb'");
    target.mType9Cb = finder.castView(view, R.id.type_9_cb, "field 'mType9Cb'");
    view = finder.findRequiredView(source, R.id.type_10_cb, "field 'mType10Cb'");
    target.mType10Cb = finder.castView(view, R.id.type_10_cb, "field 'mType10Cb'");
    view = finder.findRequiredView(source, R.id.type_11_cb, "field 'mType11Cb'");
    target.mType11Cb = finder.castView(view, R.id.type_11_cb, "field 'mType11Cb'");
    view = finder.findRequiredView(source, R.id.type_12_cb, "field 'mType12Cb'");
    target.mType12Cb = finder.castView(view, R.id.type_12_cb, "field 'mType12Cb'");
    // Only the reference is stored here. The grid gets its picture adapter later, in the
    // activity's initData.
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridview'");
    target.mGridview = finder.castView(view, R.id.gridview, "field 'mGridview'");
    view = finder.findRequiredView(source, R.id.release_btn, "field 'mReleaseBtn'");
    target.mReleaseBtn = finder.castView(view, R.id.release_btn, "field 'mReleaseBtn'");
    view = finder.findRequiredView(source, R.id.send_word_et, "field 'mSendWordEt'");
    target.mSendWordEt = finder.castView(view, R.id.send_word_et, "field 'mSendWordEt'");
    view = finder.findRequiredView(source, R.id.send_word_et_number_tv, "field 'mSendWordEtNumberTv'");
    target.mSendWordEtNumberTv = finder.castView(view, R.id.send_word_et_number_tv, "field 'mSendWordEtNumberTv'");
    // Each service toggle works with the layout it shows or hides and the price field it guards:
    // fast consult pairs with fast_consult_ll and et_money, and phone pairs with case_type4_ll and
    // et_phone_money. The pairing itself lives in the activity's initListener, not in this binder.
    view = finder.findRequiredView(source, R.id.fast_consult_tgbtn, "field 'mFastConsultTgbtn'");
    target.mFastConsultTgbtn = finder.castView(view, R.id.fast_consult_tgbtn, "field 'mFastConsultTgbtn'");
    view = finder.findRequiredView(source, R.id.et_phone_money, "field 'mEtPhoneMoney'");
    target.mEtPhoneMoney = finder.castView(view, R.id.et_phone_money, "field 'mEtPhoneMoney'");
    view = finder.findRequiredView(source, R.id.phone_tgbtn, "field 'mPhoneTgbtn'");
    target.mPhoneTgbtn = finder.castView(view, R.id.phone_tgbtn, "field 'mPhoneTgbtn'");
    view = finder.findRequiredView(source, R.id.et_money, "field 'mEtMoney'");
    target.mEtMoney = finder.castView(view, R.id.et_money, "field 'mEtMoney'");
    view = finder.findRequiredView(source, R.id.case_type4_ll, "field 'mCaseType4Ll'");
    target.mCaseType4Ll = finder.castView(view, R.id.case_type4_ll, "field 'mCaseType4Ll'");
    view = finder.findRequiredView(source, R.id.tv_phone_price, "field 'mTvPhonePrice'");
    target.mTvPhonePrice = finder.castView(view, R.id.tv_phone_price, "field 'mTvPhonePrice'");
    view = finder.findRequiredView(source, R.id.fast_consult_ll, "field 'mFastConsultLl'");
    target.mFastConsultLl = finder.castView(view, R.id.fast_consult_ll, "field 'mFastConsultLl'");
    // The thirteenth checkbox is bound out of order with the other twelve. Order has no effect,
    // because each lookup depends only on its own ID.
    view = finder.findRequiredView(source, R.id.type_13_cb, "field 'mType13Cb'");
    target.mType13Cb = finder.castView(view, R.id.type_13_cb, "field 'mType13Cb'");
    view = finder.findRequiredView(source, R.id.description_et, "field 'mDescriptionEt'");
    target.mDescriptionEt = finder.castView(view, R.id.description_et, "field 'mDescriptionEt'");
    view = finder.findRequiredView(source, R.id.description_number_tv, "field 'mDescriptionNumberTv'");
    target.mDescriptionNumberTv = finder.castView(view, R.id.description_number_tv, "field 'mDescriptionNumberTv'");
    view = finder.findRequiredView(source, R.id.attitude_et, "field 'mAttitudeEt'");
    target.mAttitudeEt = finder.castView(view, R.id.attitude_et, "field 'mAttitudeEt'");
    view = finder.findRequiredView(source, R.id.attitude_number_tv, "field 'mAttitudeNumberTv'");
    target.mAttitudeNumberTv = finder.castView(view, R.id.attitude_number_tv, "field 'mAttitudeNumberTv'");
    view = finder.findRequiredView(source, R.id.purpose_et, "field 'mPurposeEt'");
    target.mPurposeEt = finder.castView(view, R.id.purpose_et, "field 'mPurposeEt'");
    view = finder.findRequiredView(source, R.id.purpose_number_tv, "field 'mPurposeNumberTv'");
    target.mPurposeNumberTv = finder.castView(view, R.id.purpose_number_tv, "field 'mPurposeNumberTv'");
    view = finder.findRequiredView(source, R.id.iv_card_image, "field 'mIvCardImage'");
    target.mIvCardImage = finder.castView(view, R.id.iv_card_image, "field 'mIvCardImage'");
    view = finder.findRequiredView(source, R.id.query_service_tip, "field 'mQueryServiceTip'");
    target.mQueryServiceTip = finder.castView(view, R.id.query_service_tip, "field 'mQueryServiceTip'");
    view = finder.findRequiredView(source, R.id.case_type5_ll, "field 'mCaseType5Ll'");
    target.mCaseType5Ll = finder.castView(view, R.id.case_type5_ll, "field 'mCaseType5Ll'");
    view = finder.findRequiredView(source, R.id.private_tgbtn, "field 'mPrivateTgbtn'");
    target.mPrivateTgbtn = finder.castView(view, R.id.private_tgbtn, "field 'mPrivateTgbtn'");
    // The lawyer-letter toggle governs case_typ6_ll and et_lvshihan_money. The contract toggle
    // bound below shows or hides both case_typ10_ll and case_typ14_ll, which hold the two contract
    // prices.
    view = finder.findRequiredView(source, R.id.lvshihan_tgbtn, "field 'mLvshihanTgbtn'");
    target.mLvshihanTgbtn = finder.castView(view, R.id.lvshihan_tgbtn, "field 'mLvshihanTgbtn'");
    view = finder.findRequiredView(source, R.id.et_lvshihan_money, "field 'mEtLvshihanMoney'");
    target.mEtLvshihanMoney = finder.castView(view, R.id.et_lvshihan_money, "field 'mEtLvshihanMoney'");
    view = finder.findRequiredView(source, R.id.case_typ6_ll, "field 'mCaseTyp6Ll'");
    target.mCaseTyp6Ll = finder.castView(view, R.id.case_typ6_ll, "field 'mCaseTyp6Ll'");
    view = finder.findRequiredView(source, R.id.lawyer_photo_iv, "field 'mLawyerPhotoIv'");
    target.mLawyerPhotoIv = finder.castView(view, R.id.lawyer_photo_iv, "field 'mLawyerPhotoIv'");
    view = finder.findRequiredView(source, R.id.hetongfuwu_tgbtn, "field 'mHetongfuwuTgbtn'");
    target.mHetongfuwuTgbtn = finder.castView(view, R.id.hetongfuwu_tgbtn, "field 'mHetongfuwuTgbtn'");
    view = finder.findRequiredView(source, R.id.et_hetongshenhe_money, "field 'mEtHetongshenheMoney'");
    target.mEtHetongshenheMoney = finder.castView(view, R.id.et_hetongshenhe_money, "field 'mEtHetongshenheMoney'");
    view = finder.findRequiredView(source, R.id.case_typ14_ll, "field 'mCaseTyp14Ll'");
    target.mCaseTyp14Ll = finder.castView(view, R.id.case_typ14_ll, "field 'mCaseTyp14Ll'");
    view = finder.findRequiredView(source, R.id.et_hetongdingzhi_money, "field 'mEtHetongdingzhiMoney'");
    target.mEtHetongdingzhiMoney = finder.castView(view, R.id.et_hetongdingzhi_money, "field 'mEtHetongdingzhiMoney'");
    view = finder.findRequiredView(source, R.id.case_typ10_ll, "field 'mCaseTyp10Ll'");
    target.mCaseTyp10Ll = finder.castView(view, R.id.case_typ10_ll, "field 'mCaseTyp10Ll'");
    // lawyer_photo_ll is looked up only to attach a listener and is never stored on the target, so
    // unbind has nothing to clear for it. Its description names the handler method, so a missing
    // ID reports which method could not be wired.
    view = finder.findRequiredView(source, R.id.lawyer_photo_ll, "method 'onViewClicked'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread pass. A quick double tap therefore opens the background picker only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The listener captures target, which is why that parameter is final. The clicked view
          // is ignored because onViewClicked takes no arguments.
          target.onViewClicked();
        }
      });
  }

  /**
   * Clears every field that bind filled, so the views can be collected once the activity is done
   * with them. A callback that runs after this and reads one of these fields gets null.
   */
  @Override
  public void unbind(T target) {
    target.mTitleNtb = null;
    target.mType1Cb = null;
    target.mType2Cb = null;
    target.mType3Cb = null;
    target.mType4Cb = null;
    target.mType5Cb = null;
    target.mType6Cb = null;
    target.mType7Cb = null;
    target.mType8Cb = null;
    target.mType9Cb = null;
    target.mType10Cb = null;
    target.mType11Cb = null;
    target.mType12Cb = null;
    target.mGridview = null;
    target.mReleaseBtn = null;
    target.mSendWordEt = null;
    target.mSendWordEtNumberTv = null;
    target.mFastConsultTgbtn = null;
    target.mEtPhoneMoney = null;
    target.mPhoneTgbtn = null;
    target.mEtMoney = null;
    target.mCaseType4Ll = null;
    target.mTvPhonePrice = null;
    target.mFastConsultLl = null;
    target.mType13Cb = null;
    target.mDescriptionEt = null;
    target.mDescriptionNumberTv = null;
    target.mAttitudeEt = null;
    target.mAttitudeNumberTv = null;
    target.mPurposeEt = null;
    target.mPurposeNumberTv = null;
    target.mIvCardImage = null;
    target.mQueryServiceTip = null;
    target.mCaseType5Ll = null;
    target.mPrivateTgbtn = null;
    target.mLvshihanTgbtn = null;
    target.mEtLvshihanMoney = null;
    target.mCaseTyp6Ll = null;
    target.mLawyerPhotoIv = null;
    target.mHetongfuwuTgbtn = null;
    target.mEtHetongshenheMoney = null;
    target.mCaseTyp14Ll = null;
    target.mEtHetongdingzhiMoney = null;
    target.mCaseTyp10Ll = null;
  }
}
