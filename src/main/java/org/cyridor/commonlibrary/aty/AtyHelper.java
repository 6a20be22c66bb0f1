/*
 * Forces an activity's font scale to 1 so that text sized in sp ignores the user's system font
 * setting.
 */
package org.cyridor.commonlibrary.aty;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 屏幕适配缩放：系统字体大小不改变页面布局（sp 等于 dp）。
 */
public final class AtyHelper {

    private AtyHelper() {
    }

    public static void setScale(Activity activity) {
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = new DisplayMetrics();
        config.fontScale = 1f;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // scaledDensity turns sp into pixels; with the scale fixed at 1 it equals density, so at
        // density 2 a 14 sp text is 28 px.
        dm.scaledDensity = config.fontScale * dm.density;
        // Views inflated before this call keep the sizes they already computed.
        activity.getBaseContext().getResources().updateConfiguration(config, dm);
    }
}
