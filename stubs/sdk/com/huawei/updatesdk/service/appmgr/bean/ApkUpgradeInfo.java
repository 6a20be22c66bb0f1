// Stand-in for the Huawei update SDK (not served by any registry): one release offered by AppGallery.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
    public String versionName;
    public int versionCode;
    public String updateInfo;

    public ApkUpgradeInfo(String versionName, int versionCode, String updateInfo) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.updateInfo = updateInfo;
    }
}
