/*
 * Hosts a QuestionCloselyFragment under a title bar with a back button, handing the launching
 * intent's extras to the fragment unchanged as its arguments.
 */
package com.vallafen.lawyer.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.fragment.detail.QuestionCloselyFragment;
import com.vallafen.lawyer.view.NormalTitleBar;

public class QuestionCloselyActivity extends BaseActivity {


    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_question_closely;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText("追问");
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // getExtras returns null when the intent carries no extras, and the fragment then receives
        // null arguments.
        Bundle bundle = getIntent().getExtras();

        QuestionCloselyFragment questionCloselyFragment = new QuestionCloselyFragment();
        questionCloselyFragment.setArguments(bundle);

        // The fragment is added into container_id, the view the activity's layout provides for it.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_id, questionCloselyFragment).commit();
    }

}
