/*
 * Stand-in for the ByteDance analytics SDKs (AppLog, Hume channel reader, conversion reporting;
 * no registry serves them). The analytics service is not rebuilt: this one keeps the settings and
 * counts nothing.
 */
package com.bytedance.applog;

public class InitConfig {
    final String appId;
    final String channel;
    int uriConfig;
    boolean imeiEnable;
    boolean autoTrackEnabled;
    boolean logEnable;
    boolean macEnable;
    boolean iccIdEnabled;
    boolean serialNumberEnable;
    boolean gaidEnabled;
    boolean androidIdEnabled;
    boolean enablePlay;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setImeiEnable(boolean enable) {
        imeiEnable = enable;
    }

    public void setAutoTrackEnabled(boolean enable) {
        autoTrackEnabled = enable;
    }

    public void setLogEnable(boolean enable) {
        logEnable = enable;
    }

    public void setMacEnable(boolean enable) {
        macEnable = enable;
    }

    public void setIccIdEnabled(boolean enable) {
        iccIdEnabled = enable;
    }

    public void setSerialNumberEnable(boolean enable) {
        serialNumberEnable = enable;
    }

    public void setGaidEnabled(boolean enable) {
        gaidEnabled = enable;
    }

    public void setAndroidIdEnabled(boolean enable) {
        androidIdEnabled = enable;
    }

    public void setEnablePlay(boolean enable) {
        enablePlay = enable;
    }
}
