package org.cyridor.hello.chat.model;

import java.util.List;

/**
 * One page of a video's comments from /api/video/getMediaComment; count is the total. Field names
 * match the JSON keys (those of /api/video/commentMedia for a row).
 */
public class CommentInfo {
    private int count;
    private List<RowsBean> rows;

    public int getCount() {
        return count;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * A comment: createdTime in epoch seconds, cVideoTime the second of the video it was made at.
     */
    public static class RowsBean {
        private String nickname;
        private String avatar;
        private String comment;
        private long createdTime;
        private int cVideoTime;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getComment() {
            return comment;
        }

        public long getCreatedTime() {
            return createdTime;
        }

        public int getCVideoTime() {
            return cVideoTime;
        }
    }
}
