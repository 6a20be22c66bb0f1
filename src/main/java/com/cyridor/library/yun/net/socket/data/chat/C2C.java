package com.cyridor.library.yun.net.socket.data.chat;

/**
 * "c2c" payload: the user's channel of type gt changed from gID to newgID. An empty newgID leaves
 * the channel, "-2" means the user was removed.
 */
public class C2C {
    public String gt;
    public String gID;
    public String newgID;
}
