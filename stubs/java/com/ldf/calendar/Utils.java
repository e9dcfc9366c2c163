// Working replacement of SuperCalendar (com.ldf.calendar) Utils: the members the app calls,
// written from its callers.
package com.ldf.calendar;

import android.content.Context;

import java.util.HashMap;

public final class Utils {

    /** Marked days, keyed by CalendarDate.toString(); nothing in the app marks any. */
    private static final HashMap<String, String> markData = new HashMap<>();

    private Utils() {
    }

    public static int dpi2px(Context context, int dpi) {
        return (int) (dpi * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static HashMap<String, String> loadMarkData() {
        return markData;
    }
}
