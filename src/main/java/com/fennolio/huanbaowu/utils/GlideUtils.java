package com.fennolio.huanbaowu.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Loads network images into ImageViews through Glide.
 */
public class GlideUtils {

    public static void display(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /** The placeholder also shows when the load fails (e.g. no avatar yet). */
    public static void display(Context context, String url, ImageView imageView, int placeholder) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder).error(placeholder).into(imageView);
    }

    /** Loads the image resized to width x height px. */
    public static void display(Context context, String url, ImageView imageView, int width, int height) {
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(width, height).into(imageView);
    }
}
