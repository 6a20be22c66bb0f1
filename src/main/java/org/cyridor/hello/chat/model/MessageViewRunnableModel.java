package org.cyridor.hello.chat.model;

import android.view.View;

/**
 * A floating like/gift row on screen: its view, how many times it was sent in a row (shown as
 * "x n") and when it was last bumped, after which it is removed once idle.
 */
public class MessageViewRunnableModel {
    private final View view;
    private long oldTimeMillis;
    private int zanCount = 1;

    public MessageViewRunnableModel(View view, long oldTimeMillis) {
        this.view = view;
        this.oldTimeMillis = oldTimeMillis;
    }

    public View getView() {
        return view;
    }

    public long getOldTimeMillis() {
        return oldTimeMillis;
    }

    public void setOldTimeMillis(long oldTimeMillis) {
        this.oldTimeMillis = oldTimeMillis;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }
}
