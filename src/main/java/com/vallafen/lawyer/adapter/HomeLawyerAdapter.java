/*
 * Binds phone-consultation orders to rows with avatar, a friendly modification time, status, name,
 * type, phone number and amount. It also registers child clicks on the status and phone buttons so
 * the host can handle them.
 */
package com.vallafen.lawyer.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.HomeLawyerBean;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.TimeUtil;
import com.vallafen.lawyer.util.base64.Base64Util;

public class HomeLawyerAdapter extends BaseQuickAdapter<HomeLawyerBean.DataBean, BaseViewHolder> {

    public HomeLawyerAdapter() {
        super(R.layout.phone_order_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeLawyerBean.DataBean item) {
        if (item != null) {
            ImageView mQueueLogo = helper.getView(R.id.avatar);
            ImageLoaderUtils.displayRound(mQueueLogo.getContext(), mQueueLogo, item.getUserLogo());
            helper.setText(R.id.time_tv, TimeUtil.getfriendlyTime(item.getModifyTime()));
            // Status 5 shows 待解决 (unresolved) and reveals the status button, and every other
            // status shows 已解决 (resolved) and hides it.
            if (item.getStatus() == 5) {
                helper.setText(R.id.order_status, "待解决");
                helper.getView(R.id.tv_status_click).setVisibility(View.VISIBLE);
            } else {
                helper.setText(R.id.order_status, "已解决");
                helper.getView(R.id.tv_status_click).setVisibility(View.GONE);
            }
            helper.setText(R.id.name_tv, item.getUserName());
            helper.setText(R.id.type_tv, "咨询类型：" + item.getTypeName());
            // the mobile number is Base64 encoded and followed by a marker suffix
            if (item.getUserMobile().contains("3VQzIEtCNA1")){
                // Keeps the text before the last occurrence of the marker and Base64-decodes that
                // part. A number without the marker leaves phone_number_tv showing whatever a
                // recycled row last held.
                String userMobile = item.getUserMobile().substring(0, item.getUserMobile().lastIndexOf("3VQzIEtCNA1"));
                helper.setText(R.id.phone_number_tv, "联系方式：" + Base64Util.base64Decoder(userMobile));
            }
            // The amount is shown with a 元 suffix.
            helper.setText(R.id.pay_amount_tv, "支付费用：" + String.valueOf(item.getAmount()) + " 元");
            helper.addOnClickListener(R.id.tv_status_click);
            helper.addOnClickListener(R.id.tv_phone_click);
        }

    }
}
