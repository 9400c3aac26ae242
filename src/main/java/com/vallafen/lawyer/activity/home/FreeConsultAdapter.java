/*
 * Renders free consultation posts in a quick-adapter list: round avatar, user name, date,
 * bracketed category, description, optional attitude and aim rows, four counters and an optional
 * price. Each optional part is hidden when its value is empty or zero. Every bind sets visibility
 * both ways, because rows are recycled.
 */
package com.vallafen.lawyer.activity.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.TimeUtil;

public class FreeConsultAdapter extends BaseQuickAdapter<MixBean, BaseViewHolder> {


    public FreeConsultAdapter() {
        super(R.layout.item_list_free_consult);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MixBean item) {
        if (item != null) {
            ImageView avatar_civ = baseViewHolder.getView(R.id.avatar_civ);
            // Loads the user's logo into the avatar view as a round image, using the view's own
            // context.
            ImageLoaderUtils.displayRound(avatar_civ.getContext(), avatar_civ, item.getUserLogo());
            baseViewHolder.setText(R.id.name_tv, item.getUserName());
            baseViewHolder.setText(R.id.time_tv, TimeUtil.formatData(TimeUtil.dateFormatYMD, item.getCreateTime()));
            //设置标记
            baseViewHolder.setText(R.id.category_tv, "" + "[" + item.getTypeName() + "]");
            baseViewHolder.setText(R.id.description_tv, item.getIntro());
            baseViewHolder.setText(R.id.attitude_tv, item.getAttitude());
            baseViewHolder.setText(R.id.purpose_tv, item.getAim());
            // The text is set first, but the whole row container is hidden when the value is null
            // or empty, so no bare label remains.
            if (TextUtils.isEmpty(item.getAttitude())) {
                baseViewHolder.getView(R.id.attitude_ll).setVisibility(View.GONE);
            } else {
                baseViewHolder.getView(R.id.attitude_ll).setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(item.getAim())) {
                baseViewHolder.getView(R.id.purpose_ll).setVisibility(View.GONE);
            } else {
                baseViewHolder.getView(R.id.purpose_ll).setVisibility(View.VISIBLE);
            }
            //点赞数
            int supportCount = item.getSupportCount();
            // The support, comment, read and answer counts are turned into decimal text; a count
            // of zero shows as 0 rather than being hidden.
            baseViewHolder.setText(R.id.tv_support_count, supportCount + "");
            //评论数
            int commentCount = item.getCommentCount();
            baseViewHolder.setText(R.id.tv_evluate_count, commentCount + "");
            //查看数，
            int readCount = item.getReadCount();
            baseViewHolder.setText(R.id.tv_view_count, readCount + "");
            //解答数
            int answerCount = item.getAnswerCount();
            baseViewHolder.setText(R.id.tv_solution_count, answerCount + "");

            // A zero amount hides the price label completely. Any other amount shows the label,
            // followed by the yuan unit.
            if ( item.getAmount()==0 ) {//隐藏
                baseViewHolder.getView(R.id.price_tv).setVisibility(View.GONE);
            } else {
                baseViewHolder.getView(R.id.price_tv).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.price_tv, item.getAmount() + " 元");
            }
        }
    }
}
