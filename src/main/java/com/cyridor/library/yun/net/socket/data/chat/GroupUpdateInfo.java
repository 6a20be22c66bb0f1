package com.cyridor.library.yun.net.socket.data.chat;

/**
 * "groupUpdate" payload: the group whose data is to be fetched again.
 */
public class GroupUpdateInfo {
    public String gID;
}
