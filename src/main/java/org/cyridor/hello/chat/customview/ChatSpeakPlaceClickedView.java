/*
 * Lazily created shared instance that pins a view to the bottom-left of a caller's RelativeLayout;
 * it inflates layout_chat_speak_bottom_click, the same layout ChatSpeakBottomClickedView uses.
 */
package org.cyridor.hello.chat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import org.cyridor.hello.R;

public class ChatSpeakPlaceClickedView {
    private static ChatSpeakPlaceClickedView INSTANCE;

    public static synchronized ChatSpeakPlaceClickedView getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ChatSpeakPlaceClickedView();
        }
        return INSTANCE;
    }

    /**
     * Adds a new, untracked view on each call; params are set here because the null-parent inflate
     * gives the root none from the layout file.
     */
    public void addMessageView(Context context, RelativeLayout layout) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        @SuppressLint("InflateParams") RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_chat_speak_bottom_click, null, false);
        view.setLayoutParams(lp);

        layout.addView(view);
    }
}
