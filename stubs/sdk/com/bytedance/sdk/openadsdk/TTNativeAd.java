/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, which no registry serves). The ad
 * service is not rebuilt: once started, every request is filled with a plain placeholder ad.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeAd {
    interface ExpressRenderListener {
        void onRenderSuccess(View view, float width, float height, boolean isExpress);
    }
}
