package com.cyridor.library.yun.net.socket.data.chat;

/**
 * "tableScreen" payload: a pushed pop-up. holdTime is in seconds, dn the link opened on a tap.
 */
public class TableScreen {
    public String imgURL;
    public String voiceURL;
    public String msgText;
    public String dn;
    public String pp;
    public String op;
    public String bgColor;
    public int width;
    public int height;
    public int holdTime;
    public boolean allowClose;
}
