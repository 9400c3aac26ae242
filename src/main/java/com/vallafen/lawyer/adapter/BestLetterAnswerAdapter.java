/*
 * Binds each lawyer answer in a list: header fields, three labelled text sections, the adopted and
 * share badges, and a nested comment list. convert fills a recycled row. When the answer has
 * comments, convert calls requestAnswerData, which posts one request and fills the row's comment
 * adapter from the callback. Each bind tags the row's CommentListView with the adapter it creates.
 * The callback compares that tag before touching the row, so a late response for a row that has
 * been rebound to another answer is dropped.
 */
package com.vallafen.lawyer.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okhttputils.callback.StringCallback;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.AnswerBean;
import com.vallafen.lawyer.bean.AnswerBestLetter;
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

/**
 * 律师回答
 */

public class BestLetterAnswerAdapter extends BaseQuickAdapter<AnswerBestLetter, BaseViewHolder> {

    public BestLetterAnswerAdapter() {
        super(R.layout.best_consult_letter_answer_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerBestLetter item) {
        if (item != null) {
            ImageView headIc = helper.getView(R.id.avatar_civ);
            CommentListView commentList = helper.getView(R.id.commentList);
            helper.setText(R.id.lawyer_name_tv, item.getLawyerName());
            helper.setText(R.id.lawyer_city_tv, item.getLawyerCity());
            helper.setText(R.id.lawyer_level_tv, item.getLawyerOffice());
            helper.setText(R.id.update_time_tv, TimeUtil.formatData(TimeUtil.dateFormatMDHM, item.getCreateTime()));
            ImageLoaderUtils.displayRound(headIc.getContext(), headIc, item.getLawyerLogo());
            // Each label is four characters plus a full-width colon, so the span from 0 to 4
            // colours only the four characters and leaves the colon and the value in the default
            // colour; changing a label's length means changing the end index too.
            SpannableString spannableString = new SpannableString("法律分析：" + item.getLawAnalyze());
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#46B1E9")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.answer_law_analyze_tv, spannableString);
            SpannableString spannable = new SpannableString("行动建议：" + item.getActionSuggest());
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#46B1E9")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.answer_action_suggest_tv, spannable);
            SpannableString spannable2 = new SpannableString("法律法规：" + item.getLawReg());
            spannable2.setSpan(new ForegroundColorSpan(Color.parseColor("#46B1E9")), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.answer_law_reg_tv, spannable2);
            //设置是最佳咨询1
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
            // The share icon is registered with the adapter's child click listener on every bind,
            // whether or not it is visible.
            helper.addOnClickListener(R.id.iv_share);
            // A fresh comment adapter is made per bind, and the tag set next marks it as the one
            // this row currently owns, which the network callback checks.
            final AnswerCommentAdapter commentAdapter = new AnswerCommentAdapter(headIc.getContext());
            commentList.setTag(R.id.commentList, commentAdapter);
            // A count of zero hides the comment area and sends no request; any other count shows
            // it and starts a fetch.
            if (item.getDiscussCount() == 0) {
                helper.getView(R.id.answer_ll).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.answer_ll).setVisibility(View.VISIBLE);
                requestAnswerData(item.getId() + "", commentAdapter, commentList);
            }
            //评论单个条目点击
            commentList.setOnItemClick(new CommentListView.OnItemClickListener() {
                @Override
                public void onItemClick(int commentPosition) {
                    List<AnswerBean.DataBean> datas = commentAdapter.getDatas();
                    if (datas.size() > 0) {

                    }
                }
            });
            //长按条目评论列表，此处只记录日志
            commentList.setOnItemLongClick(new CommentListView.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int commentPosition) {
                    LogUtils.i(commentPosition);
                }
            });
        }
    }

    //网络请求数据：回答里面的评论数据
    public void requestAnswerData(String answerId, final AnswerCommentAdapter commentAdapter, final CommentListView commentList) {
        Request request = new Request();
        request.put("answerId", answerId);
        request.put("pageIndex", 1);
        request.put("pageSize", 10000);
        request.setUrl("https://user.legalapp.example/api/getLawyerAnswerDiscussPage.do");
        request.setCallback(new StringCallback() {
            @Override
            public void onResponse(boolean b, String json, okhttp3.Request request, @Nullable Response response) {
                LogUtils.i("+++" + json + "======");
                // The row may have been rebound while the request was in flight; if the list now
                // holds a different adapter, this response belongs to another answer and is
                // ignored.
                if (commentList.getTag(R.id.commentList) != commentAdapter) {
                    return;
                }
                // A null parse result leaves the row untouched. Code 0 means success, and any
                // other code shows the server message as a toast. A success with null data hides
                // the list.
                AnswerBean answerBean = GsonTools.changeGsonToBean(json, AnswerBean.class);
                if (answerBean != null) {
                    if (answerBean.getCode() == 0) {
                        List<AnswerBean.DataBean> data = answerBean.getData();
                        if (data != null) {
                            commentAdapter.setDatas(data);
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
