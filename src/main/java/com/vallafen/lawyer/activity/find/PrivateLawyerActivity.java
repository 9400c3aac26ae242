/*
 * Shows the private-lawyer service terms screen: getLayoutId names the layout, and initData sets
 * the title text and wires the title bar's back button.
 */
package com.vallafen.lawyer.activity.find;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.view.NormalTitleBar;

public class PrivateLawyerActivity extends BaseActivity {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.tv_two)
    TextView mTvTwo;
    @Bind(R.id.tv_three)
    TextView mTvThree;

    @Override
    public int getLayoutId() {
        return R.layout.activity_private_lawyer;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText("私人律师服务条款");
        mTitleNtb.setBackVisibility(true);
        // Back only finishes this activity; nothing is handed back to the caller.
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Integer.parseInt(BaseApplication.getUserInfo().getLawyerLevel());
    }
}
