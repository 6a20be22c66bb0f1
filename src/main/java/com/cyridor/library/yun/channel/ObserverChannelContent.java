package com.cyridor.library.yun.channel;

public interface ObserverChannelContent {

    /**
     * A content event (EventChannelContent.TYPE_*) of channel gt.
     */
    void update(int type, String gt, String msg);
}
