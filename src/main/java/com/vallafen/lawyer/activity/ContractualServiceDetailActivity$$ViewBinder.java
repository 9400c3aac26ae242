/*
 * Connects the layout's views to the detail activity. Each required view is looked up by resource
 * id, cast to the type of the matching activity field and stored there. Six views also get click
 * listeners, and all of them forward to the activity's single onViewClicked handler. bind must run
 * once the layout exists, because every lookup is required; unbind later clears the view fields.
 * The description string passed with each id only labels the field or method in the error raised
 * when a view is absent or has the wrong type.
 */
package com.vallafen.lawyer.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.vallafen.lawyer.R;

/**
 * Typed on T so that any subclass of the detail activity can be bound. Fields are assigned
 * directly from outside the class, so they must stay non-private in the activity.
 */
public class ContractualServiceDetailActivity$$ViewBinder<T extends ContractualServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Performs the lookups in the order written. source is the object whose view tree is searched,
   * and finder decides how it is searched. The first missing id aborts binding with an exception,
   * which leaves the fields after it unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout. A layout edit that drops any of
    // these ids therefore fails at bind time instead of leaving a null field that breaks later.
    view = finder.findRequiredView(source, R.id.title_ntb, "field 'mTitleNtb'");
    // castView does the cast to the field's declared type. A mismatch between the layout widget
    // and the field type also fails here, and the description names the field.
    target.mTitleNtb = finder.castView(view, R.id.title_ntb, "field 'mTitleNtb'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_status_intro, "field 'mTvStatusIntro'");
    target.mTvStatusIntro = finder.castView(view, R.id.tv_status_intro, "field 'mTvStatusIntro'");
    view = finder.findRequiredView(source, R.id.tv_service_type, "field 'mTvServiceType'");
    target.mTvServiceType = finder.castView(view, R.id.tv_service_type, "field 'mTvServiceType'");
    view = finder.findRequiredView(source, R.id.tv_contract_type, "field 'mTvContractType'");
    target.mTvContractType = finder.castView(view, R.id.tv_contract_type, "field 'mTvContractType'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'");
    target.mTvEmail = finder.castView(view, R.id.tv_email, "field 'mTvEmail'");
    view = finder.findRequiredView(source, R.id.tv_lawyer_level, "field 'mTvLawyerLevel'");
    target.mTvLawyerLevel = finder.castView(view, R.id.tv_lawyer_level, "field 'mTvLawyerLevel'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'mTvOrderPrice'");
    target.mTvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'mTvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_question_des, "field 'mTvQuestionDes'");
    target.mTvQuestionDes = finder.castView(view, R.id.tv_question_des, "field 'mTvQuestionDes'");
    view = finder.findRequiredView(source, R.id.recycler_user, "field 'mRecyclerUser'");
    target.mRecyclerUser = finder.castView(view, R.id.recycler_user, "field 'mRecyclerUser'");
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon'");
    target.mIvUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'mIvUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_number, "field 'mTvUserNumber'");
    target.mTvUserNumber = finder.castView(view, R.id.tv_user_number, "field 'mTvUserNumber'");
    view = finder.findRequiredView(source, R.id.tv_lawyer_opinion, "field 'mTvLawyerOpinion'");
    target.mTvLawyerOpinion = finder.castView(view, R.id.tv_lawyer_opinion, "field 'mTvLawyerOpinion'");
    view = finder.findRequiredView(source, R.id.recycler_lawyer, "field 'mRecyclerLawyer'");
    target.mRecyclerLawyer = finder.castView(view, R.id.recycler_lawyer, "field 'mRecyclerLawyer'");
    view = finder.findRequiredView(source, R.id.ll_lawyer_content, "field 'mLlLawyerContent'");
    target.mLlLawyerContent = finder.castView(view, R.id.ll_lawyer_content, "field 'mLlLawyerContent'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'mTvOrderNumber'");
    target.mTvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'mTvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_create_time, "field 'mTvOrderCreateTime'");
    target.mTvOrderCreateTime = finder.castView(view, R.id.tv_order_create_time, "field 'mTvOrderCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_order_pay_time, "field 'mTvOrderPayTime'");
    target.mTvOrderPayTime = finder.castView(view, R.id.tv_order_pay_time, "field 'mTvOrderPayTime'");
    view = finder.findRequiredView(source, R.id.tv_order_finish_time, "field 'mTvOrderFinishTime'");
    target.mTvOrderFinishTime = finder.castView(view, R.id.tv_order_finish_time, "field 'mTvOrderFinishTime'");
    view = finder.findRequiredView(source, R.id.iv_evalute_icon, "field 'mIvEvaluteIcon'");
    target.mIvEvaluteIcon = finder.castView(view, R.id.iv_evalute_icon, "field 'mIvEvaluteIcon'");
    view = finder.findRequiredView(source, R.id.tv_evalute_name, "field 'mTvEvaluteName'");
    target.mTvEvaluteName = finder.castView(view, R.id.tv_evalute_name, "field 'mTvEvaluteName'");
    // The five star images are bound as separate fields. The activity marks the first N of them
    // selected to show an N-star rating, so all five ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.iv_start1, "field 'mIvStart1'");
    target.mIvStart1 = finder.castView(view, R.id.iv_start1, "field 'mIvStart1'");
    view = finder.findRequiredView(source, R.id.iv_start2, "field 'mIvStart2'");
    target.mIvStart2 = finder.castView(view, R.id.iv_start2, "field 'mIvStart2'");
    view = finder.findRequiredView(source, R.id.iv_start3, "field 'mIvStart3'");
    target.mIvStart3 = finder.castView(view, R.id.iv_start3, "field 'mIvStart3'");
    view = finder.findRequiredView(source, R.id.iv_start4, "field 'mIvStart4'");
    target.mIvStart4 = finder.castView(view, R.id.iv_start4, "field 'mIvStart4'");
    view = finder.findRequiredView(source, R.id.iv_start5, "field 'mIvStart5'");
    target.mIvStart5 = finder.castView(view, R.id.iv_start5, "field 'mIvStart5'");
    view = finder.findRequiredView(source, R.id.ll_evaluate, "field 'mLlEvaluate'");
    target.mLlEvaluate = finder.castView(view, R.id.ll_evaluate, "field 'mLlEvaluate'");
    view = finder.findRequiredView(source, R.id.tv_evaluate, "field 'mTvEvaluate'");
    target.mTvEvaluate = finder.castView(view, R.id.tv_evaluate, "field 'mTvEvaluate'");
    // tv_pay is both a field and a click source, hence the combined description. Its listener is
    // attached right after the field is stored, and the same pattern repeats for tv_see_price and
    // tv_call_kefu.
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
    target.mTvPay = finder.castView(view, R.id.tv_pay, "field 'mTvPay'");
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a quick double
    // tap triggers one onViewClicked call. The activity tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_pay_money, "field 'mTvOrderPayMoney'");
    target.mTvOrderPayMoney = finder.castView(view, R.id.tv_order_pay_money, "field 'mTvOrderPayMoney'");
    view = finder.findRequiredView(source, R.id.ll_pay, "field 'mLlPay'");
    target.mLlPay = finder.castView(view, R.id.ll_pay, "field 'mLlPay'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.ll_start, "field 'mLlStart'");
    target.mLlStart = finder.castView(view, R.id.ll_start, "field 'mLlStart'");
    view = finder.findRequiredView(source, R.id.ll_user, "field 'mLlUser'");
    target.mLlUser = finder.castView(view, R.id.ll_user, "field 'mLlUser'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
    target.mPriceTv = finder.castView(view, R.id.price_tv, "field 'mPriceTv'");
    view = finder.findRequiredView(source, R.id.tv_see_price, "field 'mTvSeePrice' and method 'onViewClicked'");
    target.mTvSeePrice = finder.castView(view, R.id.tv_see_price, "field 'mTvSeePrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_header, "field 'mLlHeader'");
    target.mLlHeader = finder.castView(view, R.id.ll_header, "field 'mLlHeader'");
    view = finder.findRequiredView(source, R.id.user_oper_ll, "field 'mUserOperLl'");
    target.mUserOperLl = finder.castView(view, R.id.user_oper_ll, "field 'mUserOperLl'");
    view = finder.findRequiredView(source, R.id.tv_call_kefu, "field 'mTvCallKefu' and method 'onViewClicked'");
    target.mTvCallKefu = finder.castView(view, R.id.tv_call_kefu, "field 'mTvCallKefu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // tv_talk_user, tv_call_phone and tv_finish_evalute are bound only for clicks. The activity
    // has no fields for them, so unbind has nothing to clear for these three.
    view = finder.findRequiredView(source, R.id.tv_talk_user, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call_phone, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finish_evalute, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every view field so the activity no longer holds references to the torn-down layout.
   * Code that touches these fields afterwards, such as a delayed timer callback, has to check for
   * null first.
   */
  @Override public void unbind(T target) {
    target.mTitleNtb = null;
    target.mTvStatus = null;
    target.mTvStatusIntro = null;
    target.mTvServiceType = null;
    target.mTvContractType = null;
    target.mTvEmail = null;
    target.mTvLawyerLevel = null;
    target.mTvOrderPrice = null;
    target.mTvQuestionDes = null;
    target.mRecyclerUser = null;
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvUserNumber = null;
    target.mTvLawyerOpinion = null;
    target.mRecyclerLawyer = null;
    target.mLlLawyerContent = null;
    target.mTvOrderNumber = null;
    target.mTvOrderCreateTime = null;
    target.mTvOrderPayTime = null;
    target.mTvOrderFinishTime = null;
    target.mIvEvaluteIcon = null;
    target.mTvEvaluteName = null;
    target.mIvStart1 = null;
    target.mIvStart2 = null;
    target.mIvStart3 = null;
    target.mIvStart4 = null;
    target.mIvStart5 = null;
    target.mLlEvaluate = null;
    target.mTvEvaluate = null;
    target.mTvPay = null;
    target.mTvOrderPayMoney = null;
    target.mLlPay = null;
    target.mLlBottom = null;
    target.mLlStart = null;
    target.mLlUser = null;
    target.mPriceTv = null;
    target.mTvSeePrice = null;
    target.mLlHeader = null;
    target.mUserOperLl = null;
    target.mTvCallKefu = null;
  }
}
