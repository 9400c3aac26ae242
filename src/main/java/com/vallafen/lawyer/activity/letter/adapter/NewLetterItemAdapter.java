/*
 * Binds one order row for either contract orders or letter orders, chosen by the type given to the
 * constructor. Each row shows date, amount, description and order number. It then maps the numeric
 * status to a label and sets the text and visibility of two action buttons, whose taps reach the
 * adapter's child-click listener. The two order kinds use separate status tables, so one number
 * can mean different things: 3 reads 待确认 for a contract but 已寄出 for a letter.
 */
package com.vallafen.lawyer.activity.letter.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.common.commonutil.TimeUtil;

/**
 * 信件item
 */
public class NewLetterItemAdapter extends BaseQuickAdapter<MixBean, BaseViewHolder> {
    /**
     * 2 selects the contract branch; any other value, including the default 0 from the no-argument
     * constructor, means letter orders. It never changes after construction, so every row in one
     * adapter takes the same branch.
     */
    int type = 0; // 2 合同，其他为信件

    public NewLetterItemAdapter() {
        super(R.layout.item_list_letter_order);

    }

    public NewLetterItemAdapter(int type) {
        super(R.layout.item_list_letter_order);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MixBean item) {
        if (item == null)
            return;
        TextView tvOrderNo = helper.getView(R.id.tv_order_number);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvDesc = helper.getView(R.id.tv_desc);
        TextView tvPrice = helper.getView(R.id.tv_price);
        // Read only by the contract branch, where it can hide both buttons for status 5.
        int tag = item.getTag();

        helper.setText(R.id.date_tv, TimeUtil.formatData(TimeUtil.dateFormatYMDHMofChinese,
                item.getCreateTime()));
        tvPrice.setText(item.getAmount() + " 元");
        tvDesc.setText("问题描述:" + item.getIntro());
        tvOrderNo.setText(item.getOrderNo());
        // Both buttons are registered on every row. Which action a tap means depends on the status
        // set below, so a listener must check the row's status, not only the button id.
        helper.addOnClickListener(R.id.btn_one);
        helper.addOnClickListener(R.id.btn_two);
        // 合同订单
        if (type == 2) {
            tvStatus.setText(getContractStatus(item.getStatus()));
            tvPrice.setVisibility(View.GONE);

            // Every case sets the visibility of both buttons because row views are recycled; a
            // case that left one untouched would keep the previous row's state. Cases 4 and 6 only
            // retext btn_two, since btn_one is hidden there.
            switch (item.getStatus()) {
                case 2:// 服务中
                    helper.setText(R.id.btn_one, "联系用户");
                    helper.setText(R.id.btn_two, "上传文书");
                    helper.setVisible(R.id.btn_one, true);
                    helper.setVisible(R.id.btn_two, true);
                    break;
                case 4: //待评价
                    helper.setText(R.id.btn_two, "联系客服");
                    helper.setVisible(R.id.btn_one, false);
                    helper.setVisible(R.id.btn_two, true);
                    break;
                case 5: // 悬赏中
                    // With status 5, a tag of 5 or 6 hides both buttons; any other tag shows the
                    // contact-user and call buttons.
                    if (tag == 5 || tag == 6) { // 无操作
                        helper.setVisible(R.id.btn_one, false);
                        helper.setVisible(R.id.btn_two, false);
                    }
                    else {
                        helper.setText(R.id.btn_one, "联系用户");
                        helper.setText(R.id.btn_two, "拨打电话");
                        helper.setVisible(R.id.btn_one, true);
                        helper.setVisible(R.id.btn_two, true);
                    }
                    break;
                case 6:
                    helper.setText(R.id.btn_two, "联系客服");
                    helper.setVisible(R.id.btn_one, false);
                    helper.setVisible(R.id.btn_two, true);
                    break;
                default:
                    helper.setVisible(R.id.btn_one, false);
                    helper.setVisible(R.id.btn_two, false);
                    break;
            }
        }
        else {
            // 信件订单
            tvStatus.setText(getLetterStatus(item.getStatus()));
            // Letter rows get buttons only for status 2 or 3. In both, btn_one dials the user, and
            // btn_two becomes online chat or view logistics.
            switch (item.getStatus()) {
                case 2: // 服务中
                    helper.setText(R.id.btn_one, "拨打用户电话");
                    helper.setText(R.id.btn_two, "在线沟通");
                    helper.setVisible(R.id.btn_one, true);
                    helper.setVisible(R.id.btn_two, true);
                    break;
                case 3: // 已寄出
                    helper.setText(R.id.btn_two, "查看物流");
                    helper.setText(R.id.btn_one, "拨打用户电话");
                    helper.setVisible(R.id.btn_one, true);
                    helper.setVisible(R.id.btn_two, true);
                    break;

                default:
                    helper.setVisible(R.id.btn_one, false);
                    helper.setVisible(R.id.btn_two, false);
                    break;
            }
        }
    }

    /**
     * Contract table: each status from 0 to 10 has a label; anything else, including negatives,
     * gives 其他.
     */
    private String getContractStatus(int status) {
        String statusText;
        switch (status) {
            case 0:
                statusText = "已关闭";
                break;
            case 1:
                statusText = "待支付";
                break;
            case 2:
                statusText = "服务中";
                break;
            case 3:
                statusText = "待确认";
                break;
            case 4:
                statusText = "待评价";
                break;
            case 5:
                statusText = "悬赏中";
                break;
            case 6:
                statusText = "待付余额";
                break;
            case 7:
                statusText = "已取消";
                break;
            case 8:
                statusText = "退款中";
                break;
            case 9:
                statusText = "已退款";
                break;
            case 10:
                statusText = "已完成";
                break;

            default:
                statusText = "其他";

        }
        return statusText;
    }

    /**
     * Letter table, with 0 to 8 mapped; from 3 up it diverges from the contract table, e.g. 5 is
     * 待评价 here but 悬赏中 for a contract.
     */
    private String getLetterStatus(int status) {
        String statusText;
        switch (status) {
            case 0:
                statusText = "已关闭";
                break;
            case 1:
                statusText = "待支付";
                break;
            case 2:
                statusText = "服务中";
                break;
            case 3:
                statusText = "已寄出";
                break;
            case 4:
                statusText = "已取消";
                break;
            case 5:
                statusText = "待评价";
                break;
            case 6:
                statusText = "退款中";
                break;
            case 7:
                statusText = "已退款";
                break;
            case 8:
                statusText = "已完成";
                break;

            default:
                statusText = "其他";

        }
        return statusText;
    }

}
