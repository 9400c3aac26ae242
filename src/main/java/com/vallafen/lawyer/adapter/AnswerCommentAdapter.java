/*
 * Builds comment rows directly as TextViews inside a CommentListView, with no recycling adapter.
 * setDatas stores the list, and notifyDataSetChanged removes every row and adds one per item. Row
 * taps are forwarded, with the item's index, to the list view's own click and long-click
 * listeners.
 */
package com.vallafen.lawyer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallafen.lawyer.bean.AnswerBean;
import com.vallafen.lawyer.view.CommentListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a CommentListView with the follow-up comments of an answer, one line each:
 * "sender 回复 receiver：content" (or "sender：content" without a receiver), names coloured.
 */
public class AnswerCommentAdapter {
    private static final int NAME_COLOR = Color.parseColor("#46B1E9");

    private final Context mContext;
    private CommentListView mListView;
    private List<AnswerBean.DataBean> mDatas = new ArrayList<>();

    public AnswerCommentAdapter(Context context) {
        mContext = context;
    }

    /**
     * Must be called before notifyDataSetChanged, which uses the list view without a null check.
     */
    public void bindListView(CommentListView listView) {
        mListView = listView;
    }

    public void setDatas(List<AnswerBean.DataBean> datas) {
        // A null list becomes empty. Rows change only at the next notifyDataSetChanged.
        mDatas = datas == null ? new ArrayList<AnswerBean.DataBean>() : datas;
    }

    public List<AnswerBean.DataBean> getDatas() {
        return mDatas;
    }

    /**
     * Rebuilds the rows of the bound list view from the data.
     */
    public void notifyDataSetChanged() {
        mListView.removeAllViews();
        // Three dp of top and bottom padding, converted to pixels and truncated: at density 2.75
        // that is 8 px.
        int padding = (int) (3 * mContext.getResources().getDisplayMetrics().density);
        for (int i = 0; i < mDatas.size(); i++) {
            // Final copy captured by the listeners, so each row reports its own index.
            final int position = i;
            AnswerBean.DataBean item = mDatas.get(i);
            SpannableStringBuilder text = new SpannableStringBuilder();
            appendName(text, item.getSenderName());
            if (!TextUtils.isEmpty(item.getReceiverName())) {
                text.append(" 回复 ");
                appendName(text, item.getReceiverName());
            }
            text.append("：").append(item.getSenderContent() == null ? "" : item.getSenderContent());
            TextView row = new TextView(mContext);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setTextColor(Color.parseColor("#333333"));
            row.setPadding(0, padding, 0, padding);
            row.setText(text);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up on each tap, so one set after the rows were built
                    // still applies.
                    if (mListView.getOnItemClickListener() != null) {
                        mListView.getOnItemClickListener().onItemClick(position);
                    }
                }
            });
            row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mListView.getOnItemLongClickListener() != null) {
                        mListView.getOnItemLongClickListener().onItemLongClick(position);
                        return true;
                    }
                    // With no listener, returning false lets the long press fall through to normal
                    // handling.
                    return false;
                }
            });
            mListView.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    private static void appendName(SpannableStringBuilder text, String name) {
        // Colours only the text just appended. For sender "Li" and receiver "Wang", the spans
        // cover 0 to 2 and 6 to 10, because " 回复 " adds four characters. Exclusive ends keep later
        // text uncoloured.
        int start = text.length();
        text.append(name == null ? "" : name);
        text.setSpan(new ForegroundColorSpan(NAME_COLOR), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
