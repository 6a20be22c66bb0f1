package com.cyridor.library.yun.net.socket.data.chat;

/**
 * "lottery" payload: the winner of a channel draw.
 */
public class Lottery {
    public String winAccountID;
}
