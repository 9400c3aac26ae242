/*
 * Writes the order number, creation time, amount, pay time and finish time into an Activity's
 * order-info block, each after a fixed label. It then picks which rows are visible from the order
 * status. Times go through TimeUtil.getStringByFormat with the dateFormatYMDHMofChinese pattern.
 * Every call sets all the texts, even for rows that are then hidden. The views are resolved once
 * in the constructor, so the layout must exist first.
 */
package com.vallafen.lawyer.business;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.LetterDetailBean;
import com.vallafen.lawyer.common.commonutil.TimeUtil;

public class LetterOrderInfoHelper {
    private Activity mActivity;

    TextView tv_order_number;
    TextView tv_order_time;
    TextView tv_order_pay_time;
    TextView tv_order_real_amount;
    LinearLayout order_end_number_ll;
    TextView tv_order_finish_time;


    public LetterOrderInfoHelper(Activity activity){
        this.mActivity = activity;
        init();
    }

    private void init() {
        tv_order_number = mActivity.findViewById(R.id.tv_order_number);
        tv_order_time = mActivity.findViewById(R.id.tv_order_time);
        tv_order_pay_time = mActivity.findViewById(R.id.tv_order_pay_time);
        tv_order_real_amount = mActivity.findViewById(R.id.tv_order_real_amount);
        order_end_number_ll = mActivity.findViewById(R.id.order_end_number_ll);
        tv_order_finish_time = mActivity.findViewById(R.id.tv_order_finish_time);
        
    }

    public void showInfo(LetterDetailBean.DataBean item) {
        tv_order_number.setText("订单编号: "+item.getOrderNo());
        tv_order_time.setText("下单时间: "+ TimeUtil.getStringByFormat(item.getCreateTime(),TimeUtil.dateFormatYMDHMofChinese));
        tv_order_real_amount.setText("实付金额："+item.getAmount());
        tv_order_pay_time.setText("支付时间: "+TimeUtil.getStringByFormat(item.getCreateTime(),TimeUtil.dateFormatYMDHMofChinese));
        tv_order_finish_time.setText("完成时间: "+TimeUtil.getStringByFormat(item.getCompleteTime(),TimeUtil.dateFormatYMDHMofChinese));


        int mStatus = item.getStatus();
        // Shown up front so that only the final else hides the block; a later call with a known
        // status brings it back.
        order_end_number_ll.setVisibility(View.VISIBLE);
        // Status 0 or 1 shows only the number and order-time rows.
        if(mStatus==0|mStatus==1){
            tv_order_number.setVisibility(View.VISIBLE);
            tv_order_time.setVisibility(View.VISIBLE);
            tv_order_pay_time.setVisibility(View.GONE);
            tv_order_finish_time.setVisibility(View.GONE);
        }else if(mStatus==2){
            tv_order_number.setVisibility(View.VISIBLE);
            tv_order_time.setVisibility(View.VISIBLE);
            tv_order_pay_time.setVisibility(View.VISIBLE);
            tv_order_finish_time.setVisibility(View.GONE);
        }else if(mStatus==3){
            tv_order_number.setVisibility(View.VISIBLE);
            tv_order_time.setVisibility(View.VISIBLE);
            tv_order_pay_time.setVisibility(View.GONE);
            tv_order_finish_time.setVisibility(View.GONE);
        }else if(mStatus==5){
            tv_order_number.setVisibility(View.VISIBLE);
            tv_order_time.setVisibility(View.VISIBLE);
            tv_order_pay_time.setVisibility(View.VISIBLE);
            tv_order_finish_time.setVisibility(View.VISIBLE);
        }else if(mStatus==8){
            tv_order_number.setVisibility(View.VISIBLE);
            tv_order_time.setVisibility(View.VISIBLE);
            tv_order_pay_time.setVisibility(View.VISIBLE);
            tv_order_finish_time.setVisibility(View.VISIBLE);
        }else{
            order_end_number_ll.setVisibility(View.GONE);
        }

    }


}
