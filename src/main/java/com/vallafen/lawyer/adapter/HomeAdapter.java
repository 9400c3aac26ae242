/*
 * Binds MixBean orders to list rows with user info, time, category, a status label and service
 * days. Optional sections (description, attitude, purpose, city) appear only when their text is
 * non-empty. Counters fall back to a word when zero, and the tag decides both the icon and the
 * heading of the description. The type given to the constructor, when it is 1 to 6, hides the tag
 * icon on every row. With the no-argument constructor mType is 0 and the icon's visibility is
 * never touched.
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

public class HomeAdapter extends BaseQuickAdapter<MixBean, BaseViewHolder> {

    private int mType;

    public HomeAdapter() {
        super(R.layout.list_item_layout);
    }

    public HomeAdapter(int type) {
        super(R.layout.list_item_layout);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MixBean item) {
        if (item != null) {
            ImageView tagImage = helper.getView(R.id.tag_iv);
            helper.setText(R.id.name_tv, item.getUserName());
            ImageView userimage = helper.getView(R.id.avatar_civ);
            ImageLoaderUtils.displayRound(userimage.getContext(), userimage, item.getUserLogo());
            helper.setText(R.id.time_tv, TimeUtil.formatData(TimeUtil.dateFormatMDHM, item.getCreateTime()));
            helper.setText(R.id.category_tv, item.getTypeName());

            // A service-day count of 0 hides status_tv, and any other count shows it with a day
            // suffix, for example 3 gives "3天".
            int serviceDays = item.getServiceDays();

            helper.setText(R.id.order_status_tv, getStatus(item.getStatus()));
            if (serviceDays == 0) {
                helper.getView(R.id.status_tv).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.status_tv).setVisibility(View.VISIBLE);
                helper.setText(R.id.status_tv, String.valueOf(serviceDays) + "天");
            }

            helper.setText(R.id.description_tv, item.getIntro());
            // The text is set before the check, so an empty intro is still written but its
            // container is hidden.
            if (StringUtils.isEmpty(item.getIntro())) {
                helper.getView(R.id.description_ll).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.description_ll).setVisibility(View.VISIBLE);
            }

            if (StringUtils.isEmpty(item.getAttitude())) {
                helper.getView(R.id.attitude_ll).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.attitude_ll).setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.attitude_tv, item.getAttitude());


            helper.setText(R.id.purpose_tv, item.getAim());
            if (StringUtils.isEmpty(item.getAim())) {
                helper.getView(R.id.purpose_ll).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.purpose_ll).setVisibility(View.VISIBLE);
            }

            if (StringUtils.isEmpty(item.getCity())) {
                helper.getView(R.id.customer_city_ll).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.customer_city_ll).setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.customer_city_tv, item.getCity());

            // A zero count shows the word 支持 (support) in place of the number, while for example
            // 12 shows "12". The comment and read counters below follow the same rule.
            int supportCount = item.getSupportCount();
            if (supportCount == 0) {
                helper.setText(R.id.praise_count_tv, "支持");
            } else {
                helper.setText(R.id.praise_count_tv, String.valueOf(supportCount));
            }

            int commentCount = item.getCommentCount();
            if (commentCount == 0) {
                helper.setText(R.id.comment_count_tv, "评论");
            } else {
                helper.setText(R.id.comment_count_tv, String.valueOf(item.getCommentCount()));
            }

            int readCount = item.getReadCount();
            if (readCount == 0) {
                helper.setText(R.id.read_count_tv, "浏览");
            } else {
                helper.setText(R.id.read_count_tv, String.valueOf(readCount));
            }
            helper.setText(R.id.price_tv, String.valueOf(item.getAmount()));
            int itemTag = item.getTag();
            // Reset to visible on every bind so that a recycled row that last showed tag 1 regains
            // its price.
            helper.getView(R.id.price_ll).setVisibility(View.VISIBLE);
            // Tags 1 to 4 use the heading 问题描述 (problem description) and tags 5 to 6 use 要求
            // (requirements). Any other tag leaves the heading and the icon as a recycled row last
            // set them.
            switch (itemTag) {
                case 1:
                    helper.setText(R.id.tv_des, "问题描述");
                    tagImage.setImageResource(R.drawable.ic_common_tag_consult_free);
                    // Only tag 1 hides price_ll.
                    helper.getView(R.id.price_ll).setVisibility(View.GONE);
                    break;
                case 2:
                    helper.setText(R.id.tv_des, "问题描述");
                    tagImage.setImageResource(R.drawable.ic_common_tag_consult_best);

                    break;
                case 3:
                    helper.setText(R.id.tv_des, "问题描述");
                    tagImage.setImageResource(R.drawable.ic_common_tag_consult_rush);
                    break;
                case 4:
                    helper.setText(R.id.tv_des, "问题描述");
                    tagImage.setImageResource(R.drawable.ic_common_tag_letter);
                    break;
                case 5:
                    helper.setText(R.id.tv_des, "要求");
                    tagImage.setImageResource(R.drawable.ic_common_tag_contract_custom);
                    break;
                case 6:
                    helper.setText(R.id.tv_des, "要求");
                    tagImage.setImageResource(R.drawable.ic_common_tag_contract_review);
                    break;
            }
            //头像显示标签
            switch (mType) {
                // Every type from 1 to 6 hides the icon, and any other value, such as the default
                // 0, leaves its visibility as is.
                case 1:
                    tagImage.setVisibility(View.GONE);
                    break;
                case 2:
                    tagImage.setVisibility(View.GONE);
                    break;
                case 3:
                    tagImage.setVisibility(View.GONE);
                    break;
                case 4:
                    tagImage.setVisibility(View.GONE);
                    break;
                case 5:
                    tagImage.setVisibility(View.GONE);
                    break;
                case 6:
                    tagImage.setVisibility(View.GONE);
                    break;
            }
        }

    }


    /**
     * Maps status codes 1 to 8 to labels, for example 2 gives 悬赏中 (reward open) and 5 gives 服务中
     * (in service). Any unlisted code falls back to 已完成 (completed), the same label as code 6.
     */
    private String getStatus(int status) {
        String orderStatus = "已完成";
        switch (status) {
            case 1:
                orderStatus = "待发布";
                break;
            case 2:
                orderStatus = "悬赏中";
                break;
            case 3:
                orderStatus = "咨询中";
                break;
            case 4:
                orderStatus = "待付余款";
                break;
            case 5:
                orderStatus = "服务中";
                break;
            case 6:
                orderStatus = "已完成";
                break;
            case 7:
                orderStatus = "已评价";
                break;
            case 8:
                orderStatus = "客户服务";
                break;
        }
        return orderStatus;
    }

}
