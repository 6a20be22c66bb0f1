package com.cyridor.library.yun.net.data;

/**
 * "base" of the login answer: the command socket's address and heartbeat.
 */
public class MtBaseInfo {
    private String msgServer;
    private int msgPort;
    private int heart;
    private int yunSDK;

    public String getMsgServer() {
        return msgServer;
    }

    public int getMsgPort() {
        return msgPort;
    }

    public int getHeart() {
        return heart;
    }

    public int getYunSDK() {
        return yunSDK;
    }
}
