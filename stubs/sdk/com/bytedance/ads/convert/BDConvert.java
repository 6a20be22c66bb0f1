/*
 * Stand-in for the ByteDance analytics SDKs (AppLog, Hume channel reader, conversion reporting;
 * no registry serves them). The analytics service is not rebuilt: this one keeps the settings and
 * converts nothing.
 */
package com.bytedance.ads.convert;

import android.content.Context;

import com.bytedance.applog.AppLog;

public class BDConvert {
    private static final BDConvert INSTANCE = new BDConvert();

    public static BDConvert getInstance() {
        return INSTANCE;
    }

    public void init(Context context, AppLog appLog) {
    }
}
