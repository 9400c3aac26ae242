/*
 * Binds one answer row for a contract item: the lawyer header, formatted time, rounded avatar, the
 * ask text, and an optional reply under the replier's name.
 */
package com.vallafen.lawyer.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.AnswerDetailBean;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.common.commonutil.TimeUtil;

public class ContractAnswerAdapter extends BaseQuickAdapter<AnswerDetailBean.DataBean, BaseViewHolder> {

    public ContractAnswerAdapter() {
        super(R.layout.contract_letter_answer_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerDetailBean.DataBean item) {
        if (item != null) {
            ImageView headIc = helper.getView(R.id.avatar_civ);
            helper.setText(R.id.lawyer_name_tv, item.getLawyerName());
            helper.setText(R.id.lawyer_city_tv, item.getLawyerCity());
            helper.setText(R.id.lawyer_level_tv, item.getLawyerOffice());
            helper.setText(R.id.update_time_tv, TimeUtil.formatData(TimeUtil.dateFormatMDHM, item.getCreateTime()));
            ImageLoaderUtils.displayRound(headIc.getContext(), headIc, item.getLawyerLogo());
            helper.setText(R.id.answer_content_tv, item.getAskContent());
            // The replier's name and colon are set even when the reply block ends up hidden.
            helper.setText(R.id.tv_name,item.getReplyUserName()+":");
            String replyContent = item.getReplyContent();
            // The reply block shows only when the reply text is non-empty per StringUtils.isEmpty;
            // otherwise the whole block is hidden.
            if(!StringUtils.isEmpty(replyContent)){
                helper.setText(R.id.tv_content,item.getReplyContent());
                helper.getView(R.id.answer_ll).setVisibility(View.VISIBLE);
            }else {
                helper.getView(R.id.answer_ll).setVisibility(View.GONE);
            }
            // Clicks on the comment icon go to the adapter's child click listener, which the host
            // screen handles.
            helper.addOnClickListener(R.id.iv_common);
        }
    }
}
