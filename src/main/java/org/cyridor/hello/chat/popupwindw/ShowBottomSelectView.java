/*
 * Builds and shows a bottom-sheet dialog with a title, two action buttons and a cancel button,
 * using the texts given to the constructor. Subclasses react by overriding btn1Click(),
 * btn2Click() and onDismiss(); the action buttons do not close the sheet themselves. A non-null
 * mainLayout marks the sheet as showing, so repeated show() calls do nothing until it is
 * dismissed.
 */
package org.cyridor.hello.chat.popupwindw;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.cyridor.hello.R;

public class ShowBottomSelectView {
    BottomSheetDialog bottomSheetDialog;
    private ConstraintLayout mainLayout = null;
    private String title;
    private String btn1Str;
    private String btn2Str;

    public ShowBottomSelectView(String title, String btn1Str, String btn2Str) {
        this.title = title;
        this.btn1Str = btn1Str;
        this.btn2Str = btn2Str;
    }

    public void show(final Context context) {
        if (mainLayout == null) { //弹窗没有显示
            mainLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.view_bottom_select, null);

            TextView tv_title = mainLayout.findViewById(R.id.tv_title);
            tv_title.setText(title);

            TextView tv_btn1 = mainLayout.findViewById(R.id.tv_btn1);
            tv_btn1.setText(btn1Str);
            tv_btn1.setOnClickListener((e) -> btn1Click());

            TextView tv_btn2 = mainLayout.findViewById(R.id.tv_btn2);
            tv_btn2.setText(btn2Str);
            tv_btn2.setOnClickListener((e) -> btn2Click());

            TextView tv_cancel = mainLayout.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener((e) -> dismiss());

            bottomSheetDialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialog_Background);
            bottomSheetDialog.setContentView(mainLayout);
            // setContentView wraps the layout in the sheet's container, and that container is made
            // transparent so only the layout's own background shows.
            ViewGroup parent = ((ViewGroup) mainLayout.getParent());
            parent.setBackgroundResource(R.color.transparent);
            // Clearing both fields lets the next show() build a fresh sheet; onDismiss() runs on
            // every close, including cancel.
            bottomSheetDialog.setOnDismissListener(dialog -> {
                mainLayout = null;
                bottomSheetDialog = null;
                onDismiss();
            });
            bottomSheetDialog.show();
        }
    }

    public void dismiss() {
        // Does nothing when the sheet is not showing.
        if (bottomSheetDialog != null)
            bottomSheetDialog.dismiss();
    }

    protected void btn1Click() {
    }

    protected void btn2Click() {
    }

    protected void onDismiss() {
    }
}
