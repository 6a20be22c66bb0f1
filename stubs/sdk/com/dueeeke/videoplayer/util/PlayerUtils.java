// Stand-in for the screen helpers of the dkplayer video player (com.dueeeke, not served).
package com.dueeeke.videoplayer.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/** Screen sizes in px. */
public final class PlayerUtils {
    private PlayerUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** With isIncludeNav the height counts the navigation bar too (the real screen height). */
    public static int getScreenHeight(Context context, boolean isIncludeNav) {
        if (!isIncludeNav) {
            return context.getResources().getDisplayMetrics().heightPixels;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
