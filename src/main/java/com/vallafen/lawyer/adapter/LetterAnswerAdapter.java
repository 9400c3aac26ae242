/*
 * Binds each lawyer answer to a letter into a card with a header, four answer sections, acceptance
 * status, share controls and a nested list of follow-up discussion fetched from the server for
 * that answer. mTag picks which of two content blocks is visible. setInOrderDetail changes how
 * status and sharing are decided, so call it before the rows bind. Taps on a follow-up row travel
 * from AskMoreAdapter back to the IOnQuestionClosely listener with both the answer's index and the
 * follow-up's index.
 */
package com.vallafen.lawyer.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.activity.home.AskMoreAdapter;
import com.vallafen.lawyer.bean.AnswerBean;
import com.vallafen.lawyer.bean.Letter;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.TimeUtil;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LetterAnswerAdapter extends BaseQuickAdapter<Letter, BaseViewHolder> {

    /**
     * 1 shows answer_content_ll and hides best_consult_ll, and 2 does the reverse. Any other value
     * leaves both as the layout or the previous binding left them.
     */
    private int mTag;

    /**
     * When true, the status text also depends on whether the answer belongs to the logged-in
     * lawyer, not only on isAccept.
     */
    private boolean mIsInOrderDetail;

    public void setInOrderDetail(boolean inOrderDetail) {
        mIsInOrderDetail = inOrderDetail;
    }

    public LetterAnswerAdapter(int tag, IOnQuestionClosely listener) {
        super(R.layout.consult_letter_answer_item);
        mTag = tag;
        mListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Letter item) {
        if (item != null) {
            ImageView civAvatar = helper.getView(R.id.avatar_civ);
            ImageLoaderUtils.displayRound(civAvatar.getContext(), civAvatar, item.getLawyerLogo());

            helper.setText(R.id.lawyer_name_tv, item.getLawyerName() + "律师" + "   |    " + item.getLawyerCity());
            helper.setText(R.id.update_time_tv, TimeUtil.formatData(TimeUtil.dateFormatYMDofChinese, item.getCreateTime()) + "     " + item.getPraiseCount() + "赞");

            helper.setText(R.id.answer_content_tv, item.getAnswerContent());
            helper.setText(R.id.answer_law_analyze_tv, item.getLawAnalyze());
            helper.setText(R.id.answer_law_reg_tv, item.getLawReg());
            helper.setText(R.id.answer_action_suggest_tv, item.getActionSuggest());
            final String isAccept = item.getIsAccept();
            if (mTag == 1) {
                helper.getView(R.id.best_consult_ll).setVisibility(View.GONE);
                helper.getView(R.id.answer_content_ll).setVisibility(View.VISIBLE);
            } else if (mTag == 2) {
                helper.getView(R.id.best_consult_ll).setVisibility(View.VISIBLE);
                helper.getView(R.id.answer_content_ll).setVisibility(View.GONE);
            }
            // In order detail, only the current lawyer's own unaccepted answer gets the share
            // control and an empty status. Every other row, including another lawyer's unaccepted
            // answer, is labelled accepted.
            if (mIsInOrderDetail) {
                if (BaseApplication.getUserInfo().getLawyerId() == item.getLawyerId()) {
                    if (!"1".equals(isAccept)) {
                        helper.setVisible(R.id.share_ll, true);
                        helper.addOnClickListener(R.id.share_ll);
                        helper.addOnClickListener(R.id.answer_count_tv);
                        helper.setText(R.id.tv_status, "");
                    } else {
                        helper.setVisible(R.id.share_ll, false);
                        helper.setText(R.id.tv_status, "已采纳");
                    }

                } else {
                    helper.setVisible(R.id.share_ll, false);
                    helper.setText(R.id.tv_status, "已采纳");
                }
            } else {
                helper.setVisible(R.id.share_ll, false);
                helper.setText(R.id.tv_status, "1".equals(isAccept) ? "已采纳" : "");
            }

            // This runs whatever the order-detail flag, so the current lawyer's unaccepted answer
            // always ends up with share_ll visible and both child clicks registered, even after
            // the branch above hid it.
            if (BaseApplication.getUserInfo().getLawyerId() == item.getLawyerId()) {
                if (!"1".equals(isAccept)) {
                    helper.setVisible(R.id.share_ll, true);
                    helper.addOnClickListener(R.id.share_ll);
                    helper.addOnClickListener(R.id.answer_count_tv);

                }
            }

            RecyclerView list = helper.getView(R.id.item_list);


            // Overriding the default layout params gives each nested row full width and wrapped
            // height.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {

                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

                }
            };
            layoutManager.setOrientation(OrientationHelper.VERTICAL);
            list.setLayoutManager(layoutManager);
            // Each binding builds a fresh nested adapter and sends its own request, so a row
            // scrolled back into view fetches its follow-ups again.
            final AskMoreAdapter askMoreAdapter = new AskMoreAdapter(item.getLawyerId());
            list.setAdapter(askMoreAdapter);

            //查询完美追问列表
            Request request = new Request();
            request.setUrl("https://user.example/api/getLawyerAnswerDiscussPage.do");
            // A page size of 10000 asks for the whole discussion in a single page.
            request.put("pageSize", 10000);
            request.put("answerId", item.getId() + "");
            request.setCallback(new com.lzy.okhttputils.callback.StringCallback() {

                @Override
                public void onResponse(boolean isFromCache, String s, okhttp3.Request request, @Nullable Response response) {

                    AnswerBean answerBean = GsonTools.changeGsonToBean(s, AnswerBean.class);
                    // Only code 0 fills the nested list; any other code leaves the nested adapter
                    // as it was constructed.
                    if (answerBean.getCode() == 0) {
                        final List<AnswerBean.DataBean> list = answerBean.getData();
                        askMoreAdapter.setNewData(list);
                        askMoreAdapter.setItemClickListener(new AskMoreAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int pos) {
                                // The click listener is attached inside the response so that pos
                                // indexes the same list that was just shown.
                                AnswerBean.DataBean dataBean = list.get(pos);
                                if (null != mListener) {
                                    // mData.indexOf(item) finds the answer at click time by
                                    // equals, so it gives -1 if the answer was removed after this
                                    // row was bound.
                                    mListener.onClickAnswer(mData.indexOf(item), pos, dataBean);
                                }

                            }
                        });

                    }

                }

                @Override
                public void onError(boolean isFromCache, Call call, @Nullable Response response, @Nullable Exception e) {
                    // On error only the base callback runs, and the nested list stays as
                    // constructed.
                    super.onError(isFromCache, call, response, e);
                }
            });
            HttpUtils.post(request);


        }
    }

    IOnQuestionClosely mListener = null;

    public interface IOnQuestionClosely {
        /**
         * answerPosition is the answer's index in this adapter's data, and position is the
         * follow-up's index in its nested list.
         */
        void onClickAnswer(int answerPosition, int position, AnswerBean.DataBean dataBean);
    }


}
