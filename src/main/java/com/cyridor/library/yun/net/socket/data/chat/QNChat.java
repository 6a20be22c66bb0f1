package com.cyridor.library.yun.net.socket.data.chat;

/**
 * Body of a call invitation: toUser holds the callees' account ids, comma separated.
 */
public class QNChat {
    public String fromUser;
    public String toUser;
    public String permission;
    public String roomName;
    public String reason;
}
