/*
 * Checks connectivity through the context returned by App.get(), without prompting the user.
 */
package com.evletix.maibu.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evletix.maibu.App;

/**
 * 网络状态
 */
public class NetUtil {
    /**
     * 是否有可用网络（不提示）
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) App.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, so the result is false.
        return info != null && info.isConnected();
    }
}
