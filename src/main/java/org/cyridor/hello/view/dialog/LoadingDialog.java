/*
 * Shows one non-cancelable loading dialog with a text tip and an animated ring, through a single
 * shared instance created lazily under a lock. Showing a new dialog first closes any open one, so
 * this instance tracks at most one dialog. close stops the ring, dismisses the dialog and clears
 * the reference, so repeated calls do nothing.
 */
package org.cyridor.hello.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cyridor.hello.R;

public class LoadingDialog {

	Dialog mLoadingDialog;

	LVCircularRing mLoadingView;

	private static LoadingDialog INSTANCE = null;

	public static synchronized LoadingDialog getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new LoadingDialog();
		}
		return INSTANCE;
	}

	public void initLoadingDialogAndShow(Context context, String text) {

		// Closing first keeps an earlier dialog from being left on screen once its field is
		// overwritten.
		close();
		View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog_view, null);
		LinearLayout layout = view.findViewById(R.id.dialog_view);
		mLoadingView = view.findViewById(R.id.lv_circularring);
		TextView tipTextView = view.findViewById(R.id.loading_text);
		tipTextView.setText(text);

		mLoadingDialog = new Dialog(context, R.style.loading_dialog);
		mLoadingDialog.setCancelable(false);
		mLoadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));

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
