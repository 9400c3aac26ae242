/*
 * Renders each ExpressInfoData row with its tracking number and courier company under fixed
 * labels. It registers ib_edit as a child click, so the hosting list's item-child listener
 * receives taps on it.
 */
package com.vallafen.lawyer.activity.letter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.ExpressInfoData;

/**
 * 物流列表
 */
public class LogisticListAdapter extends BaseQuickAdapter<ExpressInfoData, BaseViewHolder> {

    public LogisticListAdapter() {
        super(R.layout.item_logistic_list);

    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressInfoData item) {

        if (item == null)
            return;
        helper.setText(R.id.tv_name_receiver, "快递单号:" + item.expressInfo);
        helper.setText(R.id.tv_address_receiver, "快递公司:" + item.expressCom);
        helper.addOnClickListener(R.id.ib_edit);
    }

}
