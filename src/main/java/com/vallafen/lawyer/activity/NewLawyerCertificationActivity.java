/*
 * Runs the lawyer certification form: initData sets up the title bar and gender radio group, then
 * fetches an upload token and the lawyer's saved data to prefill the fields. Tapping one of four
 * photo areas records which photo is wanted in TAG and opens the image picker. The chosen image is
 * shown, then uploaded with mToken, and the returned string is stored in the matching identity or
 * license field. The province picker parses an asset JSON file on a worker thread and hands
 * control back to the UI thread through mHandler messages. Submitting runs checkRequest, which
 * validates every field and upload before sendRequest posts them.
 */
package com.vallafen.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.vallafen.lawyer.bean.PersonInfo;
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
import com.vallafen.lawyer.util.DialogUtil;
import com.vallafen.lawyer.util.GetJsonDataUtil;
import com.vallafen.lawyer.util.IQinNiuStringCallBack;
import com.vallafen.lawyer.util.ServiceImageManager;
import com.vallafen.lawyer.util.SharePrefUtil;
import com.vallafen.lawyer.view.ClearEditText;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;

public class NewLawyerCertificationActivity extends BaseActivity{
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
    @Bind(R.id.certificate_photo_iv)
    ImageView mCertificatePhotoIv;
    @Bind(R.id.certificate_photo_year_iv)
    ImageView mCertificateYearPhotoIv;
    @Bind(R.id.id_photo_iv)
    ImageView mIdPhotoIv;
    @Bind(R.id.id_photo_yes_iv)
    ImageView mIdPhotoYesIv;
    @Bind(R.id.rg_group)
    RadioGroup mRgGroup;
    @Bind(R.id.province_et)
    TextView mProvinceEt;
    /**
     * Adapts the picker library's ImageLoader to ImageLoaderUtils.display so the picker's grid
     * uses the app's own image loading; it is passed to every ImgSelConfig built in choosePhoto.
     */
    private ImageLoader loader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoaderUtils.display(context, imageView, path);
        }
    };
    private String mNameUser;
    /**
     * Worker that parses the province data; it is kept after it finishes, so later MSG_LOAD_DATA
     * messages never start a second parse.
     */
    private Thread thread;
    /**
     * Set only after the picker has been shown once from parsed data; while it is false,
     * selectLocation asks the handler to load instead of showing.
     */
    private boolean isLoaded = false;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    /**
     * Created with the no-argument constructor while the activity is constructed, so it is tied to
     * the main thread's looper; messages sent from the worker thread are therefore handled on the
     * UI thread, where the picker can be shown.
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
                                // 在子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    // Shows the picker straight after loading, so the tap that started the load
                    // still opens it; isLoaded then lets later taps go directly to ShowPickerView.
                    ShowPickerView();
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    showShortToast("数据加载失败");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Level one of the picker: one LocationBean per province, replaced wholesale by the parsed
     * list in initJsonData.
     */
    private ArrayList<LocationBean> options1Items = new ArrayList<LocationBean>();
    /**
     * Level two: entry i holds the city names of province i in options1Items, so both lists must
     * be filled in the same order and to the same length.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<ArrayList<String>>();
    /**
     * Set either by the picker callback or by the prefill in reqestLawyerData, and sent as
     * province and city on submit.
     */
    private String mProvince,mCity;
    /**
     * 1 when rb_man is checked and 0 when rb_woman is; any other checked id leaves the value as it
     * was.
     */
    private int mGender = 1;
    /**
     * Upload token from requestToken; photo taps refuse to open the picker while it is empty and
     * request it again.
     */
    private String mToken;
    /**
     * Strings returned by successful uploads, filled according to TAG 1 to 4; each stays null
     * until its upload succeeds, and checkRequest rejects submission while any of them is empty.
     */
    private String identityFront,identityReverse,licenseNoPicture,licenseNoYearPicture;

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_lawyer_certification;
    }

    @Override
    public void initData() {

        mTitleNtb.setTitleText(getString(R.string.lawyer_cerfication_title));
        mTitleNtb.setBackVisibility(true);
        // The right title text and commit_btn both lead to checkRequest, so either submit path
        // runs the same validation.
        mTitleNtb.setRightTitle("提交");
        mTitleNtb.setRightTitleColor(getResources().getColor(R.color.orange));
        mTitleNtb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkRequest();
            }
        });
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId==R.id.rb_man){
                    mGender = 1;
                }else if(checkedId==R.id.rb_woman){
                    mGender = 0;
                }
            }
        });

        // Both requests run asynchronously, so a photo tap made right after opening may find
        // mToken still empty and fall into the retry branch in onClick.
        requestToken();  //获取当前的token
        reqestLawyerData();
    }
    /**
     * Handles the ids the binder routes here; the four photo cases differ only in the TAG value
     * they set before the shared token check.
     */
    @OnClick({R.id.id_photo_front_ll, R.id.id_number_reverse_ll, R.id.certificate_photo_ll, R.id.commit_btn, R.id.certificate_photo_year_ll, R.id.province_et})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_photo_front_ll:
                // TAG is set before the token check, so even a refused tap overwrites the previous
                // choice; onActivityResult reads TAG to pick the target view.
                TAG = 1;
                if (StringUtils.isEmpty(mToken)){
                    requestToken();
                    showShortToast("正在加载数据，请稍后上传");
                    return;
                }
                choosePhoto();
                break;
            case R.id.id_number_reverse_ll:
                TAG = 2;
                if (StringUtils.isEmpty(mToken)){
                    requestToken();
                    showShortToast("正在加载数据，请稍后上传");
                    return;
                }
                choosePhoto();
                break;
            case R.id.certificate_photo_ll:
                TAG = 3;
                if (StringUtils.isEmpty(mToken)){
                    requestToken();
                    showShortToast("正在加载数据，请稍后上传");
                    return;
                }
                choosePhoto();
                break;
            case R.id.commit_btn:
                checkRequest();
                break;
            case R.id.certificate_photo_year_ll:
                TAG = 4;
                if (StringUtils.isEmpty(mToken)){
                    requestToken();
                    showShortToast("正在加载数据，请稍后上传");
                    return;
                }
                choosePhoto();
                break;
            case R.id.province_et:
                // Hides the soft keyboard, using mUsernameEt as the reference view, before the
                // picker opens.
                KeyBordUtil.hideSoftKeyboard(mUsernameEt);
                selectLocation();
                break;
        }
    }
    private void choosePhoto() {
        // Allows a single selection with a camera option; the request code 200 used here is the
        // one onActivityResult checks for.
        ImgSelConfig config = new ImgSelConfig.Builder(this, loader)
                .multiSelect(false)
                .btnBgColor(Color.TRANSPARENT)
                .titleBgColor(ContextCompat.getColor(this, R.color.main_color))
                .statusBarColor(ContextCompat.getColor(this, R.color.main_color))
                .backResId(R.drawable.ic_arrow_back)
                .title("图片")
                .needCamera(true)
                .multiSelect(false)
                .build();
        ImgSelActivity.startActivity(this, config, 200);
    }
    /**
     * Which photo the pending pick is for: 1 identity front, 2 identity reverse, 3 certificate, 4
     * certificate year; it stays 0 until a photo area is tapped.
     */
    private int TAG;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks, other request codes and results without data; only the first
        // path in the result list is used, since selection is single.
        if (requestCode==200&&resultCode==RESULT_OK&&data!=null){
            List<String> pathList = data.getStringArrayListExtra("result");
            if (TAG == 1) {
                mIdPhotoYesIv.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayBigPhoto(this,mIdPhotoYesIv,pathList.get(0));
            }else if(TAG == 2){
                mIdPhotoIv.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayBigPhoto(this,mIdPhotoIv,pathList.get(0));
            }else if(TAG == 3){
                mCertificatePhotoIv.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayBigPhoto(this,mCertificatePhotoIv,pathList.get(0));
            }else if(TAG == 4){
                mCertificateYearPhotoIv.setVisibility(View.VISIBLE);
                ImageLoaderUtils.displayBigPhoto(this,mCertificateYearPhotoIv,pathList.get(0));
            }
            // TAG is passed by value, so the upload callback stores its result in the right field
            // even if TAG changes before the upload finishes; for TAG 3 the result lands in
            // licenseNoPicture while mCertificatePhotoIv already shows the local file.
            uploadImage(pathList.get(0),TAG);
        }
    }

    private void uploadImage(String path, final int tag) {
        // On success the returned string becomes what checkRequest requires and sendRequest posts;
        // on failure the field keeps any earlier value, so a previous successful upload of the
        // same photo still counts.
        ServiceImageManager.getSingleton().setUploadImage(path, mToken, new IQinNiuStringCallBack() {
            @Override
            public void onSuccess(String result) {
                if (tag == 1){
                    identityFront = result;
                }else if(tag == 2){
                    identityReverse = result;
                }else if (tag == 3){
                    licenseNoPicture = result;
                }else if (tag==4){
                    licenseNoYearPicture = result;
                }
                showShortToast("上传成功");
            }

            @Override
            public void onFailure(String error) {
                showShortToast("照片上传失败，请重新上传");
            }
        });
    }

    /**
     * 获取地址
     */
    private void selectLocation() {
        // The first tap only triggers an asynchronous load; the picker then appears from the
        // MSG_LOAD_SUCCESS handler rather than from here.
        if (isLoaded) {
            ShowPickerView();
        } else {
            mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        }
    }
    /**
     * 解析数据
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<LocationBean> jsonBean = parseData(JsonData);

        // Runs on the worker thread and replaces the list the picker callback reads, whereas
        // options2Items is appended to; indexes therefore line up only if this runs once, which
        // the thread check in mHandler ensures.
        options1Items = jsonBean;

        // Example: a province with cities A and B adds the list [A, B] to options2Items at the
        // same index that province has in options1Items.
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省数据
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加"",不创建空的list
                if (jsonBean.get(i).getCityList().get(c).getArea() == null || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                }else {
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
            options2Items.add(CityList);
        }

        // Posted even when parseData failed and already queued MSG_LOAD_FAILED, so the failure
        // toast is followed by a picker built from whatever entries were parsed, possibly none.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }
    private void ShowPickerView() {// 弹出选择器
        // Builds a new picker on each call and feeds it only two levels, so options3 is ignored.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mProvince = options1Items.get(options1).getPickerViewText();
                // Example: options1 = 0 and options2 = 2 take the first province's picker text and
                // the third city name in options2Items entry 0, then show them joined as
                // province-city.
                mCity = options2Items.get(options1).get(options2);
                String res = mProvince+"-"+mCity;
                mProvinceEt.setText(res);
            }
        }).setTitleText("城市选择")
                .setDividerColor(Color.BLUE)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(options1Items, options2Items);//添加数据源
        pvOptions.show();
    }
    /**
     * Converts each element of the JSON array to a LocationBean with Gson. Any exception stops the
     * loop, keeps the entries already converted and queues MSG_LOAD_FAILED; a non-object element
     * makes optJSONObject return null and fails the same way.
     */
    public  ArrayList<LocationBean> parseData(String result) {//Gson解析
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

    //检查相关信息是否填写
    private void checkRequest(){
        // The checks run in a fixed order and stop at the first failure with a toast; text fields
        // that fail also take focus, while the province and photo checks only show the toast.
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
            return;
        }
        if (StringUtils.isEmpty(certificate)) {
            showShortToast(R.string.tip_please_input_certificate);
            mCertificateEt.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(mProvince)){
            showShortToast(R.string.tip_please_input_city);
            return;
        }
        // Rejects the placeholder text register_province as a province, in addition to an empty
        // value.
        if (mProvince.equals(getString(R.string.register_province))){
            showShortToast(R.string.tip_please_input_city);
            return;
        }
        if (StringUtils.isEmpty(address)) {
            showShortToast(R.string.tip_please_input_letter_address);
            mAddressEt.requestFocus();
            return;
        }
        // The photo checks test the upload results, not the image views, so an image shown by the
        // prefill in reqestLawyerData does not satisfy them.
        if (StringUtils.isEmpty(licenseNoPicture)){
            showShortToast(R.string.tip_please_input_id_license_number);
            return;
        }
        if (StringUtils.isEmpty(licenseNoYearPicture)){
            showShortToast(R.string.tip_please_input_id_license_year_number);
            return;
        }
        if (StringUtils.isEmpty(identity)) {
            showShortToast(R.string.tip_please_input_id_number);
            mLawyerIdNumberEt.requestFocus();
            return;
        }
        if (StringUtils.isEmpty(identityFront)){
            showShortToast(R.string.tip_please_input_id_front_number);
            return;
        }
        if (StringUtils.isEmpty(identityReverse)){
            showShortToast(R.string.tip_please_input_id_resver_number);
            return;
        }
        sendRequest();
    }

    /**
     * 网络请求
     * 保存用户信息
     */
    private void sendRequest() {
        Request  request = new Request();
        request.setUrl("https://user.lawapp.example/api/lawyer/saveLawyer.do");
        request.put("province",mProvince);
        request.put("city",mCity);
        request.put("lawyerOffice",mAddressEt.getText().toString());
        request.put("identityNo",mLawyerIdNumberEt.getText().toString());
        request.put("licenseNo",mCertificateEt.getText().toString());
        // The access token comes from the application, not from mToken, which is used only for
        // photo uploads.
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("identityFront",identityFront);
        request.put("identityReverse",identityReverse);
        request.put("licenseNoPicture",licenseNoPicture);
        request.put("licenseYearPic",licenseNoYearPicture);
        request.put("realname",mNameUser);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(json, OutBean.class);
                // Code 0 means saved: the entered name and a lawyer_status of 3 go to preferences,
                // and LawyerCertificationResultActivity is started with an empty bundle. Any other
                // code shows the server's message and keeps the form open.
                if (outBean.getCode() == 0) {
                    showShortToast("保存成功");
                    finish();
                    SharePrefUtil.saveString(SPKey.USER_INFO_NAME, mNameUser);
                    SharePrefUtil.saveInt("lawyer_status",3);
                    Bundle bundle = new Bundle();
                    startActivity(LawyerCertificationResultActivity.class, bundle);
                    finish();
                } else {
                    showShortToast(outBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // Network or HTTP errors show the generic no_net text after the base handling has
                // run.
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Fetches the upload token with no parameters; on a non-zero code only the message is shown
     * and mToken stays as it was. Called from initData and again from each photo tap that finds
     * the token empty.
     */
    private void requestToken() {
        Request request = new Request();
        request.setUrl("https://user.lawapp.example/api/fileManager/getQiNiuCloudToken.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                LawyerStatusBean lawyerStatusBean = GsonTools.changeGsonToBean(json, LawyerStatusBean.class);
                if (lawyerStatusBean.getCode() == 0) {
                    mToken = lawyerStatusBean.getData();
                } else {
                    showShortToast(lawyerStatusBean.getMessage());
                }
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Prefills the form from the saved lawyer record: images go to the four image views, and each
     * text field is set only when the server value is non-empty, otherwise that field is left
     * untouched.
     */
    private void reqestLawyerData() {
        Request request = new Request();
        request.setUrl("https://user.lawapp.example/api/lawyer/getLawyer.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                PersonInfo personInfo = GsonTools.changeGsonToBean(json, PersonInfo.class);
                if (personInfo.getCode() == 0) {
                    PersonInfo.DataBean data = personInfo.getData();
                    ImageLoaderUtils.display(NewLawyerCertificationActivity.this, mCertificatePhotoIv, data.getLicenseNoPicture());
                    ImageLoaderUtils.display(NewLawyerCertificationActivity.this, mCertificateYearPhotoIv, data.getLicenseYearPic());
                    ImageLoaderUtils.display(NewLawyerCertificationActivity.this, mIdPhotoYesIv, data.getIdentityFront());
                    ImageLoaderUtils.display(NewLawyerCertificationActivity.this, mIdPhotoIv, data.getIdentityReverse());
                    if (!TextUtils.isEmpty(data.getLicenseNo())){
                        mCertificateEt.setText(data.getLicenseNo()+"");
                    }
                    // Province and city are taken together, and only when the city is non-empty;
                    // setting mProvince here lets checkRequest pass without opening the picker.
                    if (!TextUtils.isEmpty(data.getCity())){
                        mProvinceEt.setText(data.getProvince()+"-"+data.getCity());
                        mProvince = data.getProvince();
                        mCity = data.getCity();
                    }
                    if (!TextUtils.isEmpty(data.getLawyerOffice())){
                        mAddressEt.setText(data.getLawyerOffice());
                    }
                    if (!TextUtils.isEmpty(data.getRealName())){
                        mUsernameEt.setText(data.getRealName()+"");
                    }
                    if (!TextUtils.isEmpty(data.getIdentityNo())){
                        mLawyerIdNumberEt.setText(data.getIdentityNo()+"");
                    }
                } else {
                    // A non-zero code shows DialogUtil's normal dialog along with the server's
                    // message.
                    DialogUtil.initNormalDialog(NewLawyerCertificationActivity.this);
                    showShortToast(personInfo.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
            }
        });
        HttpUtils.post(request);
    }

}
