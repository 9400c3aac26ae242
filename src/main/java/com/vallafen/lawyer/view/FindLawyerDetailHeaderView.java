/*
 * Builds the upper part of a lawyer detail screen: background image, avatar, name, counts, up to
 * six specialty labels, a level badge, three service price tiles and a scaling page carousel. The
 * constructor inflates the layout, binds the child views, routes clicks on four views to this
 * class and forwards touches to the carousel. Callers set the bean with setLawyerBean before
 * calling initData, which renders it. They supply the carousel's adapter and page listener through
 * initViewPager. Clicks are reported only as a view id, to the ILawyerInfoListern set with
 * setOnClickInfoListern.
 */
package com.vallafen.lawyer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.vallafen.lawyer.R;
import com.vallafen.lawyer.bean.LawyerDetailBean;
import com.vallafen.lawyer.common.commonutil.GsonTools;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;
import com.vallafen.lawyer.common.commonutil.RescourseUtils;
import com.vallafen.lawyer.common.commonutil.StringUtils;
import com.vallafen.lawyer.util.DatasUtil;
import com.vallafen.lawyer.view.lawyer_shop.ClipViewPager;
import com.vallafen.lawyer.view.lawyer_shop.ScalePageTransformer;
import com.vallafen.lawyer.view.lawyer_shop.TubatuAdapter;
import com.vallafen.lawyer.view.lawyer_shop.ViewBean;

import java.util.List;

public class FindLawyerDetailHeaderView extends LinearLayout implements View.OnClickListener {


    /**
     * These view references are bound once in init. initData and setType change only their text,
     * color, image or visibility.
     */
    ImageView mAvatarCiv;
    TextView mNameTv;
    ImageView mGanderiv;
    TextView mServiceTv;
    TextView mEvaluateTv;
    TextView mLawyerIncreate;
    TextView mAddressTv;

    private LinearLayout mBackgroud;
    TextView mLocalTv;
    TextView mTypeTv1;
    TextView mTypeTv2;
    TextView mTypeTv3;
    TextView mTypeTv4;
    TextView mTypeTv5;
    TextView mTypeTv6;
    TextView mFastPrice;
    TextView mPhonePrice;
    TextView mOrderPrice;
    ImageView mLawyerLevel;
    TextView mTvFastTitle;
    TextView mTvPhoneTitle;
    TextView mTvOrderTitle;
    ImageView mIvFastImage;
    ImageView mIvPhoneImage;
    ImageView mIvOrderImage;
    private LawyerDetailBean.DataBean lawyerBean;
    private List<ViewBean> mList;
    private TubatuAdapter mPagerAdapter;
    private LinearLayout mBestInfoLL;
    /**
     * Receives the view id of every click handled by onClick. It must be set before the user can
     * tap, because onClick calls it directly.
     */
    public ILawyerInfoListern mLawyerInfoListern;

    public FindLawyerDetailHeaderView(Context context) {
        super(context);
        init();
    }


    public void setOnClickInfoListern(ILawyerInfoListern onClickInfoListern) {
        mLawyerInfoListern=onClickInfoListern;
    }

    public void setLawyerBean(LawyerDetailBean.DataBean data) {
        lawyerBean=data;
    }

    /**
     * Does nothing while lawyerBean is null, so setLawyerBean must come first. The later steps
     * assume certain bean fields. getBackgroundImg must be non-null. Each price's IsOpen flag must
     * parse as an integer whenever that price is non-empty. getLawyerLevel must parse as an
     * integer, or the call throws.
     */
    public void initData() {
        if(lawyerBean!=null){
            ImageLoaderUtils.displayRound(getContext(),mAvatarCiv,lawyerBean.getLawyerLogo());
            mNameTv.setText(lawyerBean.getRealName());

            // The specialty row is hidden when interestType is empty; otherwise setType fills its
            // labels.
            if(StringUtils.isEmpty(lawyerBean.getInterestType())){
                mBestInfoLL.setVisibility(View.GONE);
            }else {
                mBestInfoLL.setVisibility(View.VISIBLE);
                setType(lawyerBean.getInterestType());
            }



            // The background is loaded only when the string contains "http"; otherwise the
            // layout's own background stays. Glide decodes it as a Bitmap for a 180x180 target and
            // applies it asynchronously, after initData has returned.
            if(lawyerBean.getBackgroundImg().contains("http")){
                Glide.with(getContext())
                        .load(lawyerBean.getBackgroundImg())
                        .asBitmap().into(new SimpleTarget<Bitmap>(180,180) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Drawable drawable = new BitmapDrawable(resource);
                        // View.setBackground exists only from API 16 (JELLY_BEAN), so on older
                        // devices the loaded bitmap is not applied.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            mBackgroud.setBackground(drawable);

                        }
                    }

                });
            }
            // String.valueOf makes setText receive text, because TextView.setText(int) would
            // instead look up a string resource by that number.
            mServiceTv.setText(String.valueOf(lawyerBean.getServiceCount()));
            mLocalTv.setText(lawyerBean.getLawyerOffice());
            mEvaluateTv.setText(lawyerBean.getAppraiseRate());
            mLawyerIncreate.setText(String.valueOf(lawyerBean.getAttentionCount()));

            // A tile shows as open only when its price is non-empty and its IsOpen flag parses to
            // a non-zero integer. The && stops before parsing the flag when the price is empty.
            // For example, fastPrice "30" with fastIsOpen "1" gives the price with its suffix in
            // orange and the active icon, while fastIsOpen "0" gives the placeholder text in gray
            // and the normal icon. The phone and private-lawyer tiles below follow the same rule.
            if(!StringUtils.isEmpty(lawyerBean.getFastPrice())&&(Integer.parseInt(lawyerBean.getFastIsOpen())!=0)){
                mFastPrice.setText(lawyerBean.getFastPrice()+"元/6小时");
                mFastPrice.setTextColor(RescourseUtils.getColor(R.color.color_base_orange));
                mIvFastImage.setImageResource(R.drawable.zaixiankuaidao);
                mTvFastTitle.setTextColor(RescourseUtils.getColor(R.color.color_base_orange));
            }else{
                mFastPrice.setText("暂无开通");
                mFastPrice.setTextColor(RescourseUtils.getColor(R.color.color_999999));
                mIvFastImage.setImageResource(R.drawable.kuaida_normal);
                mTvFastTitle.setTextColor(RescourseUtils.getColor(R.color.color_999999));
            }

            if(!StringUtils.isEmpty(lawyerBean.getTelPrice())&&(Integer.parseInt(lawyerBean.getTelIsOpen())!=0)){
                mPhonePrice.setText(lawyerBean.getTelPrice()+"元/分钟");
                mPhonePrice.setTextColor(RescourseUtils.getColor(R.color.color_base_orange));
                mIvPhoneImage.setImageResource(R.drawable.dianhuaxixun);
                mTvPhoneTitle.setTextColor(RescourseUtils.getColor(R.color.color_base_orange));
            }else {
                mPhonePrice.setText("暂无开通");
                mPhonePrice.setTextColor(RescourseUtils.getColor(R.color.color_999999));
                mIvPhoneImage.setImageResource(R.drawable.zixun_normal);
                mTvPhoneTitle.setTextColor(RescourseUtils.getColor(R.color.color_999999));
            }

            if(!StringUtils.isEmpty(lawyerBean.getPrivateLawyerPrice())&&(Integer.parseInt(lawyerBean.getPrivateLawyerIsOpen())!=0)){
                mOrderPrice.setText("最低"+lawyerBean.getPrivateLawyerPrice()+"元/周");
                mOrderPrice.setTextColor(RescourseUtils.getColor(R.color.color_base_orange));
                mIvOrderImage.setImageResource(R.drawable.sirenn);
                mTvOrderTitle.setTextColor(RescourseUtils.getColor(R.color.color_base_orange));
            }else {
                mOrderPrice.setText("暂无开通");
                mOrderPrice.setTextColor(RescourseUtils.getColor(R.color.color_999999));
                mIvOrderImage.setImageResource(R.drawable.sirenn_normal);
                mTvOrderTitle.setTextColor(RescourseUtils.getColor(R.color.color_999999));
            }


            setLevelImage(lawyerBean.getLawyerLevel());
        }

    }

    /**
     * Maps the level string to a badge: 1 gives zuan, 2 gives jin, and 3 or any other integer
     * gives yin. A non-numeric string makes Integer.parseInt throw NumberFormatException.
     */
    private void setLevelImage(String lawyerLevel) {

        switch (Integer.parseInt(lawyerLevel)){
            case 1:
                mLawyerLevel.setImageResource(R.drawable.zuan);
                break;
            case 2:
                mLawyerLevel.setImageResource(R.drawable.jin);
                break;
            case 3:
                mLawyerLevel.setImageResource(R.drawable.yin);
                break;
            default:
                mLawyerLevel.setImageResource(R.drawable.yin);
                break;
        }
    }

    private View mView;
    private ClipViewPager mViewPager;

    private void init() {
        // Inflating with this as the root attaches the layout's views as children of this
        // LinearLayout, so the findViewById calls that follow search that tree.
        mView = View.inflate(getContext(), R.layout.lawyer_information_top_header,this);
        ///////////////////////////////////////////////////////////////////////////
        // 控件初始化
        ///////////////////////////////////////////////////////////////////////////


        mBackgroud= (LinearLayout)mView.findViewById(R.id.ll_background);
        mAvatarCiv = (ImageView)mView. findViewById(R.id.iv_avatar);
        mNameTv = (TextView)mView. findViewById(R.id.lawyer_name_tv);
        mGanderiv = (ImageView)mView. findViewById(R.id.lawyer_gender_iv);
        mServiceTv = (TextView)mView. findViewById(R.id.lawyer_service_tv);
        mEvaluateTv = (TextView)mView. findViewById(R.id.lawyer_evaluate_tv);
        mLawyerIncreate = (TextView)mView. findViewById(R.id.lawyer_increate_tv);
        mAddressTv = (TextView)mView. findViewById(R.id.tv_address);
        mLocalTv = (TextView)mView. findViewById(R.id.tv_local);
        mTypeTv1 = (TextView)mView. findViewById(R.id.tv_type1);
        mTypeTv2 = (TextView)mView. findViewById(R.id.tv_type2);
        mTypeTv3 = (TextView)mView. findViewById(R.id.tv_type3);
        mTypeTv4 = (TextView)mView. findViewById(R.id.tv_type4);
        mTypeTv5 = (TextView)mView. findViewById(R.id.tv_type5);
        mTypeTv6 = (TextView)mView. findViewById(R.id.tv_type6);
        mFastPrice = (TextView)mView. findViewById(R.id.fast_price);
        mPhonePrice = (TextView)mView. findViewById(R.id.phone_price);
        mOrderPrice = (TextView)mView. findViewById(R.id.order_price);

        mLawyerLevel = (ImageView) mView.findViewById(R.id.iv_lawyer_level);

        mTvFastTitle = (TextView) mView.findViewById(R.id.tv_fast_title);
        mTvPhoneTitle = (TextView)mView.findViewById(R.id.tv_phone_title);
        mTvOrderTitle = (TextView)mView.findViewById(R.id.tv_order_title);

        mIvFastImage = (ImageView) mView.findViewById(R.id.iv_fast_price);
        mIvPhoneImage = (ImageView) mView.findViewById(R.id.iv_phone_price);
        mIvOrderImage = (ImageView) mView.findViewById(R.id.iv_order_image);
        mBestInfoLL = (LinearLayout) mView.findViewById(R.id.best_info_ll);



        ///////////////////////////////////////////////////////////////////////////
        // 监听事件
        ///////////////////////////////////////////////////////////////////////////

        mView.findViewById(R.id.fast_fl).setOnClickListener(this);
        // Four views (fast_fl above, phone_fl, tv_right and iv_back) share this class as their
        // listener. onClick forwards only the view id, so the receiver must tell them apart by id.
        mView.findViewById(R.id.phone_fl).setOnClickListener(this);

        mView.findViewById(R.id.tv_right).setOnClickListener(this);

        mView.findViewById(R.id.iv_back).setOnClickListener(this);





        ///////////////////////////////////////////////////////////////////////////
        // ViewPager初始化
        ///////////////////////////////////////////////////////////////////////////
        mViewPager = (ClipViewPager)mView. findViewById(R.id.viewpager);
        //ViewPager切换时Item的缩放效果
        mViewPager.setPageTransformer(true, new ScalePageTransformer());

        // Touches anywhere in page_container are handed to the pager, so swipes over the
        // surrounding container also scroll it. The pager's return value tells Android whether the
        // event was consumed.
        findViewById(R.id.page_container).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mViewPager.dispatchTouchEvent(event);
            }
        });
    }


    /**
     * The owner calls this to attach the carousel's adapter and page listener. The offscreen limit
     * is set to size, so that many pages on each side of the current one stay loaded. For example,
     * size 5 keeps up to five neighbors loaded in each direction.
     */
    public void initViewPager(ViewPager.OnPageChangeListener listener, TubatuAdapter adapter, int size) {
        mViewPager.setSpeedScroller(300); //滚动速度
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(size);   //左右预加载的page
        mViewPager.setOnPageChangeListener(listener);
    }

    /**
     * Expects a JSON array of numeric strings. Empty input or exactly "[]" returns early and
     * leaves the six labels as they were. All '/' characters are removed before parsing. Each of
     * the first six entries is parsed as an integer and turned into a label by DatasUtil.getType.
     * Slots past the list length become INVISIBLE, so they keep their space in the row. For
     * example, a two-element list fills labels 1 and 2 and hides 3 to 6, and a seventh entry is
     * ignored.
     */
    private void setType(String type) {
        //为空或为"[]"时不做处理
        if (StringUtils.isEmpty(type)||(type.contains("[")&&type.contains("]")&&(type.length()==2)))
            return;

        type=type.replaceAll("/","");

        List <String> strings= GsonTools.changeGsonToList(type,String.class);

        if(strings.size()>0){
            mTypeTv1.setText(DatasUtil.getType(Integer.parseInt(strings.get(0))));
            mTypeTv1.setVisibility(View.VISIBLE);
        }else {
            mTypeTv1.setVisibility(View.INVISIBLE);
        }

        if(strings.size()>1){
            mTypeTv2.setText(DatasUtil.getType(Integer.parseInt(strings.get(1))));
            mTypeTv2.setVisibility(View.VISIBLE);
        }else {
            mTypeTv2.setVisibility(View.INVISIBLE);
        }
        if(strings.size()>2){
            mTypeTv3.setText(DatasUtil.getType(Integer.parseInt(strings.get(2))));
            mTypeTv3.setVisibility(View.VISIBLE);
        }else {
            mTypeTv3.setVisibility(View.INVISIBLE);
        }
        if(strings.size()>3){
            mTypeTv4.setText(DatasUtil.getType(Integer.parseInt(strings.get(3))));
            mTypeTv4.setVisibility(View.VISIBLE);
        }else {
            mTypeTv4.setVisibility(View.INVISIBLE);
        }
        if(strings.size()>4){
            mTypeTv5.setText(DatasUtil.getType(Integer.parseInt(strings.get(4))));
            mTypeTv5.setVisibility(View.VISIBLE);
        }else {
            mTypeTv5.setVisibility(View.INVISIBLE);
        }
        if(strings.size()>5){
            mTypeTv6.setText(DatasUtil.getType(Integer.parseInt(strings.get(5))));
            mTypeTv6.setVisibility(View.VISIBLE);
        }else {
            mTypeTv6.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        mLawyerInfoListern.onClickLawyerInfo(v.getId());
    }

    /**
     * Callback for header clicks. The int is the R.id of the clicked view, which is one of
     * fast_fl, phone_fl, tv_right or iv_back.
     */
    public interface ILawyerInfoListern{
        void onClickLawyerInfo(int id);
    }
}
