package com.cyridor.library.yun.net.socket;

/**
 * What AliveSocket reports: connection state, errors ("ERRORCODE" lines and breakoff types), IM
 * command lines ("CMD…" gives true, "MSG…" false) and JSON messages with their type and sender.
 */
public interface SocketCallback {

    void onConnecting();

    void onConnected();

    void onReconnecting();

    void onDisconnect();

    void onErr(int errCode, String msg);

    void onCmd(String cmd, boolean isCmd);

    void onMsg(String msgType, String fromUser, String msg);
}
