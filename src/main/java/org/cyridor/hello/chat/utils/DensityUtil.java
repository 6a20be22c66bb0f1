package org.cyridor.hello.chat.utils;

import android.content.Context;

/**
 * Keeps the screen density for dp/px conversions.
 */
public class DensityUtil {
    private static float density = 1f;

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }
}
