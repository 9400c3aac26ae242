/*
 * Screen for binding a bank card, viewing the bound card, editing it and cancelling the binding.
 * initData fetches the current card, and if a card number comes back updateView locks the form and
 * moves hasBindBank from 1 to 2. From there, pressing submit first unlocks the form (state 3) and
 * a second press sends an update, while in state 1 the press sends a new binding. The branch
 * picker reads a bundled province/city JSON file on a worker thread the first time it is opened.
 * mHandler brings the result back to the main thread to show the picker. Successful save, update
 * or cancel returns RESULT_OK and finishes.
 */
package com.vallafen.lawyer.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.BankInfo;
import com.vallafen.lawyer.bean.LocationBean;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.AppManager;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.KeyBordUtil;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.dialog.DialogInterface;
import com.vallafen.lawyer.dialog.NormalAlertDialog;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.GetJsonDataUtil;
import com.vallafen.lawyer.util.LoadingUtil;
import com.vallafen.lawyer.view.NormalTitleBar;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BandingBankActivity extends BaseActivity {
    /**
     * Message codes for mHandler: LOAD_DATA starts the parse thread, LOAD_SUCCESS shows the
     * picker, and LOAD_FAILED shows a failure toast.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.edt_bank_user_name)
    EditText mEdtBankUserName;
    @Bind(R.id.edt_bank_name)
    EditText mEdtBankName;
    @Bind(R.id.edt_bank_number)
    EditText mEdtBankNumber;
    @Bind(R.id.edt_bank_phone)
    EditText mEdtBankPhone;
    @Bind(R.id.ll_bank_phone)
    LinearLayout mLlBankPhone;
    @Bind(R.id.edt_bank_code_number)
    EditText mEdtBankCodeNumber;
    @Bind(R.id.tv_get_code)
    TextView mTvGetCode;
    @Bind(R.id.ll_code_number)
    LinearLayout mLlCodeNumber;
    @Bind(R.id.tv_intro)
    TextView mTvIntro;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    @Bind(R.id.tv_bank_office_name)
    TextView mTvBankOfficeName;
    @Bind(R.id.second_tv)
    TextView mSecondTv;
    /**
     * Index i of options2Items holds the city names of province i in options1Items; the picker and
     * its selection callback depend on the two lists staying aligned.
     */
    private ArrayList<LocationBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Becomes true only after the first MSG_LOAD_SUCCESS, after which taps on the branch field
     * open the picker straight from the lists already filled.
     */
    private boolean isLoaded = false;

    /**
     * Created at most once and never cleared, so extra LOAD_DATA messages sent while parsing is
     * still running do not start a second parse.
     */
    private Thread thread;
    /**
     * Built with the default constructor while the activity is being created, so it runs on the
     * main thread; the worker thread only posts messages here, and all view work happens in
     * handleMessage.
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
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
                case MSG_LOAD_SUCCESS:
                    // The worker posts this only after it has finished filling both option lists,
                    // so the picker reads complete data.
                    ShowPickerView();
                    isLoaded = true;
                    break;
                case MSG_LOAD_FAILED:
                    showShortToast("数据加载失败");
                    break;
            }
        }
    };
    /**
     * Province and city of the branch; set either by the picker or from the fetched bank info,
     * checked by prepareSubmit and sent as bankProvince and bankCity.
     */
    private String mProvice;
    private String mCity;
    /**
     * The countdown started after a successful code request; onDestroy cancels it.
     */
    private CountDownTimer mTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_banding_bank;
    }

    /**
     * Configures the title bar, where back finishes and the right text opens the cancel dialog,
     * then fetches the bound card, whose response may switch the form to read-only mode.
     */
    @Override
    public void initData() {
        mTitleNtb.setTitleText("绑定银行卡");
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleNtb.setRightTitle("取消绑定");
        mTitleNtb.setRightTitleColor(getResources().getColor(R.color.color_base_orange));
        mTitleNtb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCanelDialog();
            }
        });
        requestWithDrawInfo();
    }

    /**
     * 取消绑定银行卡dialog
     */
    public void showCanelDialog() {
        // The right button starts the asynchronous cancel request and closes the dialog at once,
        // without waiting for the response; the left button only closes it.
        NormalAlertDialog dialog = new NormalAlertDialog.Builder(this)
                .setTitleVisible(true).setTitleText("提示")
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText("确认取消绑定该银行卡？")
                .setContentTextColor(R.color.black_light)
                .setLeftButtonText("取消")
                .setCanceledOnTouchOutside(true)
                .setLeftButtonTextColor(R.color.black_light)
                .setRightButtonText("确定")
                .setRightButtonTextColor(R.color.black)
                .setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        cancelBingdingBank();
                        dialog.dismiss();
                    }
                }).build();
        dialog.show();
    }

    /**
     * 取消绑定
     */
    private void cancelBingdingBank() {
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setUrl("https://api.backend.example/api/lawyer/cancelBankNo");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                try {
                    JSONObject object = new JSONObject(json);
                    int code = object.getInt("code");
                    if (code == 0) {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        showShortToast(object.getString("message"));
                    }
                } catch (JSONException e) {
                    showShortToast(getString(R.string.parse_error));
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.net_error));
            }
        });

        HttpUtils.post(request);
    }

    //请求发送短信验证码
    private void checkIdentifyingCode() {
        // Only checks that the phone field is non-empty; whatever text it holds leads to the code
        // request.
        if (StringUtils.isEmpty(mEdtBankPhone.getText().toString())) {
            showShortToast(R.string.tip_please_input_username);
            mEdtBankPhone.requestFocus();
        } else {
            sendRequestData(2);
        }
    }

    /**
     * Submit behaviour depends on hasBindBank: 1 validates and saves a new card, 2 only unlocks
     * the form without sending anything, and 3 validates and sends an update. Any other value does
     * nothing. The branch field opens the picker, and the get-code text requests an SMS code.
     */
    @OnClick({R.id.btn_submit, R.id.tv_bank_office_name, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (hasBindBank == 1)
                    prepareSubmit(1);
                else if (hasBindBank == 2) {
                    updateView(3);
                } else if (hasBindBank == 3
                        )
                    prepareSubmit(3);

                break;
            case R.id.tv_bank_office_name:
                // Hides the keyboard so it does not cover the picker.
                KeyBordUtil.hideSoftKeyboard(mEdtBankCodeNumber);
                if (isLoaded) {
                    ShowPickerView();
                } else {
                    // On the first tap the picker is not shown here; it appears when the
                    // background parse posts MSG_LOAD_SUCCESS.
                    mHandler.sendEmptyMessage(MSG_LOAD_DATA);
                }
                break;
            case R.id.tv_get_code:
                checkIdentifyingCode();
                break;
        }
    }

    protected void sendRequestData(int tag) {
        // Shows a loading indicator; both the response and the error callbacks dismiss it before
        // doing anything else.
        LoadingUtil.showLoading(this, false);
        Request request = new Request();
        request.setUrl("https://api.backend.example/api/lawyer/sms/bankcard/code.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                LoadingUtil.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        // Swaps the get-code text for the seconds label and disables it, so no new
                        // code can be requested until the countdown's onFinish reverses this.
                        mSecondTv.setVisibility(View.VISIBLE);
                        mTvGetCode.setVisibility(View.GONE);
                        mTvGetCode.setEnabled(false);
                        startCountDownTimer();
                    } else {
                        showShortToast(jsonObject.getString("message"));
                    }

                } catch (JSONException e) {
                    // A body that is not JSON is only logged here; the loading indicator was
                    // already dismissed above.
                    e.printStackTrace();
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

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching views after the activity is gone.
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * 开启计时器
     */
    private void startCountDownTimer() {
        // 第一个参数是总时间，第二个参数是离散时间，也就是每隔多少时间执行onTick()中的方法，单位都是毫秒
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 没有当前activity时不更新倒计时文字
                if (AppManager.getAppManager().currentActivity() != null) {
                    // Integer division drops the fraction, so for example 42700 ms left shows as
                    // 42s.
                    mSecondTv.setText(((millisUntilFinished / 1000)) + "s");
                }
            }

            @Override
            public void onFinish() {
                // Undoes the swap made after a successful code request, so the code can be
                // requested again.
                mSecondTv.setVisibility(View.GONE);
                mTvGetCode.setEnabled(true);
                mTvGetCode.setVisibility(View.VISIBLE);
            }
        };
        mTimer.start();
    }

    /**
     * Builds a new two-level picker on each call from options1Items and options2Items. The
     * selection writes a province-city label, for example Province-City, and stores both parts in
     * mProvice and mCity. The third index is ignored.
     */
    private void ShowPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                mTvBankOfficeName.setText(options1Items.get(options1).getPickerViewText() + "-" +
                        options2Items.get(options1).get(options2));
                mProvice = options1Items.get(options1).getPickerViewText();
                mCity = options2Items.get(options1).get(options2);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLUE)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        pvOptions.setPicker(options1Items, options2Items);//二级选择器
        pvOptions.show();
    }

    /**
     * Converts each element of the JSON array into a LocationBean with Gson. On any exception it
     * posts MSG_LOAD_FAILED and returns the entries parsed so far, which may be none.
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
     * Runs on the worker thread. It replaces options1Items with the parsed provinces and appends
     * one list of city names per province to options2Items, then posts MSG_LOAD_SUCCESS.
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

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() != null
                        && jsonBean.get(i).getCityList().get(c).getArea().size() != 0) {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);
                    }
                } else {
                    City_AreaList.add("");
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            // Added once per province in the same order, so a province at index 2 with cities A
            // and B yields options2Items.get(2) equal to [A, B].
            options2Items.add(CityList);

        }

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Checks fields in a fixed order and stops at the first empty one with a toast; only when all
     * six pass does it call sendRequest with the same type, 1 for a new binding or 3 for an
     * update.
     */
    private void prepareSubmit(int type) {
        String name = mEdtBankUserName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            showShortToast("请输入开户身份证的姓名");
            return;
        }
        String bankName = mEdtBankName.getText().toString();
        if (TextUtils.isEmpty(bankName)) {
            showShortToast("请输入银行名称");
            return;
        }
        String bankNumber = mEdtBankNumber.getText().toString();
        if (TextUtils.isEmpty(bankNumber)) {
            showShortToast("请输入银行卡号");
            return;
        }
        // These may already be filled from the fetched bank info, so editing a bound card passes
        // this check without reopening the picker.
        if (TextUtils.isEmpty(mCity) || TextUtils.isEmpty(mProvice)) {
            showShortToast("请选择支行地址");
            return;
        }
        String bankPhone = mEdtBankPhone.getText().toString();
        if (TextUtils.isEmpty(bankPhone)) {
            showShortToast("请输入手机号码");
            return;
        }
        String code = mEdtBankCodeNumber.getText().toString();
        if (TextUtils.isEmpty(code)) {
            showShortToast("请输入验证码");
            return;
        }
        sendRequest(type);
    }

    /**
     * Type 1 targets the save endpoint and type 3 the update endpoint. The fields are read again
     * from the views, so they match what prepareSubmit just checked. Code 0 returns RESULT_OK and
     * finishes; any other code shows the server's message.
     */
    private void sendRequest(int type) {
        Request request = new Request();
        if (type == 1)
            request.setUrl("https://api.backend.example/api/lawyer/saveBankInfo.do");
        else if (type == 3)
            request.setUrl("https://api.backend.example/api/lawyer/updateBankInfo.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("bankCardNo", mEdtBankNumber.getText().toString());
        request.put("realName", mEdtBankUserName.getText().toString());
        request.put("bankName", mEdtBankName.getText().toString());
        request.put("varCode", mEdtBankCodeNumber.getText().toString());
        request.put("bankProvince", mProvice);
        request.put("bankCity", mCity);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    int code = jsonObject.getInt("code");
                    if (code == 0) {
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        showShortToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showShortToast(getString(R.string.parse_error));
                }

            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.net_error));
            }
        });

        HttpUtils.post(request);
    }

    /**
     * Form state: 1 is the default with no card shown, 2 means a bound card is displayed
     * read-only, and 3 means that card is being edited. Only updateView changes it.
     */
    int hasBindBank = 1;
    /**
     * Set to true when updateView shows a bound card.
     */
    boolean hasBindingBank = false;

    /**
     * 请求提现信息
     */
    private void requestWithDrawInfo() {

        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setUrl("https://api.backend.example/api/lawyer/getBankInfo.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request, @Nullable Response response) {
                LogUtils.d("xasxaxw", json);
                BankInfo bankInfo = GsonTools.changeGsonToBean(json, BankInfo.class);
                if (bankInfo.getCode() == 0) {
                    mData = bankInfo.getData();
                    mCity = mData.getBankCity();
                    mProvice = mData.getBankProvince();
                    if (!StringUtils.isEmpty(mData.getBankCardNo())) {
                        updateView(1);
                    }
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.net_error));
            }
        });

        HttpUtils.post(request);
    }

    /**
     * Assigned only by a code-0 bank info response. updateView reads it, and state 2, the only
     * route to updateView(3), is set after it has been assigned.
     */
    private BankInfo.DataBean mData;

    /**
     * 更新界面
     */
    public void updateView(int type) {
        // Type 1 fills the fields from mData and locks them, hides the phone, code and intro rows,
        // relabels the button, shows the cancel text and moves to state 2. Type 3 fills them
        // again, including the phone, unlocks them, shows the rows and moves to state 3.
        if (type == 1) {
            mEdtBankUserName.setText(mData.getRealName());
            mEdtBankName.setText(mData.getBankName());
            // Joined without a separator, unlike the picker's province-city label.
            mTvBankOfficeName.setText(mData.getBankProvince() + mData.getBankCity());
            mEdtBankNumber.setText(mData.getBankCardNo());
            mLlBankPhone.setVisibility(View.GONE);
            mLlCodeNumber.setVisibility(View.GONE);
            mTvIntro.setVisibility(View.GONE);
            mBtnSubmit.setText("修改");
            mTitleNtb.setRightTitleVisibility(true);
            this.hasBindingBank = true;
            hasBindBank = 2;
            setEditable(mEdtBankUserName, false);
            setEditable(mEdtBankCodeNumber, false);
            setEditable(mEdtBankName, false);
            // Disabling the branch TextView also stops clicks on it from reaching onViewClicked,
            // so the picker cannot be opened while the form is locked.
            setEditable(mTvBankOfficeName, false);
            setEditable(mEdtBankNumber, false);

        } else if (type == 3) {
            mEdtBankUserName.setText(mData.getRealName());
            mEdtBankName.setText(mData.getBankName());
            mTvBankOfficeName.setText(mData.getBankProvince() + mData.getBankCity());
            mEdtBankNumber.setText(mData.getBankCardNo());
            mEdtBankPhone.setText(mData.getBankMobile());
            hasBindBank = 3;
            setEditable(mEdtBankCodeNumber, true);
            setEditable(mEdtBankName, true);
            setEditable(mTvBankOfficeName, true);
            setEditable(mEdtBankNumber, true);
            setEditable(mEdtBankUserName, true);
            mLlBankPhone.setVisibility(View.VISIBLE);
            mLlCodeNumber.setVisibility(View.VISIBLE);
            mTvIntro.setVisibility(View.VISIBLE);
            mBtnSubmit.setText("提交");
        }
    }

    /**
     * True makes the view editable and false locks it. Focus, enabled state and touch focus always
     * change together.
     */
    public void setEditable(View view, boolean editable) {
        // Applied to a TextView as well as to EditTexts, so the same lock also governs the branch
        // field's clicks.
        view.setFocusable(editable);
        view.setEnabled(editable);
        view.setFocusableInTouchMode(editable);
    }
}
