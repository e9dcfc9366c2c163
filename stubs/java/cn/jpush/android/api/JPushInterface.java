// Plain stand-in for the JPush push service (cn.jpush.android.api): no push server here. Setting
// an alias and tags answers 0 (set) at once.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
