package org.cyridor.hello.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * The navigation bar's look.
 */
public final class BarUtils {

    /** Light mode draws the navigation bar's buttons dark, for light screens. */
    public static void setNavBarLightMode(Activity activity, boolean isLightMode) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (isLightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
