// Stand-in for the Honor updater SDK (not served by any registry): events of the update dialog.
package com.honor.updater.upsdk.api;

import android.app.Dialog;

public abstract class InteractionCallback {
    public abstract void onUpdateDialogConfirmClick(Dialog dialog);

    public abstract void onUpdateDialogCancelClick(Dialog dialog);

    public abstract void onUpdateDialogShow(Dialog dialog);

    public abstract void onUpdateDialogDismiss(Dialog dialog);

    public abstract void onInteractionEnd(int code);

    public abstract void onAppStorePageStart();

    public abstract void onToastShow(String message);
}
