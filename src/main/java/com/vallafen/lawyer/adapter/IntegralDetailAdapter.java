/*
 * Binds points-history entries to rows: a source label chosen by arrival type, the formatted
 * arrival time, and the points gained prefixed with "+".
 */
package com.vallafen.lawyer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.IntegralDetail;
import com.vallafen.lawyer.common.commonutil.TimeUtil;

public class IntegralDetailAdapter extends BaseQuickAdapter<IntegralDetail.DataBean, BaseViewHolder> {


    public IntegralDetailAdapter() {
        super(R.layout.integral_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetail.DataBean item) {
        if (item != null) {
            // arriveType must be a decimal integer string, or Integer.parseInt throws. Values 1 to
            // 6 name a service, and any other number such as 7 shows 充值 (recharge).
            int arriveType = Integer.parseInt(item.getArriveType());
            if (arriveType == 1) {
                helper.setText(R.id.tv_ok, "免费咨询");
            } else if (arriveType == 2) {
                helper.setText(R.id.tv_ok, "专业咨询");
            } else if (arriveType == 3) {
                helper.setText(R.id.tv_ok, "在线快答");
            } else if (arriveType == 4) {
                helper.setText(R.id.tv_ok, "律师函");
            } else if (arriveType == 5) {
                helper.setText(R.id.tv_ok, "合同订制");
            } else if (arriveType == 6) {
                helper.setText(R.id.tv_ok, "合同审核");
            } else {
                helper.setText(R.id.tv_ok, "充值");
            }

            helper.setText(R.id.tv_time, TimeUtil.formatData(TimeUtil.dateFormat, item.getArriveTime()));
            // For example, 20 points display as "+20".
            helper.setText(R.id.tv_add_integral, "+" + item.getLooseIntegral());
        }
    }
}
