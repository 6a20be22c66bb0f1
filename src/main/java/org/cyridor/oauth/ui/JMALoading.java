/*
 * Shows one modal, non-cancelable loading dialog with a message and a spinning ring, and removes
 * it again. A lazily created shared instance holds the current dialog and ring view. Showing a new
 * dialog first closes any earlier one, so at most one dialog is tracked at a time. Closing stops
 * the ring animation before dismissing and then clears the dialog reference, so calling close
 * again does nothing.
 */
package org.cyridor.oauth.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cyridor.oauth.R;

public class JMALoading {

    private static JMALoading INSTANCE;

    private JMACircularRing mLoadingView;
    private Dialog mLoadingDialog;

    public static synchronized JMALoading getInstance() {

        if (INSTANCE == null) {
            INSTANCE = new JMALoading();
        }
        return INSTANCE;
    }

    public void initLoadingDialogAndShow(final Context context, String loadingMessage) {
        // Closing first means a second show call replaces the old dialog instead of leaving it on
        // screen untracked.
        close();
        View loadingView = LayoutInflater.from(context).inflate(R.layout.jma_loading_view, null);
        LinearLayout dialog_view = loadingView.findViewById(R.id.dialog_view);
        mLoadingView = loadingView.findViewById(R.id.lv_circularring);
        TextView loading = loadingView.findViewById(R.id.loading_text);
        loading.setText(loadingMessage);
        mLoadingDialog = new Dialog(context, R.style.JmAuthLoading);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setContentView(dialog_view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
        mLoadingDialog.show();
        mLoadingView.startAnim();
    }

    public void close() {
        if (mLoadingDialog != null) {
            if (mLoadingView != null) {
                mLoadingView.stopAnim();
            }
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

}
