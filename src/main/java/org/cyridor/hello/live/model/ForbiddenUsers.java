package org.cyridor.hello.live.model;

import java.util.List;

/**
 * A page of the muted users of a live room (listForbiddenUser).
 */
public class ForbiddenUsers {
    public List<ForbiddenDetail> list;

    /** One mute: whom, at which level (1..5), why, and the message that caused it. */
    public static class ForbiddenDetail {
        public int id;
        public String accountID;
        public Integer level;
        public String reason;
        /** Seconds since the epoch. */
        public long createTime;
        public Content content;
    }

    /** The muted message: its text, or the url and duration of a voice message. */
    public static class Content {
        public String msg;
        public String url;
        public String duration;
    }
}
