/*
 * Fills one list row per receiver while an order is being filled in, numbering the receivers from
 * 1 and showing name, phone and address. A row is inflated only when no recycled view is supplied,
 * and ViewHolderUtil looks up its three text views.
 */
package com.vallafen.lawyer.activity.letter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.letter.bean.ReceiverData;
import com.vallafen.lawyer.adapter.ListBaseAdapter;
import com.vallafen.lawyer.common.commonutil.ViewHolderUtil;

/**
 * 填写订单时 使用列表
 */
public class ReceiverInPageAdapter extends ListBaseAdapter<ReceiverData> {

    public ReceiverInPageAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        // A recycled row skips inflation; all three fields are overwritten below, so none of its
        // old text remains.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_receiver_inpage, parent, false);
        }
        ReceiverData item = getItem(position);
        TextView tv_receiver_name = ViewHolderUtil.get(convertView, R.id.tv_receiver_name);
        TextView tv_receiver_phone = ViewHolderUtil.get(convertView, R.id.tv_receiver_phone);
        TextView tv_address = ViewHolderUtil.get(convertView, R.id.tv_address);
        // Positions start at zero, so position 0 displays 收件人1.
        tv_receiver_name.setText("收件人" + (position + 1) + ": " + item.userName);
        tv_receiver_phone.setText(item.userMobile);
        tv_address.setText(item.userAddress);

        return convertView;
    }
}
