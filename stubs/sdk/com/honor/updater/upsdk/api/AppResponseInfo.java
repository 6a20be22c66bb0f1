// Stand-in for the Honor updater SDK (not served by any registry): the store's answer to a check.
package com.honor.updater.upsdk.api;

public class AppResponseInfo {
    /** 0 when the store answered with its current release. */
    public int resultCode;
    public Integer versionCode;
    public String versionName;

    public AppResponseInfo(int resultCode, Integer versionCode, String versionName) {
        this.resultCode = resultCode;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }
}
