/*
 * Shows a lawyer's certification state and submitted credentials using two server requests.
 * initView asks for the status code, saves it under "lawyer_status" in SharePrefUtil, and turns
 * codes 0, 1, 3 and 4 into a status label plus the text or visibility of the authentication
 * button. initData loads the lawyer record and shows four licence and ID pictures, the licence
 * number, province-city and office. The button opens NewLawyerCertificationActivity.
 */
package com.vallafen.lawyer.activity;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.LawyerStatusBean;
import com.vallafen.lawyer.bean.PersonInfo;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.DialogUtil;
import com.vallafen.lawyer.util.SharePrefUtil;
import com.vallafen.lawyer.view.NormalTitleBar;

import okhttp3.Call;
import okhttp3.Response;

public class AuthenticationInforActivity extends BaseActivity {

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_authentication)
    TextView mTvAuthentication;
    @Bind(R.id.tv_gonghao)
    TextView mTvGonghao;
    @Bind(R.id.tv_location)
    TextView mTvLocation;
    @Bind(R.id.tv_lawyer_name)
    TextView mTvLawyerName;
    @Bind(R.id.certificate_photo_iv)
    ImageView mCertificatePhotoIv;
    @Bind(R.id.certificate_photo_year_iv)
    ImageView mCertificatePhotoYearIv;
    @Bind(R.id.id_photo_front_iv)
    ImageView mIdPhotoFrontIv;
    @Bind(R.id.id_photo_reverse_iv)
    ImageView mIdPhotoReverseIv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication_infor;
    }

    @Override
    public void initView() {
        mTitleNtb.setTitleText(getString(R.string.authentication_infor));
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The status request is started here rather than in initData, so it runs alongside the
        // profile request.
        requestLawyerStatus();

    }

    @Override
    public void initData() {
        reqestLawyerData();
    }

    /**
     * Opens the certification form. This screen's status is not requested again when the form
     * closes.
     */
    @OnClick(R.id.tv_authentication)
    public void onViewClicked() {
        startActivity(NewLawyerCertificationActivity.class);
    }


    /*请求律师信息*/
    private void reqestLawyerData() {
        Request request = new Request();
        request.setUrl("https://api.lawservice.example/api/lawyer/getLawyer.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, okhttp3.Request request, @Nullable Response response) {
                PersonInfo personInfo = GsonTools.changeGsonToBean(s, PersonInfo.class);
                // Code 0 fills the views from data. Any other code shows DialogUtil's normal
                // dialog and a toast with the server message.
                if (personInfo.getCode() == 0) {
                    /*设置数据*/
                    PersonInfo.DataBean dataBean = personInfo.getData();
                    ImageLoaderUtils.display(AuthenticationInforActivity.this, mCertificatePhotoIv, dataBean.getLicenseNoPicture());
                    ImageLoaderUtils.display(AuthenticationInforActivity.this, mCertificatePhotoYearIv, dataBean.getLicenseYearPic());
                    ImageLoaderUtils.display(AuthenticationInforActivity.this, mIdPhotoFrontIv, dataBean.getIdentityFront());
                    ImageLoaderUtils.display(AuthenticationInforActivity.this, mIdPhotoReverseIv, dataBean.getIdentityReverse());
                    // Concatenating with "" gives a String whatever getLicenseNo returns, and a
                    // null value shows as "null".
                    mTvGonghao.setText(dataBean.getLicenseNo() + "");
                    // Example: a province "P" and a city "C" show as "P-C".
                    mTvLocation.setText(dataBean.getProvince() + "-" + dataBean.getCity());
                    mTvLawyerName.setText(dataBean.getLawyerOffice());
                } else {
                    DialogUtil.initNormalDialog(AuthenticationInforActivity.this);
                    showShortToast(personInfo.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Adds nothing beyond StringCallback's own onError, so a failed request leaves the
                // views empty.
                super.onError(isFromCache, call, response, e);
            }
        });
        HttpUtils.post(request);
    }

    /*从服务器获得律师状态*/
    protected void requestLawyerStatus() {
        Request request = new Request();
        request.setUrl("https://api.lawservice.example/api/lawyer/getLawyerStatus.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        // Only onResponse is overridden, so a network failure leaves the labels as the layout set
        // them.
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean b, String s, okhttp3.Request request, @Nullable Response response) {
                LawyerStatusBean lawyerStatusBean = GsonTools.changeGsonToBean(s, LawyerStatusBean.class);
                if (lawyerStatusBean.getCode() == 0) {
                    // Empty data changes neither the cached status nor the labels.
                    if (!StringUtils.isEmpty(lawyerStatusBean.getData())) {
                        // data must be a decimal integer string, because Integer.parseInt throws
                        // on anything else. The value is cached before the labels change.
                        SharePrefUtil.saveInt("lawyer_status", Integer.parseInt(lawyerStatusBean.getData()));
                        int stastu = Integer.parseInt(lawyerStatusBean.getData());
                        // Codes other than 0, 1, 3 and 4, such as 2, leave the labels unchanged.
                        // Code 0 only changes the button text and keeps the layout's visibility.
                        if (stastu == 0) {
                            mTvStatus.setText("未认证");
                            mTvAuthentication.setText("去认证");
                        } else if (stastu == 1) {
                            mTvStatus.setText("已认证");
                            mTvAuthentication.setVisibility(View.GONE);

                        } else if (stastu == 3) {
                            mTvStatus.setText("审核中");
                            mTvAuthentication.setVisibility(View.GONE);

                        } else if (stastu == 4) {
                            mTvStatus.setText("未通过");
                            // Made visible explicitly because the button may have been hidden
                            // before, so a failed review can retry.
                            mTvAuthentication.setVisibility(View.VISIBLE);
                            mTvAuthentication.setText("重新认证");

                        }
                    }
                } else {
                    // On a non-zero code the server's message is shown and the status views are
                    // left as they are.
                    showShortToast(lawyerStatusBean.getMessage());
                }
            }

        });
        HttpUtils.post(request);
    }
}
