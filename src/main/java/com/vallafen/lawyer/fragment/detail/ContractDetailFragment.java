/*
 * Shows one contract order to a lawyer, fills its views from several POST requests, and lets the
 * lawyer take the order or hand in review work. initView copies the order id, status, lawyer id
 * and tag from the hosting ContractDetailActivity. initData then sends the detail, bid-list and
 * status requests, and the detail response calls controlStatus, which reveals the sections that
 * fit the order status. Picked photos or a file go through a cloud upload token, and the photo
 * URLs are stored in SharePrefUtil under "contract_url_save" plus the release id. The commit
 * button reads those URLs back and posts them with the advice text. Every response runs
 * asynchronously and may finish in any order.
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

import com.github.angads25.filepicker.controller.DialogSelectionListener;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.hedgehog.ratingbar.RatingBar;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.ContractDetailActivity;
import com.vallafen.lawyer.activity.LawyerBidActivity;
import com.vallafen.lawyer.activity.OrderComplainActivity;
import com.vallafen.lawyer.adapter.LawyerBidAdapter;
import com.vallafen.lawyer.adapter.NinePicturesAdapter;
import com.vallafen.lawyer.bean.BalanceBean;
import com.vallafen.lawyer.bean.ContractDetailBean;
import com.vallafen.lawyer.bean.LawyerInfo;
import com.vallafen.lawyer.bean.LetterBid;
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

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides filling views, the fragment is the swipe-refresh listener, and onRefresh repeats the
 * same requests that the first load sends.
 */
public class ContractDetailFragment extends BaseDetailFragment implements SwipeRefreshLayout
        .OnRefreshListener {
    @Bind(R.id.avatar_civ)
    ImageView mAvatarCiv;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    @Bind(R.id.update_time_tv)
    TextView mUpdateTimeTv;
    @Bind(R.id.category_tv)
    TextView mCategoryTv;
    @Bind(R.id.requirement_tv)
    TextView mRequirementTv;
    @Bind(R.id.page_count_tv)
    TextView mPageCountTv;
    @Bind(R.id.lawyer_level_tv)
    TextView mLawyerLevelTv;
    @Bind(R.id.price_tv)
    TextView mPriceTv;
    @Bind(R.id.tv_reward_days)
    TextView mTvRewardDays;
    @Bind(R.id.tv_reward_time)
    TextView mTvRewardTime;
    @Bind(R.id.letter_address)
    TextView mLetterAddress;
    @Bind(R.id.user_address)
    TextView mUserAddress;
    @Bind(R.id.multiImagView)
    MultiImageView mMultiImagView;
    @Bind(R.id.add_lawyer_bid)
    TextView mAddLawyerBid;
    @Bind(R.id.tv_service_order)
    TextView mTvServiceOrder;
    @Bind(R.id.lawyer_bid_ll)
    LinearLayout mLawyerBidLl;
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
    @Bind(R.id.iv_phone)
    ImageView mIvPhone;
    @Bind(R.id.iv_message)
    ImageView mIvMessage;
    @Bind(R.id.letter_intro_rl)
    RelativeLayout mLetterIntroRl;
    @Bind(R.id.paid_order_ll)
    LinearLayout mPaidOrderLl;
    @Bind(R.id.tip_advice)
    EditText mTipAdvice;
    @Bind(R.id.upload_advice_ll)
    LinearLayout mUploadAdviceLl;
    @Bind(R.id.gridview)
    NoScrollGridView mGridview;
    @Bind(R.id.upload_pic_ll)
    LinearLayout mUploadPicLl;
    @Bind(R.id.download_file_ll)
    LinearLayout mDownloadFileLl;
    @Bind(R.id.tv_file_download)
    TextView mTvFileDownload;
    @Bind(R.id.tv_file_name)
    TextView mTvFileName;
    @Bind(R.id.ratingbar)
    RatingBar mRatingbar;
    @Bind(R.id.iv_feedback)
    ImageView mIvFeedback;
    @Bind(R.id.tv_assess_des)
    TextView mTvAssessDes;
    @Bind(R.id.user_evaluate_ll)
    LinearLayout mUserEvaluateLl;
    @Bind(R.id.depreciate_price_tv)
    TextView mDepreciatePriceTv;
    @Bind(R.id.tv_extra_price)
    TextView mTvExtraPrice;
    @Bind(R.id.status_ll)
    RelativeLayout mStatusLl;
    @Bind(R.id.commit_btn)
    Button mCommitBtn;
    @Bind(R.id.extra_info)
    TextView mExtraInfo;
    @Bind(R.id.order_ll)
    LinearLayout mOrderLl;
    @Bind(R.id.order_number_tv)
    TextView mOrderNumberTv;
    @Bind(R.id.recycler)
    RecyclerView mRecycler;
    @Bind(R.id.tv_complain_des)
    TextView mTvComplainDes;


    /**
     * The bid list always asks for page 1; this value is reset to 1 after a new bid is added and
     * is never increased.
     */
    protected int mPageIndex = 1;
    /**
     * Total bid count reported by the server. When it is 0, the bid section is hidden without
     * looking at the list.
     */
    protected int mTotalSize;
    private LawyerBidAdapter mAdapter;
    /**
     * Set by the detail response and read later when sendLawyerRequest fills mLetterTimeTv. The
     * lawyer request is only sent from controlStatus, which runs after this value is set, so the
     * order is kept.
     */
    private long mExpirationTime;
    /**
     * Status as passed in by the activity. It is not refreshed from the detail response; that
     * response's status goes only to controlStatus.
     */
    private int mStatus;
    /**
     * The lawyer attached to the order. The status sections and private photos are shown only when
     * it equals the lawyer id of the logged-in user.
     */
    private int mLawyerId;
    /**
     * JSON list of photo URLs sent as the picture parameter. It is seeded from the saved audit
     * pictures and replaced on commit by the URLs stored in preferences.
     */
    private String mPhotoPath;
    private String mAdvice;
    /**
     * Absolute path of the file chosen in the picker, read by sendUploadRequest mode 2.
     */
    private String mPath;
    /**
     * Remote URL of the uploaded attachment. It is set only when the upload succeeds, so it stays
     * null until then.
     */
    private String mFilePath;
    private String mFileName;
    private NinePicturesAdapter ninePicturesAdapter;
    /**
     * A value of 5 switches the screen into custom-contract mode: the advice box is hidden, an
     * attachment or photo is required, and requestAdvice posts to saveContractCustom instead of
     * saveLawyerAudit.
     */
    private int mTag;

    @Override
    protected int getLayoutResource() {
        return R.layout.contract_custom_fragment_detail;
    }

    @Override
    public void initData() {
        // Tapping the adapter's add cell opens the photo picker, and its result comes back through
        // onActivityResult with REQUEST_CODE.
        ninePicturesAdapter = new NinePicturesAdapter(getActivity(), 10, new NinePicturesAdapter
                .OnClickAddListener() {
            @Override
            public void onClickAdd(int position) {
                choosePhoto();
            }
        });
        mGridview.setAdapter(ninePicturesAdapter);
        // Only starts the requests. The bid adapter that their callback reads is created on the
        // next lines.
        sendRequestData();
        mAdapter = new LawyerBidAdapter();
        mRecycler.setAdapter(mAdapter);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;  // 禁止滑动
            }
        });
        mAddLawyerBid.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // Opens the bid screen with request code 1; onActivityResult reloads the bid list when
        // that screen returns result code 2.
        mAddLawyerBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("release_id", mReleaseId);
                startActivityForResult(LawyerBidActivity.class, bundle,
                        1);
            }
        });
        mTvServiceOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing stored status counts as 0, so a lawyer without a saved status is
                // routed to certification instead of the confirm dialog.
                final int lawyerStatus = SharePrefUtil.getInt("lawyer_status", 0);
                // 未认证 和 认证失败 认证中 都不能进行抢单
                if (lawyerStatus == 0 || lawyerStatus == 3 || lawyerStatus == 4) {
                    orderCertification(lawyerStatus);
                } else {
                    showDialog();
                }
            }
        });
        // The loading dialog opened here is closed by dismiss() in both the success and error
        // callbacks of the detail request.
        mDialog = new LoadingDialog(getActivity());
        mDialog.setTextContent("正在加载中...", true);
        mDialog.show();
    }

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
                .setOnclickListener(new DialogInterface
                        .OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        // The request runs before the dialog closes. Its own loading indicator
                        // covers the time until the server answers.
                        requestReceiveOrder();
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    private void sendRequestData() {
        // 请求律师数据
        requestLaywerData();
        //请求律师认证状态
        requestLawyerStatus();
        // The detail request is the one that drives the page. Its callback sets mExpirationTime,
        // fills the order fields, chooses the visible sections and loads the image grid.
        Request request = new Request<>();
        request.setUrl("https://user.lawapp.example/api/contractDetail/info.do");
        request.put("releaseId", mReleaseId);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request,
                                   @Nullable Response response) {
                ContractDetailBean contractDetailBean = GsonTools.changeGsonToBean(json,
                        ContractDetailBean.class);
                if (contractDetailBean.getCode() == 0) {
                    ContractDetailBean.DetailBean item = contractDetailBean.getData();
                    // The null check on mNameTv skips the update when the response arrives after
                    // the views were unbound.
                    if (item != null && mNameTv != null) {
                        ImageLoaderUtils.displayRound(getContext(), mAvatarCiv, item.getUserLogo());
                        mNameTv.setText(item.getUserName());
                        mExpirationTime = item.getExpirationTime();
                        mUpdateTimeTv.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM, item
                                .getCreateTime()));
                        mCategoryTv.setText(item.getTypeName());
                        mRequirementTv.setText(item.getIntro());
                        mPageCountTv.setText(item.getPage());
                        mPriceTv.setText(String.valueOf(item.getAmount()));
                        mTvRewardDays.setText(String.valueOf(item.getDays()));
                        mOrderNumberTv.setText(item.getOrderNo());
                        mTvRewardTime.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM, item
                                .getCreateTime()));
                        /* 建议 */
                        String lawyerAuditIdea = item.getLawyerAuditIdea();
                        if (!StringUtils.isEmpty(lawyerAuditIdea)) {
                            mTipAdvice.setText(entryString(lawyerAuditIdea));
                        }
                        /* 图片 */
                        String img = entryString(item.getLawyerAuditPic());
                        // The saved audit pictures are shown only when the string mentions a jpg,
                        // png, jpeg or gif extension; showUploadPhoto then also requires
                        // DatasUtil.isImage.
                        if (!StringUtils.isEmpty(img) && (img.contains(".jpg") || img.contains
                                (".png") || img.contains(".jpeg") || img.contains(".gif"))) {
                            showUploadPhoto(img);
                        }

                        /*  抢单 确认下单  */
                        int status = item.getStatus();
                        // Status 2 shows the take-order row. Status 4 hides that row and the
                        // add-bid link and shows the extra price, which requestBalanceData fills
                        // through controlStatus. Any other status hides both the order row and the
                        // add-bid link.
                        if (status == 2) {
                            mOrderLl.setVisibility(View.VISIBLE);
                            mTvExtraPrice.setVisibility(View.GONE);
                        } else if (status == 4) {
                            mOrderLl.setVisibility(View.GONE);
                            mAddLawyerBid.setVisibility(View.GONE);
                            mTvExtraPrice.setVisibility(View.VISIBLE);
                        } else {
                            mAddLawyerBid.setVisibility(View.GONE);
                            mOrderLl.setVisibility(View.GONE);
                        }
                        controlStatus(status);
                        //显示九宫格
                        showPic(item.getImg(), item.getIsOpen());
                        //截止时间
                        requestEndTime();
                    }
                } else {
                    showShortToast(contractDetailBean.getMessage());
                }
                // The loading dialog closes for every server code. The refresh spinner is reset
                // only here on the response path, because onError only dismisses the dialog.
                dismiss();
                if (mRefreshSwipe.isRefreshing()) {
                    setSwipeRefreshLoadedState();
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response,
                                @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                dismiss();
            }
        });
        HttpUtils.post(request);
    }

    /**
     * 显示上传图片
     */
    private void showUploadPhoto(String result) {
        // mPhotoPath keeps the raw JSON string, so a commit with no new photos sends the
        // previously saved pictures again.
        if (!StringUtils.isEmpty(result) && DatasUtil.isImage(result)) {
            mPhotoPath = result;
            List<String> photos = GsonTools.changeGsonToList(result, String.class);
            if (ninePicturesAdapter != null) {
                ninePicturesAdapter.setData(photos);
                ninePicturesAdapter.showAdd();
            }
        }
    }

    private void controlStatus(final int status) {
        // Nothing below applies unless the logged-in lawyer is the order's lawyer, and status
        // codes other than 5, 16, 6, 8 and 4 leave the layout unchanged. Each handled status loads
        // the lawyer card through sendLawyerRequest.
        if (BaseApplication.getUserInfo().getLawyerId() == mLawyerId) {
            if (status == 5) {//已支付
                mCommitBtn.setVisibility(View.VISIBLE);
                mStatusLl.setVisibility(View.GONE);
                mPaidOrderLl.setVisibility(View.VISIBLE);
                mUploadAdviceLl.setVisibility(View.VISIBLE);
                mUploadPicLl.setVisibility(View.VISIBLE);
                mDownloadFileLl.setVisibility(View.VISIBLE);
                // In custom-contract mode (tag 5) the advice box is hidden again right after being
                // shown, leaving only the picture and file upload.
                if (mTag == 5) {
                    mUploadAdviceLl.setVisibility(View.GONE);
                }
                sendLawyerRequest();
                requestLaywerChat();
            } else if (status == 16) {
                sendLawyerRequest();
                requestLaywerChat();
                mStatusLl.setVisibility(View.GONE);
                mPaidOrderLl.setVisibility(View.VISIBLE);
                mIvMessage.setVisibility(View.GONE);
            } else if (status == 6) {
              /* 待评价 */
                sendLawyerRequest();
                requestLaywerChat();
                mUserEvaluateLl.setVisibility(View.VISIBLE);
                mStatusLl.setVisibility(View.GONE);
                mIvMessage.setVisibility(View.GONE);
                mPaidOrderLl.setVisibility(View.VISIBLE);
                // Statuses 6 and 8 both show the rating section filled by requestAppraiseData.
                // Status 8 also hides the phone icon and shows the complaint link.
                requestAppraiseData();
            } else if (status == 8) { // 已终止
                sendLawyerRequest();
                requestLaywerChat();
                mUserEvaluateLl.setVisibility(View.VISIBLE);
                mStatusLl.setVisibility(View.GONE);
                mIvMessage.setVisibility(View.GONE);
                mIvPhone.setVisibility(View.GONE);
                mPaidOrderLl.setVisibility(View.VISIBLE);
                mTvComplainDes.setVisibility(View.VISIBLE);
                requestAppraiseData();
            } else if (status == 4) {//提交合同
                sendLawyerRequest();
                // Fills mTvExtraPrice, which the detail callback made visible for status 4.
                requestBalanceData();
                mPaidOrderLl.setVisibility(View.VISIBLE);
                mIvMessage.setVisibility(View.GONE);
                mIvPhone.setVisibility(View.GONE);
            }
        }

    }

    /***
     * 附加费用
     */
    private void requestBalanceData() {
        Request request = new Request();
        request.put("releaseId", mReleaseId);
        request.setUrl("https://user.lawapp.example/api/app/getOrderInfoByOrderId.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request,
                                   @Nullable Response response) {
                BalanceBean balanceBean = GsonTools.changeGsonToBean(json, BalanceBean.class);
                if (balanceBean.getCode() == 0) {
                    // Padding is given in pixels. For example, an amount of 200 reads as
                    // 对方待支付金额（200 元).
                    mTvExtraPrice.setPadding(5, 0, 5, 0);
                    mTvExtraPrice.setText("对方待支付金额（" + balanceBean.getData().getAmount() +
                            " 元)");
                }
            }
        });
        HttpUtils.post(request);
    }

    private void requestReceiveOrder() {
        LoadingUtil.showLoading(getActivity(), false);
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", mReleaseId);
        request.setUrl("https://user.lawapp.example/api/lawyer/lawyerReceiveOrder.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request,
                                   @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(json, OutBean.class);
                // Code 0 shows the success dialog. Code 15 means the lawyer is not certified and
                // opens the certification dialog. Every other code shows the server message. The
                // loading indicator is dismissed in all three cases and in onError.
                if (outBean.getCode() == 0) {
                    showSuccessDialog();
                } else if (outBean.getCode() == 15) { // 未认证
                    DialogUtil.initNormalDialog(getActivity());
                } else {
                    showShortToast(outBean.getMessage());
                }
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

    @Override
    protected void initView() {
        super.initView();
        // The cast means this fragment must be hosted by ContractDetailActivity; any other
        // activity throws ClassCastException here.
        mReleaseId = ((ContractDetailActivity) getActivity()).getId();
        mStatus = ((ContractDetailActivity) getActivity()).getStatus();
        mLawyerId = ((ContractDetailActivity) getActivity()).getLawyerId();
        mTag = ((ContractDetailActivity) getActivity()).getTag();
    }

    public void showPic(String img, int isOpen) {
        // When isOpen is 2, the photos are shown only to the order's own lawyer and everyone else
        // sees mExtraInfo. The branches below can only hide the grid, so in that case it stays
        // hidden even after photos are loaded into it.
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
        // An empty JSON list counts the same as a missing or non-image string: the grid is hidden
        // and mExtraInfo is shown.
        if (!StringUtils.isEmpty(img) && DatasUtil.isImage(img)) {
            final List<String> photos = GsonTools.changeGsonToList(img, String.class);
            if (photos.size() > 0) {
                mMultiImagView.setList(photos);
                // 监听事件
                mMultiImagView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // photos is final so the click listener can pass the whole list and the
                        // tapped index to the full-screen pager.
                        BigImagePagerActivity.startImagePagerActivity(getActivity(), photos,
                                position);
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

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh re-sends the detail, bid and status requests; the status-specific requests
        // follow again through controlStatus.
        sendRequestData();
    }

    /**
     * 请求律师报价
     */
    private void requestLaywerData() {
        Request request = new Request();
        request.setUrl("https://user.lawapp.example/api/lawyer/releaseQuotePage.do");
        // Only one page of 10 bids is fetched, so a bid by this lawyer beyond the first ten is not
        // found.
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        request.put("releaseId", mReleaseId);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request,
                                   @Nullable Response response) {
                LetterBid letterBid = GsonTools.changeGsonToBean(json, LetterBid.class);
                if (letterBid.getCode() == 0) {
                    List<LetterBid.DataBean> list = letterBid.getData();
                    mTotalSize = letterBid.getPage().getTotalSize();
                    if (mTotalSize == 0) {
                        mLawyerBidLl.setVisibility(View.GONE);
                    } else {
                        // The section is shown and filled with the whole page only when the user's
                        // own bid is in it. For a list like [other, mine], the first pass hides
                        // the section and the second shows it and stops. An empty page with a
                        // non-zero total leaves the visibility unchanged.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getLawyerId() == BaseApplication.getUserInfo()
                                    .getLawyerId()) {
                                mLawyerBidLl.setVisibility(View.VISIBLE);
                                mAdapter.setNewData(list);
                                break;
                            } else {
                                mLawyerBidLl.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    showShortToast(letterBid.getMessage());
                }
            }

        });
        HttpUtils.post(request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker returns paths under "result". They replace the grid contents and immediately
        // start a mode 1 upload of every image in the grid.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            if (ninePicturesAdapter != null) {
                ninePicturesAdapter.setData(pathList);
                ninePicturesAdapter.showAdd();
                sendUploadRequest(1);
            }
        }
        if (requestCode == 1 && resultCode == 2) { // 报价添加成功
            mPageIndex = 1;
            requestLaywerData();
        }
        // Request code 3 is the complaint screen; result code 4 means the complaint was filed, so
        // the link is hidden to prevent a second one.
        if (requestCode == 3 && resultCode == 4) {
            mTvComplainDes.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.commit_btn, R.id.iv_message, R.id.iv_phone, R.id.tv_complain_des, R.id
            .tv_file_download})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit_btn:
                // The key matches the one upLoadImage writes, so it holds the URLs of the photos
                // uploaded for this release.
                final String picUrl = SharePrefUtil.getString("contract_url_save" + mReleaseId, "");
                mAdvice = mTipAdvice.getText().toString();
                // If the grid holds photos but no URLs were saved yet, for example because uploads
                // are still running or failed, the commit stops and asks for a new upload.
                if (ninePicturesAdapter.getPhotoCount() > 0) {
                    if (StringUtils.isEmpty(picUrl)) {
                        showShortToast("上传失败，请重新上传");
                        return;
                    } else {
                        List<String> pictureList = DatasUtil.getPictureList(picUrl);
                        if (pictureList.size() > 0) {
                            mPhotoPath = GsonTools.createGsonString(pictureList);
                        }
                    }
                }
                if (mTag == 5) {
                    // In tag 5 mode a file counts only once its upload has set mFilePath, so a
                    // commit made right after picking a file can still be refused.
                    if (StringUtils.isEmpty(mPhotoPath) && StringUtils.isEmpty(mFilePath)) {
                        showShortToast("请选择附件或图片");
                        return;
                    }
                } else {
                    if (StringUtils.isEmpty(mAdvice)) {
                        showShortToast("请输入建议");
                        return;
                    }
                }
                requestAdvice();
                break;
            case R.id.iv_message:
                enterChatActivity();
                break;
            case R.id.iv_phone:
                // mMoblie is inherited and must be filled before the phone dialog can open.
                if (!StringUtils.isEmpty(mMoblie)) {
                    showPhoneDialog();
                } else {
                    showShortToast("服务异常，请稍后再试");
                }
                break;
            case R.id.tv_complain_des:// 投诉
                Bundle bundle = new Bundle();
                bundle.putInt("order_complain_id", mReleaseId);
                // Uses request code 3 so onActivityResult can hide the complaint link after a
                // successful complaint.
                startActivityForResult(OrderComplainActivity.class, bundle, 3);
                break;
            case R.id.tv_file_download:
                showFileDialog();
                break;
        }
    }

    private void showFileDialog() {
        /*
        *  选择要上传的附件
        * */
        DialogProperties properties = new DialogProperties();
        properties.selection_mode = DialogConfigs.SINGLE_MODE;
        properties.selection_type = DialogConfigs.FILE_SELECT;
        FilePickerDialog dialog = new FilePickerDialog(getActivity(), properties);
        dialog.setTitle("选择文件");
        dialog.setPositiveBtnName("选择");
        dialog.setNegativeBtnName("取消");
        // The error directory is set after the dialog was built, which is why setProperties is
        // called again before show.
        properties.error_dir = new File(DialogConfigs.DEFAULT_DIR);
        dialog.setProperties(properties);
        dialog.show();
        dialog.setDialogSelectionListener(new DialogSelectionListener() {
            @Override
            public void onSelectedFilePaths(String[] files) {
                // Single-select mode means only the first entry is read.
                mPath = files[0]; //获取到文件的绝对路径
                final File file = new File(mPath);
                // Only an existing file updates the label and name and starts the mode 2 upload of
                // mPath.
                if (file.exists()) {
                    mTvFileName.setText("附件：" + file.getName());
                    mFileName = file.getName();
                    sendUploadRequest(2);
                }
            }
        });
    }

    /**
     * 上传标注
     */
    private void requestAdvice() {
        LoadingUtil.showLoading(getActivity(), "正在上传中...");
        Request request = new Request();
        // Tag 5 sends the photo list as the custom contract photos. Otherwise it sends the advice
        // text and photos as a lawyer audit. The attachment name and path are sent in both cases,
        // and may be null when no file was uploaded.
        if (mTag == 5) {
            request.setUrl("https://user.lawapp.example/api/lawyer/saveContractCustom.do");
            request.put("accessToken", BaseApplication.getAccessToken());
            request.put("contractCustomWordPhoto", mPhotoPath);
        } else {
            request.setUrl("https://user.lawapp.example/api/lawyer/saveLawyerAudit.do");
            request.put("lawyerAuditIdea", mAdvice);
            request.put("lawyerAuditPic", mPhotoPath);
        }
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", mReleaseId);
        request.put("contractCustomWordName", mFileName);
        request.put("contractCustomWordPath", mFilePath);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request,
                                   @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(json, OutBean.class);
                LoadingUtil.dismiss();
                if (outBean.getCode() == 0) {
                    showShortToast("上传成功");
                    mTipAdvice.getText().clear();
                    // On success the activity is closed, so this screen is not shown again after
                    // the submission.
                    getActivity().finish();
                } else {
                    showShortToast("上传失败");
                }

            }
        });
        HttpUtils.post(request);
    }

    /**
     * 用户评价数据
     */
    private void requestAppraiseData() {
        Request request = new Request();
        request.setUrl("https://user.lawapp.example/api/getAppraise.do");
        request.put("releaseId", mReleaseId);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request,
                                   @Nullable Response response) {
                UserComment userComment = GsonTools.changeGsonToBean(json, UserComment.class);
                if (userComment.getCode() == 0) {
                    UserComment.DataBean data = userComment.getData();
                    if (data != null) {
                        if (StringUtils.isEmpty(data.getAppraiseContent())) {
                            mTvAssessDes.setText("客户评价：" + RescourseUtils.getString(R.string.no_description));
                        } else {
                            mTvAssessDes.setText("客户评价：" + data.getAppraiseContent());
                        }
                        mRatingbar.setStar(data.getAppraiseStar());
                        // Every branch hides the feedback icon, whatever the star count or status.
                        if (mStatus == 7) {
                            if (data.getAppraiseStar() <= 2) {
                                mIvFeedback.setVisibility(View.GONE);
                            } else {
                                mIvFeedback.setVisibility(View.GONE);
                            }
                        } else {
                            mIvFeedback.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A non-zero code resets the stars to 0 and shows the no-description text
                    // without the 客户评价 prefix.
                    mRatingbar.setStar(0);
                    mTvAssessDes.setText(RescourseUtils.getString(R.string.no_description));
                }
            }
        });
        HttpUtils.post(request);

    }

    private void sendLawyerRequest() {
        Request request = new Request();
        request.setUrl("https://user.lawapp.example/api/lawyer/getLawyer.do");
        request.put("lawyerId", mLawyerId);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request,
                                   @Nullable Response response) {
                LawyerInfo lawyerInfo = GsonTools.changeGsonToBean(json, LawyerInfo.class);
                if (lawyerInfo.getCode() == 0) {
                    LawyerInfo.DataBean data = lawyerInfo.getData();
                    // The mLogoIv null check skips the update when the views were unbound before
                    // the response arrived.
                    if (data != null && mLogoIv != null) {
                        ImageLoaderUtils.displayRound(getContext(), mLogoIv, data.getLawyerLogo());
                        mLetterNameTv.setText(data.getRealName());
                        mLetterAddressTv.setText(data.getCity());
                        mLetterTimeTv.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM,
                                mExpirationTime));
                        mTvLevel.setText(data.getLawyerOffice());
                    }
                } else {
                    showShortToast(lawyerInfo.getMessage());
                }
            }
        });
        HttpUtils.post(request);
    }


    //进行上传token请求
    private void sendUploadRequest(final int i) {
        Request request = new Request();
        request.setUrl("https://user.lawapp.example/api/fileManager/getQiNiuCloudToken.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request,
                                   @Nullable Response response) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        String token = jsonObject.getString("data");
                        if (i == 1) {
                            upLoadImage(token);
                        } else if (i == 2) {
                            upLoadFile(token, mPath);
                        }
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

    private void upLoadFile(String token, String path) {
        ServiceImageManager.getSingleton().setUploadImage(path, token,
                new IQinNiuStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        // mFilePath changes only here, so a failed upload keeps the earlier value
                        // or null.
                        mFilePath = result;
                    }

                    @Override
                    public void onFailure(String error) {
                        Log.i("qiniu", "Upload Fail" + error);
                    }
                });
    }

    private void upLoadImage(String token) {
        // Uploads every path in the grid at the same time using the same token. The shared builder
        // collects the URLs in the order the uploads finish, not in grid order.
        final List<String> data = ninePicturesAdapter.getData();
        final StringBuilder allUrl = new StringBuilder();// 空字符串
        for (int i = 0; i < data.size(); i++) {
            ServiceImageManager.getSingleton().setUploadImage(data.get(i), token, new
                    IQinNiuStringCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            // Every success writes the full list so far without its trailing
                            // comma: after URLs a and b the builder holds "a,b," and "a,b" is
                            // saved. A failed image just does not appear in the list.
                            allUrl.append(result + ",");
                            if (!TextUtils.isEmpty(allUrl)) {
                                String url = allUrl.toString();
                                url = url.substring(0, url.lastIndexOf(","));
                                SharePrefUtil.saveString("contract_url_save" + mReleaseId, url);
                            }
                        }

                        @Override
                        public void onFailure(String error) {
                            Log.i("qiniu", "Upload Fail" + error);
                        }
                    });

        }
    }
}
