/*
 * Loads an image into an ImageView with Glide after passing its address through
 * OkHttpUtils.rebase, and caches both the source and the transformed result on disk. The three
 * entry points differ only in scaling: crop to fill the view, fit the whole image, or crop and
 * then draw it as a circle.
 */
package com.vallafen.lawyer.common.commonutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.lzy.okhttputils.OkHttpUtils;

/**
 * Glide图片加载（网络地址或本地文件路径）；网络地址与接口一样按 OkHttpUtils.rebase 的设置发往服务器
 */
public class ImageLoaderUtils {

    /**
     * 按ImageView大小居中裁剪显示
     */
    public static void display(Context context, ImageView imageView, String url) {
        Glide.with(context).load(OkHttpUtils.rebase(url))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .crossFade()
                .into(imageView);
    }

    /**
     * 完整显示大图（不裁剪）
     */
    public static void displayBigPhoto(Context context, ImageView imageView, String url) {
        Glide.with(context).load(OkHttpUtils.rebase(url))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .into(imageView);
    }

    /**
     * 圆形显示（头像）
     */
    public static void displayRound(Context context, final ImageView imageView, String url) {
        // asBitmap() is needed so the custom target receives a Bitmap it can wrap in a circular
        // drawable, instead of a generic Drawable.
        Glide.with(context).load(OkHttpUtils.rebase(url)).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // setCircular clips to a circle whose diameter is the shorter side of the
                        // already center-cropped bitmap.
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        circle.setCircular(true);
                        imageView.setImageDrawable(circle);
                    }
                });
    }
}
