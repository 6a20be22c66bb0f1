// Stand-in for the Huawei HMS JOS SDK (not served by any registry): the entry to the app-update client.
package com.huawei.hms.jos;

import android.content.Context;

public final class JosApps {
    private JosApps() {
    }

    public static AppUpdateClient getAppUpdateClient(Context context) {
        return new AppUpdateClient();
    }
}
