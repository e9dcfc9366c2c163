/*
 * Glide bitmap transformation that leaves an image untouched if it already fits the target. A
 * larger image is scaled down to fit while keeping its aspect ratio, and small images are never
 * enlarged.
 */
package com.evletix.maibu.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * 完整显示在目标区域内，小图不放大
 */
public class CenterInsideTransformation extends BitmapTransformation {

    public CenterInsideTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Both sides must fit. A 100x300 image for a 200x200 target still goes to fitCenter,
        // because its height is too large.
        if (toTransform.getWidth() <= outWidth && toTransform.getHeight() <= outHeight) {
            return toTransform;
        }
        return TransformationUtils.fitCenter(toTransform, pool, outWidth, outHeight);
    }

    @Override
    public String getId() {
        // The class name serves as the cache key, so all instances count as the same
        // transformation.
        return getClass().getName();
    }
}
