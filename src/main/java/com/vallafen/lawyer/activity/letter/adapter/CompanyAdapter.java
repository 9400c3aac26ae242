/*
 * Binds company rows in a list grouped by letter. Each row shows the company's short name and
 * registers that name for child clicks. It shows a letter header only on the first row of each
 * letter group.
 */
package com.vallafen.lawyer.activity.letter.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.letter.bean.CompanyData;

/**
 * 物流选择公司
 */
public class CompanyAdapter extends BaseQuickAdapter<CompanyData, BaseViewHolder> {

    public CompanyAdapter() {
        super(R.layout.item_wuliu_com);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyData item) {
        if (item == null) {
            return;
        }
        // Position 0 always shows its header; a later row shows one only when its letter differs
        // from the previous row's. Example: letters A, A, B show headers on rows 0 and 2. Groups
        // come out right only when same-letter rows sit next to each other in mData.
        if (helper.getAdapterPosition() < 1 || !item.letter.equals(mData.get(helper.getAdapterPosition() - 1).letter)) {
            helper.setText(R.id.tv_letter, item.letter);
            helper.setVisible(R.id.tv_letter, true);
        }
        else {
            helper.setVisible(R.id.tv_letter, false);
        }
        helper.setText(R.id.tv_com, item.shortName);
        helper.addOnClickListener(R.id.tv_com);
    }
}
