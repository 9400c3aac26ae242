/*
 * Shows a full-screen, swipeable gallery of image addresses passed in an Intent, opened at a
 * chosen index. startImagePagerActivity packs the list and index as extras, and initData reads
 * them back and sets a ViewPager adapter that creates one ImageView per page, loaded whole through
 * ImageLoaderUtils. A page counter text follows the selected page, and tapping any image finishes
 * the activity.
 */
package com.vallafen.lawyer.common.imagepager;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallafen.lawyer.R;
import com.vallafen.lawyer.common.base.BaseActivity;
import com.vallafen.lawyer.common.commonutil.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：左右滑动查看传入的图片地址（imgurls），从 position 开始，点击图片关闭
 */
public class BigImagePagerActivity extends BaseActivity {
    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";

    private List<String> mImgUrls;
    private TextView mIndicatorTv;

    public static void startImagePagerActivity(Activity activity, List<String> imgUrls, int position) {
        Intent intent = new Intent(activity, BigImagePagerActivity.class);
        // The list is copied into an ArrayList because putStringArrayListExtra accepts only that
        // type; a null imgUrls throws here.
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_image_pager;
    }

    @Override
    public void initData() {
        mImgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        // A missing extra becomes an empty list so getCount and the counter still work; the pager
        // then shows no pages.
        if (mImgUrls == null) {
            mImgUrls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(INTENT_POSITION, 0);
        mIndicatorTv = (TextView) findViewById(R.id.indicator_tv);
        ViewPager pager = (ViewPager) findViewById(R.id.image_pager);
        pager.setAdapter(new ImageAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        // The counter is also refreshed directly from getCurrentItem, because onPageSelected does
        // not fire when the requested page is already current, such as position 0, and
        // setCurrentItem clamps an out-of-range index.
        pager.setCurrentItem(position);
        showIndicator(pager.getCurrentItem());
    }

    private void showIndicator(int position) {
        // Shows a 1-based counter, so index 2 of 5 images reads 3/5; the counter is hidden when
        // there is at most one image.
        mIndicatorTv.setText((position + 1) + "/" + mImgUrls.size());
        mIndicatorTv.setVisibility(mImgUrls.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImgUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the ImageView itself, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageLoaderUtils.displayBigPhoto(BigImagePagerActivity.this, imageView, mImgUrls.get(position));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages removed here are recreated by instantiateItem when they come back into range.
            container.removeView((View) object);
        }
    }
}
