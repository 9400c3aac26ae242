/*
 * Second step of a bank-card withdrawal. initData sets up the title bar, whose right text opens
 * BankCardActivity. The withdraw button runs onClick, which reads the amount and password, stops
 * on the first empty one and otherwise calls requestData. requestData posts both values with the
 * access token. On response code 0 it closes both this screen and GetAmountNextActivity; on any
 * other code it shows the server's message.
 */
package com.vallafen.lawyer.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.AppManager;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.MD5Util;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.view.NormalTitleBar;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 银行卡提现--> 下一步提现密码
 */

public class BankCardNextActivity extends BaseActivity {


	@Bind(R.id.title_ntb)
	NormalTitleBar mTitleNtb;
	@Bind(R.id.withdraw_et)
	EditText mWithdrawEt;
	@Bind(R.id.password_et)
	EditText mPasswordEt;

	/**
	 * 提现金额
	 */
	private String mMoney;
	/**
	 * 登录密码
	 */
	private String mPassword;

	@Override
	public int getLayoutId() {
		return R.layout.activity_bank_card_next;
	}

	@Override
	public void initData() {
		mTitleNtb.setTitleText("银行卡提现");
		mTitleNtb.setBackVisibility(true);
		mTitleNtb.setOnBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The right title text opens BankCardActivity with the extra update=true, and this screen
		// stays open beneath it.
		mTitleNtb.setRightTitle("修改信息");
		mTitleNtb.setOnRightTextListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("update", true);
				startActivity(BankCardActivity.class, bundle);
			}
		});
	}

	@OnClick(R.id.get_money_btn)
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.get_money_btn:
				// The values go into fields because requestData reads them from there rather than
				// taking parameters. An empty amount returns before the password is even read.
				mMoney = mWithdrawEt.getText().toString();
				if (StringUtils.isEmpty(mMoney)) {
					showShortToast("请输入充值金额");
					return;
				}
				mPassword = mPasswordEt.getText().toString();
				if (StringUtils.isEmpty(mPassword)) {
					showShortToast("请输入登录密码");
					return;
				}
				requestData();
				break;
		}
	}

	private void requestData() {
		Request request = new Request();
		request.setUrl("https://user.sample-host.example/api/lawyer/saveBankOut.do");
		request.put("amount", mMoney);
		// The password is never sent as typed: the request carries the result of MD5Util.getMD5,
		// next to the amount and the access token held by the application object.
		request.put("password", MD5Util.getMD5(mPassword));
		request.put("accessToken", BaseApplication.getAccessToken());
		request.setCallback(new StringCallback() {
			@Override
			public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
				OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
				// Code 0 is the only success value. After this activity finishes, AppManager also
				// closes the earlier GetAmountNextActivity step, so the user goes back past both
				// screens.
				if (outBean.getCode() == 0) {
					showShortToast("提现成功，请等待到账");
					finish();
					AppManager.getAppManager().finishActivity(GetAmountNextActivity.class);
				} else {
					showShortToast(outBean.getMessage());
				}
			}

			@Override
			public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
				super.onError(isFromCache, call, response, e);
				// After the superclass handles the error, a generic network-error string is shown.
				// The screen stays open with its inputs kept, so the user can press the button
				// again.
				showShortToast(getString(R.string.net_error));
			}
		});
		HttpUtils.post(request);
	}
}
