/*
 * Fee calculator screen: the user picks a case category in a dialog, may enter an amount, and then
 * asks a remote service for fee ranges. The category choice decides which option rows are visible
 * and stores a 1-based code in mType3. The maritime dialog stores mType5 the same way, and the
 * toggle listener set in initData copies its state into Istoggle. onClick checks the choice and
 * the amount before requestData posts these values and writes the three returned min~max ranges
 * into the result views.
 */
package com.vallafen.lawyer.fragment.fee;

import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.LegalFessBean;
import com.vallafen.lawyer.common.base.BaseFragment;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.KeyBordUtil;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.dialog.CommonDialog;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.LoadingUtil;

import okhttp3.Call;
import okhttp3.Response;

public class SuitCalCulateFragment extends BaseFragment {
    @Bind(R.id.tv_case_type2)
    TextView mTvCaseType2;
    @Bind(R.id.attitude_tgbtn)
    ToggleButton mAttitudeTgbtn;
    @Bind(R.id.et_money)
    EditText mEtMoney;
    @Bind(R.id.case_type4_ll)
    LinearLayout mCaseType4Ll;
    @Bind(R.id.tv_case_type5)
    TextView mTvCaseType5;
    @Bind(R.id.tv_money1)
    TextView mTvMoney1;
    @Bind(R.id.tv_money2)
    TextView mTvMoney2;
    @Bind(R.id.tv_money3)
    TextView mTvMoney3;
    /**
     * Copy of the toggle's checked state, sent as the toggle parameter.
     */
    private boolean Istoggle;
    /**
     * 1-based position in eventArr of the chosen category, 0 until one is picked; sent as
     * caseType.
     */
    private int mType3;
    /**
     * Order matters: a position plus one becomes the caseType code, and positions 0, 2, 3 and 9
     * drive row visibility in showCaseType1Dialog.
     */
    private String[] eventArr = {"财产案件", "普通非财产案件", "离婚案件", "人格案件", "知识产权案件",
            "劳动争议案件", "行政案件", "商标、专利案件、海事行政案件", "管辖权异议不成立案件", "海事案件"};

    private String[] seaEventArr = {"申请设立海事赔偿责任限制基金", "申请海事强制令", "申请船舶优先权催告", "申请海事债权登记", "申请共同海损理算"};
    /**
     * 1-based position in seaEventArr, 0 until chosen; sent as haiShiUnit whatever category is
     * picked.
     */
    private int mType5;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_suit;
    }

    @Override
    public void initData() {
        mAttitudeTgbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking the toggle shows the amount row, which also makes an amount required
                // when calculating.
                mCaseType4Ll.setVisibility(b ? View.VISIBLE : View.GONE);
                Istoggle = b;
            }
        });
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.case_type2_ll, R.id.btn_calculator, R.id.case_type5_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.case_type2_ll:
                showCaseType1Dialog();
                break;
            case R.id.btn_calculator:
                // The label keeps its placeholder text until a category is chosen, so this stops a
                // request from going out without a category.
                if (mTvCaseType2.getText().toString().equals("请选择")) {
                    showShortToast("请选择案件类别");
                    return;
                }
                // An amount is needed only while its row is visible, for example after choosing
                // property cases (position 0) or checking the toggle.
                if (mCaseType4Ll.getVisibility() == View.VISIBLE) {
                    String s = mEtMoney.getText().toString();
                    if (StringUtils.isEmpty(s)) {
                        showShortToast("请输入涉及金额");
                        return;
                    }
                }


                requestData();
                // The keyboard is hidden after the request is sent so it does not cover the
                // results.
                KeyBordUtil.hideSoftKeyboard(mEtMoney);
                break;
            case R.id.case_type5_ll:
                showCaseType2Dialog();
                break;
        }
    }

    private void requestData() {
        // The loading indicator is dismissed in both onResponse and onError.
        LoadingUtil.showLoading(getActivity(), "正在计算中...");
        Request request = new Request();
        request.setUrl("https://user.lawapp.example/api/vallafen/calcCasetFee.do");
        request.put("caseType", mType3);
        request.put("haiShiUnit", mType5);
        request.put("toggle", Istoggle);
        // The raw text is sent as it is, and it may be empty when the amount row is hidden.
        request.put("money", mEtMoney.getText().toString());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LegalFessBean bean = GsonTools.changeGsonToBean(s, LegalFessBean.class);
                // Code 0 means success; any other code shows the server's message and leaves the
                // old results in place.
                if (bean.getCode() == 0) {
                    LegalFessBean.DataBean data = bean.getData();
                    if (data != null) {
                        // Each result shows a range as min~max, for example a minimum of 50 and a
                        // maximum of 100 give "50~100".
                        mTvMoney1.setText(data.getReceivingFeeMin() + "~" + data.getReceivingFeeMax());
                        mTvMoney2.setText(data.getExecutionFeeMin() + "~" + data.getExecutionFeeMax());
                        mTvMoney3.setText(data.getPreservationFeeMin() + "~" + data.getPreservationFeeMax());
                    }
                } else {
                    showShortToast(bean.getMessage());
                }
                LoadingUtil.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A network failure shows a generic string resource instead of details from the
                // response.
                showShortToast(getString(R.string.no_net));
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(request);
    }


    private void showCaseType2Dialog() {
        final CommonDialog dialogType = new CommonDialog(getActivity());
        dialogType.setItems(seaEventArr, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mTvCaseType5.setText(seaEventArr[i]);
                // Storing the position plus one makes the first item 1, so 0 still means that
                // nothing was chosen.
                mType5 = i + 1;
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

    private void showCaseType1Dialog() {
        final CommonDialog dialogType3 = new CommonDialog(getActivity());
        dialogType3.setItems(eventArr, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                mTvCaseType2.setText(eventArr[i]);
                mType3 = i + 1;
                // Position 9 shows the maritime row and hides the amount row; positions 0, 2 and 3
                // show only the amount row; any other position hides all three. For example, i = 2
                // gives mType3 = 3 and a visible amount row.
                switch (i) {
                    case 9:
                        mCaseType4Ll.setVisibility(View.GONE);
                        mCaseType3Ll.setVisibility(View.GONE);
                        mCaseType5Ll.setVisibility(View.VISIBLE);
                        break;
                    case 0:
                    case 2:
                    case 3:
                        mCaseType4Ll.setVisibility(View.VISIBLE);
                        mCaseType3Ll.setVisibility(View.GONE);
                        mCaseType5Ll.setVisibility(View.GONE);
                        break;
                    default:
                        mCaseType4Ll.setVisibility(View.GONE);
                        mCaseType3Ll.setVisibility(View.GONE);
                        mCaseType5Ll.setVisibility(View.GONE);
                        break;
                }
                dialogType3.dismiss();
            }
        });
        dialogType3.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialogType3.dismiss();
            }
        });
        dialogType3.show();
    }

    /**
     * These two fields are filled by the binder together with the fields above, and
     * showCaseType1Dialog uses them to switch row visibility.
     */
    @Bind(R.id.case_type3_ll)
    LinearLayout mCaseType3Ll;
    @Bind(R.id.case_type5_ll)
    LinearLayout mCaseType5Ll;
}
