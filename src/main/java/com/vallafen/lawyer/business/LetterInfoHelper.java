/*
 * Renders a letter order's details into an Activity's views. The constructor caches views by id
 * and makes the three EditText fields read-only. showInfo copies values from one
 * LetterDetailBean.DataBean and sets section visibility by order status, and updateList binds
 * receiver rows to the list. showInfo and updateList are independent, so the receiver list can
 * have data bound while showInfo keeps its container hidden. Both touch views, so they belong on
 * the UI thread.
 */
package com.vallafen.lawyer.business;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.letter.adapter.ReceiverInPageAdapter;
import com.vallafen.lawyer.activity.letter.bean.ReceiverData;
import com.vallafen.lawyer.bean.LetterDetailBean;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.util.DatasUtil;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.List;

public class LetterInfoHelper {
    private Activity mContext;

    private LinearLayout ll_add_info;
    private EditText et_send_name;
    private EditText et_receive_address;
    private EditText et_info;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_description;
    private TextView tv_lawyer_level;
    private TextView tv_order_amount;
    private LinearLayout ll_receiver_list;
    private ListView lv_receiver;
    private LinearLayout send_phone_ll;

    public LetterInfoHelper(Activity context) {
        this.mContext = context;
        init();
    }

    private void init() {
        ll_add_info = mContext.findViewById(R.id.ll_add_info);
        et_send_name = mContext.findViewById(R.id.et_send_name);
        et_receive_address = mContext.findViewById(R.id.et_receive_address);
        et_info = mContext.findViewById(R.id.et_info);
        send_phone_ll = mContext.findViewById(R.id.send_phone_ll);
        // Disabled so the sender, receiver and remark fields display data but cannot be edited.
        et_send_name.setEnabled(false);
        et_receive_address.setEnabled(false);
        et_info.setEnabled(false);

        tv_name = mContext.findViewById(R.id.tv_name);
        tv_phone = mContext.findViewById(R.id.tv_phone);
        tv_description = mContext.findViewById(R.id.tv_description);
        tv_lawyer_level = mContext.findViewById(R.id.tv_lawyer_level);
        tv_order_amount = mContext.findViewById(R.id.tv_order_amount);

        ll_receiver_list = mContext.findViewById(R.id.ll_receiver_list);
        lv_receiver = mContext.findViewById(R.id.lv_receiver);
    }


    public void showInfo(LetterDetailBean.DataBean item) {
        tv_name.setText(DatasUtil.getLetterLevel(item.getFlag()));
        tv_lawyer_level.setText(DatasUtil.getLevel(item.getLevel()));
        tv_order_amount.setText(String.valueOf(item.getAmount()));
        tv_phone.setText(DatasUtil.entryString(item.getUserMobile()));
        // When intro is empty, the previous text or the layout default stays in place rather than
        // being cleared.
        if(!TextUtils.isEmpty(item.getIntro())){
            tv_description.setText(item.getIntro());
        }
        // The send_phone_ll row is shown only when the receiver name is null or empty.
        if(StringUtils.isEmpty(item.getLetterReceiverName())){
            send_phone_ll.setVisibility(View.VISIBLE);
        }else{
            send_phone_ll.setVisibility(View.GONE);
        }
        et_send_name.setText(item.getLetterSendName());
        et_receive_address.setText(item.getLetterReceiverName());

        et_info.setText(item.getUserFirstRemark());
        int mStatus = item.getStatus();
        // visibility of the added info and receiver list depends on the order status
        switch (mStatus){
            case 1:
            case 0:
                ll_add_info.setVisibility(View.GONE);
                ll_receiver_list.setVisibility(View.GONE);
                break;
            // For status 2 both sections follow the sender name: an empty name hides both, a
            // non-empty one shows both.
            case 2:
                if(TextUtils.isEmpty(item.getLetterSendName())){
                    ll_receiver_list.setVisibility(View.GONE);
                    ll_add_info.setVisibility(View.GONE);
                }else{
                    ll_receiver_list.setVisibility(View.VISIBLE);
                    ll_add_info.setVisibility(View.VISIBLE);
                }
                break;
            // For status 3 a non-empty sender name shows only ll_add_info. ll_receiver_list keeps
            // whatever visibility an earlier call or the layout gave it.
            case 3:
                if(TextUtils.isEmpty(item.getLetterSendName())){
                    ll_receiver_list.setVisibility(View.GONE);
                    ll_add_info.setVisibility(View.GONE);
                }else{
                    ll_add_info.setVisibility(View.VISIBLE);
                }
                break;
            // Statuses 5 and 8 show ll_add_info and likewise leave ll_receiver_list untouched.
            case 5:
                ll_add_info.setVisibility(View.VISIBLE);
                break;
            case 8:
                ll_add_info.setVisibility(View.VISIBLE);
                break;
            default:
                ll_add_info.setVisibility(View.GONE);
                break;
        }

    }


    /**
     * A null or empty list returns without changing lv_receiver, so rows bound by an earlier call
     * remain. A non-empty list gets a fresh ReceiverInPageAdapter on every call.
     */
    public void updateList(List<ReceiverData> receiverList) {
        // Logs the current thread object through LogUtils before any list work.
        LogUtils.d(Thread.currentThread());
        if(receiverList!=null&&receiverList.size()>0){
            ReceiverInPageAdapter receiverInPageAdapter = new ReceiverInPageAdapter(mContext);
            receiverInPageAdapter.setData(receiverList);
            lv_receiver.setAdapter(receiverInPageAdapter);
        }
    }
}
