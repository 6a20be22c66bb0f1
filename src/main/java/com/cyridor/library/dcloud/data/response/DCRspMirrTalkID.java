package com.cyridor.library.dcloud.data.response;

/**
 * The DC server's answer to the MirrTalk ID request (initMirrtalk).
 */
public class DCRspMirrTalkID {
    private String mirrtalkID;

    public String getMirrtalkID() {
        return mirrtalkID;
    }
}
