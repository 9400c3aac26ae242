/*
 * Binds a phone-consultation order to a row in one of two modes fixed by the constructor's type.
 * Type 0 lists consultation orders with fee, status, phone and action buttons. Type 1 lists call
 * records that show only the user, time, name and call duration. convert fills every field first
 * and then hides the ones the mode does not use, getStatus maps the status code to its label, and
 * both buttons are registered as child-click targets.
 */
package com.vallafen.lawyer.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.PhoneStoreListDetail;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.TimeUtil;
import com.vallafen.lawyer.util.base64.Base64Util;

/**
 * 类注释：电话咨询Adapter适配器
 */
public class PhoneStoreAdapter extends BaseQuickAdapter<PhoneStoreListDetail.DataBean, BaseViewHolder> {
    int type = 0;//类型 0电话咨询 1通话记录

    public PhoneStoreAdapter(int type) {
        super(R.layout.store_chat_phone_item);
        this.type = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, PhoneStoreListDetail.DataBean item) {
        if (item != null) {

            //（订单号,服务编号）
            helper.setText(R.id.tv_order_number, "" + item.getOrderNo());//订单号

            //金额
            helper.setText(R.id.tv_money, item.getAmount() + " 元");//咨询费用

            //订单状态（0-关闭，1-待支付 2-服务中 3-取消 4-完成）
            helper.setText(R.id.tv_status, getStatus(item.getStatus()));

            ImageView imageView = helper.getView(R.id.avatar);

            //用户头像
            ImageLoaderUtils.displayRound(imageView.getContext(), imageView, item.getUserLogo());
//时间
            helper.setText(R.id.date_tv, TimeUtil.formatData(TimeUtil.dateFormatYMDHMofChinese, item.getCreateTime()));
            //姓名/咨询机构名称
            helper.setText(R.id.name, item.getUserName());
            //咨询类型
            helper.setText(R.id.tv_type, item.getTypeName());
            String duration = item.getDuration();
            // duration is a string of whole seconds. Above 60 it splits into minutes and seconds,
            // so 125 gives 2分5秒, while exactly 60 stays as 60秒.
            if(Integer.parseInt(duration)>60){
                helper.setText(R.id.tv_tell_time, "通话时长："+Integer.parseInt(duration)/60+"分"+Integer.parseInt(duration)%60+"秒");
            }else{
                helper.setText(R.id.tv_tell_time, "通话时长："+duration+"秒");
            }

            //咨询电话
            String userMobile = item.getUserMobile();
            //含 3VQzIEtCNA1 时，取最后一个 3VQzIEtCNA1 之前的部分，再用 Base64Util 解码


            if (!TextUtils.isEmpty(userMobile)) {
                // A mobile containing the marker is cut at the marker's last occurrence, and only
                // the part before it is passed to Base64Util.base64Decoder. A mobile without the
                // marker is shown as it is, and an empty one leaves the phone text untouched.
                if (userMobile.contains("3VQzIEtCNA1")) {
                    String endMobile = userMobile.substring(0, userMobile.lastIndexOf("3VQzIEtCNA1"));
                    helper.setText(R.id.tv_tell, "电话："+Base64Util.base64Decoder(endMobile));

                } else {
                    helper.setText(R.id.tv_tell, "电话："+userMobile);
                }
            }

            // The second button is hidden for closed (0), unpaid (1) and finished (4) orders and
            // shown for statuses such as 2 and 3.
            if (item.getStatus() == 4 || item.getStatus() == 0 || item.getStatus() == 1) {
                helper.setVisible(R.id.btn_two, false);
            } else {
                helper.setVisible(R.id.btn_two, true);
            }

            //type 0电话咨询 1通话记录
            if (type == 0) {
                helper.setVisible(R.id.tv_tell_time, false);
            } else {
                // Call-record mode runs after the status check above, so it hides the second
                // button whatever the status was.
                helper.setVisible(R.id.tv_tell_time, true);
                helper.setVisible(R.id.tv_type,false);//咨询类型
                helper.setVisible(R.id.tv_tell,false);//咨询电话
                helper.setVisible(R.id.btn_two,false);
                helper.setVisible(R.id.btn_one,false);
                helper.setVisible(R.id.tv_status,false);//订单状态
                helper.setVisible(R.id.tv_money,false);//咨询费用
                helper.setVisible(R.id.phone_ll,false);//电话相关布局
            }

            // Both buttons are registered in both modes, so the click routing does not depend on
            // which ones are visible.
            helper.addOnClickListener(R.id.btn_two);
            helper.addOnClickListener(R.id.btn_one);
        }



    }

    private String getStatus(int status) {
        String result = "";
        switch (status) {
            case 0:
                result = "已关闭";
                break;
            case 1:
                result = "待支付";
                break;
            case 2:
                result = "服务中";
                break;
            case 3:
                result = "已取消";
                break;
            case 4:
                result = "已完成";
                break;
            // Any code other than 0 to 4 is labelled 其他.
            default:
                result = "其他";
                break;
        }
        return result;
    }
}
