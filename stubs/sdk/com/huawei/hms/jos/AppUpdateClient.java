// Stand-in for the Huawei HMS JOS SDK (not served by any registry): the AppGallery update client.
// This machine has no AppGallery: the store offers a release only when a test puts one into
// storeRelease; otherwise every check answers "no update".
package com.huawei.hms.jos;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    /** The release AppGallery offers; set only by a test. */
    public static ApkUpgradeInfo storeRelease;

    /** Answers through onUpdateInfo: status 7 with the release when it is newer, else status 3. */
    public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
        Intent result = new Intent();
        ApkUpgradeInfo release = storeRelease;
        if (release != null && release.versionCode > installedVersionCode(context)) {
            result.putExtra("status", 7);
            result.putExtra("updatesdk_update_info", release);
        } else {
            result.putExtra("status", 3);
        }
        callBack.onUpdateInfo(result);
    }

    /** Callable from any thread: the dialog is built and shown on the main thread. */
    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean needCancel) {
        new Handler(Looper.getMainLooper()).post(() -> showOnMain(context, info, needCancel));
    }

    private static void showOnMain(Context context, ApkUpgradeInfo info, boolean needCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(info.versionName)
                .setMessage(info.updateInfo)
                .setCancelable(needCancel)
                .setPositiveButton("更新", (dialog, which) -> {
                    Intent market = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + context.getPackageName()));
                    market.setPackage("com.huawei.appmarket");
                    if (market.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(market);
                    }
                });
        if (needCancel) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    private static long installedVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
