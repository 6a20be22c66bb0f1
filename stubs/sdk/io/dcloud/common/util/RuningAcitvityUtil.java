/*
 * Stand-in for DCloud's uniMP SDK (io.dcloud, the mini-program host, which no registry serves):
 * the name of the process the caller runs in.
 */
package io.dcloud.common.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;

public class RuningAcitvityUtil {

    public static String getAppName(Context context) {
        String name = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
        return name != null ? name : context.getApplicationInfo().processName;
    }
}
