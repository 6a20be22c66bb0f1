/*
 * Callback for changes to a channel's online users, each call naming its channel by gt.
 */
package com.cyridor.library.yun.channel;

import java.util.Map;

public interface ObserverChannelUser {

    void add(String gt, OnlineUser user);

    void update(String gt, OnlineUser user);

    void remove(String gt, String accountID);

    void replace(String gt, Map<String, OnlineUser> map);
}
