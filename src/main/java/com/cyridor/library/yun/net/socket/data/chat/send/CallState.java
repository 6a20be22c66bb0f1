package com.cyridor.library.yun.net.socket.data.chat.send;

/**
 * "callstate" payload, sent and received: st is the answer, refuse or over code; callTime is in
 * seconds.
 */
public class CallState {
    public String fromUser;
    public String toUser;
    public String appId;
    public String roomName;
    public long callTime;
    public int st;
}
