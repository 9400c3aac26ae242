/*
 * Binds each lawyer answer (Letter) to a row with name, city, office, time, avatar and content,
 * then shows either an adopted badge or a share button. Answers with discussion comments fire a
 * request for the first page of comments, which fills a row-specific AnswerCommentAdapter shown in
 * a CommentListView. Each bind tags the CommentListView with its new comment adapter, and the
 * response callback checks that tag, so a recycled row ignores replies meant for an item it no
 * longer shows. Taps on a comment go to the listener set through setOnClickNameListener, while
 * share taps travel through the base adapter's child-click mechanism.
 */
package com.vallafen.lawyer.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.AnswerBean;
import com.vallafen.lawyer.bean.Letter;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.TimeUtil;
import com.vallafen.lawyer.common.commonutil.ToastUitl;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.view.CommentListView;
import com.yuyh.library.imgsel.utils.LogUtils;

import java.util.List;

import okhttp3.Response;

public class FreeLetterAnswerAdapter extends BaseQuickAdapter<Letter, BaseViewHolder> {

    /**
     * Null until setOnClickNameListener is called, and comment taps are ignored while it is null.
     */
    public FreeLetterAnswerAdapter.OnClickNameListener mOnClickNameListener;

    public FreeLetterAnswerAdapter() {
        super(R.layout.free_consult_letter_answer_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Letter item) {
        // A null item leaves the row showing whatever it was last bound to.
        if (item != null) {
            ImageView mImageView = helper.getView(R.id.avatar_civ);
            CommentListView commentList = helper.getView(R.id.commentList);
            helper.setText(R.id.lawyer_name_tv, item.getLawyerName());
            helper.setText(R.id.lawyer_city_tv, item.getLawyerCity());
            helper.setText(R.id.lawyer_level_tv, item.getLawyerOffice());
            helper.setText(R.id.update_time_tv, TimeUtil.formatData(TimeUtil.dateFormatMDHM, item.getCreateTime()));
            ImageLoaderUtils.displayRound(mImageView.getContext(), mImageView, item.getLawyerLogo());
            helper.setText(R.id.answer_content_tv, item.getAnswerContent());
            helper.addOnClickListener(R.id.iv_share);
            // An accepted answer ("1") shows the adopted badge and never the share button.
            // Otherwise, share appears only when the signed-in user's lawyer id matches the
            // answer's lawyer id.
            if (item.getIsAccept().equals("1")) {
                helper.getView(R.id.adopted_iv).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_share).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.adopted_iv).setVisibility(View.GONE);
                if (BaseApplication.getUserInfo().getLawyerId() == item.getLawyerId()) {
                    helper.getView(R.id.iv_share).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_share).setVisibility(View.GONE);
                }

            }
            // A new comment adapter is built on every bind and stored as the list's tag under the
            // commentList id. The tag marks which bind currently owns this list, and the network
            // callback relies on that marker.
            AnswerCommentAdapter commentAdapter = new AnswerCommentAdapter(mImageView.getContext());
            commentList.setTag(R.id.commentList, commentAdapter);
            // With zero discussions the whole answer section is hidden and no request is sent. The
            // earlier comment data on a recycled row is left in place but out of sight.
            if (item.getDiscussCount() == 0) {
                helper.getView(R.id.answer_ll).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.answer_ll).setVisibility(View.VISIBLE);
                requestAnswerData(item.getId(), commentAdapter, commentList);
            }

            commentList.setOnItemClick(new CommentListView.OnItemClickListener() {

                @Override
                public void onItemClick(int itemPosition) {
                    // Reads the comment adapter captured for this bind, and the size check stops a
                    // tap on an unfilled list from indexing into an empty list.
                    List<AnswerBean.DataBean> datas = commentAdapter.getDatas();
                    if (datas.size() > 0) {
                        AnswerBean.DataBean item = datas.get(itemPosition);
                        if (mOnClickNameListener != null) {
                            mOnClickNameListener.onItemClick(item);
                        }
                    }
                }
            });

        }
    }


    public void setOnClickNameListener(FreeLetterAnswerAdapter.OnClickNameListener listener) {
        mOnClickNameListener = listener;
    }


    public interface OnClickNameListener {
        void onItemClick(AnswerBean.DataBean answerBean);
    }

    private void setListener() {

    }


    /**
     * Posts the answer id with page 1 and page size 10, so this shows only the first page the
     * server returns for that answer.
     */
    public void requestAnswerData(String id, final AnswerCommentAdapter commentAdapter, final CommentListView commentList) {
        Request request = new Request();
        request.put("answerId", id);
        request.put("pageIndex", 1);
        request.put("pageSize", 10);
        request.setUrl("https://user.lawapp.example/api/getLawyerAnswerDiscussPage.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String body, okhttp3.Request request, @Nullable Response response) {
                LogUtils.i("+++" + body + "======");
                // If the row was rebound after this request went out, its tag now holds a
                // different adapter and the reply is thrown away instead of overwriting the newer
                // item's comments.
                if (commentList.getTag(R.id.commentList) != commentAdapter) {
                    return;
                }
                // An unparsable body yields null and is ignored. Code 0 means success, and any
                // other code shows the server's message as a toast.
                AnswerBean answerBean = GsonTools.changeGsonToBean(body, AnswerBean.class);
                if (answerBean != null) {
                    if (answerBean.getCode() == 0) {
                        List<AnswerBean.DataBean> data = answerBean.getData();
                        if (data != null) {
                            commentAdapter.setDatas(data);
                            // The adapter is bound to the list before notifyDataSetChanged so that
                            // the refresh draws into this CommentListView.
                            commentAdapter.bindListView(commentList);
                            commentAdapter.notifyDataSetChanged();
                            commentList.setVisibility(View.VISIBLE);
                        } else {
                            commentList.setVisibility(View.GONE);
                        }
                    } else {
                        ToastUitl.showShort(answerBean.getMessage());
                    }
                }
            }
        });
        HttpUtils.post(request);

    }

}
