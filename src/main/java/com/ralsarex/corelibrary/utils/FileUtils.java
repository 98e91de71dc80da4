/*
 * A single helper that reads a whole asset file into memory as text.
 */
package com.ralsarex.corelibrary.utils;

import com.ralsarex.corelibrary.app.Global;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * File helpers.
 */
public class FileUtils {

    /**
     * Reads a UTF-8 text file from the assets; returns "" when it cannot be read.
     */
    public static String readAssetsFile(String fileName) {
        InputStream in = null;
        try {
            in = Global.getInstance().getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Copies 4096-byte chunks until read returns -1; decoding only once at the end keeps
            // characters whose bytes span two chunks intact.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return "";
        } finally {
            // The stream is closed on every path, and a failing close is ignored so the result
            // already computed stands.
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
