/*
 * Builds the message tab: a title bar, a conversation list hosted as a child fragment, shortcut
 * rows for pending phone consultations and online quick answers, and a line showing the newest
 * message. initView binds the views from rootView, and initData uses them to wire clicks, place
 * the child list and fire three asynchronous POSTs whose callbacks fill separate views. Clicks
 * open the matching order or message screen. On resume, if the stored is_reader flag is set, both
 * the host activity and this fragment fetch the message data again.
 */
package com.vallafen.lawyer.fragment;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.activity.MessageCenterActivity;
import com.vallafen.lawyer.activity.order.FastOrderActivity;
import com.vallafen.lawyer.activity.order.PhoneOrderActivity;
import com.vallafen.lawyer.bean.HomeLawyerBean;
import com.vallafen.lawyer.bean.MessageBean;
import com.vallafen.lawyer.common.base.BaseFragment;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.ToastUitl;
import com.vallafen.lawyer.easechat.ConversationListFragment;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.SharePrefUtil;
import com.vallafen.lawyer.view.NormalTitleBar;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description：聊天界面 Fragment
 */

public class EaseConversationFragment extends BaseFragment implements View.OnClickListener {
    NormalTitleBar mTitleNtb;
    /**
     * Shortcut rows for pending online quick answers and phone consultations; each is hidden when
     * its reported count is zero.
     */
    private LinearLayout mFastMessageLL, mPhoneMessageLL;
    /**
     * The two count labels for those rows, plus mTvDes, which shows the content of the newest
     * message.
     */
    private TextView mFastMessageTv, mPhoneMessageTv, mTvDes;

    @Override
    protected int getLayoutResource() {
        return R.layout.conversation_activity;
    }

    /**
     * Must run before initData, which dereferences these views; every id is looked up in rootView,
     * so the layout has to contain all of them.
     */
    @Override
    protected void initView() {
        mTitleNtb = (NormalTitleBar) rootView.findViewById(R.id.title_ntb);
        mFastMessageLL = (LinearLayout) rootView.findViewById(R.id.fast_message_ll);
        mPhoneMessageLL = (LinearLayout) rootView.findViewById(R.id.phone_message_ll);
        mFastMessageTv = (TextView) rootView.findViewById(R.id.fast_des_tv);
        mPhoneMessageTv = (TextView) rootView.findViewById(R.id.phone_des_tv);
        mTvDes = (TextView) rootView.findViewById(R.id.tv_des);
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText(getString(R.string.message_center_title));
        mTitleNtb.setBackVisibility(false);
        rootView.findViewById(R.id.message_ll).setOnClickListener(this);
        mFastMessageLL.setOnClickListener(this);
        mPhoneMessageLL.setOnClickListener(this);
        // The conversation list lives in a child fragment placed in the container view; replace
        // removes any fragment already there, so running this again leaves one list.
        ConversationListFragment fragment = new ConversationListFragment();
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        transaction.commit();
        // The three requests run asynchronously and may finish in any order; each callback writes
        // only its own views, so the order does not matter.
        requestMessageData();
        requestHomeLawyerData(15);
        requestHomeLawyerData(16);
    }

    /**
     * Fetches page 1 of status-5 orders for the given tag and the signed-in lawyer, then shows or
     * hides a shortcut row from the reported total. Tag 15 drives the phone row; any other tag,
     * here 16, drives the quick-answer row.
     */
    private void requestHomeLawyerData(final int type) {
        Request request = new Request();
        request.setUrl("https://user.app.example/api/lawyer/release/firstPageOrder.do");
        request.put("pageIndex", 1);
        request.put("pageSize", 10);
        request.put("tag", type);
        request.put("status", 5);
        request.put("lawyerMobile", BaseApplication.getUserInfo().getUsername());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                HomeLawyerBean homeLawyerBean = GsonTools.changeGsonToBean(s, HomeLawyerBean.class);
                // A non-zero code leaves both rows as they were; this callback has no onError, so
                // a network failure leaves them unchanged too.
                if (homeLawyerBean.getCode() == 0) {
                    // The count is the server's totalSize, not the list length, so it can exceed
                    // the page size of 10; e.g. totalSize 23 with type 15 shows "23个待解答的电话咨询" and
                    // makes the phone row visible.
                    int totalSize = homeLawyerBean.getPage().getTotalSize();
                    if (type == 15) {
                        if (totalSize > 0) {
                            mPhoneMessageTv.setText(totalSize + "个待解答的电话咨询");
                            mPhoneMessageLL.setVisibility(View.VISIBLE);
                        } else {
                            mPhoneMessageLL.setVisibility(View.GONE);
                        }
                    } else {
                        if (totalSize > 0) {
                            mFastMessageTv.setText(totalSize + "个待服务的在线快答");
                            mFastMessageLL.setVisibility(View.VISIBLE);
                        } else {
                            mFastMessageLL.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Asks for one message of type 0, so only the newest is fetched, and copies its content into
     * mTvDes; when the total is 0 or the list is empty the old text stays.
     */
    private void requestMessageData() {
        Request request = new Request();
        request.setUrl("https://user.app.example/api/lawyer/getMessagePage.do");
        request.put("pageIndex", 1);
        request.put("msgType", 0);
        request.put("pageSize", 1);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                MessageBean messageBean = GsonTools.changeGsonToBean(s, MessageBean.class);
                if (messageBean.getCode() == 0) {
                    int totalSize = messageBean.getPage().getTotalSize();
                    if (totalSize != 0) {
                        List<MessageBean.DataBean> data = messageBean.getData();
                        if (data != null && data.size() > 0) {
                            MessageBean.DataBean dataBean = data.get(0);
                            mTvDes.setText(dataBean.getMsgContent());
                        }
                    }
                }
                boolean isReader = SharePrefUtil.getBoolean("is_reader", false);
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                // A failed request shows a no-network toast and leaves mTvDes unchanged.
                ToastUitl.showShort(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fast_message_ll:
                //在线快答
                startActivity(FastOrderActivity.class);
                break;
            case R.id.message_ll:
                //咨询提醒
                startActivity(MessageCenterActivity.class);
                break;
            case R.id.phone_message_ll:
                //电话咨询
                startActivity(PhoneOrderActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches only when the stored is_reader flag is true, updating both the host activity's
        // message data and this fragment's newest-message line.
        boolean isReader = SharePrefUtil.getBoolean("is_reader", false);
        if (isReader) {
            // Assumes the host is MainActivity; any other host makes this cast throw
            // ClassCastException.
            MainActivity activity = (MainActivity) getActivity();
            activity.requestMessageData();
            requestMessageData();
        }
    }
}
