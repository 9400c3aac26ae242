/*
 * Binds each RewardBean.DataBean to a reward_item_list row, showing the giver's round avatar,
 * name, message, amount in yuan and creation time.
 */
package com.vallafen.lawyer.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.RewardBean;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.TimeUtil;

/**
 * 打赏列表适配器
 */
public class RewardAdapter extends BaseQuickAdapter<RewardBean.DataBean, BaseViewHolder> {


    public RewardAdapter() {
        super(R.layout.reward_item_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardBean.DataBean item) {
        // A null item leaves the row's views as they were.
        if (item != null) {
            ImageView imageView =(ImageView)helper.getView(R.id.iv_user_avatar);
            ImageLoaderUtils.displayRound(imageView.getContext(), imageView, item.getUserLogo());
            helper.setText(R.id.tv_username,item.getUserName());
            helper.setText(R.id.tv_des,item.getRewardWord());
            // The amount is shown as given with " 元" appended, so 5 becomes "5 元"; no rounding is
            // done here.
            helper.setText(R.id.tv_amount,item.getRewardAmount()+" 元");
            helper.setText(R.id.time_tv,TimeUtil.formatData(TimeUtil.dateFormatMDHM,item.getCreateTime()));
        }
    }


}
