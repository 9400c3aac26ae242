/*
 * Shows a list of image URL strings, loading each one into the row's iv_pic view and registering
 * that view for the library's item-child click callback.
 */
package com.vallafen.lawyer.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;

public class LawyerPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LawyerPhotoAdapter() {
        super(R.layout.list_item_lawyer_pic_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        if (item != null) {
            ImageView ivPic = helper.getView(R.id.iv_pic);
            ImageLoaderUtils.display(ivPic.getContext(), ivPic, item);
            helper.addOnClickListener(R.id.iv_pic);
        }

    }


}
