/*
 * Binds an engaged-lawsuit order row: the order number, creation time in a Chinese date format,
 * the description, and a status label derived from a numeric status string. The call and finish
 * buttons send their clicks to the adapter's child click listener.
 */
package com.vallafen.lawyer.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.EngageLawsuitBean;
import com.vallafen.lawyer.common.commonutil.TimeUtil;

public class EngageLawsuitItemAdapter extends BaseQuickAdapter<EngageLawsuitBean, BaseViewHolder> {
    public EngageLawsuitItemAdapter() {
        super(R.layout.item_list_engagelawsuit_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, EngageLawsuitBean item) {
        if (item != null) {
            TextView tv_order_number = helper.getView(R.id.tv_order_number);
            TextView tv_status = helper.getView(R.id.tv_status);
            TextView tv_desc = helper.getView(R.id.tv_desc);
            TextView tv_finish_order = helper.getView(R.id.tv_finish_order);
            TextView date_tv = helper.getView(R.id.date_tv);
            helper.setText(R.id.date_tv, TimeUtil.formatData(TimeUtil.dateFormatYMDHMofChinese, item.getCreateTime()));
            tv_status.setText(getStatus(item.getStatus()));
            tv_desc.setText("事件描述:" + item.getIntro());
            tv_order_number.setText("" + item.getId());
            // The finish button appears only while the status is 1 (in service). The status must
            // be a numeric string, since Integer.valueOf throws on anything else.
            tv_finish_order.setVisibility(Integer.valueOf((item.getStatus())) == 1 ? View.VISIBLE : View.GONE);
            helper.addOnClickListener(R.id.tv_call_phone);
            helper.addOnClickListener(R.id.tv_finish_order);
        }
    }

    /**
     * Maps 1 to in service and 2 to awaiting review, and 3 or any other number to completed; for
     * example "2" gives 待评价.
     */
    private String getStatus(String status) {
        String statusStr = "";
        int state = Integer.valueOf(status);
        switch (state) {
            case 1:
                statusStr = "服务中";
                break;
            case 2:
                statusStr = "待评价";
                break;
            case 3:
                statusStr = "已完成";
                break;
            default:
                statusStr = "已完成";
                break;
        }
        return statusStr;
    }


}
