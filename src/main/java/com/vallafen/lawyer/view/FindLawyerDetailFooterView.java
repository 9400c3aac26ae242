/*
 * Builds the lower part of a lawyer detail screen: a three-column grid of the lawyer's photos,
 * followed by four text sections (the lawyer's own words, education, honors and work). The
 * constructor inflates the layout into this LinearLayout and looks up the child views. Callers
 * then pass data with setLawyerBean and render it with initData, in that order, because initData
 * does nothing while the bean is null. Tapping a photo opens a full-screen pager over every photo
 * URL the adapter holds.
 */
package com.vallafen.lawyer.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.adapter.LawyerPhotoAdapter;
import com.vallafen.lawyer.bean.LawyerDetailBean;
import com.vallafen.lawyer.common.baseapp.BaseApplication;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.common.imagepager.BigImagePagerActivity;
import com.vallafen.lawyer.util.DatasUtil;

import java.util.ArrayList;
import java.util.List;

public class FindLawyerDetailFooterView extends LinearLayout {


    /**
     * initData sets each section's container to VISIBLE or GONE depending on whether its data is
     * present, so empty sections take no space.
     */
    LinearLayout mLawyerPicLl;
    RecyclerView mRecycler;
    TextView mLawyerInfoTv;
    LinearLayout mLawyerInfoLl;
    TextView mEduInfoTv;
    LinearLayout mEduInfoLl;
    TextView mWorkInfoTv;
    LinearLayout mWorkInfoLl;
    TextView mHonorInfoTv;
    LinearLayout mHonorInfoLl;


    /**
     * A new adapter is created on each initData call. showPic and the photo click handler both
     * read it, so it must exist before either one runs.
     */
    LawyerPhotoAdapter mAdapter;
    private LawyerDetailBean.DataBean lawyerBean;

    public FindLawyerDetailFooterView(Context context) {
        super(context);
        init();
    }

    private void init() {

        View view=View.inflate(getContext(), R.layout.lawyer_information_bottom_header,this);

        mRecycler = (RecyclerView)view.findViewById(R.id.recycler);
        mLawyerInfoTv = (TextView)view.findViewById(R.id.info_tv);
        mEduInfoTv = (TextView)view.findViewById(R.id.edu_info_tv);
        mWorkInfoTv = (TextView)view.findViewById(R.id.work_info_tv);
        mHonorInfoTv = (TextView)view.findViewById(R.id.honor_info_tv);


        mEduInfoLl = (LinearLayout) view.findViewById(R.id.edu_info_ll);
        mWorkInfoLl = (LinearLayout) view.findViewById(R.id.work_info_ll);
        mHonorInfoLl = (LinearLayout) view.findViewById(R.id.honor_info_ll);

        mLawyerInfoLl = (LinearLayout) view.findViewById(R.id.lawyer_info_ll);
        mLawyerPicLl = (LinearLayout) view.findViewById(R.id.lawyer_pic_ll);
    }

    public void setLawyerBean(LawyerDetailBean.DataBean data) {
        lawyerBean=data;
    }

    /**
     * Each section is decided on its own. A field that StringUtils.isEmpty reports as empty hides
     * its container; otherwise its text is shown. Texts longer than 22 characters are passed
     * through DatasUtil.getLineText first. For example, a 30-character intro goes through
     * getLineText, while a 10-character intro is set as it is.
     */
    public void initData() {
        if(lawyerBean!=null){
            mAdapter=new LawyerPhotoAdapter();
            mRecycler.setAdapter(mAdapter);
            mRecycler.setLayoutManager(new GridLayoutManager(getContext(),3,GridLayoutManager.VERTICAL,false));

            mRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                }

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    super.onItemChildClick(adapter, view, position);
                    Intent intent = new Intent(getContext(), BigImagePagerActivity.class);
                    // The activity is started from the application context, which is not an
                    // Activity, so Android requires FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Passes a copy of the adapter's current URL list plus the tapped index, so
                    // the pager opens on the photo that was touched.
                    intent.putStringArrayListExtra("imgurls",new ArrayList<>(mAdapter.getData()));
                    intent.putExtra("position",position);
                    BaseApplication.getAppContext().startActivity(intent);
                }
            });
            String personalImg = lawyerBean.getPersonalImg();
            // The photo block is shown only when personalImg is non-empty and DatasUtil.isImage
            // accepts it. Otherwise the block is GONE and the grid is left unfilled.
            if(!StringUtils.isEmpty(personalImg)&& DatasUtil.isImage(personalImg)){
                showPic(lawyerBean.getPersonalImg());
                mLawyerPicLl.setVisibility(View.VISIBLE);
            }else {
                mLawyerPicLl.setVisibility(View.GONE);

            }

            if (!StringUtils.isEmpty(lawyerBean.getLawyerWord())) {
                if (lawyerBean.getLawyerWord().length() > 22)
                    mLawyerInfoTv.setText(DatasUtil.getLineText(lawyerBean.getLawyerWord()));
                else
                    mLawyerInfoTv.setText(lawyerBean.getLawyerWord());
                mLawyerInfoLl.setVisibility(View.VISIBLE);
            }else {
                mLawyerInfoLl.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(lawyerBean.getTeachInfo())) {
                if (lawyerBean.getTeachInfo().length() > 22)
                    mEduInfoTv.setText(DatasUtil.getLineText(lawyerBean.getTeachInfo()));
                else
                    mEduInfoTv.setText(lawyerBean.getTeachInfo());
                mEduInfoLl.setVisibility(View.VISIBLE);
            }else {
                mEduInfoLl.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(lawyerBean.getHonorInfo())) {
                if (lawyerBean.getHonorInfo().length() > 22)
                    mHonorInfoTv.setText(DatasUtil.getLineText(lawyerBean.getHonorInfo()));
                else
                    mHonorInfoTv.setText(lawyerBean.getHonorInfo());
                mHonorInfoLl.setVisibility(View.VISIBLE);
            }else {
                mHonorInfoLl.setVisibility(View.GONE);
            }

            // The work section is filled from getIntro rather than from a field of its own.
            if (!StringUtils.isEmpty(lawyerBean.getIntro())) {
                if (lawyerBean.getIntro().length() > 22)
                    mWorkInfoTv.setText(DatasUtil.getLineText(lawyerBean.getIntro()));
                else
                    mWorkInfoTv.setText(lawyerBean.getIntro());
                mWorkInfoLl.setVisibility(View.VISIBLE);
            }else {
                mWorkInfoLl.setVisibility(View.GONE);
            }


        }

    }

    /**
     * personalImg holds a JSON array of image URL strings. GsonTools parses it, and the result
     * replaces the adapter's data, which refreshes the grid. This relies on initData having
     * created mAdapter just before.
     */
    private void showPic(String personalImg) {

        List<String> strings = GsonTools.changeGsonToList(personalImg, String.class);
        mAdapter.setNewData(strings);
    }
}
