/*
 * Shared instance that adds the chat speak-bottom layout at the bottom-left of a RelativeLayout at
 * most once and can remove it again. addedView and hasAdd track the one live view, so adds and
 * removes must alternate and use the same layout.
 */
package org.cyridor.hello.chat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import org.cyridor.hello.R;

/**
 * 聊天界面底部视图
 */
public class ChatSpeakBottomView {
    private static ChatSpeakBottomView INSTANCE;
    /**
     * Set together with hasAdd in addMessageView and cleared together in removeView; the pair
     * guards against a double add and against a remove when nothing was added.
     */
    private RelativeLayout addedView = null;
    private boolean hasAdd = false;

    public static synchronized ChatSpeakBottomView getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ChatSpeakBottomView();
        }
        return INSTANCE;
    }

    public void addMessageView(Context context, RelativeLayout layout) {
        if (hasAdd || addedView != null) {
            return;
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        @SuppressLint("InflateParams") RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.layout_chat_speak_bottom, null, false);
        view.setLayoutParams(lp);

        addedView = view;
        layout.addView(view);
        hasAdd = true;
    }

    /**
     * Must receive the same layout that was passed to addMessageView. Clearing the fields
     * afterward allows a later add.
     */
    public void removeView(RelativeLayout layout) {
        if (!hasAdd || addedView == null)
            return;
        hasAdd = false;
        layout.removeView(addedView);
        addedView = null;
    }

}
