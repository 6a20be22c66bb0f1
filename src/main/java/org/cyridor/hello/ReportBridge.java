package org.cyridor.hello;

import android.content.Context;
import android.util.Log;

/**
 * Starts the app's usage reporting when a home screen opens. The analytics service that the
 * reports go to is not part of this build, so the start is only marked, once per process, and
 * logged.
 */
public final class ReportBridge {

    private static boolean started;

    private ReportBridge() {
    }

    public static synchronized void ustart(Context context) {
        if (started) {
            return;
        }
        started = true;
        Log.i("ReportBridge", "usage report started for " + context.getPackageName());
    }
}
