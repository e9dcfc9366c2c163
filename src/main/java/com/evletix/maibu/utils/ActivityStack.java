/*
 * Process-wide registry of open activities. A single eager instance holds a list that activities
 * join with add and leave with remove. exit finishes every listed activity and then empties the
 * list.
 */
package com.evletix.maibu.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开的 Activity
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack get() {
        return instance;
    }

    public void add(Activity activity) {
        // There is no duplicate check, so adding one activity twice leaves two entries, and remove
        // drops only the first.
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭全部 Activity（退出应用）
     */
    public void exit() {
        // Loops over a copy, so a remove call on the live list during the loop cannot break the
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Clears any entries still present after the loop, so the registry is empty afterwards.
        activities.clear();
    }
}
