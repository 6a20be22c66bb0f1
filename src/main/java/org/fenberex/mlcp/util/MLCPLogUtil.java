/*
 * Gates Android logging under a fixed tag behind a static flag that starts false, so each level
 * method logs nothing until setLogFlag(true) is called.
 */
package org.fenberex.mlcp.util;

import android.util.Log;

/**
 * 本地日志工具类
 */
public class MLCPLogUtil {
    private static final String TAG = "MLCPLogUtil";
    private static boolean logFlag = false;

    private static boolean isLogFlag() {
        return logFlag;
    }

    public static void setLogFlag(boolean logFlag) {
        MLCPLogUtil.logFlag = logFlag;
    }

    public static void i(String msg) {
        if (isLogFlag()) {
            Log.i(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (isLogFlag()) {
            Log.d(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (isLogFlag()) {
            Log.w(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (isLogFlag()) {
            Log.e(TAG, msg);
        }
    }
}
