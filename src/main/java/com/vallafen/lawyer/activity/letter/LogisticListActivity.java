/*
 * Shows the packages already recorded for one release and lets the user submit them. The release
 * id arrives in the launching intent. sendRequestData fetches the package list into
 * LogisticListAdapter, with an add-package button kept as a footer. Tapping a row or the footer
 * opens AddLogisticsActivity, and a LogisticListRefresh event reloads the list. Submitting needs
 * at least one real row and a confirmation. postCompany then updates the release, posts a Refresh
 * event and closes the screen. EventBus registration in initUIData is paired with unregistration
 * in onDestroy.
 */
package com.vallafen.lawyer.activity.letter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.letter.adapter.LogisticListAdapter;
import com.vallafen.lawyer.activity.letter.bean.LogisticListRefresh;
import com.vallafen.lawyer.bean.ExpressInfoData;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.bean.Refresh;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.dialog.DialogInterface;
import com.vallafen.lawyer.dialog.NormalAlertDialog;
import com.vallafen.lawyer.fragment.base.BaseListActivity;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.LoadingUtil;
import com.vallafen.lawyer.view.NormalTitleBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LogisticListActivity extends BaseListActivity implements View.OnClickListener {
    /**
     * Intent extra key under which startAction passes the release id; initUIData reads it back
     * into mReleaseId.
     */
    public static final String KEY_RELEASE_ID = "key_release_id";
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    /**
     * Opens this screen with its release id; if the extra is absent, mReleaseId stays null.
     */
    public static void startAction(Activity activity, String realeaseId) {
        Intent intent = new Intent(activity, LogisticListActivity.class);
        intent.putExtra(KEY_RELEASE_ID, realeaseId);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistic_list;
    }

    @Override
    protected void initUIData() {
        // Needed for onRefresh(LogisticListRefresh) to receive events. EventBus throws if the same
        // instance registers twice.
        EventBus.getDefault().register(this);
        mTitleNtb.setTitleText("添加物流");
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The right title text submits the list: onClick routes tv_right to commit.
        mTitleNtb.setRightTitle("提交");
        mTitleNtb.setOnRightTextListener(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(OkHttpUtils.getContext()));
        // Pull-to-refresh is switched off; the list reloads instead when a LogisticListRefresh
        // event arrives.
        mRefreshSwipe.setEnabled(false);
        // The row taps, the footer button, both requests and postCompany all use this id.
        mReleaseId = getIntent().getStringExtra(KEY_RELEASE_ID);

        // Child clicks come only from views the adapter registers, here each row's ib_edit button.
        // The tap opens AddLogisticsActivity with that row's ExpressInfoData.
        mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AddLogisticsActivity.startAction(LogisticListActivity.this,
                        (ExpressInfoData) adapter.getItem(position), mReleaseId);
            }
        });
        initBottom();
    }

    /**
     * Adds the add-package button as an adapter footer, so it sits after the last row and is
     * counted in getItemCount, which commit allows for.
     */
    private void initBottom() {
        View viewBottom = LayoutInflater.from(this).inflate(R.layout
                .layout_letter_btn_add_address, null, false);
        viewBottom.findViewById(R.id.btn_add_recevier).setOnClickListener(this);
        mAdapter.addFooterView(viewBottom);
    }

    /**
     * Loads every package recorded for the release. No page parameter is sent, so each successful
     * call replaces the whole list.
     */
    @Override
    protected void sendRequestData() {
        Request request = new Request();
        request.setUrl("https://api.service.example/api/lawyer/getExpressInfo.do");
        request.put("releaseId", mReleaseId);
        request.put("accessToken", BaseApplication.getAccessToken());
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String body, okhttp3.Request request,
                                   @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(body, OutBean.class);
                // A non-zero code shows an empty list rather than keeping old rows; the footer
                // stays.
                if (outBean.getCode() == 0) {
                    JSONObject object;
                    try {
                        object = new JSONObject(body);
                        Gson gson = new Gson();
                        // The body is parsed twice: once into OutBean for the code, then as a
                        // JSONObject whose data field, read as a string, Gson turns into a list of
                        // ExpressInfoData.
                        List<ExpressInfoData> list = gson.fromJson(object.optString("data"),
                                new TypeToken<ArrayList<ExpressInfoData>>() {
                                }.getType());
                        processData(list);
                    } catch (JSONException e) {
                        // On a parse failure the list is left as it was and nothing is shown to
                        // the user.
                        e.printStackTrace();
                    }
                } else {
                    processData(new ArrayList<ExpressInfoData>());
                }
            }
        });
    }

    private void processData(List<ExpressInfoData> list) {
        mAdapter.setNewData(list);
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new LogisticListAdapter();
    }

    /**
     * Release id from the launching intent; it names the release that the packages and the
     * submission belong to.
     */
    private String mReleaseId;

    /**
     * Handles the title bar's right text and the footer button, both registered with this
     * listener. left_iv finishes the screen, like the back listener set in initUIData.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.left_iv:
            finish();
            break;
        case R.id.tv_right:
            commit();
            break;
        case R.id.btn_add_recevier:
            AddLogisticsActivity.startAction(this, mReleaseId);
            break;
        }
    }

    /**
     * Submits only when at least one package row exists and the user confirms in a dialog.
     * Example: two packages plus the footer give a count of 3, and 3 - 1 = 2 passes; with only the
     * footer, 1 - 1 = 0 shows the toast.
     */
    private void commit() {
        // the footer counts as one item
        if (mAdapter.getItemCount() - 1 <= 0) {
            showShortToast("请至少提交添加一个包裹");
            return;
        }
        new NormalAlertDialog.Builder(LogisticListActivity.this)
                .setTitleVisible(true)
                .setWidth(0.65f)
                .setContentText("确定提交？")
                .setCanceledOnTouchOutside(true)
                .setRightButtonTextColor(R.color.color_base_orange)
                .setOnclickListener(new DialogInterface
                        .OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        // postCompany shows its own loading indicator, so the dialog can close at
                        // once.
                        postCompany(mReleaseId);
                        dialog.dismiss();
                    }
                })
                .build()
                .show();


    }

    /**
     * Runs on the main thread whenever a LogisticListRefresh is posted, and reloads the full list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(LogisticListRefresh receiver) {
        sendRequestData();

    }

    /**
     * Sends the release id with status "3". On code 0 it posts a Refresh event for other
     * subscribers and closes this screen. On any other code it only hides the loading indicator
     * and stays open. A network error also shows the no-network toast.
     */
    public void postCompany(String releaseId) {
        LoadingUtil.showLoading(LogisticListActivity.this);
        final Request mRequest = new Request();
        mRequest.setUrl("https://api.service.example/api/lawyer/userOperateRelease.do");
        mRequest.put("releaseId", releaseId);
        mRequest.put("releaseStatus", "3");
        mRequest.put("accessToken", BaseApplication.getAccessToken());
        mRequest.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String json, okhttp3.Request request,
                                   @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(json, OutBean.class);
                if (outBean.getCode() == 0) {
                    //发送刷新内容
                    EventBus.getDefault().post(new Refresh());
                    finish();
                }
                // Reached for both zero and non-zero codes, so the indicator shown at the start is
                // hidden after any response.
                LoadingUtil.dismiss();
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response,
                                @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
                LoadingUtil.dismiss();
            }
        });
        HttpUtils.post(mRequest);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resets to the first page before reloading.
        mPageIndex = 1;
        sendRequestData();
    }

    /**
     * An mTotalSize above 10 requests again; otherwise load-more is ended and isLoadMore is
     * cleared. Example: with mTotalSize 8, mPageIndex still advances, but no request is sent.
     */
    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initUIData so the bus no longer holds this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
