package com.cyridor.library.yun.net.socket.data.chat;

/**
 * "redCode" payload: the red-packet code of a live room.
 */
public class RedCodeInfo {
    private String liveID;
    private String redCodeID;

    public String getLiveID() {
        return liveID;
    }

    public String getRedCodeID() {
        return redCodeID;
    }
}
