/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, which no registry serves). The ad
 * service is not rebuilt: once started, every request is filled with a plain placeholder ad.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTAdManager {
    public TTAdNative createAdNative(Activity activity) {
        return new TTAdNative(activity);
    }
}
