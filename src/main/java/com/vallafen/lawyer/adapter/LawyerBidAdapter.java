/*
 * Binds each lawyer bid on a letter into a letter_price_item row showing a rounded avatar, name,
 * city, month-day-time creation stamp, a labelled recommendation text and the quoted amount.
 */
package com.vallafen.lawyer.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.LetterBid;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.TimeUtil;

public class LawyerBidAdapter extends BaseQuickAdapter<LetterBid.DataBean, BaseViewHolder> {

    public LawyerBidAdapter() {
        super(R.layout.letter_price_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LetterBid.DataBean item) {
        // A null item leaves the recycled row showing whatever its previous binding set.
        if (item != null) {
            ImageView civAvatar = helper.getView(R.id.avatar_civ);
            ImageLoaderUtils.displayRound(civAvatar.getContext(), civAvatar, item.getLawyerLogo());
            helper.setText(R.id.name_tv, item.getLawyerRealName());
            helper.setText(R.id.address_tv, item.getLawyerCity());
            helper.setText(R.id.time_tv, TimeUtil.formatData(TimeUtil.dateFormatMDHM, item.getCreateTime()));
            // A null reason is shown as the text null, because string concatenation turns null
            // into that word.
            helper.setText(R.id.tv_info, "自荐词："+item.getQuoteReason());
            helper.setText(R.id.tv_price, item.getQuoteAmount());
        }

    }


}
