/*
 * Receives live-room notices from EventLive. Each call pairs the current channel's gt with a model
 * parsed from the event's JSON msg and is made through dispatch.
 */
package com.cyridor.library.yun.channel;

import com.cyridor.library.yun.net.socket.data.chat.LiveCheckSignModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveGiftModel;
import com.cyridor.library.yun.net.socket.data.chat.LiveZanModel;

public interface ObserverLive {

    void safeCheck(String gt, LiveCheckSignModel model);

    void liveGift(String gt, LiveGiftModel model);

    void liveVipZan(String gt, LiveZanModel model);
}
