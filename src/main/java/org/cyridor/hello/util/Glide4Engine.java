package org.cyridor.hello.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine handed to Matisse, which also fills the picture grids of the post screen and the
 * live image dialog with Glide.
 */
public class Glide4Engine implements ImageEngine {

    /**
     * Loads a local path or URL into a grid cell, cropped to fill it.
     */
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .centerCrop()
                .into(imageView);
    }
}
