package com.telribex.reginet.yizhangb.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class CompressBitmapUtils {
    // WeChat refuses share thumbnails above 128 KB.
    private static final int MAX_BYTES = 128 * 1024;

    /** JPEG bytes, lowering the quality step by step until they fit in 128 KB. */
    public static byte[] compress2byte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps 100, 90, … down to 10. At 10 the loop stops even if the bytes still exceed
        // MAX_BYTES.
        while (out.size() > MAX_BYTES && quality > 10) {
            quality -= 10;
            // The stream is reset so each attempt's bytes are measured alone.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
