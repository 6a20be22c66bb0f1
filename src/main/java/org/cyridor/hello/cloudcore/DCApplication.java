/*
 * Starts and tears down one shared DCControl through static methods, with the inited flag making
 * repeated calls do nothing. Both steps are skipped while CloudState reports the cloud installed;
 * in that case init leaves inited false.
 */
package org.cyridor.hello.cloudcore;

import android.content.Context;

import com.cyridor.library.dcloud.DCControl;
import com.cyridor.library.log.MtLog;
import com.cyridor.library.yun.CloudState;

import org.cyridor.hello.MtApplication;

public class DCApplication {
    private static boolean inited = false;
    private static DCControl dcControl;

    public static void initDCloud(Context context) {
        if (inited) return;
        // 安装了综合云就不初始化
        if (CloudState.isCloudInstalled(context))
            return;
        MtLog.i("init DC control");
        if (dcControl == null) {
            dcControl = new DCControl(context);
        }
        dcControl.init();
        inited = true;
    }

    public static void deInitDCloud() {
        if (!inited) return;
        // 安装了综合云就不销毁
        if (CloudState.isCloudInstalled(MtApplication.getInstance()))
            return;
        MtLog.i("deInit DC control");
        if (dcControl != null) {
            // Clearing the reference makes the next initDCloud build a fresh DCControl instead of
            // re-initialising the destroyed one.
            dcControl.destroy();
            dcControl = null;
        }
        inited = false;
    }
}
