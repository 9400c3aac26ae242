/*
 * Lists the answers to one free consultation in a list that does not scroll by itself, and lets
 * the logged-in lawyer post a free answer or a discussion reply to a chosen answer. Paging uses
 * mPageIndex, mTotalSize and isLoadMore, which come from BaseListFragment and are shared by
 * sendRequestData, processData, onRefresh and onLoadMoreRequested. Tapping a child view in a row
 * stores that answer's id, lawyer id and position in fields and opens a popup.
 * sendCommentRequestData later reads those fields, so a row must be tapped before a discussion is
 * sent. A successful free answer reloads page 1 through sendRequestData.
 */
package com.vallafen.lawyer.fragment.detail;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.adapter.FreeLetterAnswerAdapter;
import com.vallafen.lawyer.bean.AnswerBean;
import com.vallafen.lawyer.bean.Letter;
import com.vallafen.lawyer.bean.LetterAnswerFreeBean;
import com.vallafen.lawyer.bean.OutBean;
import com.vallafen.lawyer.bean.ReceiverBean;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.KeyBordUtil;
import com.vallafen.lawyer.common.commonutil.RescourseUtils;
import com.vallafen.lawyer.fragment.base.BaseListFragment;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class FreeConsultLetterFragment extends BaseListFragment {

    /**
     * Id of the answer tapped last, sent as answerId when a discussion reply is posted.
     */
    private String mId;
    private int mUserId;
    /**
     * Lawyer id of the tapped answer as a string, rewritten on each tap.
     */
    private String receiverId;
    /**
     * Adapter position of the tapped row. The discussion response uses it to find the row to
     * update, so it must still point at the same row when that response arrives.
     */
    private int mPosition;
    /**
     * Sent as releaseId by every request in this fragment, so it names the consultation whose
     * answers are shown and answered.
     */
    private String senderId;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_consult_recyclerview;
    }

    @Override
    protected void initUIData() {
        mRefreshSwipe.setEnabled(false);
        // The layout manager returns false for every vertical-scroll check, so the RecyclerView
        // never scrolls its own content.
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        KeyBordUtil.hideSoftKeyboard(mRecycler);
        // Only child-view clicks do anything here: they make the row's answer the target of the
        // next discussion reply and show the popup under the clicked view.
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Letter item = (Letter)adapter.getItem(position);
                // BaseQuickAdapter.getItem returns null for a position outside its data list, for
                // example a header or footer, so nothing is stored or shown in that case.
                if (item!= null){
                    mId = item.getId();
                    receiverId = String.valueOf(item.getLawyerId());
                    mPosition = position;
                    View popuView = getActivity().getLayoutInflater().inflate(R.layout.consult_popuwindow_layout,null);
                    // A new popup is built on each tap and no field keeps it. Being focusable and
                    // outside-touchable lets a tap outside close it, and the background drawable
                    // is needed for outside touches to dismiss it on older Android versions.
                    final PopupWindow window = new PopupWindow(popuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
                    window.setFocusable(true);
                    window.setOutsideTouchable(true);
                    window.update();
                    // Anchored under the clicked child view, aligned to its left edge and 20
                    // pixels lower.
                    window.showAsDropDown(view,0,20);
                }
            }

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        ((FreeLetterAnswerAdapter)mAdapter).setOnClickNameListener(new FreeLetterAnswerAdapter.OnClickNameListener() {
            @Override
            public void onItemClick(AnswerBean.DataBean commentItem) {
            }
        });
        requestConsultInfo();
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new FreeLetterAnswerAdapter();
    }

    /**
     * Fetches one page, then also calls requestAnswerData on the same endpoint filtered by the
     * logged-in lawyer. Only the main response writes mTotalSize, which sets the paging limit.
     */
    @Override
    protected void sendRequestData() {
        Request request = new Request();
        request.setUrl("https://user.consult.example/api/getLawyerAnswerPage.do");
        // Pages start at 1. onRefresh and a successful free answer reset the index to 1, and
        // onLoadMoreRequested raises it by one.
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        request.put("releaseId", senderId);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LetterAnswerFreeBean letterAnswerBean = GsonTools.changeGsonToBean(s, LetterAnswerFreeBean.class);
                LogUtils.i("=========="+letterAnswerBean.toString());
                if (letterAnswerBean.getCode() == 0) {
                    ArrayList<Letter> list = letterAnswerBean.getData();
                    // Server total across all pages. processData compares it with the number of
                    // rows loaded to decide when paging ends.
                    mTotalSize = letterAnswerBean.getPage().getTotalSize();
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_layout,null);
                    // With a total of 0 the empty-state view becomes the only footer. Otherwise
                    // footers are cleared, so an empty view from an earlier load does not stay
                    // under real rows.
                    if (mTotalSize ==0){
                        mAdapter.removeAllFooterView();
                        mAdapter.addFooterView(view);
                    }else {
                        mAdapter.removeAllFooterView();
                    }
                    processData(list);
                } else {
                    showShortToast(letterAnswerBean.getMessage());
                    restorePageOnFailure();
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(RescourseUtils.getString(R.string.no_net));
                loadMoreFailed();
            }
        });
        // Called right after the main post is queued, not from its callback, so the two responses
        // can arrive in either order.
        requestAnswerData();

    }

    /**
     * A load-more appends the page and ends paging once the rows loaded reach the total. For a
     * total of 23 with pages of 10, page 3 adds 3 rows, 23 >= 23, so loadMoreEnd is called. Any
     * other load replaces every row.
     */
    private void processData(ArrayList<Letter> list) {
        if (isLoadMore) {
            mAdapter.addData(list);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            mAdapter.setNewData(list);
            // The refresh spinner is stopped only if it is running.
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh starts again at page 1. When isLoadMore is false, the result replaces the list
        // instead of being appended.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        // More than 10 in total means a second page of 10 exists, so it is fetched. With a total
        // of 8 everything already fits on page 1: paging ends at once, and isLoadMore is cleared
        // so the next load replaces rows.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    /**
     * Posts a discussion reply on answer mId. The sender is the logged-in lawyer (senderUserType
     * 1) and the receiver has type 0; the content is sent both as content and as senderContent.
     * getUserInfo() is dereferenced directly, so a logged-in user is required.
     */
    public void sendCommentRequestData(String content){
        Request request = new Request();
        request.setUrl("https://user.consult.example/api/lawyer/saveLawyerAnswerDiscuss.do");
        request.put("answerId",mId);
        request.put("content",content);
        request.put("senderUserType",1);
        request.put("senderId", BaseApplication.getUserInfo().getLawyerId());
        request.put("receiverUserType",0);
        request.put("receiverId",mUserId);
        request.put("senderContent",content);
        request.put("accessToken", BaseApplication.getAccessToken());
        LogUtils.i("-----------------",mId+"=="+mUserId+"=="+receiverId);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                ReceiverBean receiverBean = GsonTools.changeGsonToBean(s, ReceiverBean.class);
                if (receiverBean.getCode() == 0) {
                    showShortToast("发送成功");
                    // On success the row at mPosition gets a discussion count of 1, whatever it
                    // was before, and only that row is redrawn.
                    Letter item = (Letter) mAdapter.getItem(mPosition);
                    item.setDiscussCount(1);
                    mAdapter.notifyItemChanged(mPosition);
                }else{
                    showShortToast(receiverBean.getMessage());
                }
            }
        });
        // The keyboard is hidden right after the post is queued, without waiting for the response.
        KeyBordUtil.hideSoftKeyboard(mRecycler);
    }

    /**
     * 发送免费回答
     * @param content
     */
    public void sendCommentFreeRequestData(String content){
        Request request = new Request();
        request.setUrl("https://user.consult.example/api/lawyer/saveLawyerAnswer.do");
        request.put("releaseId",senderId);
        request.put("answerContent",content);
        request.put("accessToken", BaseApplication.getAccessToken());
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                OutBean outBean = GsonTools.changeGsonToBean(s, OutBean.class);
                if (outBean.getCode() == 0) {
                    // Success reloads page 1 so the new answer appears. sendRequestData also runs
                    // requestAnswerData again.
                    mPageIndex =1;
                    sendRequestData();
                }else{
                    showShortToast(outBean.getMessage());
                }
            }
        });
        KeyBordUtil.hideSoftKeyboard(mRecycler);
    }

    /**
     * 获取咨询信息
     */
    private void requestConsultInfo() {
        Request request = new Request();
        request.put("releaseId", senderId);
        request.setUrl("https://user.consult.example/api/consult/free/info.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {

            }
        });
        // Sent through HttpUtils.post with the callback set on the request, unlike the other calls
        // here, which go through the base post helper.
        HttpUtils.post(request);
    }

    /**
     * Same endpoint as sendRequestData, but filtered by the logged-in lawyer's id and without
     * pageSize; on success it only reads the lawyer's own total.
     */
    public void requestAnswerData(){
        Request request = new Request();
        request.setUrl("https://user.consult.example/api/getLawyerAnswerPage.do");
        request.put("pageIndex", mPageIndex);
        // Like sendCommentRequestData, this dereferences getUserInfo() directly, so a logged-in
        // user is required.
        request.put("lawyerId", BaseApplication.getUserInfo().getLawyerId());
        request.put("releaseId", senderId);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LetterAnswerFreeBean letterAnswerBean = GsonTools.changeGsonToBean(s, LetterAnswerFreeBean.class);
                LogUtils.i("=========="+letterAnswerBean.toString());
                if (letterAnswerBean.getCode() == 0) {
                    int answerTotal = letterAnswerBean.getPage().getTotalSize();
                    // The response can arrive after the fragment has left its activity, so the
                    // result is used only while getActivity() is non-null.
                    if (getActivity() != null){
                        if (answerTotal == 0){
                        }
                    }
                } else {
                    showShortToast(letterAnswerBean.getMessage());
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(getString(R.string.no_net));
            }
        });
    }
}
