/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, which no registry serves). The ad
 * service is not rebuilt: once started, every request is filled with a plain placeholder ad.
 */
package com.bytedance.sdk.openadsdk;

/** A position the app hands to the ad SDK. */
public interface LocationProvider {
    double getLatitude();

    double getLongitude();
}
