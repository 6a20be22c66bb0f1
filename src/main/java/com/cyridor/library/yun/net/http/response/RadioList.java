/*
 * Holder of one radio channel: its id, radio and play types, stream address and loop flag. Fields
 * are private, with getters but no setters or constructor, so code that only reads it through this
 * class never changes it.
 */
package com.cyridor.library.yun.net.http.response;

/**
 * One radio channel of the radio list (request 354), handed to RadioManager.init.
 */
public class RadioList {
    private String channelID;
    private String radioType;
    private String playType;
    private String streamUrl;
    private boolean loop;

    public String getChannelID() {
        return channelID;
    }

    public String getRadioType() {
        return radioType;
    }

    public String getPlayType() {
        return playType;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public boolean isLoop() {
        return loop;
    }
}
