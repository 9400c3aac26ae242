/*
 * Shows the logged-in lawyer's own shop page. initView builds a header view and a footer view.
 * Every onResume posts a request for the lawyer record, so edits made in the editor show up on
 * return. A successful record is kept in mLawyerBean and passed to the header, the footer and the
 * photo pager; it stays null until the first good response. Header clicks come back through
 * onClickLawyerInfo, which either closes the activity or opens the editor. The three text entries
 * open the info, evaluation and reward pages.
 */
package com.vallafen.lawyer.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.LawyerEditorActivity;
import com.vallafen.lawyer.activity.find.FindLawyerDetailInfoActivity;
import com.vallafen.lawyer.activity.find.LawyerEvaluateDetailActivity;
import com.vallafen.lawyer.activity.find.LawyerRewardDetailActivity;
import com.vallafen.lawyer.bean.LawyerDetailBean;
import com.vallafen.lawyer.common.base.BaseFragment;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.DatasUtil;
import com.vallafen.lawyer.view.FindLawyerDetailFooterView;
import com.vallafen.lawyer.view.FindLawyerDetailHeaderView;
import com.vallafen.lawyer.view.lawyer_shop.TubatuAdapter;
import com.vallafen.lawyer.view.lawyer_shop.ViewBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的店铺：律师对外展示的主页（头部信息、简介/评价/打赏入口、照片与履历），可进入店铺编辑
 */
public class MainNewFragment extends BaseFragment implements View.OnClickListener, FindLawyerDetailHeaderView.ILawyerInfoListern {
    /**
     * Header view, which also holds the photo pager and reports its clicks to onClickLawyerInfo.
     */
    private FindLawyerDetailHeaderView mHeaderView;
    private FindLawyerDetailFooterView mFooterView;
    /**
     * Last record that loaded successfully. It is null before the first good response, which is
     * why the info entry checks it.
     */
    private LawyerDetailBean.DataBean mLawyerBean;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_main_new;
    }

    @Override
    protected void initView() {
        mHeaderView = new FindLawyerDetailHeaderView(getContext());
        // Registering this fragment as the header's listener routes the back, top-right and
        // service taps to onClickLawyerInfo.
        mHeaderView.setOnClickInfoListern(this);
        ((FrameLayout) rootView.findViewById(R.id.header_fl)).addView(mHeaderView);
        mFooterView = new FindLawyerDetailFooterView(getContext());
        ((FrameLayout) rootView.findViewById(R.id.footer_fl)).addView(mFooterView);
        rootView.findViewById(R.id.shop_info_tv).setOnClickListener(this);
        rootView.findViewById(R.id.shop_evaluate_tv).setOnClickListener(this);
        rootView.findViewById(R.id.shop_reward_tv).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //从店铺编辑返回时重新加载
        requestData();
    }

    /**
     * Sends the saved access token to the server. Code 0 with data fills the page. Any other code
     * shows the server message, and a network error shows the no-network text.
     */
    private void requestData() {
        Request request = new Request();
        request.setUrl("https://user.lawapp.example/api/lawyer/getLawyer.do");
        request.put("accessToken", BaseApplication.getAccessToken());
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LawyerDetailBean bean = GsonTools.changeGsonToBean(s, LawyerDetailBean.class);
                // Both conditions must hold. A code 0 response with no data also falls through to
                // the message toast.
                if (bean.getCode() == 0 && bean.getData() != null) {
                    showData(bean.getData());
                } else {
                    showShortToast(bean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Each view gets the record through setLawyerBean before its initData call.
     */
    private void showData(LawyerDetailBean.DataBean data) {
        mLawyerBean = data;
        mHeaderView.setLawyerBean(data);
        mHeaderView.initData();
        mFooterView.setLawyerBean(data);
        mFooterView.initData();

        //照片轮播
        List<ViewBean> list = new ArrayList<>();
        // personalImg is a JSON array of photo addresses and is parsed only when DatasUtil.isImage
        // accepts it. For example, ["a.jpg","b.jpg"] gives two pages, while an empty string or []
        // gives none.
        String personalImg = data.getPersonalImg();
        if (!StringUtils.isEmpty(personalImg) && DatasUtil.isImage(personalImg)) {
            for (String url : GsonTools.changeGsonToList(personalImg, String.class)) {
                list.add(new ViewBean(url));
            }
        }
        // With no photos the pager container is hidden, but initViewPager is still called with an
        // empty adapter and a count of 0.
        mHeaderView.findViewById(R.id.page_container).setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        mHeaderView.initViewPager(new ViewPager.SimpleOnPageChangeListener(), new TubatuAdapter(getContext(), list), list.size());
    }

    @Override
    public void onClickLawyerInfo(int id) {
        // Ids not listed here are ignored.
        switch (id) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_right:
            case R.id.fast_fl:
            case R.id.phone_fl:
                //编辑店铺（服务价格在编辑页设置）
                startActivity(LawyerEditorActivity.class);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The evaluation and reward pages take the lawyer id from the saved user, not from the
        // loaded record, so they open even before any data has loaded.
        Bundle bundle = new Bundle();
        bundle.putString("lawyerId", String.valueOf(BaseApplication.getUserInfo().getLawyerId()));
        switch (v.getId()) {
            case R.id.shop_info_tv:
                // The info page needs the whole record, so this tap does nothing until a load has
                // succeeded.
                if (mLawyerBean != null) {
                    Bundle info = new Bundle();
                    info.putSerializable("lawyerBean", mLawyerBean);
                    startActivity(FindLawyerDetailInfoActivity.class, info);
                }
                break;
            case R.id.shop_evaluate_tv:
                startActivity(LawyerEvaluateDetailActivity.class, bundle);
                break;
            case R.id.shop_reward_tv:
                startActivity(LawyerRewardDetailActivity.class, bundle);
                break;
        }
    }
}
