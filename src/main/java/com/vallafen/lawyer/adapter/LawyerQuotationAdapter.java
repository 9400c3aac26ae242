/*
 * Renders lawyer bids in one of two row layouts chosen at construction. The no-argument
 * constructor keeps type 0 and a compact row with name, time and office. Passing 1 selects the
 * list layout with amount in yuan, reason and time. convert picks which view ids to write from
 * type alone, so layout and type must stay paired.
 */
package com.vallafen.lawyer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.LetterBid;
import com.vallafen.lawyer.common.commonutil.TimeUtil;

public class LawyerQuotationAdapter extends BaseQuickAdapter<LetterBid.DataBean, BaseViewHolder> {

    /**
     * Only 1 selects the detailed branch, and any other value passed to the second constructor
     * still falls to the office branch while using the list layout.
     */
    int  type=0;
    public LawyerQuotationAdapter() {

        super(R.layout.item_list_quotation);
    }


    public LawyerQuotationAdapter(int type) {
        super(R.layout.item_list_quotation_list);
        this.type =type;
    }

    @Override
    protected void convert(BaseViewHolder helper, LetterBid.DataBean item) {
        if (item != null) {
            if(type==1){
                helper.setText(R.id.tv_lawyer_name, item.getLawyerRealName());
                helper.setText(R.id.tv_money, item.getQuoteAmount()+"元");
                helper.setText(R.id.tv_intro,  item.getQuoteReason());
                helper.setText(R.id.tv_time, TimeUtil.formatData(TimeUtil.dateFormatMDHM, item.getCreateTime()));
            }else{
                helper.setText(R.id.tv_lawyer_name, item.getLawyerRealName());
                helper.setText(R.id.tv_time, TimeUtil.formatData(TimeUtil.dateFormatMDHM, item.getCreateTime()));
                helper.setText(R.id.tv_lawyer_office,  item.getLawyerOffice());
            }

        }
    }


}
