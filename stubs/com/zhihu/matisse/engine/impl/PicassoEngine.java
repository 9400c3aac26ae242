// Stands in for the Matisse library (com.zhihu.matisse.engine.impl.PicassoEngine): thumbnails through Picasso.
package com.zhihu.matisse.engine.impl;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.zhihu.matisse.engine.ImageEngine;

public class PicassoEngine implements ImageEngine {
    @Override
    public void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri) {
        // This stub takes no placeholder drawable and sets none, unlike Matisse's PicassoEngine.
        Picasso.with(context).load(uri).resize(resize, resize).centerCrop().into(imageView);
    }
}
