package com.cyridor.library.yun.interfaces;

import com.cyridor.library.yun.net.socket.data.command.MsgInfo;

import java.util.List;

/**
 * Callback of MirrtalkIO: command-socket state, GPS state changes and the commands to execute.
 */
public interface OnCMDReceiveListener {

    void onAnonymConnect(boolean connected);

    void onConnect(boolean connected);

    void onGPSChange(int state);

    void onReceivePullmediaList(List<MsgInfo> msgList);

    void onMsgReceive(MsgInfo msgInfo);

    void error(int errCode, String errorMsg);
}
