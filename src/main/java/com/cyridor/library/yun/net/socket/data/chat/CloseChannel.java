package com.cyridor.library.yun.net.socket.data.chat;

/**
 * "closeChannel" payload: the text shown when the channel is closed.
 */
public class CloseChannel {
    public String closeText;
}
