package com.cyridor.library.yun.net.socket.data.chat;

/**
 * "sos" payload: a member asking for help. holdTime is how long the call stays up, in seconds.
 */
public class SosInfo {
    public String accountID;
    public String nickName;
    public String headPic;
    public String content;
    public String phone;
    public String socUrl;
    public double lat;
    public double lng;
    public long holdTime;
    public int userLv;
    public int isReal;
}
