/*
 * Shows a feedback form with an advice box and an optional contact box, and posts the two texts to
 * a feedback endpoint. initData makes the title bar's back action finish the screen and registers
 * this activity as the submit button's click listener. onClick checks that the advice is not empty
 * and passes both texts to sendRequest. sendRequest clears the form, posts the values and reports
 * the result with a toast.
 */
package com.vallafen.lawyer.activity;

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
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.ToastUitl;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.view.NormalTitleBar;

import okhttp3.Call;
import okhttp3.Response;

public class AwardProposalActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.feedback_advice)
    EditText mFeedbackAdvice;
    @Bind(R.id.feedback_contact)
    EditText mFeedbackContact;
    @Bind(R.id.submit_btn)
    Button mSubmitBtn;


    @Override
    public int getLayoutId() {
        return R.layout.activity_award_proposal;
    }

    @Override
    public void initData() {
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setTitleText(getString(R.string.me_suggestion_text));
        mSubmitBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                String advice = mFeedbackAdvice.getText().toString();
                String phone = mFeedbackContact.getText().toString();
                // Only the advice is required; an empty contact string is still sent as
                // contactWay.
                if (TextUtils.isEmpty(advice)) {
                    ToastUitl.showShort(getString(R.string.pms_feedback_advice_hint));

                } else {
                    sendRequest(advice, phone);
                }

                break;
        }
    }

    private void sendRequest(String advice, String phone) {
        // The texts were already copied into advice and phone, so clearing the fields before the
        // post loses nothing. The form is emptied even if the request later fails.
        mFeedbackContact.getText().clear();
        mFeedbackAdvice.getText().clear();
        Request request = new Request();
        request.setUrl("https://user.legalapp.example/api/saveVisitorFeedback.do");
        request.put("sfContent", advice);
        request.put("contactWay", phone);
        request.setCallback(new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                // A non-zero code shows no message, so the user sees only the cleared form.
                if (outBean.getCode() == 0) {
                    showShortToast(getString(R.string.pms_feedback_submit));
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // The no-network toast appears after the callback's own error handling has run.
                showShortToast(getString(R.string.no_net));

            }
        });

        HttpUtils.post(request);
    }

}
