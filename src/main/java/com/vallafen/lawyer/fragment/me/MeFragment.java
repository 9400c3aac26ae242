/*
 * Runs the "me" tab: shows the user's avatar and name, badges and store counters, and opens the
 * matching screen when a row is tapped. initView creates the presenter and registers for EventBus
 * events. initData, onResume, onRefresh and the User event then ask the presenter for data, so
 * initView must come first. The answers return through the MeView callbacks: successData(tag,
 * json) stores wallet and integral amounts that onClick later reads,
 * successData(StoreList.DataBean) fills the store counters, and newMessage toggles the unread
 * badge. Shared preferences hold the lawyer status, the private-lawyer badge flag and a saved
 * name.
 */
package com.vallafen.lawyer.fragment.me;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.AboutActivity;
import com.vallafen.lawyer.activity.AwardProposalActivity;
import com.vallafen.lawyer.activity.CallServiceActivity;
import com.vallafen.lawyer.activity.CaptureActivity;
import com.vallafen.lawyer.activity.LaywerShopActivity;
import com.vallafen.lawyer.activity.MainActivity;
import com.vallafen.lawyer.activity.MyCollectActivity;
import com.vallafen.lawyer.activity.MyContractServiceListActivity;
import com.vallafen.lawyer.activity.MyIntefralActivity;
import com.vallafen.lawyer.activity.MyWalletActivity;
import com.vallafen.lawyer.activity.NewLawyerStoreOrderActivity;
import com.vallafen.lawyer.activity.NewLoginActivity;
import com.vallafen.lawyer.activity.PersonActivity;
import com.vallafen.lawyer.activity.find.PrivateLawyerAccountActivity;
import com.vallafen.lawyer.activity.order.ConsultOrderActivity;
import com.vallafen.lawyer.activity.order.LetterOrderActivity;
import com.vallafen.lawyer.activity.order.StoreOrderActivity;
import com.vallafen.lawyer.bean.StoreList;
import com.vallafen.lawyer.bean.User;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.constants.SPKey;
import com.vallafen.lawyer.fragment.base.BaseScrollViewFragment;
import com.vallafen.lawyer.mvp.presenter.impl.MePresenterImpl;
import com.vallafen.lawyer.mvp.view.MeView;
import com.vallafen.lawyer.util.DataCleanManager;
import com.vallafen.lawyer.util.DatasUtil;
import com.vallafen.lawyer.util.SharePrefUtil;
import com.vallafen.lawyer.util.ShareUtil;
import com.vallafen.lawyer.util.TDevice;
import com.vallafen.lawyer.view.NormalTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Scrolling, swipe refresh, toasts and startActivity come from BaseScrollViewFragment; the MeView
 * methods below are the presenter's way back into this screen.
 */
public class MeFragment extends BaseScrollViewFragment implements MeView {
    @Bind(R.id.avatar_civ)
    ImageView mAvatarCiv;
    @Bind(R.id.name_tv)
    TextView mNameTv;
    /**
     * Null until initView runs, so any method below that calls it depends on initView having
     * happened earlier.
     */
    private MePresenterImpl mMePresenter;
    /**
     * Amounts are kept as the strings the server sends, and each starts at "0" until a tag 1 or
     * tag 2 answer replaces it.
     */
    private String mWalletAmount = "0";
    private String mIntegralAmount = "0";
    private String mArrivedAmount = "0";
    private String mOutStandingAmount = "0";
    private String mGetAmount = "0";
    /**
     * Snapshot taken in onResume and handed to PersonActivity by showProfile.
     */
    private User mUser;

    /**
     * Bundle key under which showProfile puts the user for PersonActivity.
     */
    public static final String PERSON_KEY = "person_key";
    @Bind(R.id.unread_msg_number)
    TextView mUnreadMsgNumber;
    @Bind(R.id.my_notification_ll)
    LinearLayout mMyNotificationLl;
    @Bind(R.id.tv_my_shop)
    TextView mTvMyShop;
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;
    @Bind(R.id.unread_msg_number1)
    TextView mUnreadMsgStore;
    @Bind(R.id.store_phone_number_tv)
    TextView mStorePhoneNumberTv;
    @Bind(R.id.store_fast_number_tv)
    TextView mStoreFastNumberTv;
    @Bind(R.id.store_best_number_tv)
    TextView mStoreBestNumberTv;
    @Bind(R.id.store_letter_number_tv)
    TextView mStoreLetterNumberTv;
    @Bind(R.id.tv_file_size)
    TextView mTvFileSize;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragement_me;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void initData() {

        // Tag 1 answers fill the wallet fields and tag 2 answers fill the integral amount;
        // successData(int, String) uses the tag to tell them apart.
        sendRequest(1);
        sendRequest(2);
        // The default true keeps the badge visible until the private-lawyer row is opened by a
        // logged-in user, which saves false under this key.
        boolean isShow = SharePrefUtil.getBoolean("private_lawyer_toggon", true);
        if (isShow) {
            mUnreadMsgNumber.setVisibility(View.VISIBLE);
        } else {
            mUnreadMsgNumber.setVisibility(View.GONE);
        }
        // 得到商铺信息
        mMePresenter.requestData();
        // Shows the cache size at load time; clearing the cache later sets the text to "0KB"
        // directly instead of measuring again.
        mTvFileSize.setText(DataCleanManager.getCacheSize(BaseApplication.getAppContext()));
        //友盟分享
        ShareUtil.getInstance().initUmShare(getActivity());
        // The share setup above runs before the share data request, and share_app_ll relies on the
        // same ShareUtil instance.
        mMePresenter.requestShareData();
    }

    /**
     * 发起请求
     */
    private void sendRequest(int tag) {
        mMePresenter.requestData(tag);
    }

    @Override
    protected void initView() {
        super.initView();
        // Created before EventBus registration, so a User event that arrives at once can already
        // call the presenter.
        mMePresenter = new MePresenterImpl(this);
        mTitleNtb.setTitleText(getActivity().getString(R.string.main_bottom_bar_my));
        mTitleNtb.setBackVisibility(false);

        // Registered for the fragment's lifetime and unregistered in onDestroy; registering twice
        // without that unregister would make EventBus throw.
        EventBus.getDefault().register(this);
        // Status 1 shows the shop entry and other statuses keep the layout's visibility. The login
        // check runs afterwards, so a logged-out user with status 1 still ends up with INVISIBLE,
        // which hides the entry but keeps its space.
        if(SharePrefUtil.getInt("lawyer_status", 0) == 1){
            mTvMyShop.setVisibility(View.VISIBLE);
        }
        if(!DatasUtil.isLogin()) {
            mTvMyShop.setVisibility(View.INVISIBLE);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onResume() {
        super.onResume();
        // The unread-message check repeats on every resume; its answer arrives through newMessage.
        mMePresenter.requestMessageData();
        mUser = BaseApplication.getUserInfo();
        // A null user or a lawyerId of -1 counts as logged out here, so only the placeholder name
        // is shown and no avatar is loaded.
        if (mUser == null || mUser.getLawyerId() == -1) {
            mNameTv.setText("未登录");
        } else {
            //加载头像
            ImageLoaderUtils.displayRound(getContext(), mAvatarCiv, mUser.getLogo());
            // A name saved in preferences wins over the user object's name, which serves only as
            // the default.
            mNameTv.setText(SharePrefUtil.getString(SPKey.USER_INFO_NAME, mUser.getName()));
        }
        // The notification banner appears only when system notifications are off; tapping it opens
        // the settings screen.
        boolean notificationEnabled = TDevice.isNotificationEnabled(BaseApplication.getAppContext());
        if (notificationEnabled) {
            mMyNotificationLl.setVisibility(View.GONE);
        } else {
            mMyNotificationLl.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_my_shop, R.id.my_notification_ll, R.id.my_order_ll, R.id.my_favorite_ll, R.id.service_center_ll, R.id.iv_cancel, R.id.my_sao_ll
            , R.id.suggestion_ll, R.id.about_us_ll, R.id.profile_rl, R.id.my_price_ll, R.id.my_balance_ll, R.id.my_integral_ll, R.id.share_app_ll
    , R.id.my_store_ll,R.id.my_private_lawyer_ll, R.id.clear_data_ll, R.id.phone_consult_ll, R.id.fast_consult_ll
            , R.id.best_consult_ll, R.id.letter_ll})
    public void onClick(View view) {
        // One bundle serves every case, and cases that put nothing in it, such as my_balance_ll,
        // start their activity with an empty bundle.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.letter_ll:
                // order_category selects the kind of order: 4 for letter orders here and 2 for
                // consult orders below.
                bundle.putInt("order_category",4);
                startActivity(LetterOrderActivity.class,bundle);
                break;
            case R.id.best_consult_ll:
                bundle.putInt("order_category",2);
                // 咨询订单
                startActivity(ConsultOrderActivity.class,bundle);
                break;
            case R.id.fast_consult_ll:
                // select_item 1 for fast consult and 0 for phone consult open the same
                // StoreOrderActivity on different items.
                bundle.putInt("select_item",1);
                startActivity(StoreOrderActivity.class, bundle);
                break;
            case R.id.phone_consult_ll:
                bundle.putInt("select_item",0);
                startActivity(StoreOrderActivity.class, bundle);
                break;
            case R.id.my_favorite_ll:
                startActivity(MyCollectActivity.class);
                break;
            case R.id.service_center_ll:
                startActivity(CallServiceActivity.class);
                break;
            case R.id.suggestion_ll:
                startActivity(AwardProposalActivity.class);
                break;
            case R.id.iv_cancel:
                mMyNotificationLl.setVisibility(View.GONE);
                break;
            case R.id.my_sao_ll:
                startActivity(CaptureActivity.class);
                break;
            case R.id.about_us_ll:
                startActivity(AboutActivity.class);
                break;
            case R.id.profile_rl:
                showProfile();
                break;
            case R.id.my_price_ll:
                startActivity(MyContractServiceListActivity.class);
                break;
            case R.id.my_store_ll:
                startActivity(NewLawyerStoreOrderActivity.class);
                break;
            case R.id.my_private_lawyer_ll:
                // A logged-out tap only opens login and leaves the badge flag as it is.
                if (!DatasUtil.isLogin()){
                    startActivity(NewLoginActivity.class);
                } else {
                    // Saving false makes later initData calls hide the badge too, and
                    // MainActivity's own indicator is hidden along with it.
                    SharePrefUtil.saveBoolean("private_lawyer_toggon", false);
                    mUnreadMsgNumber.setVisibility(View.GONE);
                    ((MainActivity) getActivity()).setMeIsShow(View.GONE);
                    startActivity(PrivateLawyerAccountActivity.class);
                }
                break;
            case R.id.my_balance_ll:
                startActivity(MyWalletActivity.class,bundle);
                break;
            case R.id.my_integral_ll:
                // Passes the last integral amount from a tag 2 answer, or "0" if none has arrived
                // yet.
                bundle.putString("my_intefral", mIntegralAmount);
                startActivity(MyIntefralActivity.class, bundle);
                break;
            case R.id.share_app_ll:
                ShareUtil.getInstance().share(getActivity(),getActivity());
                break;
            case R.id.my_notification_ll:
                TDevice.goToSet(getActivity());
                break;
            // 清理数据
            case R.id.clear_data_ll:
                // Both the internal and the external cache are cleared before the toast, and the
                // size label is then set to zero without measuring.
                DataCleanManager.cleanInternalCache(BaseApplication.getAppContext());
                DataCleanManager.cleanExternalCache(BaseApplication.getAppContext());
                showShortToast("清理成功");
                mTvFileSize.setText("0KB");
                break;
            case R.id.tv_my_shop:
                // 我的店铺
                startActivity(LaywerShopActivity.class);
                break;
        }
    }

    private void showProfile() {
        // Login is judged from fresh user info, but the bundle carries mUser from the last
        // onResume.
        User user = BaseApplication.getUserInfo();
        if (user == null || user.getLawyerId() == -1) {
            startActivity(NewLoginActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable(PERSON_KEY, mUser);
            startActivity(PersonActivity.class, bundle);
        }
    }

    /**
     * MAIN thread mode lets this handler touch views even when the event is posted from a
     * background thread. A null user changes nothing. Otherwise the avatar loads, all three
     * requests repeat, and lawyer_status picks the name: 0, 3 and 4 append a status note, 1 shows
     * the plain name, and any other value leaves the name as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUIUpdataEvent(User user) {
        if (user != null) {
            ImageLoaderUtils.displayRound(getContext(), mAvatarCiv, user.getLogo());
            sendRequest(1);
            sendRequest(2);
            mMePresenter.requestData();
            int status = SharePrefUtil.getInt("lawyer_status", 0);
            switch (status) {
                case 0:
                    mNameTv.setText(user.getName() + "(未认证)");
                    break;
                case 1:
                    mNameTv.setText(user.getName());
                    break;
                case 3:
                    mNameTv.setText(user.getName() + "(审核中)");
                    break;
                case 4:
                    mNameTv.setText(user.getName() + "(审核不通过)");
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so no events reach this fragment after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // When the inherited mState is 1, the pull is ignored and no request is sent.
        if (mState == 1) {
            return;
        }
        setSwipeRefreshLoadingState();

        sendRequest(1);
        sendRequest(2);
        mMePresenter.requestData();
    }

    @Override
    public void hideLoading() {
        // Ends the loaded state only if a swipe refresh is in progress, so loads started from
        // initData or onResume leave the refresh indicator alone.
        if (mRefreshSwipe.isRefreshing()) {
            setSwipeRefreshLoadedState();
        }
    }

    @Override
    public void showError() {
        showShortToast(getActivity().getString(R.string.no_net));
    }

    /**
     * Only code 0 is used. For tag 1, the four wallet strings are set and the wallet amount is
     * also saved under "home_my_wallet"; any other tag sets the integral amount. For example, tag
     * 2 with {"code":0,"data":{"integralAmount":"120"}} sets mIntegralAmount to "120". A missing
     * key or bad JSON throws, the error is only printed, and fields assigned before the failing
     * key keep their new values.
     */
    @Override
    public void successData(int tag, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                JSONObject data = jsonObject.getJSONObject("data");
                if (tag == 1) {
                    mWalletAmount = data.getString("walletAmount");
                    mArrivedAmount = data.getString("arrivedAmount");
                    mOutStandingAmount = data.getString("notArrivedAmount");
                    mGetAmount = data.getString("withdrawAmount");
                    SharePrefUtil.saveString("home_my_wallet", mWalletAmount);
                } else {
                    mIntegralAmount = data.getString("integralAmount");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void newMessage(boolean isMessage) {
        // The fragment badge and MainActivity's indicator are always switched together;
        // getActivity() must be a MainActivity for the cast to succeed.
        if (isMessage) {
            mUnreadMsgStore.setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).setMeIsShow(View.VISIBLE);
        } else {
            mUnreadMsgStore.setVisibility(View.GONE);
            ((MainActivity) getActivity()).setMeIsShow(View.GONE);
        }
    }

    @Override
    public void successData(StoreList.DataBean data) {
        // Counts come as strings and are parsed, so each must be a decimal integer, or parseInt
        // throws NumberFormatException. A positive value such as "3" shows the counter with text
        // "3", while zero or a negative value leaves the counter's visibility and text unchanged.
        if (Integer.parseInt(data.getMajor()) > 0) {
            // The null check skips the update once unbind has cleared the view fields.
            if(null != mStoreBestNumberTv){
                mStoreBestNumberTv.setVisibility(View.VISIBLE);
                mStoreBestNumberTv.setText(data.getMajor());
            }
        }

        // The fast-consult counter follows the same rule: it is shown and set only for a positive
        // parsed value.
        if (Integer.parseInt(data.getFast()) > 0) {
            if(null != mStoreFastNumberTv){
                mStoreFastNumberTv.setVisibility(View.VISIBLE);
                mStoreFastNumberTv.setText(data.getFast());
            }
        }

        // The letter counter follows the same rule, using the rewardLetter count.
        if (Integer.parseInt(data.getRewardLetter()) > 0) {
            if(null != mStoreLetterNumberTv){
                mStoreLetterNumberTv.setVisibility(View.VISIBLE);
                mStoreLetterNumberTv.setText(data.getRewardLetter());
            }
        }

        // The phone counter takes the tel count, again shown only when it parses to a positive
        // number.
        if (Integer.parseInt(data.getTel()) > 0) {
            if(null != mStoreBestNumberTv){
                mStorePhoneNumberTv.setVisibility(View.VISIBLE);
                mStorePhoneNumberTv.setText(data.getTel());
            }
        }
    }
}
