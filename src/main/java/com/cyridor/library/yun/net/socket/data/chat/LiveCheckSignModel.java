package com.cyridor.library.yun.net.socket.data.chat;

/**
 * "checkSign" payload: the live room's safety roll-call. holdTime is the confirm count-down in
 * seconds.
 */
public class LiveCheckSignModel {
    private String checkSignID;
    private String title;
    private String content;
    private String checkTip;
    private String btnTitle;
    private int holdTime;

    public String getCheckSignID() {
        return checkSignID;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCheckTip() {
        return checkTip;
    }

    public String getBtnTitle() {
        return btnTitle;
    }

    public int getHoldTime() {
        return holdTime;
    }
}
