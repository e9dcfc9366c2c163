// Working replacement of zxing-library (com.uuzuche.lib_zxing) ZXingLibrary: the member the app
// calls, written from its caller. Keeps the screen size that scanning and code images are sized by.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;
import android.util.DisplayMetrics;

public class ZXingLibrary {

    public static int screenWidth;
    public static int screenHeight;
    public static float density;

    public static void initDisplayOpinion(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
    }
}
