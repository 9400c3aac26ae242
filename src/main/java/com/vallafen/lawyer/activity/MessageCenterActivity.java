/*
 * Shows a screen titled 系统消息 (system messages) that places a MyMessageFragment under a title bar,
 * using the message_center_activity layout.
 */
package com.vallafen.lawyer.activity;

import android.view.View;

import butterknife.Bind;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.fragment.me.MyMessageFragment;
import com.vallafen.lawyer.view.NormalTitleBar;

public class MessageCenterActivity extends BaseActivity{

    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    @Override
    public int getLayoutId() {
        return R.layout.message_center_activity;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText("系统消息");
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageCenterActivity.this.finish();
            }
        });
        // Using replace rather than add keeps a single MyMessageFragment in container_id. A new
        // instance is created on every initData call.
        getSupportFragmentManager().beginTransaction().replace(R.id.container_id, new MyMessageFragment()).commit();
    }
}
