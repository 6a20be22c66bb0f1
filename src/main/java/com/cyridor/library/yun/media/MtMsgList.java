package com.cyridor.library.yun.media;

import com.cyridor.library.yun.net.socket.data.command.MsgInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Queue of the commands received on the command socket, at most 30 in arrival order; the oldest
 * is evicted when it is full. "pullmedia" commands are handed out as a batch, the others one by
 * one.
 */
public class MtMsgList {
    private static final String PULL_MEDIA = "pullmedia";
    private static final int MAX_LIST_SIZE = 30;
    private static final List<MsgInfo> msgList = new ArrayList<>();

    public static synchronized void addMsgList(MsgInfo msgInfo) {
        if (msgInfo == null) {
            return;
        }
        if (msgList.size() >= MAX_LIST_SIZE) {
            msgList.remove(0);
        }
        msgList.add(msgInfo);
    }

    /**
     * Takes the queued "pullmedia" commands out of the queue.
     */
    public static synchronized List<MsgInfo> getMsgList() {
        List<MsgInfo> pull = new ArrayList<>();
        for (MsgInfo msgInfo : new ArrayList<>(msgList)) {
            if (PULL_MEDIA.equals(msgInfo.getMsgType())) {
                pull.add(msgInfo);
                msgList.remove(msgInfo);
            }
        }
        return pull;
    }

    /**
     * Takes the oldest command out of the queue, or null when it is empty.
     */
    public static synchronized MsgInfo suitable() {
        return msgList.isEmpty() ? null : msgList.remove(0);
    }

    public static synchronized void clearList() {
        msgList.clear();
    }
}
