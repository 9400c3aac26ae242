/*
 * Binds order rows from StoreListDetail.DataBean into store_chat_item and turns the numeric order
 * status into a label. The constructor tag picks which status table applies. Tags 3 and 7 use
 * getGraphicStatus and also toggle btn_one. Every other tag, including the default 0, uses
 * getStatus.
 */
package com.vallafen.lawyer.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.StoreListDetail;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.TimeUtil;

/**
 * 订单列表适配器
 */
public class StoreAdapter extends BaseQuickAdapter<StoreListDetail.DataBean, BaseViewHolder> {

    /**
     * Set once at construction; it stays 0 when the no-argument constructor is used.
     */
    int mTag = 0;

    public StoreAdapter() {
        super(R.layout.store_chat_item);
    }

    public StoreAdapter(int tag) {
        super(R.layout.store_chat_item);
        this.mTag = tag;
    }

    @Override
    protected void convert(BaseViewHolder helper, StoreListDetail.DataBean item) {
        if (item != null){
            ImageView imageView = (ImageView) helper.getView(R.id.avatar);
            ImageLoaderUtils.displayRound(imageView.getContext(),imageView,item.getUserLogo());

            helper.setText(R.id.date_tv,TimeUtil.formatData(TimeUtil.dateFormatMDHMofChinese,item.getCreateTime()));
            helper.setText(R.id.tv_order_number,item.getOrderNo());
            helper.setText(R.id.name,item.getUserName());
            helper.setText(R.id.tv_price,item.getAmount()+" 元");
            helper.setText(R.id.tv_type,item.getTypeName());

            // Under tags 3 and 7, btn_one is hidden for status 0 and 1 and shown for every other
            // status. For example, status 2 shows "服务中" with the button visible.
            if (mTag == 3 || mTag == 7){
                helper.setText(R.id.order_status,getGraphicStatus(item.getStatus()));
                if (item.getStatus() == 0 || item.getStatus() == 1){
                    helper.setVisible(R.id.btn_one,false);
                }else {
                    helper.setVisible(R.id.btn_one,true);
                }
            }else {
                helper.setText(R.id.order_status,getStatus(item.getStatus()));
            }


        }
    }

    /**
     * Codes 1 to 8 each have their own label. Any other code, including 0, falls to the default
     * and reads the same as 6, "已完成".
     */
    private String getStatus(int status) {
        String answer = "";
        switch (status) {
            case 1:
                answer = "待发布";
                break;
            case 2:
                answer = "悬赏中";
                break;
            case 3:
                answer = "咨询中";
                break;
            case 4:
                answer = "待付余款";
                break;
            case 5:
                answer = "服务中";
                break;
            case 6:
                answer = "已完成";
                break;
            case 7:
                answer = "已评价";
                break;
            case 8:
                answer = "客户服务";
                break;
            default:
                answer = "已完成";
                break;
        }
        return answer;
    }

    /**
     * Codes 0 to 4 each have their own label, and any other code reads the same as 4, "已完成".
     */
    private String getGraphicStatus(int status){
        String answer = "";
        switch (status) {
            case 0:
                answer = "已关闭";
                break;
            case 1:
                answer = "待支付";
                break;
            case 2:
                answer = "服务中";
                break;
            case 3:
                answer = "已取消";
                break;
            case 4:
                answer = "已完成";
                break;
            default:
                answer = "已完成";
                break;
        }
        return answer;
    }
}
