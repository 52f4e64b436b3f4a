/*
 * Glide transformation that redraws a bitmap with rounded corners. The corner radius is fixed in
 * pixels at construction from a dp amount. transform hands each source bitmap to roundBitmap,
 * which reuses a pooled ARGB_8888 bitmap of the source size when one is available and paints the
 * source into it through a clamped shader. getId folds the rounded radius into the cache key, so
 * different radii are cached apart.
 */
package com.prinetix.juhunpin.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RoundedCornersTransformation extends BitmapTransformation {
    private float radius = 0f;

    /**
     *
     * @param context context
     * @param dp 圆角大小
     */
    public RoundedCornersTransformation(Context context, int dp) {
        super( context);
        // Converts dp to pixels with the system display density rather than the context's, e.g. a
        // density of 2.0 with the default 4 dp gives an 8 pixel radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    public RoundedCornersTransformation(Context context) {
        this(context,4);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the result always keeps the source bitmap's own
        // size.
        return roundBitmap(pool, toTransform);
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap toTransform) {
        if (toTransform == null)
            return null;

        // If pool.get returns null, a new ARGB_8888 bitmap of the same size is created instead.
        Bitmap result = pool.get(toTransform.getWidth(),
                toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(toTransform.getWidth(),
                    toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader fills the rounded rectangle with the source pixels, so everything outside the
        // rounded corners stays transparent in the ARGB_8888 result.
        paint.setShader(new BitmapShader(toTransform, BitmapShader.TileMode.CLAMP,
                BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, toTransform.getWidth(),
                toTransform.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Rounding the radius means 8.0 and 8.4 pixel radii share the id ending in 8, and so share
        // a cache entry.
        return new StringBuilder(getClass().getName()).append(Math.round(radius)).toString();
    }



}
