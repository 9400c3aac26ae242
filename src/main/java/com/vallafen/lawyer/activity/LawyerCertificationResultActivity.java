/*
 * Shows the result screen after a lawyer account goes to review. The title bar's back button
 * closes the screen, the go-home text opens MainActivity through the base class helper, and one of
 * two drawables is picked from the launching intent's gender extra.
 */
package com.vallafen.lawyer.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.view.NormalTitleBar;

public class LawyerCertificationResultActivity extends BaseActivity {

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.tv_go_home)
    TextView mTvGoHome;
    @Bind(R.id.iv_gender)
    ImageView mIvGender;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lawyer_certification_result;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText("账号审核");
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MainActivity.class,true);
            }
        });
        // The intent must carry extras, otherwise bundle is null and getInt throws. A missing
        // gender key reads as 0 and shows the first image; any other value, such as 1, shows the
        // second.
        Bundle bundle = getIntent().getExtras();
        int gender = bundle.getInt("gender");
        if(gender==0){
            mIvGender.setImageResource(R.drawable.nvv);
        }else{
            mIvGender.setImageResource(R.drawable.nann);
        }
    }
}
