/*
 * Form for writing a best answer in three parts (analysis, regulations and action advice) and
 * posting it to the server. initData sets up the title bar, text counters and speech input, then
 * fills the release id, the update flag and any earlier text from the intent extras. The right
 * title text validates the three fields and calls sendRequest. A code-0 reply returns RESULT_CODE
 * to the caller and finishes the activity.
 */
package com.vallafen.lawyer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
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

public class BestAnswerActivity extends BaseActivity {
	/**
	 * Passed to setResult after a successful submit so the caller can recognise it in
	 * onActivityResult.
	 */
	public static final int RESULT_CODE = 2;
	@Bind(R.id.title_ntb)
	NormalTitleBar mTitleNtb;
	@Bind(R.id.description_et)
	EditText mDescriptionEt;
	@Bind(R.id.description_number_tv)
	TextView mDescriptionNumberTv;
	@Bind(R.id.attitude_et)
	EditText mAttitudeEt;
	@Bind(R.id.attitude_number_tv)
	TextView mAttitudeNumberTv;
	@Bind(R.id.purpose_et)
	EditText mPurposeEt;
	@Bind(R.id.purpose_number_tv)
	TextView mPurposeNumberTv;
	@Bind(R.id.commit_btn)
	Button mCommitBtn;
	/**
	 * Created in initData and used by onViewClicked to start speech input into one of the three
	 * fields.
	 */
	AudioRecordManager mRecordManager;
	/**
	 * 发布id
	 */
	private int mReleaseId;

	/**
	 * 是修改
	 */
	private boolean isUpdate;

	@Override
	public int getLayoutId() {
		return R.layout.activity_best_answer;
	}

	@Override
	public void initData() {
		mTitleNtb.setTitleText(getString(R.string.best_answer_title));
		mTitleNtb.setBackVisibility(true);
		mTitleNtb.setOnBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mTitleNtb.setRightTitle("确定");
		mTitleNtb.setRightTitleVisibility(true);
		mTitleNtb.setOnRightTextListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The fields are checked in screen order, and the first empty one stops with its
				// own tip, so nothing is sent until all three have text.
				String analysis = mDescriptionEt.getText().toString();
				if (StringUtils.isEmpty(analysis)) {
					showShortToast(R.string.tip_please_input_analysis);
					return;
				}
				String regulations = mAttitudeEt.getText().toString();
				if (StringUtils.isEmpty(regulations)) {
					showShortToast(R.string.tip_please_input_regulations);
					return;
				}
				String advice = mPurposeEt.getText().toString();
				if (StringUtils.isEmpty(advice)) {
					showShortToast(R.string.tip_please_input_advice);
					return;
				}
				sendRequest(analysis, regulations, advice);

			}
		});
		// The recorder and the text watchers are set up before the extras are applied, so the
		// setText calls below already update the three counters.
		mRecordManager = new AudioRecordManager(this);
		initListener();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mReleaseId = bundle.getInt(SPKey.COMMENT_RELEASE_ID);
			isUpdate = bundle.getBoolean(SPKey.IS_RELEASE_UPDATE);
			// A missing key gives null, which shows as empty text. The extra keys match the field
			// names that sendRequest posts.
			mDescriptionEt.setText(bundle.getString("lawAnalyze"));
			mAttitudeEt.setText(bundle.getString("lawReg"));
			mPurposeEt.setText(bundle.getString("actionSuggest"));
		}

	}

	private void sendRequest(String analyze, String lawReg, String actionSuggest) {
		Request request = new Request();
		request.setUrl("https://user.sample-host.example/api/lawyer/saveLawyerOptimalAnswer.do");
		request.put("accessToken", BaseApplication.getAccessToken());
		request.put("releaseId", mReleaseId);
		request.put("lawAnalyze", analyze);
		request.put("lawReg", lawReg);
		request.put("actionSuggest", actionSuggest);
		// The update flag decides whether the server treats this as an edit (1) or a first
		// submission (0).
		if (isUpdate) {
			request.put("operatType", 1);
		} else {
			request.put("operatType", 0);
		}
		request.setCallback(new StringCallback() {
			@Override
			public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response
					response) {
				OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
				// Only code 0 counts as success. Any other code shows the server's message and
				// leaves the form filled.
				if (outBean.getCode() == 0) {
					showShortToast("发送成功");
					Intent intent = new Intent();
					// The intent carries no extras; the caller learns of success only through
					// RESULT_CODE.
					setResult(RESULT_CODE, intent);
					finish();
				} else {
					showShortToast(outBean.getMessage());
				}
			}

			@Override
			public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception
					e) {
				super.onError(isFromCache, call, response, e);
				// On failure the no_net string is shown and the form stays open, so the user can
				// submit again.
				showShortToast(getString(R.string.no_net));
			}
		});
		HttpUtils.post(request);
	}

	private void initListener() {
		mDescriptionEt.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The counter shows the current length over a fixed 500. For example, 12
				// characters show as 12/500.
				mDescriptionNumberTv.setText(s.length() + "/500");
			}
		});
		mPurposeEt.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mPurposeNumberTv.setText(s.length() + "/500");
			}
		});
		mAttitudeEt.addTextChangedListener(new SimpleTextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				mAttitudeNumberTv.setText(s.length() + "/500");
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean flag;
		// On touch-down, the keyboard is hidden first whenever KeyBordUtil.isShouldHideInput
		// returns true for the focused view and this event. The event is then dispatched normally.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (KeyBordUtil.isShouldHideInput(v, event)) {
				KeyBordUtil.hideSoftKeyboard(mAttitudeEt);
			}
			flag = super.dispatchTouchEvent(event);

		} else {
			// Other actions go to the window first and then to onTouchEvent if the window does not
			// consume them, which is the same path Activity.dispatchTouchEvent takes for them.
			flag = getWindow().superDispatchTouchEvent(event) || onTouchEvent(event);
		}
		return flag;
	}

	@OnClick({R.id.description_number_iv, R.id.purpose_number_iv, R.id.attitude_number_iv})
	public void onViewClicked(View view) {
		// The clicked icon's id picks which EditText receives the speech result. Unknown ids do
		// nothing.
		switch (view.getId()) {
			case R.id.description_number_iv:
				mRecordManager.startSpeech(this, mAttitudeNumberTv, mDescriptionEt);
				break;
			case R.id.purpose_number_iv:
				mRecordManager.startSpeech(this, mAttitudeNumberTv, mPurposeEt);
				break;
			case R.id.attitude_number_iv:
				mRecordManager.startSpeech(this, mAttitudeNumberTv, mAttitudeEt);
				break;
			default:
				break;
		}
	}
}
