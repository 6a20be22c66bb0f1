/*
 * Two stateless helpers: one converts dp to pixels, the other checks whether the GPS provider is
 * on.
 */
package com.cyridor.library.yun.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * Screen and location helpers of the app.
 */
public final class MtAppUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 1.5 gives
        // 15.5, which becomes 15.
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing location service counts as GPS off.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
