/*
 * Converts between epoch milliseconds, epoch seconds held as a double, and formatted date strings,
 * and builds chat-style time labels. Inputs in seconds go through the shared df formatter, which
 * rounds them to a whole number before they are multiplied by 1000. The millisecond overload of
 * timeToDate then does the formatting, so every string comes out in the device's default time
 * zone. imTimeConvert relies on todayStartTimeStamp, yearStartTimeStamp and getWeekOfDate to pick
 * a bucket, and recomputes every boundary from the current clock on each call.
 */
package org.cyridor.hello.util;

import android.util.Pair;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    /**
     * @param time1 毫秒数
     * @param time2 毫秒数
     * @return 相差天数
     */
    public static int differentDaysByMillisecond(long time1, long time2) {
        long days = 0;
        // Takes the absolute difference, so argument order does not matter, and integer division
        // truncates; for example, 36 hours apart gives 1 day.
        long timeDiff = time1 > time2 ? time1 - time2 : time2 - time1;
        days = timeDiff / TIME_1_DAY;
        return (int) days;
    }

    public static final long TIME_1_DAY = 24 * 3600 * 1000L;
    public static final long TIME_1_HOUR = 3600 * 1000L;

    /**
     * Parses date with oldPattern, then reuses the same formatter through applyPattern to render
     * it with newPattern, for example from yyyyMMdd to yyyy-MM-dd. Returns null when parsing
     * fails.
     */
    public static String timeTransform(String date, String oldPattern, String newPattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(oldPattern, Locale.CHINA);
        Date d = null;
        try {
            d = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sdf.applyPattern(newPattern);
        String timeNew = null;
        if (d != null) timeNew = sdf.format(d);
        return timeNew;
    }

    public static String timeToDate(long ts, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ts));
    }

    /**
     * Pattern 0 has no grouping and no fraction digits, so format yields a plain integer string
     * that Long.parseLong accepts. Values are rounded in the formatter's default half-even mode,
     * so 2.5 becomes 2 and 3.5 becomes 4.
     */
    private static DecimalFormat df = new DecimalFormat("0");

    /**
     * @param timestamp 秒
     */
    public static String timeToDate(double timestamp) {
        // Seconds are rounded and then scaled to milliseconds; for example, 90.6 becomes 91 and
        // then 91000.
        long timestampLong = Long.parseLong(df.format(timestamp)) * 1000;
        return timeToDate(timestampLong, "HH:mm:ss");
    }

    /**
     * @param secs 秒
     */
    public static long timeToTimeStamp(double secs) {
        return Long.parseLong(df.format(secs)) * 1000;
    }

    /**
     * Takes seconds and picks a label by age. Anything after today's midnight gives HH:mm. The
     * previous day gets the 昨天 prefix. The six days before that get the weekday name as a prefix.
     * Earlier dates in the current year give MM-dd, and older ones give yyyy-MM-dd.
     */
    public static String imTimeConvert(final double ts) {
        long now = System.currentTimeMillis();
        long todayBegin = todayStartTimeStamp();
        long yesterdayBegin = todayBegin - TIME_1_DAY;
        // Seven days back from today's midnight, so the weekday bucket covers the six days before
        // yesterday; for example, a time 30 hours before today's midnight falls in that bucket and
        // shows its weekday.
        long weekBegin = todayBegin - 7 * TIME_1_DAY;
        long tsLong = Long.parseLong(df.format(ts)) * 1000;
        if (tsLong > todayBegin) {
            return timeToDate(tsLong, "HH:mm");
        } else if (tsLong < todayBegin && tsLong > yesterdayBegin) {
            return "昨天" + timeToDate(tsLong, "HH:mm");
        } else if (tsLong < yesterdayBegin && tsLong > weekBegin) {
            return getWeekOfDate(tsLong) + timeToDate(tsLong, "HH:mm");
        } else if (tsLong < weekBegin && tsLong > yearStartTimeStamp()) {
            return timeToDate(tsLong, "MM-dd");
        } else {
            return timeToDate(tsLong, "yyyy-MM-dd");
        }
    }

    public static String getWeekOfDate(long ts) {
        String[] weekDaysName = {"星期日", "星期一", "星期二",
                "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(ts));
        int intWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, hence the minus one to index an
        // array that starts with Sunday.
        return weekDaysName[intWeek - 1];
    }

    /**
     * @return 当年第一天
     */
    private static long yearStartTimeStamp() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Calendar calendar = Calendar.getInstance();

        // clear resets every calendar field, including the current time of day, so only the fields
        // set below shape the result: local midnight on January 1 of the current year.
        calendar.clear();

        calendar.set(Calendar.YEAR, year);

        calendar.set(Calendar.MONTH, Calendar.JANUARY);

        calendar.set(Calendar.DATE, 1);

        calendar.set(Calendar.HOUR_OF_DAY, 0);

        calendar.set(Calendar.MINUTE, 0);

        calendar.set(Calendar.SECOND, 0);

        calendar.set(Calendar.MILLISECOND, 0);

        Date startDate = calendar.getTime();

        return startDate.getTime();
    }

    /**
     * @return 今天开始的毫秒
     */
    public static long todayStartTimeStamp() {
        Calendar calendar = Calendar.getInstance();
        // Truncates the current instant to local midnight in the default time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    public static long todayEndTimeStamp() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        // With the millisecond field at zero the result is 23:59:59.000, one full second before
        // the next midnight.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    public static String getDayAgoString(int day, final String timeSplit) {
        // An int times a long promotes to long, so large day counts do not overflow int; timeSplit
        // joins the parts, so "-" gives yyyy-MM-dd.
        long ts = System.currentTimeMillis() - day * TIME_1_DAY;
        return new SimpleDateFormat("yyyy" + timeSplit + "MM" + timeSplit + "dd", Locale.CHINA).format(new Date(ts));
    }

    public static String getTodayHourString(String timeSplit) {
        long ts = System.currentTimeMillis();
        return new SimpleDateFormat("HH" + timeSplit + "mm" + timeSplit + "ss", Locale.CHINA).format(new Date(ts));
    }

    /**
     * Shows only seconds below one minute, and shows hours only when the seconds part is zero.
     * Traces: 45 gives 45秒, 125 gives 2分钟5秒, 3605 gives 60分钟5秒, 3660 gives 1小时1分钟, and 7200 gives
     * 2小时.
     */
    public static String formatSecondsToTime(int duration) {
        if (duration < 60) {
            return duration + "秒";
        }
        int minute = duration / 60;
        int second = duration % 60;
        if (second > 0) {
            return minute + "分钟" + second + "秒";
        }

        int hour = minute / 60;
        minute = minute % 60;

        StringBuilder sb = new StringBuilder();
        if (hour > 0) {
            sb.append(hour).append("小时");
        }
        if (minute > 0) {
            sb.append(minute).append("分钟");
        }

        if (sb.length() == 0) {
            return "0分钟";
        }

        return sb.toString();
    }

    public static String formatTimestampToDateTime(long timestampSecond) {
        // The input is in seconds; the output uses the default locale, and any exception yields an
        // empty string.
        long timestamp = timestampSecond * 1000;
        try {
            return new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault()).format(new Date(timestamp));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取指定年月的起止时间戳（秒）
     *
     * @param year  年
     * @param month 月（1-12）
     * @return Pair<startTs, endTs> startTs: 当月1号 00:00:00, endTs: 当月最后一秒 23:59:59
     */
    public static Pair<Long, Long> getMonthStartEndTimestamp(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the time-of-day fields, so the start is exactly local midnight on the first
        // of the month.
        calendar.clear();
        calendar.set(year, month - 1, 1); // month-1: Calendar.MONTH 是从0开始

        long startTs = calendar.getTimeInMillis() / 1000;

        // 移到下个月1号，再减1秒得到当月最后时刻
        calendar.add(Calendar.MONTH, 1);
        // The default lenient Calendar carries December into January of the next year, and
        // Calendar supplies each month's length, so February ends on the 28th or 29th.
        calendar.add(Calendar.SECOND, -1);

        long endTs = calendar.getTimeInMillis() / 1000;
        return new Pair<>(startTs, endTs);
    }

}
