/*
 * Read-only values: the class only has getters, so every field keeps its Java default (null or 0)
 * unless deserialization fills it.
 */
package com.cyridor.library.yun.net.data.login;

/**
 * "chat" of the login answer: the chat socket's address, token and heartbeat.
 */
public class MtChatInfo {
    private String msgServer;
    private int msgPort;
    private String chatMsgToken;
    private int heart;
    private int yunSDK;
    private int askTime;

    public String getMsgServer() {
        return msgServer;
    }

    public int getMsgPort() {
        return msgPort;
    }

    public String getChatMsgToken() {
        return chatMsgToken;
    }

    public int getHeart() {
        return heart;
    }

    public int getYunSDK() {
        return yunSDK;
    }

    public int getAskTime() {
        return askTime;
    }
}
