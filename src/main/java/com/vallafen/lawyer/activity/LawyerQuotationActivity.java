/*
 * Lets a lawyer submit a price quote for one order and lists the quotes already made on it.
 * initUIData reads the order's id, amount and number from the intent, wires the submit text, the
 * description counter and the list, then loads the first page of quotes. submit validates the
 * price and stores it and the description in fields. A confirmation dialog then leads to
 * sumBitQuotation, which posts both and returns RESULT_OK on success. If a loaded quote belongs to
 * the signed-in lawyer, the entry form is swapped for that quote.
 */
package com.vallafen.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.adapter.LawyerQuotationAdapter;
import com.vallafen.lawyer.bean.LetterBid;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.TimeUtil;
import com.vallafen.lawyer.dialog.DialogInterface;
import com.vallafen.lawyer.dialog.NormalAlertDialog;
import com.vallafen.lawyer.fragment.base.BaseListActivity;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.AudioRecordManager;
import com.vallafen.lawyer.view.CustomLoadMoreView;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.vallafen.lawyer.view.SimpleTextWatcher;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LawyerQuotationActivity extends BaseListActivity {

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.tv_order_id)
    TextView mTvOrderId;
    @Bind(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @Bind(R.id.edt_price)
    EditText mEdtPrice;
    @Bind(R.id.edt_description)
    EditText mEdtDescription;
    @Bind(R.id.description_num_tv)
    TextView mDescriptionNumTv;
    @Bind(R.id.ll_top)
    LinearLayout mLlTop;
    /**
     * Order amount as passed in the intent, kept as text and parsed again on each submit as the
     * minimum allowed quote.
     */
    private String mAmount;
    private String mMDescrip;
    /**
     * Order id parsed from the orderId extra. It is sent in both requests and returned to the
     * caller as an int extra.
     */
    private int mReleaseId;
    /**
     * Set by submit before the dialog opens and read by sumBitQuotation when the user confirms.
     */
    private double mQuoteAmount;
    @Bind(R.id.ll_mine)
    LinearLayout mLlMine;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.tv_intro)
    TextView mTvIntro;
    private AudioRecordManager mRecordManager;

    @Override
    protected void initUIData() {
        mTitleNtb.setTitleText("报价");
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleNtb.setRightTitle("提交");
        mTitleNtb.setRightTitleColor(getResources().getColor(R.color.color_base_orange));
        mTitleNtb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        mRecordManager = new AudioRecordManager(this);
        Intent intent = getIntent();
        // The extras must hold orderId as a decimal integer string; Integer.valueOf throws for a
        // missing or non-numeric value such as 12a.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            String orderId = extras.getString("orderId");
            mReleaseId = Integer.valueOf(orderId);
            mAmount = extras.getString("order_amount");
            String orderNum = extras.getString("orderNum");
            // Without an order number, the top block and the submit text are hidden, leaving only
            // the list of quotes.
            if(TextUtils.isEmpty(orderNum)){
                mLlTop.setVisibility(View.GONE);
                mTitleNtb.setRightTitleVisibility(false);
            }
            mTvOrderId.setText("" + orderNum);
            mTvOrderPrice.setText("" + mAmount);

        } else {
            showShortToast("订单数据异常");
            finish();
        }
        mEdtDescription.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (!TextUtils.isEmpty(text)) {
                    mDescriptionNumTv.setText(s.length() + "/500");
                } else {
                    mDescriptionNumTv.setText("0/500");
                }
            }
        });

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mRecycler);
        requestLaywerData();
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new LawyerQuotationAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lawyer_quotation;
    }

    /**
     * Validates the typed quote before confirmation. An empty or non-numeric price, or an
     * unreadable order amount, each ends with a toast. Otherwise the quote must be at least the
     * order amount: with an amount of 200, a quote of 150 is refused, while 200 or 250 opens the
     * dialog.
     */
    private void submit() {

        String money = mEdtPrice.getText().toString();
        if (!TextUtils.isEmpty(money)) {
            try {
                mQuoteAmount = Double.valueOf(money);
            } catch (NumberFormatException e) {
                showShortToast("请输入报价金额");
                return;
            }
            double amount;
            try {
                amount = Double.valueOf(mAmount);
            } catch (NumberFormatException | NullPointerException e) {
                showShortToast("订单数据异常");
                return;
            }
            if (amount > mQuoteAmount) {
                showShortToast("请输入大于悬赏价格的报价金额");
            } else {
                mMDescrip = mEdtDescription.getText().toString();
                showConfirmFinishDialog();
            }
        } else {
            showShortToast("请输入报价金额");
        }

    }

    /**
     * Asks for confirmation. The left button only closes the dialog, the right one starts the
     * quote request and then closes it, and tapping outside also cancels.
     */
    public void showConfirmFinishDialog() {
        new NormalAlertDialog.Builder(this)
                .setTitleVisible(true)
                .setTitleText("提示")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText("确定提交报价？")
                .setCanceledOnTouchOutside(true)
                .setRightButtonTextColor(R.color.black)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        sumBitQuotation();
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * Posts the quote with every value as a string, so a quote of 300 goes out as 300.0. Code 0
     * returns RESULT_OK with the order id as an int under orderId and closes the screen. Any other
     * code shows the server's message, and unparsable JSON or a missing message field falls to the
     * generic failure toast.
     */
    private void sumBitQuotation() {
        Request request = new Request();
        request.setUrl("https://user.lawapp.example/api/lawyer/saveLawyerQuote.do");
        request.put("releaseId", mReleaseId + "");
        request.put("quoteAmount", mQuoteAmount + "");
        request.put("quoteReason", mMDescrip + "");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("achdk", "==" + s);
                try {
                    JSONObject jsonObject1 = new JSONObject(s);
                    int code = jsonObject1.getInt("code");
                    if (code == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("orderId",mReleaseId);
                        setResult(RESULT_OK,intent);
                        showShortToast("报价成功");
                        finish();
                    } else {
                        String message = jsonObject1.getString("message");
                        showShortToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showShortToast("报价失败，请稍后重试");
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Network or HTTP failures only show the no-network text; the screen stays open
                // and the entered values remain.
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Passes the counter and the description field to the AudioRecordManager created in
     * initUIData.
     */
    @OnClick(R.id.description_iv)
    public void onViewClicked() {
        mRecordManager.startSpeech(this, mDescriptionNumTv, mEdtDescription);
    }

    /**
     * Loads one page of up to 50 quotes for the order, with releaseId sent as an int. The swipe
     * indicator is stopped first, on both success and error.
     */
    private void requestLaywerData() {
        Request request = new Request();
        request.setUrl("https://user.lawapp.example/api/lawyer/releaseQuotePage.do");
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 50);
        request.put("releaseId", mReleaseId);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("sdasdad", s);
                setSwipeRefreshLoadedState();
                LetterBid bidData = GsonTools.changeGsonToBean(s, LetterBid.class);
                // With code 0, the page replaces the adapter's data even during load more. An
                // empty or null list stops here, leaving the form and own-quote views as they
                // were.
                if (bidData.getCode() == 0) {
                    List<LetterBid.DataBean> dataBeen = bidData.getData();
                    mAdapter.setNewData(dataBeen);
                    if (dataBeen == null || dataBeen.size() == 0) {
                        return;
                    } else {
                        int size = dataBeen.size();
                        // Each quote's lawyerId is compared with the signed-in lawyer's. A match
                        // swaps the input block for the own-quote block and fills in its amount,
                        // reason and time; if several match, the last one's values stay shown.
                        for (int i = 0; i < size; i++) {
                            LetterBid.DataBean dataBean = dataBeen.get(i);
                            int lawyerId = dataBean.getLawyerId();
                            int lawyerId1 = BaseApplication.getUserInfo().getLawyerId();
                            if(lawyerId == lawyerId1){
                                mLlMine.setVisibility(View.VISIBLE);
                                mLlTop.setVisibility(View.GONE);
                                mTvIntro.setText(dataBean.getQuoteReason());
                                mTvMoney.setText(dataBean.getQuoteAmount() + " 元");
                                mTvTime.setText("" + TimeUtil.formatData(TimeUtil.dateFormatMDHM, dataBean.getCreateTime()));
                            }
                        }

                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                setSwipeRefreshLoadedState();
            }
        });
        HttpUtils.post(request);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        mPageIndex = 1;
        requestLaywerData();
    }

    /**
     * Advances the page and fetches it only when the inherited mTotalSize exceeds 10. Otherwise
     * load more ends with its footer hidden and the flag cleared, so a total of 8 never triggers a
     * second request.
     */
    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        if(mTotalSize > 10){
            requestLaywerData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }
}
