/*
 * Shows one contract-service order to the lawyer. initData reads the order id from the launching
 * intent, prepares two photo grids and requests the order detail; the response is stored in
 * mDetailBean and rendered by updateView. updateView chooses texts and visible sections from the
 * order's tag and numeric status. For some statuses it also starts a payment countdown, checks
 * whether this lawyer already quoted, or loads the user's rating. Clicks go through onViewClicked
 * to dialogs, follow-up screens or server calls (accept, finish, chat, phone call). Accepting,
 * finishing or returning from a child screen reloads the detail, so the view is rebuilt from fresh
 * data.
 */
package com.vallafen.lawyer.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.adapter.LawyerPhotoAdapter;
import com.vallafen.lawyer.bean.ContractDetailBean;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.bean.PhoneBean;
import com.vallafen.lawyer.bean.UserComment;
import com.vallafen.lawyer.bean.UserInfoBean;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.common.commonutil.TimeUtil;
import com.vallafen.lawyer.common.imagepager.BigImagePagerActivity;
import com.vallafen.lawyer.dialog.DialogInterface;
import com.vallafen.lawyer.dialog.NormalAlertDialog;
import com.vallafen.lawyer.easechat.ChatActivity;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.CountDownUtil;
import com.vallafen.lawyer.util.DatasUtil;
import com.vallafen.lawyer.util.DialogUtil;
import com.vallafen.lawyer.util.LoadingUtil;
import com.vallafen.lawyer.util.base64.Base64Util;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合同服务详情
 */
public class ContractualServiceDetailActivity extends BaseActivity {


    /**
     * Extra keys for the image pager opened from either photo grid. They carry the URL list and
     * the index of the tapped photo.
     */
    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";
    /**
     * The order id arrives under this key in the launching intent as a String. The same key passes
     * the id on to the audit-opinion screen.
     */
    public static final String ORDER_ID = "orderId";
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_status_intro)
    TextView mTvStatusIntro;
    @Bind(R.id.tv_service_type)
    TextView mTvServiceType;
    @Bind(R.id.tv_contract_type)
    TextView mTvContractType;
    @Bind(R.id.tv_email)
    TextView mTvEmail;
    @Bind(R.id.tv_lawyer_level)
    TextView mTvLawyerLevel;
    @Bind(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @Bind(R.id.tv_question_des)
    TextView mTvQuestionDes;
    @Bind(R.id.recycler_user)
    RecyclerView mRecyclerUser;
    @Bind(R.id.iv_user_icon)
    ImageView mIvUserIcon;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.tv_user_number)
    TextView mTvUserNumber;
    @Bind(R.id.tv_lawyer_opinion)
    TextView mTvLawyerOpinion;
    @Bind(R.id.recycler_lawyer)
    RecyclerView mRecyclerLawyer;
    @Bind(R.id.ll_lawyer_content)
    LinearLayout mLlLawyerContent;
    @Bind(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @Bind(R.id.tv_order_create_time)
    TextView mTvOrderCreateTime;
    @Bind(R.id.tv_order_pay_time)
    TextView mTvOrderPayTime;
    @Bind(R.id.tv_order_finish_time)
    TextView mTvOrderFinishTime;
    @Bind(R.id.iv_evalute_icon)
    ImageView mIvEvaluteIcon;
    @Bind(R.id.tv_evalute_name)
    TextView mTvEvaluteName;
    @Bind(R.id.iv_start1)
    ImageView mIvStart1;
    @Bind(R.id.iv_start2)
    ImageView mIvStart2;
    @Bind(R.id.iv_start3)
    ImageView mIvStart3;
    @Bind(R.id.iv_start4)
    ImageView mIvStart4;
    @Bind(R.id.iv_start5)
    ImageView mIvStart5;
    @Bind(R.id.ll_evaluate)
    LinearLayout mLlEvaluate;
    @Bind(R.id.tv_evaluate)
    TextView mTvEvaluate;
    @Bind(R.id.tv_pay)
    TextView mTvPay;
    @Bind(R.id.tv_order_pay_money)
    TextView mTvOrderPayMoney;
    @Bind(R.id.ll_pay)
    LinearLayout mLlPay;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.ll_start)
    LinearLayout mLlStart;
    @Bind(R.id.ll_user)
    LinearLayout mLlUser;
    @Bind(R.id.price_tv)
    TextView mPriceTv;
    @Bind(R.id.tv_see_price)
    TextView mTvSeePrice;
    @Bind(R.id.ll_header)
    LinearLayout mLlHeader;
    @Bind(R.id.user_oper_ll)
    LinearLayout mUserOperLl;
    @Bind(R.id.tv_call_kefu)
    TextView mTvCallKefu;
    /**
     * At most one countdown is alive at a time. startDownTime cancels the previous one before
     * replacing it, and onDestroy cancels the last one.
     */
    private CountDownUtil mCountDownUtil;
    /**
     * Null until the first detail response that has code 0 and non-null data. updateView and most
     * click branches read it without a null check, so they rely on that response having arrived.
     */
    private ContractDetailBean.DetailBean mDetailBean;
    /**
     * Filled by showPic. Type 2 (the order's img list) feeds mUserAdapter; any other type
     * (lawyerAuditPic) feeds mLawyerAdapter.
     */
    LawyerPhotoAdapter mUserAdapter;
    LawyerPhotoAdapter mLawyerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_contractual_service_detail;
    }

    /**
     * The back button finishes the activity; then the order id from the intent is parsed and the
     * detail request is sent. setAdapterData must run before requestOrderData, because updateView,
     * called from the response, hands photo lists to the adapters it creates.
     */
    @Override
    public void initData() {
        mTitleNtb.setTitleText("合同服务详情");
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            // The extra is a String, and Integer.valueOf throws NumberFormatException when it is
            // not a decimal integer: "123" parses to 123, while "abc" aborts initData.
            String id = intent.getExtras().getString(ORDER_ID);
            mReleaseId = Integer.valueOf(id);
            setAdapterData();
            requestOrderData(mReleaseId);
        } else
        {
            // Reached only when getIntent() returns null. The toast reports abnormal order data
            // and the screen closes.
            showShortToast("订单数据异常");
            finish();
        }

    }

    /**
     * Bundle keys for LawyerQuotationActivity. The order number and amount are filled in only when
     * the lawyer has not quoted yet.
     */
    public static final String ORDER_NUM = "orderNum";
    public static final String ORDER_AMOUNT = "order_amount";
    /**
     * 是否已报价
     */
    boolean isOffer = false;
    /**
     * Order id parsed from the intent. It is used by the detail, chat, accept and finish requests,
     * and it is compared against quote ids in requestIsQuotation.
     */
    private int mReleaseId;

    /**
     * Fetches page 1 of the lawyer's quotes (page size 100) and compares each entry's id with
     * mReleaseId. On the first match the quote button reads 'I have quoted' and isOffer becomes
     * true; the quote button then opens LawyerQuotationActivity without an order number or amount.
     * Only the first 100 quotes are checked. A non-zero code, no match or a JSON error leaves
     * isOffer unchanged.
     */
    private void requestIsQuotation() {
        Request<String> request = new Request<>();
        request.setUrl("https://user.lawservice.example/api/lawyer/quotePage.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("pageIndex", 1);
        request.put("pageSize", 100);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("abcde", "json==" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getInt and getJSONArray throw JSONException when code or data is missing,
                    // and the catch below only logs it.
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        int length = data.length();
                        for (int i = 0; i < length; i++) {
                            int id = data.getJSONObject(i).getInt("id");
                            if (mReleaseId == id) {
                                mTvSeePrice.setText("我已报价");
                                isOffer = true;
                                return;
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);

    }

    /**
     * 获取订单详情接口
     */
    private void requestOrderData(int releaseId) {
        // The blocking loading indicator is dismissed as the first step of onResponse and again in
        // onError.
        LoadingUtil.showLoading(this, false);
        Request<String> request = new Request<>();
        request.setUrl("https://user.lawservice.example/api/contractDetail/info.do");
        request.put("releaseId", releaseId + "");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {

                LoadingUtil.dismiss();
                // Code 0 with non-null data is the only path to updateView. Any other code shows
                // the server's message and keeps the current screen contents.
                ContractDetailBean contractDetailBean = GsonTools.changeGsonToBean(json, ContractDetailBean.class);
                if (contractDetailBean.getCode() == 0) {
                    mDetailBean = contractDetailBean.getData();
                    if (mDetailBean != null) {
                        updateView();
                    }
                } else {
                    showShortToast(contractDetailBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }


    /**
     * Renders mDetailBean. The shared part fills service type, contract type, email, lawyer level,
     * prices, description, photos, user info and order times. The status chain that follows sets
     * the intro text and hides sections. Each reload calls this method again on the same views.
     */
    private void updateView() {
        int status = mDetailBean.getStatus();
        int tag = mDetailBean.getTag();
        // Tag 10 or 5 means contract drafting, and the action button is labelled for uploading
        // documents. Tag 14 or 6 means contract review, and the button is labelled for uploading
        // review opinions. Any other tag keeps both texts from the layout.
        if (tag == 10 || tag == 5) {
            mTvServiceType.setText("合同订制");
            mTvCallKefu.setText("上传文书");
        } else if (tag == 14 || tag == 6) {
            mTvServiceType.setText("合同审核");
            mTvCallKefu.setText("上传审核意见");
        }


        mTvStatus.setText(mDetailBean.getStatusName());
        mTvContractType.setText(mDetailBean.getTypeName());
        mTvEmail.setText(mDetailBean.getUserEmail());
        String lawyerLevel = mDetailBean.getLawyerLevel();

        // The lawyer level arrives as a String: "1" is diamond, "2" gold, "3" silver. Any other
        // value, null included, keeps the layout text, because equals is called on the literal.
        if ("1".equals(lawyerLevel))
            mTvLawyerLevel.setText("钻石律师");
        else if ("2".equals(lawyerLevel))
            mTvLawyerLevel.setText("金牌律师");
        else if ("3".equals(lawyerLevel))
            mTvLawyerLevel.setText("银牌律师");

        // The amount is shown twice: with a yuan suffix in the order info, and bare in price_tv.
        mTvOrderPrice.setText(mDetailBean.getAmount() + "元");
        mTvQuestionDes.setText(mDetailBean.getIntro());

        mPriceTv.setText(mDetailBean.getAmount() + "");


        //显示图片
        String img = mDetailBean.getImg();
        if (!TextUtils.isEmpty(img)) {
            // isOpen 2 limits the order's images to the order's own lawyer. They are shown only
            // when the order's lawyerId equals the logged-in user's lawyerId: 12 against 12 shows
            // them, 12 against 30 leaves the grid empty. Any other isOpen value shows them to
            // everyone.
            if (mDetailBean.getIsOpen() == 2) {
                int lawyerId = mDetailBean.getLawyerId();
                int userId = BaseApplication.getUserInfo().getLawyerId();
                if (lawyerId == userId) {
                    showPic(2, img);
                }
            } else {
                showPic(2, img);
            }
        }
        // Audit pictures go to the lawyer grid (type 1); an empty string skips parsing.
        String lawyerAuditPic = mDetailBean.getLawyerAuditPic();
        if (!TextUtils.isEmpty(lawyerAuditPic)) {
            showPic(1, lawyerAuditPic);
        }


        String userName = mDetailBean.getUserName();
        mTvEvaluteName.setText(userName);
        ImageLoaderUtils.displayRound(this, mIvEvaluteIcon, mDetailBean.getUserLogo());

        String lawyerAuditIdea = mDetailBean.getLawyerAuditIdea();
        // The lawyer-opinion block is the only section here whose visibility depends on content.
        // It is visible only when the audit idea is non-empty.
        if (!TextUtils.isEmpty(lawyerAuditIdea)) {
            mTvLawyerOpinion.setText(lawyerAuditIdea);
            mLlLawyerContent.setVisibility(View.VISIBLE);
        } else {
            mLlLawyerContent.setVisibility(View.GONE);
        }
        ImageLoaderUtils.displayRound(this, mIvUserIcon, mDetailBean.getUserLogo());
        // Falls back to 'user' when the name is empty and to 'no number yet' when the mobile is
        // empty. Otherwise the mobile passes through DatasUtil.entryString before it is displayed.
        mTvUserName.setText(TextUtils.isEmpty(mDetailBean.getUserName()) ? "用户" : mDetailBean.getUserName());
        mTvUserNumber.setText(TextUtils.isEmpty(mDetailBean.getUserMobile()) ? "暂无号码" : "手机号码 ：" + DatasUtil.entryString(mDetailBean.getUserMobile()));


        mTvOrderNumber.setText("订单编号：" + mDetailBean.getOrderNo());

        mTvOrderCreateTime.setText("下单时间：" + TimeUtil.formatData(TimeUtil.dateFormatYMDHMofChinese, mDetailBean.getCreateTime()));

        mTvOrderPayTime.setText("支付时间：" + TimeUtil.formatData(TimeUtil.dateFormatYMDHMofChinese, mDetailBean.getCreateTime()));
        // This default paid amount is overwritten in status 1, status 6 and the quoting case of
        // status 5.
        mTvOrderPayMoney.setText("实付金额：" + mDetailBean.getAmount() + " 元");


        // In the statuses that use it, margin wins when positive, and totalAlreadyPay is shown
        // otherwise. For example, margin 50 prints "实付金额：50.0 元", and margin 0 falls back to the
        // already-paid total.
        double margin = mDetailBean.getMargin();




        //根据不同的状态显示不同的界面
        if (status == 2) {
            // 正在服务中
            mTvStatusIntro.setText("正在服务中，剩余完成时间：" + mDetailBean.getDays() + "天");
            // Status 2 (in service) shows the remaining days, for example days 3 gives
            // '…剩余完成时间：3天', and hides the rating and finish time.
            mLlEvaluate.setVisibility(View.GONE);
            mTvEvaluate.setVisibility(View.GONE);
            mTvOrderFinishTime.setVisibility(View.GONE);
        } else if (status == 4) {
            //用户未评价
            mTvStatusIntro.setText("用户未评价，邀请用户留言好评吧");
            mLlBottom.setVisibility(View.GONE);
            // The finish time is createTime plus days converted to milliseconds: days 3 adds 3 ×
            // 86,400,000 = 259,200,000 ms to the creation timestamp. Status 3, the non-quoting
            // case of status 5 and status 10 use the same formula.
            mTvOrderFinishTime.setText("完成时间：" + TimeUtil.formatData(TimeUtil.dateFormatYMDHMofChinese, (mDetailBean.getCreateTime() + mDetailBean.getDays() * 24 * 60 * 60 * 1000)));
            mLlEvaluate.setVisibility(View.GONE);
            mTvEvaluate.setVisibility(View.GONE);
        } else if (status == 1) {
            //待付款
            mTvStatusIntro.setText("等待用户付款，剩余完成时间：");
            // Status 1 waits for payment. After the static intro is set, a 15-minute countdown
            // from creation rewrites it while time remains.
            startDownTime();
            mLlEvaluate.setVisibility(View.GONE);
            mTvEvaluate.setVisibility(View.GONE);
            mLlUser.setVisibility(View.GONE);
            mTvOrderFinishTime.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.GONE);
            mTvOrderPayMoney.setText("实付金额：" + (margin > 0 ? margin : mDetailBean.getTotalAlreadyPay()) + " 元");
        } else if (status == 6) {
            //等待用户付款
            startDownTime();
            mTvStatusIntro.setText("等待用户付款");
            mLlEvaluate.setVisibility(View.GONE);
            mTvEvaluate.setVisibility(View.GONE);
            mLlUser.setVisibility(View.GONE);
            mTvOrderFinishTime.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.GONE);
            mTvOrderPayMoney.setText("实付金额：" + (margin > 0 ? margin : mDetailBean.getTotalAlreadyPay()) + " 元");
            // In status 6 only the lawyer assigned to the order sees the accept state.
            // choiceOrChoiced "0" disables the pay button and hides the quote button. Any other
            // value marks the order as quoted, so the quote button opens the quotation screen
            // without order number or amount.
            if (mDetailBean.getLawyerId() == BaseApplication.getUserInfo().getLawyerId()) {
                String choiceOrChoiced = mDetailBean.getChoiceOrChoiced();
                if ("0".equals(choiceOrChoiced)) {
                    mTvPay.setText("我已接单");
                    // setOnClickListener makes a view clickable again, so this setting holds only
                    // while no listener is attached to the view afterwards.
                    mTvPay.setClickable(false);
                    mTvSeePrice.setVisibility(View.GONE);
                } else {
                    mTvPay.setText("我已接单");
                    mTvSeePrice.setText("我已报价");
                    isOffer = true;
                }
            }
        } else if (status == 3) {
            //订单已完成,待用户确认
            mTvStatusIntro.setText("您已经完成服务，等待用户确认");
            mLlBottom.setVisibility(View.GONE);
            mTvOrderFinishTime.setText("完成时间：" + TimeUtil.formatData(TimeUtil.dateFormatYMDHMofChinese, (mDetailBean.getCreateTime() + mDetailBean.getDays() * 24 * 60 * 60 * 1000)));
            mLlEvaluate.setVisibility(View.GONE);
            mTvEvaluate.setVisibility(View.GONE);
        } else if (status == 5) {
            //订单正在悬赏
            String orderType = mDetailBean.getOrderType();
            // Status 5 branches on orderType. "0" is an open reward the lawyer may quote on: the
            // pay row is shown and the server is asked whether this lawyer already quoted. Any
            // other value renders like status 3.
            if ("0".equals(orderType)) {
                mTvStatusIntro.setText("订单正在悬赏中，可进行报价");
                mLlEvaluate.setVisibility(View.GONE);
                mTvEvaluate.setVisibility(View.GONE);
                mLlBottom.setVisibility(View.GONE);
                mLlPay.setVisibility(View.VISIBLE);
                mTvOrderPayMoney.setText("实付金额：" + (margin > 0 ? margin : mDetailBean.getTotalAlreadyPay()) + " 元");
                mTvOrderFinishTime.setVisibility(View.GONE);
                requestIsQuotation();
            } else {
                mTvStatusIntro.setText("您已经完成服务，等待用户确认");
                mLlBottom.setVisibility(View.GONE);
                mTvOrderFinishTime.setText("完成时间：" + TimeUtil.formatData(TimeUtil.dateFormatYMDHMofChinese, (mDetailBean.getCreateTime() + mDetailBean.getDays() * 24 * 60 * 60 * 1000)));
                mLlEvaluate.setVisibility(View.GONE);
                mTvEvaluate.setVisibility(View.GONE);
            }

        } else if (status == 10) {
            //已完成 需要查看评论 订单已完成，请到我的钱包查看收益
            mTvStatusIntro.setText("订单已完成，请到我的钱包查看收益");
            mLlBottom.setVisibility(View.GONE);
            mTvOrderFinishTime.setText("完成时间：" + TimeUtil.formatData(TimeUtil.dateFormatYMDHMofChinese, (mDetailBean.getCreateTime() + mDetailBean.getDays() * 24 * 60 * 60 * 1000)));
            // Only completed orders (status 10) load the user's rating, keyed by the detail's own
            // id.
            requestAppraiseData(mDetailBean.getId());
        } else if (status == 0) {
            //已关闭
            mTvStatusIntro.setText("订单已关闭了");
            // Closed orders (status 0) also hide the user-operation row, in addition to the
            // sections the other branches hide.
            mUserOperLl.setVisibility(View.GONE);
            mLlEvaluate.setVisibility(View.GONE);
            mTvEvaluate.setVisibility(View.GONE);
            mTvOrderFinishTime.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.GONE);
        } else if (status == 7) {
            //已取消
            mTvStatus.setText("已取消");
            // Statuses 7, 8 and 9 replace the server's status name with fixed texts. Statuses 8
            // and 9 append completeTime formatted with dateFormatYMDHM instead of
            // dateFormatYMDHMofChinese.
            mTvStatusIntro.setText("订单已取消了");
            mTvEvaluate.setVisibility(View.GONE);
            mLlEvaluate.setVisibility(View.GONE);
        }else if (status == 8) {
            //退款中
            mTvStatus.setText("退款中");
            mTvStatusIntro.setText("退款中，"+TimeUtil.formatData(TimeUtil.dateFormatYMDHM,mDetailBean.getCompleteTime()));
            mLlEvaluate.setVisibility(View.GONE);
            mTvEvaluate.setVisibility(View.GONE);
            mTvOrderFinishTime.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.GONE);
        }
        else if (status == 9) {
            //已退款
            mTvStatus.setText("已退款");
            mTvStatusIntro.setText("退款成功，"+TimeUtil.formatData(TimeUtil.dateFormatYMDHM,mDetailBean.getCompleteTime()));
            mLlEvaluate.setVisibility(View.GONE);
            mTvEvaluate.setVisibility(View.GONE);
            mTvOrderFinishTime.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.GONE);
        } else {
            // Any unlisted status falls back to a placeholder intro and hides the rating and the
            // finish time.
            mTvStatusIntro.setText("订单跑到火星了");
            mLlEvaluate.setVisibility(View.GONE);
            mTvEvaluate.setVisibility(View.GONE);
            mTvOrderFinishTime.setVisibility(View.GONE);
        }
    }


    /**
     * 下单后15分钟内的付款倒计时
     */
    private void startDownTime() {
        // The payment deadline is creation plus 15 × 60 × 1000 = 900,000 ms. If the order was
        // created 10 minutes ago, 300,000 ms remain and the countdown starts. Once the deadline
        // has passed the method returns, and the intro keeps its static text.
        final long expirationTime = mDetailBean.getCreateTime() + 15 * 60 * 1000;
        if (expirationTime - System.currentTimeMillis() <= 0) return;
        // Cancelling first stops a reload from leaving two countdowns writing to the same
        // TextView.
        if (mCountDownUtil != null) mCountDownUtil.cancleCountDown();
        mCountDownUtil = new CountDownUtil();
        mCountDownUtil.startCountDown(expirationTime - System.currentTimeMillis(), new CountDownUtil.CountDownListener() {
            @Override
            public void onCountDown(final long mday, final long mhour, final long mmin, final long msecond) {
                // unbind sets mTvStatusIntro to null, so a tick after teardown is skipped. post
                // runs the text update on the view's UI thread.
                if (mTvStatusIntro != null) {
                    mTvStatusIntro.post(new Runnable() {
                        @Override
                        public void run() {
                            // Hours absorb whole days, and the parts are not zero-padded: 0 days,
                            // 1 hour, 4 minutes and 5 seconds prints '1:4:5'.
                            mTvStatusIntro.setText("等待用户付款，剩余完成时间:" + (mday * 24 + mhour) + ":" + mmin + ":" + msecond);
                        }
                    });
                }
            }
        });
    }


    /**
     * 请求评价信息
     *
     * @param releaseId 订单id
     */
    public void requestAppraiseData(int releaseId) {
        // On code 0 with data, selects the first appraiseStar star images and shows the comment;
        // appraiseStar 3 selects stars 1 to 3. A star value outside 1 to 5 selects none but still
        // shows the text. A non-zero code hides the star row and the comment.
        Request<String> request = new Request<>();
        request.setUrl("https://user.lawservice.example/api/getAppraise.do");
        request.put("releaseId", releaseId);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("achdk", "查看评价数据=" + json);
                UserComment userComment = GsonTools.changeGsonToBean(json, UserComment.class);
                if (userComment.getCode() == 0) {
                    UserComment.DataBean data = userComment.getData();
                    if (data != null) {


                        int appraiseStar = data.getAppraiseStar();
                        if (appraiseStar == 1) {
                            mIvStart1.setSelected(true);
                        } else if (appraiseStar == 2) {
                            mIvStart1.setSelected(true);
                            mIvStart2.setSelected(true);
                        } else if (appraiseStar == 3) {
                            mIvStart1.setSelected(true);
                            mIvStart2.setSelected(true);
                            mIvStart3.setSelected(true);
                        } else if (appraiseStar == 4) {
                            mIvStart1.setSelected(true);
                            mIvStart2.setSelected(true);
                            mIvStart3.setSelected(true);
                            mIvStart4.setSelected(true);
                        } else if (appraiseStar == 5) {
                            mIvStart1.setSelected(true);
                            mIvStart2.setSelected(true);
                            mIvStart3.setSelected(true);
                            mIvStart4.setSelected(true);
                            mIvStart5.setSelected(true);
                        }
                        mTvEvaluate.setText(data.getAppraiseContent());
                    }
                } else {
                    mLlStart.setVisibility(View.GONE);
                    mTvEvaluate.setVisibility(View.GONE);
                }


            }
        });
        HttpUtils.post(request);
    }




    /**
     * img is a JSON array of image URLs. A null or empty list returns early, so the grid keeps
     * whatever it already showed. Type 2 targets the user grid; any other value targets the lawyer
     * grid.
     */
    private void showPic(int type, String img) {
        List<String> photos = GsonTools.changeGsonToList(img, String.class);
        if (photos == null || photos.size() == 0) return;
        if (type == 2) {
            mUserAdapter.setNewData(photos);
        } else {
            mLawyerAdapter.setNewData(photos);
        }

    }

    /**
     * Handles all six click targets attached by the view binder, choosing by view id, and builds a
     * fresh Bundle per click. Every branch except tv_talk_user reads mDetailBean, so those buttons
     * depend on the detail having loaded.
     */
    @OnClick({R.id.tv_pay, R.id.tv_call_phone, R.id.tv_finish_evalute, R.id.tv_see_price, R.id.tv_talk_user, R.id.tv_call_kefu})
    public void onViewClicked(View view) {

        Bundle bundle = new Bundle();
        switch (view.getId()) {
            //拨打电话
            case R.id.tv_call_phone:
                // The phone is kept in mUserPhone so the permission callback can place the call
                // after the user grants CALL_PHONE.
                mUserPhone = DatasUtil.entryString(mDetailBean.getUserMobile());
                showPhoneDialog(mUserPhone);
                break;
            //完成订单
            case R.id.tv_finish_evalute:
                showConfirmFinishDialog();
                break;
            //查看报价
            case R.id.tv_see_price:
                // Both branches open LawyerQuotationActivity with request code 666; when the
                // lawyer has already quoted, the order number is blank and the amount is left out.
                // The result goes to onActivityResult, which reloads the detail.
                if (isOffer) {
                    bundle.putString("orderId", mDetailBean.getId() + "");
                    bundle.putString(ORDER_NUM, "");
                    startActivityForResult(LawyerQuotationActivity.class, bundle, 666);
                } else {

                    bundle.putString("orderId", mDetailBean.getId() + "");
                    bundle.putString(ORDER_NUM, mDetailBean.getOrderNo() + "");
                    bundle.putString(ORDER_AMOUNT, mDetailBean.getAmount() + "");
                    startActivityForResult(LawyerQuotationActivity.class, bundle, 666);
                }
                break;
            //跟用户聊天
            case R.id.tv_talk_user:
                requestLaywerChat(mReleaseId + "");

                break;
            // Opens AuditOpinionActivity with the order id under ORDER_ID. Request code 888 also
            // ends in a detail reload.
            case R.id.tv_call_kefu:
                bundle.putString(ORDER_ID, mDetailBean.getId() + "");
                startActivityForResult(AuditOpinionActivity.class, bundle, 888);
                break;
            case R.id.tv_pay:
                // isAcceptOrder is set only by a successful requestReceiveOrder. A tap after
                // accepting therefore shows a toast instead of repeating the request.
                if (isAcceptOrder) {
                    showShortToast("您已接单");
                } else {
                    requestReceiveOrder();
                }
                break;
            default:

                break;
        }


    }

    /**
     * Creates both photo adapters and attaches them to three-column vertical grids. It must run
     * before any showPic call, which assumes the adapters exist.
     */
    private void setAdapterData() {
        mUserAdapter = new LawyerPhotoAdapter();
        mLawyerAdapter = new LawyerPhotoAdapter();
        mRecyclerLawyer.setAdapter(mLawyerAdapter);
        mRecyclerUser.setAdapter(mUserAdapter);
        mRecyclerLawyer.setLayoutManager(new GridLayoutManager(this, 3, OrientationHelper.VERTICAL, false));
        mRecyclerUser.setLayoutManager(new GridLayoutManager(this, 3, OrientationHelper.VERTICAL, false));
        // Tapping a child view in a grid item opens BigImagePagerActivity with a copy of that
        // grid's URL list and the tapped position. onSimpleItemChildClick is left empty.
        mRecyclerLawyer.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                Intent intent = new Intent(ContractualServiceDetailActivity.this, BigImagePagerActivity.class);
                // The pager is started from the application context, which Android allows only
                // with FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(mLawyerAdapter.getData()));
                intent.putExtra(INTENT_POSITION, position);
                BaseApplication.getAppContext().startActivity(intent);

            }
        });

        mRecyclerUser.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                Intent intent = new Intent(ContractualServiceDetailActivity.this, BigImagePagerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(mUserAdapter.getData()));
                intent.putExtra(INTENT_POSITION, position);
                BaseApplication.getAppContext().startActivity(intent);

            }
        });

    }

    /**
     * 与用户聊天
     *
     * @param mReleaseId 订单id
     */
    public void requestLaywerChat(String mReleaseId) {
        // Looks up the order's user by release id and opens the chat with their username, logo and
        // name. A null bean or a non-zero code does nothing, and a network failure shows the
        // no-network toast.
        final Request<String> request = new Request<>();
        request.put("releaseId", mReleaseId);
        request.setUrl("https://user.lawservice.example/api/getUserInfoByReleaseId.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {

                UserInfoBean userInfoBean = GsonTools.changeGsonToBean(json, UserInfoBean.class);
                if (userInfoBean != null && userInfoBean.getCode() == 0) {
                    UserInfoBean.DataBean mData = userInfoBean.getData();
                    gotoIM(mData.getUsername(), mData.getLogo(), mData.getName());
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 跳转到聊天界面
     *
     * @param phone 手机号
     * @param logo  头像
     * @param name  用户名
     */
    public void gotoIM(String phone, String logo, String name) {
        // An empty username shows a 'service error, try later' toast instead of opening the chat.
        // The userId extra is the username after DatasUtil.entryString, and the chat is marked as
        // not paid.
        if (!StringUtils.isEmpty(phone)) {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("userId", DatasUtil.entryString(phone));
            intent.putExtra("real_logo", logo);
            intent.putExtra("real_name", name);
            intent.putExtra("extra_is_paid", false);
            startActivity(intent);
        } else {
            showShortToast("服务异常，请稍后再试");
        }
    }


    /**
     * Set by the tv_call_phone click and read by onRequestPermissionsResult. It holds the value
     * returned by DatasUtil.entryString.
     */
    private String mUserPhone;

    /**
     * 拨打电话的dialog
     */

    protected void showPhoneDialog(final String phone) {
        // Asks for confirmation before calling; the prompt differs when phone equals the number
        // literal below. On confirm, if CALL_PHONE is missing it is requested with request code 0,
        // and the result arrives in onRequestPermissionsResult. If the permission is already
        // granted, the number is called directly. The dialog closes either way.
        new NormalAlertDialog.Builder(this)
                .setTitleVisible(true)
                .setTitleText("提示")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText("4000000000".equals(phone) ? "是否拨打客服电话？" : getString(R.string.call_lawyer_phone))
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {

                        if (ContextCompat.checkSelfPermission(ContractualServiceDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(ContractualServiceDetailActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                        } else {
                            callPhone(phone);
                        }
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * 拨打电话
     *
     * @param phone 电话号码
     */
    @SuppressLint("MissingPermission")
    public void callPhone(String phone) {
        try {
            // ACTION_CALL dials without further user interaction and needs CALL_PHONE, which the
            // callers check or request first. If no dialer is found, the ActivityNotFoundException
            // is only logged.
            Intent intent2 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
            startActivity(intent2);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 is the one used by showPhoneDialog. An empty grantResults, as when the
        // request is cancelled, counts as denied. When granted, the call goes through
        // sendCallRequestData with the stored mUserPhone.
        switch (requestCode) {
            case 0:
                if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    sendCallRequestData(mUserPhone);
                } else {
                    showShortToast("请允许通话权限");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 请求虚拟号码并拨打
     *
     * @param mMoblie 被叫号码
     */
    public void sendCallRequestData(String mMoblie) {
        // Asks the server for a virtual number linking the logged-in user (callerNbr is their
        // username) with the callee, then dials that number. A callee containing the marker string
        // is cut before the marker's last occurrence, and that prefix is Base64-decoded; other
        // values are sent unchanged. An unparsable response, an empty virtual number or a non-zero
        // code ends in a toast instead of a call.
        Request<String> request = new Request<>();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("callerNbr", BaseApplication.getUserInfo().getUsername());
        if (mMoblie.contains("3VQzIEtCNA1")) {
            String substring = mMoblie.substring(0, mMoblie.lastIndexOf("3VQzIEtCNA1"));
            request.put("calleeNbr", Base64Util.base64Decoder(substring));
        } else {
            request.put("calleeNbr", mMoblie);

        }
        request.put("userType", "1");
        request.setUrl("https://user.lawservice.example/api/lawyer/mikang/clickCall.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                PhoneBean phoneBean = GsonTools.changeGsonToBean(json, PhoneBean.class);
                if (phoneBean == null) {
                    LoadingUtil.dismiss();
                    showShortToast("系统繁忙，请稍后再试！");
                    return;
                }
                if (phoneBean.getCode() == 0) {
                    String virtualNumber = phoneBean.getData().getVirtualNumber();
                    if (!StringUtils.isEmpty(virtualNumber)) {
                        callPhone(phoneBean.getData().getVirtualNumber());
                    } else {
                        showShortToast("系统繁忙，请稍后再试！");
                    }
                } else {
                    showShortToast(phoneBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 显示完成订单的dialog
     */
    public void showConfirmFinishDialog() {
        // Confirmation before finishing the service; only the right button calls
        // sendRequestServiceEnd.
        new NormalAlertDialog.Builder(this)
                .setTitleVisible(true)
                .setTitleText("提示")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText("确认完成订单？")
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        // 确认完成系统订单
                        sendRequestServiceEnd();
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * 完成订单
     */
    public void sendRequestServiceEnd() {
        // Posts releaseStatus 3 with the order's tag as a string and mReleaseId. Code 0 reloads
        // the detail, so updateView re-renders the new status. Any other code, or a network error,
        // shows a retry toast.
        Request<String> request = new Request<String>();
        request.setUrl("https://user.lawservice.example/api/lawyer/userOperateRelease.do");

        int tag = mDetailBean.getTag();
        request.put("releaseStatus", 3);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", mReleaseId);
        request.put("tag", tag + "");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(json, OutBean.class);
                if (outBean.getCode() == 0) {
                    // 重新刷新界面
                    requestOrderData(mReleaseId);
                } else {
                    showShortToast("刷新状态失败，请稍后重试");
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                showShortToast("网络异常，请稍后重试");
            }
        });
        HttpUtils.post(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from a child screen reloads the detail, whatever the request or result code.
        // This covers the quotation (666) and audit-opinion (888) screens.
        requestOrderData(mReleaseId);
    }

    /**
     * Set to true only after the accept request succeeds, and it lasts for this activity instance
     * only.
     */
    boolean isAcceptOrder = false;

    /**
     * 律师接单
     */
    private void requestReceiveOrder() {
        //请求网络
        LoadingUtil.showLoading(this, false);
        // Accepts the order for the logged-in lawyer. Code 0 sets isAcceptOrder, relabels the pay
        // button and reloads the detail. Code 15 hands over to DialogUtil.initNormalDialog, and
        // other codes show the server's message. The loading indicator is dismissed in both
        // callbacks.
        Request<String> request = new Request<>();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", mReleaseId);

        request.setUrl("https://user.lawservice.example/api/lawyer/lawyerReceiveOrder.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                LoadingUtil.dismiss();
                OutBean outBean = GsonTools.changeGsonToBean(json, OutBean.class);
                if (outBean.getCode() == 0) {
                    showShortToast("律师接单成功");
                    isAcceptOrder = true;
                    mTvPay.setText("我已接单");
                    requestOrderData(mReleaseId);
                } else if (outBean.getCode() == 15) {
                    DialogUtil.initNormalDialog(ContractualServiceDetailActivity.this);
                }else {
                    showShortToast(outBean.getMessage());
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }

    @Override
    protected void onDestroy() {
        // Stops the payment countdown so that it no longer ticks for a destroyed screen.
        super.onDestroy();
        if (mCountDownUtil != null)
            mCountDownUtil.cancleCountDown();
    }
}
