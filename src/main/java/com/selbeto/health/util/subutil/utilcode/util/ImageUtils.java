package com.selbeto.health.util.subutil.utilcode.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Bitmap helpers.
 */
public final class ImageUtils {

    private ImageUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Re-encodes the bitmap as JPEG at the highest quality whose output fits in maxByteSize bytes
     * and decodes the result. Quality 0 is used when nothing fits. The source is not recycled.
     */
    public static Bitmap compressByQuality(Bitmap src, long maxByteSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.size() > maxByteSize) {
            baos.reset();
            src.compress(Bitmap.CompressFormat.JPEG, 0, baos);
            if (baos.size() <= maxByteSize) {
                // Quality lo fits and quality hi does not; narrow down to the largest that fits.
                int lo = 0;
                int hi = 100;
                while (lo + 1 < hi) {
                    int mid = (lo + hi) / 2;
                    baos.reset();
                    src.compress(Bitmap.CompressFormat.JPEG, mid, baos);
                    if (baos.size() <= maxByteSize) {
                        lo = mid;
                    } else {
                        hi = mid;
                    }
                }
                baos.reset();
                src.compress(Bitmap.CompressFormat.JPEG, lo, baos);
            }
        }
        byte[] bytes = baos.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
