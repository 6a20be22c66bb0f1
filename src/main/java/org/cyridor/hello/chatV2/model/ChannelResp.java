/*
 * Gson response model for one channel. RESULT holds a Channel with its full set of fields, and
 * toSimple reduces it to a SimpleChannel carrying only the ID and name.
 */
package org.cyridor.hello.chatV2.model;

import com.google.gson.annotations.SerializedName;

import org.cyridor.commonlibrary.net.BaseResp;

public class ChannelResp extends BaseResp {
    public Channel RESULT;

    public static class Channel {
        public String channelID;
        public String channelName;
        public String channelPic;
        public String remark;
        public String seq;
        public String createdMan;
        public String updatedMan;
        public String status;
        public int createdTime;
        public int updatedTime;
        public String groupID;
        public String gt;
        public String grid;
        /**
         * The JSON key is private, which is a Java keyword, so Gson maps it onto private1 through
         * this annotation.
         */
        @SerializedName("private")
        public boolean private1;
        public String tp;
        public int leagueID;
        public String notice;
        public String introduce;
        public String password;
        public int ol;
        public String gtn;
        public String radioType;
        public String radioUrl;
        public int sys;

        /**
         * Builds a new SimpleChannel from the current ID and name, so later reassignments of this
         * Channel's fields do not reach it.
         */
        public SimpleChannel toSimple() {
            return new SimpleChannel(channelID, channelName);
        }
    }

    public static class SimpleChannel {
        public String channelID;
        public String channelName;

        public SimpleChannel(String channelID, String channelName) {
            this.channelID = channelID;
            this.channelName = channelName;
        }

        @Override
        public String toString() {
            // Both values are wrapped in quotes, so a null field prints as 'null' in quotes.
            return "SimpleChannel{" +
                    "channelID='" + channelID + '\'' +
                    ", channelName='" + channelName + '\'' +
                    '}';
        }
    }
}
