/*
 * Hosts the comment screen. initData sets the title text and a back button that hides the soft
 * keyboard and closes the screen. It then adds a ConsultCommentFragment to container_id, giving it
 * the launching intent's extras as its arguments, so whatever the caller put in the intent reaches
 * the fragment.
 */
package com.vallafen.lawyer.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.commonutil.KeyBordUtil;
import com.vallafen.lawyer.fragment.detail.ConsultCommentFragment;
import com.vallafen.lawyer.view.NormalTitleBar;

/**
 * 我要评论
 */
public class CommentActivity extends BaseActivity {

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText("评论");
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The soft keyboard is hidden before finish so it does not stay open after this
                // screen closes.
                KeyBordUtil.hideSoftKeyboard(mTitleNtb);
                finish();
            }
        });
        // getExtras returns null when the intent carries no extras; the fragment then receives no
        // arguments.
        Bundle bundle = getIntent().getExtras();
        ConsultCommentFragment consultCommentFragment = new ConsultCommentFragment();
        consultCommentFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.container_id, consultCommentFragment).commit();
    }
}
