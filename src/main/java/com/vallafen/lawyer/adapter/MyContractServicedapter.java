/*
 * Fills each row of the contract-order list from a MixBean in one pass of convert. Each row shows
 * the user's name and round avatar, a reward deadline, the category, reward amount, introduction,
 * quoted price and a contract kind label.
 */
package com.vallafen.lawyer.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.TimeUtil;

/**
 * 描述 : 订单合同订单列表
 */
public class MyContractServicedapter extends BaseQuickAdapter<MixBean, BaseViewHolder> {

    private int mType;//列表项类型

    public MyContractServicedapter() {
        super(R.layout.item_list_my_contract_order);
    }


    @Override
    protected void convert(BaseViewHolder helper, MixBean item) {
        if (item != null) {
            // Concatenating with "" means a null name is shown as the text "null" instead of
            // passing null to setText.
            helper.setText(R.id.tv_user_name, "" + item.getUserName());//userName

            ImageView imageView = helper.getView(R.id.iv_user_logo);

            //用户头像
            ImageLoaderUtils.displayRound(imageView.getContext(), imageView, item.getUserLogo());

            //悬赏截止时间

            long leftTime = item.getCreateTime() + item.getDays() * 24 * 60 * 60 * 1000;
            // The deadline is createTime plus days converted to milliseconds at 86,400,000 per
            // day; for example days 3 adds 259,200,000 ms. The sum is printed with
            // TimeUtil.dateFormatMDHM.
            helper.setText(R.id.tv_time, "悬赏截止时间 ：" + TimeUtil.formatData(TimeUtil.dateFormatMDHM, leftTime));
            helper.setText(R.id.tv_type_name, item.getTypeName());//typeName
            helper.setText(R.id.tv_amout, "悬赏" + item.getAmount() + " 元");// amount
            helper.setText(R.id.tv_intro, item.getIntro());// intro
            helper.setText(R.id.tv_quote, "" + "报价:"+item.getQuoteAmount());// 报价
            // Only tag 5 is labelled 合同订制. Every other tag value falls back to 合同审核.
            helper.setText(R.id.tv_tag_name, "" + (item.getTag()==5?"合同订制":"合同审核"));// 合同类型
        }
    }




}
