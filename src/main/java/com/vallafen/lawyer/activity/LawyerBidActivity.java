/*
 * Lets a lawyer submit a price quote and a reason for a release item, then reports the outcome and
 * returns to the caller. initData wires the back button and the submit button. The submit handler
 * checks both inputs and, only if both are filled, calls requestData, which reads the release id
 * from the launching intent and posts the quote with the user's access token.
 */
package com.vallafen.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.view.ClearEditText;
import com.vallafen.lawyer.view.NormalTitleBar;

import okhttp3.Response;

public class LawyerBidActivity extends BaseActivity{
    /**
     * Intent extra key under which the caller passes the integer id of the release being quoted.
     */
    public  static  final String RELEASE_ID="release_id";
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.et_price)
    ClearEditText mEtPrice;

    @Bind(R.id.release_btn)
    Button mReleaseBtn;
    @Bind(R.id.bid_et)
    EditText mBidEt;


    @Override
    public int getLayoutId() {
        return R.layout.activity_lawyerbid;
    }

    @Override
    public void initData() {
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleNtb.setTitleText(getString(R.string.lawyerbid));

        mReleaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price is checked before the reason, so when both are empty only the price
                // tip is shown.
                String  mPrice = mEtPrice.getText().toString();
                    if (TextUtils.isEmpty(mPrice)){
                        showShortToast(getString(R.string.tip_lawyer_bid));
                        return;
                    }
                String  mBidReason = mBidEt.getText().toString();
                    if (TextUtils.isEmpty(mBidReason)){
                        showShortToast(getString(R.string.tip_input_bid_reason));
                        return;
                    }
                requestData(mPrice,mBidReason);
            }
        });

    }

    private  void  requestData(String mPrice, String mReason){
        // Defaults to 0 when the activity was started without extras; a missing key in existing
        // extras also yields 0 from getInt.
        int mReleaseId=0;
        Bundle mBundle=getIntent().getExtras();
        if (mBundle!=null){
            mReleaseId=  mBundle.getInt(RELEASE_ID);
        }

        Request request = new Request<>();
        request.setUrl("https://user.lawyerapp.example/api/lawyer/saveLawyerQuote.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", mReleaseId);
        request.put("quoteAmount", mPrice);
        request.put("quoteReason", mReason);

        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // The raw response string is parsed into OutBean, and a code of 0 is treated as
                // success.
                OutBean out = GsonTools.changeGsonToBean(s, OutBean.class);
                if (out.getCode() == 0) {
                    showShortToast("出价成功");
                        Intent  intent=getIntent();
                         // Hands back result code 2 with the original intent before closing; on
                         // any other code the screen stays open and shows the server's message.
                         setResult(2,intent);
                        finish();
                } else {
                    showShortToast(out.getMessage());
                }
            }

        });

        HttpUtils.post(request);

    }

}
