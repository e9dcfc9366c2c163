/*
 * Static helpers that convert between timestamps in seconds, date and time strings, and Calendar
 * fields. Each call builds a new SimpleDateFormat using the device's default locale and time zone,
 * so results follow the device settings. No formatter is shared between calls.
 */
package com.evletix.maibu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * 时间戳（秒）转换成指定格式的日期字符串
     */
    public static String timeStamp2Date(String seconds, String format) {
        // Null, empty and the literal text null all give an empty string. Any other text that is
        // not a number makes parseLong throw NumberFormatException.
        if (seconds == null || seconds.length() == 0 || seconds.equals("null")) {
            return "";
        }
        // Multiplies by 1000 because Date takes milliseconds. For example, 86400 seconds becomes
        // one day after the epoch.
        return new SimpleDateFormat(format).format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * 时间戳（秒）→ yyyy-MM-dd
     */
    public static String getVenueTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    /**
     * 时间戳（秒）→ HH:mm
     */
    public static String getTime(long seconds) {
        // Uses the default time zone, so one timestamp shows different hours on devices set to
        // different zones.
        return new SimpleDateFormat("HH:mm").format(new Date(seconds * 1000));
    }

    /**
     * yyyy-MM-dd → 周几
     */
    public static String getWeekOfDate(String date) {
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            return "";
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives the array
        // index. A Monday gives 2, then index 1, which is 周一.
        return weekDays[cal.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 两个时间（HH:mm）之间相差的分钟数，如 "60分钟"
     */
    public static String getTimeBetweenTwo(String start, String end) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            // Both times are parsed onto the same base day. So 09:00 to 10:00 gives 3600000 ms,
            // divided by 60000 gives 60, and the result is 60分钟. An end earlier than the start
            // gives a negative count.
            long minutes = (sdf.parse(end).getTime() - sdf.parse(start).getTime()) / 60000;
            return minutes + "分钟";
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * yyyy-MM-dd
     */
    public static String getDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * MM-dd HH:mm（不带年份）
     */
    public static String getDateString(Date date) {
        return new SimpleDateFormat("MM-dd HH:mm").format(date);
    }

    public static long getDateToLong(Date date) {
        // Milliseconds since the epoch, unlike the second-based inputs the timestamp helpers above
        // take.
        return date.getTime();
    }

    public static int getCurYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月，从 0 开始（同 Calendar.MONTH）
     */
    public static int getCurMonth() {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public static int getCurDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
