/*
 * Formats millisecond timestamps with pattern strings under the China locale, and turns elapsed
 * time into relative Chinese phrases, falling back to a plain date after a week.
 */
package com.vallafen.lawyer.common.commonutil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化（时间戳为毫秒）
 */
public class TimeUtil {
    public static final String dateFormat = "yyyy-MM-dd HH:mm:ss";
    public static final String dateFormatYMD = "yyyy-MM-dd";
    public static final String dateFormatYMDHM = "yyyy-MM-dd HH:mm";
    public static final String dateFormatMDHM = "MM-dd HH:mm";
    public static final String dateFormatYMDofChinese = "yyyy年MM月dd日";
    public static final String dateFormatYMDHMofChinese = "yyyy年MM月dd日 HH:mm";
    public static final String dateFormatMDHMofChinese = "MM月dd日 HH:mm";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    public static String formatData(String format, long milliseconds) {
        // A new SimpleDateFormat is built on every call, so no formatter, which is not
        // thread-safe, is shared between threads.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(milliseconds));
    }

    public static String getStringByFormat(long milliseconds, String format) {
        return formatData(format, milliseconds);
    }

    /**
     * 友好时间：刚刚、n分钟前、n小时前、n天前，一周以上显示日期
     */
    public static String getfriendlyTime(long milliseconds) {
        // A timestamp in the future gives a negative diff and so falls into the first branch.
        long diff = System.currentTimeMillis() - milliseconds;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division truncates, so a diff of 119 seconds shows 1 minute and a diff of 47
            // hours shows 1 day.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 7 * DAY) {
            return diff / DAY + "天前";
        }
        return formatData(dateFormatYMD, milliseconds);
    }
}
