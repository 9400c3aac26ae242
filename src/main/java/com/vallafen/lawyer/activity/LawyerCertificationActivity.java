/*
 * Collects a lawyer's certification details and submits them to the server in one form: text
 * fields, gender from a radio group, a province and city from a two-level picker, and four
 * uploaded photos. The upload token fetched by requestToken must arrive before any photo can be
 * chosen. TAG records which of the four slots a tap targets, and onActivityResult and uploadImage
 * fill that slot. The location picker's data is parsed from a bundled JSON asset on a worker
 * thread on first use, and the Handler then shows the picker on the main thread. checkRequest
 * validates every field in a fixed order and posts the form only when all of them are present.
 */
package com.vallafen.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.LawyerStatusBean;
import com.vallafen.lawyer.bean.LocationBean;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.KeyBordUtil;
import com.vallafen.lawyer.common.commonutil.NetWorkUtil;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.common.constants.SPKey;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.FileUtil;
import com.vallafen.lawyer.util.GetJsonDataUtil;
import com.vallafen.lawyer.util.IQinNiuStringCallBack;
import com.vallafen.lawyer.util.ServiceImageManager;
import com.vallafen.lawyer.util.SharePrefUtil;
import com.vallafen.lawyer.view.ClearEditText;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.yuyh.library.imgsel.ImageLoader;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * 律师认证
 */

public class LawyerCertificationActivity extends BaseActivity {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.username_et)
    ClearEditText mUsernameEt;
    @Bind(R.id.certificate_et)
    ClearEditText mCertificateEt;
    @Bind(R.id.address_et)
    ClearEditText mAddressEt;
    @Bind(R.id.lawyer_id_number_et)
    ClearEditText mLawyerIdNumberEt;
    @Bind(R.id.province_et)
    TextView mProvinceEt;
    @Bind(R.id.id_photo_yes_iv)
    ImageView mIdPhotoYesIv;
    @Bind(R.id.id_photo_iv)
    ImageView mIdPhotoIv;
    @Bind(R.id.rg_group)
    RadioGroup mRgGroup;
    @Bind(R.id.certificate_photo_iv)
    ImageView mCertificatePhotoIv;
    @Bind(R.id.certificate_photo_year_iv)
    ImageView mCertificateYearPhotoIv;
    /**
     * Set from the name field in checkRequest and read again in the success callback to store the
     * saved name.
     */
    private String mNameUser;
    /**
     * Upload token from requestToken. It stays empty until that response arrives, and each photo
     * tap checks it before opening the picker.
     */
    private String mToken;
    /**
     * The four photo fields hold the result strings of successful uploads: identityFront for tag
     * 1, identityReverse for 2, licenseNoPicture for 3 and licenseNoYearPicture for 4.
     * checkRequest refuses to submit while any of them is empty.
     */
    private String identityFront;
    private String identityReverse;
    private String licenseNoPicture;
    private String licenseNoYearPicture;

    /**
     * Adapter that forwards image display requests to ImageLoaderUtils.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };
    /**
     * Worker thread that parses the location JSON. It is created at most once per activity
     * instance.
     */
    private Thread thread;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Becomes true after the first successful load, so later taps on the province view open the
     * picker without reparsing.
     */
    private boolean isLoaded = false;
    /**
     * Created while the activity is constructed, so messages are handled on the main thread. This
     * is what lets the worker thread hand the picker display back to the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                // Runs on the main thread after initJsonData finishes, which makes it safe to
                // build and show the dialog here.
                case MSG_LOAD_SUCCESS:
                    ShowPickerView();
                    isLoaded = true;
                    break;
                // Sent by parseData when parsing throws. initJsonData still goes on to send
                // MSG_LOAD_SUCCESS, so the toast is followed by a picker built from whatever
                // entries parsed before the error.
                case MSG_LOAD_FAILED:
                    showShortToast("数据加载失败");
                    break;
            }
        }
    };

    /**
     * Photo slot for the next picker result: 1 is the ID front (id_photo_front_ll), 2 the ID
     * reverse (id_number_reverse_ll), 3 the certificate (certificate_photo_ll) and 4 the yearly
     * certificate photo (certificate_photo_year_ll).
     */
    private int TAG;


    @Override
    public int getLayoutId() {
        return R.layout.activity_lawyer_certification;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText(getString(R.string.lawyer_cerfication_title));
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Maps the checked radio button to mGender, 1 for rb_man and 0 for rb_woman. Any other id
        // leaves the value unchanged.
        mRgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.rb_man) {
                    mGender = 1;
                } else if (checkedId == R.id.rb_woman) {
                    mGender = 0;
                }
            }
        });
        // Requests the upload token as soon as the screen opens, so it is usually ready by the
        // time a photo is tapped.
        requestToken();
    }

    @OnClick({R.id.certificate_photo_ll, R.id.certificate_photo_year_ll,
            R.id.commit_btn, R.id.id_number_reverse_ll, R.id.id_photo_front_ll,
            R.id.province_et})
    public void onClick(View view) {
        // Each photo case sets TAG before checking the token. With no token yet, it asks for one
        // again and tells the user to retry instead of opening the picker.
        switch (view.getId()) {
            case R.id.certificate_photo_ll:
                TAG = 3;
                if (StringUtils.isEmpty(mToken)) {
                    requestToken();
                    showShortToast("正在加载数据，请稍后上传");
                } else {
                    choosePhoto();
                }
                break;
            case R.id.certificate_photo_year_ll:
                TAG = 4;
                if (StringUtils.isEmpty(mToken)) {
                    requestToken();
                    showShortToast("正在加载数据，请稍后上传");
                } else {
                    choosePhoto();
                }
                break;
            case R.id.commit_btn:
                checkRequest();
                break;
            case R.id.id_number_reverse_ll:
                TAG = 2;
                if (StringUtils.isEmpty(mToken)) {
                    requestToken();
                    showShortToast("正在加载数据，请稍后上传");
                } else {
                    choosePhoto();
                }
                break;
            case R.id.id_photo_front_ll:
                TAG = 1;
                if (StringUtils.isEmpty(mToken)) {
                    requestToken();
                    showShortToast("正在加载数据，请稍后上传");
                } else {
                    choosePhoto();
                }
                break;
            case R.id.province_et:
                // The keyboard is hidden first so it does not cover the picker dialog.
                KeyBordUtil.hideSoftKeyboard(mUsernameEt);
                selectLocation();
                break;
        }
    }

    /**
     * Opens the media chooser limited to one item under request code 200, the code
     * onActivityResult looks for.
     */
    private void choosePhoto() {
        Matisse.from(LawyerCertificationActivity.this)
                .choose(MimeType.allOf())
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(
                        getResources().getDimensionPixelSize(R.dimen.avatar_large_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(200);
    }

    /**
     * 处理回调的方法
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 200 that carries data is handled. A cancelled chooser
        // leaves previews and uploaded values unchanged.
        if (requestCode == 200 && resultCode == RESULT_OK
                && data != null) {
            List<String> pathList = new ArrayList<>();
            List<Uri> mSelected = Matisse.obtainResult(data);
            int size = mSelected.size();
            for (int i = 0; i < size; i++) {
                // FileUtil turns each returned content Uri into a file path that the preview and
                // the upload can read.
                String realFilePath = FileUtil.getRealFilePath(this, mSelected.get(i));
                pathList.add(realFilePath);
            }
            // TAG still holds the slot chosen at tap time, because nothing else changes it between
            // choosePhoto and this callback.
            if (TAG == 1) {
                mIdPhotoYesIv.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayBigPhoto(this, mIdPhotoYesIv, pathList.get(0));
            } else if (TAG == 2) {
                mIdPhotoIv.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayBigPhoto(this, mIdPhotoIv, pathList.get(0));
            } else if (TAG == 3) {
                mCertificatePhotoIv.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayBigPhoto(this, mCertificatePhotoIv, pathList.get(0));
            } else if (TAG == 4) {
                mCertificateYearPhotoIv.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayBigPhoto(this, mCertificateYearPhotoIv, pathList.get(0));
            }
            // The preview appears immediately, before the upload completes. The slot's value is
            // set only when the upload succeeds.
            uploadImage(pathList.get(0), TAG);
        }
    }

    /**
     * tag is copied into a final parameter, so the result lands in the slot chosen for this photo
     * even if TAG changes before the upload finishes.
     */
    private void uploadImage(String path, final int tag) {
        ServiceImageManager.getSingleton().setUploadImage(path, mToken,
                new IQinNiuStringCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        if (tag == 1) {
                            identityFront = result;
                        } else if (tag == 2) {
                            identityReverse = result;
                        } else if (tag == 3) {
                            licenseNoPicture = result;
                        } else if (tag == 4) {
                            licenseNoYearPicture = result;
                        }
                        showShortToast("上传成功");
                    }

                    @Override
                    public void onFailure(String error) {
                        // On failure the slot keeps its previous value, so a first-time failure
                        // leaves it empty and checkRequest blocks submission.
                        showShortToast("照片上传失败，请重新上传");
                    }
                });

    }

    /**
     * The first call starts the background load through the Handler, and the picker then opens
     * when that load succeeds. Calls after the first success show the picker directly.
     */
    private void selectLocation() {
        if (isLoaded) {
            ShowPickerView();
        } else {
            mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        }
    }

    /**
     * Runs on the worker thread. For each province, it collects city names into options2Items at
     * the same index the province has in options1Items.
     */
    private void initJsonData() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据
        ArrayList<LocationBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        /**
         * 添加省份数据
         *
         * 注意：如果是添加的JavaBean实体，则实体类需要实现 IPickerViewData 接口，
         * PickerView会通过getPickerViewText方法获取字符串显示出来。
         */
        options1Items = jsonBean;
        // For example, if province 0 lists cities A and B, options2Items.get(0) becomes [A, B],
        // and the picker uses that pairing by index.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);//次级的数据
        }
        // Hands control back to the main-thread Handler, which shows the picker and sets isLoaded.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Builds a two-level province and city picker. A selection stores both names and shows them as
     * "province-city". For instance, options1=2 and options2=0 pick the third province and its
     * first city.
     */
    private void ShowPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mProvince = options1Items.get(options1).getPickerViewText();
                mCity = options2Items.get(options1).get(options2);
                mProvinceEt.setText(mProvince + "-" + mCity);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLUE)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        // Both lists must stay index-aligned, because the city list shown for a province is
        // options2Items at that province's index.
        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    private ArrayList<LocationBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private String mCity;
    private String mProvince;

    /**
     * Converts each element of the JSON array into a LocationBean with Gson. If any step throws,
     * the entries parsed so far are returned and the failure message is posted.
     */
    public ArrayList<LocationBean> parseData(String result) {//Gson 解析
        ArrayList<LocationBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                LocationBean entity = gson.fromJson(data.optJSONObject(i).toString(), LocationBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * Gender sent to the server. It stays 1 until the radio group reports rb_woman.
     */
    private int mGender = 1;

    /**
     * Checks network availability first. Then the first missing field in a fixed order shows its
     * tip, and text fields also take focus. The request is built only after every check passes.
     */
    private void checkRequest() {
        if (!NetWorkUtil.isNetConnected(getApplicationContext())) {
            showNetErrorTip();
            return;
        }
        mNameUser = mUsernameEt.getText().toString();
        String certificate = mCertificateEt.getText().toString();
        String address = mAddressEt.getText().toString();
        String identity = mLawyerIdNumberEt.getText().toString();
        if (StringUtils.isEmpty(mNameUser)) {
            showShortToast(R.string.tip_please_input_real_username);
            mUsernameEt.requestFocus();
        } else if (StringUtils.isEmpty(certificate)) {
            showShortToast(R.string.tip_please_input_certificate);
            mCertificateEt.requestFocus();
        } else if (StringUtils.isEmpty(mProvince)) {
            showShortToast(R.string.tip_please_input_city);
        } else if (mProvince.equals(getString(R.string.register_province))) {
            showShortToast(R.string.tip_please_input_city);
        } else if (StringUtils.isEmpty(address)) {
            showShortToast(R.string.tip_please_input_letter_address);
            mAddressEt.requestFocus();
        } else if (StringUtils.isEmpty(licenseNoPicture)) {
            showShortToast(R.string.tip_please_input_id_license_number);
        } else if (StringUtils.isEmpty(licenseNoYearPicture)) {
            showShortToast(R.string.tip_please_input_id_license_year_number);
        } else if (StringUtils.isEmpty(identity)) {
            showShortToast(R.string.tip_please_input_id_number);
            mLawyerIdNumberEt.requestFocus();
        } else if (StringUtils.isEmpty(identityFront)) {
            showShortToast(R.string.tip_please_input_id_front_number);
        } else if (StringUtils.isEmpty(identityReverse)) {
            showShortToast(R.string.tip_please_input_id_resver_number);
        } else {
            Request request = new Request();
            request.setUrl("https://user.service.example/api/lawyer/saveLawyer.do");
            request.put("province", mProvince);
            request.put("city", mCity);
            request.put("lawyerOffice", address);
            request.put("identityNo", identity);
            request.put("licenseNo", certificate);
            // The account access token comes from BaseApplication and is separate from the upload
            // token in mToken.
            request.put("accessToken", BaseApplication.getAccessToken());
            request.put("gender", mGender);
            request.put("identityFront", identityFront);
            request.put("identityReverse", identityReverse);
            request.put("licenseNoPicture", licenseNoPicture);
            request.put("licenseYearPic", licenseNoYearPicture);
            request.put("realname", mNameUser);
            request.setCallback(new StringCallback() {
                @Override
                public void onResponse(boolean isFromCache, String s,
                                       okhttp3.Request request, @Nullable Response response) {
                    OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                    // Code 0 means the server saved the submission. The name and a lawyer_status
                    // of 3 are then stored locally, and gender is passed on to the result screen.
                    if (outBean.getCode() == 0) {
                        showShortToast("保存成功");
                        finish();
                        SharePrefUtil.saveString(SPKey.USER_INFO_NAME, mNameUser);
                        SharePrefUtil.saveInt("lawyer_status", 3);
                        Bundle bundle = new Bundle();
                        bundle.putInt("gender", mGender);
                        startActivity(LawyerCertificationResultActivity.class, bundle);
                        finish();
                    } else {
                        showShortToast(outBean.getMessage());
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
    }

    /**
     * Fetches the upload token. A response with code 0 stores its data in mToken, while any other
     * code only shows the server message. With no error handler here, a failed request leaves
     * mToken empty, so the next photo tap asks again.
     */
    private void requestToken() {
        Request request = new Request();
        request.setUrl("https://user.service.example/api/fileManager/getQiNiuCloudToken.do");

        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LawyerStatusBean lawyerStatusBean
                        = GsonTools.changeGsonToBean(s, LawyerStatusBean.class);
                if (lawyerStatusBean.getCode() == 0) {
                    mToken = lawyerStatusBean.getData();
                } else {
                    showShortToast(lawyerStatusBean.getMessage());
                }
            }
        });
        HttpUtils.post(request);
    }
}
