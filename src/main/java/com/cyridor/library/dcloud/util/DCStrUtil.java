/*
 * Null-tolerant checks: null and "" both count as empty, and two nulls count as the same.
 */
package com.cyridor.library.dcloud.util;

import android.text.TextUtils;

public class DCStrUtil {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isSame(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
