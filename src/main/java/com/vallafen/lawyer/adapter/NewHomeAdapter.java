/*
 * Binds a MixBean question or order to a row of the home list, and the mType chosen at
 * construction decides which parts are shown. convert hides empty sections and builds one combined
 * line of reading, comment, support and answer counts. It also formats the creation time and picks
 * an answer preview and a tag icon from the item's tag. getStatus turns a numeric status into the
 * Chinese label that appears when mType is 1.
 */
package com.vallafen.lawyer.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.common.commonutil.TimeUtil;

public class NewHomeAdapter extends BaseQuickAdapter<MixBean, BaseViewHolder> {
    /**
     * Set once by a constructor and read on every bind. The no-argument constructor leaves it at
     * 0, which behaves like any value other than 1 and 2: the category is shown and the status and
     * tag icon are hidden.
     */
    private int mType;//列表项类型

    public NewHomeAdapter() {
        super(R.layout.new_list_item_layout);
    }
    /**
     * @param type 列表项类型：2 显示标签图标，1 显示状态而不显示分类
     */
    public NewHomeAdapter(int type) {
        super(R.layout.new_list_item_layout);
        this.mType = type;
    }



    @Override
    protected void convert(BaseViewHolder helper, MixBean item) {
        if (item != null) {
            ImageView tagIv = helper.getView(R.id.tag_iv);
            // Only mType 2 shows the tag icon, yet further down it is still given an image for
            // tags 1 to 6 even while hidden.
            if (mType == 2) {
                tagIv.setVisibility(View.VISIBLE);
            } else {
                tagIv.setVisibility(View.GONE);
            }

            helper.setText(R.id.name_tv, item.getUserName());
            helper.setText(R.id.description_tv, item.getIntro());


            // Each optional section is hidden when its text is empty. Its visibility is set in
            // both branches so a recycled row never keeps the state of a previous item.
            if (StringUtils.isEmpty(item.getAttitude())) {
                helper.getView(R.id.attitude_ll).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.attitude_ll).setVisibility(View.VISIBLE);
            }

            if (StringUtils.isEmpty(item.getAim())) {
                helper.getView(R.id.purpose_ll).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.purpose_ll).setVisibility(View.VISIBLE);
            }

            // The text is set even for a hidden section; it simply is not seen.
            helper.setText(R.id.attitude_tv, item.getAttitude());
            helper.setText(R.id.purpose_tv, item.getAim());

            ImageView imageView = helper.getView(R.id.avatar_civ);


            //  支持数 评论数 阅读数 and 解答数
            int support = item.getSupportCount();
            int comment = item.getCommentCount();
            int readCount = item.getReadCount();
            int reply = item.getAnswerCount();
            // For example readCount 12, comment 3, support 5 and reply 1 give "12 阅读  3 评论  5 支持 1
            // 解答".
            helper.setText(R.id.read_count_tv, readCount + " 阅读  " + comment + " 评论  " + support + " 支持 " + reply + " 解答");
            //用户头像
            ImageLoaderUtils.displayRound(imageView.getContext(), imageView, item.getUserLogo());
            helper.setText(R.id.time_tv, TimeUtil.formatData(TimeUtil.dateFormat, item.getCreateTime()));
            helper.setText(R.id.category_tv, item.getTypeName());

            // A zero reward hides the whole price row; any other amount is shown through
            // String.valueOf.
            if (item.getAmount() == 0) {//悬赏金额
                helper.getView(R.id.price_ll).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.price_ll).setVisibility(View.VISIBLE);
                helper.setText(R.id.price_tv, String.valueOf(item.getAmount()));
            }

            helper.setText(R.id.status_tv, getStatus(item.getStatus()));

            // Status and category share the row: mType 1 shows the status label, and every other
            // mType shows the category.
            if (mType == 1) {
                helper.getView(R.id.status_tv).setVisibility(View.VISIBLE);
                helper.getView(R.id.category_tv).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.category_tv).setVisibility(View.VISIBLE);
                helper.getView(R.id.status_tv).setVisibility(View.GONE);
            }

            // The answer preview depends on the tag. Tag 1 shows the released answer and tag 2 the
            // legal-analysis answer, each hidden when its text is empty, and any other tag hides
            // the preview.
            int tag = item.getTag();
            if (tag == 1) {
                if (StringUtils.isEmpty(item.getReleaseAnswerContent())) {
                    helper.getView(R.id.answer_ll).setVisibility(View.GONE);
                } else {
                    helper.setText(R.id.answer_tv, item.getReleaseAnswerContent());
                    helper.getView(R.id.answer_ll).setVisibility(View.VISIBLE);
                }
            } else if (tag == 2) {
                if (StringUtils.isEmpty(item.getLawAnalyzeAnswerContent())) {
                    helper.getView(R.id.answer_ll).setVisibility(View.GONE);
                } else {
                    helper.setText(R.id.answer_tv, item.getLawAnalyzeAnswerContent());
                    helper.getView(R.id.answer_ll).setVisibility(View.VISIBLE);
                }
            } else {
                helper.getView(R.id.answer_ll).setVisibility(View.GONE);

            }

            // Tags outside 1 to 6 match no case, so the icon keeps whatever image it already had.
            switch (tag) {
                //按问题标签显示对应图标
                case 1:
                    tagIv.setImageResource(R.drawable.ic_common_tag_consult_free);
                    break;
                case 2:
                    tagIv.setImageResource(R.drawable.ic_common_tag_consult_best);
                    break;
                case 3:
                    tagIv.setImageResource(R.drawable.ic_common_tag_consult_rush);
                    break;
                case 4:
                    tagIv.setImageResource(R.drawable.ic_common_tag_letter);
                    break;
                case 5:
                    tagIv.setImageResource(R.drawable.ic_common_tag_contract_custom);
                    break;
                case 6:
                    tagIv.setImageResource(R.drawable.ic_common_tag_contract_review);


                    break;
            }


        }

    }

    /**
     * Maps the order status code to its label; for example 4 gives 待付余款 and 16 gives 待评价.
     */
    private String getStatus(int status) {
        String result = "";
        switch (status) {
            case 1:
                result = "待付款";
                break;
            case 2:
                result = "悬赏中";
                break;
            case 3:
                result = "咨询中";
                break;
            case 4:
                result = "待付余款";
                break;
            case 5:
                result = "服务中";
                break;
            case 6:
                result = "已完成";
                break;
            case 7:
                result = "已评价";
                break;
            case 8:
                result = "客户服务";
                break;

            case 15:
                result = "待采纳";
                break;
            case 16:
                result = "待评价";
                break;
            // Codes with no case, such as 0, 9 to 14 or 17, fall back to 已完成, the same label as 6.
            default:
                result = "已完成";
                break;
        }
        return result;
    }
}
