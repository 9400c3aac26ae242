/*
 * Hosts a LetterFragment under a title bar. initData sets the bar's title and shows its back
 * button, which finishes the activity. It then places a new fragment into container_id. mTitleNtb
 * must already be bound when initData runs, since it is used directly.
 */
package com.vallafen.lawyer.activity;

import android.view.View;

import butterknife.Bind;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.fragment.center.LetterFragment;
import com.vallafen.lawyer.view.NormalTitleBar;

public class LetterKindActivity extends BaseActivity {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_kind;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText(getString(R.string.main_bottom_bar_order_core));
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // replace rather than add, so a repeated call swaps the fragment in container_id instead
        // of stacking another.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_id,new LetterFragment()).commit();
    }

}
