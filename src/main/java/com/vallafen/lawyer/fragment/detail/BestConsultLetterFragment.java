/*
 * Shows the answers lawyers posted on one consultation as a single list that does not scroll on
 * its own, above a headline naming who has answered. initUIData wires the list and sends the
 * headline request. onRefresh and onLoadMoreRequested call sendRequestData, which fetches a page
 * of answers and, at the same time, asks whether the current lawyer has answered; that second
 * result decides whether the list or the headline stays visible. Tapping a child view of an answer
 * stores that answer's ids and row position and opens a popup. sendCommentRequestData later relies
 * on those stored values to post a reply and update that row.
 */
package com.vallafen.lawyer.fragment.detail;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.adapter.BestLetterAnswerAdapter;
import com.vallafen.lawyer.bean.AnswerBestLetter;
import com.vallafen.lawyer.bean.BestAnswerInfo;
import com.vallafen.lawyer.bean.LetterAnswerBestBean;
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

public class BestConsultLetterFragment extends BaseListFragment {

    /**
     * Sent as releaseId by the headline, answer-page and has-answered requests.
     */
    private String senderId;
    /**
     * Id of the answer whose child view was tapped last; sendCommentRequestData posts it as
     * answerId.
     */
    private String mId;
    /**
     * Sent as receiverId in the reply request.
     */
    private int mUserId;
    private String receiverId;
    /**
     * Adapter row of the last tapped answer, used to update and redraw that row after a successful
     * reply.
     */
    private int mPosition;

    @Bind(R.id.tv_answer_title)
    TextView mTvAnswerTitle;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_consult_recyclerview;
    }


    @Override
    protected void initUIData() {
        // Swipe refresh is disabled, so processData normally takes the setNewData path with no
        // spinner to stop.
        mRefreshSwipe.setEnabled(false);
        mTvAnswerTitle.setVisibility(View.VISIBLE);
        // A layout manager that refuses vertical scrolling keeps the RecyclerView from scrolling
        // by itself.
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only child-view clicks act here. The tapped answer's ids and position are kept
                // in fields because the reply is sent later from sendCommentRequestData, not from
                // this listener.
                AnswerBestLetter answerBestLetter = (AnswerBestLetter) adapter.getItem(position);
                if (answerBestLetter != null) {
                    mId = String.valueOf(answerBestLetter.getId());
                    receiverId = String.valueOf(answerBestLetter.getReleaseId());
                    mPosition = position;
                    View popuView = getActivity().getLayoutInflater().inflate(R.layout.consult_popuwindow_layout, null);
                    PopupWindow popupWindow = new PopupWindow(popuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A background drawable, together with focusable and outside-touchable, lets a
                    // tap outside the popup dismiss it.
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.update();
                    // Anchored below the tapped child view and shifted 20 pixels further down.
                    popupWindow.showAsDropDown(view, 0, 20);
                }
            }
        });
        // The headline request runs once per initUIData, independently of paging.
        requestBestConsultInfo();
    }

    private void requestBestConsultInfo() {
        Request request = new Request();
        request.put("releaseId", senderId);
        request.setUrl("https://user.legal-service.example/api/consult/optimal/info.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                BestAnswerInfo bestAnswerInfo = GsonTools.changeGsonToBean(s, BestAnswerInfo.class);
                // Any code other than 0 leaves the headline untouched and still visible.
                if (bestAnswerInfo.getCode() == 0) {
                    String joinAnswerLawyerName = bestAnswerInfo.getData().getJoinAnswerLawyerName();
                    // The binder's unbind nulls this field, so a response that arrives after the
                    // view is torn down is ignored.
                    if (mTvAnswerTitle != null) {
                        if (!TextUtils.isEmpty(joinAnswerLawyerName)) {
                            // The last character of the joined names is dropped before the fixed
                            // suffix is added, so "A,B," becomes "A,B". A null or empty name
                            // string hides the headline instead.
                            mTvAnswerTitle.setText(joinAnswerLawyerName.substring(0, joinAnswerLawyerName.length() - 1) + "等律师已解答，欢迎来打擂");
                        } else {
                            mTvAnswerTitle.setVisibility(View.GONE);
                        }
                    }

                }
            }
        });
        // Sent through HttpUtils directly rather than through the base class post used by the
        // paging requests.
        HttpUtils.post(request);
    }

    @Override
    protected BaseQuickAdapter getListAdapter() {
        return new BestLetterAnswerAdapter();
    }

    @Override
    protected void sendRequestData() {
        // Both requests go out at once and can finish in any order. Together with the headline
        // request they only ever move the title from visible to gone, so it stays shown only when
        // names came back and the current lawyer has no answer.
        requestData();
        requestAnswerData();
    }

    private void requestData() {
        Request request = new Request();
        request.setUrl("https://user.legal-service.example/api/getLawyerAnswerPage.do");
        // onRefresh resets the page index to 1 and onLoadMoreRequested advances it before this
        // runs.
        request.put("pageIndex", mPageIndex);
        request.put("pageSize", 10);
        request.put("releaseId", senderId);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LetterAnswerBestBean letterAnswerBestBean = GsonTools.changeGsonToBean(s, LetterAnswerBestBean.class);
                if (letterAnswerBestBean.getCode() == 0) {
                    ArrayList<AnswerBestLetter> data = letterAnswerBestBean.getData();
                    mTotalSize = letterAnswerBestBean.getPage().getTotalSize();
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_layout, null);
                    // With no answers at all, an empty-state view becomes the only footer. Footers
                    // are cleared on every success so repeated loads never stack duplicates.
                    if (mTotalSize == 0) {
                        mAdapter.removeAllFooterView();
                        mAdapter.addFooterView(view);
                    } else {
                        mAdapter.removeAllFooterView();
                    }
                    processData(data);
                } else {
                    showShortToast(letterAnswerBestBean.getMessage());
                    mAdapter.loadMoreFail();
                    restorePageOnFailure();
                }
            }

            @Override
            public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                super.onError(isFromCache, call, response, e);
                showShortToast(RescourseUtils.getString(R.string.no_net));
                loadMoreFailed();
            }
        });
    }

    private void processData(ArrayList<AnswerBestLetter> data) {
        // isLoadMore, set by onLoadMoreRequested, decides between appending a page and replacing
        // the whole list.
        if (isLoadMore) {
            mAdapter.addData(data);
            isLoadMore = false;
            mAdapter.loadMoreComplete();
            // Paging ends once the rows held reach the server total. For example, with 25 answers
            // and pages of 10, the third page brings the count to 25 and load-more is closed.
            if (mAdapter.getData().size() >= mTotalSize) {
                mAdapter.loadMoreEnd();
            }
        } else {
            // A first page or a refresh replaces all rows; the swipe spinner is stopped only if it
            // was running.
            mAdapter.setNewData(data);
            if (mRefreshSwipe.isRefreshing()) {
                setSwipeRefreshLoadedState();
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resetting to page 1 makes a refresh always start from the first page.
        mPageIndex = 1;
        sendRequestData();
    }

    @Override
    public void onLoadMoreRequested() {
        isLoadMore = true;
        mPageIndex++;
        // A total of 10 or fewer fits on the first page of 10, so load-more is closed with its end
        // view hidden, and no request is sent. For example, a total of 8 ends here, while 11
        // requests page 2.
        if (mTotalSize > 10) {
            sendRequestData();
        } else {
            mAdapter.loadMoreEnd(true);
            isLoadMore = false;
        }
    }

    /**
     * Replies to the answer chosen by the last child-view tap, so it reads mId and mPosition as
     * that listener left them. Before any tap they are still null and 0.
     */
    public void sendCommentRequestData(String content) {
        Request request = new Request();
        request.setUrl("https://user.legal-service.example/api/lawyer/saveLawyerAnswerDiscuss.do");
        request.put("answerId", mId);
        request.put("content", content);
        request.put("senderUserType", 1);
        request.put("senderId", BaseApplication.getUserInfo().getLawyerId());
        request.put("receiverUserType", 0);
        request.put("receiverId", mUserId);
        request.put("senderContent", content);
        request.put("accessToken", BaseApplication.getAccessToken());
        LogUtils.i("-----------------", mId + "==" + mUserId + "==" + receiverId);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                ReceiverBean receiverBean = GsonTools.changeGsonToBean(s, ReceiverBean.class);
                if (receiverBean.getCode() == 0) {
                    showShortToast("发送成功");
                    AnswerBestLetter answerBestLetter = (AnswerBestLetter) mAdapter.getItem(mPosition);
                    // On success the row's discuss count is set to 1 and only that row is redrawn.
                    answerBestLetter.setDiscussCount(1);
                    mAdapter.notifyItemChanged(mPosition);
                } else {
                    showShortToast(receiverBean.getMessage());
                }
            }
        });
        // The keyboard is hidden as soon as the request is queued, without waiting for the
        // response.
        KeyBordUtil.hideSoftKeyboard(mRecycler);
    }

    /**
     * 判断是否已回答
     */
    public void requestAnswerData() {
        // Uses the same endpoint as requestData but filters by the current lawyer's id, so the
        // total counts only that lawyer's answers. Only the total is read; the rows are ignored.
        Request request = new Request();
        request.setUrl("https://user.legal-service.example/api/getLawyerAnswerPage.do");
        request.put("pageIndex", mPageIndex);
        request.put("lawyerId", BaseApplication.getUserInfo().getLawyerId());
        request.put("releaseId", senderId);
        post(request, new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {
                LetterAnswerBestBean letterAnswerBestBean = GsonTools.changeGsonToBean(s, LetterAnswerBestBean.class);
                if (letterAnswerBestBean.getCode() == 0) {
                    int answerTotalSize = letterAnswerBestBean.getPage().getTotalSize();
                    // Checking getActivity keeps a response that arrives after detaching from
                    // touching the views.
                    if (getActivity() != null) {
                        // If this lawyer has no answer the whole answer list is hidden; at least
                        // one answer shows the list and hides the headline.
                        if (answerTotalSize == 0) {
                            mRecycler.setVisibility(View.GONE);
                        } else {
                            mRecycler.setVisibility(View.VISIBLE);
                            mTvAnswerTitle.setVisibility(View.GONE);
                        }
                    }
                } else {
                    showShortToast(letterAnswerBestBean.getMessage());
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
