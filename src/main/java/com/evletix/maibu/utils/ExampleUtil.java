/*
 * Checks tag and alias strings against a regex and reads the installed app's version code.
 */
package com.evletix.maibu.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.regex.Pattern;

public class ExampleUtil {

    /**
     * 校验 Tag Alias 只能是数字、英文字母和中文
     */
    public static boolean isValidTagAndAlias(String s) {
        // Accepts one or more CJK ideographs, ASCII letters, digits or any of _!@#$&*+=.|
        // characters; an empty string fails, and s must be non-null.
        return Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_!@#$&*+=.|]+$").matcher(s).matches();
    }

    public static int GetVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup reports version code 0.
            return 0;
        }
    }
}
