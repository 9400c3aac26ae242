/*
 * Binds a follow-up message to a comment row, showing the sender's round avatar, name and content
 * and the creation time formatted with TimeUtil.dateFormatMDHM.
 */
package com.vallafen.lawyer.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.AnswerBean;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.TimeUtil;

/**
 * 类注释：问题Adapter
 */
public class QuestionCloselyAdapter extends BaseQuickAdapter<AnswerBean.DataBean, BaseViewHolder> {



    public QuestionCloselyAdapter() {
        super(R.layout.item_comment_layout);
    }

       @Override
    protected void convert(BaseViewHolder helper, AnswerBean.DataBean item) {

        // A null item is skipped entirely, which leaves the recycled row's previous content in
        // place.
        if (item != null) {
            ImageView imageView = helper.getView(R.id.avatar_civ);
            ImageLoaderUtils.displayRound(imageView.getContext(), imageView, item.getSenderLogo());
            helper.setText(R.id.name_tv, item.getSenderName());
            helper.setText(R.id.comment_content_tv, item.getSenderContent());

            helper.setText(R.id.time_tv, TimeUtil.formatData(TimeUtil.dateFormatMDHM, item.getCreateTime()));




        }
    }
}
