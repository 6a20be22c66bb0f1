/*
 * Holder of a call-room invitation: the app id, room name and token, the inviter's name and
 * avatar, a reason, and the invited users as nested User entries.
 */
package com.cyridor.library.yun.net.socket.data.chat;

import java.util.List;

/**
 * "callin" payload: an invitation to a call room.
 */
public class CallIn {
    public String appId;
    public String roomName;
    public String roomToken;
    public String nickName;
    public String head;
    public String reason;
    public List<User> userList;

    public static class User {
        public String userId;
        public String nickName;
        public String head;
    }
}
