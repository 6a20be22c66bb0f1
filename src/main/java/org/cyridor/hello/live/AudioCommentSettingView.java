/*
 * Shows the audio comment settings layout in a bottom sheet with a transparent container, building
 * it only while mainLayout is null. The dismiss listener clears the layout and the dialog, so the
 * next show call builds a fresh sheet, and then calls the onDismiss hook.
 */
package org.cyridor.hello.live;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.cyridor.hello.R;

public class AudioCommentSettingView {

    /**
     * Null while no sheet is open; it is the guard that stops a second sheet from being built.
     */
    private ConstraintLayout mainLayout = null;
    private BottomSheetDialog bottomSheetDialog;

    public void show(final Activity activity) {

        if (mainLayout == null) {

            mainLayout = (ConstraintLayout) LayoutInflater.from(activity).inflate(R.layout.view_audio_comment_setting, null);

            bottomSheetDialog = new BottomSheetDialog(activity, R.style.CustomBottomSheetDialog);
            bottomSheetDialog.setContentView(mainLayout);
            ((ViewGroup) mainLayout.getParent()).setBackgroundResource(R.color.transparent);
            bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                    mainLayout = null;
                    bottomSheetDialog = null;

                    AudioCommentSettingView.this.onDismiss();
                }
            });

            bottomSheetDialog.show();
        }
    }

    /**
     * Empty hook, called after the fields are cleared; subclasses override it.
     */
    protected void onDismiss() {
    }
}
