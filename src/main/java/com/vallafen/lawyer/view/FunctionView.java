/*
 * Builds a home-screen header by inflating function_header_layout into this LinearLayout, caching
 * four entry rows with their count badges, and sending clicks on those rows and on seven more
 * child views to one listener as the clicked view's id. Construction also posts a request for the
 * first page of 20 releases. On success it builds a list of two-line rows and hands them to
 * mUpView, or hides the middle strip when the list is empty. initData later fills the four badges
 * from an order-count bean, and clicks reach the caller only after setOnClickFunctionListern.
 */
package com.vallafen.lawyer.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.MixBean;
import com.vallafen.lawyer.bean.OrderCountBean;
import com.vallafen.lawyer.bean.Result;
import com.vallafen.lawyer.okhttp.HttpUtils;
import com.vallafen.lawyer.okhttp.Request;
import com.vallafen.lawyer.okhttp.ResultCallback;
import com.vallafen.lawyer.util.DatasUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class FunctionView extends LinearLayout implements View.OnClickListener{

    private LinearLayout freeConsultLL;
    private LinearLayout bestConsultLL;
    private LinearLayout letterLL;
    private LinearLayout reviewContractLL;
    /**
     * Receives the id of each clicked child. It is public, so callers may also assign it directly
     * instead of calling setOnClickFunctionListern, and while it is null clicks are ignored.
     */
    public IFunctionListern mFunctionListern;
    private Context mContext;
    private TextView freeConsultTv;
    private TextView bestConsultTv;
    private TextView letterTv;
    private TextView reviewContractTv;
    private UpView mUpView;
    /**
     * Rows built from release responses. Each successful response appends to this list, and the
     * whole list is then passed to mUpView.
     */
    private List<View> mViews = new ArrayList<>();
    private LinearLayout mMillScorlView;

    public FunctionView(Context context) {
        this(context,null);
    }

    public FunctionView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Both shorter constructors end here. init must run before initListern, because initListern
     * uses the row fields that init looks up.
     */
    public FunctionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext =context;
        init();
        initListern();
    }

    private void init() {
        // Passing this as the parent attaches the inflated children to this view, so the
        // findViewById calls on view search this header.
        View view = View.inflate(getContext(), R.layout.function_header_layout, this);
        freeConsultLL=(LinearLayout)view.findViewById(R.id.free_consult_ll);
        bestConsultLL=(LinearLayout)view.findViewById(R.id.best_consult_ll);
        letterLL=(LinearLayout)view.findViewById(R.id.letter_ll);
        reviewContractLL=(LinearLayout)view.findViewById(R.id.review_contract_ll);
        freeConsultTv=(TextView)view.findViewById(R.id.store_free_tv);
        bestConsultTv=(TextView)view.findViewById(R.id.store_best_tv);
        letterTv=(TextView)view.findViewById(R.id.store_letter_tv);
        reviewContractTv=(TextView)view.findViewById(R.id.store_review_tv);
        view.findViewById(R.id.square_ll).setOnClickListener(this);
        view.findViewById(R.id.store_ll).setOnClickListener(this);
        view.findViewById(R.id.toolbar1_ll).setOnClickListener(this);
        view.findViewById(R.id.toolbar2_ll).setOnClickListener(this);
        view.findViewById(R.id.toolbar3_ll).setOnClickListener(this);
        view.findViewById(R.id.toolbar4_ll).setOnClickListener(this);
        view.findViewById(R.id.toolbar5_ll).setOnClickListener(this);

        mMillScorlView = (LinearLayout) view.findViewById(R.id.ll_middle_scorl);
        mUpView = (UpView) view.findViewById(R.id.upView);

        // The request is sent while still inside the constructor, so the rows may arrive after the
        // view is attached. The callback uses mMillScorlView and mUpView, which are assigned just
        // above.
        Request<MixBean> request = new Request();
        request.setUrl("https://user.service.example/api/release/page.do");
        request.put("pageIndex", 1);
        request.put("pageSize", 20);

        request.setCallback(new ResultCallback<MixBean>() {

            @Override
            public void onResponse(boolean isFromCache, Result<MixBean> result, okhttp3.Request request, @Nullable Response response) {
                // Only code 0 is acted on. Any other code leaves the strip's visibility as the
                // layout set it.
                if (result.code == 0) {
                    List<MixBean> data = result.data;
                    if(data!=null && data.size()!=0) {
                        mMillScorlView.setVisibility(VISIBLE);
                        int size = data.size();
                        for (int i = 0; i < size; i++) {
                            // Each row shows entry i in tv1 and, when present, entry i+1 in tv2,
                            // so consecutive rows share one entry. With 3 entries the rows hold
                            // (0,1), (1,2) and (2) with tv2 hidden, and the number of rows equals
                            // the number of entries.
                            LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.home_scorl_item, null);
                            TextView tv1 = (TextView) view.findViewById(R.id.tv1);
                            TextView tv2 = (TextView) view.findViewById(R.id.tv2);
                            tv1.setTextSize(12);
                            tv2.setTextSize(12);
                            tv1.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                            tv2.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                            MixBean mixBean = data.get(i);
                            tv1.setText("用户" + mixBean.getUserName() + "发布了[" + DatasUtil.getType(mixBean.getType()) + "],刚刚");
                            if (data.size() > i+1) {
                                MixBean mixBean2 = data.get(i+1);
                                tv2.setText("用户" + mixBean2.getUserName() + "发布了[" + DatasUtil.getType(mixBean2.getType()) + "],刚刚");
                            } else {
                                view.findViewById(R.id.tv2).setVisibility(GONE);
                            }
                            mViews.add(view);
                        }
                        // setViews gets the whole mViews list, which also holds rows from any
                        // earlier response.
                        mUpView.setViews(mViews);
                    }else {
                        mMillScorlView.setVisibility(GONE);
                    }
                }
            }
        });
        HttpUtils.post(request);
    }

    private void initListern() {
        freeConsultLL.setOnClickListener(this);
        bestConsultLL.setOnClickListener(this);
        letterLL.setOnClickListener(this);
        reviewContractLL.setOnClickListener(this);
    }

    public void setOnClickFunctionListern(IFunctionListern listern) {
        mFunctionListern =listern;
    }

    /**
     * Each badge is hidden when its count is 0 or less, shows the count up to 99, and shows 99+
     * above that. For example "7" displays 7 and "150" displays 99+. Null data leaves every badge
     * unchanged. Each count string must be an integer, otherwise Integer.parseInt throws
     * NumberFormatException.
     */
    public void initData(OrderCountBean.DataBean data) {
        if (data!=null) {
            if(Integer.parseInt(data.getMajor())>0){
                bestConsultTv.setVisibility(View.VISIBLE);
                if(Integer.parseInt(data.getMajor())>99){
                    bestConsultTv.setText("99+");
                }else{
                    bestConsultTv.setText(data.getMajor());
                }
            }else{
                bestConsultTv.setVisibility(View.GONE);
            }

            // 免费咨询
            if(Integer.parseInt(data.getFree())>0){
                freeConsultTv.setVisibility(View.VISIBLE);
                if(Integer.parseInt(data.getFree())>99){
                    freeConsultTv.setText("99+");
                }else{
                    freeConsultTv.setText(data.getFree());
                }
            }else{
                freeConsultTv.setVisibility(View.GONE);
            }

            // 代拟律师函
            if(Integer.parseInt(data.getRewardLetter())>0){
                letterTv.setVisibility(View.VISIBLE);
                if(Integer.parseInt(data.getRewardLetter())>99){
                    letterTv.setText("99+");
                }else{
                    letterTv.setText(data.getRewardLetter());
                }
            }else{
                letterTv.setVisibility(View.GONE);
            }

            // 审查合同
            if(Integer.parseInt(data.getRewardAduit()) + Integer.parseInt(data.getRewardOrder())>0){
                reviewContractTv.setVisibility(View.VISIBLE);
                if(Integer.parseInt(data.getRewardAduit()) + Integer.parseInt(data.getRewardOrder())>99){
                    reviewContractTv.setText("99+");
                }else{
                    reviewContractTv.setText(String.valueOf(Integer.parseInt(data.getRewardAduit()) + Integer.parseInt(data.getRewardOrder())));
                }
            }else{
                reviewContractTv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The view id lets one callback tell all eleven clickable views apart.
        if (mFunctionListern!=null) {
            mFunctionListern.onClickFunction(view.getId());
        }
    }

    /**
     * Implemented by the host to react to a tap. It receives only the view id, for example
     * R.id.free_consult_ll.
     */
    public interface IFunctionListern{
         void onClickFunction(int id);
    }
}
