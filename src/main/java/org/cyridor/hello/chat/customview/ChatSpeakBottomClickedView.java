/*
 * Lazily created shared instance that inflates the clicked speak-bottom layout and pins it to the
 * bottom-left corner of a caller's RelativeLayout.
 */
package org.cyridor.hello.chat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import org.cyridor.hello.R;

public class ChatSpeakBottomClickedView {
    private static ChatSpeakBottomClickedView INSTANCE;

    public static synchronized ChatSpeakBottomClickedView getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ChatSpeakBottomClickedView();
        }
        return INSTANCE;
    }

    /**
     * No reference is kept, so each call adds another copy and removal is the caller's job. Params
     * are built here because inflating with a null parent gives the root no layout params from the
     * file.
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
