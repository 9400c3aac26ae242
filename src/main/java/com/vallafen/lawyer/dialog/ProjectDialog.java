/*
 * Centered dialog for typing a price for a product identified by an integer tag and sending that
 * price to the server. After show() runs onCreate and binds the views, the caller sets the
 * listeners, description, tip and tag. The positive button stores the typed text in mPrice and,
 * when the text is not empty, passes mTag to the listener. requestData then posts the tag, the
 * price and the access token, and shows the server's outcome as a toast.
 */
package com.vallafen.lawyer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.RescourseUtils;
import com.vallafen.lawyer.common.commonutil.ToastUitl;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;

import okhttp3.Call;
import okhttp3.Response;

public class ProjectDialog extends Dialog {
    private Button positiveBt;
    private Button negativeBt;
    private EditText editText;
    private TextView desText;
    /**
     * Product code: sent as productCode and passed as the which argument to the positive listener.
     */
    private int mTag;
    /**
     * Text accepted by the most recent positive click. It stays null before the first click, so a
     * requestData call before then sends a null price.
     */
    private String mPrice;
    private TextView mTvTip;

    public ProjectDialog(@NonNull Context context) {
        this(context, R.style.quick_option_dialog);
    }

    public ProjectDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_project);
        getWindow().setGravity(Gravity.CENTER);
        positiveBt = (Button) findViewById(R.id.positive_bt);
        negativeBt = (Button) findViewById(R.id.negative_bt);
        editText = (EditText) findViewById(R.id.description_et);
        desText = (TextView) findViewById(R.id.des_tv);
        mTvTip= (TextView) findViewById(R.id.tv_tip);
    }

    /**
     * Call this only after onCreate has run, that is after show(), because negativeBt is still
     * null before then. The same holds for the other setters that touch views.
     */
    public void setNegativeButton(android.content.DialogInterface.OnClickListener onClickListener) {
        negativeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener and always passes 1 as the which value.
                ProjectDialog.this.dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(ProjectDialog.this, 1);
                }
            }
        });
    }
    public void setPositiveButton(android.content.DialogInterface.OnClickListener onClickListener) {
        positiveBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read again on every click, so the stored price always matches the
                // latest input.
                mPrice = editText.getText().toString();
                // Empty text only shows a toast, and the dialog stays open without calling the
                // listener. TextUtils.isEmpty checks length only, so text made of spaces passes.
                if (TextUtils.isEmpty(mPrice)) {
                    ToastUitl.showShort("请输入价格");
                } else if (onClickListener != null) {
                    // Unlike the negative button, this does not dismiss the dialog. The listener
                    // receives mTag as which, for example 3 after setTag(3).
                    onClickListener.onClick(ProjectDialog.this, mTag);
                }
            }
        });

    }
    public void setDes(String tagDes) {
        desText.setText(tagDes);
    }
    public void setTip(String tip) {
        mTvTip.setText(tip);
    }
    public void setTag(int tag) {
        mTag = tag;
    }


    /**
     * Returns null until the positive button has accepted a non-empty entry.
     */
    public String getPrice() {
        return mPrice;
    }

    public void requestData() {
        Request request = new Request();
        request.setUrl("https://api.lawyer-service.example/api/lawyer/saveProductInterest.do");
        request.put("productCode", mTag);
        // priseType is always 0. productPrise is sent as the raw typed text and is not parsed as a
        // number.
        request.put("priseType", 0);
        request.put("productPrise", mPrice);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {

            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // The response body is parsed into OutBean. Code 0 shows a success toast, and any
                // other code shows the server's message.
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean.getCode() == 0) {
                    ToastUitl.showShort("设置成功");

                } else {
                    ToastUitl.showShort(outBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // The base callback's error handling runs first, then the generic network error
                // toast is shown.
                super.onError(isFromCache, call, response, e);
                ToastUitl.showShort(RescourseUtils.getString(R.string.net_error));
            }
        });
        // The callback fires later, so this method returns before the result is known.
        HttpUtils.post(request);
    }
}
