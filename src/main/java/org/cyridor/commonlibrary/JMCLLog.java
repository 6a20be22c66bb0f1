/*
 * Thin wrapper over android.util.Log that writes every message under one tag. Each toggle, public
 * or private, takes the build's debug flag, so with debugging off only error messages from this
 * class reach the log.
 */
package org.cyridor.commonlibrary;

import android.util.Log;

/**
 * Log
 */

public class JMCLLog {

    private static final String TAG = "JM_Lib";
    /**
     * Gates v, d, i and w only; e ignores it, so errors are written even when debugging is off.
     */
    private static final boolean CL_TOGGLE = BuildConfig.DEBUG;
    public static final boolean AUTH_TOGGLE = BuildConfig.DEBUG;
    public static final boolean MT_TOGGLE = BuildConfig.DEBUG;

    public static final boolean JM_TOGGLE = BuildConfig.DEBUG;

    public static final boolean UMENG_TOGGLE = BuildConfig.DEBUG;

    public static final boolean BAIDU_TTS_TOGGLE = BuildConfig.DEBUG;

    public static final boolean BAIDU_NAVI_TOGGLE = BuildConfig.DEBUG;

    public static final boolean BLUETOOTH_TOGGLE = BuildConfig.DEBUG;

    public static void v(String msg) {
        if (!CL_TOGGLE)
            return;
        Log.v(TAG,msg);
    }

    public static void e(String msg) {
        Log.e(TAG,msg);
    }

    public static void d(String msg) {
        if (!CL_TOGGLE)
            return;
        Log.d(TAG,msg);
    }

    public static void i(String msg) {
        if (!CL_TOGGLE)
            return;
        Log.i(TAG,msg);
    }

    public static void w(String msg) {
        if (!CL_TOGGLE)
            return;
        Log.w(TAG,msg);
    }

}
