/*
 * Binds each withdrawal record from WithrawalsDetail.DataBean into the same integral_item layout
 * that the wallet detail rows use.
 */
package com.vallafen.lawyer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.WithrawalsDetail;
import com.vallafen.lawyer.common.commonutil.TimeUtil;

/**
 * 提现详情
 */
public class WithrawalsAdapter extends BaseQuickAdapter<WithrawalsDetail.DataBean, BaseViewHolder> {


    public WithrawalsAdapter() {
        super(R.layout.integral_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithrawalsDetail.DataBean item) {
        if (item != null) {
            helper.setText(R.id.tv_ok,item.getPayway()+"提现");
            // Always prefixed with a minus, unlike wallet rows, which take the sign from
            // detailType. tv_ok shows the pay way followed by "提现".
            helper.setText(R.id.tv_add_integral,"- "+item.getAmount()+" 元");
            helper.setText(R.id.tv_time,TimeUtil.formatData(TimeUtil.dateFormat,item.getCreateTime()));
        }

    }
}
