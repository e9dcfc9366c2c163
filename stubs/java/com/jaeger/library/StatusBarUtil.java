// Working replacement of StatusBarUtil (com.jaeger.library): the member the app calls, written
// from its caller. Colours the status bar, darkened by alpha (0 = the colour itself, 255 = black).
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

public class StatusBarUtil {

    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        float keep = 1 - alpha / 255f;
        int dark = Color.rgb((int) (Color.red(color) * keep + 0.5f),
                (int) (Color.green(color) * keep + 0.5f), (int) (Color.blue(color) * keep + 0.5f));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(dark);
    }
}
