package org.cyridor.oauth.log;

import android.util.Log;

import org.cyridor.commonlibrary.JMCLLog;

/**
 * Log of the sign-in module; only errors print unless JMCLLog.AUTH_TOGGLE is on.
 */
public final class ALog {

    private static final String TAG = "JM_Auth";

    public static void d(String msg) {
        if (JMCLLog.AUTH_TOGGLE) {
            Log.d(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (JMCLLog.AUTH_TOGGLE) {
            Log.w(TAG, msg);
        }
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
