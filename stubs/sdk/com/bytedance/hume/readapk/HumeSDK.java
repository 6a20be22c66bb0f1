/*
 * Stand-in for the ByteDance analytics SDKs (AppLog, Hume channel reader, conversion reporting;
 * no registry serves them). Hume reads the channel block that a store writes into the APK; this
 * APK carries none, so every value is empty.
 */
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        return "";
    }

    public static String getVersion() {
        return "";
    }

    public static String getExtra(Context context) {
        return "";
    }
}
