/*
 * Collects answer text for one release, with a live character counter and speech input, and posts
 * it as a new or edited answer. The release id, the edit flag and any existing answer come from
 * the launching intent's extras. The title bar's right-hand 确定 button checks the text and calls
 * sendRequest. On a zero result code the activity returns RESULT_CODE to its caller and finishes;
 * otherwise the server message is shown.
 */
package com.vallafen.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.KeyBordUtil;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.common.constants.SPKey;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.AudioRecordManager;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.vallafen.lawyer.view.SimpleTextWatcher;

import okhttp3.Call;
import okhttp3.Response;

public class FreeAnswerActivity extends BaseActivity {

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.description_et)
    EditText mDescriptionEt;
    @Bind(R.id.description_number_tv)
    TextView mDescriptionNumberTv;
    @Bind(R.id.commit_btn)
    Button mCommitBtn;
    //记录评论id
    private int mReleaseId;
    /**
     * Chooses operatType in sendRequest: true sends 1 for an edit and false sends 0 for a new
     * answer. It stays false when no extras are supplied.
     */
    private boolean isUpdate;
    /**
     * Set as the result on success, so the caller can tell a saved answer from a plain back press.
     */
    public static final int RESULT_CODE = 2;
    AudioRecordManager mRecordManager;


    @Override
    public int getLayoutId() {
        return R.layout.activity_free_answer;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText(getString(R.string.free_answer_title));
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The watcher is attached before the extras are read, so the setText below also updates
        // the counter for a preloaded answer.
        initListener();

        mTitleNtb.setRightTitle("确定");
        mTitleNtb.setRightTitleVisibility(true);
        mTitleNtb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden first; empty input shows a toast and sends nothing.
                KeyBordUtil.hideSoftKeyboard(mDescriptionEt);
                String advice = mDescriptionEt.getText().toString();
                if (StringUtils.isEmpty(advice)) {
                    showShortToast(R.string.tip_please_input_answer);
                    return;
                }
                //请求网络 答复该条评论
                sendRequest(advice);
            }
        });
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mReleaseId = bundle.getInt(SPKey.COMMENT_RELEASE_ID);
            isUpdate = bundle.getBoolean(SPKey.IS_RELEASE_UPDATE);
            String answerContent = bundle.getString("answerContent");
            // A missing answerContent extra gives null, which leaves the field empty.
            mDescriptionEt.setText(answerContent);
        }
        mRecordManager =  new AudioRecordManager(this);
    }

    private void sendRequest(String advice) {
        final com.vallafen.lawyer.okhttp.Request request = new com.vallafen.lawyer.okhttp.Request();
        request.setUrl("https://user.lawapp.example/api/lawyer/saveLawyerAnswer.do");
        request.put("releaseId", mReleaseId);
        request.put("answerContent", advice);
        if (isUpdate){
            request.put("operatType", 1);//1 修改
        }else {
            request.put("operatType", 0);//0 添加
        }
        // The access token is read from the application at send time.
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean Bean = GsonTools.changeGsonToBean(s, OutBean.class);
                // Code 0 means success; the launching intent is returned unchanged as the result
                // data.
                if (Bean.getCode() == 0) {
                    showShortToast("发送成功");
                    Intent intent = getIntent();
                    setResult(RESULT_CODE, intent);
                    finish();
                } else {
                    showShortToast(Bean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // Network failures only show a toast; the activity stays open with the text
                // intact.
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    private void initListener() {
        mDescriptionEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 500; for example, 37 characters shows 37/500. The
                // watcher only updates the label.
                mDescriptionNumberTv.setText(s.length() + "/500");
            }
        });
    }

    @OnClick(R.id.description_number_iv)
    public void onViewClicked() {
        // Passes the counter and edit views to the record manager for speech input.
        mRecordManager.startSpeech(this, mDescriptionNumberTv, mDescriptionEt);
    }
}
