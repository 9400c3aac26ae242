/*
 * Connects every view field of LetterDetailFragment to the view with the matching layout id, and
 * later lets those references go. bind walks the ids in a fixed sequence. For each one it asks the
 * ButterKnife Finder to locate the view inside source, casts it to the field's declared type and
 * stores it on the target. Four of the views also get a click listener that forwards to the
 * fragment's single onClick method. unbind sets the same fields back to null, so the fragment must
 * not read any of these fields before bind has run or after unbind.
 */
package com.vallafen.lawyer.fragment.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hedgehog.ratingbar.RatingBar;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.view.MultiImageView;
import com.vallafen.lawyer.view.NoScrollGridView;

/**
 * The type parameter lets one binder serve LetterDetailFragment or any subclass of it, since only
 * fields and the onClick method declared on LetterDetailFragment are touched.
 */
public class LetterDetailFragment$$ViewBinder<T extends LetterDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Fails fast rather than leaving holes. findRequiredView throws an IllegalStateException when an
   * id is absent from source, and castView throws when the found view is not of the field's type.
   * A layout change that drops or retypes any of these ids therefore breaks binding at once
   * instead of causing a null pointer later. The quoted description passed with each call is only
   * text for those error messages.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It matters only for the four ids that also receive a
    // click listener, where the listener is attached to this raw view right after the cast.
    View view;
    view = finder.findRequiredView(source, R.id.avatar_civ, "field 'mAvatarCiv'");
    target.mAvatarCiv = finder.castView(view, R.id.avatar_civ, "field 'mAvatarCiv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.time_tv, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.category_tv, "field 'mCategoryTv'");
    target.mCategoryTv = finder.castView(view, R.id.category_tv, "field 'mCategoryTv'");
    view = finder.findRequiredView(source, R.id.description_tv, "field 'mDescriptionTv'");
    target.mDescriptionTv = finder.castView(view, R.id.description_tv, "field 'mDescriptionTv'");
    view = finder.findRequiredView(source, R.id.description_ll, "field 'mDescriptionLl'");
    target.mDescriptionLl = finder.castView(view, R.id.description_ll, "field 'mDescriptionLl'");
    view = finder.findRequiredView(source, R.id.attitude_tv, "field 'mAttitudeTv'");
    target.mAttitudeTv = finder.castView(view, R.id.attitude_tv, "field 'mAttitudeTv'");
    view = finder.findRequiredView(source, R.id.attitude_ll, "field 'mAttitudeLl'");
    target.mAttitudeLl = finder.castView(view, R.id.attitude_ll, "field 'mAttitudeLl'");
    view = finder.findRequiredView(source, R.id.purpose_tv, "field 'mPurposeTv'");
    target.mPurposeTv = finder.castView(view, R.id.purpose_tv, "field 'mPurposeTv'");
    view = finder.findRequiredView(source, R.id.purpose_ll, "field 'mPurposeLl'");
    target.mPurposeLl = finder.castView(view, R.id.purpose_ll, "field 'mPurposeLl'");
    view = finder.findRequiredView(source, R.id.read_count_tv, "field 'mReadCountTv'");
    target.mReadCountTv = finder.castView(view, R.id.read_count_tv, "field 'mReadCountTv'");
    view = finder.findRequiredView(source, R.id.support_count_tv, "field 'mSupportCountTv'");
    target.mSupportCountTv = finder.castView(view, R.id.support_count_tv, "field 'mSupportCountTv'");
    view = finder.findRequiredView(source, R.id.read_count_ll, "field 'mReadCountLl'");
    target.mReadCountLl = finder.castView(view, R.id.read_count_ll, "field 'mReadCountLl'");
    view = finder.findRequiredView(source, R.id.sender_name_tv, "field 'mSenderNameTv'");
    target.mSenderNameTv = finder.castView(view, R.id.sender_name_tv, "field 'mSenderNameTv'");
    view = finder.findRequiredView(source, R.id.receiver_name_tv, "field 'mReceiverNameTv'");
    target.mReceiverNameTv = finder.castView(view, R.id.receiver_name_tv, "field 'mReceiverNameTv'");
    view = finder.findRequiredView(source, R.id.sender_city_tv, "field 'mSenderCityTv'");
    target.mSenderCityTv = finder.castView(view, R.id.sender_city_tv, "field 'mSenderCityTv'");
    view = finder.findRequiredView(source, R.id.receiver_city_tv, "field 'mReceiverCityTv'");
    target.mReceiverCityTv = finder.castView(view, R.id.receiver_city_tv, "field 'mReceiverCityTv'");
    view = finder.findRequiredView(source, R.id.crime_city, "field 'mCrimeCity'");
    target.mCrimeCity = finder.castView(view, R.id.crime_city, "field 'mCrimeCity'");
    view = finder.findRequiredView(source, R.id.lawyer_level_tv, "field 'mLawyerLevelTv'");
    target.mLawyerLevelTv = finder.castView(view, R.id.lawyer_level_tv, "field 'mLawyerLevelTv'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.tv_reward_time, "field 'mTvRewardTime'");
    target.mTvRewardTime = finder.castView(view, R.id.tv_reward_time, "field 'mTvRewardTime'");
    view = finder.findRequiredView(source, R.id.extra_info, "field 'mExtraInfo'");
    target.mExtraInfo = finder.castView(view, R.id.extra_info, "field 'mExtraInfo'");
    // Both the picture grid and its text fallback are required here, because showPic swaps between
    // the two on every detail load.
    view = finder.findRequiredView(source, R.id.multiImagView, "field 'mMultiImagView'");
    target.mMultiImagView = finder.castView(view, R.id.multiImagView, "field 'mMultiImagView'");
    view = finder.findRequiredView(source, R.id.tv_consignee_name, "field 'mTvConsigneeName'");
    target.mTvConsigneeName = finder.castView(view, R.id.tv_consignee_name, "field 'mTvConsigneeName'");
    view = finder.findRequiredView(source, R.id.tv_letter_phone, "field 'mTvLetterPhone'");
    target.mTvLetterPhone = finder.castView(view, R.id.tv_letter_phone, "field 'mTvLetterPhone'");
    view = finder.findRequiredView(source, R.id.tv_letter_address, "field 'mTvLetterAddress'");
    target.mTvLetterAddress = finder.castView(view, R.id.tv_letter_address, "field 'mTvLetterAddress'");
    view = finder.findRequiredView(source, R.id.tv_letter_title, "field 'mTvLetterTitle'");
    target.mTvLetterTitle = finder.castView(view, R.id.tv_letter_title, "field 'mTvLetterTitle'");
    view = finder.findRequiredView(source, R.id.logo_iv, "field 'mLogoIv'");
    target.mLogoIv = finder.castView(view, R.id.logo_iv, "field 'mLogoIv'");
    view = finder.findRequiredView(source, R.id.letter_name_tv, "field 'mLetterNameTv'");
    target.mLetterNameTv = finder.castView(view, R.id.letter_name_tv, "field 'mLetterNameTv'");
    view = finder.findRequiredView(source, R.id.tv_level, "field 'mTvLevel'");
    target.mTvLevel = finder.castView(view, R.id.tv_level, "field 'mTvLevel'");
    view = finder.findRequiredView(source, R.id.letter_address_tv, "field 'mLetterAddressTv'");
    target.mLetterAddressTv = finder.castView(view, R.id.letter_address_tv, "field 'mLetterAddressTv'");
    view = finder.findRequiredView(source, R.id.letter_time_tv, "field 'mLetterTimeTv'");
    target.mLetterTimeTv = finder.castView(view, R.id.letter_time_tv, "field 'mLetterTimeTv'");
    view = finder.findRequiredView(source, R.id.letter_intro_rl, "field 'mLetterIntroRl'");
    target.mLetterIntroRl = finder.castView(view, R.id.letter_intro_rl, "field 'mLetterIntroRl'");
    // Only the view is bound here; the fragment's initData later sets the adapter and layout
    // manager on it.
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.letter_consignee_info, "field 'mLetterConsigneeInfo'");
    target.mLetterConsigneeInfo = finder.castView(view, R.id.letter_consignee_info, "field 'mLetterConsigneeInfo'");
    view = finder.findRequiredView(source, R.id.tv_service_order, "field 'mTvServiceOrder'");
    target.mTvServiceOrder = finder.castView(view, R.id.tv_service_order, "field 'mTvServiceOrder'");
    view = finder.findRequiredView(source, R.id.tv_extra_price, "field 'mTvExtraPrice'");
    target.mTvExtraPrice = finder.castView(view, R.id.tv_extra_price, "field 'mTvExtraPrice'");
    view = finder.findRequiredView(source, R.id.order_ll, "field 'mOrderLl'");
    target.mOrderLl = finder.castView(view, R.id.order_ll, "field 'mOrderLl'");
    view = finder.findRequiredView(source, R.id.lawyer_bid_ll, "field 'mLawyerBidLl'");
    target.mLawyerBidLl = finder.castView(view, R.id.lawyer_bid_ll, "field 'mLawyerBidLl'");
    view = finder.findRequiredView(source, R.id.tv_consignee_title, "field 'mTvConsigneeTitle'");
    target.mTvConsigneeTitle = finder.castView(view, R.id.tv_consignee_title, "field 'mTvConsigneeTitle'");
    // The description names both the field and onClick because this one view serves two bindings.
    // If the id is missing, the error message tells which method would lose its click source.
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'onClick'");
    target.mIvPhone = finder.castView(view, R.id.iv_phone, "field 'mIvPhone'");
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself after
    // handling one, and that enabled flag is shared by all debounced views. A quick double tap
    // therefore runs onClick once. The listener captures target, which is why that parameter is
    // final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same forwarding as the phone icon. onClick tells the views apart only by id, so this id must
    // match a case in the fragment's switch or the click does nothing.
    view = finder.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'onClick'");
    target.mIvMessage = finder.castView(view, R.id.iv_message, "field 'mIvMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.paid_order_ll, "field 'mPaidOrderLl'");
    target.mPaidOrderLl = finder.castView(view, R.id.paid_order_ll, "field 'mPaidOrderLl'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tip_advice, "field 'mTipAdvice'");
    target.mTipAdvice = finder.castView(view, R.id.tip_advice, "field 'mTipAdvice'");
    view = finder.findRequiredView(source, R.id.upload_advice_ll, "field 'mUploadAdviceLl'");
    target.mUploadAdviceLl = finder.castView(view, R.id.upload_advice_ll, "field 'mUploadAdviceLl'");
    view = finder.findRequiredView(source, R.id.pic_commit_tv, "field 'mPicCommitTv'");
    target.mPicCommitTv = finder.castView(view, R.id.pic_commit_tv, "field 'mPicCommitTv'");
    // The fragment's initData sets the picture adapter on this grid straight away, so it has to be
    // bound before initData runs.
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridview'");
    target.mGridview = finder.castView(view, R.id.gridview, "field 'mGridview'");
    view = finder.findRequiredView(source, R.id.upload_pic_ll, "field 'mUploadPicLl'");
    target.mUploadPicLl = finder.castView(view, R.id.upload_pic_ll, "field 'mUploadPicLl'");
    // castView checks against the RatingBar class imported from com.hedgehog.ratingbar, not the
    // platform RatingBar, so the layout must use that library's widget for this id.
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'mRatingbar'");
    target.mRatingbar = finder.castView(view, R.id.ratingbar, "field 'mRatingbar'");
    view = finder.findRequiredView(source, R.id.iv_feedback, "field 'mIvFeedback'");
    target.mIvFeedback = finder.castView(view, R.id.iv_feedback, "field 'mIvFeedback'");
    view = finder.findRequiredView(source, R.id.tv_assess_des, "field 'mTvAssessDes'");
    target.mTvAssessDes = finder.castView(view, R.id.tv_assess_des, "field 'mTvAssessDes'");
    view = finder.findRequiredView(source, R.id.user_evaluate_ll, "field 'mUserEvaluateLl'");
    target.mUserEvaluateLl = finder.castView(view, R.id.user_evaluate_ll, "field 'mUserEvaluateLl'");
    // The submit button routes to the same onClick, whose case checks the advice text and the
    // stored picture URLs before sending.
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'mCommitBtn' and method 'onClick'");
    target.mCommitBtn = finder.castView(view, R.id.commit_btn, "field 'mCommitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status_ll, "field 'mStatusLl'");
    target.mStatusLl = finder.castView(view, R.id.status_ll, "field 'mStatusLl'");
    view = finder.findRequiredView(source, R.id.user_advice_et, "field 'mUserAdviceEt'");
    target.mUserAdviceEt = finder.castView(view, R.id.user_advice_et, "field 'mUserAdviceEt'");
    view = finder.findRequiredView(source, R.id.add_faceback_ll, "field 'mAddFacebackLl'");
    target.mAddFacebackLl = finder.castView(view, R.id.add_faceback_ll, "field 'mAddFacebackLl'");
    view = finder.findRequiredView(source, R.id.order_number_tv, "field 'mOrderNumberTv'");
    target.mOrderNumberTv = finder.castView(view, R.id.order_number_tv, "field 'mOrderNumberTv'");
    // The complaint text is a plain TextView, yet it becomes clickable through this listener. The
    // fragment hides it again when the complaint screen returns its success result.
    view = finder.findRequiredView(source, R.id.tv_complain_des, "field 'mTvComplainDes' and method 'onClick'");
    target.mTvComplainDes = finder.castView(view, R.id.tv_complain_des, "field 'mTvComplainDes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is set here for this view or for mTvServiceOrder. The fragment attaches plain
    // listeners to both in its setListener, so clicks on those two are not debounced.
    view = finder.findRequiredView(source, R.id.add_lawyer_bid, "field 'mAddLawyerBid'");
    target.mAddLawyerBid = finder.castView(view, R.id.add_lawyer_bid, "field 'mAddLawyerBid'");
  }

  /**
   * Only clears field references; the listeners set in bind stay attached to the views. Fragment
   * code that runs after this, such as a late network callback, sees these fields as null.
   */
  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here in the same sequence. A field added to bind needs a
    // matching line here, or the fragment keeps holding that view.
    target.mAvatarCiv = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mCategoryTv = null;
    target.mDescriptionTv = null;
    target.mDescriptionLl = null;
    target.mAttitudeTv = null;
    target.mAttitudeLl = null;
    target.mPurposeTv = null;
    target.mPurposeLl = null;
    target.mReadCountTv = null;
    target.mSupportCountTv = null;
    target.mReadCountLl = null;
    target.mSenderNameTv = null;
    target.mReceiverNameTv = null;
    target.mSenderCityTv = null;
    target.mReceiverCityTv = null;
    target.mCrimeCity = null;
    target.mLawyerLevelTv = null;
    target.mPriceTv = null;
    target.mTvRewardTime = null;
    target.mExtraInfo = null;
    target.mMultiImagView = null;
    target.mTvConsigneeName = null;
    target.mTvLetterPhone = null;
    target.mTvLetterAddress = null;
    target.mTvLetterTitle = null;
    target.mLogoIv = null;
    target.mLetterNameTv = null;
    target.mTvLevel = null;
    target.mLetterAddressTv = null;
    target.mLetterTimeTv = null;
    target.mLetterIntroRl = null;
    target.mRecycler = null;
    target.mLetterConsigneeInfo = null;
    target.mTvServiceOrder = null;
    target.mTvExtraPrice = null;
    target.mOrderLl = null;
    target.mLawyerBidLl = null;
    target.mTvConsigneeTitle = null;
    target.mIvPhone = null;
    target.mIvMessage = null;
    target.mPaidOrderLl = null;
    target.mTvTime = null;
    target.mTipAdvice = null;
    target.mUploadAdviceLl = null;
    target.mPicCommitTv = null;
    target.mGridview = null;
    target.mUploadPicLl = null;
    target.mRatingbar = null;
    target.mIvFeedback = null;
    target.mTvAssessDes = null;
    target.mUserEvaluateLl = null;
    target.mCommitBtn = null;
    target.mStatusLl = null;
    target.mUserAdviceEt = null;
    target.mAddFacebackLl = null;
    target.mOrderNumberTv = null;
    target.mTvComplainDes = null;
    target.mAddLawyerBid = null;
  }
}
