/*
 * Binds a private-lawyer service account to a row: round avatar, start and end dates formatted
 * with TimeUtil.dateFormatYMD, remaining days and the user's name. Three action views are
 * registered as child-click targets so the list's owner handles the phone actions.
 */
package com.vallafen.lawyer.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.PrivateLawyerAccountBean;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.TimeUtil;

/**
 * 描述 :私有律师 账号
 */
public class PrivateLawyerAccountAdapter extends BaseQuickAdapter<PrivateLawyerAccountBean.DataBean, BaseViewHolder> {


    public PrivateLawyerAccountAdapter() {
        super(R.layout.private_lawyer_account_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, PrivateLawyerAccountBean.DataBean item) {
        if (item != null) {
            ImageView imageView = helper.getView(R.id.avatar);

            //用户头像
            ImageLoaderUtils.displayRound(imageView.getContext(), imageView, item.getUserLogo());
            //服务开始时间
            helper.setText(R.id.start_date_tv, "开始时间：" + TimeUtil.formatData(TimeUtil.dateFormatYMD, item.getStartDate()));
            //服务结束时间
            helper.setText(R.id.end_date_tv, "结束时间：" + TimeUtil.formatData(TimeUtil.dateFormatYMD, item.getEndDate()));
            // remainDays is a numeric string. Zero or negative counts show 0天, so "-3" reads 0天
            // while "12" reads 12天.
            if(Integer.parseInt(item.getRemainDays())<=0){
                helper.setText(R.id.order_status, "0天");
            }else{
                helper.setText(R.id.order_status, item.getRemainDays()+"天");
            }

            helper.setText(R.id.name, item.getUserName());


            //咨询电话
            helper.addOnClickListener(R.id.phone_consult_tv);
            // These registrations send taps to the child click listener that the hosting screen
            // sets on the adapter.
            helper.addOnClickListener(R.id.call_phone_tv);
            helper.addOnClickListener(R.id.phone_find_tv);
        }
    }


}
