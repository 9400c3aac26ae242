/*
 * Lets a lawyer load and edit their shop profile. initData wires the title bar, text counters and
 * service toggles, builds the photo grid, then calls requestDataShow to fill the form from the
 * server. Saving checks the enabled services' prices, turns the interest types and photo URLs into
 * JSON and posts everything through requestData(). Picked images go from onActivityResult to
 * sendUploadRequest for an upload token, then to upLoadImage for grid photos or uploadImage for
 * the background; the shared field type selects the branch. The private-lawyer toggle posts its
 * own state at once through requestData(int).
 */
package com.vallafen.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.find.PrivateLawyerActivity;
import com.vallafen.lawyer.adapter.NinePicturesAdapter;
import com.vallafen.lawyer.bean.CollectData;
import com.vallafen.lawyer.bean.LawyerDetailBean;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.bean.User;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.DatasUtil;
import com.vallafen.lawyer.util.IQinNiuStringCallBack;
import com.vallafen.lawyer.util.LoadingUtil;
import com.vallafen.lawyer.util.ServiceImageManager;
import com.vallafen.lawyer.util.SharePrefUtil;
import com.vallafen.lawyer.view.NoScrollGridView;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.vallafen.lawyer.view.SimpleTextWatcher;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class LawyerEditorActivity extends BaseActivity {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.release_btn)
    Button mReleaseBtn;
    @Bind(R.id.type_1_cb)
    CheckBox mType1Cb;
    @Bind(R.id.type_2_cb)
    CheckBox mType2Cb;
    @Bind(R.id.type_3_cb)
    CheckBox mType3Cb;
    @Bind(R.id.type_4_cb)
    CheckBox mType4Cb;
    @Bind(R.id.type_5_cb)
    CheckBox mType5Cb;
    @Bind(R.id.type_6_cb)
    CheckBox mType6Cb;
    @Bind(R.id.type_7_cb)
    CheckBox mType7Cb;
    @Bind(R.id.type_8_cb)
    CheckBox mType8Cb;
    @Bind(R.id.type_9_cb)
    CheckBox mType9Cb;
    @Bind(R.id.type_10_cb)
    CheckBox mType10Cb;
    @Bind(R.id.type_11_cb)
    CheckBox mType11Cb;
    @Bind(R.id.type_12_cb)
    CheckBox mType12Cb;
    @Bind(R.id.gridview)
    NoScrollGridView mGridview;
    /**
     * Holds the grid's photo URLs. requestDataShow and upLoadImage add to it, and the save handler
     * reads it back through getData.
     */
    private NinePicturesAdapter ninePicturesAdapter;

    /**
     * These strings are filled only when the save handler runs and are read by requestData().
     * mInterestType changes only when at least one checkbox is checked, so with none checked it
     * keeps its earlier value, which starts as null.
     */
    private String mInterestType;//擅长的案件类型
    private String mPhotoUrl;//个人图片
    /**
     * Set only by uploadImage after a background upload succeeds. If no background is uploaded in
     * this session it stays null and is sent that way as backgroundImg.
     */
    private String mBackGroundImg;//背景图
    private String mAdvice;//荣誉信息
    private String mRegulations;//简介
    private String mWord;//律师寄语
    /**
     * Sent as teachInfo, the same key requestDataShow reads into mDescriptionEt, so it carries the
     * description editor's text.
     */
    private String mAnalysis;
    private String mConsultMoney;//在线快答价格
    private String mPhoneMoney;//打电话咨询价格
    private String mLvShiHanMoney;//律师函价格
    private String mHetongshenheMoney;//合同审核价格
    private String mHetongdingzhiMoney;//合同定制价格

    @Bind(R.id.send_word_et)
    EditText mSendWordEt;
    @Bind(R.id.send_word_et_number_tv)
    TextView mSendWordEtNumberTv;
    @Bind(R.id.fast_consult_tgbtn)
    ToggleButton mFastConsultTgbtn;
    @Bind(R.id.et_phone_money)
    EditText mEtPhoneMoney;
    @Bind(R.id.phone_tgbtn)
    ToggleButton mPhoneTgbtn;
    @Bind(R.id.et_money)
    EditText mEtMoney;
    @Bind(R.id.case_type4_ll)
    LinearLayout mCaseType4Ll;
    @Bind(R.id.tv_phone_price)
    TextView mTvPhonePrice;
    @Bind(R.id.fast_consult_ll)
    LinearLayout mFastConsultLl;
    @Bind(R.id.type_13_cb)
    CheckBox mType13Cb;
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
    @Bind(R.id.iv_card_image)
    ImageView mIvCardImage;
    @Bind(R.id.query_service_tip)
    TextView mQueryServiceTip;
    @Bind(R.id.case_type5_ll)
    LinearLayout mCaseType5Ll;
    @Bind(R.id.private_tgbtn)
    ToggleButton mPrivateTgbtn;
    @Bind(R.id.lvshihan_tgbtn)
    ToggleButton mLvshihanTgbtn;
    @Bind(R.id.et_lvshihan_money)
    EditText mEtLvshihanMoney;
    @Bind(R.id.case_typ6_ll)
    LinearLayout mCaseTyp6Ll;
    @Bind(R.id.lawyer_photo_iv)
    ImageView mLawyerPhotoIv;

    @Bind(R.id.hetongfuwu_tgbtn)
    ToggleButton mHetongfuwuTgbtn;
    @Bind(R.id.et_hetongshenhe_money)
    EditText mEtHetongshenheMoney;
    @Bind(R.id.case_typ14_ll)
    LinearLayout mCaseTyp14Ll;
    @Bind(R.id.et_hetongdingzhi_money)
    EditText mEtHetongdingzhiMoney;
    @Bind(R.id.case_typ10_ll)
    LinearLayout mCaseTyp10Ll;

    /**
     * These flags mirror the service toggles and change only through the listeners in
     * initListener. They start true, so if no toggle ever changes state, every service's price is
     * checked and sent as open.
     */
    private boolean isFastConsult = true;
    private boolean isPhoneConsult = true;
    private boolean isLvShiHan = true;
    private boolean isHeTongFuWu = true;
    private boolean isPrivateCard = true;
    /**
     * Parsed from getLawyerLevel in requestDataShow. It stays 0 until that load succeeds, and at 0
     * neither level-specific minimum phone price applies.
     */
    private int mLawyerLevel;//律师等级
    /**
     * Both pickers, grid photos and background, use this code. onActivityResult tells their
     * results apart only through the type field.
     */
    protected static final int REQUEST_CODE = 200;
    /**
     * Adapts the picker library's ImageLoader callback to ImageLoaderUtils, so picked thumbnails
     * load the same way as the rest of the app's images.
     */
    protected ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };

    /**
     * 获取布局
     *
     * @return Layout的ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_editor_lawyer;
    }

    /**
     * 初始化界面参数
     */
    @Override
    public void initData() {
        mType1Cb.requestFocus();
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The right-hand title text works as the save button. The click handler below validates
        // the form and posts it.
        mTitleNtb.setRightTitle("保存");
        mTitleNtb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setData returns the checked type numbers, each followed by a comma, or an empty
                // string if nothing is checked.
                String str = setData(new StringBuilder());
                if (!StringUtils.isEmpty(str)) {
                    // Any non-empty result ends with a comma, so the substring drops only that
                    // last comma. For example, types 2 and 10 give "2,10,", then "2,10", then the
                    // list ["2","10"] of size 2.
                    List<String> list = getPictureList(str.substring(0, str.lastIndexOf(",")));
                    // The check happens before any request is sent, so a seventh type stops the
                    // save with nothing posted.
                    if (list.size() > 6) {
                        showShortToast("擅长领域最多只能选择6个");
                        return;
                    }
                    // The interest types travel as a JSON list of number strings, the same form
                    // requestDataShow parses back into checkboxes.
                    mInterestType = GsonTools.createGsonString(list);
                }
                mAnalysis = mDescriptionEt.getText().toString();
                mRegulations = mAttitudeEt.getText().toString();
                mAdvice = mPurposeEt.getText().toString();
                mWord = mSendWordEt.getText().toString();

                // A price is read and checked only for services whose toggle is on. Closed
                // services keep their stored strings, but requestData() sends 0 for them instead.
                if (isFastConsult) {
                    mConsultMoney = mEtMoney.getText().toString();
                    if (StringUtils.isEmpty(mConsultMoney)) {
                        showShortToast("请输入在线快答价格");
                        return;
                    }
                    // The fast-consult price must lie between 30 and 9999 inclusive: "25" stops
                    // the save, while "30" and "9999" pass.
                    if (Integer.parseInt(mConsultMoney) < 30) {
                        showShortToast("图文咨询最低价格为30起");
                        return;
                    }
                    if (Integer.parseInt(mConsultMoney) > 9999) {
                        showShortToast("图文咨询费用不能高于9999元/6小时");
                        return;
                    }
                }
                if (isPhoneConsult) {
                    mPhoneMoney = mEtPhoneMoney.getText().toString();
                    if (StringUtils.isEmpty(mPhoneMoney)) {
                        showShortToast("请输入电话咨询价格");
                        return;
                    }
                    // The phone price is capped at 10. The lower bound depends on the level: level
                    // 1 needs at least 4, level 2 at least 2, and other levels have no minimum
                    // checked here. Example: a level-2 lawyer entering "1" is stopped, while "2"
                    // passes.
                    if (Integer.parseInt(mPhoneMoney) > 10) {
                        showShortToast("电话咨询费用不能高于10元/分钟");
                        return;
                    }
                    if (mLawyerLevel == 1 && Integer.parseInt(mPhoneMoney) < 4) {
                        showShortToast("钻石律师不能低于4元/分钟");
                        return;
                    }
                    if (mLawyerLevel == 2 && Integer.parseInt(mPhoneMoney) < 2) {
                        showShortToast("金牌律师不能低于2元/分钟");
                        return;
                    }
                }
                if (isLvShiHan) {
                    mLvShiHanMoney = mEtLvshihanMoney.getText().toString();
                    if (StringUtils.isEmpty(mLvShiHanMoney)) {
                        showShortToast("请输入律师函价格");
                        return;
                    }
                    // The lawyer-letter price must be at least 300, with no upper limit checked.
                    if (Integer.parseInt(mLvShiHanMoney) < 300) {
                        showShortToast("律师函费用不能低于300元一份");
                        return;
                    }
                }
                // The contract service needs both prices to be at least 200. The ordering price is
                // checked first, so a problem with the audit price is reported only once the
                // ordering price passes.
                if (isHeTongFuWu) {
                    mHetongdingzhiMoney = mEtHetongdingzhiMoney.getText().toString();
                    if (StringUtils.isEmpty(mHetongdingzhiMoney)) {
                        showShortToast("请输入合同订制价格");
                        return;
                    }
                    if (Integer.parseInt(mHetongdingzhiMoney) < 200) {
                        showShortToast("合同订制费用不能低于200元一份");
                        return;
                    }
                    mHetongshenheMoney = mEtHetongshenheMoney.getText().toString();
                    if (StringUtils.isEmpty(mHetongshenheMoney)) {
                        showShortToast("请输入合同审核价格");
                        return;
                    }
                    if (Integer.parseInt(mHetongshenheMoney) < 200) {
                        showShortToast("合同审核费用不能低于200元一份");
                        return;
                    }
                }

                // The loading dialog appears only after every check passes, so the early returns
                // above leave no dialog open. It is dismissed in requestData()'s callbacks.
                LoadingUtil.showLoading(LawyerEditorActivity.this, false);
                // Empty entries in the adapter's data are skipped, so only real URLs go into
                // personalImg.
                List<String> datas = ninePicturesAdapter.getData();
                ArrayList<String> list = new ArrayList<>();
                for (String str1 : datas) {
                    if (!StringUtils.isEmpty(str1)) {
                        list.add(str1);
                    }
                }
                mPhotoUrl = GsonTools.createGsonString(list);
                requestData();
            }
        });
        mTitleNtb.setTitleText("编辑店铺");
        initListener();
        // Tapping the grid's add cell opens the multi-select photo picker through choosePhoto.
        ninePicturesAdapter = new NinePicturesAdapter(this, 10, new NinePicturesAdapter.OnClickAddListener() {
            @Override
            public void onClickAdd(int position) {
                choosePhoto();
            }
        });
        mGridview.setAdapter(ninePicturesAdapter);
        // This runs after initListener, so when the response calls setChecked and a toggle's state
        // actually changes, the toggle's listener updates the matching flag and layout.
        requestDataShow();

        mQueryServiceTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PrivateLawyerActivity.class);
            }
        });
    }

    /**
     * Loads the current profile and fills the form with it. It does not set the fields that
     * requestData() sends, so those are collected again on save.
     */
    private void requestDataShow() {
        Request request = new Request();
        request.setUrl("https://user.legalshop.example/api/lawyer/getLawyer.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new com.lzy.okhttputils.callback.StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("sdasda", s);
                // Only a code of 0 fills the form. Any other code leaves the form as it was, with
                // no message shown.
                LawyerDetailBean dataBean = GsonTools.changeGsonToBean(s, LawyerDetailBean.class);
                if (dataBean.getCode() == 0) {
                    LawyerDetailBean.DataBean data = dataBean.getData();
                    String personalImg = data.getPersonalImg();//其他图片
                    // personalImg is a JSON list of image URLs, added to the grid's adapter.
                    if (!StringUtils.isEmpty(personalImg) && ninePicturesAdapter != null) {
                        List<String> list = GsonTools.changeGsonToList(personalImg, String.class);
                        if (ninePicturesAdapter != null) {
                            ninePicturesAdapter.addData(list);
                        }
                    }
                    mDescriptionEt.setText(data.getTeachInfo());
                    mAttitudeEt.setText(data.getIntro());
                    mPurposeEt.setText(data.getHonorInfo());
                    mSendWordEt.setText(data.getLawyerWord());
                    String interestType = data.getInterestType();//擅长类型
                    // Each stored type number checks its box through isCheckCb. Checking a box
                    // here never unchecks another, and unknown numbers are ignored.
                    if (!StringUtils.isEmpty(interestType)) {
                        List<String> list = GsonTools.changeGsonToList(interestType, String.class);
                        if (list.size() > 0) {
                            for (String str : list) {
                                isCheckCb(Integer.parseInt(str));
                            }
                        }
                        // The editor status flag is saved only when the profile already has
                        // interest types; a successful save in requestData() sets it as well.
                        SharePrefUtil.saveBoolean("lawyer_editor_status", true);
                    }
                    mEtMoney.setText(data.getFastPrice());
                    mEtPhoneMoney.setText(data.getTelPrice());

                    // The level read here decides both the hint text below and the phone minimums
                    // used when saving.
                    mLawyerLevel = Integer.parseInt(data.getLawyerLevel());

                    if (!StringUtils.isEmpty(data.getBackgroundImg())) {
                        ImageLoaderUtils.display(LawyerEditorActivity.this, mLawyerPhotoIv, data.getBackgroundImg());
                        mLawyerPhotoIv.setVisibility(View.VISIBLE);
                    }

                    // The hint mirrors the save-time rule: level 1 shows a minimum of 4, level 2 a
                    // minimum of 2, and any other level 1.
                    if (mLawyerLevel == 1) {
                        mTvPhonePrice.setText("最低4元起");
                    } else if (mLawyerLevel == 2) {
                        mTvPhonePrice.setText("最低2元起");
                    } else {
                        mTvPhonePrice.setText("最低1元起");
                    }
                    // The open flags arrive as strings and are parsed, so "1" counts as open and
                    // any other number as closed.
                    if (Integer.parseInt(data.getTelIsOpen()) == 1) {
                        mCaseType4Ll.setVisibility(View.VISIBLE);
                        mPhoneTgbtn.setChecked(true);
                    } else {
                        mCaseType4Ll.setVisibility(View.GONE);
                        mPhoneTgbtn.setChecked(false);
                    }

                    if (Integer.parseInt(data.getFastIsOpen()) == 1) {
                        mFastConsultLl.setVisibility(View.VISIBLE);
                        mFastConsultTgbtn.setChecked(true);
                    } else {
                        mFastConsultLl.setVisibility(View.GONE);
                        mFastConsultTgbtn.setChecked(false);
                    }
                    // The private-lawyer state is posted straight back through requestData(int)
                    // with the loaded value. The toggle listener may also post if setChecked
                    // changes the toggle's state.
                    if (Integer.parseInt(data.getPrivateLawyerIsOpen()) == 1) {//0关闭  1打开
                        mPrivateTgbtn.setChecked(true);
                        mCaseType5Ll.setVisibility(View.VISIBLE);
                        requestData(1);
                    } else {
                        requestData(0);
                        mPrivateTgbtn.setChecked(false);
                        mCaseType5Ll.setVisibility(View.GONE);
                    }
                    // The letter flag is compared as an int. The letter price is copied into its
                    // field only when the service is open.
                    if (data.getLetterIsOpen() == 1) {
                        mLvshihanTgbtn.setChecked(true);
                        mCaseTyp6Ll.setVisibility(View.VISIBLE);
                        mEtLvshihanMoney.setText(data.getLetterPrice());
                    } else {
                        mLvshihanTgbtn.setChecked(false);
                        mCaseTyp6Ll.setVisibility(View.GONE);
                    }

                    String productIsOpen = data.getProductIsOpen();
                    // The product flag is compared as a string through "1".equals, so null or any
                    // other value counts as closed and leaves both contract price fields
                    // untouched.
                    if ("1".equals(productIsOpen)) {
                        mHetongfuwuTgbtn.setChecked(true);
                        mCaseTyp10Ll.setVisibility(View.VISIBLE);
                        mCaseTyp14Ll.setVisibility(View.VISIBLE);
                        mEtHetongdingzhiMoney.setText(data.getOrderPrise());
                        mEtHetongshenheMoney.setText(data.getAuditPrise());
                    } else {
                        mHetongfuwuTgbtn.setChecked(false);
                        mCaseTyp10Ll.setVisibility(View.GONE);
                        mCaseTyp14Ll.setVisibility(View.GONE);
                    }

                    // The private-lawyer card image is shown whatever the open state of that
                    // service.
                    ImageLoaderUtils.displayBigPhoto(LawyerEditorActivity.this, mIvCardImage, dataBean.getData().getPrivateLawyerPic());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Posts the whole profile. Its fields must already have been filled and checked by the save
     * handler, which calls this last.
     */
    private void requestData() {
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setUrl("https://user.legalshop.example/api/lawyer/saveLawyerStroe.do");
        request.put("interestType", mInterestType);
        request.put("personalImg", mPhotoUrl);
        request.put("backgroundImg", mBackGroundImg);
        request.put("honorInfo", mAdvice);
        request.put("intro", mRegulations);
        request.put("lawyerWord", mWord);
        request.put("teachInfo", mAnalysis);

        // Each closed service is sent with its open flag at 0 and a price of 0, whatever its price
        // field holds.
        if (isFastConsult) {
            request.put("fastIsOpen", 1);
            request.put("fastPrice", mConsultMoney);
        } else {
            request.put("fastIsOpen", 0);
            request.put("fastPrice", 0);
        }
        if (isPhoneConsult) {
            request.put("telIsOpen", 1);
            request.put("telPrice", mPhoneMoney);
        } else {
            request.put("telIsOpen", 0);
            request.put("telPrice", 0);
        }

        if (isLvShiHan) {
            request.put("letterIsOpen", 1);
            request.put("letterPrice", mLvShiHanMoney);
        } else {
            request.put("letterIsOpen", 0);
            request.put("letterPrice", 0);
        }


        if (isHeTongFuWu) {
            request.put("productIsOpen", 1);
            request.put("orderPrise", mHetongdingzhiMoney);
            request.put("auditPrise", mHetongshenheMoney);
        } else {
            request.put("productIsOpen", 0);
            request.put("orderPrise", 0);
            request.put("auditPrise", 0);
        }
        // The private-lawyer flag is sent without a price; its state is also posted on its own by
        // requestData(int).
        if (isPrivateCard) {
            request.put("privateLawyerIsOpen", 1);
        } else {
            request.put("privateLawyerIsOpen", 0);
        }
        request.setCallback(new com.lzy.okhttputils.callback.StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                // On success the user is told, the editor status flag is saved, a new User event
                // is posted to EventBus subscribers, and the screen closes.
                if (outBean.getCode() == 0) {
                    showShortToast(getString(R.string.modify_success));
                    SharePrefUtil.saveBoolean("lawyer_editor_status", true);
                    EventBus.getDefault().post(new User());
                    finish();
                } else {
                    showShortToast(outBean.getMessage());
                }
                // The dialog shown before saving is dismissed on both success and failure of a
                // parsed response.
                LoadingUtil.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }


    /**
     * Fetches an upload token from the server, then hands the paths to one of the two upload
     * methods.
     */
    private void sendUploadRequest(final List<String> paths) {
        final Request request = new Request<>();
        request.setUrl("https://user.legalshop.example/api/fileManager/getQiNiuCloudToken.do");
        request.setCallback(new com.lzy.okhttputils.callback.StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        String token = jsonObject.getString("data");
                        // type is read when the response arrives, not when the request was made.
                        // type 2 uploads only the first path as the background; any other value
                        // uploads every path into the grid.
                        if (type == 2) {
                            uploadImage(paths.get(0), token);
                        } else {
                            upLoadImage(token, paths);
                        }
                        LogUtils.i("token获取成功");
                    } else {
                        LogUtils.i("token获取失败");
                        LoadingUtil.dismiss();
                        showShortToast("图片上传失败，请稍后重试");
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON, or lacks the expected keys, only closes
                    // the dialog, with no message to the user.
                    e.printStackTrace();
                    LoadingUtil.dismiss();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                LoadingUtil.dismiss();
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * y counts successful grid uploads in the current batch. onActivityResult resets it to 0
     * before each batch.
     */
    int y = 0;
    /**
     * type is 1 for grid photos and 2 for the background. choosePhoto and onViewClicked set it
     * before opening a picker, and the upload path reads it back later.
     */
    int type = 1;

    /**
     * Starts one upload per path, all with the same token, and gathers the resulting URLs in
     * allUrl.
     */
    private void upLoadImage(String token, final List<String> paths) {
        final StringBuilder allUrl = new StringBuilder();
        for (int i = 0; i < paths.size(); i++) {
            ServiceImageManager.getSingleton().setUploadImage(paths.get(i), token, new IQinNiuStringCallBack() {
                @Override
                public void onSuccess(String s) {
                    // URLs are appended in the order the success callbacks arrive, each followed
                    // by a comma.
                    allUrl.append(s + ",");
                    y++;
                    LogUtils.d("abcde", s);
                    LogUtils.i("=======" + y + "=====" + paths.size());
                    // The batch finishes only when the success count equals the number of paths.
                    // After a failure, y stays short of paths.size(), so that batch's URLs are
                    // never added to the grid.
                    if (y == paths.size()) {
                        showShortToast("照片上传成功");
                        if (!TextUtils.isEmpty(allUrl)) {
                            String url = allUrl.toString();
                            // The last comma is dropped before splitting. For example, "u1,u2,"
                            // becomes "u1,u2" and then two grid entries.
                            List<String> picture_list = DatasUtil.getPictureList(url.substring(0, url.lastIndexOf(",")));
                            if (ninePicturesAdapter != null) {
                                ninePicturesAdapter.addData(picture_list);
                            }
                        }
                        LoadingUtil.dismiss();
                    }
                }

                @Override
                public void onFailure(String s) {
                    showShortToast("照片上传失败，请重新选择上传");
                    LoadingUtil.dismiss();
                    LogUtils.i("qiniuUpload Fail===========", s);
                }
            });
        }

    }

    /**
     * Uploads a single background image. On success it stores the returned URL in mBackGroundImg,
     * which is sent as backgroundImg on the next save.
     */
    private void uploadImage(String path, String mToken) {
        ServiceImageManager.getSingleton().setUploadImage(path, mToken, new IQinNiuStringCallBack() {
            @Override
            public void onSuccess(String s) {
                mBackGroundImg = s;
                showShortToast("上传成功");
            }

            @Override
            public void onFailure(String s) {
                showShortToast("照片上传失败，请重新上传");
            }
        });

    }

    /**
     * 选择照片
     */
    protected void choosePhoto() {
        // Marks the coming picker result as grid photos for onActivityResult and
        // sendUploadRequest.
        type = 1;
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                .multiSelect(true)
                .btnBgColor(Color.TRANSPARENT)
                .titleBgColor(ContextCompat.getColor(this, R.color.main_color))
                .statusBarColor(ContextCompat.getColor(this, R.color.main_color))
                .backResId(R.drawable.ic_arrow_back)
                .title("律师风采图片")
                .needCamera(true)
                .maxNum(8 - ninePicturesAdapter.getPhotoCount())
                .rememberSelected(false)
                .build();
        ImgSelActivity.startActivity(LawyerEditorActivity.this, config, REQUEST_CODE);
    }

    //拼接选中的擅长类型，以逗号分隔
    private String setData(StringBuilder stringBuilder) {
        // Checks the boxes in the order 1 to 13, so the result is always in ascending order. For
        // example, boxes 3 and 12 give "3,12,".
        if (mType1Cb.isChecked()) {
            stringBuilder.append("1,");
        }
        if (mType2Cb.isChecked()) {
            stringBuilder.append("2,");
        }
        if (mType3Cb.isChecked()) {
            stringBuilder.append("3,");
        }
        if (mType4Cb.isChecked()) {
            stringBuilder.append("4,");
        }
        if (mType5Cb.isChecked()) {
            stringBuilder.append("5,");
        }
        if (mType6Cb.isChecked()) {
            stringBuilder.append("6,");
        }
        if (mType7Cb.isChecked()) {
            stringBuilder.append("7,");
        }
        if (mType8Cb.isChecked()) {
            stringBuilder.append("8,");
        }
        if (mType9Cb.isChecked()) {
            stringBuilder.append("9,");
        }
        if (mType10Cb.isChecked()) {
            stringBuilder.append("10,");
        }
        if (mType11Cb.isChecked()) {
            stringBuilder.append("11,");
        }
        if (mType12Cb.isChecked()) {
            stringBuilder.append("12,");
        }
        if (mType13Cb.isChecked()) {
            stringBuilder.append("13,");
        }

        return stringBuilder.toString();
    }

    /**
     * Each text field's counter shows its length over a fixed limit; 12 characters in the
     * description shows "12/500". Each toggle shows or hides its price layout and updates its
     * flag.
     */
    private void initListener() {
        mDescriptionEt.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mDescriptionNumberTv.setText(s.length() + "/500");
            }
        });
        mPurposeEt.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPurposeNumberTv.setText(s.length() + "/1000");
            }
        });
        mAttitudeEt.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mAttitudeNumberTv.setText(s.length() + "/500");
            }
        });

        mSendWordEt.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSendWordEtNumberTv.setText(s.length() + "/500");
            }
        });

        mFastConsultTgbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                mFastConsultLl.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                isFastConsult = isChecked;
            }
        });
        mPhoneTgbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCaseType4Ll.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                isPhoneConsult = isChecked;
            }
        });
        mLvshihanTgbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCaseTyp6Ll.setVisibility(isChecked ? View.VISIBLE : View.GONE);

                isLvShiHan = isChecked;
            }
        });
        mHetongfuwuTgbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // One contract toggle controls both contract price layouts and the single flag
                // that governs both prices on save.
                mCaseTyp10Ll.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                mCaseTyp14Ll.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                isHeTongFuWu = isChecked;
            }
        });
        mPrivateTgbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unlike the other toggles, this one posts its new state to the server right away,
                // as 1 for on and 0 for off.
                mCaseType5Ll.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                isPrivateCard = isChecked;
                if (isChecked) {
                    requestData(1);
                } else {
                    requestData(0);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers return here under REQUEST_CODE. Nothing happens if the picker was cancelled
        // or returned no paths.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            if (pathList != null && pathList.size() > 0) {
                // A background pick shows the local file in place at once, then uploads it. No
                // loading dialog is shown for this case.
                if (type == 2) {
                    mLawyerPhotoIv.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.displayBigPhoto(this, mLawyerPhotoIv, pathList.get(0));
                    sendUploadRequest(pathList);
                } else {
                    LoadingUtil.showLoading(this, true);
                    // The success counter is reset before a new grid batch, so upLoadImage's
                    // completion check counts from zero.
                    y = 0;
                    sendUploadRequest(pathList);
                }
            }
        }
    }


    /**
     * 将逗号分隔的字符串拆分为列表，忽略空项
     */
    public List<String> getPictureList(String pictures) {
        List<String> picture_list;
        if (!TextUtils.isEmpty(pictures)) {
            picture_list = new ArrayList<>();
            String[] picStr = pictures.split(",");
            if (picStr.length > 0) {
                for (String str : picStr) {
                    if (!TextUtils.isEmpty(str))
                        picture_list.add(str);
                }
            }
        } else {
            picture_list = new ArrayList<>();
        }
        return picture_list;
    }


    /**
     * Maps a stored type number from 1 to 13 to its checkbox and only ever checks it. Numbers
     * outside that range are ignored.
     */
    public void isCheckCb(int type) {
        switch (type) {
            case 1:
                mType1Cb.setChecked(true);
                break;
            case 2:
                mType2Cb.setChecked(true);
                break;
            case 3:
                mType3Cb.setChecked(true);
                break;
            case 4:
                mType4Cb.setChecked(true);
                break;
            case 5:
                mType5Cb.setChecked(true);
                break;
            case 6:
                mType6Cb.setChecked(true);
                break;
            case 7:

                mType7Cb.setChecked(true);
                break;
            case 8:

                mType8Cb.setChecked(true);
                break;
            case 9:

                mType9Cb.setChecked(true);
                break;
            case 10:

                mType10Cb.setChecked(true);
                break;
            case 11:

                mType11Cb.setChecked(true);
                break;
            case 12:

                mType12Cb.setChecked(true);
                break;
            case 13:

                mType13Cb.setChecked(true);
                break;
            default:

                break;
        }
    }

    /**
     * Posts the private-lawyer open state (1 open, 0 closed) on its own. A non-zero reply code
     * only shows the server's message; the toggle is not switched back.
     */
    private void requestData(int type) {
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("isOpen", type);
        request.setUrl("https://user.legalshop.example/api/lawyer/openOrClosePrivateLawyer.do");
        request.setCallback(new com.lzy.okhttputils.callback.StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                CollectData collectData = GsonTools.changeGsonToBean(s, CollectData.class);
                LogUtils.i(s);
                if (collectData.getCode() != 0) {
                    showShortToast(collectData.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Opens a single-select picker for the background. It shares REQUEST_CODE with choosePhoto, so
     * the caller must set type to 2 first.
     */
    private void choosePhoto_bg() {
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                .multiSelect(false)
                .btnBgColor(Color.TRANSPARENT)
                .titleBgColor(ContextCompat.getColor(this, R.color.main_color))
                .statusBarColor(ContextCompat.getColor(this, R.color.main_color))
                .backResId(R.drawable.ic_arrow_back)
                .title("选择背景")
                .needCamera(true)
                .multiSelect(false)
                .build();
        ImgSelActivity.startActivity(this, config, REQUEST_CODE);
    }

    @OnClick(R.id.lawyer_photo_ll)
    public void onViewClicked() {
        // type must be 2 before the picker opens, so onActivityResult and sendUploadRequest treat
        // the result as the background rather than grid photos.
        type = 2;

        choosePhoto_bg();
    }
}
