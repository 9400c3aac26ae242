package com.vallafen.lawyer.view.lawyer_shop;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Pages of the photo strip, one picture each; every page carries its position as tag, which
 * ClipViewPager reads to tell which page was tapped.
 */
public class TubatuAdapter extends PagerAdapter {
    private final Context mContext;
    private final List<ViewBean> mList;

    public TubatuAdapter(Context context, List<ViewBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(mContext).load(mList.get(position).getImageUrl()).into(imageView);
        // Glide keeps its request in the ImageView's tag, so the position goes on a frame around it.
        FrameLayout page = new FrameLayout(mContext);
        page.setTag(position);
        page.addView(imageView);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
