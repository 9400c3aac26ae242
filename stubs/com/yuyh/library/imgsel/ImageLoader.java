// Stands in for the ImageSelector library (com.yuyh.library.imgsel.ImageLoader): how the picker shows an image file.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
