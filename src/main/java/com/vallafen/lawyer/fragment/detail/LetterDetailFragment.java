/*
 * Shows one letter release in detail and, when the signed-in lawyer is the one assigned to it, the
 * steps for handling it. initView reads the release id, status and assigned lawyer id from the
 * hosting LetterDetailActivity. initData wires the picture grid and bid list, then sendRequestData
 * fires the bid-list, lawyer-status and detail requests. The detail callback fills the views and
 * calls controlStatus, which fires further requests chosen by status. Pictures picked for advice
 * go through sendUploadRequest and upLoadImaget, which leave their URLs in SharePrefUtil under a
 * key built from the release id. onClick reads that key back when the advice is submitted through
 * requestAdvice.
 */
package com.vallafen.lawyer.fragment.detail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hedgehog.ratingbar.RatingBar;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.LawyerBidActivity;
import com.vallafen.lawyer.activity.LetterDetailActivity;
import com.vallafen.lawyer.activity.OrderComplainActivity;
import com.vallafen.lawyer.adapter.LawyerBidAdapter;
import com.vallafen.lawyer.adapter.NinePicturesAdapter;
import com.vallafen.lawyer.bean.BalanceBean;
import com.vallafen.lawyer.bean.LawyerInfo;
import com.vallafen.lawyer.bean.LetterBid;
import com.vallafen.lawyer.bean.LetterDetailBean;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.bean.UserComment;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.RescourseUtils;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.common.commonutil.TimeUtil;
import com.vallafen.lawyer.common.imagepager.BigImagePagerActivity;
import com.vallafen.lawyer.dialog.DialogInterface;
import com.vallafen.lawyer.dialog.LoadingDialog;
import com.vallafen.lawyer.dialog.NormalAlertDialog;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.DatasUtil;
import com.vallafen.lawyer.util.DialogUtil;
import com.vallafen.lawyer.util.IQinNiuStringCallBack;
import com.vallafen.lawyer.util.LoadingUtil;
import com.vallafen.lawyer.util.ServiceImageManager;
import com.vallafen.lawyer.util.SharePrefUtil;
import com.vallafen.lawyer.view.MultiImageView;
import com.vallafen.lawyer.view.NoScrollGridView;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LetterDetailFragment extends BaseDetailFragment implements SwipeRefreshLayout.OnRefreshListener{
    @Bind(R.id.avatar_civ)
    ImageView mAvatarCiv;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.time_tv)
    TextView mTimeTv;
    @Bind(R.id.category_tv)
    TextView mCategoryTv;
    @Bind(R.id.description_tv)
    TextView mDescriptionTv;
    @Bind(R.id.description_ll)
    LinearLayout mDescriptionLl;
    @Bind(R.id.attitude_tv)
    TextView mAttitudeTv;
    @Bind(R.id.attitude_ll)
    LinearLayout mAttitudeLl;
    @Bind(R.id.purpose_tv)
    TextView mPurposeTv;
    @Bind(R.id.purpose_ll)
    LinearLayout mPurposeLl;
    @Bind(R.id.read_count_tv)
    TextView mReadCountTv;
    @Bind(R.id.support_count_tv)
    TextView mSupportCountTv;
    @Bind(R.id.read_count_ll)
    LinearLayout mReadCountLl;
    @Bind(R.id.sender_name_tv)
    TextView mSenderNameTv;
    @Bind(R.id.receiver_name_tv)
    TextView mReceiverNameTv;
    @Bind(R.id.sender_city_tv)
    TextView mSenderCityTv;
    @Bind(R.id.receiver_city_tv)
    TextView mReceiverCityTv;
    @Bind(R.id.crime_city)
    TextView mCrimeCity;
    @Bind(R.id.lawyer_level_tv)
    TextView mLawyerLevelTv;
    @Bind(R.id.price_tv)
    TextView mPriceTv;
    @Bind(R.id.tv_reward_time)
    TextView mTvRewardTime;
    @Bind(R.id.extra_info)
    TextView mExtraInfo;
    @Bind(R.id.multiImagView)
    MultiImageView mMultiImagView;
    @Bind(R.id.tv_consignee_name)
    TextView mTvConsigneeName;
    @Bind(R.id.tv_letter_phone)
    TextView mTvLetterPhone;
    @Bind(R.id.tv_letter_address)
    TextView mTvLetterAddress;
    @Bind(R.id.tv_letter_title)
    TextView mTvLetterTitle;
    @Bind(R.id.logo_iv)
    ImageView mLogoIv;
    @Bind(R.id.letter_name_tv)
    TextView mLetterNameTv;
    @Bind(R.id.tv_level)
    TextView mTvLevel;
    @Bind(R.id.letter_address_tv)
    TextView mLetterAddressTv;
    @Bind(R.id.letter_time_tv)
    TextView mLetterTimeTv;
    @Bind(R.id.letter_intro_rl)
    RelativeLayout mLetterIntroRl;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.letter_consignee_info)
    LinearLayout mLetterConsigneeInfo;
    @Bind(R.id.tv_service_order)
    TextView mTvServiceOrder;
    @Bind(R.id.tv_extra_price)
    TextView mTvExtraPrice;
    @Bind(R.id.order_ll)
    LinearLayout mOrderLl;
    @Bind(R.id.lawyer_bid_ll)
    LinearLayout mLawyerBidLl;
    @Bind(R.id.tv_consignee_title)
    TextView mTvConsigneeTitle;
    @Bind(R.id.iv_phone)
    ImageView mIvPhone;
    @Bind(R.id.iv_message)
    ImageView mIvMessage;
    @Bind(R.id.paid_order_ll)
    LinearLayout mPaidOrderLl;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tip_advice)
    EditText mTipAdvice;
    @Bind(R.id.upload_advice_ll)
    LinearLayout mUploadAdviceLl;
    @Bind(R.id.pic_commit_tv)
    TextView mPicCommitTv;
    @Bind(R.id.gridview)
    NoScrollGridView mGridview;
    @Bind(R.id.upload_pic_ll)
    LinearLayout mUploadPicLl;
    @Bind(R.id.ratingbar)
    RatingBar mRatingbar;
    @Bind(R.id.iv_feedback)
    ImageView mIvFeedback;
    @Bind(R.id.tv_assess_des)
    TextView mTvAssessDes;
    @Bind(R.id.user_evaluate_ll)
    LinearLayout mUserEvaluateLl;
    @Bind(R.id.commit_btn)
    Button mCommitBtn;
    @Bind(R.id.status_ll)
    RelativeLayout mStatusLl;
    @Bind(R.id.user_advice_et)
    EditText mUserAdviceEt;
    @Bind(R.id.add_faceback_ll)
    LinearLayout mAddFacebackLl;
    @Bind(R.id.order_number_tv)
    TextView mOrderNumberTv;
    @Bind(R.id.tv_complain_des)
    TextView mTvComplainDes;
    @Bind(R.id.add_lawyer_bid)
    TextView mAddLawyerBid;




    /**
     * Page number sent with the bid-list request. Counting starts at 1, and it is set back to 1
     * before the list reloads after a new bid.
     */
    protected int mPageIndex = 1;
    protected boolean isLoadMore = false;
    /**
     * Total bid count from the server's page info. A value of 0 hides the whole bid section
     * without looking at the returned list.
     */
    protected int mTotalSize;
    private LawyerBidAdapter mAdapter;
    private NinePicturesAdapter ninePicturesAdapter;
    private String mAdvice;
    /**
     * JSON array text of picture URLs, sent as lawyerAuditPic. It is filled from the server's
     * saved pictures on load and replaced on submit when stored upload URLs parse to a non-empty
     * list. Otherwise it is sent as it stands, possibly null.
     */
    private String mPhotoPath;
    /**
     * Status passed in by the activity. It is read only in the appraisal callback; the layout
     * itself follows the status from the detail response.
     */
    private int mStatus;
    /**
     * Id of the lawyer attached to this release. Comparing it with the signed-in user's lawyer id
     * decides whether the private sections and pictures are shown.
     */
    private int mLawyerId;
    /**
     * Set by the detail response and formatted later by sendLawyerRequest. That method is only
     * reached through controlStatus, which runs after this field is assigned.
     */
    private long mExpirationTime;


    @Override
    protected int getLayoutResource() {
        return R.layout.letter_detail_fragment;
    }


    /**
     * The picture adapter is created before any request goes out, because the detail callback
     * fills it with previously saved pictures (behind a null check). The loading dialog is opened
     * last; the detail request's callbacks call dismiss() on both success and error.
     */
    @Override
    public void initData() {
        ninePicturesAdapter = new NinePicturesAdapter(getActivity(), 10, new NinePicturesAdapter.OnClickAddListener() {
            @Override
            public void onClickAdd(int position) {
                choosePhoto();
            }
        });
        mGridview.setAdapter(ninePicturesAdapter);
        sendRequestData();
        // The bid-list callback feeds mAdapter, so mAdapter has to exist before that response is
        // handled.
        mAdapter = new LawyerBidAdapter();
        mRecycler.setAdapter(mAdapter);
        // Vertical scrolling of the bid list itself is turned off, so the list does not take drag
        // gestures for its own scrolling.
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        setListener();
        mDialog = new LoadingDialog(getActivity());
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
    }

    /**
     * Underlines the add-bid link. The bid screen is started with request code 1, which
     * onActivityResult matches together with result code 2 to reload the bids.
     */
    private void setListener() {
        mAddLawyerBid.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mAddLawyerBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("release_id", mReleaseId);
                startActivityForResult(LawyerBidActivity.class, bundle, 1);
            }
        });
        mTvServiceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cached lawyer status defaults to 0 when it was never stored, so such a
                // lawyer takes the certification path. Statuses 0, 3 and 4 go to
                // orderCertification with that value; any other value shows the confirmation
                // dialog.
                int status = SharePrefUtil.getInt("lawyer_status", 0);
                if (status == 0 || status == 3 || status == 4) {
                    orderCertification(status);
                } else {
                    showDialog();
                }
            }
        });
    }

    /**
     * Only the right button sends the order request. The left button and a tap outside just close
     * the dialog.
     */
    private void showDialog() {
        new NormalAlertDialog.Builder(getActivity())
                .setTitleVisible(true)
                .setTitleText("温馨提示")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText(getString(R.string.tip_receiver_order))
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消接单")
                .setCanceledOnTouchOutside(true)
                .setLeftButtonTextColor(R.color.black_light)
                .setRightButtonText("确定接单")
                .setRightButtonTextColor(R.color.black)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        requestReceiveOrder();
                        dialog.dismiss();
                    }
                }).build().show();
    }

    // 确定接单
    private void requestReceiveOrder() {
        // The loading indicator is closed in both the response and the error callback. Response
        // code 0 shows the success dialog, code 15 opens the dialog built by
        // DialogUtil.initNormalDialog, and any other code shows the server's message.
        LoadingUtil.showLoading(getActivity(), false);
        Request<String> request = new Request<>();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", mReleaseId);
        request.setUrl("https://api.lawfirm.example/api/lawyer/lawyerReceiveOrder.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String result, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(result, OutBean.class);
                if (outBean.getCode() == 0) {
                    showSuccessDialog();
                } else if (outBean.getCode() == 15) {
                    DialogUtil.initNormalDialog(getActivity());
                } else
                    showShortToast(outBean.getMessage());
                LoadingUtil.dismiss();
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
     * Three results are handled independently. The picker's REQUEST_CODE arrives with a list of
     * paths, request 1 with result 2 comes from the bid screen, and request 3 with result 4 comes
     * from the complaint screen. Picked paths replace the grid's data and an upload starts at
     * once, so URLs can be stored before the lawyer presses submit.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            if (ninePicturesAdapter != null) {
                ninePicturesAdapter.setData(pathList);
                ninePicturesAdapter.showAdd();
                sendUploadRequest();
            }
        }
        //竞拍律师刷新
        if (requestCode == 1 && resultCode == 2) {
            mPageIndex = 1;
            requestLaywerData();
        }
        if (requestCode == 3 && resultCode == 4) {
            //投诉后隐藏投诉入口
            mTvComplainDes.setVisibility(View.GONE);
        }
    }

    /**
     * Fires three requests without waiting on each other: the bid list, the lawyer status and the
     * release detail. Only the detail callbacks close the loading dialog and stop the refresh
     * spinner, so both reflect the detail request alone.
     */
    private void sendRequestData() {
        //其他请求
        requestLaywerData();
        requestLawyerStatus();
        Request<String> request = new Request<>();
        request.setUrl("https://api.lawfirm.example/api/contractDetail/info.do");
        request.put("releaseId", mReleaseId);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, Response response) {
                // Fills the text views first and decides section visibility last. controlStatus
                // and showPic run at the end because they rely on mExpirationTime and the ids read
                // in initView.
                LetterDetailBean letterDetailBean = GsonTools.changeGsonToBean(s, LetterDetailBean.class);
                if (letterDetailBean.getCode() == 0) {
                    LetterDetailBean.DataBean item = letterDetailBean.getData();
                    ImageLoaderUtils.displayRound(getContext(), mAvatarCiv, item.getUserLogo());
                    mNameTv.setText(item.getUserName());
                    mExpirationTime = item.getExpirationTime();
                    mTimeTv.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM, item.getCreateTime()));
                    mCategoryTv.setText(item.getTypeName());
                    mLawyerLevelTv.setText(DatasUtil.getLevel(item.getLevel()));
                    mPriceTv.setText(String.valueOf(item.getAmount()));
                    mTvRewardTime.setText(String.valueOf(item.getDays()) + "天");
                    // An empty intro, attitude or aim hides its whole row. The text is still set
                    // right after, so the hidden row simply holds the empty value.
                    if (StringUtils.isEmpty(item.getIntro())) {
                        mDescriptionLl.setVisibility(View.GONE);
                    }
                    if (StringUtils.isEmpty(item.getAttitude())) {
                        mAttitudeLl.setVisibility(View.GONE);
                    }
                    if (StringUtils.isEmpty(item.getAim())) {
                        mPurposeLl.setVisibility(View.GONE);
                    }
                    mDescriptionTv.setText(item.getIntro());
                    mAttitudeTv.setText(item.getAttitude());
                    mPurposeTv.setText(item.getAim());
                    mReadCountTv.setText(String.valueOf(item.getReadCount()));
                    mSupportCountTv.setText(String.valueOf(item.getSupportCount()));
                    mSenderNameTv.setText(item.getSendName());
                    mReceiverNameTv.setText(item.getName());
                    // Shows one name when province and city are equal, else "province-city". For
                    // example, "A" and "A" give "A", while "A" and "B" give "A-B". With a null
                    // province nothing is written, and the view keeps its previous text.
                    if (item.getProvince() != null) {
                        if (item.getProvince().equals(item.getCity())) {
                            mSenderCityTv.setText(item.getCity());
                        } else
                            mSenderCityTv.setText(item.getProvince() + "-" + item.getCity());
                    }
                    // TextUtils.equals treats two nulls as equal. With neither receiver province
                    // nor city, this branch runs and the TextView shows empty text for the null.
                    if (TextUtils.equals(item.getReceiverProvince(), item.getReceiverCity())) {
                        mReceiverCityTv.setText(item.getReceiverCity());
                    } else
                        mReceiverCityTv.setText(item.getReceiverProvince() + "-" + item.getReceiverCity());
                    //订单号
                    mOrderNumberTv.setText(item.getOrderNo());
                    mCrimeCity.setText(item.getCrimeAddress());
                    //发件人初次留言
                    if (!StringUtils.isEmpty(item.getUserFirstRemark())) {
                        mUserAdviceEt.setText(item.getUserFirstRemark());
                    }
                    //添加建议
                    String lawyerAuditIdea = entryString(item.getLawyerAuditIdea());
                    if (!StringUtils.isEmpty(lawyerAuditIdea)) {
                        mTipAdvice.setText(lawyerAuditIdea);
                    }
                    //建议上传图片
                    String lawyerAuditPic = entryString(item.getLawyerAuditPic());
                    // Saved pictures reload into the grid and also become mPhotoPath. A submit
                    // without new uploads therefore resends the same JSON list.
                    if (!StringUtils.isEmpty(lawyerAuditPic) && DatasUtil.isImage(lawyerAuditPic)) {
                        mPhotoPath = lawyerAuditPic;
                        final List<String> photos = GsonTools.changeGsonToList(lawyerAuditPic, String.class);
                        if (ninePicturesAdapter != null) {
                            ninePicturesAdapter.setData(photos);
                            ninePicturesAdapter.showAdd();
                        }
                    }
                    // Status 2 shows the order section and hides the extra-price line. Status 4
                    // hides the order section and the add-bid link and shows the extra price.
                    // Every other value hides the order section and the add-bid link and leaves
                    // the extra-price line as it was.
                    int status = item.getStatus();
                    if (status == 2) {
                        mOrderLl.setVisibility(View.VISIBLE);
                        mTvExtraPrice.setVisibility(View.GONE);
                    } else if (status == 4) {
                        mOrderLl.setVisibility(View.GONE);
                        mAddLawyerBid.setVisibility(View.GONE);
                        mTvExtraPrice.setVisibility(View.VISIBLE);
                    } else {
                        mOrderLl.setVisibility(View.GONE);
                        mAddLawyerBid.setVisibility(View.GONE);
                    }
                    mTvConsigneeName.setText(item.getLetterReceiverName());
                    mTvLetterPhone.setText(item.getLetterReceiveMobile());
                    mTvLetterAddress.setText(item.getLetterReceiveAddress());
                    controlStatus(status);
                    showPic(item.getImg(), item.getIsOpen());
                } else
                    showShortToast(letterDetailBean.getMessage());
                // Runs for success and non-zero codes alike. On a non-zero code the views keep
                // whatever they showed before, apart from the toast.
                dismiss();
                if (mRefreshSwipe.isRefreshing())
                    setSwipeRefreshLoadedState();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                dismiss();
                if (mRefreshSwipe.isRefreshing())
                    setSwipeRefreshLoadedState();
            }
        });
        HttpUtils.post(request);
    }


    /**
     * Used only for status 4. It writes the amount the other party still has to pay into the
     * extra-price line, which the detail callback made visible for that status. A non-zero code
     * leaves the line unchanged.
     */
    private void requestBalanceData() {
        Request<String> request = new Request<>();
        request.put("releaseId", mReleaseId);
        request.setUrl("https://api.lawfirm.example/api/order/getOrderInfoByOrderId.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String result, okhttp3.Request request, @Nullable Response response) {
                BalanceBean balanceBean = GsonTools.changeGsonToBean(result, BalanceBean.class);
                if (balanceBean.getCode() == 0) {
                    mTvExtraPrice.setText("对方待支付金额（ " + balanceBean.getData().getAmount() + " 元)");
                }
            }
        });
        HttpUtils.post(request);
    }

    //处理状态
    private void controlStatus(int status) {
        // Everything here applies only when the signed-in lawyer is the assigned one; for anyone
        // else this method changes nothing. Statuses 5, 16, 6, 8 and 4 all load the lawyer card.
        // All but 4 load chat data, 6 and 8 load the appraisal, and 4 loads the outstanding
        // balance instead. Any other status only reveals the consignee info.
        if (BaseApplication.getUserInfo().getLawyerId() == mLawyerId) {
            mLetterConsigneeInfo.setVisibility(View.VISIBLE);
            // Status 5 shows the submit button together with the advice and picture upload rows,
            // which the commit case of onClick depends on.
            if (status == 5) {
                mCommitBtn.setVisibility(View.VISIBLE);
                mStatusLl.setVisibility(View.GONE);
                mPaidOrderLl.setVisibility(View.VISIBLE);
                mUploadAdviceLl.setVisibility(View.VISIBLE);
                mUploadPicLl.setVisibility(View.VISIBLE);
                sendLawyerRequest();
                requestLaywerChat();
            } else if (status == 16) {
                requestLaywerChat();
                sendLawyerRequest();
                mStatusLl.setVisibility(View.GONE);
                mPaidOrderLl.setVisibility(View.VISIBLE);
                mIvMessage.setVisibility(View.GONE);
            } else if (status == 6) {
                requestLaywerChat();
                sendLawyerRequest();
                mUserEvaluateLl.setVisibility(View.VISIBLE);
                mStatusLl.setVisibility(View.GONE);
                mIvMessage.setVisibility(View.GONE);
                mPaidOrderLl.setVisibility(View.VISIBLE);
                requestAppraiseData();
            } else if (status == 8) {
                requestLaywerChat();
                sendLawyerRequest();
                mUserEvaluateLl.setVisibility(View.VISIBLE);
                mStatusLl.setVisibility(View.GONE);
                mIvMessage.setVisibility(View.GONE);
                mIvPhone.setVisibility(View.GONE);
                mPaidOrderLl.setVisibility(View.VISIBLE);
                mTvComplainDes.setVisibility(View.VISIBLE);
                requestAppraiseData();

            } else if (status == 4) {
                sendLawyerRequest();
                requestBalanceData();
                mPaidOrderLl.setVisibility(View.VISIBLE);
                mIvMessage.setVisibility(View.GONE);
                mIvPhone.setVisibility(View.GONE);
            }

        }

    }

    @Override
    protected void initView() {
        super.initView();
        // Casting getActivity() means this fragment works only inside LetterDetailActivity; any
        // other host throws ClassCastException. These three values feed every request and id
        // comparison here, so they must be read before the first request is sent.
        mReleaseId = ((LetterDetailActivity) getActivity()).getId();
        mStatus = ((LetterDetailActivity) getActivity()).getStatus();
        mLawyerId = ((LetterDetailActivity) getActivity()).getLawyerId();
    }


    @OnClick({R.id.commit_btn, R.id.iv_phone, R.id.iv_message, R.id.tv_complain_des})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit_btn:
                // URLs stored by upLoadImaget for this release. An empty string means none are
                // stored.
                String picUrl = SharePrefUtil.getString("letter_url_save" + mReleaseId, "");
                mAdvice = mTipAdvice.getText().toString();
                if (StringUtils.isEmpty(mAdvice)) {
                    showShortToast("请输入建议");
                } else {
                    // If the grid holds pictures but no URLs are stored, submission is refused.
                    // The break leaves the switch, so no loading indicator or request starts.
                    // Stored URLs are parsed into a list and written into mPhotoPath as a JSON
                    // array; an empty parsed list keeps the old value.
                    if (ninePicturesAdapter.getPhotoCount() > 0) {
                        if (StringUtils.isEmpty(picUrl)) {
                            showShortToast("上传失败，请重新上传");
                            break;
                        } else {
                            List<String> pictureList = DatasUtil.getPictureList(picUrl);
                            if (pictureList.size() > 0) {
                                mPhotoPath = GsonTools.createGsonString(pictureList);
                            }
                        }
                    }
                    // The indicator opened here is closed by requestAdvice's callbacks.
                    LoadingUtil.showLoading(getActivity(), "正在上传中...");
                    requestAdvice();
                }
                break;
            case R.id.iv_phone:
                // An empty mMoblie shows an error toast instead of the phone dialog.
                if (!StringUtils.isEmpty(mMoblie)) {
                    showPhoneDialog();
                } else
                    showShortToast("服务异常，请稍后再试");
                break;
            case R.id.iv_message:
                enterChatActivity();
                break;
            // Started with request code 3, which onActivityResult matches together with result
            // code 4.
            case R.id.tv_complain_des:
                Bundle bundle = new Bundle();
                bundle.putInt("order_complain_id", mReleaseId);
                startActivityForResult(OrderComplainActivity.class, bundle, 3);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Reloads everything, including the bid list at the current mPageIndex. The detail
        // callback stops the spinner.
        super.onRefresh();
        sendRequestData();
    }

    /**
     * Chooses between the picture grid and the mExtraInfo fallback in two passes. First, isOpen 2
     * shows the pictures only to the assigned lawyer, while other isOpen values show them to
     * everyone. Then a missing, non-image or empty list overrides that choice with the fallback.
     * For example, isOpen 1 with an empty img ends with the grid hidden. isOpen 2 viewed by
     * another lawyer keeps the grid hidden even though a valid list is set on it.
     */
    public void showPic(String img, int isOpen) {
        if (isOpen == 2) {
            if (mLawyerId == BaseApplication.getUserInfo().getLawyerId()) {
                mMultiImagView.setVisibility(View.VISIBLE);
                mExtraInfo.setVisibility(View.GONE);
            } else {
                mMultiImagView.setVisibility(View.GONE);
                mExtraInfo.setVisibility(View.VISIBLE);
            }
        } else {
            mMultiImagView.setVisibility(View.VISIBLE);
            mExtraInfo.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(img) && DatasUtil.isImage(img)) {
            final List<String> photos = GsonTools.changeGsonToList(img, String.class);
            if (photos.size() > 0) {
                mMultiImagView.setList(photos);
                // Tapping a picture opens the full-screen pager over the same list, starting at
                // the tapped index.
                mMultiImagView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        BigImagePagerActivity.startImagePagerActivity(getActivity(), photos, position);
                    }
                });
            } else {
                mMultiImagView.setVisibility(View.GONE);
                mExtraInfo.setVisibility(View.VISIBLE);
            }
        } else {
            mMultiImagView.setVisibility(View.GONE);
            mExtraInfo.setVisibility(View.VISIBLE);
        }

    }

    // 获取评价
    private void requestAppraiseData() {
        // Fills the rating and the client comment, using the no-description string when the
        // comment text is empty. A non-zero code resets the stars to 0 and shows that string
        // without the label. A null data block leaves both untouched.
        Request<String> request = new Request<>();
        request.setUrl("https://api.lawfirm.example/api/getAppraise.do");
        request.put("releaseId", mReleaseId);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String result, okhttp3.Request request, @Nullable Response response) {
                UserComment userComment = GsonTools.changeGsonToBean(result, UserComment.class);
                if (userComment.getCode() == 0) {
                    UserComment.DataBean data = userComment.getData();
                    if (data != null) {
                        if (StringUtils.isEmpty(data.getAppraiseContent())) {
                            mTvAssessDes.setText("客户评价：" + RescourseUtils.getString(R.string.no_description));
                        } else
                            mTvAssessDes.setText("客户评价：" + data.getAppraiseContent());
                        mRatingbar.setStar(data.getAppraiseStar());
                        if (mStatus == 7)
                            if (data.getAppraiseStar() <= 2)
                                mIvFeedback.setVisibility(View.GONE);
                            else
                                mIvFeedback.setVisibility(View.GONE);
                        else mIvFeedback.setVisibility(View.GONE);

                    }
                } else {
                    mRatingbar.setStar(0);
                    mTvAssessDes.setText(RescourseUtils.getString(R.string.no_description));
                }
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Loads the assigned lawyer's card. The mLogoIv null check stops a response that arrives after
     * unbind from writing to cleared fields.
     */
    private void sendLawyerRequest() {
        Request<String> request = new Request<>();
        request.setUrl("https://api.lawfirm.example/api/lawyer/getLawyer.do");
        request.put("lawyerId", mLawyerId);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String result, okhttp3.Request request, @Nullable Response response) {
                LawyerInfo lawyerInfo = GsonTools.changeGsonToBean(result, LawyerInfo.class);
                if (lawyerInfo.getCode() == 0) {
                    LawyerInfo.DataBean data = lawyerInfo.getData();
                    if (data != null && mLogoIv != null) {
                        ImageLoaderUtils.displayRound(getContext(), mLogoIv, data.getLawyerLogo());
                        mLetterNameTv.setText(data.getRealName());
                        mLetterAddressTv.setText(data.getCity());
                        mLetterTimeTv.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM, mExpirationTime));
                        mTvLevel.setText(data.getLawyerOffice());
                    }

                } else
                    showShortToast(lawyerInfo.getMessage());
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Requests one page of up to 10 bids. The section becomes visible, and the adapter gets the
     * page, only when the signed-in lawyer's id is among this page's bids. The loop hides the
     * section at each non-matching entry and stops at the first match: ids 7, 9, 3 with the user
     * as 3 give two hides, then a show. An empty page with a non-zero total leaves the section as
     * it was.
     */
    private void requestLaywerData() {
        Request<String> request = new Request<>();
        request.setUrl("https://api.lawfirm.example/api/lawyer/releaseQuotePage.do");
        //页码
        request.put("pageIndex", mPageIndex);
        //页的大小
        request.put("pageSize", 10);
        request.put("releaseId", mReleaseId);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String result, okhttp3.Request request, @Nullable Response response) {
                LetterBid letterBid = GsonTools.changeGsonToBean(result, LetterBid.class);
                if (letterBid.getCode() == 0) {
                    final List<LetterBid.DataBean> list = letterBid.getData();
                    mTotalSize = letterBid.getPage().getTotalSize();
                    if (mTotalSize == 0)
                        mLawyerBidLl.setVisibility(View.GONE);
                    else {
                        for (int i = 0; i < list.size(); i++) {
                            //判断是否当前律师已经进行竞拍
                            if (list.get(i).getLawyerId() == BaseApplication.getUserInfo().getLawyerId()) {
                                mLawyerBidLl.setVisibility(View.VISIBLE);
                                mAdapter.setNewData(list);
                                break;
                            } else mLawyerBidLl.setVisibility(View.GONE);
                        }
                    }
                } else
                    showShortToast(letterBid.getMessage());
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 发送请求获取uptoken
     */
    private void sendUploadRequest() {
        // Fetches an upload token and passes it to upLoadImaget. A non-zero code only logs. A
        // missing code or data field raises JSONException, which is caught and printed, so no
        // upload starts in either case.
        Request<String> request = new Request<>();
        request.setUrl("https://api.lawfirm.example/api/fileManager/getQiNiuCloudToken.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        String token = jsonObject.getString("data");
                        upLoadImaget(token);
                        LogUtils.i("token获取成功");
                    } else {
                        LogUtils.i("token获取失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        HttpUtils.post(request);
    }

    private void upLoadImaget(String token) {
        // Uploads each path in the grid separately, all with the same token. Each success appends
        // its URL and a comma, then saves the text without the final comma under this release's
        // key, overwriting the earlier save. For example, after two successes the buffer is
        // "u1,u2," and the stored value is "u1,u2". A failure only logs, so the stored list just
        // lacks that picture.
        List<String> data = ninePicturesAdapter.getData();
        final StringBuilder allUrl = new StringBuilder();
        for (int i = 0; i < data.size(); i++) {
            ServiceImageManager.getSingleton().setUploadImage(data.get(i), token, new IQinNiuStringCallBack() {
                @Override
                public void onSuccess(String result) {
                    allUrl.append(result + ",");
                    if (!TextUtils.isEmpty(allUrl)) {
                        String url = allUrl.toString();
                        url = url.substring(0, url.lastIndexOf(","));
                        SharePrefUtil.saveString("letter_url_save" + mReleaseId, url);
                    }
                }

                @Override
                public void onFailure(String error) {
                    Log.i("qiniu", "Upload Fail" + error);
                }
            });
        }

    }

    private void requestAdvice() {
        // Sends the advice text and the picture JSON. On code 0 the advice box is cleared and the
        // activity finishes. A non-zero code only closes the loading indicator, with no message.
        Request<String> request = new Request<>();
        request.setUrl("https://api.lawfirm.example/api/lawyer/saveLawyerAudit.do");
        request.put("releaseId", mReleaseId);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("lawyerAuditIdea", mAdvice);
        request.put("lawyerAuditPic", mPhotoPath);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String result, okhttp3.Request request, @Nullable Response response) {
                LoadingUtil.dismiss();
                OutBean outBean = GsonTools.changeGsonToBean(result, OutBean.class);
                if (outBean.getCode() == 0) {
                    showShortToast("上传成功");
                    mTipAdvice.getText().clear();
                    getActivity().finish();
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
}
