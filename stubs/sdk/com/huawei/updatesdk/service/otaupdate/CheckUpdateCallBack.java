// Stand-in for the Huawei update SDK (not served by any registry): answers of an update check.
package com.huawei.updatesdk.service.otaupdate;

import android.content.Intent;

public interface CheckUpdateCallBack {
    void onUpdateInfo(Intent intent);

    void onMarketInstallInfo(Intent intent);

    void onMarketStoreError(int resultCode);

    void onUpdateStoreError(int resultCode);
}
