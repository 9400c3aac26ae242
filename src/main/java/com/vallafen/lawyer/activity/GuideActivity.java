/*
 * Shows a five-page image guide with a row of dots marking the current page. The last page reveals
 * the enter button and the service-agreement link. initView makes this activity the pager's page
 * listener, and the enter button opens an agreement dialog whose confirm button starts
 * NewLoginActivity. initData builds one full-screen image and one dot per drawable, so the dot
 * count always equals the page count. onPageSelected relies on that to move the highlight and to
 * detect the last page, where a permission tip dialog appears.
 */
package com.vallafen.lawyer.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.adapter.GuideAdapter;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.dialog.DialogInterface;
import com.vallafen.lawyer.dialog.NormalAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * description:新手引导页面
 */
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @Bind(R.id.guide_viewpager)
    ViewPager mGuideViewpager;
    @Bind(R.id.guide_dots_ll)
    LinearLayout mGuideDotsLl;
    @Bind(R.id.enter_main_activity_ibtn)
    Button mEnterMainActivityIbtn;
    @Bind(R.id.protocol_ll)
    LinearLayout mProtocolLl;
    @Bind(R.id.protocol_tv)
    TextView mProtocolTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        SetTranslanteBar();
        // Registering this activity means page changes reach onPageSelected, which keeps the dots
        // and the last-page controls in step.
        mGuideViewpager.addOnPageChangeListener(this);
        mEnterMainActivityIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button only closes the dialog. The right button starts the login screen
                // and then dismisses the dialog.
                new NormalAlertDialog.Builder(GuideActivity.this).setTitleVisible(true).setTitleText("服务协议").setTitleTextColor(R.color.colorPrimary)
                        .setContentText("请你务必审慎阅读、充分理解协议，你可在下方查看《服务协议》,如你同意，请点击“确定”开始接受我们的服务。")
                        .setCanceledOnTouchOutside(true).setRightButtonTextColor(R.color.black).setOnclickListener(new DialogInterface.OnLeftAndRightClickListener<NormalAlertDialog>() {
                    @Override
                    public void clickLeftButton(NormalAlertDialog dialog, View view) {
                        dialog.dismiss();
                    }

                    @Override
                    public void clickRightButton(NormalAlertDialog dialog, View view) {
                        startActivity(NewLoginActivity.class, true);
                        dialog.dismiss();
                    }
                }).build().show();
            }
        });
    }

    @Override
    public void initData() {
        List<View> views = new ArrayList<>();
        // The array order is the page order. Any entry added or removed changes both the pages and
        // the dots, since the loop below builds both from it.
        int[] images = {
                R.drawable.img_guide_01,
                R.drawable.img_guide_02,
                R.drawable.img_guide_03,
                R.drawable.img_guide_04,
                R.drawable.img_guide_05
        };
        for (int i = 0; i < images.length; i++) {
            //添加引导页图片
            ImageView pagerIV = new ImageView(this);
            pagerIV.setImageResource(images[i]);
            pagerIV.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            pagerIV.setLayoutParams(params);
            views.add(pagerIV);
            //添加引导页上的小圆点
            View dotView = LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.layout_dot, null);
            mGuideDotsLl.addView(dotView);
        }
        //设置第一个小点被选中
        mGuideDotsLl.getChildAt(0).setSelected(true);
        //设置ViewPager适配器
        mGuideViewpager.setAdapter(new GuideAdapter(views));

        //跳转到服务协议界面
        mProtocolTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", "服务协议");
                // Both values go to WebViewActivity in the bundle under these exact keys.
                bundle.putString("web_url","https://user.lawyer-app.example/html/server.html");
                startActivity(WebViewActivity.class,bundle);
            }
        });
    }

    /**
     * This method and onPageScrollStateChanged are required by the listener interface; only page
     * selection matters here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        /*小点被选中后游走*/
        for (int i = 0; i < mGuideDotsLl.getChildCount(); i++) {
            if (i == position) {
                mGuideDotsLl.getChildAt(i).setSelected(true);
            } else {
                mGuideDotsLl.getChildAt(i).setSelected(false);
            }
        }
        // With five pages, position 4 is the last. The dots are hidden there because the enter
        // button and agreement row take their place.
        if (position == mGuideDotsLl.getChildCount() - 1) {
            mEnterMainActivityIbtn.setVisibility(View.VISIBLE);
            mProtocolLl.setVisibility(View.VISIBLE);
            mGuideDotsLl.setVisibility(View.GONE);
            //放到最后一页显示是否有权限提示Dialog
            showTipPermissionDialog();
        } else {
            mEnterMainActivityIbtn.setVisibility(View.GONE);
            mProtocolLl.setVisibility(View.GONE);
            mGuideDotsLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scroll-state changes need no handling.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //最后一页显示默认的申请权限提醒
    private void showTipPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(GuideActivity.this);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(R.string.tipMsg);
        builder.setNegativeButton(R.string.cancel, new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {

            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        // Both buttons only dismiss. Making it non-cancelable means back presses and outside taps
        // cannot close it, so the user must press one of the buttons.
        builder.setCancelable(false);
        builder.show();
    }
}
