// Stand-in for the Xiaomi market SDK (not served by any registry): a release the market offers.
package com.xiaomi.market.sdk;

public class UpdateResponse {
    public String versionName;
    public int versionCode;
    public String updateLog;

    public UpdateResponse(String versionName, int versionCode, String updateLog) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.updateLog = updateLog;
    }
}
