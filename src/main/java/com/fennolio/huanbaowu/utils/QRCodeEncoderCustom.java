/*
 * Encodes text as a square QR code bitmap. ZXing's QRCodeWriter builds a size by size bit matrix
 * using UTF-8, the highest error-correction level and margin 0. The matrix is then copied into an
 * ARGB_8888 bitmap, with foregroundColor for set modules and white for the rest.
 */
package com.fennolio.huanbaowu.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code bitmaps without the white quiet zone, so the code fills the whole image.
 */
public class QRCodeEncoderCustom {

    /** Blocking: call off the main thread. Returns null when encoding fails. */
    public static Bitmap syncEncodeQRCode(String content, int size, int foregroundColor) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 0);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Pixels are stored row by row: for size 200, the cell at x 3, y 1 goes to
                    // index 1 * 200 + 3 = 203.
                    pixels[y * size + x] = matrix.get(x, y) ? foregroundColor : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (Exception e) {
            // Any failure, such as ZXing rejecting empty content or bitmap creation failing, comes
            // back as null instead of an exception.
            return null;
        }
    }
}
