/*
 * Binds lawyer evaluations to rows with avatar, content and time, then chooses between two
 * displays by releaseId. An entry whose releaseId is "-1" shows the full user name and the star
 * value as an amount in yuan, in orange. Every other entry masks the middle of longer user names
 * and shows a rating sentence whose number is colored.
 */
package com.vallafen.lawyer.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.LawyerCommentBean;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.common.commonutil.TimeUtil;

public class LawyerAppraiseAdapter extends BaseQuickAdapter<LawyerCommentBean.DataBean, BaseViewHolder> {
    public LawyerAppraiseAdapter() {
        super(R.layout.lawyer_evaluate_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LawyerCommentBean.DataBean item) {
        if (item != null) {
            ImageView tagImage = helper.getView(R.id.iv_user_avatar);
            ImageLoaderUtils.displayRound(tagImage.getContext(), tagImage, item.getUserLogo());
            helper.setText(R.id.tv_des, item.getAppraiseContent());
            helper.setText(R.id.time_tv, TimeUtil.formatData(TimeUtil.dateFormatMDHM, item.getCreateTime()));
            // For example, a star value of 50 on a "-1" entry reads " 50 元".
            if (!TextUtils.isEmpty(item.getReleaseId()) && "-1".equals(item.getReleaseId())) {
                helper.setText(R.id.tv_username, item.getUserName());
                helper.setText(R.id.tv_appraise, " " + item.getAppraiseStar() + " 元");
                helper.setTextColor(R.id.tv_appraise, ContextCompat.getColor(tagImage.getContext(), R.color.color_base_orange));

            } else {
                if (!StringUtils.isEmpty(item.getUserName())) {
                    // mask the middle part of the user name
                    if (item.getUserName().length() >= 7) {
                       // For a name of 7 or more characters, the four characters at indices 3 to 6
                       // become asterisks, so "13812345678" shows "138****5678". String.replace
                       // swaps every occurrence of those four characters, not only the middle one.
                       String middleStr = item.getUserName().substring(3,7);
                       String str = item.getUserName().replace(middleStr, "****");
                        helper.setText(R.id.tv_username, str);
                    } else {
                        helper.setText(R.id.tv_username, item.getUserName());
                    }
                } else {
                    helper.setText(R.id.tv_username, "");
                }
                helper.setTextColor(R.id.tv_appraise, ContextCompat.getColor(tagImage.getContext(), R.color.color_333333));
                SpannableString spannableString = new SpannableString(" 用户评分：" + item.getAppraiseStar() + " 分");
                // " 用户评分：" is six characters, so index 6 is where the star value begins, and the
                // span ends before the final 分. For star 4 the text is nine characters long and
                // indices 6 to 7 ("4 ") are colored.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5400")), 6, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                helper.setText(R.id.tv_appraise, spannableString);
            }

        }

    }

}
