/*
 * Binds each wallet entry from IntegralDetail.DataBean into an integral_item row: description,
 * signed amount in yuan and arrival time.
 */
package com.vallafen.lawyer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.IntegralDetail;
import com.vallafen.lawyer.common.commonutil.TimeUtil;

/**
 * 钱包明细
 */
public class WalletDetailAdapter extends BaseQuickAdapter<IntegralDetail.DataBean, BaseViewHolder> {


    public WalletDetailAdapter() {
        super(R.layout.integral_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralDetail.DataBean item) {
        if (item != null) {
            helper.setText(R.id.tv_ok,item.getWalletIntro());
            // detailType "0" gets a minus sign and any other value gets a plus. For example,
            // looseChange 12.5 with type "0" reads "- 12.5 元".
            if (item.getDetailType().equals("0")){
                helper.setText(R.id.tv_add_integral,"- "+item.getLooseChange()+" 元");
            }else {
                helper.setText(R.id.tv_add_integral,"+ "+item.getLooseChange()+" 元");
            }
            helper.setText(R.id.tv_time,TimeUtil.formatData(TimeUtil.dateFormat,item.getArriveTime()));
        }

    }
}
