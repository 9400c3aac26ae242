/*
 * Shows one lawyer's profile from a LawyerDetailBean.DataBean passed in the launching Intent under
 * the key "lawyerBean". The layout comes from getLayoutId, and initData fills the title bar and
 * the views bound through the fields below. Nothing is fetched over the network here. If the extra
 * is absent, every view keeps what the layout gives it.
 */
package com.vallafen.lawyer.activity.find;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.LawyerDetailBean;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.util.DatasUtil;
import com.vallafen.lawyer.view.NormalTitleBar;

/**
 * @desc 律师简介
 */
public class FindLawyerDetailInfoActivity extends BaseActivity {

    /**
     * These fields are package-private rather than private because the binder in this package
     * writes to them directly.
     */
    @Bind(R.id.iv_avatar)
    ImageView mIvAvatar;
    @Bind(R.id.lawyer_name_tv)
    TextView mLawyerNameTv;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.tv_local)
    TextView mTvLocal;
    @Bind(R.id.edu_info_tv)
    TextView mEduInfoTv;
    @Bind(R.id.work_info_tv)
    TextView mWorkInfoTv;
    @Bind(R.id.honor_info_tv)
    TextView mHonorInfoTv;
    @Bind(R.id.lawyer_info_tv)
    TextView mLawyerInfoTv;
    @Bind(R.id.title_ntb)
    NormalTitleBar mTitleNtb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_find_lawyer_detail_info;
    }

    @Override
    public void initData() {
        mTitleNtb.setTitleText("律师简介");
        mTitleNtb.setBackVisibility(true);
        mTitleNtb.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The cast expects the extra to be put as a DataBean; any other Serializable stored under
        // this key makes it throw ClassCastException.
        LawyerDetailBean.DataBean lawyerBean = (LawyerDetailBean.DataBean) getIntent().getSerializableExtra("lawyerBean");
        if (lawyerBean != null) {
            ImageLoaderUtils.displayRound(FindLawyerDetailInfoActivity.this, mIvAvatar, lawyerBean.getLawyerLogo());
            mLawyerNameTv.setText(lawyerBean.getRealName());
            // Province and city are joined with no separator between them.
            mTvAddress.setText(lawyerBean.getProvince() + lawyerBean.getCity());
            mTvLocal.setText(lawyerBean.getLawyerOffice());
            // All four text sections follow one pattern. A null value leaves the view untouched,
            // and a value of up to 22 characters is shown as it is. A longer value, say 30
            // characters, is passed through DatasUtil.getLineText first.
            if (lawyerBean.getTeachInfo() != null){
                if (lawyerBean.getTeachInfo().length() > 22){
                    mEduInfoTv.setText(DatasUtil.getLineText(lawyerBean.getTeachInfo()));
                }else{
                    mEduInfoTv.setText(lawyerBean.getTeachInfo());
                }
            }

            // The lawyer's word fills mLawyerInfoTv, while getIntro further down fills
            // mWorkInfoTv.
            if (lawyerBean.getLawyerWord() != null){
                if (lawyerBean.getLawyerWord().length() > 22){
                    mLawyerInfoTv.setText(DatasUtil.getLineText(lawyerBean.getLawyerWord()));
                }else{
                    mLawyerInfoTv.setText(lawyerBean.getLawyerWord());
                }
            }

            if (lawyerBean.getHonorInfo() != null){
                if (lawyerBean.getHonorInfo().length() > 22){
                    mHonorInfoTv.setText(DatasUtil.getLineText(lawyerBean.getHonorInfo()));
                }else{
                    mHonorInfoTv.setText(lawyerBean.getHonorInfo());
                }
            }
            if (lawyerBean.getIntro() != null){
                if (lawyerBean.getIntro().length() > 22){
                    mWorkInfoTv.setText(DatasUtil.getLineText(lawyerBean.getIntro()));
                }else{
                    mWorkInfoTv.setText(lawyerBean.getIntro());
                }
            }

        }
    }
}
