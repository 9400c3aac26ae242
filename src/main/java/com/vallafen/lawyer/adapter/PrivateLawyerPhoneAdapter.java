/*
 * Binds one private-lawyer call record to a row: avatar, start time shown as received, the call
 * cost with a leading plus sign, the user's name and the call duration.
 */
package com.vallafen.lawyer.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.PrivateLawyerPhoneBean;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;

/**
 * 描述 :私有 通话详情
 */
public class PrivateLawyerPhoneAdapter extends BaseQuickAdapter<PrivateLawyerPhoneBean.DataBean, BaseViewHolder> {


    public PrivateLawyerPhoneAdapter() {
        super(R.layout.private_lawyer_phone_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, PrivateLawyerPhoneBean.DataBean item) {
        if (item != null) {
            ImageView imageView = helper.getView(R.id.avatar);

            //用户头像
            ImageLoaderUtils.displayRound(imageView.getContext(), imageView, item.getUserLogo());
            //服务开始时间
            helper.setText(R.id.date_tv, item.getStartTime());

            // The cost is shown as a credit, so a cost of 5 becomes +5.
            helper.setText(R.id.order_status, "+"+item.getTelCost());

            helper.setText(R.id.name, item.getUserName());

            String duration = item.getDuration();
            // duration holds whole seconds and its text goes into tv_order_number. Values over 60
            // become minutes and seconds, so 61 shows 1分1秒 and 60 shows 60秒.
            if(Integer.parseInt(duration)>60){
                helper.setText(R.id.tv_order_number, "通话时长："+Integer.parseInt(duration)/60+"分"+Integer.parseInt(duration)%60+"秒");
            }else{
                helper.setText(R.id.tv_order_number, "通话时长："+duration+"秒");
            }
        }

    }


}
