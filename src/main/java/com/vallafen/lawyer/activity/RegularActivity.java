/*
 * Shows a static screen whose only behaviour sits in the title bar. initData sets the title text
 * and shows a back control that finishes the activity; everything else comes from the bound
 * layout.
 */
package com.vallafen.lawyer.activity;

import android.view.View;

import butterknife.Bind;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.view.NormalTitleBar;

/**
 *  排行榜规则
 */

public class RegularActivity extends BaseActivity {

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_regular;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText("排行榜规则");
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
