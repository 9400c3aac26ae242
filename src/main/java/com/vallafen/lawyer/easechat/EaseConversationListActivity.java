/*
 * Shows the message-center screen: a title bar with a back button, a ConversationListFragment
 * placed in the container, a row with the newest server message, and two rows that appear only
 * when phone consultations or fast-answer orders are waiting. onCreate binds the views and fires
 * the network requests. Their callbacks later fill mTvDes and show or hide the two order rows.
 * Tapping any of the three rows opens the matching screen with a slide-in animation, and finish
 * plays the matching exit animation.
 */
package com.vallafen.lawyer.easechat;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.MessageCenterActivity;
import com.vallafen.lawyer.activity.order.FastOrderActivity;
import com.vallafen.lawyer.activity.order.PhoneOrderActivity;
import com.vallafen.lawyer.bean.HomeLawyerBean;
import com.vallafen.lawyer.bean.MessageBean;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.ToastUitl;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.DatasUtil;
import com.vallafen.lawyer.view.NormalTitleBar;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 *
 * 显示所有聊天记录fragment的页面
 *
 */
public class EaseConversationListActivity extends EaseBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.conversation_activity);
        mTitleNtb = (NormalTitleBar) findViewById(R.id.title_ntb);
        mFastMessageLL = (LinearLayout) findViewById(R.id.fast_message_ll);
        mPhoneMessageLL = (LinearLayout) findViewById(R.id.phone_message_ll);
        mFastMessageTv = (TextView) findViewById(R.id.fast_des_tv);
        mPhoneMessageTv= (TextView) findViewById(R.id.phone_des_tv);
        mTvDes = (TextView) findViewById(R.id.tv_des);
        mTitleNtb.setTitleText(getString(R.string.message_center_title));
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.message_ll).setOnClickListener(this);
        mFastMessageLL.setOnClickListener(this);
        mPhoneMessageLL.setOnClickListener(this);
        // The chat list itself lives in the fragment; this activity only adds the summary rows
        // above it.
        ConversationListFragment conversationListFragment = new ConversationListFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.container, conversationListFragment).commit();
        requestMessageData();
        // The order counts are sent with the logged-in user's username, so they are only requested
        // after login; otherwise both rows keep the visibility set in the layout.
        if (DatasUtil.isLogin()){
            // Both requests run on their own and each callback writes only its own row, so the
            // order in which the responses arrive does not matter. Tag 15 drives the phone row and
            // any other tag drives the fast-answer row.
            requestHomeLawyerData(15);
            requestHomeLawyerData(16);
        }
    }

    /**
     * 消息列表
     */
    private void requestMessageData() {
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/lawyer/getMessagePage.do");
        // Page 1 with pageSize 1 asks for just the newest message, since only the first entry's
        // content is shown.
        request.put("pageIndex", 1);
        request.put("msgType", 0);
        request.put("pageSize", 1);
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                MessageBean messageBean = GsonTools.changeGsonToBean(s, MessageBean.class);
                // Code 0 means success. Any other code shows the server's own message as a toast.
                if (messageBean.getCode() == 0) {
                    int totalSize=messageBean.getPage().getTotalSize();
                    // With zero messages, or an empty data list, mTvDes keeps whatever text it
                    // had.
                    if (totalSize!=0){
                        List<MessageBean.DataBean> list = messageBean.getData();
                        if (list!=null&&list.size()>0){
                            MessageBean.DataBean dataBean=list.get(0);
                            mTvDes.setText(dataBean.getMsgContent());
                        }
                    }
                } else {
                    ToastUitl.showShort(messageBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                ToastUitl.showShort(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);

    }

    /**
     * The tag decides which summary row the response updates (see the check below). Only the page
     * total is read, so pageSize only limits the data sent back and not the count that is shown.
     */
    private void requestHomeLawyerData(final int tag) {
        Request request = new Request();
        request.setUrl("https://user.lawservice.example/api/lawyer/release/firstPageOrder.do");
        request.put("pageIndex", 1);
        request.put("pageSize", 10);
        request.put("tag", tag);
        request.put("status", 5);
        request.put("lawyerMobile", BaseApplication.getUserInfo().getUsername());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                HomeLawyerBean homeLawyerBean = GsonTools.changeGsonToBean(s, HomeLawyerBean.class);
                if (homeLawyerBean.getCode() == 0) {
                    // totalSize counts every matching order, not only the ten on this page. For
                    // example, 23 waiting phone orders show "23个待解答的电话咨询" even though at most 10
                    // are returned.
                    int totalSize = homeLawyerBean.getPage().getTotalSize();
                    if (tag == 15) {
                        if (totalSize > 0) {
                            mPhoneMessageTv.setText(totalSize+"个待解答的电话咨询");
                            mPhoneMessageLL.setVisibility(View.VISIBLE);
                        }else {
                            // A zero total hides the row, so a row shown earlier disappears once
                            // nothing is waiting.
                            mPhoneMessageLL.setVisibility(View.GONE);
                        }
                    }else {
                        if (totalSize > 0) {
                            mFastMessageTv.setText(totalSize+"个待服务的在线快答");
                            mFastMessageLL.setVisibility(View.VISIBLE);
                        }else {
                            mFastMessageLL.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Overridden so that both the system back key and the title-bar back button leave with the
     * same exit animation, while the screen underneath stays still.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.staystill,R.anim.activity_out);
    }

    private LinearLayout mFastMessageLL;
    private LinearLayout mPhoneMessageLL;
    private TextView mFastMessageTv;
    private TextView mPhoneMessageTv;
    private TextView mTvDes;
    NormalTitleBar mTitleNtb;

    @Override
    public void onClick(View view) {
        // Clicks are registered only on the three rows, so the switch always sets a target class
        // before startActivity.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.message_ll:
                intent.setClass(this, MessageCenterActivity.class);
                break;
            case R.id.fast_message_ll:
                intent.setClass(this, FastOrderActivity.class);
                break;
            case R.id.phone_message_ll:
                intent.setClass(this, PhoneOrderActivity.class);
                break;
        }
        startActivity(intent);
        // The entry animation mirrors the one in finish(): the new screen slides in over a still
        // background.
        overridePendingTransition(R.anim.activity_in,R.anim.staystill);
    }
}
