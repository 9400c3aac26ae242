// Stands in for the banner library (com.youth.banner.loader.ImageLoader): how the banner shows one image (a url, path or resource).
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
