/*
 * Shows and edits the signed-in lawyer's profile. initData sends two requests through sendRequest:
 * tag 2 loads the profile into the text views and four document-image fields, and tag 3 loads an
 * upload token into mToken. Picking a new avatar uploads it with that token in onActivityResult,
 * and other rows open editing screens. The logout row sends tag 1, which on success clears the
 * session and opens the login screen. onNewIntent reloads the profile.
 */
package com.vallafen.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.bean.PersonInfo;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.AppManager;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.easechat.IMHelper;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.DialogUtil;
import com.vallafen.lawyer.util.FileUtil;
import com.vallafen.lawyer.util.UpLoadImageUtil;
import com.vallafen.lawyer.util.base64.Base64Util;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.utils.LogUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.PicassoEngine;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself to IMHelper.exitApp as the callback for the chat logout that follows a successful
 * tag 1 response.
 */
public class PersonActivity extends BaseActivity implements IMHelper.ImLogOutCallBack {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.avatar_civ)
    ImageView  mAvatarCiv;
    @Bind(R.id.right_arrow_iv)
    ImageView  mRightArrowIv;
    @Bind(R.id.user_name)
    TextView   mUserName;
    @Bind(R.id.gender_tv)
    TextView   mGenderTv;
    @Bind(R.id.phone_number_tv)
    TextView   mPhoneNumberTv;
    @Bind(R.id.email_tv)
    TextView   mEmailTv;
    @Bind(R.id.location_tv)
    TextView   mLocationTv;
    @Bind(R.id.address_tv)
    TextView   mAddressTv;
    @Bind(R.id.letter_address_tv)
    TextView mLetterAddressTv;
    @Bind(R.id.licenseNo)
    TextView mLicenseNo;
    /**
     * Upload token from the tag 3 response; it is null until that response arrives with code 0,
     * and uploadImage passes whatever value it holds at that moment.
     */
    private String mToken;

    /**
     * Allows any MIME type with a single selection; the picked item comes back to onActivityResult
     * under REQUEST_CODE.
     */
    private void choosePhoto() {
        Matisse.from(this)
                .choose(MimeType.allOf())
                .countable(true)
                .maxSelectable(1)
                 .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new PicassoEngine())
                .theme(R.style.Matisse_Dracula)
                .forResult(REQUEST_CODE);
    }


    @Override
    public int getLayoutId() {
        return R.layout.me_activity_profile;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText(getString(R.string.me_profile_title));
        mTitleNtb.setBackVisibility(true);

        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sendRequest(2);
        sendRequest(3);
    }

    /**
     * bundlePassword is filled only in the password branch, so the authentication screen receives
     * it empty.
     */
    @OnClick({R.id.avatar_rl, R.id.email_ll, R.id.address_ll, R.id.logout_tv, R.id.modify_password_ll, R.id.letter_number_ll, R.id.ll_authentication})
    public void onClick(View view) {
        Bundle bundlePassword = new Bundle();
        switch (view.getId()) {
            case R.id.avatar_rl:
                choosePhoto();
                break;
            case R.id.email_ll:
                // Both rows open the same modify screen, and the string picks which field that
                // screen edits.
                AddressModifyActivity.startAction(PersonActivity.this, "email_modify");
                break;
            case R.id.address_ll:
                AddressModifyActivity.startAction(PersonActivity.this, "address_modify");
                break;
            //退出登录
            case R.id.logout_tv:
                // Logout goes to the server first; local state is cleared only once the tag 1
                // response reports code 0.
                sendRequest(1);
                break;
            //修改登录密码
            case R.id.modify_password_ll:
                // Passes the phone text as displayed, which is the decoded number once the profile
                // has loaded.
                bundlePassword.putString("phone_key", mPhoneNumberTv.getText().toString());
                startActivity(ResetPasswordActivity.class, bundlePassword);
                break;
            case R.id.letter_number_ll:
                Bundle bundle = new Bundle();
                // These four values stay null until the tag 2 response has been handled.
                bundle.putString("licenseNoPicture", licenseNoPicture);
                bundle.putString("identityFront", mIdentityFront);
                bundle.putString("identityReverse", mIdentityReverse);
                bundle.putString("licenseYearPic", mLicenseYearPic);
                startActivity(RelatedDocumentsActivity.class, bundle);
                break;
            case R.id.ll_authentication:
                startActivity(AuthenticationInforActivity.class, bundlePassword);
                break;
        }
    }

    /**
     * Shared by choosePhoto and onActivityResult; results arriving under any other code are
     * ignored here.
     */
    private int REQUEST_CODE = 200;

    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = new ArrayList<>();
            // Each picked Uri becomes a file path; with maxSelectable(1) there is one entry, and
            // only the first is used.
            List<Uri> mSelected = Matisse.obtainResult(data);
            int size = mSelected.size();
            for (int i = 0; i < size; i++) {
                String realFilePath = FileUtil.getRealFilePath(this, mSelected.get(i));
                pathList.add(realFilePath);
            }
            // The avatar is shown from the local file, not from the uploaded copy.
            uploadImage(pathList.get(0), "lawyerLogo");
            ImageLoaderUtils.displayRound(this, mAvatarCiv, pathList.get(0));
        }
    }


    /**
     * 上传图片
     */
    private void uploadImage(String image, String row) {
        // row is passed through with mToken unchanged; the avatar path passes lawyerLogo.
        UpLoadImageUtil upLoadImageUtil = new UpLoadImageUtil();
        upLoadImageUtil.uploadImage(image,mToken,row);
    }

    /**
     * tag picks both the endpoint and how the callback reads the reply: 1 is logout, 2 is the
     * profile, 3 is the upload token; any other tag leaves the URL unset.
     */
    private void sendRequest(final int tag) {
        Request request = new Request();
        if (tag == 1) {
            request.setUrl("https://user.lawapp.example/api/lawyer/exit.do");
            request.put("accessToken", BaseApplication.getAccessToken());
        } else if (tag == 2) {
            request.setUrl("https://user.lawapp.example/api/lawyer/getLawyer.do");
            request.put("lawyerId", BaseApplication.getUserInfo().getLawyerId());
            request.put("accessToken", BaseApplication.getAccessToken());
        } else if (tag == 3) {
            request.setUrl("https://user.lawapp.example/api/fileManager/getQiNiuCloudToken.do");
        }

        // The callback captures tag, so one anonymous class handles all three kinds of reply.
        request.setCallback(new StringCallback() {


            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                if (tag == 1) {
                    OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                    if (outBean.getCode() == 0) {
                        showShortToast(getString(R.string.out_login_success));
                        // Session data is cleared before the IM logout, and the tracked activities
                        // are finished before NewLoginActivity is started.
                        BaseApplication.clearUserInfo();
                        IMHelper helper = IMHelper.getInstance();
                        helper.exitApp(PersonActivity.this, PersonActivity.this);
                        AppManager.getAppManager().finishAllActivity();
                        startActivity(NewLoginActivity.class);

                    } else {
                        showShortToast(outBean.getMessage());
                    }
                } else if (tag == 2) {
                    PersonInfo personInfo = GsonTools.changeGsonToBean(s, PersonInfo.class);
                    if (personInfo.getCode() == 0) {
                        PersonInfo.DataBean data = personInfo.getData();
                        if (mAvatarCiv != null) {
                            ImageLoaderUtils.displayRound(PersonActivity.this, mAvatarCiv, data.getLawyerLogo());
                        }
                        // Kept for the related-documents screen that the letter_number_ll row
                        // opens.
                        licenseNoPicture = data.getLicenseNoPicture();
                        mIdentityFront = data.getIdentityFront();
                        mIdentityReverse = data.getIdentityReverse();
                        mLicenseYearPic = data.getLicenseYearPic();
                        // Gender 1 shows the male label; every other value, including 0, shows the
                        // female label.
                        if (data.getGender() == 1) {
                            mGenderTv.setText("男");
                        } else {
                            mGenderTv.setText("女");
                        }
                        String phoneNumber = data.getMobile();
                        // When the mobile contains the fixed marker, everything before its last
                        // occurrence is Base64-decoded for display; without the marker the value
                        // is shown as sent.
                        if (data.getMobile().contains("3VQzIEtCNA1")) {
                            String str = phoneNumber.substring(0, data.getMobile().lastIndexOf("3VQzIEtCNA1"));
                            mPhoneNumberTv.setText(Base64Util.base64Decoder(str));
                        } else {
                            mPhoneNumberTv.setText(data.getMobile());
                        }
                        mUserName.setText(data.getRealName());
                        mEmailTv.setText(data.getLawyerEmail());
                        mLetterAddressTv.setText(data.getLawyerOffice());
                        mLicenseNo.setText(data.getLicenseNo());
                        // The location is set, as province-city, only when a province is present;
                        // otherwise the view keeps its previous text.
                        if (!StringUtils.isEmpty(data.getProvince())) {
                            mLocationTv.setText(data.getProvince() + "-" + data.getCity());
                        }
                        mAddressTv.setText(data.getAddress());
                    } else {
                        // On a non-zero code, DialogUtil.initNormalDialog is called and the server
                        // message is toasted, while the views keep what they had.
                        DialogUtil.initNormalDialog(PersonActivity.this);
                        showShortToast(personInfo.getMessage());
                    }

                } else if (tag == 3) {
                    // Read with JSONObject instead of Gson; a malformed body is only printed by
                    // printStackTrace, and mToken keeps its old value.
                    JSONObject jsonObject= null;
                    try {
                        jsonObject = new JSONObject(s);
                        int code = jsonObject.getInt("code");
                        if (code == 0) {
                            mToken = jsonObject.getString("data");
                            LogUtils.i("token获取成功");
                        } else {
                            LogUtils.i("token获取失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        HttpUtils.post(request);
    }

    /**
     * Document image values from the profile reply, passed on as extras to
     * RelatedDocumentsActivity.
     */
    private String licenseNoPicture;
    private String mIdentityFront;
    private String mIdentityReverse;
    private String mLicenseYearPic;


    /**
     * Reloads only the profile, not the upload token, when the activity receives a new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sendRequest(2);
    }

    /**
     * Nothing happens on IM logout success; the screen change was already made in the tag 1
     * handler.
     */
    @Override
    public void imLogOutSuccess() {

    }

    /**
     * IM logout errors are only logged; by then the local session has already been cleared.
     */
    @Override
    public void imLogOutErr(String errMsg) {
        LogUtils.i("环信问题:" + errMsg);
    }
}
