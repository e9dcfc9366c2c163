/*
 * Reads the current screen width and height in pixels from the given context's display metrics, so
 * the values follow that context's resources and configuration.
 */
package com.evletix.maibu.utils;

import android.content.Context;

public class DensityUtil {
    /**
     * 屏幕宽度（px）
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
