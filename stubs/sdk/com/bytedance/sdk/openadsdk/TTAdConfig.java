/*
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, which no registry serves). The ad
 * service is not rebuilt: once started, every request is filled with a plain placeholder ad.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String appId;
    boolean useMediation;
    boolean supportMultiProcess;
    TTCustomController customController;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            config.useMediation = useMediation;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            config.supportMultiProcess = support;
            return this;
        }

        public Builder customController(TTCustomController controller) {
            config.customController = controller;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
