/*
 * Shows a bottom-sheet dialog built from the view_luck_envelope layout, at most one at a time,
 * because the inflated layout also serves as the "already showing" flag. Dismissing the sheet
 * clears both fields so the next show() builds a fresh dialog, then calls the overridable
 * onDismiss hook.
 */
package org.cyridor.hello.live;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.cyridor.hello.R;

public class LuckEnvelopeView {
    private ConstraintLayout mainLayout = null;
    private BottomSheetDialog bottomSheetDialog;

    public void show(final Activity activity) {
        // mainLayout stays non-null while the sheet is open, so repeated calls do nothing until
        // the dismiss listener resets it.
        if (mainLayout == null) {
            mainLayout = (ConstraintLayout) LayoutInflater.from(activity).inflate(R.layout.view_luck_envelope, null);
            bottomSheetDialog = new BottomSheetDialog(activity, R.style.CustomBottomSheetDialog);
            bottomSheetDialog.setContentView(mainLayout);
            ((ViewGroup) mainLayout.getParent()).setBackgroundResource(R.color.transparent);
            bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing both references here is what lets a later show() create a new
                    // dialog.
                    mainLayout = null;
                    bottomSheetDialog = null;
                    LuckEnvelopeView.this.onDismiss();
                }
            });
            bottomSheetDialog.show();
        }

    }


    protected void onClickMenu(String type) {

    }

    /**
     * 对话框关闭事件
     */
    protected void onDismiss() {

    }
}
