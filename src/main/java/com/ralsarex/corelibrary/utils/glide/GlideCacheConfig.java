/*
 * Constants giving the image cache size limit and the directory names for cached images and
 * videos.
 */
package com.ralsarex.corelibrary.utils.glide;

public class GlideCacheConfig {

    /**
     * Glide图片最大存储空间
     */
    public static final int GLIDE_CACHE_SIZE = 200000000;

    /**
     * Glide图片缓存目录
     */
    public static final String GLIDE_CACHE_DIR = "image_cache";

    /**
     * video 缓存目录
     */
    public static final String VIDEO_DIR = "video_cache";
}
