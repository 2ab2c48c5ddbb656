/* Stand-in for glide-transformations (jp.wasabeef.glide.transformations): a small working replacement written for this app; only the members the app calls. */
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Clips the bitmap to a rectangle inset by {@code margin} whose chosen corners are rounded with
 * {@code radius} (both in pixels). Outside the shape the result is transparent.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "jp.wasabeef.glide.transformations.RoundedCornersTransformation.1";

    /** Which corners are rounded. */
    public enum CornerType {
        /**
         * Only ALL and TOP exist in this stub; the CornerType in glide-transformations also names
         * single corners, single sides and diagonal pairs.
         */
        ALL, TOP
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        result.eraseColor(0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float r = radius;
        // Any type but TOP, null included, rounds all four corners here; with TOP the bottom
        // corners stay square, as in the library.
        float bottom = cornerType == CornerType.TOP ? 0f : r;
        // Radii pairs: top-left, top-right, bottom-right, bottom-left.
        float[] radii = {r, r, r, r, bottom, bottom, bottom, bottom};
        Path path = new Path();
        path.addRoundRect(new RectF(margin, margin, width - margin, height - margin), radii, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + "," + margin + "," + cornerType).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornersTransformation)) {
            return false;
        }
        RoundedCornersTransformation other = (RoundedCornersTransformation) o;
        return other.radius == radius && other.margin == margin && other.cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 10000 + margin * 100 + (cornerType == null ? 0 : cornerType.ordinal());
    }

    @Override
    public String toString() {
        return "RoundedCornersTransformation(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType + ")";
    }
}
