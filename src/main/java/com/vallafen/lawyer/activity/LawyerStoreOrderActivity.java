/*
 * Shows the lawyer's order square, a hub whose rows each open the orders of one category, with a
 * badge counting how many are waiting. initData sets up the title bar and then sends one POST
 * carrying the access token. The response callback parses the counts and reveals only the badges
 * whose count is above zero. Clicks on every row arrive at onClick, which picks the target screen
 * by view id and passes a category code in a Bundle. The bound fields must be set before initData
 * runs, since it dereferences mTitleNtb at once.
 */
package com.vallafen.lawyer.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.order.ConsultOrderActivity;
import com.vallafen.lawyer.activity.order.ContractOrderActivity;
import com.vallafen.lawyer.activity.order.LetterOrderActivity;
import com.vallafen.lawyer.activity.order.StoreOrderActivity;
import com.vallafen.lawyer.bean.StoreList;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.view.NormalTitleBar;

import okhttp3.Call;
import okhttp3.Response;

/** 广场订单
 */
public class LawyerStoreOrderActivity extends BaseActivity {

    /**
     * Title and badge views filled by the ViewBinder. requestData only ever sets a badge to
     * VISIBLE and never hides one.
     */
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.store_best_tv)
    TextView mStoreBestTv;
    @Bind(R.id.store_letter_tv)
    TextView mStoreLetterTv;
    @Bind(R.id.store_verify_tv)
    TextView mStoreVerifyTv;
    @Bind(R.id.store_order_tv)
    TextView mStoreOrderTv;
    @Bind(R.id.store_phone_tv)
    TextView mStorePhoneTv;
    @Bind(R.id.store_free_tv)
    TextView mStoreFreeTv;


    @Override
    public int getLayoutId() {
        return R.layout.activity_lawyer_store_order;
    }

    @Override
    public void initData() {

        // The back arrow simply finishes this screen and returns no result.
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleNtb.setTitleText("广场订单");

        // Counts are requested once per initData call, and the badges change only when that
        // response arrives.
        requestData();
    }

    /** 请求广场各类订单的数量 */
    private void requestData() {

        // The Request is typed with StoreList, but the callback receives the raw body string and
        // parses it itself.
        Request<StoreList> request = new Request<>();
        request.setUrl("https://user.lawcenter.example/api/lawyer/lawyerStoreList.do");

        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // The whole body is mapped to StoreList. Code 0 means success; any other code
                // shows the server's message as a toast and leaves every badge untouched.
                StoreList storeList = GsonTools.changeGsonToBean(s, StoreList.class);
                if (storeList.getCode() == 0) {
                    StoreList.DataBean dataBean = storeList.getData();

                    // Each count arrives as a string and is parsed only to decide visibility,
                    // while the original string is what gets shown. For example, "07" passes the
                    // check as 7 but displays as "07".
                    if (Integer.parseInt(dataBean.getMajor()) > 0) {    //重大疑点
                        mStoreBestTv.setVisibility(View.VISIBLE);
                        mStoreBestTv.setText(dataBean.getMajor());
                    }
                    if (Integer.parseInt(dataBean.getFree()) > 0) {             //免费咨询
                        mStoreFreeTv.setVisibility(View.VISIBLE);
                        mStoreFreeTv.setText(dataBean.getFree());
                    }
                    if (Integer.parseInt(dataBean.getRewardLetter()) > 0) {     //悬赏律函
                        mStoreLetterTv.setVisibility(View.VISIBLE);
                        mStoreLetterTv.setText(dataBean.getRewardLetter());
                    }
                    if (Integer.parseInt(dataBean.getRewardOrder()) > 0) {      //合同订制
                        mStoreOrderTv.setVisibility(View.VISIBLE);
                        mStoreOrderTv.setText(dataBean.getRewardOrder());
                    }
                    if (Integer.parseInt(dataBean.getRewardAduit()) > 0) {           //合同审核
                        mStoreVerifyTv.setVisibility(View.VISIBLE);
                        mStoreVerifyTv.setText(dataBean.getRewardAduit());
                    }
                    // The phone badge shows the sum of the tel and fast counts, so it also covers
                    // the fast row, which has no badge. For example, tel "2" and fast "3" show 5.
                    // Unlike the other badges, this text is rebuilt with String.valueOf.
                    if (Integer.parseInt(dataBean.getTel()) + Integer.parseInt(dataBean.getFast()) > 0) {
                        mStorePhoneTv.setVisibility(View.VISIBLE);
                        mStorePhoneTv.setText(String.valueOf(
                                Integer.parseInt(dataBean.getTel()) + Integer.parseInt(dataBean.getFast())));
                    }

                }else {
                    showShortToast(storeList.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Any transport failure gives only a generic no-network toast, and the badges keep
                // their layout state.
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    @OnClick({R.id.store_phone_ll, R.id.store_verify_ll, R.id.store_order_ll,
            R.id.store_free_ll, R.id.store_letter_ll, R.id.store_fast_ll, R.id.store_best_ll,
    R.id.engage_ll})
    public void onClick(View view) {
        // One Bundle is built per click and filled only by the branches that pass extras; the
        // others start their target without it.
        Bundle bundle = new Bundle();
        // order_category is 1 for the free row, 2 for the best row, 4 for the letter row, 5 for
        // store_order_ll and 6 for store_verify_ll. ConsultOrderActivity and ContractOrderActivity
        // each serve two of these categories, told apart only by this code.
        switch (view.getId()) {
            case R.id.left_iv:

                finish();
                break;
            case R.id.store_phone_ll:       //电话咨询

                // The phone row opens StoreOrderActivity with no category, even though its badge
                // also counts fast orders.
                startActivity(StoreOrderActivity.class);
                break;
            case R.id.store_verify_ll:      //合同审核

                bundle.putInt("order_category", 6);
                startActivity(ContractOrderActivity.class, bundle);
                break;
            case R.id.store_order_ll:       //合同定制

                bundle.putInt("order_category", 5);
                startActivity(ContractOrderActivity.class, bundle);
                break;
            case R.id.store_free_ll:        //免费咨询

                bundle.putInt("order_category", 1);
                startActivity(ConsultOrderActivity.class, bundle);
                break;
            case R.id.store_letter_ll:      //悬赏律函

                bundle.putInt("order_category", 4);
                startActivity(LetterOrderActivity.class, bundle);
                break;
            case R.id.store_fast_ll:        //付费快速咨询

                // The fast row goes to the paged list screen and passes its type as the string "3"
                // under store_order. That screen parses the string and maps it to the
                // fast-consultation title and request tag 16.
                bundle.putString("store_order", "3");
                startActivity(LawyerStoreOrderDetailActivity.class, bundle);
                break;
            case R.id.store_best_ll:        //重大疑点

                bundle.putInt("order_category", 2);
                startActivity(ConsultOrderActivity.class, bundle);
                break;
            case R.id.engage_ll:  //诉讼接案

                // The lawsuit row has no badge and passes no extras.
                startActivity(EngageLawsuitListActivity.class);
                break;
        }
    }
}
