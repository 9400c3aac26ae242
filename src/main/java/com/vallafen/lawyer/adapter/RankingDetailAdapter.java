/*
 * Binds one leaderboard row per RankingDetail.DataBean into ranking_list_item: points, rank,
 * avatar, name, city, office, a level icon and a slash-joined list of interest labels.
 * BaseQuickAdapter calls convert for each row it binds. The rank shown comes from the row's
 * adapter position, not from the data.
 */
package com.vallafen.lawyer.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.RankingDetail;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.util.DatasUtil;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.List;

/**
 * 排行榜列表的适配器
 */
public class RankingDetailAdapter extends BaseQuickAdapter<RankingDetail.DataBean, BaseViewHolder> {


    public RankingDetailAdapter() {
        super(R.layout.ranking_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingDetail.DataBean item) {
        if (item != null) {
            int adapterPosition = helper.getAdapterPosition();
            // Points text is written only when present; otherwise the view keeps whatever text it
            // already had.
            if (!StringUtils.isEmpty(item.getIntegralAmount())){
                helper.setText(R.id.tv_integral,item.getIntegralAmount()+"分");
            }
            // Rank is 1-based, so the row at adapter position 0 shows "1" and the list must
            // already be in ranking order.
            helper.setText(R.id.tv_number, String.valueOf(adapterPosition + 1));
            String lawyerLogo = item.getLawyerLogo();
            ImageView imageView = (ImageView) helper.getView(R.id.avatar_civ);
            ImageView levelImageView = (ImageView) helper.getView(R.id.level_iv_icon);
            ImageLoaderUtils.displayRound(imageView.getContext(), imageView, lawyerLogo);
            helper.setText(R.id.name_tv, item.getRealName());
            helper.setText(R.id.lawyer_city_tv, item.getCity());
            helper.setText(R.id.lawyer_level_address, item.getLawyerOffice());
            // A null or non-numeric level is treated as 0, so the row falls back to the default icon.
            int lawyerLevel;
            try {
                lawyerLevel = Integer.parseInt(item.getLawyerLevel());
            } catch (NumberFormatException e) {
                lawyerLevel = 0;
            }
            // Levels 1 and 2 each get their own icon; level 3, 0 and every other value share
            // icon_yinpai_03.
            if (lawyerLevel == 1) {
                levelImageView.setImageResource(R.drawable.icon_zuanshi_03);
            } else if (lawyerLevel == 2) {
                levelImageView.setImageResource(R.drawable.icon_jinpai_03);
            } else if (lawyerLevel == 3) {
                levelImageView.setImageResource(R.drawable.icon_yinpai_03);
            } else {
                levelImageView.setImageResource(R.drawable.icon_yinpai_03);
            }
            String interest = item.getInterestType();
            StringBuffer stringBuffer = new StringBuffer();
            if (!StringUtils.isEmpty(interest)) {
                LogUtils.i("img===" + interest);
                // interestType holds a JSON array of strings. DatasUtil.getType turns each numeric
                // entry into a label, and non-numeric entries are skipped.
                List<String> list = GsonTools.changeGsonToList(interest, String.class);
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (StringUtils.isNumber(list.get(i))){
                            if (i == list.size() - 1) {
                                stringBuffer.append(DatasUtil.getType(Integer.parseInt(list.get(i))));
                            } else {
                                stringBuffer.append(DatasUtil.getType(Integer.parseInt(list.get(i))) + "/");
                            }
                        }
                    }
                    // A trailing slash is left when the last entries are non-numeric. For
                    // ["2","x"], the label for 2 is appended with "/", then "x" is skipped, so the
                    // slash is cut here.
                    if (stringBuffer.length() > 0 && stringBuffer.charAt(stringBuffer.length() - 1) == '/') {
                        stringBuffer.setLength(stringBuffer.length() - 1);
                    }
                }
            }
            // Empty when interestType is empty or holds no numeric entries.
            helper.setText(R.id.lawyer_best_tv, stringBuffer);
        }
    }


}
