package com.cyridor.library.yun.net.socket.data.chat;

/**
 * "recall" payload: the road report (RoadInfo.riid) that was withdrawn.
 */
public class RoadInfoInvalid {
    public String riid;
}
