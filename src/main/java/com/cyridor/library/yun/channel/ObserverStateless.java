package com.cyridor.library.yun.channel;

public interface ObserverStateless {

    /**
     * Receives only the event type (EventStateless.TYPE_*).
     */
    void newMsg(int type);
}
