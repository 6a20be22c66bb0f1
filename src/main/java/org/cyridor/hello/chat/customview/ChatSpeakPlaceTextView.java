/*
 * Lazily created shared instance that inflates the speak-text layout and pins it to the
 * bottom-left corner of a caller's RelativeLayout.
 */
package org.cyridor.hello.chat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import org.cyridor.hello.R;

public class ChatSpeakPlaceTextView {
    private static ChatSpeakPlaceTextView INSTANCE;

    public static synchronized ChatSpeakPlaceTextView getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ChatSpeakPlaceTextView();
        }
        return INSTANCE;
    }

    /**
     * Every call adds another copy and keeps no reference, so the caller must remove it. The
     * params here replace the root params dropped by inflating with a null parent.
     */
    public void addMessageView(Context context, RelativeLayout layout) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        @SuppressLint("InflateParams") RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_speak_text, null, false);
        view.setLayoutParams(lp);

        layout.addView(view);
    }
}
