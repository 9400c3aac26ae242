/*
 * Shows one contract posting in three tabs (details, lawyer questions, comments) and lets a
 * logged-in user support or bookmark it. startAction passes the MixBean in the intent. initView
 * copies its id, lawyer id, tag and status into fields that the getters expose. initUIData then
 * sets the title and asks the server for the current bookmark and support state. All four server
 * calls go through requestData, whose callback updates the favorite image, the support checkbox
 * and the mIsCollection and mIsSupport flags that later clicks consult.
 */
package com.vallafen.lawyer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.api.Constants;
import com.vallafen.lawyer.bean.CollectData;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.common.base.BaseFragment;
import com.vallafen.lawyer.common.base.BaseFragmentAdapter;
import com.vallafen.lawyer.common.base.BaseViewPagerActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.fragment.detail.ContractAnswerFragment;
import com.vallafen.lawyer.fragment.detail.ContractCommentFragment;
import com.vallafen.lawyer.fragment.detail.ContractDetailFragment;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.DatasUtil;
import com.vallafen.lawyer.util.DialogUtil;
import com.yuyh.library.imgsel.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

public class ContractDetailActivity extends BaseViewPagerActivity implements View.OnClickListener {

    private static final String CONTRACT_DETAIL_KEY = "contract_detail_key";
    @Bind(R.id.title_text_tv)
    TextView mTitleTextTv;
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.support_iv)
    CheckBox mSupportIv;
    @Bind(R.id.favorite_iv)
    ImageView mFavoriteIv;

    private int mId;
    private MixBean mMixBean;
    /**
     * Both flags start false and become true only from a successful check or action response; they
     * decide what the next click does.
     */
    private boolean mIsSupport;
    private boolean mIsCollection;

    private int mTag;
    private int mLawyerId;
    private int mStatus;
    /**
     * Tab positions used by createFragment; they follow the title order in onSetupTabAdapter.
     */
    private static final int DETAIL_FRAGMENT = 0;
    private static final int COMMENT_FRAGMENT = 2;
    private static final int ANSWER_FRAGMENT = 1;

    @Override
    public void initView() {
        super.initView();
        // The item arrives as a Serializable extra. Without it the back and favorite clicks are
        // never wired and mId stays 0.
        mMixBean = (MixBean) getIntent().getSerializableExtra(CONTRACT_DETAIL_KEY);
        if (mMixBean != null) {
            mId = mMixBean.getId();
            mBackIv.setOnClickListener(this);
            mFavoriteIv.setOnClickListener(this);
            mLawyerId = mMixBean.getLawyerId();
            mTag = mMixBean.getTag();
            mStatus = mMixBean.getStatus();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity context, as
     * ContractActivity does with the OkHttpUtils context.
     */
    public static void startAction(Context ctx, MixBean mixBean) {
        Intent intent = new Intent(ctx, ContractDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(CONTRACT_DETAIL_KEY, mixBean);
        ctx.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_detail;
    }

    @Override
    protected void initUIData() {
        // Tag 5 shows the custom title and tag 6 the review title; any other tag keeps the
        // layout's title.
        int tag = mMixBean.getTag();
        if (tag == 5) {
            mTitleTextTv.setText(getString(R.string.contract_custom_title_detail));
        } else if (tag == 6) {
            mTitleTextTv.setText(getString(R.string.contract_review_title_detail));
        }

        mSupportIv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When logged out, the box is unchecked again and the login screen opens. When
                // logged in, support is sent only while mIsSupport is false, which turns true
                // after a successful support or a yes from the check.
                boolean login = DatasUtil.isLogin();
                if (login) {
                    if (!mIsSupport)
                        requestData(Constants.SUPPORT_COMMENT);
                    else showShortToast(getString(R.string.supported));
                } else {
                    mSupportIv.setChecked(false);
                    startActivity(NewLoginActivity.class);
                }
            }
        });

        showCollect();

    }

    @Override
    protected void onSetupTabAdapter(BaseFragmentAdapter mTabsAdapter) {
        String[] title = {"详情", "律师提问", "评论"};
        mTitleList = getList(title);

        // One fragment per title, built in order, so positions 0, 1 and 2 pair the titles with the
        // detail, answer and comment fragments.
        for (int i = 0; i < title.length; i++) {
            mFragmentList.add(createFragment(i));
        }
        initTabStrip();
    }

    private void initTabStrip() {
        mTabsAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mTabStrip.setTabPaddingLeftRight(8);
        mTabStrip.setTextSize(15);
        mTabStrip.setSelectTextSize(16);
        mTabStrip.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        mViewPager.setAdapter(mTabsAdapter);
        mTabStrip.setViewPager(mViewPager);
        // A limit of 2 keeps all three pages alive whichever tab is shown.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.favorite_iv:
                // When logged in, a favorite click always sends the toggle request, and the
                // callback flips the icon according to mIsCollection.
                boolean login = DatasUtil.isLogin();
                if (login)
                    requestData(Constants.COLLECT_COMMENT);
                else startActivity(NewLoginActivity.class);
                break;
        }
    }


    private void showCollect() {
        // Logged-out users skip both checks and keep the unbookmarked and unsupported defaults.
        if (!DatasUtil.isLogin())
            return;
        // The two checks run independently, and each callback updates only its own widget, so the
        // order in which they finish does not matter.
        requestData(Constants.CHECK_COLLECT);
        requestData(Constants.CHECK_SUPPORT);
    }


    public BaseFragment createFragment(int position) {
        // Positions outside 0 to 2 return null.
        BaseFragment fragment = null;
        switch (position) {
            case DETAIL_FRAGMENT:
                fragment = new ContractDetailFragment();
                break;
            case ANSWER_FRAGMENT:
                fragment = new ContractAnswerFragment();
                break;
            case COMMENT_FRAGMENT:
                fragment = new ContractCommentFragment();
                break;
        }
        return fragment;
    }

    // type: 3 check collection, 4 toggle collection, 5 check support, 6 save support
    private void requestData(final int type) {
        // Each call sends the access token, the posting id as releaseId and userType 0. The type
        // only picks the endpoint, and a type outside the four leaves the URL unset.
        Request<MixBean> request = new Request<>();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", mId);
        request.put("userType", 0);
        if (type == Constants.CHECK_COLLECT)
            request.setUrl("https://user.sample-host.example/api/lawyer/checkCollect.do");
        else if (type == Constants.COLLECT_COMMENT)
            request.setUrl("https://user.sample-host.example/api/lawyer/saveOrCancelCollect.do");
        else if (type == Constants.CHECK_SUPPORT)
            request.setUrl("https://user.sample-host.example/api/lawyer/checkSupport.do");
        else if (type == Constants.SUPPORT_COMMENT)
            request.setUrl("https://user.sample-host.example/api/lawyer/saveUserSupport.do");

        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // The body is parsed as CollectData; code 0 is success, and the type decides how
                // the data is used.
                CollectData data = GsonTools.changeGsonToBean(s, CollectData.class);
                LogUtils.i(s);
                if (data.getCode() == 0) {
                    if (type == Constants.CHECK_COLLECT) {
                        // Check responses carry yes or no in data; any other value leaves the icon
                        // and flag unchanged.
                        if (data.getData().equals("no")) {
                            if (mFavoriteIv != null) {
                                mFavoriteIv.setImageResource(R.drawable.nav_icon_collect_default_03);
                                mIsCollection = false;
                            }
                        } else if (data.getData().equals("yes")) {
                            if (mFavoriteIv != null) {
                                mFavoriteIv.setImageResource(R.drawable.nav_icon_collect_03);
                                mIsCollection = true;
                            }
                        }
                    } else if (type == Constants.COLLECT_COMMENT) {
                        // The toggle response's data is not read; the new state is simply the
                        // inverse of mIsCollection.
                        if (mIsCollection) {
                            mFavoriteIv.setImageResource(R.drawable.nav_icon_collect_default_03);
                            mIsCollection = false;
                            showNetErrorTip("取消收藏");
                        } else {
                            mFavoriteIv.setImageResource(R.drawable.nav_icon_collect_03);
                            mIsCollection = true;
                            showNetErrorTip("收藏成功");
                        }

                    } else if (type == Constants.SUPPORT_COMMENT) {
                        showNetErrorTip("支持成功");
                        mIsSupport = true;
                        mSupportIv.setButtonDrawable(R.drawable.support_press);
                    } else if (type == Constants.CHECK_SUPPORT) {
                        if (data.getData().equals("no")) {
                            mSupportIv.setButtonDrawable(R.drawable.support_normal);
                            mIsSupport = false;
                        } else if (data.getData().equals("yes")) {
                            mSupportIv.setButtonDrawable(R.drawable.support_press);
                            mIsSupport = true;
                        }
                    }
                } else {
                    // A failed bookmark check also opens DialogUtil's normal dialog before the
                    // server message is shown. Other failed types only show the toast.
                    if (type == Constants.CHECK_COLLECT)
                        DialogUtil.initNormalDialog(ContractDetailActivity.this);

                    showShortToast(data.getMessage());
                }
            }



            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
               // A network error for any type shows the same no-network toast and leaves the flags
               // unchanged.
               showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);

    }

    /**
     * The getters return values copied in initView, or 0 when no item was passed.
     */
    public int getId() {
        return mId;
    }

    public int getStatus() {
        return mStatus;
    }

    public int getLawyerId() {
        return mLawyerId;
    }

    public int getTag() {
        return mTag;
    }
}
