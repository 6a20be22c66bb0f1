/*
 * Formats epoch seconds as date or time strings, and converts a UTC timestamp string into month
 * and day, all in the device's default time zone.
 */
package org.cyridor.hello.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间转换工具类
 */
public class DateUtil {
    /**
     * 将秒转化为"年-月-日"字符串
     *
     * @param seconds
     */
    public static String secondToDateString(long seconds) {
        // Multiplying by 1000 turns seconds into the milliseconds Date expects. Each call builds
        // its own SimpleDateFormat, so no formatter is shared between threads.
        Date date = new Date(seconds * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * 将秒转化为"小时:分钟:秒"字符串
     *
     * @param seconds
     */
    public static String secondToTimeString(long seconds) {
        // Only the time of day is kept, in the default zone: 3600 prints 09:00:00 on a device set
        // to UTC+8.
        Date date = new Date(seconds * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    /**
     * 将秒转化为"月日时分秒"字符串
     *
     * @param seconds
     */
    public static String secondToTimeString2(long seconds) {
        Date date = new Date(seconds * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    /**
     * 将秒转换为自定义格式的时间字符串
     *
     * @param seconds
     * @param pattern
     * @return
     */
    public static String secondToPattern(long seconds, String pattern) {
        // pattern goes straight to SimpleDateFormat, so an invalid pattern throws
        // IllegalArgumentException.
        Date date = new Date(seconds * 1000);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(date);
    }

    /**
     * 将 UTC 格式（如 2021-02-22T16:00:00.000Z）转为"MM-dd"，解析失败返回"00-00"
     *
     * @param dateStr
     * @return
     */
    public static String dateToMMdd(String dateStr) {

        //这里这个三指的是毫秒数，不是今天是什么星期几
        dateStr = dateStr.replace("Z", " UTC");
        // Replacing Z with " UTC" supplies the space the pattern expects before its zone field. A
        // null dateStr throws at the replace, and text that fails to parse returns "00-00". The
        // day is then formatted in the default zone, so 16:00 UTC prints the next day on a UTC+8
        // device.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        System.out.println(dateStr);
        Date d = null;
        try {
            d = format.parse(dateStr);
            SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd");
            dateStr = dayFormat.format(d);
        } catch (ParseException e) {
            return "00-00";
        }

        return dateStr;
    }
}
