/*
 * Lazily created shared instance that inflates the confirm-SOS layout and adds it, centered, to a
 * caller's RelativeLayout.
 */
package org.cyridor.hello.chat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import org.cyridor.hello.R;

public class ChatConfirmSosView {
    private static ChatConfirmSosView INSTANCE;

    public static synchronized ChatConfirmSosView getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ChatConfirmSosView();
        }
        return INSTANCE;
    }

    /**
     * Each call inflates and adds a new view and keeps no reference, so removing it is up to the
     * caller. Inflating with a null parent leaves the root without layout params, hence the params
     * built here.
     */
    public void addMessageView(Context context, RelativeLayout layout) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        @SuppressLint("InflateParams") RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_confirm_sos, null, false);
        view.setLayoutParams(lp);

        layout.addView(view);
    }
}
