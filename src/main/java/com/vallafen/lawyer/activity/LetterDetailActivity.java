/*
 * Shows one letter, passed in as a MixBean, in three tabs, and lets a logged-in user favourite and
 * support it from the header. initView copies the letter's id, user id, lawyer id and status out
 * of the intent; public getters expose them. initUIData then asks the server whether this user
 * already collected and supported the letter. requestData posts each action, and its callback
 * updates the icons and the mIsCollection and mIsSupport flags that later clicks consult. A
 * logged-out user who taps either control is sent to NewLoginActivity instead.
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
import com.vallafen.lawyer.bean.User;
import com.vallafen.lawyer.common.base.BaseFragment;
import com.vallafen.lawyer.common.base.BaseFragmentAdapter;
import com.vallafen.lawyer.common.base.BaseViewPagerActivity;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.fragment.detail.LetterAnswerFragment;
import com.vallafen.lawyer.fragment.detail.LetterCommentFragment;
import com.vallafen.lawyer.fragment.detail.LetterDetailFragment;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.util.DialogUtil;
import com.yuyh.library.imgsel.utils.LogUtils;

import okhttp3.Call;
import okhttp3.Response;

public class LetterDetailActivity extends BaseViewPagerActivity implements View.OnClickListener {
    /**
     * Intent extra key under which startAction stores the MixBean and initView reads it back.
     */
    private static final String LETTER_DETAIL_KEY = "letter_detail_key";
    @Bind(R.id.title_text_tv)
    TextView mTitleTextTv;
    @Bind(R.id.back_iv)
    ImageView mBackIv;
    @Bind(R.id.support_iv)
    CheckBox mSupportIv;
    @Bind(R.id.favorite_iv)
    ImageView mFavoriteIv;
    /**
     * Tab positions: createFragment maps each index to its fragment, in the same order as the
     * titles in onSetupTabAdapter.
     */
    private static final int DETAIL_FRAGMENT=0;
    private static final int ANSWER_FRAGMENT=1;
    private static final int COMMENT_FRAGMENT=2;
    private MixBean mMixBean;
    /**
     * mId is sent as releaseId with every request, so initView must have set it before any request
     * is made.
     */
    private int mId;
    private int mUserId;
    private int mLawyerId;
    private int mStatus;

    @Override
    protected void initUIData() {
        mTitleTextTv.setText(getString(R.string.letter_title_detail));
        // Status is queried only when logged in; otherwise the icons keep their layout defaults.
        showCollect();
        setListern();
    }

    private void setListern() {
        // When a logged-in user who has not supported yet ticks the box, a support request is
        // sent; once supported, ticking only shows a toast. A logged-out user's tick is undone
        // with setChecked(false) before the login screen opens.
        mSupportIv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean isLogin = isLogin();
                if (isLogin) {
                    if (!mIsSupport) {
                        requestData(Constants.SUPPORT_COMMENT);
                    } else {
                        showShortToast(getString(R.string.supported));
                    }
                } else {
                    mSupportIv.setChecked(false);
                    startActivity(NewLoginActivity.class);
                }
            }
        });
    }

    /**
     * Favourite state as last reported by the server; a COLLECT_COMMENT response flips the icon
     * based on this value.
     */
    private boolean mIsCollection;

    /**
     * Becomes true once a support succeeds or the check reports yes; while true, ticking the box
     * sends no request.
     */
    private boolean mIsSupport;

    private void showCollect() {
        boolean isLogin = isLogin();
        if (isLogin) {
            requestData(Constants.CHECK_COLLECT);
            requestData(Constants.CHECK_SUPPORT);
        }
    }

    /**
     * Counts as logged in only when a user is stored and its lawyer id is not -1.
     */
    private boolean isLogin() {
        User user = BaseApplication.getUserInfo();
        if (user != null && user.getLawyerId() != -1) {
            return true;
        }
        return false;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen. The MixBean goes in as
     * a Serializable extra, because initView reads it with getSerializableExtra.
     */
    public static void startAction(Context context, MixBean mixBean) {
        Intent it = new Intent(context, LetterDetailActivity.class);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.putExtra(LETTER_DETAIL_KEY, mixBean);
        context.startActivity(it);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contract_detail;
    }

    @Override
    protected void onSetupTabAdapter(BaseFragmentAdapter adapter) {
        // Titles and fragments are built in the same index order, so tab i shows
        // createFragment(i).
        String[] strings = {"详情", "律师提问", "评论"};
        mTitleList = getList(strings);
        for (int i = 0; i < strings.length; i++) {
            mFragmentList.add(createFragment(i));
        }
        initTabStrip();
    }

    private void initTabStrip() {
        // Builds the adapter from the filled lists, attaches it to the pager, then links the tab
        // strip to that pager.
        mTabsAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mTabStrip.setTabPaddingLeftRight(8);
        mTabStrip.setTextSize(15);
        mTabStrip.setSelectTextSize(16);
        mTabStrip.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        mViewPager.setAdapter(mTabsAdapter);
        mTabStrip.setViewPager(mViewPager);
        // With three pages, a limit of 2 keeps every tab's fragment alive, so switching tabs does
        // not recreate them.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void onClick(View v) {
        // Only the back and favourite views are registered with this listener in initView; any
        // other id does nothing.
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.favorite_iv:
                boolean isLogin = isLogin();
                if (isLogin) {
                    // One endpoint both saves and cancels; the callback picks the new icon from
                    // mIsCollection.
                    requestData(Constants.COLLECT_COMMENT);
                } else {
                    startActivity(NewLoginActivity.class);
                }
                break;
        }
    }

    /**
     * Returns null for any position outside 0 to 2.
     */
    public BaseFragment createFragment(int position) {
        BaseFragment baseFragment = null;
        switch (position) {
            case DETAIL_FRAGMENT:
                baseFragment = new LetterDetailFragment();
                break;
            case ANSWER_FRAGMENT:
                baseFragment = new LetterAnswerFragment();
                break;
            case COMMENT_FRAGMENT:
                baseFragment = new LetterCommentFragment();
                break;
        }
        return baseFragment;
    }

    public int getId() {
        return mId;
    }

    @Override
    public int getUserId() {
        return mUserId;
    }

    @Override
    public void initView() {
        super.initView();
        // The intent must carry a MixBean under LETTER_DETAIL_KEY, as startAction ensures; its
        // values are copied out at once.
        mMixBean = (MixBean) getIntent().getSerializableExtra(LETTER_DETAIL_KEY);
        mId = mMixBean.getId();
        mUserId = mMixBean.getUserId();
        mLawyerId = mMixBean.getLawyerId();
        mStatus = mMixBean.getStatus();
        mBackIv.setOnClickListener(this);
        mFavoriteIv.setOnClickListener(this);
    }

    /**
     * Every type posts the same three parameters (token, letter id as releaseId, userType 0), and
     * only the URL differs. A type matching none of the four branches gets no URL set.
     */
    private void requestData(final int type) {
        Request request = new Request();
        request.put("accessToken", BaseApplication.getAccessToken());
        request.put("releaseId", mId);
        request.put("userType", 0);
        if (type == Constants.CHECK_COLLECT) {
            request.setUrl("https://user.example/api/lawyer/checkCollect.do");
        } else if (type == Constants.COLLECT_COMMENT) {
            request.setUrl("https://user.example/api/lawyer/saveOrCancelCollect.do");
        } else if (type == Constants.CHECK_SUPPORT) {
            request.setUrl("https://user.example/api/lawyer/checkSupport.do");
        } else if (type == Constants.SUPPORT_COMMENT) {
            request.setUrl("https://user.example/api/lawyer/saveUserSupport.do");
        }

        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                // The body is parsed as CollectData. Code 0 means success, and for the two check
                // calls data holds yes or no; any other code shows the server's message.
                CollectData collectData = GsonTools.changeGsonToBean(s, CollectData.class);
                LogUtils.i(s);
                if (collectData.getCode() == 0) {
                    if (type == Constants.CHECK_COLLECT) {
                        // For example, data no sets the empty favourite icon and clears the flag,
                        // and yes fills it. Any other value leaves both unchanged.
                        if (collectData.getData().equals("no")) {
                            if (mFavoriteIv != null) {
                                mFavoriteIv.setImageResource(R.drawable.nav_icon_collect_default_03);
                                mIsCollection = false;
                            }
                        } else if (collectData.getData().equals("yes")) {
                            mFavoriteIv.setImageResource(R.drawable.nav_icon_collect_03);
                            mIsCollection = true;
                        }
                    } else {
                        if (type == Constants.COLLECT_COMMENT) {
                            // The flag from before the response picks the new state; for example,
                            // true becomes false, with the default icon and a cancel message.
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
                        } else if (type == Constants.UNSUPPORT_COMMENT) {
                            // nothing to do for type 7
                        } else if (type == Constants.CHECK_SUPPORT) {
                            if (collectData.getData().equals("no")) {
                                mSupportIv.setButtonDrawable(R.drawable.support_normal);
                                mIsSupport = false;
                            } else if (collectData.getData().equals("yes")) {
                                mSupportIv.setButtonDrawable(R.drawable.support_press);
                                mIsSupport = true;
                            }
                        }
                    }
                } else {
                    if (type == Constants.CHECK_COLLECT) {
                        // A failed collect check also opens the normal dialog, in addition to the
                        // toast.
                        DialogUtil.initNormalDialog(LetterDetailActivity.this);
                    }
                    showShortToast(collectData.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                // Any network failure, whatever the request type, ends in the no-network toast.
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
            }
        });
        HttpUtils.post(request);
    }

    /**
     * Status copied from the MixBean in initView.
     */
    public int getStatus() {
        return mStatus;
    }

    public int getLawyerId() {
        return mLawyerId;
    }
}
