/*
 * Renders consultation orders in a quick-adapter list, filling order number, date, description and
 * a status label, and registering btn_two as a child click target. The constructor's tag selects
 * the status numbering scheme: tag 1 uses getStatus and tag 2 uses getBestStatus. Under either
 * tag, btn_one is shown only for that scheme's in-consultation code.
 */
package com.vallafen.lawyer.activity.home;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.common.commonutil.TimeUtil;

public class ConsultOrderAdapter extends BaseQuickAdapter<MixBean, com.chad.library.adapter.base.BaseViewHolder> {

    /**
     * Only 1 and 2 are handled; any other value keeps the getStatus label and never changes
     * btn_one's visibility.
     */
    private int mTag;

    public ConsultOrderAdapter(int tag) {
        super(R.layout.item_list_consult_order);
        mTag = tag;
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder baseViewHolder, MixBean item) {
        if (item != null) {
            TextView tv_order_no = baseViewHolder.getView(R.id.tv_order_number);
            TextView tv_status = baseViewHolder.getView(R.id.tv_status);
            TextView tv_desc = baseViewHolder.getView(R.id.tv_desc);
            tv_status.setText(getStatus(item.getStatus()));
            baseViewHolder.setText(R.id.tv_order_time, TimeUtil.formatData(TimeUtil.dateFormatYMD, item.getCreateTime()));
            tv_desc.setText(item.getIntro());
            tv_order_no.setText(item.getOrderNo());
            // Registered on every bind so btn_two clicks reach the adapter's child click listener
            // along with the row position.
            baseViewHolder.addOnClickListener(R.id.btn_two);
            int status = item.getStatus();
            if (mTag == 1) {
                tv_status.setText(getStatus(item.getStatus()));
                // Example: status 2 under tag 1 is labelled pending adoption and btn_one is
                // hidden; under tag 2 the same 2 means consulting and btn_one is shown.
                if (status == 1) {
                    //咨询中状态（显示 添加解答）
                    baseViewHolder.setText(R.id.btn_one, "添加解答");
                    baseViewHolder.setVisible(R.id.btn_one, true);
                } else {
                    // Rows are recycled, so the button is hidden explicitly; otherwise a reused
                    // row that once showed it would keep it.
                    baseViewHolder.setVisible(R.id.btn_one, false);
                }
            } else if (mTag == 2) {
                tv_status.setText(getBestStatus(item.getStatus()));
                if (status == 2) {
                    baseViewHolder.setText(R.id.btn_one, "添加解答");
                    baseViewHolder.setVisible(R.id.btn_one, true);
                } else {
                    baseViewHolder.setVisible(R.id.btn_one, false);
                }
            }
        }
    }

    /**
     * Maps 0 to 4 onto closed, consulting, pending adoption, cancelled and completed; any other
     * value gets the "other" label.
     */
    private String getStatus(int status) {//订单的状态
        String str;
        switch (status) {
            case 4://已完成
                str = "已完成";
                break;
            case 3://已取消
                str = "已取消";
                break;
            case 2://待采纳
                str = "待采纳";
                break;
            case 1://咨询中
                str = "咨询中";
                break;

            case 0://已关闭
                str = "已关闭";
                break;
            default://其他
                str = "其他";
                break;
        }

        return str;
    }

    /**
     * Uses the same labels shifted up by one, with 1 meaning awaiting payment, so a code means
     * different things in the two schemes.
     */
    private String getBestStatus(int status) {//最佳的状态
        String str;
        switch (status) {
            case 5://已完成
                str = "已完成";
                break;
            case 4://已取消
                str = "已取消";
                break;

            case 3://待采纳
                str = "待采纳";
                break;
            case 2://咨询中
                str = "咨询中";
                break;

            case 1://待支付
                str = "待支付";
                break;
            case 0://已关闭
                str = "已关闭";
                break;
            default://其他
                str = "其他";
                break;
        }

        return str;
    }
}
