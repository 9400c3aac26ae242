/*
 * Shows two fee calculators in a ViewPager, switched either by swiping or by a toggle button, with
 * the two kept in step. A checked toggle stands for page 0 and an unchecked one for page 1, and
 * each side's listener updates the other.
 */
package com.vallafen.lawyer.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.base.BaseFragmentAdapter;
import com.vallafen.lawyer.fragment.fee.LegalFeesFragment;
import com.vallafen.lawyer.fragment.fee.SuitCalCulateFragment;

import java.util.ArrayList;

/** 律师费与诉讼费计算
 */
public class LegalFeesActivity extends BaseActivity {

    public static final String SELECT_ITEM = "select_item";
    @Bind(R.id.left_iv)
    ImageView mLeftIv;
    @Bind(R.id.vp_pager)
    ViewPager mVpPager;
    @Bind(R.id.fee_tgbtn)
    ToggleButton mFeeTgbtn;


    @Override
    public int getLayoutId() {
        return R.layout.activity_legalfees;
    }

    @Override
    public void initData() {
        mLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Checked selects the first page and unchecked selects the second. Selecting the page
        // already shown does not fire onPageSelected again, so the two listeners do not loop.
        mFeeTgbtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mVpPager.setCurrentItem(0);
                }else {
                    mVpPager.setCurrentItem(1);
                }
            }
        });

        // The fragment order has to match the toggle mapping: index 0 is LegalFeesFragment and
        // index 1 is SuitCalCulateFragment.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new LegalFeesFragment());
        fragmentList.add(new SuitCalCulateFragment());
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList);
        mVpPager.setAdapter(adapter);
        mVpPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to page 0 checks the toggle and any other page unchecks it. setChecked
                // calls the toggle's listener only when the state actually changes.
                if (position == 0) {
                    mFeeTgbtn.setChecked(true);
                }else {
                    mFeeTgbtn.setChecked(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
