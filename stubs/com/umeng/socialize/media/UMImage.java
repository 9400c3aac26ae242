// Stands in for the Umeng share SDK (com.umeng.socialize.media.UMImage): a share thumbnail from a resource or a url.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/** The system share chooser takes text only, so the image itself is not kept. */
public class UMImage {
    public enum CompressStyle {SCALE, QUALITY}

    public CompressStyle compressStyle = CompressStyle.SCALE;
    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
