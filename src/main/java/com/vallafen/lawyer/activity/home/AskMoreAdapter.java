/*
 * Shows follow-up question records in a RecyclerView, one row each with sender name, time and
 * content. There are no rows until setNewData supplies a list. Each bound row view carries its
 * position as a tag, and the adapter itself listens for row clicks, passing that position to the
 * registered OnItemClickListener.
 */
package com.vallafen.lawyer.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.AnswerBean;
import com.vallafen.lawyer.common.commonutil.TimeUtil;

import java.util.List;

public class AskMoreAdapter extends RecyclerView.Adapter<AskMoreAdapter.MyHolder> implements View.OnClickListener {

    /**
     * Null until setNewData is called; getItemCount reports zero rows for null, so binding never
     * reads it in that state.
     */
    List<AnswerBean.DataBean> list;
    int lawyerId;

    public AskMoreAdapter(int lawyerId) {
        this.lawyerId = lawyerId;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ask_more, null, false);
        MyHolder holder = new MyHolder(view);
        // One listener serves every row; the clicked row is found from the view tag, not from the
        // holder.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        AnswerBean.DataBean dataBean = list.get(position);
        // A sender type of "1" adds the lawyer suffix to the sender name; any other value, null
        // included, shows the bare name.
        holder.tv_ask_name.setText("1".equals(dataBean.getSenderUserType()) ? dataBean.getSenderName() + "律师" : dataBean.getSenderName());
        holder.tv_ask_time.setText(TimeUtil.formatData(TimeUtil.dateFormatMDHM, dataBean.getCreateTime()));
        //如果是用户追问专家
        if (("1").equals(dataBean.getReceiverUserType())) {
            holder.tv_ask_content.setText(dataBean.getReceiverName() + "律师: " + dataBean.getSenderContent());
        } else {
            //如果是专家追问用户
            holder.tv_ask_content.setText(dataBean.getReceiverName() + ": " + dataBean.getSenderContent());//追问内容
        }
        // Views are recycled and rebound, so the tag is reset on each bind to keep click positions
        // current.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void setNewData(List<AnswerBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener != null) {
            // The tag is an Integer because onBindViewHolder sets it before a row appears; with no
            // listener registered, clicks are dropped.
            mItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {

        TextView tv_ask_name;
        TextView tv_ask_time;
        TextView tv_ask_content;


        public MyHolder(View itemView) {
            super(itemView);
            tv_ask_name = (TextView) itemView.findViewById(R.id.tv_ask_name);
            tv_ask_time = (TextView) itemView.findViewById(R.id.tv_ask_time);
            tv_ask_content = (TextView) itemView.findViewById(R.id.tv_ask_content);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mItemClickListener;

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
