// Stand-in for AdvancedLuban (me.shaohui.advancedluban), not served by any registry: only the members this app calls.
// Scales each image to fit the max width/height, then lowers JPEG quality until the file is under the max size.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Luban {
    private final Context mContext;
    private final List<File> mFiles;
    private int mMaxSize;
    private int mMaxWidth;
    private int mMaxHeight;

    private Luban(Context context, List<File> files) {
        mContext = context.getApplicationContext();
        mFiles = files;
    }

    public static Luban compress(Context context, List<File> files) {
        return new Luban(context, files);
    }

    /** In KB. */
    public Luban setMaxSize(int maxSize) {
        mMaxSize = maxSize;
        return this;
    }

    public Luban setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
        return this;
    }

    public Luban setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        return this;
    }

    /** This app passes 4 (custom gear: the limits above apply), the only behaviour built here. */
    public Luban putGear(int gear) {
        // The gear is ignored and this is returned unchanged, so every gear, the library's other
        // gears included, gets the width, height and size limits below.
        return this;
    }

    public Observable<List<File>> asListObservable() {
        return Observable.fromCallable(() -> {
            List<File> out = new ArrayList<>();
            for (int i = 0; i < mFiles.size(); i++) {
                out.add(compressOne(mFiles.get(i), i));
            }
            return out;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private File compressOne(File file, int index) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int w = options.outWidth;
        int h = options.outHeight;
        if (w <= 0 || h <= 0) {
            throw new IOException("无法读取图片: " + file.getName());
        }
        float scale = 1f;
        if (mMaxWidth > 0) scale = Math.min(scale, mMaxWidth / (float) w);
        if (mMaxHeight > 0) scale = Math.min(scale, mMaxHeight / (float) h);
        int tw = Math.max(1, Math.round(w * scale));
        int th = Math.max(1, Math.round(h * scale));
        int sample = 1;
        while (w / (sample * 2) >= tw && h / (sample * 2) >= th) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("无法读取图片: " + file.getName());
        }
        if (bitmap.getWidth() != tw || bitmap.getHeight() != th) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, tw, th, true);
            if (scaled != bitmap) bitmap.recycle();
            bitmap = scaled;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        for (int quality = 90; ; quality -= 10) {
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            if (mMaxSize <= 0 || bos.size() <= mMaxSize * 1024 || quality <= 10) break;
        }
        bitmap.recycle();
        File dir = new File(mContext.getCacheDir(), "luban");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bos.writeTo(fos);
        } finally {
            fos.close();
        }
        return out;
    }
}
