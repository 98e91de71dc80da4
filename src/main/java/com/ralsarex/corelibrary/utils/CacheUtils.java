package com.ralsarex.corelibrary.utils;

import com.ralsarex.corelibrary.app.Global;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Key-value cache kept on disk (one file per key under the app's files dir), so values survive
 * a restart of the app.
 */
public class CacheUtils {

    private static final String DIR_NAME = "cache_utils";
    private static final CacheUtils sInstance = new CacheUtils();

    private CacheUtils() {
    }

    public static CacheUtils getInstance() {
        return sInstance;
    }

    /** Looked up on every call, so it always belongs to the running application. */
    private static File dir() {
        return new File(Global.getInstance().getFilesDir(), DIR_NAME);
    }

    public void put(String key, String value) {
        put(key, (Serializable) value);
    }

    public synchronized void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        File dir = dir();
        dir.mkdirs();
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)));
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * Returns null when the key is not cached or holds no string.
     */
    public String getString(String key) {
        Object value = getSerializable(key);
        return value instanceof String ? (String) value : null;
    }

    public synchronized Object getSerializable(String key) {
        File file = new File(dir(), key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (Exception e) {
            // An unreadable entry (e.g. an older class version) counts as not cached.
            return null;
        } finally {
            close(in);
        }
    }

    public synchronized void remove(String key) {
        new File(dir(), key).delete();
    }

    public synchronized void clear() {
        File[] files = dir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
