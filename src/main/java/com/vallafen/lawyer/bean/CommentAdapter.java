package com.vallafen.lawyer.bean;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.TimeUtil;

/**
 * The comments on a release (consultation, letter or contract), in the shared comment item layout:
 * the commenter's avatar and name, the text and the time.
 */
public class CommentAdapter extends BaseQuickAdapter<Comment, BaseViewHolder> {

    public CommentAdapter() {
        super(R.layout.item_comment_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comment item) {
        if (item != null) {
            ImageView avatar = helper.getView(R.id.avatar_civ);
            ImageLoaderUtils.displayRound(avatar.getContext(), avatar, item.getUserLogo());
            helper.setText(R.id.name_tv, item.getUserName());
            helper.setText(R.id.comment_content_tv, item.getContent());
            helper.setText(R.id.time_tv, TimeUtil.formatData(TimeUtil.dateFormatMDHM, item.getCreateTime()));
        }
    }
}
