/*
 * Lets the lawyer edit one profile field per launch, chosen by the intent action given to
 * startAction. initView stores that action in mAction, sets the matching title and shows the
 * matching input; initData wires the back and save buttons and calls requestData, which fetches
 * the stored profile and fills the inputs. On save, the listener reads and checks only the input
 * for mAction into its own field. sendRequestData then posts that single value with the access
 * token and, on success, opens PersonActivity and finishes. All three stages branch on mAction
 * against the same seven action constants.
 */
package com.vallafen.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.bean.PersonInfo;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.view.NormalTitleBar;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description：修改律师地址
 */
public class AddressModifyActivity extends BaseActivity{

    @Bind(R.id.modifyPwd_address_et)
    EditText    mModifyPwdAddressEt;    //律师地址

    @Bind(R.id.modifyPwd_address_location)
    EditText    mModifyPwdAddressLocation;  //律所位置（省）

    @Bind(R.id.modifyPwd_address_city)
    EditText    mModifyPwdAddressCity;  //律所位置（市）

    @Bind(R.id.modifyPwd_email)
    EditText    mModifyPwdEmail;    //律所邮箱

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    @Bind(R.id.identity_no_et)
    EditText    mIdentityNoEt;  //修改身份证号
    @Bind(R.id.license_no_et)
    EditText    mLicenseNoEt;   //修改律师执业证号
    @Bind(R.id.intro_et)
    EditText    mIntroEt;       //修改个人简介
    @Bind(R.id.honor_info_et)
    EditText    mHonorInfoEt;   //修改开办荣誉

    /**
     * The seven intent actions this screen understands; each picks an input to show, a validation
     * rule and a request parameter. For example, EMAIL shows mModifyPwdEmail, checks it with
     * StringUtils.isEmail and sends it as lawyerEmail.
     */
    public static final String LOCATIN = "location_modify";
    public static final String ADDRESS = "address_modify";
    public static final String EMAIL = "email_modify";
    public static final String IDENTITYNO = "identityNo";
    public static final String LICENSENOPICTURE = "licenseNoPicture";
    public static final String INSTROINFO = "intro";
    public static final String HONORINFO = "honorInfo";
    /**
     * Set once in initView from the launch intent and read later by the save listener and
     * sendRequestData.
     */
    private String mAction;
    /**
     * mProvince through mHonorInfo carry validated text from the save listener to sendRequestData.
     * A save fills only the ones for mAction, and LOCATIN fills two.
     */
    private String mProvince;
    private String mCity;
    private String mAddress;
    private String mEmail;
    private String mIdentityNo;
    private String mLicenseNo;
    private String mIntro;
    private String mHonorInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_address;
    }

    @Override
    public void initData() {
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The right-hand title text acts as the save button wired below.
        mTitleNtb.setRightTitle(getString(R.string.common_string_modify));

        // The fetch is asynchronous; when it answers, its callback overwrites the text of every
        // input with the stored profile values.
        requestData();  //获取数据

        //点击保存
        mTitleNtb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the input for mAction is read and checked; an empty value shows a hint
                // toast and returns before anything is sent. LOCATIN needs both fields, so an
                // empty city stops the save even with a province entered.
                if (mAction.equals(LOCATIN)){ //地址
                    mProvince = mModifyPwdAddressLocation.getText().toString();
                    if (StringUtils.isEmpty(mProvince)){
                        showShortToast(R.string.tip_input_info_province);
                        return;
                    }
                    mCity = mModifyPwdAddressCity.getText().toString();
                    if (StringUtils.isEmpty(mCity)){
                        showShortToast(R.string.tip_input_info_city);
                        return;
                    }
                } else if (mAction.equals(ADDRESS)) { //详细地址
                    mAddress = mModifyPwdAddressEt.getText().toString();
                    if (StringUtils.isEmpty(mAddress)){
                        showShortToast(R.string.tip_please_input_address);
                        return;
                    }

                } else if (mAction.equals(EMAIL)){  //邮箱
                    mEmail = mModifyPwdEmail.getText().toString();
                    if (StringUtils.isEmpty(mEmail)){
                        showShortToast(R.string.tip_input_info_email);
                        return;
                    }
                    // A second check for email: non-empty text that StringUtils.isEmail rejects
                    // gets a format toast instead of being sent.
                    if (!StringUtils.isEmail(mEmail)){
                        showShortToast(R.string.tip_input_ok_email);
                        return;
                    }
                } else if (mAction.equals(IDENTITYNO)){ //修改证件号
                    mIdentityNo = mIdentityNoEt.getText().toString();
                    if (StringUtils.isEmpty(mIdentityNo)){
                        showShortToast(R.string.tip_input_info_identity);
                        return;
                    }
                } else if (mAction.equals(LICENSENOPICTURE)){   //修改律师执业证号
                    mLicenseNo = mLicenseNoEt.getText().toString();
                    if (StringUtils.isEmpty(mLicenseNo)){
                        showShortToast(R.string.tip_input_info_license);
                        return;
                    }
                } else if (mAction.equals(INSTROINFO)) {    //修改个人简介
                    mIntro = mIntroEt.getText().toString();
                    if (StringUtils.isEmpty(mIntro)){
                        showShortToast(R.string.tip_input_info_intro);
                        return;
                    }
                } else if (mAction.equals(HONORINFO)) { //修改开办荣誉
                    mHonorInfo = mHonorInfoEt.getText().toString();
                    if (StringUtils.isEmpty(mHonorInfo)){
                        showShortToast(R.string.tip_input_info_honor);
                        return;
                    }
                }
                // Reached once the branch for mAction has passed its checks.
                sendRequestData();
            }
        });
    }

    /**
     * 请求获取律师信息
     */
    private void requestData() {
        Request<String> request = new Request<String>();
        request.setUrl("https://user.lawapp.example/api/lawyer/getLawyer.do");
        // The lawyer id comes from BaseApplication's user info and the access token identifies the
        // session; both are read when the request is built.
        request.put("lawyerId", BaseApplication.getUserInfo().getLawyerId());
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, okhttp3.Request request, @Nullable Response response) {
                // A body that parses to null is ignored with no message.
                PersonInfo personInfo = GsonTools.changeGsonToBean(t, PersonInfo.class);
                if (personInfo != null){
                    // Code 0 means success; any other code shows the server's message instead.
                    if (personInfo.getCode() == 0){
                        PersonInfo.DataBean data = personInfo.getData();
                        mModifyPwdEmail.setText(data.getLawyerEmail()); //邮箱
                        mIdentityNoEt.setText(data.getIdentityNo());    //证件号码
                        mLicenseNoEt.setText(data.getLicenseNo());      //律师执业证号
                        // Province and city are filled only when a province is present, so a null
                        // province leaves both inputs as the layout had them.
                        if (data.getProvince() != null){
                            mModifyPwdAddressLocation.setText(data.getProvince());   //所在省
                            mModifyPwdAddressCity.setText(data.getCity());         //所在市
                        }

                        mModifyPwdAddressEt.setText(data.getAddress());
                        mIntroEt.setText(data.getIntro());          //个人简介
                        mHonorInfoEt.setText(data.getHonorInfo());   //开办荣誉
                    }else{
                        showShortToast(personInfo.getMessage());
                    }
                }
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Starts this screen with action stored as the intent action, which initView and the save flow
     * read; pass one of the seven constants. Example: startAction(context, HONORINFO) opens the
     * screen titled for honor info with mHonorInfoEt visible.
     */
    public static void startAction(Context context, String action){

        Intent intent = new Intent(context, AddressModifyActivity.class);
        intent.setAction(action);
        context.startActivity(intent);
    }
    /**
     * 发送提交请求
     */
    private void sendRequestData() {
        // Builds the request from mAction, with one parameter per action. The first five actions
        // post to the lawyer update endpoint, and INSTROINFO and HONORINFO post to the home-page
        // save endpoint. Example: LOCATIN sends province and city together.
        Request<String> request = new Request<String>();

        if (mAction.equals(LOCATIN)) {  //地址
            request.put("province", mProvince);
            request.put("city", mCity);
            request.setUrl("https://user.lawapp.example/api/lawyer/updateLawyer.do");
        } else if (mAction.equals(ADDRESS)) {    //详细地址
            request.put("address", mAddress);
            request.setUrl("https://user.lawapp.example/api/lawyer/updateLawyer.do");
        } else if (mAction.equals(EMAIL)) { //邮箱
            request.put("lawyerEmail", mEmail);
            request.setUrl("https://user.lawapp.example/api/lawyer/updateLawyer.do");
        } else if (mAction.equals(IDENTITYNO)) {  //修改证件号
            request.put("identityNo", mIdentityNo);
            request.setUrl("https://user.lawapp.example/api/lawyer/updateLawyer.do");
        } else if (mAction.equals(LICENSENOPICTURE)){   //修改律师执业证号
            request.put("licenseNo",mLicenseNo);
            request.setUrl("https://user.lawapp.example/api/lawyer/updateLawyer.do");
        } else if (mAction.equals(INSTROINFO)) {  //修改个人简介
            request.put("intro",mIntro);
            request.setUrl("https://user.lawapp.example/api/lawyer/saveLawyerHomePage.do");
        } else if (mAction.equals(HONORINFO)){  //修改开办荣誉
            request.put("honorInfo",mHonorInfo);
            request.setUrl("https://user.lawapp.example/api/lawyer/saveLawyerHomePage.do");
        }
        // Added after the branch, so every action sends the access token.
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String t, okhttp3.Request request, @Nullable Response response) {

                // A body that does not parse is dropped without any toast.
                OutBean outBean = GsonTools.changeGsonToBean(t, OutBean.class);
                if (outBean == null) {
                    return;
                }
                // On code 0 a success toast is shown, PersonActivity is opened and this screen
                // finishes. Any other code shows the server's message and leaves the screen open
                // with the input intact for another try.
                if (outBean.getCode() == 0) {
                    showShortToast(getString(R.string.modify_success));
                    startActivity(PersonActivity.class);
                    finish();
                }else{
                    showShortToast(outBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // The superclass handling runs first, then the same no-network toast is shown for
                // any failure.
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    @Override
    public void initView() {
        super.initView();

        // The action is read once here; it decides the title and visible input now, and the
        // validation and request fields later.
        mAction = getIntent().getAction();  //获得启动该活动传过来的请求
        // The first three actions set all four address and email inputs explicitly, showing their
        // own and hiding the other three.
        if (mAction.equals(LOCATIN)) {  //设置地址
            mTitleNtb.setTitleText(getString(R.string.location_title));
            mModifyPwdAddressLocation.setVisibility(View.VISIBLE);
            mModifyPwdAddressCity.setVisibility(View.VISIBLE);
            mModifyPwdAddressEt.setVisibility(View.GONE);
            mModifyPwdEmail.setVisibility(View.GONE);
        } else if (mAction.equals(ADDRESS)) { //设置详细地址
            mTitleNtb.setTitleText(getString(R.string.address_title));
            mModifyPwdAddressEt.setVisibility(View.VISIBLE);
            mModifyPwdEmail.setVisibility(View.GONE);
            mModifyPwdAddressLocation.setVisibility(View.GONE);
            mModifyPwdAddressCity.setVisibility(View.GONE);
        } else if (mAction.equals(EMAIL)) { //设置邮箱
            mTitleNtb.setTitleText(getString(R.string.email_title));
            mModifyPwdAddressEt.setVisibility(View.GONE);
            mModifyPwdEmail.setVisibility(View.VISIBLE);
            mModifyPwdAddressLocation.setVisibility(View.GONE);
            mModifyPwdAddressCity.setVisibility(View.GONE);
        } else if (mAction.equals(IDENTITYNO)){  //修改身份证号
            mTitleNtb.setTitleText(getString(R.string.identity_no_title));
            mIdentityNoEt.setVisibility(View.VISIBLE);
        } else if (mAction.equals(LICENSENOPICTURE)) {  //修改律师从业证号
            mTitleNtb.setTitleText(getString(R.string.license_no_title));
            mLicenseNoEt.setVisibility(View.VISIBLE);
        } else if (mAction.equals(INSTROINFO)){         //修改个人简介
            mTitleNtb.setTitleText(getString(R.string.person_intro_title));
            mIntroEt.setVisibility(View.VISIBLE);
        } else if (mAction.equals(HONORINFO)){          //修改个人荣誉
            mTitleNtb.setTitleText(getString(R.string.person_honor_title));
            mHonorInfoEt.setVisibility(View.VISIBLE);
        }
    }
}
