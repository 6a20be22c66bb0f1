/*
 * Throttles repeated calls by key, using a static map from each key to the last accepted time in
 * milliseconds. A check returns true when the same key was accepted within the window, and records
 * the time only when it returns false. The window is therefore measured from the last accepted
 * call, not from the last attempt.
 */
package org.cyridor.hello.chat.utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 重复方法，时间统一为毫秒为单位
 */
public class RepeatUtils {

    private static Map<String, Long> map;

    private static void initMap() {
        if (map == null) {
            map = new HashMap<>();
        }
    }

    /**
     * 重复方法(1000ms)
     * (类名.方法名)
     */
    public static boolean check() {
        // The key is the class and method name of the frame at index 2 of the current thread's
        // stack, so calls that resolve to the same frame share one entry.
        StackTraceElement stack = Thread.currentThread().getStackTrace()[2];
        String key = stack.getClassName() + "." + stack.getMethodName();
        return check(key);
    }

    public static boolean check(String key) {
        return check(key, 0);
    }

    /**
     * 重复方法
     *
     * @param key   key
     * @param delta 范围
     */
    public static boolean check(String key, int delta) {
        initMap();
        Long time = map.get(key);

        boolean flag = false;
        Calendar calendar = Calendar.getInstance();
        if (time != null) {
            long current = calendar.getTimeInMillis();
            final int defaultDelta = 1000;
            // A delta of 0 means 1000 ms. A negative delta is kept as it is, and since elapsed
            // time is normally non-negative, the call then returns false.
            if (delta == 0) {
                delta = defaultDelta;
            }
            if ((current - time) <= delta) {
                flag = true;
            }
        }
        // With the default 1000 ms window, calls at 0, 600 and 1100 ms return false, true and
        // false. At 1100 the elapsed time is still measured from 0, since 600 was never recorded.
        if (!flag) {
            map.put(key, calendar.getTimeInMillis());
        }
        return flag;
    }

    /**
     * 清空
     */
    public static void clear() {
        if (map != null && !map.isEmpty()) {
            map.clear();
        }
    }
}
