/*
 * Shows the logistics of several packages as tabs. The intent's list extra holds one string per
 * package, and each string becomes a WebViewFragment page. Each page is titled by its 1-based
 * index. The tab strip is built only when that list is non-empty.
 */
package com.vallafen.lawyer.activity.letter;

import android.graphics.Typeface;
import android.view.View;

import butterknife.Bind;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseFragmentAdapter;
import com.vallafen.lawyer.common.base.BaseViewPagerActivity;
import com.vallafen.lawyer.view.NormalTitleBar;

import java.util.ArrayList;

public class LetterCheckLogisticActivity extends BaseViewPagerActivity {
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    private int mCount = -1;

    @Override
    protected void initUIData() {
        //进来时候对内想数据进行初始化
        mTitleNtb.setTitleText("查看物流");
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_order;
    }

    @Override
    protected void onSetupTabAdapter(BaseFragmentAdapter adapter) {
        //初始化tabbar
        ArrayList<String> list = (ArrayList<String>) getIntent().getSerializableExtra("list");
        // With a null or empty list, no titles, adapter or pager contents are set up.
        if (list != null && list.size() != 0) {
            mTitleList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Example: three strings give tabs titled package 1, package 2 and package 3, in
                // list order.
                mTitleList.add("包裹" + (i + 1));
                mFragmentList.add(WebViewFragment.getInstance(list.get(i)));
            }
            initTabStrip();
        }
    }

    /**
     * 初始化标题的样式
     */
    private void initTabStrip() {
        // One entry per title, each set to -1, so this array matches the title and fragment lists
        // in length.
        int[] resIds = new int[mTitleList.size()];
        for (int i = 0; i < resIds.length; i++) {
            resIds[i] = -1;
        }
        mTabsAdapter = new BaseFragmentAdapter(getSupportFragmentManager(),
                mFragmentList, mTitleList, resIds);
        mTabStrip.setTabPaddingLeftRight(8);// 设置tab左右边距
        mTabStrip.setTextSize(13);// 设置tab非选中状态下的大小
        mTabStrip.setSelectTextSize(14);// 设置tab选中状态下的大小
        mTabStrip.setTypeface(Typeface.DEFAULT, 0);
        mViewPager.setAdapter(mTabsAdapter);
        mTabStrip.setViewPager(mViewPager);
        // Keeps up to two pages on each side of the current one alive, so moving between nearby
        // packages does not recreate their fragments.
        mViewPager.setOffscreenPageLimit(2);
    }

}
