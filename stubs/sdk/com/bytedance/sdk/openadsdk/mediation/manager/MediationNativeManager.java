/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, which no registry serves). The ad
 * service is not rebuilt: once started, every request is filled with a plain placeholder ad.
 * Its placeholder ads are all rendered by the SDK itself (express).
 */
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationNativeManager {
    public boolean isExpress() {
        return true;
    }
}
