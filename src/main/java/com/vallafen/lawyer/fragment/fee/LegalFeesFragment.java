/*
 * Asks the server for reference fee ranges under four charging methods and shows each one as a
 * min~max text. Picking a case type sets the numeric type that is sent and whether risk fees are
 * barred. The toggle decides whether the amount is shown, required and sent. The calculator button
 * checks these inputs, posts the request and fills the four result rows from the reply, while the
 * other rows open a one-button tip dialog.
 */
package com.vallafen.lawyer.fragment.fee;

import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseFragment;
import com.vallafen.lawyer.common.commonutil.KeyBordUtil;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.dialog.CommonDialog;
import com.vallafen.lawyer.dialog.NormalAlertDialog;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.LoadingUtil;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 律师费计算：按件、按标的额比例、计时、风险代理四种收费方式的参考区间
 */
public class LegalFeesFragment extends BaseFragment {
    @Bind(R.id.tv_case_type2)
    TextView mTvCaseType2;
    @Bind(R.id.tv_case_type3)
    TextView mTvCaseType3;
    @Bind(R.id.attitude_tgbtn)
    ToggleButton mAttitudeTgbtn;
    @Bind(R.id.case_type3_ll)
    LinearLayout mCaseType3Ll;
    @Bind(R.id.et_money)
    EditText mEtMoney;
    @Bind(R.id.case_type4_ll)
    LinearLayout mCaseType4Ll;
    @Bind(R.id.btn_calculator)
    Button mBtnCalculator;
    @Bind(R.id.tv_case_type5)
    TextView mTvCaseType5;
    @Bind(R.id.tv_web)
    TextView mTvWeb;
    @Bind(R.id.tv_money1)
    TextView mTvMoney1;
    @Bind(R.id.tv_money2)
    TextView mTvMoney2;
    @Bind(R.id.tv_money3)
    TextView mTvMoney3;
    @Bind(R.id.tv_money4)
    TextView mTvMoney4;
    @Bind(R.id.case_type5_ll)
    LinearLayout mCaseType5Ll;
    @Bind(R.id.tv_case_type6)
    TextView mTvCaseType6;
    @Bind(R.id.case_type6_ll)
    LinearLayout mCaseType6Ll;
    @Bind(R.id.tv_case_type7)
    TextView mTvCaseType7;
    @Bind(R.id.case_type7_ll)
    LinearLayout mCaseType7Ll;
    @Bind(R.id.tv_case_type8)
    TextView mTvCaseType8;
    @Bind(R.id.case_type8_ll)
    LinearLayout mCaseType8Ll;
    @Bind(R.id.et_hour)
    EditText mEtHour;
    @Bind(R.id.case_type9_ll)
    LinearLayout mCaseType9Ll;

    private String[] caseArr = {"民事案件", "刑事案件", "行政案件", "国家赔偿案件", "群体性诉讼案件", "非诉讼法律事务"};
    /**
     * Mirrors the toggle: when true an amount is required and sent, and when false "0" is sent
     * instead.
     */
    private boolean Istoggle;
    /**
     * A 1-based position in caseArr, set by the case type dialog, and 0 until a type is picked.
     */
    private int mCaseType;
    //刑事、行政、国家赔偿、群体性诉讼案件不得实行风险代理收费
    private boolean mNoRisk;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_legal_fees;
    }

    @Override
    public void initData() {
        // The toggle both shows the amount row and sets Istoggle, which the button check and
        // requestData read later.
        mAttitudeTgbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mCaseType4Ll.setVisibility(b ? View.VISIBLE : View.GONE);
                Istoggle = b;
            }
        });
    }

    @OnClick({R.id.case_type1_ll, R.id.case_type2_ll, R.id.btn_calculator, R.id.tv_web,
            R.id.case_type5_ll, R.id.case_type6_ll, R.id.case_type7_ll, R.id.case_type8_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.case_type1_ll:
            case R.id.case_type2_ll:
                showCaseTypeDialog();
                break;
            case R.id.btn_calculator:
                // The label keeps its placeholder until a type is picked in showCaseTypeDialog, so
                // the placeholder text means no type has been chosen.
                if (mTvCaseType2.getText().toString().equals("请选择")) {
                    showShortToast("请选择案件类别");
                    return;
                }
                // The amount is required only while the toggle is on, and hours are never
                // required.
                if (Istoggle && StringUtils.isEmpty(mEtMoney.getText().toString())) {
                    showShortToast("请输入涉及金额");
                    return;
                }
                requestData();
                KeyBordUtil.hideSoftKeyboard(mEtMoney);
                break;
            case R.id.tv_web:
                showTip(mTvWeb.getText().toString(), "依据《律师服务收费管理办法》及各地律师服务收费标准，计算结果仅供参考，具体由律师事务所与委托人协商确定。");
                break;
            case R.id.case_type5_ll:
                showTip(mTvCaseType5.getText().toString(), "按件计收律师费，一般适用于不涉及财产关系的法律事务。");
                break;
            case R.id.case_type6_ll:
                showTip(mTvCaseType6.getText().toString(), "按争议标的额分段累进计收，适用于涉及财产关系的法律事务。");
                break;
            case R.id.case_type7_ll:
                showTip(mTvCaseType7.getText().toString(), "按律师实际工作的小时数计收，可适用于全部法律事务。");
                break;
            case R.id.case_type8_ll:
                showTip(mTvCaseType8.getText().toString(), "按约定的结果计收，最高不得超过标的额的30%；刑事、行政、国家赔偿及群体性诉讼案件不得实行风险代理收费。");
                break;
        }
    }

    private void requestData() {
        LoadingUtil.showLoading(getActivity(), "正在计算中...");
        Request request = new Request();
        request.setUrl("https://user.lawapp.example/api/lawyerapp/calcLawFee.do");
        request.put("caseType", mCaseType);
        // With the toggle off, any typed amount is ignored and "0" is sent.
        request.put("money", Istoggle ? mEtMoney.getText().toString() : "0");
        String hour = mEtHour.getText().toString();
        // An empty hours field is sent as "0".
        request.put("hour", StringUtils.isEmpty(hour) ? "0" : hour);
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // A reply with code 0 fills the result rows and any other code shows the server's
                // message. JSON that cannot be parsed, or a missing code, throws JSONException and
                // shows the no-network text.
                try {
                    JSONObject bean = new JSONObject(s);
                    if (bean.getInt("code") == 0) {
                        JSONObject data = bean.optJSONObject("data");
                        // With code 0 but no data object, the previous results stay on screen.
                        if (data != null) {
                            mTvMoney1.setText(getRange(data, "caseFee"));
                            mTvMoney2.setText(getRange(data, "amountFee"));
                            mTvMoney3.setText(getRange(data, "hourFee"));
                            // When the picked type bars risk fees, the risk row shows the
                            // not-applicable label whatever the server returned.
                            mTvMoney4.setText(mNoRisk ? "不适用" : getRange(data, "riskFee"));
                        }
                    } else {
                        showShortToast(bean.optString("message"));
                    }
                } catch (JSONException e) {
                    showShortToast(getString(R.string.no_net));
                }
                // Reached after the success branch and after the JSON error branch, so the loading
                // dialog closes either way.
                LoadingUtil.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A network failure also closes the loading dialog, after the toast.
                showShortToast(getString(R.string.no_net));
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Joins the fields "<fee>Min" and "<fee>Max" with a tilde. For example, "hourFee" with
     * hourFeeMin 500 and hourFeeMax 3000 gives "500~3000". optString gives an empty string for a
     * missing field, so if both are missing the result is just "~".
     */
    private String getRange(JSONObject data, String fee) {
        return data.optString(fee + "Min") + "~" + data.optString(fee + "Max");
    }

    private void showCaseTypeDialog() {
        final CommonDialog dialogType = new CommonDialog(getActivity());
        dialogType.setItems(caseArr, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mTvCaseType2.setText(caseArr[i]);
                // The server's case types are 1-based, so the first entry is sent as 1.
                mCaseType = i + 1;
                // Positions 1 to 4 (criminal, administrative, state compensation and group
                // litigation) bar risk fees, while 0 (civil) and 5 (non-litigation) do not. For
                // example, picking position 2 sends type 3, shows the notice row, and later shows
                // not-applicable for risk fees.
                mNoRisk = i >= 1 && i <= 4;
                mCaseType3Ll.setVisibility(mNoRisk ? View.VISIBLE : View.GONE);
                mTvCaseType3.setText(mNoRisk ? caseArr[i] + "不得实行风险代理收费" : "");
                dialogType.dismiss();
            }
        });
        dialogType.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialogType.dismiss();
            }
        });
        dialogType.show();
    }

    private void showTip(String title, String content) {
        new NormalAlertDialog.Builder(getActivity())
                .setTitleVisible(true).setTitleText(title)
                .setTitleTextColor(R.color.colorPrimary)
                .setContentText(content)
                .setWidth(0.75f)
                .setSingleMode(true)
                .setSingleButtonText("知道了")
                .build()
                .show();
    }
}
