package org.cyridor.hello.chat.model;

/**
 * Counts of one video from /api/video/getVideoZanCount, and whether the viewer liked it (myZan 1).
 */
public class MainVideoUserExtraInfo {
    private int zanCount;
    private int commentCount;
    private int myZan;

    public int getZanCount() {
        return zanCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getMyZan() {
        return myZan;
    }
}
