/*
 * Shows order categories with count badges and opens the matching order screen when a category is
 * tapped. initData sends a single POST carrying the access token. On a success code, the
 * response's DataBean goes to updateView. updateView fills each badge through
 * setLLandTvVisibility. It then hides either the top row or the middle and bottom rows, depending
 * on BaseApplication.isZUOXIlaywer(). Clicks on ten layouts reach onViewClicked through the bound
 * listeners, and each click picks a target activity and the extras that activity reads.
 */
package com.vallafen.lawyer.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.find.StoreOrderPhoneDetailActivity;
import com.vallafen.lawyer.activity.order.ConsultOrderActivity;
import com.vallafen.lawyer.activity.order.LetterOrderActivity;
import com.vallafen.lawyer.bean.NewStoreList;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.yuyh.library.imgsel.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 类描述：律所中心页面的订单
 */

public class NewLawyerStoreOrderActivity extends BaseActivity {
    /**
     * Each category pairs a TextView, used as a count badge, with the LinearLayout that holds it
     * and takes the click; the TextView fields are written only through setLLandTvVisibility.
     */
    @Bind(R.id.top_tv_dianhuazixun)
    TextView mTopTvDHZX;
    @Bind(R.id.top_ll_dianhuazixun)
    LinearLayout mTopLLDHZX;
    @Bind(R.id.top_tv_tuwenzixun)
    TextView mTopTvTWZX;
    @Bind(R.id.top_ll_tuwenzixun)
    LinearLayout mTopLLTWZX;
    @Bind(R.id.top_tv_lvshihanjian)
    TextView mTopTvLSH;
    @Bind(R.id.top_ll_lvshihanjian)
    LinearLayout mTopLlLSH;
    @Bind(R.id.top_tv_daguansi)
    TextView mTopTvDGS;
    @Bind(R.id.top_ll_daguansi)
    LinearLayout mTopLlDGS;
    /**
     * The row containers mLlTop, mLlMiddle and mLlBottom are only ever set to GONE, in updateView.
     */
    @Bind(R.id.ll_top)
    LinearLayout mLlTop;
    @Bind(R.id.middle_tv_mianfeizicun)
    TextView mMiddleTvMFZX;
    @Bind(R.id.middle_ll_mianfeizixun)
    LinearLayout mMiddleLlMFZX;
    @Bind(R.id.middle_tv_zhuanyezixun)
    TextView mMiddleTvZYZX;
    @Bind(R.id.middle_ll_zhuanyezixun)
    LinearLayout mMiddleLlZYZX;
    @Bind(R.id.ll_middle)
    LinearLayout mLlMiddle;
    /**
     * Has no TextView partner, and updateView never passes it to setLLandTvVisibility, so it keeps
     * the visibility set in the layout.
     */
    @Bind(R.id.bottom_ll_dianhuazixun)
    LinearLayout mBottomLlDHZX;
    @Bind(R.id.bottom_tv_tuwenzixun)
    TextView mBottomTvTWZX;
    @Bind(R.id.bottom_ll_tuwenzixun)
    LinearLayout mBottomLlTWZX;
    @Bind(R.id.bottom_tv_lvshihanjian)
    TextView mBottomTvLSH;
    @Bind(R.id.bottom_ll_lvshihanjian)
    LinearLayout mBottomLlLSH;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.bottom_tv_hetongfuwu)
    TextView mBottomTvHetongfuwu;
    @Bind(R.id.bottom_ll_hetongfuwu)
    LinearLayout mBottomLlHetongfuwu;


    @Override
    public int getLayoutId() {
        // The layout must contain every id bound above, because binding requires each one.
        return R.layout.activity_new_lawyer_store_order;
    }

    @Override
    public void initView() {
        mTitleNtb.setTitleText(getString(R.string.my_order));
        mTitleNtb.setBackVisibility(true);
        // Back closes this screen via finish(); no result is set.
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // The badges stay as the layout defines them until the response arrives.
        requestData();
    }


    /**
     * 网络请求数据
     */
    private void requestData() {
        Request<String> stringRequest = new Request<>();
        stringRequest.setUrl("https://user.example/api/lawyer/seatsLawyerCount.do");
        // The token is sent as the form parameter accessToken with HttpUtils.post.
        stringRequest.put("accessToken", BaseApplication.getAccessToken());
        stringRequest.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // The whole body is parsed into NewStoreList. Code 0 means success. Any other code
                // shows the server's message as a short toast and leaves the badges and rows
                // unchanged.
                NewStoreList newStoreList = GsonTools.changeGsonToBean(s, NewStoreList.class);
                if (newStoreList.getCode() == 0) {
                    NewStoreList.DataBean dataBean = newStoreList.getData();
                    updateView(dataBean);
                } else {
                    showShortToast(newStoreList.getMessage());
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Errors are only passed to the base callback; there is no toast or retry here, so
                // the page keeps its layout defaults.
                super.onError(isFromCache, call, response, e);
            }
        });
        HttpUtils.post(stringRequest);
    }


    @OnClick({R.id.top_ll_dianhuazixun, R.id.top_ll_tuwenzixun, R.id.top_ll_lvshihanjian, R.id.top_ll_daguansi,
            R.id.middle_ll_mianfeizixun, R.id.middle_ll_zhuanyezixun,
            R.id.bottom_ll_dianhuazixun, R.id.bottom_ll_tuwenzixun, R.id.bottom_ll_lvshihanjian, R.id.bottom_ll_hetongfuwu})
    public void onViewClicked(View view) {
        // A fresh Bundle is made per click; cases that add no keys either pass it empty or start
        // without it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            // Top and bottom variants of a category open the same activity and differ only in the
            // extra's value: order_type "1" here versus "2" below, "5" versus "6", and store_order
            // "3" versus "7".
            case R.id.top_ll_dianhuazixun:
                bundle.putString("order_type", "1");
                startActivity(StoreOrderPhoneDetailActivity.class, bundle);
                break;
            case R.id.top_ll_tuwenzixun:
                bundle.putString("store_order", "3");
                startActivity(LawyerStoreOrderDetailActivity.class, bundle);
                break;
            case R.id.top_ll_lvshihanjian:
                bundle.putString("order_type", "5");
                startActivity(LetterOrderActivity.class, bundle);
                break;
            case R.id.top_ll_daguansi:
                startActivity(EngageLawsuitListActivity.class);
                break;
            case R.id.middle_ll_mianfeizixun:
                startActivity(MyFreeConsultActivity.class);
                break;
            case R.id.middle_ll_zhuanyezixun:
                // Unlike the other extras, order_category is an int, so the receiver must read it
                // with getInt.
                bundle.putInt("order_category", 2);
                startActivity(ConsultOrderActivity.class, bundle);
                break;
            case R.id.bottom_ll_dianhuazixun:
                bundle.putString("order_type", "2");
                startActivity(StoreOrderPhoneDetailActivity.class, bundle);
                break;
            case R.id.bottom_ll_tuwenzixun:
                bundle.putString("store_order", "7");
                startActivity(LawyerStoreOrderDetailActivity.class, bundle);
                break;
            case R.id.bottom_ll_lvshihanjian:
                bundle.putString("order_type", "6");
                startActivity(LetterOrderActivity.class, bundle);
                break;
            case R.id.bottom_ll_hetongfuwu:
                startActivity(ContractOrderListActivity.class, bundle);
                break;
        }
    }

    /**
     * 网络请求回来后更新视图
     */
    private void updateView(NewStoreList.DataBean dataBean) {
        // Fills the four top badges from in-service counts in the DataBean.
        setLLandTvVisibility(mTopLLDHZX, mTopTvDHZX, dataBean.getSeatsTelInService());
        setLLandTvVisibility(mTopLLTWZX, mTopTvTWZX, dataBean.getSeatsFastInService());
        setLLandTvVisibility(mTopLlLSH, mTopTvLSH, dataBean.getSeatsLetterInService());
        setLLandTvVisibility(mTopLlDGS, mTopTvDGS, dataBean.getEntrustStatus1());

        // A literal "0" is passed, so this badge's text is never set here and it keeps its layout
        // visibility; only its layout is forced visible.
        setLLandTvVisibility(mMiddleLlMFZX, mMiddleTvMFZX, "0");
        setLLandTvVisibility(mMiddleLlZYZX, mMiddleTvZYZX, dataBean.getMajor());
        setLLandTvVisibility(mBottomLlTWZX, mBottomTvTWZX, dataBean.getFast());
        setLLandTvVisibility(mBottomLlLSH, mBottomTvLSH, dataBean.getStoreLetterInService());

        //申请审核中，订单服务中，订单待派单，合同订单审核中,加起来 合同服务有numCount
        String storeContractAuditService = dataBean.getStoreContractAuditService();
        String storeContractOrderService = dataBean.getStoreContractOrderService();
        String storeContractOrderCount = dataBean.getStoreContractOrderCount();
        String storeContractAuditCount = dataBean.getStoreContractAuditCount();
        LogUtils.d("dasdwcqw","storeContractAuditService=="+storeContractAuditService);
        LogUtils.d("dasdwcqw","storeContractOrderService=="+storeContractOrderService);
        LogUtils.d("dasdwcqw","storeContractOrderCount=="+storeContractOrderCount);
        LogUtils.d("dasdwcqw","storeContractAuditCount=="+storeContractAuditCount);

        // Integer.valueOf throws NumberFormatException on null or non-numeric strings, so all four
        // values must be digit strings. Example: "1", "0", "2" and "3" sum to 6, and the badge
        // shows "6". If all four are "0", the total is "0" and the badge stays unset.
        int numCount = Integer.valueOf(storeContractAuditService) + Integer.valueOf(storeContractOrderService) +
                Integer.valueOf(storeContractOrderCount) + Integer.valueOf(storeContractAuditCount);
        setLLandTvVisibility(mBottomLlHetongfuwu, mBottomTvHetongfuwu, numCount+"");


        boolean zuoxIlaywer = BaseApplication.isZUOXIlaywer();
        LogUtils.d("dasd","订单界面："+zuoxIlaywer);
        // When true, only the top row stays. When false, the top row is hidden and the middle and
        // bottom rows stay. Since rows are only ever set to GONE, a later response cannot bring a
        // hidden row back.
        if (zuoxIlaywer) {
            mLlBottom.setVisibility(View.GONE);
            mLlMiddle.setVisibility(View.GONE);
        } else {
            mLlTop.setVisibility(View.GONE);
        }
    }

    /**
     * Always makes ll visible. Any text other than "0" shows tv with that text; a null text also
     * shows tv, and TextView displays null as empty. Text equal to "0" leaves tv's visibility and
     * text as they were, so a badge set by an earlier call keeps its old number.
     */
    private void setLLandTvVisibility(LinearLayout ll, TextView tv, String text) {
        ll.setVisibility(View.VISIBLE);
        if (!("0".equals(text))) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
    }

}
