/*
 * Lazily created shared instance that inflates the share-road layout and pins it to the
 * bottom-right corner of a caller's RelativeLayout.
 */
package org.cyridor.hello.chat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import org.cyridor.hello.R;

public class ChatShareRoadView {
    private static ChatShareRoadView INSTANCE;

    public static synchronized ChatShareRoadView getInstance() {
        if (INSTANCE == null)
            INSTANCE = new ChatShareRoadView();
        return INSTANCE;
    }

    /**
     * Adds a fresh view on every call and keeps no record of it, so repeated calls stack copies.
     * The params built here replace the root params lost by inflating with a null parent.
     */
    public void addMessageView(Context context, RelativeLayout layout) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        @SuppressLint("InflateParams") RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_share_road, null, false);
        view.setLayoutParams(lp);

        layout.addView(view);
    }
}
