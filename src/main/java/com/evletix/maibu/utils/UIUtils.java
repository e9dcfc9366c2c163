/*
 * Static helpers for toasts, intent extras, dp and sp pixel conversion and the device's
 * ANDROID_ID, using App for a context where the caller passes none.
 */
package com.evletix.maibu.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Toast;

import com.evletix.maibu.App;

public class UIUtils {

    /**
     * 短 Toast，任意线程可调用
     */
    public static void showT(final String msg) {
        // Off the main thread, the call re-posts itself to the main looper and returns, so the
        // toast is always made on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showT(msg);
                }
            });
            return;
        }
        Toast.makeText(App.get(), msg, Toast.LENGTH_SHORT).show();
    }

    public static String getStr4Intent(Activity activity, String key) {
        return activity.getIntent().getStringExtra(key);
    }

    public static int getInt4Intent(Activity activity, String key) {
        // A missing extra reads as 0.
        return activity.getIntent().getIntExtra(key, 0);
    }

    public static int dip2px(Context context, float dpValue) {
        // Adds 0.5 before truncating so the result rounds: 3 dp at density 1.5 gives 4.5 + 0.5,
        // which is 5 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2sp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 设备唯一标识码
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(App.get().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
