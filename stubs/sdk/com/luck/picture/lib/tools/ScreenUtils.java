// Stand-in for com.luck.picture.lib.tools.ScreenUtils of PictureSelector v2 (the served v3 has no
// such class): the screen's size in px.
package com.luck.picture.lib.tools;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
