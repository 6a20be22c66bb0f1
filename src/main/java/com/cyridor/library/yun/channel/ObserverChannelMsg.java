/*
 * Receives message-list changes for a channel named by gt. EventChannelMsg calls it through
 * dispatch with single items, the whole list, or the close text.
 */
package com.cyridor.library.yun.channel;

import com.cyridor.library.yun.channel.bean.ChannelMsgItem;

import java.util.List;

public interface ObserverChannelMsg {


    void update(String gt, ChannelMsgItem item);

    void add(String gt, ChannelMsgItem item);

    void replace(String gt, List<ChannelMsgItem> msgs);

    void onCloseChannel(String gt, String closeText);
}
