package com.cyridor.library.yun.net.socket.data.chat;

/**
 * "ccount" payload: the channel's online count.
 */
public class CCount {
    public String ol;
}
