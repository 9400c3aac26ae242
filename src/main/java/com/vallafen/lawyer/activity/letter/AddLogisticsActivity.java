/*
 * Lets the user add or edit a package's courier company and tracking number, or delete an existing
 * entry. It opens in add mode with only a release id. When an ExpressInfoData extra is passed, it
 * opens in edit mode, which prefills both fields and shows the delete button. The company comes
 * back from a chooser screen and the number can be scanned. A successful save or delete posts
 * LogisticListRefresh on EventBus and closes the screen.
 */
package com.vallafen.lawyer.activity.letter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.CaptureActivity;
import com.vallafen.lawyer.activity.letter.bean.LogisticListRefresh;
import com.vallafen.lawyer.bean.ExpressInfoData;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.LoadingUtil;
import com.vallafen.lawyer.view.NormalTitleBar;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class AddLogisticsActivity extends com.vallafen.lawyer.common.base.BaseActivity implements View.OnClickListener {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.tv_package_name)
    TextView mTvPackageName;
    @Bind(R.id.et_package_no)
    EditText mEtPackageNo;
    @Bind(R.id.iv_scan)
    ImageButton mIvScan;
    @Bind(R.id.tv_package_com)
    TextView mTvPackageCom;
    @Bind(R.id.ll_package_com)
    LinearLayout mLlPackageCom;
    @Bind(R.id.btn_delete_recevier)
    Button mBtnDeleteRecevier;

    /**
     * Extra keys written by both startAction overloads and read back in initData.
     */
    public static final String KEY_RELEASE_ID = "key_release_id";
    public static final String KEY_DATA = "key_data";
    private String mReleaseId;
    /**
     * Null in add mode. When set, its id is added to save requests and is the id that
     * deletePackage sends.
     */
    private ExpressInfoData mExpressInfoData;

    public static void startAction(Activity activity, String releaseId) {
        Intent intent = new Intent(activity, AddLogisticsActivity.class);
        intent.putExtra(KEY_RELEASE_ID, releaseId);
        activity.startActivity(intent);
    }

    /**
     * Edit-mode entry point; the data travels as a Parcelable extra, matching getParcelableExtra
     * in initData.
     */
    public static void startAction(Activity activity, ExpressInfoData data, String releaseId) {
        Intent intent = new Intent(activity, AddLogisticsActivity.class);
        intent.putExtra(KEY_DATA, data);
        intent.putExtra(KEY_RELEASE_ID, releaseId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_logistic;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText("添加物流");
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleNtb.setRightTitleVisibility(true);
        mTitleNtb.setRightTitle("提交");
        mTitleNtb.setTitleColor(Color.parseColor("#333333"));
        mReleaseId = getIntent().getStringExtra(KEY_RELEASE_ID);
        // The plain startAction overload puts no such extra, so this stays null and the form
        // starts empty.
        mExpressInfoData = getIntent().getParcelableExtra(KEY_DATA);
        if (null != mExpressInfoData) {
            mTvPackageCom.setText(mExpressInfoData.expressCom);
            mEtPackageNo.setText(mExpressInfoData.expressInfo);
            mBtnDeleteRecevier.setVisibility(View.VISIBLE);
            // The delete listener is attached only here, so deletePackage runs only when
            // mExpressInfoData is non-null.
            mBtnDeleteRecevier.setOnClickListener(this);
        }
        mTitleNtb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交请求
                String packageno = mEtPackageNo.getText().toString();
                // The number is checked first, so a missing number is reported before a missing
                // company.
                if (StringUtils.isEmpty(packageno)) {
                    showShortToast("请输入快递单号");
                    return;
                } else {
                    String packageCom = mTvPackageCom.getText().toString();
                    // The company field starts out holding a placeholder prompt, so text equal to
                    // that prompt counts as not chosen, just like empty text.
                    if (TextUtils.isEmpty(packageCom) || "请选择快递公司".equals(packageCom)) {
                        showShortToast("请选择快递公司");
                        return;
                    } else {
                        postCompany(mReleaseId, packageno, packageCom);
                    }
                }
            }
        });
        mLlPackageCom.setOnClickListener(this);
        mIvScan.setOnClickListener(this);
    }

    public void postCompany(String releaseId, String packageno, String packageCom) {
        // The loading dialog is dismissed in both callbacks, after the result has been handled.
        LoadingUtil.showLoading(this);
        Request mRequest = new Request();
        mRequest.setUrl("https://user.legalservice.example/api/lawyer/saveExpressInfo.do");
        mRequest.put("releaseId", releaseId);
        mRequest.put("expressCom", packageCom);
        mRequest.put("expressInfo", packageno);
        // Only edits carry the existing id; new entries send none.
        if (mExpressInfoData != null) {
            mRequest.put("id", mExpressInfoData.id);
        }
        mRequest.put("accessToken", BaseApplication.getAccessToken());
        mRequest.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                // A code of 0 means success; otherwise the response message is shown and the
                // screen stays open so the user can resubmit.
                if (outBean.getCode() == 0) {
                    //刷新物流列表
                    EventBus.getDefault().post(new LogisticListRefresh());
                    finish();
                } else {
                    showShortToast(outBean.getMessage());
                }
                LoadingUtil.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // Any transport failure shows the same no-network text, whatever its cause.
                showShortToast(getString(R.string.no_net));
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(mRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_package_com:
                //选择快递公司
                startActivityForResult(LogisticCompanyChooseActivity.class, 10);
                break;
            case R.id.iv_scan:
                // Request code 11 is matched with the scanner's answer in onActivityResult.
                CaptureActivity.startAction(this, 11);
                break;
            case R.id.btn_delete_recevier:
                deletePackage();
                break;
            default:
                break;
        }
    }

    public void deletePackage() {
        LoadingUtil.showLoading(this);
        Request mRequest = new Request();
        mRequest.setUrl("https://user.legalservice.example/api/lawyer/deleteReleaseExpress.do");
        mRequest.put("id", mExpressInfoData.id);
        mRequest.put("accessToken", BaseApplication.getAccessToken());
        mRequest.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean.getCode() == 0) {
                    EventBus.getDefault().post(new LogisticListRefresh());
                    finish();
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
        HttpUtils.post(mRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chooser answers with result code 11 rather than RESULT_OK, with the company name in
        // the "item" extra. The scanner answers RESULT_OK, with the code in the "result" extra.
        // Example: picking a company arrives as request 10 and result 11, and fills the company
        // field.
        if (resultCode == 11 && requestCode == 10) {
            mTvPackageCom.setText(data.getStringExtra("item"));
        } else if (resultCode == RESULT_OK && requestCode == 11) {
            if (data != null) {
                mEtPackageNo.setText(data.getStringExtra("result"));
                return;
            }
        }

    }

}
