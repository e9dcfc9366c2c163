// Replacement of zxing-library (com.uuzuche.lib_zxing) ZXingLibrary: the member the app calls,
// written from its caller. The real one keeps the screen size for the camera scanner; the scanner
// here is a stand-in without a camera (CaptureActivity), so nothing reads it and nothing is kept.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    public static void initDisplayOpinion(Context context) {
    }
}
