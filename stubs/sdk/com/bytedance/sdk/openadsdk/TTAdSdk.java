/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, which no registry serves). The ad
 * service is not rebuilt: once started, every request is filled with a plain placeholder ad.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static TTAdConfig config;
    private static volatile boolean ready;
    private static final TTAdManager MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /** Succeeds once init has been given a config with an app id. */
    public static void start(Callback callback) {
        if (config == null || config.appId == null) {
            callback.fail(4000, "sdk not initialised");
            return;
        }
        ready = true;
        callback.success();
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
