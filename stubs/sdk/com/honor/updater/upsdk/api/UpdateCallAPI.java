// Stand-in for the Honor updater SDK (not served by any registry). This machine has no Honor app
// market: the store offers a release only when a test puts one into storeRelease; otherwise a check
// answers resultCode -1 (store unreachable).
package com.honor.updater.upsdk.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

public final class UpdateCallAPI {
    /** The release the Honor market offers; set only by a test. */
    public static AppResponseInfo storeRelease;

    private UpdateCallAPI() {
    }

    public static void checkUpdateFromAppMarket(Activity activity, Callback callback) {
        AppResponseInfo release = storeRelease;
        callback.onCall(release != null ? release : new AppResponseInfo(-1, null, null));
    }

    /**
     * The update dialog: confirm leads to the store page, either button ends the interaction.
     * Callable from any thread: the dialog is built and shown on the main thread.
     */
    public static void handleUpdateWithAppMarket(Activity activity, boolean forceUpdate, AppResponseInfo info,
                                                 InteractionCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> showOnMain(activity, forceUpdate, info, callback));
    }

    private static void showOnMain(Activity activity, boolean forceUpdate, AppResponseInfo info,
                                   InteractionCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(info.versionName)
                .setCancelable(!forceUpdate);
        AlertDialog dialog = builder.create();
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "更新", (d, which) -> {
            callback.onAppStorePageStart();
            callback.onUpdateDialogConfirmClick(dialog);
            callback.onInteractionEnd(0);
        });
        if (!forceUpdate) {
            dialog.setButton(AlertDialog.BUTTON_NEGATIVE, "取消", (d, which) -> {
                callback.onUpdateDialogCancelClick(dialog);
                callback.onInteractionEnd(1);
            });
        }
        dialog.setOnShowListener(d -> callback.onUpdateDialogShow(dialog));
        dialog.setOnDismissListener(d -> callback.onUpdateDialogDismiss(dialog));
        dialog.show();
    }
}
