/*
 * Wraps android.util.Log at five levels, and each method forwards only while LOG_ENABLE is true.
 * As the flag is a constant set to true, every call reaches Log.
 */
package com.evletix.maibu.broadcast;

import android.util.Log;

/**
 * @ClassName: Logger
 */
public class Logger {
    /**
     * Setting this to false silences all five methods at once.
     */
    private static final boolean LOG_ENABLE = true;

    public static void i(String tag, String content) {
        if (LOG_ENABLE) {
            Log.i(tag, content);
        }
    }

    public static void v(String tag, String content) {
        if (LOG_ENABLE) {
            Log.v(tag, content);
        }
    }

    public static void d(String tag, String content) {
        if (LOG_ENABLE) {
            Log.d(tag, content);
        }
    }

    public static void w(String tag, String content) {
        if (LOG_ENABLE) {
            Log.w(tag, content);
        }
    }

    public static void e(String tag, String content) {
        if (LOG_ENABLE) {
            Log.e(tag, content);
        }
    }
}
