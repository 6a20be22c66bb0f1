/*
 * Holds one channel chat message, built through a fluent Builder whose fields the private
 * constructor copies into the item once. The sender, message ID and voice data are final after
 * build. Playback state, text, counters, type, user state and navigation stay public and mutable
 * for later updates. Two nested enums classify the message type, each with a fixed integer code,
 * and the sender's presence state.
 */
package com.cyridor.library.yun.channel.bean;

import android.text.Spannable;

import com.cyridor.library.yun.net.socket.data.chat.send.NavigationInfo;

public final class ChannelMsgItem {

    /**
     * Not set by the builder, so it stays null until assigned directly.
     */
    public String voice2Text;
    public final String ownerAccountID;
    public final String ownerPic;
    public final String ownerName;
    public final String msgId;
    /**
     * Is -1 when the builder's voicePlaceholder setter is never called.
     */
    public final int voicePlaceholder;
    public final String voiceUrl;
    public boolean voicePlayed;
    public String dt;
    public final String duration;
    public Spannable msg;
    public String rawMsg;
    public ChannelMsgType channelMsgType;
    public int fansLv;
    public long zanTime;
    public int zanCount;
    public UserState userState;
    public NavigationInfo navigationInfo;

    /**
     * Reachable only through Builder.build; the builder is read once here, so later builder calls
     * do not change this item.
     */
    private ChannelMsgItem(Builder builder) {
        ownerAccountID = builder.ownerAccountID;
        ownerPic = builder.ownerPic;
        ownerName = builder.ownerName;
        msgId = builder.msgId;
        voicePlaceholder = builder.voicePlaceholder;
        voiceUrl = builder.voiceUrl;
        voicePlayed = builder.voicePlayed;
        dt = builder.dt;
        duration = builder.duration;
        msg = builder.msg;
        rawMsg = builder.rawMsg;
        channelMsgType = builder.channelMsgType;
        fansLv = builder.fansLv;
        zanTime = builder.zanTime;
        zanCount = builder.zanCount;
        userState = builder.userState;
        navigationInfo = builder.navigationInfo;
    }

    /**
     * Unset fields keep the defaults below, and each setter returns this so calls chain. build can
     * be called again to make another item with the same values.
     */
    public static final class Builder {

        private String ownerAccountID;
        private String ownerPic;
        private String ownerName;
        private String msgId;
        private int voicePlaceholder = -1;
        private String voiceUrl;
        private boolean voicePlayed;
        private String dt;
        private String duration;
        private Spannable msg;
        private String rawMsg;
        /**
         * Stays DEFAULT unless msgType is called.
         */
        private ChannelMsgType channelMsgType = ChannelMsgType.DEFAULT;
        private int fansLv;
        private long zanTime;
        private int zanCount;
        /**
         * Null means no presence state.
         */
        private UserState userState = null;
        private NavigationInfo navigationInfo;

        public Builder msgType(ChannelMsgType channelMsgType) {
            this.channelMsgType = channelMsgType;
            return this;
        }

        public Builder userState(UserState userState) {
            this.userState = userState;
            return this;
        }

        public Builder ownerAccountID(String ownerAccountID) {
            this.ownerAccountID = ownerAccountID;
            return this;
        }

        public Builder zanTime(long zanTime) {
            this.zanTime = zanTime;
            return this;
        }

        public Builder zanCount(int zanCount) {
            this.zanCount = zanCount;
            return this;
        }

        public Builder fansLv(int fansLv) {
            this.fansLv = fansLv;
            return this;
        }

        public Builder ownerPic(String ownerPic) {
            this.ownerPic = ownerPic;
            return this;
        }

        public Builder ownerName(String ownerName) {
            this.ownerName = ownerName;
            return this;
        }

        public Builder msgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public Builder voicePlaceholder(int voicePlaceholder) {
            this.voicePlaceholder = voicePlaceholder;
            return this;
        }

        public Builder voicePlayed(boolean voicePlayed) {
            this.voicePlayed = voicePlayed;
            return this;
        }

        public Builder dt(String dt) {
            this.dt = dt;
            return this;
        }

        /**
         * Its name differs from the field-style setters; it sets voiceUrl.
         */
        public Builder setVoiceUrl(String voiceUrl) {
            this.voiceUrl = voiceUrl;
            return this;
        }

        /**
         * Sets the duration field.
         */
        public Builder voiceDuration(String duration) {
            this.duration = duration;
            return this;
        }

        public Builder msg(Spannable msg) {
            this.msg = msg;
            return this;
        }

        public Builder rawMsg(String rawMsg) {
            this.rawMsg = rawMsg;
            return this;
        }

        public Builder navigation(NavigationInfo navigationInfo) {
            this.navigationInfo = navigationInfo;
            return this;
        }

        public ChannelMsgItem build() {
            return new ChannelMsgItem(this);
        }
    }

    /**
     * Each constant carries a fixed code from 1 to 5, read through getValue; the code differs from
     * the ordinal, which starts at 0.
     */
    public enum ChannelMsgType {

        DEFAULT(1),
        LIVE_FOLLOW(2),
        LIVE_ZAN(3),

        USER_STATE(4),
        ZAN(5);

        private final int value;

        ChannelMsgType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum UserState {

        SIGN_IN,        // 登录并签到成功

        SIGN_OUT,      // 已登录，未签到

        LEAVE       // 离开电台
    }
}
