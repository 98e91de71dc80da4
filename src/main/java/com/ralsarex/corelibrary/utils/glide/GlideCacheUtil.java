package com.ralsarex.corelibrary.utils.glide;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.ralsarex.corelibrary.app.Global;

import java.io.File;
import java.util.Locale;

/**
 * Size of Glide's disk cache and its clearing.
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil sInstance = new GlideCacheUtil();

    private GlideCacheUtil() {
    }

    public static GlideCacheUtil getInstance() {
        return sInstance;
    }

    /**
     * Disk cache size in megabytes, e.g. "1.25MB"; "0MB" when empty.
     */
    public String getCacheSize() {
        long size = sizeOf(Glide.getPhotoCacheDir(Global.getInstance()));
        if (size == 0) {
            return "0MB";
        }
        return String.format(Locale.US, "%.2fMB", size / 1024d / 1024d);
    }

    /**
     * Glide clears its disk cache only off the main thread, so a call from it hands the work to
     * a new thread.
     */
    public void cleanCacheDisk() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(Global.getInstance()).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(Global.getInstance()).clearDiskCache();
        }
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
