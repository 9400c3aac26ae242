/*
 * Shows work orders as two tabs, phone consultations and then text-and-image consultations, each
 * backed by its own fragment, with a left image that closes the screen. onSetupTabAdapter fills
 * the title and fragment lists and then calls initTabStrip at once. initTabStrip attaches the
 * pager and picks the starting tab from the launch extras.
 */
package com.vallafen.lawyer.activity.order;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseFragmentAdapter;
import com.vallafen.lawyer.common.base.BaseViewPagerActivity;
import com.vallafen.lawyer.fragment.order.StoreOrderFastDetailFragment;
import com.vallafen.lawyer.fragment.order.StoreOrderPhoneDetailFragment;

/**
 * 功能:    工单
 */
public class StoreOrderActivity extends BaseViewPagerActivity {

    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    //点击检查更多跳转
    public static final String SELECT_ITEM = "select_item";

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_order;
    }

    @Override
    protected void initUIData() {
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreOrderActivity.this.finish();
            }
        });
    }


    @Override
    protected void onSetupTabAdapter(BaseFragmentAdapter adapter) {
        //标题Tab设置
        String[] titleTab = {"电话咨询", "图文咨询"};
        mTitleList = getList(titleTab);
        //fragment添加
        StoreOrderPhoneDetailFragment phoneDetailFragment = new StoreOrderPhoneDetailFragment();
        // Fragments are added in the same order as titleTab, so index 0 is the phone tab.
        mFragmentList.add(phoneDetailFragment);
        StoreOrderFastDetailFragment fastDetailFragment = new StoreOrderFastDetailFragment();
        mFragmentList.add(fastDetailFragment);
        initTabStrip();
    }

    /**
     * 初始化tab-strip
     */
    private void initTabStrip() {
        mTabsAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mTabStrip.setTabPaddingLeftRight(8);
        mTabStrip.setTextSize(15);
        mTabStrip.setSelectTextSize(16);
        //字体样式
        mTabStrip.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        mViewPager.setAdapter(mTabsAdapter);
        mTabStrip.setViewPager(mViewPager);
        // With only two pages, a limit of 2 keeps both pages alive.
        mViewPager.setOffscreenPageLimit(2);
        //点击更多知道
        if (getIntent().getExtras() != null) {
            // A missing extra defaults to 0; with no extras at all, the pager stays on its default
            // page.
            int item = getIntent().getExtras().getInt(SELECT_ITEM, 0);
            if (item == 0)
                mViewPager.setCurrentItem(0);
            else
                mViewPager.setCurrentItem(1);
        }

    }


}
