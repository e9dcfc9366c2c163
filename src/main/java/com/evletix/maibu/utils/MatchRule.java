/*
 * Validates mobile numbers by regex; a null argument returns false rather than throwing.
 */
package com.evletix.maibu.utils;

public class MatchRule {
    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }
}
