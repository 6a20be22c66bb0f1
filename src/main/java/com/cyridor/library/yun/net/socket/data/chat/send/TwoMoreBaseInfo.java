package com.cyridor.library.yun.net.socket.data.chat.send;

/**
 * Outgoing envelope addressed to one or more users (opt "2more").
 */
public class TwoMoreBaseInfo<T> {
    public String opt;
    public String fromUser;
    public String toUser;
    public int holdTime;
    public String msgType;
    public T msgObj;
}
