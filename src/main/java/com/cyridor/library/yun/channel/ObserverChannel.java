/*
 * Callback contract for channel-level changes such as switching, adding, reselecting and
 * deinitialising channels, with identifiers passed as strings.
 */
package com.cyridor.library.yun.channel;

import com.cyridor.library.yun.channel.bean.ChannelItem;

public interface ObserverChannel {

    void onChannelChangeFailed(String channel);

    void onChannelChange(String channel);

    void onAddNewChannel(String groupType, ChannelItem item);

    void onChannelShouldSelect(String oldSelected,String newSelected);

    void onDeinitChannel(String task);
}
