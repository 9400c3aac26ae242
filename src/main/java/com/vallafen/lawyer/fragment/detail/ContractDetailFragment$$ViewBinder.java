/*
 * Binds each view in the contract detail layout to the matching field of a ContractDetailFragment,
 * looking it up by resource id inside the given source. It also routes clicks on five of those
 * views to the fragment's single onClick method. bind must run after the fragment's view exists,
 * because every lookup is required and fails when an id is absent. unbind later sets every bound
 * field back to null. The fragment's network callbacks test mNameTv and mLogoIv for null, so a
 * response that arrives after unbind leaves the views untouched.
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
 * Generic over T so that a subclass of ContractDetailFragment can reuse this binder. Because each
 * field is assigned directly as target.field, none of the bound fields in the fragment may be
 * private.
 */
public class ContractDetailFragment$$ViewBinder<T extends ContractDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local reference is reused for every lookup. Each pair of lines first finds the view and
    // then casts it into a field. Where a click handler is needed, the listener is attached to
    // that same reference before it is reassigned.
    View view;
    // findRequiredView throws when the id is missing from the source hierarchy. The quoted
    // description is the field name that ButterKnife puts into that error message.
    view = finder.findRequiredView(source, R.id.avatar_civ, "field 'mAvatarCiv'");
    // castView converts the found View to the declared type of the field, here an ImageView. A
    // layout whose view has a different type fails at this point, and the error names the field.
    target.mAvatarCiv = finder.castView(view, R.id.avatar_civ, "field 'mAvatarCiv'");
    view = finder.findRequiredView(source, R.id.name_tv, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.name_tv, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.update_time_tv, "field 'mUpdateTimeTv'");
    target.mUpdateTimeTv = finder.castView(view, R.id.update_time_tv, "field 'mUpdateTimeTv'");
    view = finder.findRequiredView(source, R.id.category_tv, "field 'mCategoryTv'");
    target.mCategoryTv = finder.castView(view, R.id.category_tv, "field 'mCategoryTv'");
    view = finder.findRequiredView(source, R.id.requirement_tv, "field 'mRequirementTv'");
    target.mRequirementTv = finder.castView(view, R.id.requirement_tv, "field 'mRequirementTv'");
    view = finder.findRequiredView(source, R.id.page_count_tv, "field 'mPageCountTv'");
    target.mPageCountTv = finder.castView(view, R.id.page_count_tv, "field 'mPageCountTv'");
    view = finder.findRequiredView(source, R.id.lawyer_level_tv, "field 'mLawyerLevelTv'");
    target.mLawyerLevelTv = finder.castView(view, R.id.lawyer_level_tv, "field 'mLawyerLevelTv'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.tv_reward_days, "field 'mTvRewardDays'");
    target.mTvRewardDays = finder.castView(view, R.id.tv_reward_days, "field 'mTvRewardDays'");
    view = finder.findRequiredView(source, R.id.tv_reward_time, "field 'mTvRewardTime'");
    target.mTvRewardTime = finder.castView(view, R.id.tv_reward_time, "field 'mTvRewardTime'");
    view = finder.findRequiredView(source, R.id.letter_address, "field 'mLetterAddress'");
    target.mLetterAddress = finder.castView(view, R.id.letter_address, "field 'mLetterAddress'");
    view = finder.findRequiredView(source, R.id.user_address, "field 'mUserAddress'");
    target.mUserAddress = finder.castView(view, R.id.user_address, "field 'mUserAddress'");
    view = finder.findRequiredView(source, R.id.multiImagView, "field 'mMultiImagView'");
    target.mMultiImagView = finder.castView(view, R.id.multiImagView, "field 'mMultiImagView'");
    view = finder.findRequiredView(source, R.id.add_lawyer_bid, "field 'mAddLawyerBid'");
    target.mAddLawyerBid = finder.castView(view, R.id.add_lawyer_bid, "field 'mAddLawyerBid'");
    view = finder.findRequiredView(source, R.id.tv_service_order, "field 'mTvServiceOrder'");
    target.mTvServiceOrder = finder.castView(view, R.id.tv_service_order, "field 'mTvServiceOrder'");
    view = finder.findRequiredView(source, R.id.lawyer_bid_ll, "field 'mLawyerBidLl'");
    target.mLawyerBidLl = finder.castView(view, R.id.lawyer_bid_ll, "field 'mLawyerBidLl'");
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
    // The description names both the field and onClick because this view is stored and also wired
    // for clicks. mIvMessage, mTvFileDownload, mCommitBtn and mTvComplainDes follow the same
    // two-part pattern.
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone' and method 'onClick'");
    target.mIvPhone = finder.castView(view, R.id.iv_phone, "field 'mIvPhone'");
    // DebouncingOnClickListener drops a second click that arrives before the first click has
    // finished on the main thread, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // All five listeners call the same target.onClick. The fragment tells the callers apart by
        // switching on view.getId(), so each new clickable id must also be added to that switch.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'onClick'");
    target.mIvMessage = finder.castView(view, R.id.iv_message, "field 'mIvMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.letter_intro_rl, "field 'mLetterIntroRl'");
    target.mLetterIntroRl = finder.castView(view, R.id.letter_intro_rl, "field 'mLetterIntroRl'");
    view = finder.findRequiredView(source, R.id.paid_order_ll, "field 'mPaidOrderLl'");
    target.mPaidOrderLl = finder.castView(view, R.id.paid_order_ll, "field 'mPaidOrderLl'");
    view = finder.findRequiredView(source, R.id.tip_advice, "field 'mTipAdvice'");
    target.mTipAdvice = finder.castView(view, R.id.tip_advice, "field 'mTipAdvice'");
    view = finder.findRequiredView(source, R.id.upload_advice_ll, "field 'mUploadAdviceLl'");
    target.mUploadAdviceLl = finder.castView(view, R.id.upload_advice_ll, "field 'mUploadAdviceLl'");
    // Binds the fragment's NoScrollGridView, which the fragment fills through its
    // NinePicturesAdapter with the photos picked for upload.
    view = finder.findRequiredView(source, R.id.gridview, "field 'mGridview'");
    target.mGridview = finder.castView(view, R.id.gridview, "field 'mGridview'");
    view = finder.findRequiredView(source, R.id.upload_pic_ll, "field 'mUploadPicLl'");
    target.mUploadPicLl = finder.castView(view, R.id.upload_pic_ll, "field 'mUploadPicLl'");
    view = finder.findRequiredView(source, R.id.download_file_ll, "field 'mDownloadFileLl'");
    target.mDownloadFileLl = finder.castView(view, R.id.download_file_ll, "field 'mDownloadFileLl'");
    view = finder.findRequiredView(source, R.id.tv_file_download, "field 'mTvFileDownload' and method 'onClick'");
    target.mTvFileDownload = finder.castView(view, R.id.tv_file_download, "field 'mTvFileDownload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_file_name, "field 'mTvFileName'");
    target.mTvFileName = finder.castView(view, R.id.tv_file_name, "field 'mTvFileName'");
    // The field is typed as the third-party RatingBar, not the platform widget, so the layout must
    // declare that same class for castView to succeed.
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'mRatingbar'");
    target.mRatingbar = finder.castView(view, R.id.ratingbar, "field 'mRatingbar'");
    view = finder.findRequiredView(source, R.id.iv_feedback, "field 'mIvFeedback'");
    target.mIvFeedback = finder.castView(view, R.id.iv_feedback, "field 'mIvFeedback'");
    view = finder.findRequiredView(source, R.id.tv_assess_des, "field 'mTvAssessDes'");
    target.mTvAssessDes = finder.castView(view, R.id.tv_assess_des, "field 'mTvAssessDes'");
    view = finder.findRequiredView(source, R.id.user_evaluate_ll, "field 'mUserEvaluateLl'");
    target.mUserEvaluateLl = finder.castView(view, R.id.user_evaluate_ll, "field 'mUserEvaluateLl'");
    view = finder.findRequiredView(source, R.id.depreciate_price_tv, "field 'mDepreciatePriceTv'");
    target.mDepreciatePriceTv = finder.castView(view, R.id.depreciate_price_tv, "field 'mDepreciatePriceTv'");
    view = finder.findRequiredView(source, R.id.tv_extra_price, "field 'mTvExtraPrice'");
    target.mTvExtraPrice = finder.castView(view, R.id.tv_extra_price, "field 'mTvExtraPrice'");
    view = finder.findRequiredView(source, R.id.status_ll, "field 'mStatusLl'");
    target.mStatusLl = finder.castView(view, R.id.status_ll, "field 'mStatusLl'");
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'mCommitBtn' and method 'onClick'");
    target.mCommitBtn = finder.castView(view, R.id.commit_btn, "field 'mCommitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.extra_info, "field 'mExtraInfo'");
    target.mExtraInfo = finder.castView(view, R.id.extra_info, "field 'mExtraInfo'");
    view = finder.findRequiredView(source, R.id.order_ll, "field 'mOrderLl'");
    target.mOrderLl = finder.castView(view, R.id.order_ll, "field 'mOrderLl'");
    view = finder.findRequiredView(source, R.id.order_number_tv, "field 'mOrderNumberTv'");
    target.mOrderNumberTv = finder.castView(view, R.id.order_number_tv, "field 'mOrderNumberTv'");
    // The RecyclerView is bound here, but its adapter and layout manager are set later, in the
    // fragment's initData.
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.tv_complain_des, "field 'mTvComplainDes' and method 'onClick'");
    target.mTvComplainDes = finder.castView(view, R.id.tv_complain_des, "field 'mTvComplainDes'");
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
   * Clears every field that bind assigned, which releases the fragment's references to views that
   * are no longer shown. Later code that touches these fields has to check them for null first.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order they were bound, so a new binding needs a matching line
    // here.
    target.mAvatarCiv = null;
    target.mNameTv = null;
    target.mUpdateTimeTv = null;
    target.mCategoryTv = null;
    target.mRequirementTv = null;
    target.mPageCountTv = null;
    target.mLawyerLevelTv = null;
    target.mPriceTv = null;
    target.mTvRewardDays = null;
    target.mTvRewardTime = null;
    target.mLetterAddress = null;
    target.mUserAddress = null;
    target.mMultiImagView = null;
    target.mAddLawyerBid = null;
    target.mTvServiceOrder = null;
    target.mLawyerBidLl = null;
    target.mLogoIv = null;
    target.mLetterNameTv = null;
    target.mTvLevel = null;
    target.mLetterAddressTv = null;
    target.mLetterTimeTv = null;
    target.mIvPhone = null;
    target.mIvMessage = null;
    target.mLetterIntroRl = null;
    target.mPaidOrderLl = null;
    target.mTipAdvice = null;
    target.mUploadAdviceLl = null;
    target.mGridview = null;
    target.mUploadPicLl = null;
    target.mDownloadFileLl = null;
    target.mTvFileDownload = null;
    target.mTvFileName = null;
    target.mRatingbar = null;
    target.mIvFeedback = null;
    target.mTvAssessDes = null;
    target.mUserEvaluateLl = null;
    target.mDepreciatePriceTv = null;
    target.mTvExtraPrice = null;
    target.mStatusLl = null;
    target.mCommitBtn = null;
    target.mExtraInfo = null;
    target.mOrderLl = null;
    target.mOrderNumberTv = null;
    target.mRecycler = null;
    target.mTvComplainDes = null;
  }
}
