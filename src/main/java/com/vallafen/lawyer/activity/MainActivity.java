package com.vallafen.lawyer.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TabHost;
import android.widget.Toast;

import butterknife.Bind;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.HahaBean;
import com.vallafen.lawyer.bean.MessgeBean;
import com.vallafen.lawyer.common.base.CheckPermissionsActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.easechat.IMHelper;
import com.vallafen.lawyer.fragment.EaseConversationFragment;
import com.vallafen.lawyer.fragment.center.CenterFragment;
import com.vallafen.lawyer.fragment.home.HomeFragment;
import com.vallafen.lawyer.fragment.me.MeFragment;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.DatasUtil;
import com.vallafen.lawyer.util.SharePrefUtil;
import com.vallafen.lawyer.view.MyFragmentTabHost;
import com.vallafen.lawyer.view.TabIndicatorView;

import okhttp3.Response;

public class MainActivity extends CheckPermissionsActivity implements TabHost.OnTabChangeListener, IMHelper.ImLoginCallBack {

    private static final String TAB_MAIN = "main";
    private static final String TAB_HOME = "home";
    private static final String TAB_CENTER = "center";
    private static final String TAB_ME = "me";

    @Bind(android.R.id.tabhost)
    MyFragmentTabHost mFragmentTabHost;

    private TabIndicatorView mHomeIndicator;
    private TabIndicatorView mLetterIndicator;
    private TabIndicatorView mConsultIndicator;
    private TabIndicatorView mMeIndicator;
    private long exitTime = 0;

    @Override
    public void initView() {
        mFragmentTabHost.setup(this, getSupportFragmentManager(), R.id.content_id);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData() {
        //默认进入首页
        initTab();
        //登陆环信
        IMHelper.getInstance().loginToHuanXin(this, BaseApplication.getUserInfo().getUsername(), BaseApplication.getUserInfo().getUsername(), this);

        //添加通讯录联系人
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS)&& Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            addContact("VExample","10000000000");
            addContact("VExample","10000000001");
        }

        sendRequestServiceEnd();
        requestMessageData();
    }
    @Override
    protected void addContact(String name, String phoneNumber) {
        DatasUtil.savaPhoneInfo(BaseApplication.getAppContext(),phoneNumber,name);
    }

    private void initTab() {
        TabHost.TabSpec newTabSpec = mFragmentTabHost.newTabSpec(TAB_HOME);
        mHomeIndicator = new TabIndicatorView(this);
        mHomeIndicator.setTitle(getString(R.string.main_navigation_home_title));
        mHomeIndicator.setImageIcon(R.drawable.common_navi_btn_home_normal, R.drawable.common_navi_btn_home_selected);
        newTabSpec.setIndicator(mHomeIndicator);

        mFragmentTabHost.addTab(newTabSpec, HomeFragment.class, null);

        newTabSpec = mFragmentTabHost.newTabSpec(TAB_CENTER);
        mLetterIndicator = new TabIndicatorView(this);
        mLetterIndicator.setTitle(getString(R.string.main_bottom_bar_order_core));
        mLetterIndicator.setImageIcon(R.drawable.jiedan_navi_btn_me_normal, R.drawable.jiedan_navi_btn_me_selected);
        newTabSpec.setIndicator(mLetterIndicator);
        mFragmentTabHost.addTab(newTabSpec, CenterFragment.class, null);

        newTabSpec = mFragmentTabHost.newTabSpec(TAB_MAIN);
        mConsultIndicator = new TabIndicatorView(this);
        mConsultIndicator.setTitle(getString(R.string.message));
        mConsultIndicator.setImageIcon(R.drawable.zhuye_navi_btn_me_normal, R.drawable.zhuye_navi_btn_me_selected);
        newTabSpec.setIndicator(mConsultIndicator);
        mFragmentTabHost.addTab(newTabSpec, EaseConversationFragment.class, null);

        newTabSpec = mFragmentTabHost.newTabSpec(TAB_ME);
        mMeIndicator = new TabIndicatorView(this);
        mMeIndicator.setTitle(getString(R.string.main_bottom_bar_my));
        mMeIndicator.setImageIcon(R.drawable.common_navi_btn_me_normal, R.drawable.common_navi_btn_me_selected);

        boolean isShow;
        isShow = SharePrefUtil.getBoolean("private_lawyer_toggon",true);
        if (isShow){
            mMeIndicator.setMsgVisibility(View.VISIBLE);
        } else {
            mMeIndicator.setMsgVisibility(View.GONE);
        }
        newTabSpec.setIndicator(mMeIndicator);
        mFragmentTabHost.addTab(newTabSpec, MeFragment.class, null);

        mFragmentTabHost.getTabWidget().setDividerDrawable(android.R.color.white);
        mFragmentTabHost.setCurrentTabByTag(TAB_HOME);
        mHomeIndicator.setTabSelected(true);
        mFragmentTabHost.setOnTabChangedListener(this);
    }

    @Override
    public void onTabChanged(String tabId) {
        mHomeIndicator.setTabSelected(false);
        mLetterIndicator.setTabSelected(false);
        mConsultIndicator.setTabSelected(false);
        mMeIndicator.setTabSelected(false);

        switch (tabId) {
            case TAB_HOME:
                mHomeIndicator.setTabSelected(true);
                break;
            case TAB_CENTER:
                mLetterIndicator.setTabSelected(true);
                break;
            case TAB_MAIN:
                mConsultIndicator.setTabSelected(true);
                break;
            case TAB_ME:
                mMeIndicator.setTabSelected(true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(MainActivity.this, getString(R.string.exit_toast), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    public void setMeIsShow(int visibility) {
        if (mMeIndicator!=null){
            mMeIndicator.setMsgVisibility(visibility);
        }
    }

    @Override
    public void imLoginSuccess() {

    }

    @Override
    public void imLoginErr(String error) {

    }


    //请求是否有未读消息
    public void requestMessageData() {
        Request request = new Request();
        request.setUrl("https://user.example/api/lawyer/getNotReadMessageCount.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                MessgeBean messageBean = GsonTools.changeGsonToBean(s, MessgeBean.class);
                if (messageBean.getCode() == 0) {
                    String notReadCount = messageBean.getData().getNotReadCount();
                    if (!TextUtils.isEmpty(notReadCount)) {
                        if (Integer.valueOf(notReadCount)>99){
                            mConsultIndicator.setMsgVisibilityAndText(View.VISIBLE, "99");
                        }else {
                            mConsultIndicator.setMsgVisibilityAndText(notReadCount.equals("0") ? View.INVISIBLE : View.VISIBLE, notReadCount);
                        }
                    } else {
                        mConsultIndicator.setMsgVisibilityAndText(View.INVISIBLE, "");
                    }
                } else {
                    mConsultIndicator.setMsgVisibility(View.INVISIBLE);
                }
            }
        });
        HttpUtils.post(request);
    }

    public void sendRequestServiceEnd() {
        Request request = new Request();
        request.setUrl("https://user.example/api/lawyer/getLawyerRole.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                HahaBean hahaBean = GsonTools.changeGsonToBean(s, HahaBean.class);
                BaseApplication.setIsZUOXIlaywer("1".equals(hahaBean.getData()));
            }
        });
        HttpUtils.post(request);
    }
}
