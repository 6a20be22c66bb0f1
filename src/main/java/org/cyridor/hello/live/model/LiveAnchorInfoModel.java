/*
 * Holds the parsed answer for a set of anchors: a list of per-anchor entries with name, avatar,
 * fan-group title, counts and a lottery switch, read only through getters.
 */
package org.cyridor.hello.live.model;

import java.util.List;

/**
 * Answer of getAnchorInfo: one entry per asked anchor.
 */
public class LiveAnchorInfoModel {
    /**
     * Has no setter and no initial value, so it stays null unless the answer fills it.
     */
    private List<AnchorInfoListModel> list;

    public List<AnchorInfoListModel> getList() {
        return list;
    }

    /**
     * The counts are plain ints, so a count missing from the answer reads as 0 rather than null.
     */
    public static class AnchorInfoListModel {
        private String anchorID;
        private String nickName;
        private String headUrl;
        private String fansTitle;
        private int followCount;
        private int zanCount;
        /** 1 when the anchor's coin lottery is switched on. */
        private int openLedian;

        public String getAnchorID() {
            return anchorID;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getFansTitle() {
            return fansTitle;
        }

        public int getFollowCount() {
            return followCount;
        }

        public int getZanCount() {
            return zanCount;
        }

        public int getOpenLedian() {
            return openLedian;
        }
    }
}
