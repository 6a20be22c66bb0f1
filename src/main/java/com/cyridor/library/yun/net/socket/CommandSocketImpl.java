/*
 * Connection callbacks for the command socket. Each lifecycle event records its state in the
 * SocketStatusManager singleton under the key command. Six listed error codes are passed to
 * MirrtalkIO.error and all others are dropped. Each incoming message body is parsed from JSON into
 * a MsgInfo and appended to MtMsgList.
 */
package com.cyridor.library.yun.net.socket;

import com.cyridor.library.yun.MirrtalkIO;
import com.cyridor.library.yun.media.MtMsgList;
import com.cyridor.library.yun.net.socket.data.command.MsgInfo;
import com.cyridor.library.yun.net.socket.status.SocketStatusManager;

import org.cyridor.commonlibrary.json.GsonUtils;

public class CommandSocketImpl implements SocketCallback {

    @Override
    public void onConnecting() {
        SocketStatusManager.getInstance().setConnecting("command");
    }

    @Override
    public void onConnected() {
        SocketStatusManager.getInstance().setConnected("command");
    }

    @Override
    public void onReconnecting() {
        SocketStatusManager.getInstance().setReconnecting("command");
    }

    @Override
    public void onDisconnect() {
        SocketStatusManager.getInstance().setDisconnected("command");
    }

    @Override
    public void onErr(int err_code, String err_msg) {
        // Only these error codes are forwarded to the app
        switch (err_code) {
            case AliveSocket.TYPE_RELOGIN:
            case AliveSocket.TYPE_ACCOUNT_EXCEPTION:
            case AliveSocket.CB_NO_THIS_USER:
            case AliveSocket.CB_ERR_MSG_TOKEN:
            case AliveSocket.CB_USER_IS_OFFLINE:
            case AliveSocket.CB_NO_USER_IN_THIS_CHANNEL:
                MirrtalkIO.error(err_code, err_msg);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMsg(String msg_command, String msg_query, String msg_body) {
        // msg_command and msg_query are not read, so only the body decides what is stored, and its
        // JSON has to fit the MsgInfo shape.
        MtMsgList.addMsgList(GsonUtils.<MsgInfo>gsonToBean(msg_body, MsgInfo.class));
    }

    @Override
    public void onCmd(String command, boolean isGroup) {

    }
}
