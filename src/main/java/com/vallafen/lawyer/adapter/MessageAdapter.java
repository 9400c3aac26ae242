/*
 * Binds each notification message to one row of the message list. Each row shows the content text,
 * the creation time turned into a friendly form by TimeUtil.getfriendlyTime, and an unread badge.
 */
package com.vallafen.lawyer.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.MessageBean;
import com.vallafen.lawyer.common.commonutil.TimeUtil;

/**
 * 类注释：消息中心——通知消息列表适配器
 */
public class MessageAdapter extends BaseQuickAdapter<MessageBean.DataBean, BaseViewHolder> {

    private int type;

    public MessageAdapter(int type) {
        super(R.layout.me_message_item);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean.DataBean item) {
        if (item != null) {
            helper.setText(R.id.tv_content, item.getMsgContent());
            helper.setText(R.id.tv_date, TimeUtil.getfriendlyTime(item.getCreateTime()));
            TextView view = helper.getView(R.id.unread_msg_number);
            // getIsRead is a numeric string. A value of 0 shows the unread badge and any other
            // number hides it with INVISIBLE, so the badge keeps its space in the row either way.
            if(Integer.parseInt(item.getIsRead())==0){
                view.setVisibility(View.VISIBLE);
            }else{
                view.setVisibility(View.INVISIBLE);
            }

        }
    }


}
