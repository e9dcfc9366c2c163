/*
 * Null-safe emptiness check; a string of only whitespace counts as non-empty.
 */
package com.evletix.maibu.utils;

public class StringUtil {
    /**
     * 是否为 null 或空串
     */
    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
