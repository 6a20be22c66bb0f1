package com.cyridor.library.dcloud.net;

import android.content.Context;

import org.fenberex.mlcp.util.MLCPLogUtil;
import org.fenberex.mlcp.util.MLCPVerUtil;

/**
 * The MLCP multi-screen link, started once the device is logged in to the DC server. The head
 * unit at its other end is a device that is not rebuilt here: the link only records that it runs.
 */
public class DCMlcp {
    private static Context context;

    public static synchronized void init(Context ctx) {
        if (context == null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
            MLCPLogUtil.i("mlcp init, version " + MLCPVerUtil.getSdkVersion());
        }
    }

    public static synchronized void destroy() {
        if (context != null) {
            context = null;
            MLCPLogUtil.i("mlcp destroy");
        }
    }
}
