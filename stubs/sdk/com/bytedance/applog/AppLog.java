/*
 * Stand-in for the ByteDance analytics SDKs (AppLog, Hume channel reader, conversion reporting;
 * no registry serves them). The analytics service is not rebuilt: this one keeps the settings and
 * the user, and sends nothing.
 */
package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;

public class AppLog {
    private static final AppLog INSTANCE = new AppLog();
    private static boolean encryptAndCompress;
    private static InitConfig config;
    private static String userUniqueID;

    public static AppLog getInstance() {
        return INSTANCE;
    }

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static void init(Context context, InitConfig initConfig, Activity activity) {
        config = initConfig;
    }

    public static void setUserUniqueID(String id) {
        userUniqueID = id;
    }
}
