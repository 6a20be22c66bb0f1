/*
 * Plain data holder for an action: its ID, a type string and a timestamp.
 */
package com.cyridor.library.yun.net.socket.data.chat;

public class Action {

    /**
     * actionID : xxxxxxxxx
     * actionType:0
     * time:xxxx
     */
    public String actionID;

    public String actionType;

    public long time;

}
